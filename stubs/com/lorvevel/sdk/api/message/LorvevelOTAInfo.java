/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelOTAInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.FotaStatus;

/** The state of a firmware update. */
public class LorvevelOTAInfo {
    private FotaStatus fotaStatus;

    public FotaStatus getFotaStatus() {
        return fotaStatus;
    }

    public void setFotaStatus(FotaStatus fotaStatus) {
        this.fotaStatus = fotaStatus;
    }
}
