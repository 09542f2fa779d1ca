/*
 * Variant of FirmwareUpdateAmeliaT2Adapter that inherits all asset caching, loading and flashing,
 * and changes only the production and staging update URLs, read from its own string resources.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateAmeliaT2Pokemon extends FirmwareUpdateAmeliaT2Adapter {
    public FirmwareUpdateAmeliaT2Pokemon(String assetFolder, String packageSuffix) {
        super(assetFolder, packageSuffix);
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_poke_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_poke_url);
    }
}
