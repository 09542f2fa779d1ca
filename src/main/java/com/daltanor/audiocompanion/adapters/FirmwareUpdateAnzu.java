/*
 * Variant of FirmwareUpdateAmeliaT2Adapter whose production and staging update URLs are fixed
 * string constants rather than string resources. All other behaviour is inherited unchanged.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

public class FirmwareUpdateAnzu extends FirmwareUpdateAmeliaT2Adapter{

    public FirmwareUpdateAnzu(String assetFolder, String packageSuffix) {
        super(assetFolder, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return "https://mobileapp-assets.vendor.example/anzu/base/firmware_update.json";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "https://mobileapp-assets-staging.vendor.example/anzu/base/firmware_update.json";
    }
}
