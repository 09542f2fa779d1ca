/*
 * Reuses FirmwareUpdateKittyAdapter's firmware handling unchanged and only points the production
 * and staging update checks at the noa t2 URL string resources.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareupdateNoaAdapter extends FirmwareUpdateKittyAdapter {

    public FirmwareupdateNoaAdapter(String assetPath, String packageSuffix) {
        super(assetPath, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_noa_t2_prod);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_noa_t2_staging);
    }
}
