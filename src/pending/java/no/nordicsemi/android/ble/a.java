/*
 * Wraps one int selector as a BleManagerHandler.Loggable, so the message text comes from a static
 * BleManagerHandler method only when log() is called, not when the object is built. The selector
 * is fixed at construction and read on every call. No other state is held, so repeated log() calls
 * reach the same method.
 */
package no.nordicsemi.android.ble;

public final class a implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;

    /**
     * The type is stored as given with no range check, so a value outside 0 to 28 is accepted here
     * and only matters in log().
     */
    public a(final int type) {
        this.a = type;
    }

    @Override
    public final String log() {
        // Values 0 through 28 each map to one builder that takes no arguments. Any other value,
        // such as -1 or 29, falls to the default branch and calls BleManagerHandler.B(), so an
        // unknown selector still yields a string instead of throwing.
        switch (a) {
            case 0:
                return BleManagerHandler.e();
            case 1:
                return BleManagerHandler.I0();
            case 2:
                return BleManagerHandler.n0();
            case 3:
                return BleManagerHandler.d0();
            case 4:
                return BleManagerHandler.j1();
            case 5:
                return BleManagerHandler.T0();
            case 6:
                return BleManagerHandler.D();
            case 7:
                return BleManagerHandler.b0();
            case 8:
                return BleManagerHandler.C0();
            case 9:
                return BleManagerHandler.x1();
            case 10:
                return BleManagerHandler.z0();
            case 11:
                return BleManagerHandler.O1();
            case 12:
                return BleManagerHandler.f0();
            case 13:
                return BleManagerHandler.o0();
            case 14:
                return BleManagerHandler.B0();
            case 15:
                return BleManagerHandler.C();
            case 16:
                return BleManagerHandler.k();
            case 17:
                return BleManagerHandler.O0();
            case 18:
                return BleManagerHandler.p();
            case 19:
                return BleManagerHandler.u1();
            case 20:
                return BleManagerHandler.y();
            case 21:
                return BleManagerHandler.u();
            case 22:
                return BleManagerHandler.l();
            case 23:
                return BleManagerHandler.e0();
            case 24:
                return BleManagerHandler.j();
            case 25:
                return BleManagerHandler.U();
            case 26:
                return BleManagerHandler.x();
            case 27:
                return BleManagerHandler.Y();
            case 28:
                return BleManagerHandler.s();
            default:
                return BleManagerHandler.B();
        }
    }
}
