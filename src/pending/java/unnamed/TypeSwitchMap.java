/*
 * Fills a FieldJavaType switch table in which MESSAGE maps to 1 and ENUM maps to 2.
 */
package unnamed;

// Maps FieldJavaType ordinals to switch case indices.
public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FieldJavaType = new int[FieldJavaType.values().length];

    static {
        // Each NoSuchFieldError is swallowed so that one missing constant doesn't stop the rest,
        // and unset entries stay 0.
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.ENUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
