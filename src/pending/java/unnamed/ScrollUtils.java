/*
 * Holds the platform scroll friction, read once at class load, and a composable helper that caches
 * a DecaySpec built over the current density.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollUtils {

    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    // Remembers the decay spec, recreating it only when the density changes.
    public static final DecaySpec rememberDecaySpec(UiComposer composer) {
        DeferredValueProvider deferredValueProvider = UiLocals.localDensity;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        DensityInfo densityInfo = (DensityInfo) composerImpl.consume(deferredValueProvider);
        boolean changed = composerImpl.changed(densityInfo.getDensity());
        Object remembered = composerImpl.rememberedValue();
        // Also rebuilt when the slot still holds SharedValueHolder.sharedValue, so that
        // placeholder is never returned as a spec.
        if (changed || remembered == SharedValueHolder.sharedValue) {
            remembered = new DecaySpec(new DragHandler(densityInfo));
            composerImpl.updateRememberedValue(remembered);
        }
        return (DecaySpec) remembered;
    }
}
