/*
 * Maps each Edge constant's ordinal to a case number, from 1 for LEFT to 6 for BOTTOM, so a switch
 * can branch on these numbers.
 */
package unnamed;

public abstract class EdgeSwitchMap {
    /**
     * The array is sized from Edge.values(), so unset slots hold 0. Each store sits in its own
     * try, so a constant missing at run time leaves only its own slot at 0.
     */
    public static final int[] $SwitchMap$unnamed$Edge = new int[Edge.values().length];

    static {
        try {
            $SwitchMap$unnamed$Edge[Edge.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Edge[Edge.START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Edge[Edge.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Edge[Edge.END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Edge[Edge.TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Edge[Edge.BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
