/*
 * Animates a crop overlay and its image together over 300 ms with accelerate-decelerate easing.
 * Callers fill the start and end rects, the eight-value point arrays and the nine-value matrix
 * arrays before starting, because the constructor leaves them zeroed. Each frame,
 * applyTransformation derives intermediate values from them and pushes them to the overlay and to
 * the image's matrix. The animation is its own listener and clears itself from the image view when
 * it ends.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.canhub.cropper.CropOverlayView;

import org.jetbrains.annotations.NotNull;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    @NotNull
    public final ImageView imageView;
    @NotNull
    public final CropOverlayView cropOverlay;
    @NotNull
    public final float[] startPoints;
    @NotNull
    public final float[] endPoints;
    @NotNull
    public final RectF startRect;
    @NotNull
    public final RectF endRect;
    @NotNull
    public final float[] startMatrix;
    @NotNull
    public final float[] endMatrix;
    
    public CropAnimation(@NotNull final ImageView imageView, @NotNull final CropOverlayView cropOverlay) {
        super();
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        this.startPoints = new float[8];
        this.endPoints = new float[8];
        this.startRect = new RectF();
        this.endRect = new RectF();
        this.startMatrix = new float[9];
        this.endMatrix = new float[9];
        this.setDuration(300L);
        // Fill-after keeps the last frame's transformation applied once the animation finishes.
        this.setFillAfter(true);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        this.setAnimationListener(this);
    }
    
    @Override
    public final void applyTransformation(final float interpolatedTime, @NotNull final Transformation t) {
        // Fresh rect and arrays are built each frame; every value comes from
        // LogFormatter.interpolate given the end value, the start value, interpolatedTime and the
        // start value again, so the four edges, eight points and nine matrix entries all use the
        // same time.
        final RectF cr = new RectF();
        cr.left = LogFormatter.interpolate(this.endRect.left, this.startRect.left, interpolatedTime, this.startRect.left);
        cr.top = LogFormatter.interpolate(this.endRect.top, this.startRect.top, interpolatedTime, this.startRect.top);
        cr.right = LogFormatter.interpolate(this.endRect.right, this.startRect.right, interpolatedTime, this.startRect.right);
        cr.bottom = LogFormatter.interpolate(this.endRect.bottom, this.startRect.bottom, interpolatedTime, this.startRect.bottom);
        final float[] points = new float[8];
        for (int i = 0; i < 8; ++i) {
            points[i] = LogFormatter.interpolate(this.endPoints[i], this.startPoints[i], interpolatedTime, this.startPoints[i]);
        }
        this.cropOverlay.setCropWindowRect(cr);
        // The overlay gets the new window rect first, then the points together with the image
        // view's current width and height, then redraws.
        this.cropOverlay.g(this.imageView.getWidth(), this.imageView.getHeight(), points);
        this.cropOverlay.invalidate();
        final float[] matrix = new float[9];
        for (int j = 0; j < 9; ++j) {
            matrix[j] = LogFormatter.interpolate(this.endMatrix[j], this.startMatrix[j], interpolatedTime, this.startMatrix[j]);
        }
        // Writes the nine interpolated values into the Matrix from getImageMatrix, then
        // invalidates so the image view redraws.
        final Matrix imageMatrixView = this.imageView.getImageMatrix();
        imageMatrixView.setValues(matrix);
        this.imageView.invalidate();
    }
    
    @Override
    public final void onAnimationStart(@NotNull final Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(@NotNull final Animation animation) {
        this.imageView.clearAnimation();
    }
    
    @Override
    public final void onAnimationRepeat(@NotNull final Animation animation) {
    }
}
