/*
 * Keeps the parent adapter's update behaviour and only replaces the production and staging
 * update-check URLs with values read from string resources, so the web check queries the Simone T2
 * endpoints.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareupdateSimoneAdapter extends FirmwareUpdateKittyAdapter  {



    public FirmwareupdateSimoneAdapter(String assetPath, String packageSuffix) {

        super(assetPath, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_simone_t2_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_simone_t2_url);
    }


}
