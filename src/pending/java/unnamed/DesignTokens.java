/*
 * Holds fixed theme constants: colours as ColorRole values, shapes as ShapeToken values, and sizes
 * and opacities as plain floats. Many fields are aliases of earlier ones, so one role can change
 * several tokens at once.
 */
package unnamed;

public abstract class DesignTokens {
    public static final ColorRole surfaceColor = ColorRole.Surface;
    public static final float fullOpacity = 1.0f;
    public static final ColorRole onSurfaceColor = ColorRole.OnSurface;
    /**
     * Disabled content, hover and focus all use 0.38. Pressed uses 0.12, and fullOpacity of 1.0 is
     * fully opaque.
     */
    public static final float disabledContentOpacity = 0.38f;
    public static final ColorRole disabledContentColor = onSurfaceColor;
    public static final float pressedOpacity = 0.12f;
    /**
     * The chain is pressedColor to disabledContentColor to onSurfaceColor, so pressedColor and
     * pressedContainerColor both resolve to OnSurface.
     */
    public static final ColorRole pressedColor = disabledContentColor;
    public static final float hoverOpacity = 0.38f;
    public static final ColorRole surfaceContainerHighestColor = ColorRole.SurfaceContainerHighest;
    public static final float focusOpacity = 0.38f;
    /**
     * containerColor, containerBackground and defaultContainerColor all resolve to
     * SurfaceContainerHighest. Each alias must stay below the field it copies, because Java
     * rejects a forward reference by simple name in a static initializer.
     */
    public static final ColorRole containerColor = surfaceContainerHighestColor;
    public static final ColorRole pressedContainerColor = pressedColor;
    public static final ShapeToken fullCornerShape = ShapeToken.CornerFull;
    public static final float dialogCornerRadius = 28.0f;
    public static final ColorRole onPrimaryColor = ColorRole.OnPrimary;
    public static final float iconSize = 24.0f;
    public static final ColorRole onPrimaryContainerColor = ColorRole.OnPrimaryContainer;
    public static final ColorRole primaryColor = ColorRole.Primary;
    public static final float largeSize = 40.0f;
    public static final float mediumSize = 32.0f;
    public static final float outlineWidth = 2.0f;
    public static final ShapeToken cornerShape = fullCornerShape;
    public static final float extraLargeSize = 52.0f;
    public static final ColorRole outlineColor = ColorRole.Outline;
    public static final ColorRole borderColor = outlineColor;
    public static final float defaultPadding = 16.0f;
    public static final ColorRole containerBackground = containerColor;
    public static final ColorRole defaultContainerColor = containerBackground;
}
