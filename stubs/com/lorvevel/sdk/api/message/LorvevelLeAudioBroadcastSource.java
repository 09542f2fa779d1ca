/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** An LE audio broadcast source found by a scan. */
public class LorvevelLeAudioBroadcastSource {
    public byte scanStatus;
    public byte addrType;
    public byte[] addr;
    public String addrStr;
    public byte advertisingSid;
    public byte rssi;
    public LorvevelPBPInfo pbpInfo;

    public byte[] getAddr() {
        return addr;
    }

    public byte getAddrType() {
        return addrType;
    }

    public byte getAdvertisingSid() {
        return advertisingSid;
    }
}
