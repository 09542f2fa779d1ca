/*
 * Choreographer frame callback that runs a stored Runnable for types 0 and 1. For any other type
 * it schedules a ContextRunnable for the stored Context on an asynchronous main-looper Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameTask implements Choreographer.FrameCallback {
    public final int type;
    public final Object target;
    
    public FrameTask(final Runnable runnable, final int type) {
        this.type = type;
        this.target = runnable;
    }
    
    /**
     * Sets type 2 and keeps only the Context; the initializer argument is not stored.
     */
    public FrameTask(final ProfileInstallerInitializer initializer, final Context context) {
        this.type = 2;
        this.target = context;
    }
    
    @Override
    public final void doFrame(final long frameTimeNanos) {
        switch (this.type) {
            case 1: {
                ((Runnable)this.target).run();
                return;
            }
            case 0: {
                ((Runnable)this.target).run();
                return;
            }
            default: {
                final Context context = (Context)this.target;
                final Handler handler = Handler.createAsync(Looper.getMainLooper());
                // Random extra delay of up to one second on top of five seconds
                final int extraDelay = new Random().nextInt(Math.max(1000, 1));
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the post fires between
                // 5000 and 5999 ms after the frame.
                handler.postDelayed(new ContextRunnable(context, 1), extraDelay + 5000);
            }
        }
    }
}
