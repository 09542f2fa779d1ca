/*
 * Maps TransportType ordinals to switch case numbers, SPP to 1 and GATT_LE to 2, leaving every
 * other ordinal at 0. Each write is guarded, so a missing constant leaves its slot at 0 instead of
 * failing class initialization.
 */
package unnamed;

public abstract class TransportTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TransportType = new int[TransportType.values().length];

    static {
        try {
            $SwitchMap$unnamed$TransportType[TransportType.SPP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TransportType[TransportType.GATT_LE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
