/*
 * Left and right sides, with an EnumEntries list built once from values() and returned by
 * getEntries().
 */
package com.daltanor.audiocompanion.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TapSide {
    LEFT,
    RIGHT;

    private static final EnumEntries<TapSide> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TapSide> getEntries() {
        return entries;
    }
}
