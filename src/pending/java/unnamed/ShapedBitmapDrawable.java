/*
 * Drawable that paints a bitmap inside a shape with an optional border. Plain drawing goes to the
 * superclass; only when a bitmap exists and the drawable is a circle, rounded or bordered does
 * draw fill its own path with a clamped BitmapShader under the bounds matrix and stroke
 * borderPath. Alpha and color filter changes are mirrored into the fill paint so both ways of
 * drawing agree.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ShapedBitmapDrawable extends ShapedDrawable {
    public final Bitmap bitmap;
    public final Paint fillPaint;
    public final Paint strokePaint;

    /**
     * Compared by identity in draw; a missing or different referent means the shader is rebuilt.
     */
    public WeakReference bitmapRef;
    /**
     * Created on the first updateBounds and reused, holding rootBounds mapped through
     * boundsMatrix.
     */
    public RectF clipBounds;

    public ShapedBitmapDrawable(Resources resources, Bitmap bitmap, Paint paint) {
        super(new BitmapDrawable(resources, bitmap));
        this.fillPaint = new Paint();
        this.strokePaint = new Paint(1);
        this.clipBounds = null;
        this.bitmap = bitmap;
        if (paint != null) {
            this.fillPaint.set(paint);
        }
        // setFlags replaces every flag copied from paint with anti-aliasing only.
        this.fillPaint.setFlags(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void updateBounds() {
        super.updateBounds();
        if (this.clipBounds == null) {
            this.clipBounds = new RectF();
        }
        RectF rectF = this.clipBounds;
        RectF rectF2 = this.rootBounds;
        this.boundsMatrix.mapRect(rectF, rectF2);
    }

    @Override
    public final void onLayoutChanged() {
    }

    @Override
    public final void draw(Canvas canvas) {
        UiUtils.isTracing();
        Bitmap bitmap = this.bitmap;
        // n is 1 only when a bitmap exists and the drawable is a circle, rounded or has a positive
        // border width; otherwise the superclass draws.
        int n = !this.isCircle && !this.isRounded && !(this.borderWidth > 0.0F) || bitmap == null ? 0 : 1;
        if (n == 0) {
            super.draw(canvas);
            UiUtils.isTracing();
            return;
        }
        // Bounds and path are refreshed first so the shader matrix and clip use this frame's
        // geometry.
        this.updateBounds();
        this.updatePath();
        Reference reference = this.bitmapRef;
        Paint paint = this.fillPaint;
        if (reference == null || reference.get() != bitmap) {
            this.bitmapRef = new WeakReference<>(bitmap);
            if (bitmap != null) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
                this.isShaderTransformDirty = true;
            }
        }
        // Set whenever a new shader is made; cleared only once a shader exists to take
        // boundsMatrix.
        if (this.isShaderTransformDirty) {
            Shader shader = paint.getShader();
            if (shader != null) {
                shader.setLocalMatrix(this.boundsMatrix);
                this.isShaderTransformDirty = false;
            }
        }
        paint.setFilterBitmap(false);
        // The saved state is restored at the end so drawMatrix does not carry over to later
        // drawing on this canvas.
        n = canvas.save();
        canvas.concat(this.drawMatrix);
        RectF bounds = this.clipBounds;
        Path path = this.path;
        if (bounds != null) {
            int n2 = canvas.save();
            canvas.clipRect(this.clipBounds);
            canvas.drawPath(path, paint);
            canvas.restoreToCount(n2);
        } else {
            canvas.drawPath(path, paint);
        }
        float borderWidth = this.borderWidth;
        if (borderWidth > 0.0F) {
            Paint strokePaint = this.strokePaint;
            strokePaint.setStrokeWidth(borderWidth);
            // The border colour's alpha is scaled by the fill paint's alpha so the border fades
            // along with the bitmap.
            strokePaint.setColor(ColorMath.multiplyAlpha(this.borderColor, paint.getAlpha()));
            canvas.drawPath(this.borderPath, strokePaint);
        }
        canvas.restoreToCount(n);
        UiUtils.isTracing();
    }

    @Override
    public final void setAlpha(int n) {
        super.setAlpha(n);
        Paint paint = this.fillPaint;
        if (n != paint.getAlpha()) {
            paint.setAlpha(n);
            super.setAlpha(n);
            this.invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        this.fillPaint.setColorFilter(colorFilter);
    }
}
