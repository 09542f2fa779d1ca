/*
 * Delayed task whose run step does one of three jobs on a target object chosen by kind: record
 * engagement time, start an upload, or send the next queued trigger broadcast.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class ScheduledTaskRunnable extends DelayedTaskBase {
    public final int kind;
    public final Object target;

    public ScheduledTaskRunnable(Object target, SchedulerHost host, int kind) {
        super(host);
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.DelayedTaskBase
    public final void onRun() {
        Object obj = this.target;
        switch (this.kind) {
            // Engagement is recorded with the current elapsed-realtime value before that time is
            // saved as the app's last active time; the clock's getClass calls only null-check it.
            case 0:
                EngagementTracker tracker = (EngagementTracker) obj;
                MeasurementService service = (MeasurementService) tracker.service;
                service.checkOnWorkerThread();
                MeasurementHost measurementHost = (MeasurementHost) service.host;
                measurementHost.clock.getClass();
                tracker.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                AppState appState = measurementHost.appState;
                MeasurementHost.ensureInitialized(appState);
                measurementHost.clock.getClass();
                appState.setLastActiveTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler uploadScheduler = (UploadScheduler) obj;
                uploadScheduler.checkInitialized();
                MeasurementLogger measurementLogger = ((MeasurementHost) uploadScheduler.host).logger;
                MeasurementHost.ensureLoggerReady(measurementLogger);
                measurementLogger.verbose.log("Starting upload from DelayedRunnable");
                uploadScheduler.uploader.startUpload();
                return;
            default:
                // Takes at most one package name from the front of pendingTriggers per run, none
                // when it is empty, and stamps lastTriggerTime before broadcasting the trigger
                // action to that package alone.
                TriggerDispatcher dispatcher = (TriggerDispatcher) obj;
                dispatcher.getWorker().checkOnWorkerThread();
                String packageName = (String) dispatcher.pendingTriggers.pollFirst();
                if (packageName != null) {
                    dispatcher.getClock().getClass();
                    dispatcher.lastTriggerTime = SystemClock.elapsedRealtime();
                    dispatcher.getLogger().verbose.logWith(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = dispatcher.app.context;
                    // API level 34 and above send through BroadcastHelper with a bundle built from
                    // BroadcastOptions.makeBasic(), while older releases use a plain
                    // sendBroadcast.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastHelper.sendWithOptions(context, intent, BroadcastHelper.withOptions(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                // Called even when the queue was empty, so the decision to run again rests with
                // scheduleNext.
                dispatcher.scheduleNext();
                return;
        }
    }
}
