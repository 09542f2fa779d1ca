package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import com.dorlaren.R;
import com.dorlaren.utils.ColorUtilsKt;
import com.dorlaren.view.hue.ColorHueWheel.ThumbPosition;
import com.dorlaren.view.hue.HsvColor;

import android.graphics.ColorSpace;

import timber.log.Timber;
import org.jetbrains.annotations.Nullable;

/**
 * Circular hue/saturation picker drawn as three stacked discs: a sweep of hues, the same sweep
 * blended over itself, and a white radial fade towards the edge.
 */
public final class ColorWheelView extends View {
    public Function2 colorPointChangeListener;
    public int centerX;
    public int centerY;
    public int radius;
    public final Paint huePaint;
    public final Paint overlayPaint;
    public final Paint shadePaint;
    public final AttributeSet attrs;
    public int thumbWidth = (int)   35.0;
    public int thumbHeight = (int) 45.0;
    public final HsvColor colorModel = new HsvColor(0f, 0f, 1f);
    public final int stopCount = 46;

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.attrs = attrs;
        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        huePaint.setDither(true);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setDither(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            overlayPaint.setBlendMode(BlendMode.SOFT_LIGHT);
        } else {
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        }
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorHueWheel, 0, R.style.ColorHueWheelDefaultStyle);
        thumbWidth = array.getDimensionPixelSize(R.styleable.ColorHueWheel_cw_thumbWidth, 0);
        thumbHeight = array.getDimensionPixelSize(R.styleable.ColorHueWheel_cw_thumbHeight, 0);
        array.recycle();
    }

    public final void updateFromTouch(MotionEvent event) {
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        float distanceToCenter = (float) Math.hypot(x, y);
        float maxDistance = radius;
        if (distanceToCenter > maxDistance) {
            distanceToCenter = maxDistance;
        }
        // Clamping the distance to radius keeps the touch on the wheel; the point is rebuilt from
        // angle and clamped distance so outside touches map to the rim at the same angle.
        double theta = (float) Math.atan2(y, x);
        float eventX = (float) Math.cos(theta) * distanceToCenter + centerX;
        float eventY = (float) Math.sin(theta) * distanceToCenter + centerY;
        double deltaX = eventX - centerX;
        double deltaY = eventY - centerY;
        float angle = (float) Math.atan2(deltaY, deltaX);
        // The canvas is rotated 90 degrees in onDraw, so 90 is subtracted from the touch angle;
        // adding 360 before the modulo keeps hue in 0..360. Saturation is (distance/radius) cubed,
        // e.g. half way out gives 0.125.
        colorModel.set(
                (angle * 180.0F / 3.1415927F - 90.0F + 360.0F) % 360.0F,
                (float) Math.pow((float) Math.hypot(deltaX, deltaY) / radius, 3.0)
         );
    }

    public final ThumbPosition getColorPoint() {
        // Inverse of the cube in updateFromTouch: saturation 0.125 gives a cube root of 0.5, so
        // the thumb sits half way out.
        double radius = Math.pow(colorModel.hsv[1], 0.3333333333333333) * this.radius;
        float angle = colorModel.hsv[0] / 180.0F * 3.1415927F + 1.5707964F;
        // The thumb's x is its left edge (centred on the point) and its y is its top edge one
        // thumb height above the point, so the thumb's bottom centre marks the colour.
        double x = (float) Math.cos(angle) * radius + centerX - thumbWidth / 2;
        double baseY = (float) Math.sin(angle) * radius + this.centerY - this.thumbHeight;
        float offsetAngle = angle * 180.0F / 3.1415927F - 90.0F;
        float offsetRadius = (float) radius;
        getAdjustOffset(offsetAngle, offsetRadius);
        float y = (float) (getAdjustOffset(offsetAngle, offsetRadius) + baseY);
        return new ThumbPosition((float) x, y);
    }

    // Extra vertical offset of the thumb near the wheel's edge, depending on the quadrant.
    public final double getAdjustOffset(float angle, float radius) {
        int maxRadius = this.radius;
        if (radius < maxRadius - 50.0F) {
            return 0.0;
        } else {
            float edgeFactor = 1.0F - (maxRadius - radius) / 50.0F;
            Timber.d("getAdjustOffset " + radius + " " + (float) maxRadius);
            Timber.d("getAdjustOffset " + edgeFactor + " " + (this.radius - radius));
            double offset;
            // Only the 90..180 and 180..270 ranges give a non-zero offset, peaking at 13.5 px at
            // 180 before edgeFactor; angles outside 0..360 return 0.
            if (0.0F <= angle && angle <= 90.0F) {
                offset = (90.0F - angle) * 0.0;
            } else if (90.0F <= angle && angle <= 180.0F) {
                offset = (angle - 90.0F) * 0.15;
            } else if (180.0F <= angle && angle <= 270.0F) {
                offset = (270.0F - angle) * 0.15;
            } else if (270.0F <= angle && angle <= 360.0F) {
                offset = (angle - 270.0F) * 0.0;
            } else {
                return 0.0;
            }
            return offset * edgeFactor;
        }
    }

    public final boolean isWithinRadius(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Uses the same centre and radius as the drawn wheel, so points on the rim count as
        // inside.
        return Math.sqrt(dy * dy + dx * dx) <= radius;
    }

    public final void setRgb(int rgbInt) {
        // colorToHSV writes straight into the model's array; hue and saturation are then passed
        // back through setHueSaturation and the listener, if any, gets the new thumb position.
        Color.colorToHSV(rgbInt, colorModel.hsv);
        colorModel.set(colorModel.hsv[0], colorModel.hsv[1]);
        Function2 listener = colorPointChangeListener;
        if (listener != null) {
            listener.invoke(getColorPoint(), colorModel);
        }

    }

    public final int getRgb() {
        return Color.HSVToColor(colorModel.hsv);
    }

    @NotNull
    public final FrameLayout.LayoutParams getThumbLayoutParams() {
        return new FrameLayout.LayoutParams(thumbWidth, thumbHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Timber.d("testing " + "onDraw");
        // Rotating by 90 degrees about the centre moves the sweep's start from the right to the
        // bottom; updateFromTouch and getColorPoint both assume this rotation.
        canvas.rotate(90.0f, (float) centerX, (float) centerY);
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, overlayPaint);
        canvas.drawCircle(centerX, centerY, radius, shadePaint);

    }

    @Nullable
    public final Function2<ThumbPosition, HsvColor, Unit> getColorPointChangeListener() {
        return colorPointChangeListener;
    }

    public final void setColorPointChangeListener(@Nullable Function2<? super ThumbPosition, ? super HsvColor, Unit> listener) {
        this.colorPointChangeListener = listener;
    }

    @Nullable
    public final AttributeSet getAttrs() {
        return attrs;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Timber.d("testing " + "onMeasure");
        int measuredWidth = resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Timber.d("testing " + "onSizeChanged");
        int contentWidth = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
        int contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int paddingLeft = this.getPaddingStart();
        this.centerX = paddingLeft + contentWidth / 2;
        paddingLeft = this.getPaddingTop();
        this.centerY = paddingLeft + contentHeight / 2;
        // A view with no room for content gets radius 0 rather than a negative one.
        Integer value = Math.min(contentWidth, contentHeight) / 2;
        if (value <= 0) {
            value = null;
        }
        this.radius = value != null ? value : 0;
        // 46 stops give 45 steps; 360 / 45 is integer division giving 8, so hues run 0, 8, ... 360
        // and the sweep closes on the same red it starts with.
        long[] colors = new long[this.stopCount];
        float[] stops = new float[this.stopCount];
        float[] hsv = new float[]{0.0F, 1.0F, 1.0F};
        int lastIndex = this.stopCount - 1;
        if (lastIndex >= 0) {
            int idx = 0;
            while(true) {
                float curH = 360 / lastIndex * idx;
                float stop = (float)idx / (float)lastIndex;
                hsv[0] = curH;
                Timber.d("colors curH " + curH + " stops " + stop);
                colors[idx] = Color.convert( Color.HSVToColor(hsv) ,ColorSpace.get(ColorSpace.Named.SRGB));
                stops[idx] = stop;
                if (idx == lastIndex) {
                    break;
                }

                ++idx;
            }
        }

        Object gradient;
        // Below API 29, HueColors' int colours are used because SweepGradient with long colours is
        // API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gradient = new SweepGradient(centerX, centerY, colors, stops);
        } else {
            float cx = (float) centerX;
            float cy = (float) centerY;
            int[] fallbackColors = ColorUtilsKt.HUE_COLORS_INT;
            float[] fallbackStops = ColorUtilsKt.HUE_COLORS_STOP;
            gradient = new SweepGradient(cx, cy, fallbackColors, fallbackStops);
        }

        Paint paint =  huePaint;
        if (paint != null) {
            paint.setShader((Shader)gradient);
        }

        paint = overlayPaint;
        if (paint != null) {
            paint.setShader((Shader)gradient);
        }

        if (radius < 2) {
            shadePaint.setShader(null);
            return;
        }
        // White layer that fades out from the center towards the edge.
        int[] shadeColors = new int[radius];
        int i=0;
        int length = radius;
        while (i < length) {
            float factor =(255.0F) / radius *  i /  255.0F;
            double temp = (double) factor * Math.PI / 2.0;
            double alpha =  Math.cos(temp) * 255.0;
            Timber.d("alpha " + alpha+" "+ radius);
            shadeColors[i]=Color.argb((int) alpha,255,255,255);
            i=i+1;
        }

        gradient = new RadialGradient(
                (float) centerX, (float) centerY, (float) radius
                ,shadeColors, (float[])null, Shader.TileMode.CLAMP
        );
        Paint shade = shadePaint;
        if (shade != null) {
            final Shader shader = (Shader)gradient;
            shade.setShader(shader);
        }

    }
}
