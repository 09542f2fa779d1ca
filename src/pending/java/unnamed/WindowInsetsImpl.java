/*
 * Insets view over a platform WindowInsets that caches the stable insets after first use. Copies
 * made with the second constructor share the cached value, while the consume methods delegate to
 * the platform object and wrap its result in a new compat instance, leaving this one untouched.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends InsetsImplLegacyB {
    /**
     * Null means not yet computed; getStableInsets fills it and setStableInsets overrides it.
     */
    public SystemBarInsets stableInsets = null;

    public WindowInsetsImpl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    public WindowInsetsImpl(WindowInsetsCompat windowInsetsCompat,
                            WindowInsetsImpl windowInsetsImpl) {
        super(windowInsetsCompat, windowInsetsImpl);
        this.stableInsets = windowInsetsImpl.stableInsets;
    }

    @Override 
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeStableInsets(), null);
    }

    @Override 
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override 
    public final SystemBarInsets getStableInsets() {
        // Only the first call reads the four platform values; later calls, and any value set
        // through setStableInsets, return what is stored.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.platformInsets;
            this.stableInsets = SystemBarInsets.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override 
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(SystemBarInsets systemBarInsets) {
        this.stableInsets = systemBarInsets;
    }
}
