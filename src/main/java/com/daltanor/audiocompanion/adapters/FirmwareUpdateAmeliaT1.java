/*
 * Keeps all behavior of FirmwareUpdateAmeliaT2Adapter and only supplies the staging and production
 * base URLs, each read from a string resource through the given Context; the constructor passes
 * path and pkg straight through.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT1 extends FirmwareUpdateAmeliaT2Adapter {

    public FirmwareUpdateAmeliaT1(String path, String pkg) {
        super(path, pkg);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_hammerheadpro_base_url);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_hammerheadpro_base_url);
    }
}
