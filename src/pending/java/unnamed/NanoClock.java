/*
 * Narrows di5 by redeclaring nowNanos, which returns a long, with the gc2 annotation.
 */
package unnamed;

public interface NanoClock
extends di5 {
    @Override
    @gc2
    long nowNanos();
}
