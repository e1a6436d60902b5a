/*
 * Three operation kinds; ordinal order is CREATE, UPDATE, then DELETE.
 */
package com.melridor.enums;

public enum Operation {
    CREATE, UPDATE, DELETE
}
