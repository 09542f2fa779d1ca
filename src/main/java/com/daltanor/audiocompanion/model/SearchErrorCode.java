/*
 * Search error kinds with integer codes read through getCode(): NONE is -1 and INCORRECT, MISSING
 * and UNPAIRED are 1 to 3, so no code is 0. getEntries() returns a list built once from values().
 */
package com.daltanor.audiocompanion.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SearchErrorCode {
    NONE(-1),
    INCORRECT(1),
    MISSING(2),
    UNPAIRED(3);

    private static final EnumEntries<SearchErrorCode> entries = EnumEntriesKt.enumEntries(values());
    private final int code;

    SearchErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static EnumEntries<SearchErrorCode> getEntries() {
        return entries;
    }
}
