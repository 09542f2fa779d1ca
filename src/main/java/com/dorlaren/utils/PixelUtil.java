/*
 * Converts between dp and pixels using the display density of the given context, through the
 * single INSTANCE. Results stay float and are not rounded: at density 2.0, 16 dp gives 32 px and
 * 45 px gives 22.5 dp. The int overloads do the same math.
 */
package com.dorlaren.utils;

import android.content.Context;
import android.content.res.Resources;


public final class PixelUtil {
    public static final PixelUtil INSTANCE = new PixelUtil();

    private PixelUtil() {
    }

    public final float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        return dp * resources.getDisplayMetrics().density;
    }

    public final float pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        return px / resources.getDisplayMetrics().density;
    }

    public final float dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        return dp * resources.getDisplayMetrics().density;
    }

    public final float pxToDp(Context context, int px) {
        Resources resources = context.getResources();
        return px / resources.getDisplayMetrics().density;
    }
}
