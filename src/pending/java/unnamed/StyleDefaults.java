/*
 * Gathers a default node mode, a curve, an alignment and four spec variants as static constants,
 * alongside a single shared instance.
 */
package unnamed;

public final class StyleDefaults {
    public static final StyleDefaults INSTANCE = new StyleDefaults();
    public static final ComposeNodeFactory DEFAULT_MODE = ComposeNodeFactory.DEFAULT;
    public static final CurveStyle DEFAULT_CURVE = CurveStyle.DEFAULT;
    public static final Defaults DEFAULT_SPEC = Defaults.SPEC;
    public static final Defaults DEFAULT_SPEC_FAST = Defaults.SPEC_FAST;
    public static final Defaults DEFAULT_SPEC_SLOW = Defaults.SPEC_SLOW;
    public static final Defaults DEFAULT_SPEC_ZERO = Defaults.SPEC_ZERO;
    public static final AlignmentStyle DEFAULT_ALIGNMENT = AlignmentStyle.DEFAULT;
}
