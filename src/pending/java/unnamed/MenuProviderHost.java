/*
 * Keeps an ordered list of menu providers and a map from each provider to its lifecycle
 * registration. A selected item is offered to the providers in list order until one handles it.
 * Removing a provider detaches its lifecycle observer and then runs the invalidate callback.
 */
package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderHost {
    public final Runnable invalidateMenuRunnable;
    /**
     * Iterators of a copy-on-write list work on a snapshot, so a provider removed while
     * dispatchItemSelected is looping does not disturb that loop.
     */
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    public final HashMap observers = new HashMap();

    public MenuProviderHost(Runnable runnable) {
        this.invalidateMenuRunnable = runnable;
    }

    public final boolean dispatchItemSelected(MenuItem menuItem) {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            // Each provider is cast to MenuProviderAdapter and asked through its delegate; the
            // first one to return true ends the loop, so later providers never see that item.
            if (((MenuProviderAdapter) ((MenuItemProvider) it.next())).delegate.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeProvider(MenuItemProvider provider) {
        this.providers.remove(provider);
        ProviderRegistration registration = (ProviderRegistration) this.observers.remove(provider);
        if (registration != null) {
            registration.lifecycle.removeObserver(registration.observer);
            // The observer reference is cleared once it is detached, so the registration no longer
            // holds it.
            registration.observer = null;
        }
        // The menu is invalidated even when the provider had no registration in the map.
        this.invalidateMenuRunnable.run();
    }
}
