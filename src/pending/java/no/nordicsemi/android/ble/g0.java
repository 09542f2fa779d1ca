/*
 * A log entry that holds only a selector: log() calls one of six BleManagerHandler$4 message
 * methods that take no arguments.
 */
package no.nordicsemi.android.ble;

public final class g0 implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;

    public g0(final int type) {
        this.a = type;
    }

    @Override
    public final String log() {
        // Selectors 0 to 4 each have a branch; any other value, such as 5 or -1, uses E.
        switch (a) {
            case 0:
                return BleManagerHandler$4.W();
            case 1:
                return BleManagerHandler$4.o();
            case 2:
                return BleManagerHandler$4.k0();
            case 3:
                return BleManagerHandler$4.y();
            case 4:
                return BleManagerHandler$4.Y();
            default:
                return BleManagerHandler$4.E();
        }
    }
}
