/*
 * Four option constants; valueOf accepts only these exact, case-sensitive names.
 */
package com.melridor.enums;

public enum Questionoption{
    OPT1, OPT2, OPT3, OPT4
}
