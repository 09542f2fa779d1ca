/*
 * Holds the UUIDs for one connection: either a single SPP UUID, or a BLE service UUID with TX and
 * RX UUIDs, depending on the constructor used. Fields the chosen constructor does not set stay
 * null, and the getters return them unchanged.
 */
package com.lorvevel.sdk.api.utils;

import java.util.UUID;

public class ConnectionUUID {
    private UUID SppUUID;
    private UUID BleServiceUUID;
    private UUID BleTxUUID;
    private UUID BleRxUUID;

    // For SPP
    public ConnectionUUID(UUID sppUUID) {
        this.SppUUID = sppUUID;
    }

    // For BLE
    public ConnectionUUID(UUID bleServiceUUID, UUID bleTxUUID, UUID bleRxUUID) {
        this.BleServiceUUID = bleServiceUUID;
        this.BleTxUUID = bleTxUUID;
        this.BleRxUUID = bleRxUUID;
    }

    public final UUID getBleRxUUID() {
        return this.BleRxUUID;
    }

    public final UUID getBleServiceUUID() {
        return this.BleServiceUUID;
    }

    public final UUID getBleTxUUID() {
        return this.BleTxUUID;
    }

    public final UUID getSppUUID() {
        return this.SppUUID;
    }
}
