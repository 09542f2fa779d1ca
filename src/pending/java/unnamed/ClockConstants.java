/*
 * Defines BASE as zero; the clock reading taken at class load is discarded.
 */
package unnamed;

public abstract class ClockConstants {
    public static final int BASE;

    static {
        BASE = 0;
        System.currentTimeMillis();
    }
}
