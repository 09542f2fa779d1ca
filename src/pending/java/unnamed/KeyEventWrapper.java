/*
 * Holds an Android KeyEvent and makes equality, hashing and the text form follow the wrapped
 * event.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.nativeKeyEvent = keyEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another wrapper can be equal, so a bare KeyEvent compares unequal.
        if (!(obj instanceof KeyEventWrapper)) {
            return false;
        }
        KeyEvent keyEvent = ((KeyEventWrapper) obj).nativeKeyEvent;
        Object obj2 = this.nativeKeyEvent;
        return EqualityUtils.areEqual(obj2, keyEvent);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the wrapped event, so this needs a non-null event.
        return this.nativeKeyEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ")";
    }
}
