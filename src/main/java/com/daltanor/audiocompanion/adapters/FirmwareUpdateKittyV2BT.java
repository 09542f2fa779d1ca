/*
 * Keeps all Kitty loading and flashing from FirmwareUpdateKittyAdapter and only swaps the
 * production and staging addresses for the V2 BT string resources.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateKittyV2BT extends FirmwareUpdateKittyAdapter {
    public FirmwareUpdateKittyV2BT(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context cxt) {
        return cxt.getString(R.string.firmware_update_prod_kitty_v2_bt_url);
    }

    @Override
    public String getStagingUrl(Context cxt) {
        return cxt.getString(R.string.firmware_update_staging_kitty_v2_bt_url);
    }
}
