/*
 * Declares an enum with no constants; the lone semicolon closes its empty constant list.
 */
package com.daltanor.audiocompanion.model;

public enum EnumSettings
{
    ;
}
