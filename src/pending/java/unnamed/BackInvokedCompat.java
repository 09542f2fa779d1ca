/*
 * Wraps the platform back-invoked API behind static helpers. A caller gets an activity's
 * dispatcher, registers a callback, keeps the returned object, and later passes that object to
 * unregister with the same dispatcher.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * Both dispatcher parameters are typed Object and cast to OnBackInvokedDispatcher, so passing
     * any other object throws ClassCastException.
     */
    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, ResultCallback resultCallback) {
        // The result callback is wrapped in variant 1 of BackInvokedLambda, and that wrapper is
        // what gets registered and returned for unregistering.
        BackInvokedLambda callback = new BackInvokedLambda(1, resultCallback);
        BackCallbackApi.register((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callbackObject) {
        OnBackInvokedCallback callback = BackCallbackApi.asCallback(callbackObject);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }
}
