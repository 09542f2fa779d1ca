/*
 * Points the language-only flow of FirmwareUpdateLanguageOnlyAdapter at Mabel production and
 * staging update addresses from string resources; loading and flashing are inherited unchanged.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

import com.daltanor.audiocompanion.R;

public class FirmwareUpdateMabelT1T2T3 extends FirmwareUpdateLanguageOnlyAdapter {
    public FirmwareUpdateMabelT1T2T3(String deviceName, String packageName) {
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
