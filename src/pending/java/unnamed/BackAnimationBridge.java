/*
 * Adapts the platform's predictive-back animation callback to a BackDelegate. Each BackEvent is
 * wrapped in a BackEventInfo before it is passed on. Start, progress and cancel are forwarded only
 * while owner.listener is non-null, but invoke is always forwarded.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackAnimationBridge implements OnBackAnimationCallback {
    public final BackDelegate delegate;
    public final BackOwner owner;

    public BackAnimationBridge(BackOwner owner, BackDelegate delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onBackInvoked() { delegate.onInvoke(); }

    @Override
    public final void onBackStarted(android.window.BackEvent backEvent) {
        // With no listener, start and progress events are dropped unwrapped; because onBackInvoked
        // has no such check, the delegate can receive an invoke without any preceding start.
        if (owner.listener != null) {
            BackEventInfo backEventInfo = new BackEventInfo(backEvent);
            delegate.onStart(backEventInfo);
        }
    }

    @Override
    public final void onBackProgressed(android.window.BackEvent backEvent) {
        if (owner.listener != null) {
            BackEventInfo backEventInfo = new BackEventInfo(backEvent);
            delegate.onProgress(backEventInfo);
        }
    }

    @Override
    public final void onBackCancelled() {
        if (owner.listener != null) delegate.onCancel();
    }
}
