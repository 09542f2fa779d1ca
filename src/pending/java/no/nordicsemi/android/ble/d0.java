/*
 * Keeps two ints and a selector, and produces log text through one of three static
 * BleManagerHandler$4 methods, passing both ints in constructor order.
 */
package no.nordicsemi.android.ble;

public final class d0 implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final int b;
    public final int c;

    public d0(final int first, final int second, final int type) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final String log() {
        // Selector 0 uses e, 1 uses z, and any other value uses f0.
        switch (a) {
            case 0:
                return BleManagerHandler$4.e(b, c);
            case 1:
                return BleManagerHandler$4.z(b, c);
            default:
                return BleManagerHandler$4.f0(b, c);
        }
    }
}
