/*
 * Fixed snackbar style tokens: an inverse-surface container with an inverse-on-surface action
 * label, extra-small corners, and small body text for supporting text.
 */
package unnamed;

public abstract class SnackbarTokenSet {
   public static final ColorRole ActionLabelColor = ColorRole.InverseOnSurface;
   public static final ColorRole ContainerColor = ColorRole.InverseSurface;
   public static final CornerSizeToken ContainerShape = CornerSizeToken.CornerExtraSmall;
   public static final TypographyToken SupportingTextFont = TypographyToken.BodySmall;
}
