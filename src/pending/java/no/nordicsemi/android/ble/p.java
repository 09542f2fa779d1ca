/*
 * A Runnable that holds two objects and, when run, passes both to one static BleManagerHandler
 * method chosen by the selector; the selector also fixes the types the two objects must have. It
 * pairs a handler with a PhyRequest, or one of the CallbackRunnable, BondingObserverRunnable and
 * ConnectionObserverRunnable actions with its matching listener type.
 */
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class p implements Runnable {
    // Selects which handler method is called.
    public final int a;
    public final Object b;
    public final Object c;

    public p(final int type,
                     final Object first,
                     final Object second
    ) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        // Both objects are cast inside each branch, so a wrong pairing fails with
        // ClassCastException only when run() executes. Any selector above 2, or any negative one,
        // uses the ConnectionObserver branch.
        switch (a) {
            case 0:
                BleManagerHandler.H((BleManagerHandler) b,
                        (PhyRequest) c);
                break;
            case 1:
                BleManagerHandler.t1((BleManagerHandler.CallbackRunnable) b,
                        (BleManagerCallbacks) c);
                break;
            case 2:
                BleManagerHandler.L0((BleManagerHandler.BondingObserverRunnable) b,
                        (BondingObserver) c);
                break;
            default:
                BleManagerHandler.y1((BleManagerHandler.ConnectionObserverRunnable) b,
                        (ConnectionObserver) c);
                break;
        }
    }
}
