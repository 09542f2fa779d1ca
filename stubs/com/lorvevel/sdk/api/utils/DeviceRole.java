/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.DeviceRole (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/**
 * The role of an earbud: the agent the phone talks to, the partner reached through it, and the
 * roles of a plain or TWS link. The ids are the role bytes the SDK reports with each result.
 */
public enum DeviceRole {
    AGENT(0x00), PARTNER(0x80), MASTER(0x01), SLAVE(0x02), TWS_MASTER(0x03), TWS_SLAVE(0x04);

    private final byte id;

    DeviceRole(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }
}
