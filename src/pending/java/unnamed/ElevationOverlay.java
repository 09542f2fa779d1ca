/*
 * Reads an enable flag, three colors and the display density once at construction, then
 * applyOverlay tints a background according to elevation. The tint applies only when enabled and
 * when the background, made opaque, equals elevatedColor. It blends toward surfaceColor by a
 * fraction that grows with the logarithm of elevation over density, may add overlayColor on top,
 * and puts back the background's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ElevationOverlay {
    public final boolean enabled;

    public final int surfaceColor;

    public final float density;
    public final int overlayColor;
    public final int elevatedColor;

    /**
     * Math.round(5.1) is 5; it is used as the alpha of overlayColor when that color is composited.
     */
    public static final int OVERLAY_ELEVATION = (int) Math.round(5.1000000000000005);

    public ElevationOverlay(Context context) {
        int intValue3 = 0;
        boolean boolean1 = FotaHost.getBoolean(context, 2130969119, false);
        Integer surfaceColor = null;
        TypedValue typedValue = FotaHost.resolve(context, 2130969118);
        // A value with a resource id is resolved through getColor, otherwise its raw data is the
        // color; an unresolved attribute leaves 0.
        Integer valueOf = typedValue != null ? (typedValue.resourceId != 0 ? context.getColor(typedValue.resourceId) : typedValue.data) : null;
        int intValue = valueOf != null ? valueOf.intValue() : 0;
        TypedValue typedValue2 = FotaHost.resolve(context, 2130969117);
        Integer valueOf2 = typedValue2 != null ? (typedValue2.resourceId != 0 ? context.getColor(typedValue2.resourceId) : typedValue2.data) : null;
        int intValue2 = valueOf2 != null ? valueOf2.intValue() : 0;
        TypedValue typedValue3 = FotaHost.resolve(context, 2130968905);
        if (typedValue3 != null) {
            surfaceColor = typedValue3.resourceId != 0 ? context.getColor(typedValue3.resourceId) : typedValue3.data;
        }
        if (surfaceColor != null) {
            intValue3 = surfaceColor.intValue();
        }
        float f = context.getResources().getDisplayMetrics().density;
        this.enabled = boolean1;
        this.surfaceColor = intValue;
        this.overlayColor = intValue2;
        this.elevatedColor = intValue3;
        this.density = f;
    }

    public final int applyOverlay(float elevation, int backgroundColor) {
        float overlayAlphaFraction;
        if (this.enabled && PropertyHelper.setAlpha(backgroundColor, 255) == this.elevatedColor) {
            if (this.density <= 0.0f || elevation <= 0.0f) {
                overlayAlphaFraction = 0.0f;
            } else {
                // Example: density 2 and elevation 8 give log1p(4) ≈ 1.609, times 4.5 plus 2 ≈
                // 9.24, divided by 100 ≈ 0.092; the fraction is capped at 1.
                overlayAlphaFraction = Math.min(((float) Math.log1p(elevation / this.density) * 4.5f + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(backgroundColor);
            int blend = ColorMath.blend(overlayAlphaFraction, PropertyHelper.setAlpha(backgroundColor, 255), this.surfaceColor);
            if (overlayAlphaFraction > 0.0f && this.overlayColor != 0) {
                int overlayColor2 = this.overlayColor;
                int compositeColors = PropertyHelper.compositeColors(PropertyHelper.setAlpha(overlayColor2, OVERLAY_ELEVATION), blend);
                blend = compositeColors;
            }
            // The blend works on the opaque color, so the original alpha is put back last.
            return PropertyHelper.setAlpha(blend, alpha);
        }
        return backgroundColor;
    }
}
