/*
 * Supplies fixed production and staging firmware-update JSON addresses for the Black variant to
 * FirmwareupdateOpusBase; all other update behavior is inherited without change.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

public class FirmwareUpdateOpusBlack extends FirmwareupdateOpusBase {
    public FirmwareUpdateOpusBlack(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context context) {
        return "https://mobileapp-assets.vendor.example/opus/black/firmware_update.json";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "https://mobileapp-assets-staging.vendor.example/opus/black/firmware_update.json";
    }
}
