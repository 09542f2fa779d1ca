/*
 * Adapts the activity-result listener interface to ResultDispatcher by forwarding each result,
 * together with the stored callback, to dispatchResult.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultHandler implements ActivityResultListener {

    public final ResultDispatcher owner;
    public final ResultCallback callback;

    public ActivityResultHandler(ResultDispatcher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(Intent intent, int resultCode) {
        // The argument order differs from onResult: the result code comes first, then the intent.
        owner.dispatchResult(resultCode, intent, callback);
    }
}
