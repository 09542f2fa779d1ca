/*
 * Holds a kind tag and an untyped value, and both methods here read value as a ConcurrentHashMap
 * whose values are SppStateListener objects. Each method walks the map while holding this
 * instance's lock. cancelAll calls cancel on every listener. notifyWaitingReady logs a debug line
 * under each listener channel's name and then calls onWaitingReady on that channel.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's role of this R8-merged holder (kind 25): the SPP client's state listeners, a map of
 * SppStateListener by name in value.
 */
public class ConnectionCallbacks {
    public final int kind;
    public Object value;

    public ConnectionCallbacks(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Leaves value null; the owner sets the map.
     */
    public ConnectionCallbacks(int kind, boolean flag) {
        this.kind = kind;
    }

    public void cancelAll() {
        // Locking on this keeps the two walks from interleaving with each other, even though the
        // map itself is concurrent.
        synchronized (this) {
            // value must hold the map before this runs; if it is still null, as after the boolean
            // constructor, the cast passes and entrySet throws NullPointerException.
            ConcurrentHashMap devices = (ConcurrentHashMap) value;
            Iterator iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                SppStateListener holder = (SppStateListener) entry.getValue();
                holder.cancel();
            }
        }
    }

    public void notifyWaitingReady() {
        synchronized (this) {
            ConcurrentHashMap devices = (ConcurrentHashMap) value;
            Iterator iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                SppStateListener holder = (SppStateListener) entry.getValue();
                SessionChannel channel = holder.channel;
                LorvevelLogger logger = SessionChannel.sharedLogger;
                String tag = channel.name;
                logger.d(tag, "function = onSppWaitingReady");
                // The log line is written before the callback, so it still appears if
                // onWaitingReady throws and ends the loop early.
                channel.onWaitingReady();
            }
        }
    }
}
