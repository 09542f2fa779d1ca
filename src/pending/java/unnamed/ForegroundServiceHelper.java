package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundServiceHelper {
  /**
   * Uses the startForeground overload that also takes a foreground service type.
   */
  public static void startForegroundCompat(Service service, int notificationId, Notification notification, int type) {
    service.startForeground(notificationId, notification, type);
  }
}
