/*
 * Builds three static int tables that turn an enum constant's ordinal into a fixed case number
 * from 1 upward, for StrokeLineJoin, StrokeLineCap and AspectRatioAlignment. A switch that indexes
 * a table by ordinal keeps branching correctly even if the enum's declaration order changes. Each
 * table has one slot per constant and is filled once during class initialization. Any slot that is
 * not assigned stays 0.
 */
package unnamed;

// Maps enum ordinals to switch indices
public abstract class EnumOrdinalMaps {
    /**
     * Field initializers and the static block run in textual order, so this array exists before
     * the block below writes into it.
     */
    public static final int[] $SwitchMap$unnamed$StrokeLineJoin = new int[StrokeLineJoin.values().length];
    public static final int[] $SwitchMap$unnamed$StrokeLineCap;
    public static final int[] $SwitchMap$unnamed$AspectRatioAlignment;

    static {
        try {
            // Each write sits in its own try, so a constant missing at run time throws
            // NoSuchFieldError, leaves its slot 0 and does not abort class initialization or the
            // later writes.
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Miter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // StrokeLineJoin.Round maps to 2 in this table, and StrokeLineCap.Round maps to 2 in
            // its own table. The two names are separate constants with separate ordinals.
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Bevel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Allocated just before it is filled. Its size comes from StrokeLineCap.values().length,
        // not from the join table.
        $SwitchMap$unnamed$StrokeLineCap = new int[StrokeLineCap.values().length];
        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Butt.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Square.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Eight constants get numbers 1 to 8 in the order written here, which need not match
        // declaration order. Any AspectRatioAlignment constant not listed keeps 0.
        $SwitchMap$unnamed$AspectRatioAlignment = new int[AspectRatioAlignment.values().length];
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMidYMin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMidYMid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMidYMax.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMaxYMin.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMaxYMid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMaxYMax.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMinYMid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AspectRatioAlignment[AspectRatioAlignment.xMinYMax.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
