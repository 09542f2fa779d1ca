/*
 * Enumerates device kinds, each with a numeric code and a display name. getDeviceType maps a raw
 * code back to a constant.
 */
package com.lorvevel.sdk.api.utils;

/** DeviceType */
public enum DeviceType {
    UNKNOWN(-1, "Unknown"),
    HEADSET(0, "Headset"),
    EARBUDS(1, "Earbuds"),
    SPEAKER(2, "Speaker"),
    DONGLE(3, "DONGLE");


    private int mValue;
    private String mName;

    private DeviceType(int value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    /**
     * Codes 0–3 map to their constants; -1 and every unlisted code give UNKNOWN. For example, 2
     * gives SPEAKER and 7 gives UNKNOWN.
     */
    public static DeviceType getDeviceType(int value) {
        switch (value) {
            case 0:
                return HEADSET;
            case 1:
                return EARBUDS;
            case 2:
                return SPEAKER;
            case 3:
                return DONGLE;
            default:
                return UNKNOWN;
        }

    }

    public String getName() {
        return this.mName;
    }

    public int getValue() {
        return this.mValue;
    }
}
