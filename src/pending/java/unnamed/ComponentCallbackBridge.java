/*
 * Routes Android system callbacks into a HostComponent: configuration changes go to
 * updateConfiguration, focus changes are written to the host's focus state, and both memory
 * callbacks empty the memory cache before running the trimmer.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class ComponentCallbackBridge implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public final HostComponent host;

    public ComponentCallbackBridge(HostComponent host) {
        this.host = host;
    }

    @Override 
    public final void onConfigurationChanged(Configuration configuration) {
        host.updateConfiguration(configuration);
    }

    @Override 
    public final void onLowMemory() {
        host.memoryCache.entries.clear();
        host.memoryTrimmer.trim();
    }

    @Override 
    public final void onTrimMemory(int level) {
        // The level argument is ignored, so even a mild trim level clears as much as onLowMemory
        // does.
        host.memoryCache.entries.clear();
        host.memoryTrimmer.trim();
    }

    @Override 
    public final void onWindowFocusChanged(boolean hasFocus) {
        host.windowFocusState.focused.setValue(hasFocus);
    }
}
