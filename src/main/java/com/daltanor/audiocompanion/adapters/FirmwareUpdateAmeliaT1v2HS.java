/*
 * Passes path and pkg unchanged to FirmwareUpdateAmeliaT2Adapter and overrides only the staging
 * and production URLs, each looked up from its own string resource through the supplied Context,
 * so all other firmware behavior is inherited.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT1v2HS extends FirmwareUpdateAmeliaT2Adapter {
    public FirmwareUpdateAmeliaT1v2HS(String path, String pkg) {
        super(path, pkg);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_hammerhead_t1v2_hs_url);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_hammerhead_t1v2_hs_url);
    }
}
