/*
 * Schedules and cancels the delay-met alarm for a WorkManager work spec. Each alarm is a
 * PendingIntent to SystemAlarmService with action ACTION_DELAY_MET and the work spec id, using the
 * work spec's stored system id as request code, so cancelAlarm finds the one that setDelayMetAlarm
 * created. setDelayMetAlarm reuses a stored system id, cancelling the old alarm first, or
 * allocates and saves a new one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class DelayMetAlarms {
  public static final String TAG;

  static {
    TAG = LogTagFactory.create("Alarms");
  }

  /**
   * Does nothing when getService returns no PendingIntent or the alarm service is missing; the
   * intent must match the one used when the alarm was set.
   */
  public static void cancelAlarm(Context context, WorkSpecId workSpecId, int systemId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
    String handlerTag = AlarmIntentHelper.TAG;
    Intent intent = new Intent(context, SystemAlarmService.class);
    intent.setAction("ACTION_DELAY_MET");
    AlarmIntentHelper.putWorkSpecId(intent, workSpecId);
    PendingIntent service = PendingIntent.getService(context, systemId, intent, 603979776);
    if (!(service == null || alarmManager == null)) {
      LogTagFactory.get().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) (" + workSpecId + ", " + systemId + ")");
      alarmManager.cancel(service);
    }
  }

  public static void setDelayMetAlarm(Context context, WorkDatabase workDatabase, WorkSpecId workSpecId, long triggerAtMillis) {
    SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
    SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
    // An existing id is reused, so rescheduling replaces the earlier alarm instead of adding
    // another.
    if (systemIdInfo != null) {
      int systemId = systemIdInfo.systemId;
      cancelAlarm(context, workSpecId, systemId);
      AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
      String handlerTag = AlarmIntentHelper.TAG;
      Intent intent = new Intent(context, SystemAlarmService.class);
      intent.setAction("ACTION_DELAY_MET");
      AlarmIntentHelper.putWorkSpecId(intent, workSpecId);
      PendingIntent service = PendingIntent.getService(context, systemId, intent, 201326592);
      if (alarmManager != null) {
        AlarmCompat.setAlarm(alarmManager, 0, triggerAtMillis, service);
        return;
      }
    } else {
      ConstructorVisitor idGenerator = new ConstructorVisitor(workDatabase);
      // The new id is allocated inside a database transaction, and the id mapping is saved before
      // the alarm is set, so a later call reuses it.
      Object runInTransaction = workDatabase.runInTransaction(new TransactionBlock(1, idGenerator));
      // Throws NullPointerException if the transaction returned null, before the unboxing below.
      runInTransaction.getClass();
      int intValue = ((Number) runInTransaction).intValue();
      dao.insertSystemIdInfo(new SystemIdInfo(workSpecId.workSpecId, workSpecId.generation, intValue));
      AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
      String handlerTag = AlarmIntentHelper.TAG;
      Intent intent = new Intent(context, SystemAlarmService.class);
      intent.setAction("ACTION_DELAY_MET");
      AlarmIntentHelper.putWorkSpecId(intent, workSpecId);
      PendingIntent service = PendingIntent.getService(context, intValue, intent, 201326592);
      if (alarmManager != null) {
        AlarmCompat.setAlarm(alarmManager, 0, triggerAtMillis, service);
      }
    }
  }
}
