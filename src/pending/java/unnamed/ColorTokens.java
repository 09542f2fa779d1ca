/*
 * Static colour-role and alpha constants, several filled in by the static block when the class
 * loads.
 */
package unnamed;

public abstract class ColorTokens {
    public static final ColorRole primaryRole;
    public static final float pressedAlpha;
    public static final ColorRole onSurfaceRole = ColorRole.OnSurface;
    public static final ColorRole disabledRole;
    public static final float disabledContentAlpha;
    public static final ColorRole onPrimaryRole = ColorRole.OnPrimary;
    public static final ColorRole activeRole;
    public static final ColorRole activeContentRole;
    public static final ColorRole containerRole;
    public static final ColorRole variantRole;

    static {
        ColorRole colorRole1 = ColorRole.Primary;
        primaryRole = colorRole1;
        // Two alphas sit beside the roles: 0.1 for pressed and 0.38 for disabled content.
        pressedAlpha = 0.1f;
        disabledRole = ColorRole.OnSurface;
        disabledContentAlpha = 0.38f;
        ColorRole colorRole3 = ColorRole.OnPrimary;
        // Active roles reuse Primary and OnPrimary, the same values as primaryRole and
        // onPrimaryRole.
        activeRole = colorRole1;
        activeContentRole = colorRole3;
        containerRole = ColorRole.SurfaceContainer;
        variantRole = ColorRole.OnSurfaceVariant;
    }
}
