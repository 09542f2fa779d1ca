package unnamed;

/**
 * Maps TextFieldType and InputPhase ordinals to switch case numbers starting at 1, leaving 0 for
 * any constant not listed. Each assignment catches NoSuchFieldError, so a missing enum constant
 * leaves its slot 0 instead of failing class initialization.
 */
public abstract class EnumSwitchMaps4 {
    public static final int[] $SwitchMap$unnamed$TextFieldType;
    public static final int[] $SwitchMap$unnamed$InputPhase;

    static {
        int[] first = new int[TextFieldType.values().length];
        try {
            first[TextFieldType.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            first[TextFieldType.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextFieldType = first;
        int[] second = new int[InputPhase.values().length];
        try {
            second[InputPhase.Focused.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            second[InputPhase.UnfocusedEmpty.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            second[InputPhase.UnfocusedNotEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$InputPhase = second;
    }
}
