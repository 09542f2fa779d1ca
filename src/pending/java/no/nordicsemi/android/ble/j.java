/*
 * Stores an int and a boolean, and the constructor chosen fixes the selector: argument order
 * (boolean, int) gives 1, and (int, boolean) gives 0.
 */
package no.nordicsemi.android.ble;

public final class j implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final int c;
    public final boolean b;

    public j(final boolean enabled, final int value) {
        a =  1;
        this.b = enabled;
        this.c = value;
    }

    public j(final int value, final boolean enabled) {
        a = 0;
        this.c = value;
        this.b = enabled;
    }

    @Override
    public final String log() {
        // Both branches receive the int first and the boolean second, whichever constructor was
        // used.
        switch (a) {
            case 0:
                return BleManagerHandler.w1(c, b);
            default:
                return BleManagerHandler.o(c, b);
        }
    }
}
