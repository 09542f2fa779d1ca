/*
 * Reuses FirmwareupdateSimoneT1Adapter for this device, overriding only the production and staging
 * addresses, which come from the same Mabel string resources as FirmwareUpdateMabelT1T2T3.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateMabelT3 extends FirmwareupdateSimoneT1Adapter {

    public FirmwareUpdateMabelT3(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context cxt) {
        return cxt.getString(R.string.firmware_update_mabel_t2_prod);
    }

    @Override
    public String getStagingUrl(Context cxt) {
        return cxt.getString(R.string.firmware_update_mabel_t2_staging);
    }
}
