/*
 * Holds the settings for one BLE connection: the service, write, notify and read characteristic
 * UUIDs, a set of extra UUID pairs for notifications, a retry count, a timeout and a maximum MTU.
 * Callers fill a nested Builder and call build(), which copies each builder field into a new
 * config. Other code then reads the values through the getters. Any value the builder never
 * received stays null for UUIDs and the set, or takes the defaults of one retry, 5000 for the
 * timeout and 0 for the MTU.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.util.Pair;

import java.util.Set;
import java.util.UUID;

public class RazerBleConfig {
    /**
     * Null unless the builder was given a set; the pairs are taken exactly as supplied.
     */
    Set<Pair<UUID, UUID>> extraNotifCharacteristics;
    UUID notifyUUid;
    UUID readUUID;
    UUID serviceUUid;
    UUID writeUuid;
    int mRetries = 1;
    long mTimeout = 5000;
    /**
     * Zero unless setMaxMtu was called; getMtu returns this value unchanged.
     */
    int mmtu = 0;

    public RazerBleConfig() {

    }

    public static class Builder {
        Set<Pair<UUID, UUID>> extraNotifCharacteristics;
        UUID notifyUUid;
        UUID readUUid;
        UUID serviceUUid;
        UUID writeUuid;
        int mRetries = 1;
        long mTimeout = 5000;
        int mmtu = 0;

        /**
         * Copies field by field into a fresh config, so later builder calls do not change configs
         * already built. The extra notification set is the exception: only its reference is
         * copied, so changes to that set show through both objects.
         */
        public RazerBleConfig build() {
            RazerBleConfig cfg = new RazerBleConfig();
            cfg.mTimeout = this.mTimeout;
            cfg.mRetries = this.mRetries;
            cfg.mmtu = this.mmtu;
            cfg.serviceUUid = this.serviceUUid;
            cfg.writeUuid = this.writeUuid;
            cfg.notifyUUid = this.notifyUUid;
            // The builder's readUUid goes into the config's readUUID, which getReadUUID returns.
            cfg.readUUID = this.readUUid;
            cfg.extraNotifCharacteristics = this.extraNotifCharacteristics;
            return cfg;
        }

        public Builder setExtraNotifCharacteristics(Set<Pair<UUID, UUID>> extraNotifCharacteristics) {
            this.extraNotifCharacteristics = extraNotifCharacteristics;
            return this;
        }

        /**
         * The value is stored as mmtu and comes back from getMtu, not from a getter named after
         * this setter.
         */
        public Builder setMaxMtu(int m) {
            mmtu = m;
            return this;
        }

        public Builder setNotifyUUid(UUID notifyUUid) {
            this.notifyUUid = notifyUUid;
            return this;
        }

        public Builder setReadUUid(UUID readUUid) {
            this.readUUid = readUUid;
            return this;
        }

        public Builder setRetries(int mRetries) {
            this.mRetries = mRetries;
            return this;
        }

        public Builder setServiceUUID(UUID serviceUUid) {
            this.serviceUUid = serviceUUid;
            return this;
        }

        public Builder setTimeout(long mTimeout) {
            this.mTimeout = mTimeout;
            return this;
        }

        public Builder setWriteUUid(UUID writeUuid) {
            this.writeUuid = writeUuid;
            return this;
        }
    }

    public Set<Pair<UUID, UUID>> getExtraNotifCharacteristics() {
        return this.extraNotifCharacteristics;
    }

    public int getMtu() {
        return this.mmtu;
    }

    public UUID getNotifyUUid() {
        return this.notifyUUid;
    }

    public UUID getReadUUID() {
        return this.readUUID;
    }

    public int getRetries() {
        return this.mRetries;
    }

    public UUID getServiceUUid() {
        return this.serviceUUid;
    }

    public long getTimeout() {
        return this.mTimeout;
    }

    public UUID getWriteUuid() {
        return this.writeUuid;
    }
}
