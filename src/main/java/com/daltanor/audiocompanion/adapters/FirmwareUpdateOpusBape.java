/*
 * Supplies fixed production and staging firmware-update JSON addresses for the Bape variant to
 * FirmwareupdateOpusBase; all other update behavior is inherited without change.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

public class FirmwareUpdateOpusBape extends FirmwareupdateOpusBase {
    public FirmwareUpdateOpusBape(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context context) {
        return "https://mobileapp-assets.vendor.example/opus/bape/firmware_update.json";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "https://mobileapp-assets-staging.vendor.example/opus/bape/firmware_update.json";
    }
}
