/*
 * Removes a remotely configured list of keys from Bundles. loadBlockedKeys replaces the shared
 * static key set from the fetched config, and removeBlockedKeys removes every key in that set from
 * a bundle when enabled is true. Both return at once when ExceptionGuard.disabled holds the class
 * or the instance, and they report any throwable to ExceptionGuard instead of throwing it.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

public final class BundleKeyFilter {

    public static boolean enabled;

    public static final BundleKeyFilter INSTANCE = new BundleKeyFilter();

    public static HashSet blockedKeys = new HashSet();

    /**
     * Does nothing when enabled is false or the bundle is null; keys absent from the bundle cause
     * no change.
     */
    public static final void removeBlockedKeys(Bundle b) {
        if (ExceptionGuard.disabled.contains(BundleKeyFilter.class)) {
            return;
        }
        try {
            if (enabled && b != null) {
                Iterator it = blockedKeys.iterator();
                while (it.hasNext()) {
                    b.remove((String) it.next());
                }
            }
        } catch (Throwable th) {
            ExceptionGuard.report(th, BundleKeyFilter.class);
        }
    }

    public final void loadBlockedKeys() {
        Set set = ExceptionGuard.disabled;
        if (set.contains(this)) {
            return;
        }
        try {
            RemoteConfigs remoteConfigs = RemoteConfigs.INSTANCE;
            AppConfig fetch = RemoteConfigs.fetch(ConfigHolder.get(), false);
            // A missing config leaves the earlier key set in place.
            if (fetch == null) {
                return;
            }
            JSONArray keysJson = fetch.blockedKeys;
            blockedKeys = null;
            if (!set.contains(this)) {
                try {
                    try {
                        HashSet local = CollectIn.toSet(keysJson);
                        // A null conversion result or a failing conversion yields an empty set, so
                        // later calls remove no keys.
                        if (local == null) {
                            local = new HashSet();
                        }
                        blockedKeys = local;
                    } catch (Exception e) {
                        HashSet tmp = new HashSet();
                        blockedKeys = tmp;
                    }
                } catch (Throwable th) {
                    ExceptionGuard.report(th, this);
                }
            }
        } catch (Throwable th2) {
            ExceptionGuard.report(th2, this);
        }
    }
}
