/*
 * Broadcasts host error and host initialization events to every HostStateListener stored as a
 * value in the listener map. Each method logs first and then walks the entries while holding this
 * object's lock. As a result, the two broadcasts never run their loops at the same time on one
 * instance.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state listeners of a host, by name (HostStateListener values).
 */
public final class FotaListenerMgr {
    public LorvevelLogger logger;

    /**
     * Keyed by listener name, as the String cast in the logging shows. Values must be
     * HostStateListener objects, or the loops throw ClassCastException.
     */
    public ConcurrentHashMap listeners;

    public void notifyHostError(int errorCode) {
        LogHelper.logValue("function = onHostError: ", errorCode, logger, "HostStateListenerMgr");
        synchronized (this) {
            for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                ((HostStateListener) entry.getValue()).onHostError(errorCode);
            }
        }
    }

    public void notifyHostInitialized() {
        logger.d("HostStateListenerMgr", "function = onHostInitialized()");
        logger.d("HostStateListenerMgr", "variable = mNameListenerMap count: " + listeners.size());
        synchronized (this) {
            for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                logger.d("HostStateListenerMgr", "variable = listener name: " + (String) entry.getKey());
                ((HostStateListener) entry.getValue()).onHostInitialized();
            }
        }
    }
}
