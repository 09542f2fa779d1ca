package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packet listeners of a host, by name (HostPacketListener values).
 */
public final class ListenerManager {
  public ConcurrentHashMap listeners;

  public LorvevelLogger logger;

  /**
   * Offers the packet to each listener until one takes it; the MMI manager's listener hears it
   * if nobody does.
   */
  public void dispatchHostPacket(byte[] packet) {
    ConcurrentHashMap concurrentHashMap = this.listeners;
    try {
      Iterator iterator = concurrentHashMap.entrySet().iterator();
      Map.Entry entry;
      do {
        if (!iterator.hasNext()) {
          // nobody else took the packet, fall back to the MMI manager
          if (concurrentHashMap.containsKey("LorvevelMmiMgr")) {
            ((HostPacketListener)concurrentHashMap.get("LorvevelMmiMgr")).onHostPacketReceived(packet);
            return;
          }
          return;
        }
        entry = (Map.Entry)iterator.next();
      } while (((String)entry.getKey()).equalsIgnoreCase("LorvevelMmiMgr") || !((HostPacketListener)entry.getValue()).onHostPacketReceived(packet));
    } catch (Exception exception) {
      // Any listener failure is only logged, so the remaining listeners are not tried.
      this.logger.e(exception);
    }
  }

  /**
   * The stage holding the host's link timed out. Listeners are walked under the manager's
   * monitor, so registration cannot change the map mid-loop.
   */
  public void notifyScheduleTimeout(MmiStage stage) {
    this.logger.d("HostDataListenerMgr", "function = onHostScheduleTimeout()");
    synchronized (this) {
      for (Object value : this.listeners.values()) {
        ((HostPacketListener) value).onHostScheduleTimeout(stage);
      }
    }
  }
}
