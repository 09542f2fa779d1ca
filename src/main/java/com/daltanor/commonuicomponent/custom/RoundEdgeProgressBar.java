/*
 * Draws a horizontal progress bar: a rounded background rectangle with a filled bar on top whose
 * width is progressValue percent of the view width. The constructor reads the starting progress
 * and both colors from XML attributes and builds the two fill paints. onDraw recomputes the corner
 * radii, sizes both rectangles and picks one of three corner shapes before drawPath fills the bar.
 * setProgress and the inner ProgressBarAnimation both write progressValue and call invalidate, so
 * the next onDraw shows the new width.
 */
package com.daltanor.commonuicomponent.custom;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.daltanor.commonuicomponents.R;

import org.jetbrains.annotations.NotNull;

public final class RoundEdgeProgressBar extends View {
    /**
     * Reused across draws; left and top stay 0 while onDraw sets right and bottom each time.
     */
    private final RectF barRect;
    private final RectF backgroundRect;

    private float cornerRadius;
    /**
     * Progress as a percentage of the view width, where 100 fills it.
     */
    private int progressValue;
    private int progressBgColor;
    private int progressColor;
    private Paint mPaintBg;
    private Paint mPaintProgress;


    public RoundEdgeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initial value only; onDraw overwrites it with 5dp in pixels before any drawing uses it.
        cornerRadius = 15;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar);
        try {
            progressValue = a.getInt(R.styleable.RoundedProgressBar_rp_progress, 0);
            // The bar color is read from the rp_progress_bg attribute and falls back to
            // colorAccent; the background color falls back to colorWhite.
            progressColor = a.getColor(R.styleable.RoundedProgressBar_rp_progress_bg,ContextCompat.getColor(context,R.color.colorAccent));
            progressBgColor = a.getColor(R.styleable.RoundedProgressBar_rp_background, ContextCompat.getColor(context, R.color.colorWhite));
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            a.recycle();
        }

        mPaintBg = new Paint();
        mPaintBg.setColor(progressBgColor);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setAntiAlias(true);

        mPaintProgress = new Paint();
        mPaintProgress.setColor(progressColor);
        mPaintProgress.setStyle(Paint.Style.FILL);
        mPaintProgress.setAntiAlias(true);

        barRect = new RectF(0, 0, 0, 0);
        backgroundRect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("onMeasure width", " " + getWidth());
        Log.e("height", " " + getHeight());
    }

    @Override

    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("onDraw  width", " " + getWidth());
        Log.e("height", " " + getHeight());

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics());
        float smallCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());

        // Eight values give the x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, the order Path.addRoundRect reads them in.
        float[] outerRadii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        float[] outerRadiiLeftFull = {cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        float[] outerRadiiNearRightFull = {cornerRadius, cornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius, cornerRadius, cornerRadius};
        Path clipPath = new Path();

        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, mPaintBg);

        // Width per percent times the value, for example a width of 300 and progress 40 gives a
        // bar 120 wide.
        float progress = (backgroundRect.width() / 100) * progressValue;

        Rect rect = canvas.getClipBounds();
        // Bar height follows the canvas clip bounds, while the background uses the view height.
        barRect.bottom = rect.bottom;
        barRect.right = progress;

        // Right corners stay square until the bar is (nearly) full
        if (progressValue <= 98) {
            drawPath(clipPath, canvas, outerRadiiLeftFull);
        } else if (progressValue == 99) {
            // At 99 the right corners use the 2dp radius; at 100 and above all four corners use
            // 5dp.
            drawPath(clipPath, canvas, outerRadiiNearRightFull);
        } else {
            drawPath(clipPath, canvas, outerRadii);
        }
    }

    /**
     * Each onDraw passes a new Path, so only the current bar rectangle is added and filled with
     * the progress paint.
     */
    private void drawPath(Path clipPath, Canvas canvas, float[] outerRadii) {
        clipPath.addRoundRect(barRect, outerRadii, Path.Direction.CW);
        canvas.drawPath(clipPath, mPaintProgress);
    }


    /**
     * Non-static inner class: each animation frame writes the enclosing view's progressValue and
     * redraws it.
     */
    public final class ProgressBarAnimation extends Animation {
        private final int from;
        private final int to;

        public ProgressBarAnimation(int from, int to) {

            this.from = from;
            this.to = to;
        }

        @Override
        public void applyTransformation(float interpolatedTime, @NotNull Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear blend from from to to, for example from 20 to 80 at time 0.5 gives 50; the
            // int cast truncates toward zero.
            float value = (float) from + (float) (to - from) * interpolatedTime;
            progressValue = (int) value;
            invalidate();
        }
    }

    public final void setProgress(int progress) {
        // Stored as given and used directly as the percentage in onDraw.
        progressValue = progress;
        invalidate();
    }


    /**
     * Returns the same rectangle that onDraw mutates, not a copy.
     */
    public final RectF getBarRect() {
        return barRect;
    }

    public final RectF getBackgroundRect() {
        return backgroundRect;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * onDraw resets cornerRadius to 5dp at the start of every draw, so this value lasts only until
     * the next redraw.
     */
    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
