/*
 * Holds lookup tables that map MaskMode and LayerType ordinals to small case numbers starting at
 * 1. The static initializer fills them once, so a switch over either enum can index an int array.
 * Each array is sized to its enum's value count. Any slot not assigned stays 0.
 */
package unnamed;

public abstract class SwitchMaps
{
    public static final int[] $SwitchMap$unnamed$MaskMode = new int[MaskMode.values().length];
    public static final int[] $SwitchMap$unnamed$LayerType;
    
    static {
        try {
            // Each assignment sits in its own try block. If a constant is missing at run time and
            // raises NoSuchFieldError, only its slot stays 0 and the remaining slots are still
            // filled.
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The LayerType table is sized from LayerType.values() and filled with 1 for SHAPE through
        // 7 for UNKNOWN.
        $SwitchMap$unnamed$LayerType = new int[LayerType.values().length];
        try {
            $SwitchMap$unnamed$LayerType[LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
