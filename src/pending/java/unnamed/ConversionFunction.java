/*
 * Acts as one Kotlin Function1 whose behaviour is picked by kind. Kinds 0 to 5 convert between
 * packed-long values and point or rectangle objects. Kinds 6, 8 and 9 read a field out of their
 * argument, and kind 7 builds a text view from a Context. Kind 10 and the default branch only
 * null-check the argument.
 */
package unnamed;

import android.content.Context;

import com.daltanor.audio.ui.product.webview.WebViewScreenKt;

import kotlin.jvm.functions.Function1;

public final class ConversionFunction implements Function1 {

    /**
     * Selects the branch of invoke; any value outside 0 to 10 falls to the default branch.
     */
    public final int kind;

    public ConversionFunction(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object value) {
        // Each branch casts the argument to the type it expects, so passing the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                LongValue longValue = (LongValue) value;
                long j = longValue.value;
                // The high 32 bits become x and the low 32 bits y; for example 0x0000000300000005
                // yields (3, 5).
                return new FloatPoint((int) (j >> 32), (int) (j & 4294967295L));
            }
            case 1: {
                FloatPoint floatPoint = (FloatPoint) value;
                int round = Math.round(floatPoint.x);
                long j2 = round;
                long round2 = Math.round(floatPoint.y);
                // x is shifted into the high half and y is masked to its low 32 bits, so a
                // negative y does not fill the high half with ones; x=2.6, y=-1.2 round to 3 and
                // -1 and pack as 0x00000003FFFFFFFF.
                return new LongValue((j2 << 32) | (round2 & 4294967295L));
            }
            case 2: {
                IntPoint intPoint = (IntPoint) value;
                long j3 = intPoint.value;
                // Same unpacking as kind 0, applied to the IntPoint's long.
                return new FloatPoint((int) (j3 >> 32), (int) (j3 & 4294967295L));
            }
            case 3: {
                FloatPoint floatPoint2 = (FloatPoint) value;
                int round3 = Math.round(floatPoint2.x);
                // Negative rounded coordinates are clamped to 0 before packing, so (-0.7, 4.4)
                // rounds to (-1, 4) and becomes (0, 4).
                if (round3 < 0) {
                    round3 = 0;
                }
                int round4 = Math.round(floatPoint2.y);
                if (round4 < 0) {
                    round4 = 0;
                }
                return new IntPoint(((long) round3 << 32) | (round4 & 4294967295L));
            }
            case 4: {
                RectValue rectValue = (RectValue) value;
                // Copies the four edges unchanged; kind 5 is the reverse copy.
                return new FloatRect(rectValue.left, rectValue.top, rectValue.right, rectValue.bottom);
            }
            case 5: {
                FloatRect floatRect = (FloatRect) value;
                return new RectValue(floatRect.left, floatRect.top, floatRect.right, floatRect.bottom);
            }
            case 6:
                return ((ValueHolder) value).value;
            case 7:
                return WebViewScreenKt.createTextView((Context) value);
            case 8:
                return ((Metrics) value).first;
            case 9:
                return ((Metrics) value).second;
            case 10: {
                ThemeHolder themeHolder = (ThemeHolder) value;
                // getClass throws NullPointerException on null, so a null argument fails here
                // instead of being returned.
                themeHolder.getClass();
                return themeHolder;
            }
            default: {
                ((FlagHolder) value).getClass();
                // The argument is only null-checked; the result is always a boxed true.
                return true;
            }
        }
    }
}
