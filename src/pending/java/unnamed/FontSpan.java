/*
 * Text span that applies one value on both measure and draw. Kind 0 sets font feature settings
 * from a String value, and any other kind sets a Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final Object value;
    public final int kind;

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        int n = this.kind;
        Object value = this.value;
        switch (n) {
            default: {
                textPaint.setTypeface((Typeface)value);
                break;
            }
            case 0: {
                textPaint.setFontFeatureSettings((String)value);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int n = this.kind;
        Object object = this.value;
        switch (n) {
            default: {
                textPaint.setTypeface((Typeface)object);
                break;
            }
            case 0: {
                textPaint.setFontFeatureSettings((String)object);
            }
        }
    }

    /**
     * The value must match kind, a String for 0 and a Typeface otherwise, or the cast in both
     * update methods fails.
     */
    public FontSpan(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }
}
