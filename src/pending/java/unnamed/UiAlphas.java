package unnamed;

public abstract class UiAlphas {
    public static final float disabledAlpha;

    static {
        // Referenced for its class initialization only.
        ColorRole background = ColorRole.Background;
        // Content drawn with this alpha shows at 38 percent opacity.
        disabledAlpha = 0.38F;
    }
}
