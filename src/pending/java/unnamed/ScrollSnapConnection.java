/*
 * Nested scroll hook that acts while scrollState.k() is away from zero. It passes part of the
 * available delta from source 1 along the chosen axis to scrollState.k.a and reports the returned
 * amount as consumed. Offsets and velocities travel as longs packed from two floats. Horizontal
 * reads the high half and any other orientation reads the low half.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScrollSnapConnection implements hr5 {
    public final z66 scrollState;
    public final o36 orientation;

    public ScrollSnapConnection(z66 scrollState, o36 orientation) {
        this.scrollState = scrollState;
        this.orientation = orientation;
    }

    @Override
    public final Object onPostFling_RZ2iAVY(long consumed, long available, sm1 continuation) {
        long velocity = this.orientation == o36.Vertical ? e79.a(available, 0.0F, 0.0F, 2) : e79.a(available, 0.0F, 0.0F, 1);
        return new e79(velocity);
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // With source 2, any non-zero remaining delta on the axis aborts by throwing
        // CancellationException; otherwise the method returns 0L, which is two zero floats.
        if(source == 2 && Float.intBitsToFloat((int)(this.orientation == o36.Horizontal ? available >> 32 : 4294967295L & available)) != 0) {
            throw new CancellationException("Scroll cancelled");
        }

        return 0L;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        if(source == 1 && Math.abs(this.scrollState.k()) > 1e-06 && Math.abs(Float.intBitsToFloat(((int)(this.orientation == o36.Horizontal ? available >> 32 : available & 0xFFFFFFFFL)))) > 0.0f) {
            float start = this.scrollState.k() * this.scrollState.n();
            float padding = this.scrollState.l().b + this.scrollState.l().c;
            float direction = -Math.signum(this.scrollState.k());
            float end = start + padding * direction;
            // The bounds must be ordered before coercing.
            if (this.scrollState.k() > 0.0F) {
                float swap = end;
                end = start;
                start = swap;
            }
            float offset = -ro5.o(Float.intBitsToFloat(((int)(this.orientation == o36.Horizontal ? available >> 32 : available & 0xFFFFFFFFL))), start, end);
            float consumedDelta = -this.scrollState.k.a(offset);
            // The cross axis keeps its available component unchanged, while the orientation axis
            // carries the negated amount that k.a returned.
            float x = this.orientation == o36.Horizontal ? consumedDelta : Float.intBitsToFloat(((int)(available >> 32)));
            float y = this.orientation == o36.Vertical ? consumedDelta : Float.intBitsToFloat(((int)(available & 0xFFFFFFFFL)));
            // Packs x into the high and y into the low 32 bits.
            return ((long)Float.floatToRawIntBits(x)) << 0x20 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
        }

        return 0L;
    }
}
