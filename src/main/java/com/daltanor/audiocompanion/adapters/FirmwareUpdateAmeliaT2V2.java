/*
 * Variant of FirmwareUpdateAmeliaT2Adapter whose only change is the production and staging
 * update-check URLs. Both are read from string resources, so the web check queries a different
 * descriptor.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT2V2 extends FirmwareUpdateAmeliaT2Adapter {
    public FirmwareUpdateAmeliaT2V2(String assetFolder, String packageSuffix) {
        super(assetFolder, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_hammerheadt2v2_base_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_hammerheadt2v2_base_url);
    }
}
