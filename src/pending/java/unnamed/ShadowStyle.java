/*
 * Mutable drop-shadow settings (blur radius, offset and color) that can be faded by an element
 * alpha, mapped through a Matrix, and applied to a LayerPaint. transform reuses a lazily created
 * two-float scratch array. The copy constructor copies the values but not that array.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowStyle {
    public float radius = 0.0f;
    public float dx = 0.0f;
    public float dy = 0.0f;
    public int color = 0;
    public float[] mappedPoints = null;

    public ShadowStyle() {
    }

    public final void applyShadow(int elementAlpha, LayerPaint paint) {
        int alpha = Color.alpha(this.color);
        int c = AlphaMath.clamp(elementAlpha);
        Matrix matrix = GraphicsDefaults.MATRIX;
        // The effective alpha is the shadow alpha scaled by the clamped element alpha, then
        // truncated. For example, 128 at element 255 stays 128, while 128 at element 128 gives
        // 64.25, which becomes 64. A result of 0 clears the shadow.
        int i = (int) (alpha / 255.0f * c / 255.0f * 255.0f);
        if (i > 0) {
            int argb = Color.argb(i, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
            // The radius is raised to at least the smallest positive float, so a zero radius is
            // never passed as 0.
            paint.setShadowLayer(Math.max(this.radius, Float.MIN_VALUE), this.dx, this.dy, argb);
            return;
        }
        paint.clearShadowLayer();
    }

    public final void applyAlpha(int elementAlpha) {
        // This rewrites the stored color's alpha permanently and rounds the result. For example,
        // alpha 200 with element alpha 128 gives round(100.39) = 100.
        this.color = Color.argb(Math.round(AlphaMath.clamp(elementAlpha) * Color.alpha(this.color) / 255.0f), Color.red(this.color), Color.green(this.color), Color.blue(this.color));
    }

    public final void transform(Matrix matrix) {
        if (this.mappedPoints == null) {
            this.mappedPoints = new float[2];
        }
        float[] fArr = this.mappedPoints;
        fArr[0] = this.dx;
        fArr[1] = this.dy;
        // Matrix.mapVectors ignores translation, so only scale, rotation and skew move the shadow
        // offset.
        matrix.mapVectors(fArr);
        float[] fArr2 = this.mappedPoints;
        this.dx = fArr2[0];
        this.dy = fArr2[1];
        this.radius = matrix.mapRadius(this.radius);
    }

    public ShadowStyle(ShadowStyle shadowStyle) {
        this.radius = shadowStyle.radius;
        this.dx = shadowStyle.dx;
        this.dy = shadowStyle.dy;
        this.color = shadowStyle.color;
        this.mappedPoints = null;
    }
}
