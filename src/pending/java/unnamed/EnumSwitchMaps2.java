/*
 * Builds lookup tables that translate the ordinals of four enums into small case numbers so a
 * switch can branch on a stable int. The four enums are layout orientation, layout direction,
 * traversal direction and reorder mode. Each table is sized to its enum's constant count at run
 * time, and any constant not listed keeps the value 0.
 */
package unnamed;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$LayoutOrientation;
    public static final int[] $SwitchMap$unnamed$LayoutDirection2;
    public static final int[] $SwitchMap$unnamed$TraversalDirection;
    public static final int[] $SwitchMap$unnamed$ReorderMode;

    static {
        int[] orientations = new int[LayoutOrientation.values().length];

        // Each entry is guarded against NoSuchFieldError, so a constant absent at run time leaves
        // its slot at 0 instead of failing class initialisation. For example, Vertical maps to 1
        // and Horizontal to 2.
        try {
            orientations[LayoutOrientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            orientations[LayoutOrientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        $SwitchMap$unnamed$LayoutOrientation = orientations;

        int[] directions = new int[LayoutDirection2.values().length];

        try {
            directions[LayoutDirection2.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            directions[LayoutDirection2.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        $SwitchMap$unnamed$LayoutDirection2 = directions;

        int[] traversals = new int[TraversalDirection.values().length];

        try {
            traversals[TraversalDirection.FORWARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            traversals[TraversalDirection.BACKWARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        $SwitchMap$unnamed$TraversalDirection = traversals;

        int[] modes = new int[ReorderMode.values().length];

        try {
            modes[ReorderMode.SWAP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            modes[ReorderMode.INSERT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        $SwitchMap$unnamed$ReorderMode = modes;
    }
}
