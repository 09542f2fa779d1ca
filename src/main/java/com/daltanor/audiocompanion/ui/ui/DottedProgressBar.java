/*
 * Custom view that draws a ring of equal dots around its centre and spins the whole view
 * endlessly, acting as an indeterminate progress spinner. The constructor reads dot count, colour,
 * dot radius and ring radius from the DottedProgressbar XML attributes. onDraw moves the origin to
 * the view centre, and createDotInCircle places the dots relative to it. startRotation runs a view
 * animation pivoted on that same centre. Rotation starts when the view is attached to a window,
 * and it is restarted or cleared on every setVisibility call.
 */
package com.daltanor.audiocompanion.ui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.daltanor.audiocompanion.R;


public final class DottedProgressBar extends View {
    private int dotColor;
    private int dotCount;
    private int dotRadius;
    private final Paint progressPaint;
    private int radius;

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotRadius = 10;
        this.dotCount = 7;
        this.dotColor = Color.GREEN;
        this.radius = 50;
        this.progressPaint = new Paint();
        // XML values override the defaults above. dot_color falls back to 0 (fully transparent),
        // and dot_size falls back to 10 pixels rather than the 50 set earlier.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DottedProgressbar);
        this.dotCount = attributes.getInt(R.styleable.DottedProgressbar_dot_count, this.dotCount);
        this.dotColor = attributes.getInt(R.styleable.DottedProgressbar_dot_color, 0);
        this.dotRadius = attributes.getDimensionPixelSize(R.styleable.DottedProgressbar_dot_radius, this.dotRadius);
        this.radius = attributes.getDimensionPixelSize(R.styleable.DottedProgressbar_dot_size, 10);
        attributes.recycle();
        this.progressPaint.setAntiAlias(true);
    }

    private final void createDotInCircle(Canvas canvas, Paint paint) {
        int count = this.dotCount;
        // This is integer division. With 7 dots the step is 51 degrees, so the dots sit at 0 to
        // 306 degrees and leave a 54-degree gap before the first. A count of 0 throws
        // ArithmeticException, and a negative count draws nothing.
        int stepDegrees = 360 / count;
        for (int dot = 0; dot < count; dot++) {
            // angle of this dot, degrees to radians
            double angle = (stepDegrees * dot) * 0.017453292519943295d;
            canvas.drawCircle((float) (Math.cos(angle) * this.radius), (float) (Math.sin(angle) * this.radius), this.dotRadius, paint);
        }
    }

    private final void startRotation() {
        clearAnimation();
        // The pivot at half the width and half the height matches the origin used in onDraw, so
        // the ring turns in place. Linear interpolation keeps each 1.8 s turn at a constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1800L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        startAnimation(rotateAnimation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses integer halves; every dot position from createDotInCircle is an offset from this
        // point.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        this.progressPaint.setColor(this.dotColor);
        createDotInCircle(canvas, this.progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setDotColor(int color) {
        this.dotColor = color;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hidden state stops the spinning animation.
        if (visibility == View.VISIBLE) {
            startRotation();
        } else {
            clearAnimation();
        }
    }
}
