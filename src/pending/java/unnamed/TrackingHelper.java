/*
 * Records a path with its parameters, and the time it was recorded, in measurement preferences. It
 * also answers whether a recorded path exists and whether it has outlived a configured timeout.
 * Each method first checks that the component it reads is initialized or created.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

public final class TrackingHelper {

    public final MeasurementHost component;

    public TrackingHelper(TrackingOwner logProcessor, MeasurementHost component) {
        this.component = component;
    }

    public TrackingHelper(MeasurementHost component) {
        this.component = component;
    }

    /**
     * Log level 3 is Log.DEBUG, so this is true when debug logging is enabled for the logger's
     * tag.
     */
    public final boolean isLoggable() {
        MeasurementHost component = this.component;
        MeasurementLogger measurementLogger = component.logger;
        MeasurementHost.checkInitialized(measurementLogger);
        return Log.isLoggable(measurementLogger.getTag(), 3);
    }

    public final void trackPath(Bundle bundle, String str) {
        String str2;
        MeasurementHost componentImpl = this.component;
        TaskQueue taskQueue = componentImpl.taskQueue;
        MeasurementPrefs prefs = componentImpl.prefs;
        MeasurementHost.checkInitialized(taskQueue);
        // Must run on the task queue's thread, and does nothing while the component is disabled.
        taskQueue.checkThread();
        if (!componentImpl.isDisabled()) {
            // Builds a relative URI string from the path, appending each bundle key as a query
            // parameter: path p with key k set to v gives p?k=v. An empty bundle leaves the string
            // null, and nothing is stored.
            if (bundle.isEmpty()) {
                str2 = null;
            } else {
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String father = it.next();
                    builder.appendQueryParameter(father, bundle.getString(father));
                }
                str2 = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str2)) {
                MeasurementHost.checkCreated(prefs);
                prefs.trackedPath.set(str2);
                LongPreference trackedTime = prefs.trackedTime;
                // Calling getClass on the clock only fails fast with a NullPointerException when
                // the clock is null. The stored time comes from System.currentTimeMillis.
                componentImpl.clock.getClass();
                trackedTime.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * False when nothing was recorded. Otherwise true once the time since recording exceeds the
     * configured timeout: recorded at 1000 with a 500 timeout, it is stale from 1501 on.
     */
    public final boolean isStale() {
        if (hasRecorded()) {
            MeasurementHost componentImpl = this.component;
            componentImpl.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            MeasurementPrefs prefs = componentImpl.prefs;
            MeasurementHost.checkCreated(prefs);
            long recordedTime = prefs.trackedTime.get();
            return currentTimeMillis - recordedTime > componentImpl.config.getLong(null, FlagKeys.TRACKED_PATH_TIMEOUT);
        }
        return false;
    }

    public final boolean hasRecorded() {
        MeasurementPrefs prefs = this.component.prefs;
        MeasurementHost.checkCreated(prefs);
        // Any positive stored time counts as recorded, so zero or a negative value means none.
        return prefs.trackedTime.get() > 0;
    }
}
