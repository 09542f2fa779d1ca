/*
 * Forwards content change notifications to a collector and ignores the self-change flag and the
 * URI. The handler given to the constructor is where onChange runs.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;

public final class SettingsObserver extends ContentObserver {
    public final MergeCollector callback;

    public SettingsObserver(MergeCollector mergeCollector, Handler handler) {
        super(handler);
        this.callback = mergeCollector;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z, Uri uri) {
        this.callback.notifyChange(Unit.INSTANCE);
    }
}
