/*
 * Holds dimension constants as aa7 values built by ba7.a from the number in each name, plus
 * dimenZero, an xc2 of 0.
 */
package unnamed;

public abstract class DimensionTokens {
    public static final aa7 dimen48 = ba7.a(48.0f);
    public static final aa7 dimen28 = ba7.a(28.0f);
    public static final aa7 dimen32 = ba7.a(32.0f);
    public static final aa7 dimen4 = ba7.a(4.0f);
    public static final aa7 dimen16 = ba7.a(16.0f);
    public static final aa7 dimen20 = ba7.a(20.0f);
    public static final aa7 dimen12 = ba7.a(12.0f);
    public static final aa7 dimen8 = ba7.a(8.0f);

    public static final xc2 dimenZero;

    static {
        new xc2(48.0f);
        new xc2(28.0f);
        new xc2(32.0f);
        new xc2(4.0f);
        new xc2(16.0f);
        new xc2(20.0f);
        new xc2(12.0f);
        dimenZero = new xc2(0.0f);
        new xc2(8.0f);
    }
}
