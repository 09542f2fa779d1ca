/*
 * Enumerates chip models, each with a numeric code and a display name equal to its constant's
 * name; UNKNOWN carries -1. The codes are sparse (0–4, 11, 21–25, 31, 41, 42), so they do not
 * match the constants' ordinal positions.
 */
package com.lorvevel.sdk.api.utils;

/** Chip type */
public enum ChipType {
    UNKNOWN(-1, "Unknown"),
    AB155x(0, "AB155x"),
    AB1562(1, "AB1562"),
    AB1568(2, "AB1568"),
    AB158x(3, "AB158x"),
    AB157x(4, "AB157x"),

    AB1562E(11, "AB1562E"),
    AB1565_DUAL(21, "AB1565_DUAL"),
    AB1568_DUAL(22, "AB1568_DUAL"),
    AB1568_V3(23, "AB1568_V3"),
    AB1565_DUAL_V3(24, "AB1565_DUAL_V3"),
    AB1568_DUAL_V3(25, "AB1568_DUAL_V3"),
    AB158x_DUAL(31, "AB158x_DUAL"),
    AB157x_DUAL(41, "AB157x_DUAL"),
    AB159x(42, "AB159x");

    private int mValue;
    private String mName;

    ChipType(int value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public String getName() {
        return this.mName;
    }

    public int getValue() {
        return this.mValue;
    }
}
