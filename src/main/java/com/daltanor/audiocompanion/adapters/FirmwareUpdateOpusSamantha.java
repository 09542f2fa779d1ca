package com.daltanor.audiocompanion.adapters;

import android.content.Context;

/**
 * Opus base behaviour for the Samantha earbuds; only the manifest location is specific to them
 * (the T2 variant extends this one and swaps the URLs).
 */
public class FirmwareUpdateOpusSamantha extends FirmwareupdateOpusBase {
    public FirmwareUpdateOpusSamantha(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context context) {
        return "https://mobileapp-assets.vendor.example/opus/samantha/firmware_update.json";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "https://mobileapp-assets-staging.vendor.example/opus/samantha/firmware_update.json";
    }
}
