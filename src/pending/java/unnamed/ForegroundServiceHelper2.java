/*
 * Wraps the typed startForeground call so that a ForegroundServiceStartNotAllowedException never
 * reaches the caller.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

/** Starts a service in the foreground, logging a warning when the system refuses it. */
public abstract class ForegroundServiceHelper2 {

  public static void startForegroundCompat(Service service, int id, Notification notification, int fgsType) {
    try {
      service.startForeground(id, notification, fgsType);
      return;
    } catch (ForegroundServiceStartNotAllowedException e) {
      WorkLogger logger = WorkLogger.get();
      String tag = SystemForegroundService.f;
      // The warning is written only when the work logger's minimum level is 5 or lower, and 5 is
      // Log.WARN on Android.
      if (logger.minimumLevel <= 5) {
        Log.w(tag, "Unable to start foreground service", e);
      }
      return;
    }
  }

}
