/*
 * Subclass of FirmwareUpdateAmeliaT2ADOnlyAdapter that overrides only the production and staging
 * update URLs. It returns its own string-resource values, and every other behaviour comes from the
 * parent class.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT2v2HSXbox extends FirmwareUpdateAmeliaT2ADOnlyAdapter {

    public FirmwareUpdateAmeliaT2v2HSXbox(String assetFolder, String packageSuffix) {
        super(assetFolder, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_hammerhead_t2v2_hs_xbox_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_hammerhead_t2v2_hs_xbox_url);
    }
}
