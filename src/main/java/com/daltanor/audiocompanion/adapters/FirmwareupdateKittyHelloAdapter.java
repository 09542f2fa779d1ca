/*
 * Reuses FirmwareUpdateKittyAdapter's firmware handling unchanged and only points the production
 * and staging update checks at the kitty hello URL string resources.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareupdateKittyHelloAdapter extends FirmwareUpdateKittyAdapter {

    public FirmwareupdateKittyHelloAdapter(String assetPath, String packageSuffix) {
        super(assetPath, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_kitty_hello_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_kitty_hello_url);
    }
}
