/*
 * Captures a BluetoothDevice and a selector, and replays that device on whichever listener it is
 * given: BleManagerCallbacks, ConnectionObserver or BondingObserver. Each run() overload has its
 * own switch with its own default, so the selector values are split across the three listener
 * kinds. A value meant for one kind still calls some method when passed to another. The device is
 * the only data carried and passes unchanged.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class n implements BleManagerHandler.CallbackRunnable, BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.BondingObserverRunnable {
    // Selects which handler method is called.
    public final int a;
    public final BluetoothDevice b;

    public n(final BluetoothDevice device, final int type) {
        this.a = type;
        this.b = device;
    }

    @Override
    public void run(final BleManagerCallbacks callback) {
        // The listed selectors are 0, 3, 5, 6, 8, 10 to 14 and 16. Everything else, including 15,
        // 17 and any value meant for the observer switches, ends in BleManagerHandler$2.g.
        switch (a) {
            case 0:
                BleManagerHandler.g1(b, callback);
                break;
            case 3:
                BleManagerHandler.K1(b, callback);
                break;
            case 5:
                BleManagerHandler.h(b, callback);
                break;
            case 6:
                BleManagerHandler.H1(b, callback);
                break;
            case 8:
                BleManagerHandler.q(b, callback);
                break;
            case 10:
                BleManagerHandler.a0(b, callback);
                break;
            case 11:
                BleManagerHandler.S(b, callback);
                break;
            case 12:
                BleManagerHandler.M1(b, callback);
                break;
            case 13:
                BleManagerHandler.o1(b, callback);
                break;
            case 14:
                BleManagerHandler$2.a(b, callback);
                break;
            case 16:
                BleManagerHandler$2.e(b, callback);
                break;
            default:
                BleManagerHandler$2.g(b, callback);
                break;
        }
    }

    @Override
    public void run(final ConnectionObserver observer) {
        // Only 1, 2, 4 and 7 have branches; every other selector, including the callback values
        // above, calls E1.
        switch (a) {
            case 1:
                BleManagerHandler.E0(b, observer);
                break;
            case 2:
                BleManagerHandler.c0(b, observer);
                break;
            case 4:
                BleManagerHandler.n1(b, observer);
                break;
            case 7:
                BleManagerHandler.t0(b, observer);
                break;
            default:
                BleManagerHandler.E1(b, observer);
                break;
        }
    }

    @Override
    public void run(final BondingObserver observer) {
        // Selectors 15 and 17 have branches and all others reach BleManagerHandler$2.j. For
        // example, selector 0 passed to a BondingObserver calls j.
        switch (a) {
            case 15:
                BleManagerHandler$2.k(b, observer);
                break;
            case 17:
                BleManagerHandler$2.m(b, observer);
                break;
            default:
                BleManagerHandler$2.j(b, observer);
                break;
        }
    }
}
