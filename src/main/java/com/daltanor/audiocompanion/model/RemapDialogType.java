/*
 * Two remap dialog kinds, TYPE_CALL and TYPE_COMMON, with an EnumEntries list built once from
 * values() and returned by getEntries().
 */
package com.daltanor.audiocompanion.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RemapDialogType {
    TYPE_CALL,
    TYPE_COMMON;

    private static final EnumEntries<RemapDialogType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RemapDialogType> getEntries() {
        return entries;
    }
}
