/*
 * Adapts a menu item's action-view expand and collapse callbacks so that the listener given at
 * construction sees items passed through the wrapper's wrapMenuItem instead of the raw platform
 * MenuItem. Its boolean result is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ExpandListenerDelegate implements MenuItem.OnActionExpandListener {

    public final MenuItemWrapper wrapper;
    public final MenuItem.OnActionExpandListener delegate;

    public ExpandListenerDelegate(MenuItemWrapper wrapper, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.wrapper = wrapper;
        this.delegate = onActionExpandListener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Wrapping happens on every callback, so the delegate never receives the unwrapped item.
        MenuItem wrappedItem = this.wrapper.wrapMenuItem(item);
        return this.delegate.onMenuItemActionCollapse(wrappedItem);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrappedItem = this.wrapper.wrapMenuItem(item);
        return this.delegate.onMenuItemActionExpand(wrappedItem);
    }
}
