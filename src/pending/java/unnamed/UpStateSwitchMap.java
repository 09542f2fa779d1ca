/*
 * Maps ToggleState ordinals to case numbers: On 1, Indeterminate 2, Off 3, and 0 for anything
 * else.
 */
package unnamed;

public abstract class UpStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ToggleState;

    static {
        int[] map = new int[ToggleState.values().length];
        try {
            map[ToggleState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ToggleState.Indeterminate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ToggleState.Off.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry is filled.
        $SwitchMap$unnamed$ToggleState = map;
    }
}
