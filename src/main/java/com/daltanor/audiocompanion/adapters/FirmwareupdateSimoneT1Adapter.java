package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

/**
 * Extends the Simone adapter and again overrides only the production and staging update-check
 * URLs, switching them to the T1 string resources; the constructor arguments pass straight
 * through.
 */
public class FirmwareupdateSimoneT1Adapter extends FirmwareupdateSimoneAdapter {


    public FirmwareupdateSimoneT1Adapter(String assetPath, String packageSuffix) {

        super(assetPath, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_simone_t1_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_simone_t1_url);
    }

}
