/*
 * Stores a selector and one object whose expected type depends on the selector, and builds log
 * text from it. Unlike the sibling classes, the selector is the first constructor argument.
 */
package no.nordicsemi.android.ble;

public final class o implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final Object b;

    public o(final int type, final Object target) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final String log() {
        // The casts are: 0 needs a SleepRequest, 1 a ConnectRequest, and 2 a SecurityException,
        // whose localized message can be null. Any other value needs a BleManagerHandler$4.
        switch (a) {
            case 0:
                return BleManagerHandler.T((SleepRequest) b);
            case 1:
                return BleManagerHandler.a((ConnectRequest) b);
            case 2:
                return ((SecurityException) b).getLocalizedMessage();
            default:
                return BleManagerHandler$4.s((BleManagerHandler$4) b);
        }
    }
}
