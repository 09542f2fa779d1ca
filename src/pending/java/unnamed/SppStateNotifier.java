package unnamed;

import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts an SPP state change to every registered session. Variant 0 sends connected (message 12),
 * variant 1 sends initialized (message 32), and any other variant sends disconnected (message 22).
 */
public final class SppStateNotifier implements Runnable {
    public final int variant;
    public final LorvevelSppHandler sppHandler;

    public SppStateNotifier(LorvevelSppHandler lorvevelSppHandler, int i) {
        this.variant = i;
        this.sppHandler = lorvevelSppHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                ColorSelectCallback yf = sppHandler.connectionSessions;
                // Holds the session container's lock for the whole loop, so listeners that are
                // registered through the same lock cannot change partway through a broadcast.
                synchronized (yf) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) yf.listeners).entrySet()) {
                        SessionHolder value = (SessionHolder) entry.getValue();
                        // Fails with a NullPointerException on a null session before anything is
                        // logged or sent.
                        value.getClass();
                        LorvevelLogger logger = SppLinkManager.LOGGER;
                        SppLinkManager manager = value.manager;
                        logger.d(manager.tag, "function = onSppConnected");
                        // Only enqueues the message on each manager's handler, so the state is
                        // handled later on that handler's thread, not inside this loop.
                        manager.sendMessage(Message.obtain(manager.handler, 12));
                    }
                }
                return;
            }
            case 1: {
                ColorSelectCallback yf2 = sppHandler.connectionSessions;
                synchronized (yf2) {
                    for (Map.Entry entry2 : (Set<Map.Entry>) ((ConcurrentHashMap) yf2.listeners).entrySet()) {
                        SessionHolder value = (SessionHolder) entry2.getValue();
                        value.getClass();
                        LorvevelLogger logger = SppLinkManager.LOGGER;
                        SppLinkManager manager = value.manager;
                        logger.d(manager.tag, "function = onSppInitialized");
                        manager.sendMessage(Message.obtain(manager.handler, 32));
                    }
                }
                return;
            }
            default: {
                ColorSelectCallback yf3 = sppHandler.connectionSessions;
                synchronized (yf3) {
                    for (Map.Entry entry3 : (Set<Map.Entry>) ((ConcurrentHashMap) yf3.listeners).entrySet()) {
                        SessionHolder value = (SessionHolder) entry3.getValue();
                        value.getClass();
                        LorvevelLogger logger = SppLinkManager.LOGGER;
                        SppLinkManager manager = value.manager;
                        logger.d(manager.tag, "function = onSppDisconnected");
                        manager.sendMessage(Message.obtain(manager.handler, 22));
                    }
                }
                return;
            }
        }
    }
}
