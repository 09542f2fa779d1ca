/*
 * Fans one SPP link event out to every listener in the client's stateListeners holder. run() locks
 * the holder and walks the ConcurrentHashMap in its value field. For each SppStateListener it
 * writes a debug line tagged with that listener's channel name. It then gives the channel a new
 * Message whose target is the channel's machine handler. The three branches differ only in the log
 * text and the message code.
 */
package unnamed;

import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts an SPP state change to every registered session. Variant 0 sends LINK_CONNECTED, variant
 * 1 sends LINK_INITIALIZED, and any other variant sends LINK_DISCONNECTED.
 */
public final class SppStateNotifier implements Runnable {
    /**
     * Set once in the constructor; 0 and 1 pick their own branches, and every other value, such as
     * 2 or -1, takes the default branch.
     */
    public final int variant;
    public final BluetoothSppClient sppHandler;

    public SppStateNotifier(BluetoothSppClient sppHandler, int variant) {
        this.variant = variant;
        this.sppHandler = sppHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                ConnectionCallbacks yf = sppHandler.stateListeners;
                // The monitor is held for the whole loop, so any code that also synchronizes on
                // this holder waits until every listener has been sent its message.
                synchronized (yf) {
                    // ConcurrentHashMap iteration is weakly consistent and unordered: entries
                    // added or removed during the loop may or may not be visited, and no
                    // ConcurrentModificationException is thrown.
                    for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) yf.value).entrySet()) {
                        SppStateListener value = (SppStateListener) entry.getValue();
                        value.getClass();
                        LorvevelLogger logger = SessionChannel.sharedLogger;
                        SessionChannel manager = value.channel;
                        logger.d(manager.name, "function = onSppConnected");
                        // Each listener gets its own Message from obtain, because one Message
                        // object cannot sit in more than one queue at a time.
                        manager.sendMessage(Message.obtain(manager.machine, SessionChannel.LINK_CONNECTED));
                    }
                }
                return;
            }
            case 1: {
                ConnectionCallbacks yf2 = sppHandler.stateListeners;
                synchronized (yf2) {
                    for (Map.Entry entry2 : (Set<Map.Entry>) ((ConcurrentHashMap) yf2.value).entrySet()) {
                        SppStateListener value = (SppStateListener) entry2.getValue();
                        value.getClass();
                        LorvevelLogger logger = SessionChannel.sharedLogger;
                        SessionChannel manager = value.channel;
                        logger.d(manager.name, "function = onSppInitialized");
                        manager.sendMessage(Message.obtain(manager.machine, SessionChannel.LINK_INITIALIZED));
                    }
                }
                return;
            }
            default: {
                ConnectionCallbacks yf3 = sppHandler.stateListeners;
                synchronized (yf3) {
                    for (Map.Entry entry3 : (Set<Map.Entry>) ((ConcurrentHashMap) yf3.value).entrySet()) {
                        SppStateListener value = (SppStateListener) entry3.getValue();
                        value.getClass();
                        LorvevelLogger logger = SessionChannel.sharedLogger;
                        SessionChannel manager = value.channel;
                        logger.d(manager.name, "function = onSppDisconnected");
                        manager.sendMessage(Message.obtain(manager.machine, SessionChannel.LINK_DISCONNECTED));
                    }
                }
                return;
            }
        }
    }
}
