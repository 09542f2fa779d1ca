/*
 * Holds a byte array and builds a log message from it through BleManagerHandler.E for selector 0,
 * or through K0 for every other selector.
 */
package no.nordicsemi.android.ble;

public final class h implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final byte[] b;

    public h(final byte[] bytes, final int type) {
        this.a = type;
        this.b = bytes;
    }

    @Override
    public final String log() {
        switch (a) {
            case 0:
                return BleManagerHandler.E(b);
            default:
                return BleManagerHandler.K0(b);
        }
    }
}
