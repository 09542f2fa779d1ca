/*
 * Holds one int argument and a selector, and on each log() call passes the int to one of
 * twenty-three static message builders spread over BleManagerHandler, BleManagerHandler$2 and
 * BleManagerHandler$4. Nothing is computed at construction, so the text is whatever those methods
 * return when logging happens.
 */
package no.nordicsemi.android.ble;

public final class g implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final int b;

    public g(final int index, final int type) {
        this.a = type;
        // b is the only argument any branch receives; its meaning depends on the builder that is
        // selected.
        this.b = index;
    }

    @Override
    public final String log() {
        // Selectors 0 to 8 go to BleManagerHandler, 9 to BleManagerHandler$2, and 10 to 21 to
        // BleManagerHandler$4. Any value outside 0 to 21 goes to BleManagerHandler$4.g0. For
        // example, selector 15 calls BleManagerHandler$4.h(b).
        switch (a) {
            case 0:
                return BleManagerHandler.A(b);
            case 1:
                return BleManagerHandler.Q0(b);
            case 2:
                return BleManagerHandler.i(b);
            case 3:
                return BleManagerHandler.Z(b);
            case 4:
                return BleManagerHandler.D1(b);
            case 5:
                return BleManagerHandler.w0(b);
            case 6:
                return BleManagerHandler.J(b);
            case 7:
                return BleManagerHandler.u0(b);
            case 8:
                return BleManagerHandler.G(b);
            case 9:
                return BleManagerHandler$2.n(b);
            case 10:
                return BleManagerHandler$4.F(b);
            case 11:
                return BleManagerHandler$4.N(b);
            case 12:
                return BleManagerHandler$4.j(b);
            case 13:
                return BleManagerHandler$4.i(b);
            case 14:
                return BleManagerHandler$4.j0(b);
            case 15:
                return BleManagerHandler$4.h(b);
            case 16:
                return BleManagerHandler$4.S(b);
            case 17:
                return BleManagerHandler$4.a(b);
            case 18:
                return BleManagerHandler$4.Q(b);
            case 19:
                return BleManagerHandler$4.t(b);
            case 20:
                return BleManagerHandler$4.e0(b);
            case 21:
                return BleManagerHandler$4.U(b);
            default:
                return BleManagerHandler$4.g0(b);
        }
    }
}
