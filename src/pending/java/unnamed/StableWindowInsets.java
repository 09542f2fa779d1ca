/*
 * Wraps platform WindowInsets and converts the system-gesture, mandatory-gesture and
 * tappable-element insets into InsetsValue on first request. Each result is cached in its own
 * field. setStableInsets ignores its argument. inset delegates to the platform's inset and wraps
 * the new platform object in a fresh InsetsHolder.
 */
package unnamed;

import android.view.WindowInsets;

public class StableWindowInsets extends InsetsBase {
    public InsetsValue systemGestureInsets = null;
    public InsetsValue mandatorySystemGestureInsets = null;
    public InsetsValue tappableElementInsets = null;

    public StableWindowInsets(InsetsHolder insetsHolder, StableWindowInsets stableWindowInsets) {
        super(insetsHolder, stableWindowInsets);
    }

    public StableWindowInsets(InsetsHolder insetsHolder, WindowInsets windowInsets) {
        super(insetsHolder, windowInsets);
    }

    @Override
    public void setStableInsets(InsetsValue insetsValue) {
    }

    @Override
    public InsetsValue getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            // Converted only while the field is null, so later calls return the same cached
            // object.
            this.mandatorySystemGestureInsets = InsetsValue.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetsValue getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetsValue.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetsValue getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetsValue.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public InsetsHolder inset(int left, int top, int right, int bottom) {
        // The result is wrapped with a null second argument, so it is not tied to this instance.
        return InsetsHolder.wrap(this.platformInsets.inset(left, top, right, bottom), null);
    }
}
