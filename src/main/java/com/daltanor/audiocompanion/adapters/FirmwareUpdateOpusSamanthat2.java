/*
 * Keeps FirmwareUpdateOpusSamantha's update behavior and only swaps its production and staging
 * addresses for the Samantha T2 string resources, read from the given context.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateOpusSamanthat2 extends FirmwareUpdateOpusSamantha {
    public FirmwareUpdateOpusSamanthat2(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context cxt) {
        return cxt.getString(R.string.firmare_update_prod_samatha_t2);
    }

    @Override
    public String getStagingUrl(Context cxt) {
        return cxt.getString(R.string.firmare_update_staging_samatha_t2);
    }
}
