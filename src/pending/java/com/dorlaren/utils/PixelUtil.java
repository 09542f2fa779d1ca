package com.dorlaren.utils;

import android.content.Context;
import android.content.res.Resources;

import hc.y_2;

public final class PixelUtil {
    public static final PixelUtil INSTANCE = new PixelUtil();

    private PixelUtil() {
    }

    /**
     * Multiplies by screen density; at density 2.0, 8 dp becomes 16 px.
     */
    public final float dpToPx(Context context, float dp) {
        y_2.g("context", context);
        Resources resources = context.getResources();
        y_2.f("context.resources", resources);
        return dp * resources.getDisplayMetrics().density;
    }

    /**
     * Inverse of dpToPx; at density 3.0, 30 px becomes 10 dp.
     */
    public final float pxToDp(Context context, float px) {
        y_2.g("context", context);
        Resources resources = context.getResources();
        y_2.f("context.resources", resources);
        return px / resources.getDisplayMetrics().density;
    }

    /**
     * Integer overload; the result stays a float, not rounded.
     */
    public final float dpToPx(Context context, int dp) {
        y_2.g("context", context);
        Resources resources = context.getResources();
        y_2.f("context.resources", resources);
        return dp * resources.getDisplayMetrics().density;
    }

    public final float pxToDp(Context context, int px) {
        y_2.g("context", context);
        Resources resources = context.getResources();
        y_2.f("context.resources", resources);
        return px / resources.getDisplayMetrics().density;
    }
}
