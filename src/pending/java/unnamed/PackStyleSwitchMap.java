/*
 * Table from each chain style's ordinal to a switch case number: SPREAD 1, SPREAD_INSIDE 2, PACKED
 * 3. Any slot left unset stays 0.
 */
package unnamed;

public abstract class PackStyleSwitchMap {
    public static final int[] $SwitchMap$unnamed$ChainStyle = new int[ChainStyle.values().length];

    static {
        // Each guard means a missing enum constant leaves its slot at 0 instead of failing class
        // initialization.
        try {
            $SwitchMap$unnamed$ChainStyle[ChainStyle.SPREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ChainStyle[ChainStyle.SPREAD_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ChainStyle[ChainStyle.PACKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
