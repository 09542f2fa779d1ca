/*
 * A Loggable keyed only by the id a. log() maps ids 0 to 7 to BleManagerHandler, ids 8 to 14 to
 * BleManagerHandler$2, ids 15 to 28 to BleManagerHandler$4, and every other id to
 * BleManagerHandler$4.K(). Each target is a static method with no arguments, and none is called
 * until log() runs.
 */
package no.nordicsemi.android.ble;

public final class y implements BleManagerHandler.Loggable {
    // Selects which handler message log() returns.
    public final int a;

    /**
     * No check is made here, so an id outside 0 to 28 is accepted and later logs the K() message.
     */
    public y(final int id) {
        this.a = id;
    }

    @Override
    public final String log() {
        // The ids are grouped by owning class. A new message should go inside the right group or
        // at the end, because shifting a number changes what existing ids print.
        switch (a) {
            case 0: {
                return BleManagerHandler.a1();
            }
            case 1: {
                return BleManagerHandler.r0();
            }
            case 2: {
                return BleManagerHandler.M();
            }
            case 3: {
                return BleManagerHandler.f();
            }
            case 4: {
                return BleManagerHandler.F();
            }
            case 5: {
                return BleManagerHandler.C1();
            }
            case 6: {
                return BleManagerHandler.P();
            }
            case 7: {
                return BleManagerHandler.V();
            }
            case 8: {
                // From id 8 onward the messages come from BleManagerHandler$2 instead of the outer
                // handler.
                return BleManagerHandler$2.l();
            }
            case 9: {
                return BleManagerHandler$2.c();
            }
            case 10: {
                return BleManagerHandler$2.h();
            }
            case 11: {
                return BleManagerHandler$2.f();
            }
            case 12: {
                return BleManagerHandler$2.b();
            }
            case 13: {
                return BleManagerHandler$2.d();
            }
            case 14: {
                return BleManagerHandler$2.i();
            }
            case 15: {
                // Ids 15 and higher reach into BleManagerHandler$4.
                return BleManagerHandler$4.h0();
            }
            case 16: {
                return BleManagerHandler$4.c();
            }
            case 17: {
                return BleManagerHandler$4.b();
            }
            case 18: {
                return BleManagerHandler$4.R();
            }
            case 19: {
                return BleManagerHandler$4.v();
            }
            case 20: {
                return BleManagerHandler$4.L();
            }
            case 21: {
                return BleManagerHandler$4.G();
            }
            case 22: {
                return BleManagerHandler$4.M();
            }
            case 23: {
                return BleManagerHandler$4.f();
            }
            case 24: {
                return BleManagerHandler$4.O();
            }
            case 25: {
                return BleManagerHandler$4.I();
            }
            case 26: {
                return BleManagerHandler$4.m0();
            }
            case 27: {
                return BleManagerHandler$4.T();
            }
            case 28: {
                return BleManagerHandler$4.b0();
            }
            // Reached by id 29 and by any negative id or id above 28.
            default: {
                return BleManagerHandler$4.K();
            }
        }
    }
}
