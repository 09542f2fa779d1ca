/*
 * Converts dp to pixels with the system density, adding 0.5 for rounding: 10 at density 2.0 gives
 * 20.5.
 */
package com.daltanor.commonuicomponent.utils;

import android.content.res.Resources;

public final class UtilsKt {

    public static final float dp(float value) {
        return (getDensity() * value) + 0.5f;
    }

    public static final float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
