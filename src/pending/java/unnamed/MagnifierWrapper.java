/*
 * Shows the platform Magnifier held as the delegate, unpacking two float coordinates from each
 * long argument.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierWrapper extends ColorSelectCallback {
    @Override
    public final void showMagnifier(long sourceCenter, long magnifierCenter) {
        Magnifier magnifier = (Magnifier) this.delegate;
        float zoom = Float.NaN;
        if (!Float.isNaN(zoom)) {
            magnifier.setZoom(zoom);
        }

        // Place the magnifier explicitly unless its center is unspecified (a packed NaN pair).
        long centerBits = magnifierCenter & 9223372034707292159L;
        if (centerBits != 9205357640488583168L) {
            // Each long packs x in its high 32 bits and y in its low 32 bits as raw float bits; a
            // specified center uses the four-coordinate show.
            magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)), Float.intBitsToFloat((int) (magnifierCenter >> 32)), Float.intBitsToFloat((int) (magnifierCenter & 4294967295L)));
        } else {
            magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)));
        }
    }

    /**
     * Passes kind and delegate up unchanged; showMagnifier casts the delegate to Magnifier, so it
     * must be one.
     */
    public MagnifierWrapper(int kind, Object delegate) {
        super(kind, delegate);
    }
}
