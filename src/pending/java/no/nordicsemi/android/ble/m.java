/*
 * Keeps three ints and builds a log message from them in constructor order: BleManagerHandler.e1
 * for selector 0, BleManagerHandler$4.c0 for 1, and BleManagerHandler$4.p for any other value.
 */
package no.nordicsemi.android.ble;

public final class m implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public m(final int first, final int second, final int third, final int type) {
        this.a = type;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final String log() {
        switch (a) {
            case 0:
                return BleManagerHandler.e1(b, c, d);
            case 1:
                return BleManagerHandler$4.c0(b, c, d);
            default:
                return BleManagerHandler$4.p(b, c, d);
        }
    }
}
