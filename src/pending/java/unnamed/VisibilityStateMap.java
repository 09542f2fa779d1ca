/*
 * Builds, once at class load, a table from the overflow type enum's ordinals to switch case
 * numbers 1 to 4; any slot not set stays 0.
 */
package unnamed;

public abstract class VisibilityStateMap {
    // Maps FlowOverflowType ordinals to switch indices.
    public static final int[] overflowTypeMap;

    static {
        int[] map = new int[FlowOverflowType.values().length];
        // NoSuchFieldError is caught so a constant missing from the enum at run time just leaves
        // its slot at 0 instead of failing class loading.
        try {
            map[FlowOverflowType.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[FlowOverflowType.Clip.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[FlowOverflowType.ExpandIndicator.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[FlowOverflowType.ExpandOrCollapseIndicator.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        overflowTypeMap = map;
    }
}
