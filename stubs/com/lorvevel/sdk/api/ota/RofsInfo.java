/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.ota.RofsInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.ota;

/** Version of the read-only file system image on the device. */
public class RofsInfo {
    private final String version;
    private final String partnerVersion;

    public RofsInfo(String version, String partnerVersion) {
        this.version = version;
        this.partnerVersion = partnerVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerVersion() {
        return partnerVersion;
    }
}
