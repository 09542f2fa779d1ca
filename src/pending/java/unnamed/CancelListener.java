/*
 * Cancellation listener that acts on one of two targets depending on kind. Kind 0 cancels a task.
 * Any other kind signals cancellation to the callback of a session holder.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {

  public final int kind;
  public final Object target;

  public CancelListener(int i, Object obj) {
    kind = i;
    this.target = obj;
  }

  @Override
  public final void onCancel() {
    switch (kind) {
      case 0:
        ((CancellableTask) target).cancel(null);
        return;
      default:
        SessionHolder holder = (SessionHolder) target;
        if (holder != null) {
          CancelCallback callback = holder.callback;
          if (callback != null) {
            callback.dispatchCancel(CancelSignals.CANCELLED);
          }
          // The callback is read again instead of reused. If dispatchCancel replaced or cleared
          // it, finishCancel goes to the current callback or is skipped.
          CancelCallback latestCallback = holder.callback;
          if (latestCallback != null) {
            latestCallback.finishCancel(CancelSignals.CANCELLED);
          }
        }
        return;
    }
  }
}
