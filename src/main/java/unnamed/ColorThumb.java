/*
 * Draws a pin-shaped colour indicator: a filled path with a pointed bottom and a round top, an
 * optional outline, and optionally a letter A–Z in its head. When muted, it draws a drawable in
 * place of all of that. The path is rebuilt from the view size on every onDraw and rewound
 * afterwards, so it holds no shape between frames. setIndicatorColor sets the fill and picks white
 * or black for the text and outline from the fill's luminance. setAnimUp changes the matrix that
 * onDraw applies only to the letter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.jetbrains.annotations.Nullable;

import com.dorlaren.R;

import timber.log.Timber;

public final class ColorThumb extends View {

    /**
     * Transform concatenated onto the canvas just before the letter is drawn, so the pin itself is
     * never transformed by it. It starts as identity.
     */
    public final Matrix matrix = new Matrix();
    public boolean showLetter;
    public int letterIndex;
    public boolean thumbIsMuted;
    public boolean animUp;
    public boolean hasStroke;
    public float offsetY;
    /**
     * Used both as the outline thickness and as the horizontal inset of the pin's sides, so the
     * 8-pixel stroke stays inside the view.
     */
    public final float strokeWidth = 8f;
    public final Drawable mutedDrawable;
    public final Path path = new Path();
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void setAnimUp(boolean isAnimUp) {
        Timber.d(" setScale lastAnimIsUp " + this.animUp + " isAnimUp " + isAnimUp);
        // Only a change of direction does anything; repeated calls with the same value leave the
        // matrix untouched.
        if (this.animUp == isAnimUp) {
            return;
        }
        // Each change composes a translate by (1, 20) and a 1.35 scale about the view centre onto
        // the current matrix, then inverts the result, so successive toggles build on the previous
        // matrix instead of starting from identity. With no letter shown, only the flag changes.
        if (this.showLetter) {
            matrix.postTranslate(1.0F, 20.0F);
            this.matrix.postScale(1.35F, 1.35F, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
            this.matrix.invert(this.matrix);
            // postInvalidate queues the redraw, so this call is not limited to the UI thread.
            this.postInvalidate();
        }

        this.animUp = isAnimUp;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (!this.thumbIsMuted) {
            float width = (float)this.getWidth();
            float height = (float)this.getHeight();
            float thumbXCentre = width / 2.0F;
            float thumbYCentre = height / 2.0F;
            // Lifts the whole pin 5 pixels off the bottom edge, and this offset is applied to
            // every point of the path below.
            this.offsetY = 5.0F;
             // Traced for a 100 x 120 view: the tip is at (50, 115) and the left curve rises to
             // (8, 55) with control point (8, 85). The arc spans the oval from x 8 to 92 and y
             // about 11.5 to 98.5, sweeping 180 degrees from the left over the top. The right
             // curve then returns from (92, 55) to the tip.
             this.path.moveTo(thumbXCentre, height - this.offsetY);
            this.path.quadTo(this.strokeWidth, thumbYCentre / 2.0F + (thumbYCentre - this.offsetY), this.strokeWidth, thumbYCentre - this.offsetY);
            this.path.addArc(this.strokeWidth, thumbYCentre - this.offsetY - width / 2.3F, width - this.strokeWidth, thumbYCentre - this.offsetY + width / 2.3F, 180.0F, 180.0F);
            this.path.quadTo(width - this.strokeWidth, thumbYCentre / 2.0F + (thumbYCentre - this.offsetY), thumbXCentre, height - this.offsetY);
            canvas.drawPath(this.path, this.indicatorPaint);
            // The outline reuses the same path after the fill, so it is painted on top of the
            // fill's edge.
            if (this.hasStroke) {
                canvas.drawPath(this.path, this.strokePaint);
            }

            if (this.showLetter) {
                // Concatenating after the pin is drawn means the matrix affects only the letter;
                // canvas.restore at the end drops it before the next frame.
                canvas.concat(this.matrix);
                // letterIndex 1..26 is shown as 'A'..'Z'
                @Nullable String thumbText;
                // The letter is char 64 plus the index: letterIndex 3 gives 67, which is 'C'. A
                // value of 0, a negative value or anything above 26 draws no letter.
                if (1 <= this.letterIndex && this.letterIndex < 27) {
                    thumbText = String.valueOf((char) (this.letterIndex + 64));
                } else {
                    thumbText = null;
                }
                if (thumbText != null) {
                    // With centred alignment, x is the pin's centre. Adding a quarter of the text
                    // size to the vertical centre pushes the baseline below the middle, so the
                    // glyph's body sits near the centre.
                    canvas.drawText(thumbText, thumbXCentre, this.textPaint.getTextSize() / 4.0F + thumbYCentre, this.textPaint);
                }
            }

            // Needed because every draw appends to the same path object; without the rewind the
            // shapes of earlier frames would accumulate.
            this.path.rewind();
        } else {
            if (mutedDrawable != null) {
                // The drawable is stretched 12 pixels past each side and 20 past the bottom, so it
                // extends beyond the view's own bounds.
                mutedDrawable.setBounds(-12, 0, this.getWidth() + 12, this.getHeight() + 20);
                mutedDrawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final boolean getHasStroke() { return hasStroke;}

    public final void setHasStroke(boolean hasStroke) {this.hasStroke = hasStroke;}


    public final boolean getThumbIsMuted() {
        return thumbIsMuted;
    }

    public final void setThumbIsMuted(boolean isMuted) {
        this.thumbIsMuted = isMuted;
        // Only switching to muted requests a redraw; clearing the flag waits for some other
        // invalidation.
        if (this.thumbIsMuted) {
            this.invalidate();
        }

    }

    @Nullable
    public final Integer getIndicatorColor() {
        Paint it = this.indicatorPaint;
        if (it != null) {
            return it.getColor();
        }
        return null;
    }

    public final void setIndicatorColor(@Nullable Integer color) {
        indicatorPaint.setColor(color.intValue());
        double luminance = androidx.core.graphics.ColorUtils.calculateLuminance(color);
        // Luminance runs from 0 to 1, and Color.RED gives about 0.21, so a red fill gets white
        // text and outline. Only fills brighter than 0.8, such as near-white, get black.
        if (luminance <= 0.8f){
            textPaint.setColor(Color.WHITE);
            strokePaint.setColor(Color.WHITE);
        }else{
            textPaint.setColor(Color.BLACK);
            strokePaint.setColor(Color.BLACK);
        }
        this.invalidate();
    }

    @Nullable
    public final Integer getStrokeColor() {
        Paint it = this.strokePaint;
        if (it != null) {
            return it.getColor();
        }
        return null;

    }

    public final void setStrokeColor(@Nullable Integer color) {
        // The outline colour is taken from the current indicator colour's luminance with the same
        // 0.8 threshold as setIndicatorColor, and a null indicator colour counts as 0. Without a
        // stroke the outline becomes transparent.
        if (this.hasStroke) {
            Integer indicatorColor = getIndicatorColor();
            if (androidx.core.graphics.ColorUtils.calculateLuminance(indicatorColor != null ? indicatorColor.intValue() : 0) <= 0.8f){
                strokePaint.setColor(Color.WHITE);
            }else{
                strokePaint.setColor(Color.BLACK);
            }

        } else {
            strokePaint.setColor(Color.TRANSPARENT);
        }

        this.invalidate();
    }

    public ColorThumb(Context context) {
        super(context, null);
        mutedDrawable = context.getDrawable(R.drawable.ck_ic_mute_round);

        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeWidth(this.strokeWidth);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setDither(true);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.RED);
        // Gives the filled pin a shadow blurred by 10 pixels and offset 10 pixels downward.
        indicatorPaint.setShadowLayer(10.0F,0.0F,10.0F,Color.parseColor("#4d000000"));
        indicatorPaint.setAlpha(255);
        new RectF();
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.parseColor("#00000000"));
        shadowPaint.setShadowLayer(1.0F, 0.0F, 2.0F, Color.parseColor("#4d000000"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(this.strokeWidth);
        // The outline starts transparent, so it stays invisible until a colour setter assigns
        // white or black.
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setAlpha(255);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        // getDimension returns the resource already converted to pixels, which is the unit Paint
        // expects.
        textPaint.setTextSize(getResources().getDimension(R.dimen._18sp));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

}
