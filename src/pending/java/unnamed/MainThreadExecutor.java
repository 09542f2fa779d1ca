/*
 * Pairs a SwitchableSingleton with a Looper. The static MAIN instance, created at class load,
 * binds one to the process's main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadExecutor {
    public static final MainThreadExecutor MAIN;
    public final SwitchableSingleton executor;
    public final Looper looper;

    static {
        SwitchableSingleton switchableSingleton = new SwitchableSingleton(6);
        Looper mainLooper = Looper.getMainLooper();
        MAIN = new MainThreadExecutor(switchableSingleton, mainLooper);
    }

    public MainThreadExecutor(SwitchableSingleton executor, Looper looper) {
        this.executor = executor;
        this.looper = looper;
    }
}
