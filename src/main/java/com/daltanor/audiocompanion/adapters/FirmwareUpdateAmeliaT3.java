/*
 * Variant of FirmwareUpdateAmeliaT2Adapter that reuses all of its caching, loading and flashing.
 * It only swaps in this device's production and staging update URLs from string resources.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT3 extends FirmwareUpdateAmeliaT2Adapter {

    public FirmwareUpdateAmeliaT3(String assetFolder, String packageSuffix) {
        super(assetFolder, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_hammerheadt3_base_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_hammerheadt3_base_url);
    }
}
