/*
 * Sets the hover pointer icon on the view behind the pointer icon target, which it reads from a
 * composition local. A null icon becomes the default icon. When no target is provided, nothing
 * happens. accepts gives false for 3 and 4 and true for every other value.
 */
package unnamed;

public final class PointerHoverIconModifier extends PointerHoverIconNodeBase {
    @Override
    public final Object getInspectorName() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    @Override
    public final boolean accepts(int i) {
        return (i == 3 || i == 4) ? false : true;
    }

    @Override
    public final void applyPointerIcon(HoverPointerIcon icon) {
        PointerIconTarget pointerIconTarget = (PointerIconTarget) CompositionLocalReader.readLocal(this, LocalKeys.pointerIconTarget);
        if (pointerIconTarget != null) {
            // The cast expects a ViewPointerIconTarget, because the icon is applied to its view;
            // any other target type throws ClassCastException.
            ViewPointerIconTarget viewTarget = (ViewPointerIconTarget) pointerIconTarget;
            if (icon == null) {
                HoverPointerIcon.Companion.getClass();
                icon = IconDefaults.defaultIcon;
            }
            PointerIconHelper.INSTANCE.setPointerIcon(viewTarget.view, icon);
        }
    }

    public PointerHoverIconModifier(HoverIconSource source, HoverIconOptions options) {
        super(source, options);
    }
}
