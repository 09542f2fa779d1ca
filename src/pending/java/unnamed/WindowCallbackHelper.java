/*
 * Static helper that passes a pointer-capture change straight to the given Window.Callback.
 */
package unnamed;

import android.view.Window;

public abstract class WindowCallbackHelper {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
