/*
 * Gives each GattOperation constant a fixed case number from 1 to 11, indexed by the constant's
 * ordinal, so a switch over these numbers can pick the matching GATT step. The table is filled
 * once, when the class loads. If a constant the table names is missing from GattOperation, the
 * lookup throws NoSuchFieldError; that error is swallowed and the slot stays 0, which no case
 * number uses.
 */
package unnamed;

public abstract class BleCommandSwitchMap {
    /**
     * Sized by GattOperation.values(), so every ordinal has a slot; slots not set below keep the
     * default 0.
     */
    public static final int[] $SwitchMap$unnamed$GattOperation = new int[GattOperation.values().length];

    static {
        // Each entry has its own try, so one missing constant does not stop the remaining entries
        // from being filled.
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.CONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.INITIALIZE_TXRX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.DISCONNECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.DISCOVER_SERVICES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.SET_MTU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.SET_CONNECTION_PRIORITY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.SET_NOTIFICATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.WRITE_CHARACTERISTIC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.READ_CHARACTERISTIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.WRITE_DESCRIPTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GattOperation[GattOperation.READ_REMOTE_RSSI.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
