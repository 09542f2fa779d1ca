/*
 * Holds a scheduler and the component name of SystemJobService, built from the application
 * context. The log tag is created once, when the class loads.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter
{
    public static final String TAG;
    public final Scheduler scheduler;
    public final ComponentName componentName;
    
    static {
        TAG = LogTagFactory.create("SystemJobInfoConverter");
    }
    
    public SystemJobInfoConverter(final Context context, final Scheduler scheduler) {
        this.scheduler = scheduler;
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
