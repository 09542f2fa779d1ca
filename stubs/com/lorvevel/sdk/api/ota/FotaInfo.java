/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.ota.FotaInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.ota;

/** What requestDFUInfo returns: the firmware versions of the agent and, for a pair, its partner. */
public class FotaInfo {
    private final String agentVersion;
    private final String partnerVersion;

    public FotaInfo(String agentVersion, String partnerVersion) {
        this.agentVersion = agentVersion;
        this.partnerVersion = partnerVersion;
    }

    public String getAgentVersion() {
        return agentVersion;
    }

    /** Null for a single device. */
    public String getPartnerVersion() {
        return partnerVersion;
    }
}
