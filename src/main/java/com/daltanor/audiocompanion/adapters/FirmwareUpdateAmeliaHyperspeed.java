/*
 * Reuses the AD-only adapter's caching, update and flash flow unchanged and overrides only the
 * staging and production URL getters, both of which return an empty string.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;

public class FirmwareUpdateAmeliaHyperspeed extends FirmwareUpdateAmeliaT2ADOnlyAdapter {

    public FirmwareUpdateAmeliaHyperspeed(String path, String pkg) {
        super(path, pkg);
    }

    @Override
    public String getStagingUrl(Context context) {
        return "";
    }

    @Override
    public String getProdUrl(Context context) {
        return "";
    }

}
