/*
 * A Loggable whose only state is an id. log() maps that id to one of thirty static no-argument
 * BleManagerHandler methods and returns the string that method builds. Creating an instance calls
 * none of them, so the text is built only if log() is actually invoked.
 */
package no.nordicsemi.android.ble;

/**
 * Ids are plain ints tied to case positions, so renumbering or reordering a case silently changes
 * the message every existing id produces. A new message needs a new case and the matching id at
 * the point where the v is created.
 */
public final class v implements BleManagerHandler.Loggable {
    // Selects which handler message log() returns.
    public final int a;

    /**
     * The id is not range-checked. Values 0 to 28 select their own method, and every other value,
     * negatives included, ends up at q0().
     */
    public v(final int id) {
        this.a = id;
    }

    @Override
    public final String log() {
        // Each call to log() runs the selected method again, so the text is rebuilt every time
        // rather than cached in the object.
        switch (a) {
            case 0: {
                return BleManagerHandler.F0();
            }
            case 1: {
                return BleManagerHandler.S0();
            }
            case 2: {
                return BleManagerHandler.z1();
            }
            case 3: {
                return BleManagerHandler.J1();
            }
            case 4: {
                return BleManagerHandler.B1();
            }
            case 5: {
                return BleManagerHandler.g0();
            }
            case 6: {
                return BleManagerHandler.D0();
            }
            case 7: {
                return BleManagerHandler.i1();
            }
            case 8: {
                return BleManagerHandler.z();
            }
            case 9: {
                return BleManagerHandler.N1();
            }
            case 10: {
                return BleManagerHandler.n();
            }
            case 11: {
                return BleManagerHandler.q1();
            }
            case 12: {
                return BleManagerHandler.g();
            }
            case 13: {
                return BleManagerHandler.R();
            }
            case 14: {
                return BleManagerHandler.P0();
            }
            case 15: {
                return BleManagerHandler.N0();
            }
            case 16: {
                return BleManagerHandler.s0();
            }
            case 17: {
                return BleManagerHandler.p0();
            }
            case 18: {
                return BleManagerHandler.Y0();
            }
            case 19: {
                return BleManagerHandler.b();
            }
            case 20: {
                return BleManagerHandler.x0();
            }
            case 21: {
                return BleManagerHandler.f1();
            }
            case 22: {
                return BleManagerHandler.h0();
            }
            case 23: {
                return BleManagerHandler.M0();
            }
            case 24: {
                return BleManagerHandler.R0();
            }
            case 25: {
                return BleManagerHandler.d();
            }
            case 26: {
                return BleManagerHandler.U0();
            }
            case 27: {
                return BleManagerHandler.c1();
            }
            case 28: {
                return BleManagerHandler.i0();
            }
            // Default branch: reached by id 29 and by any id outside 0 to 28.
            default: {
                return BleManagerHandler.q0();
            }
        }
    }
}
