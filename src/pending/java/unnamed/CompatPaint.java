/*
 * A Paint subclass whose mode field picks its behavior: in mode 0, text locale changes are dropped
 * and alpha is clamped before use; any other mode passes both calls straight to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public final int mode;

    public CompatPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    /**
     * The no-argument constructor uses mode 0.
     */
    public CompatPaint() {
        this.mode = 0;
    }

    /**
     * Creates an anti-aliased paint (flag 1 is Paint.ANTI_ALIAS_FLAG) in mode 0 that draws with
     * the given Porter-Duff blend mode.
     */
    public CompatPaint(PorterDuff.Mode porterDuffMode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

    private final void ignoreLocales(LocaleList locales) {}

    @Override
    public void setTextLocales(LocaleList locales) {
        switch (this.mode) {
            case 0:
                return;
            default:
                super.setTextLocales(locales);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    // Below API 30 the clamped alpha is written into the color's top byte and the
                    // RGB bits are kept, so a clamped alpha of 128 on 0xFF112233 gives 0x80112233.
                    setColor(MathUtils3.clampAlpha(alpha) << 24 | color & 0xffffff);
                } else {
                    super.setAlpha(MathUtils3.clampAlpha(alpha));
                }
                break;
            default:
                super.setAlpha(alpha);
                break;
        }
    }
}
