/*
 * Event response choices; valueOf throws on any name outside these three.
 */
package com.melridor.enums;

public enum EventResponseType {
    YES, NO, TENTATIVE
}
