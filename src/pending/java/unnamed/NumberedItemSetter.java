/*
 * Sets insets on the platform builder after converting both the inset type and the inset values to
 * their platform forms.
 */
package unnamed;

public class NumberedItemSetter extends InsetsBuilderBase {
    public NumberedItemSetter(InsetsSnapshot owner) {
        super(owner);
    }

    public NumberedItemSetter() {}

    @Override
    public void setInsets(int type, InsetValues insets) {
        InsetsBuilderCompat.setInsets(platformBuilder, InsetTypes.toPlatformType(type), insets.toPlatformInsets());
    }
}
