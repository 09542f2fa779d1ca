/*
 * Static helpers that pass a search event, or an action-mode callback with its mode type, to a
 * Window.Callback and return its answer unchanged.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackUtil {
    public static boolean requestSearch(Window.Callback windowCallback, SearchEvent searchEvent) {
        return windowCallback.onSearchRequested(searchEvent);
    }

    public static ActionMode startWindowActionMode(Window.Callback windowCallback, ActionMode.Callback callback,
                                                   int type) {
        return windowCallback.onWindowStartingActionMode(callback, type);
    }
}
