/*
 * Adapts the platform WindowInsetsAnimation callback to an InsetsAnimationListener. Each platform
 * animation is wrapped in one AnimationWrapper, kept in a map from prepare until end. Prepare,
 * start and progress look up the wrapper or create it, while onEnd forwards the wrapper and then
 * removes it. onProgress refreshes each wrapper's fraction and hands the listener a reused
 * read-only list of the running animations.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final InsetsAnimationListener listener;
    public final HashMap states;
    public List animations;
    public ArrayList pendingAnimations;

    public InsetsAnimationCallback(InsetsAnimationListener callback) {
        // The listener's dispatch mode is passed to the platform callback constructor.
        super(callback.dispatchMode);
        this.states = new HashMap();
        this.listener = callback;
    }

    /**
     * Returns the same wrapper for the same animation across callbacks and creates one when first
     * seen, even if that happens in onProgress or onEnd.
     */
    public final AnimationWrapper obtainState(WindowInsetsAnimation animation) {
        HashMap states = this.states;
        AnimationWrapper state = (AnimationWrapper) states.get(animation);
        if (state == null) {
            state = new AnimationWrapper(0, null, 0L);
            state.impl = new AnimationImpl(animation);
            states.put(animation, state);
        }
        return state;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        AnimationWrapper state = obtainState(animation);
        this.listener.onEnd(state);
        // Removal after the listener call keeps the map from growing; a later callback for the
        // same animation would get a fresh wrapper.
        this.states.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        AnimationWrapper state = obtainState(animation);
        this.listener.onPrepare(state);
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        AnimationWrapper state = obtainState(animation);
        BoundsPair wrapper = new BoundsPair(bounds);
        BoundsPair result = this.listener.onStart(state, wrapper);
        // getClass serves as a null check, throwing NullPointerException if the listener returned
        // null bounds.
        result.getClass();
        ApiChecks.ensureBoundsApi();
        // Both wrapped bounds are converted back to platform insets to build the returned Bounds.
        return BoundsFactory.create(((InsetValues) result.lowerBound).toPlatformInsets(), ((InsetValues) result.upperBound).toPlatformInsets());
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        ArrayList pendingAnimations = this.pendingAnimations;
        if (pendingAnimations == null) {
            // The list and its unmodifiable view are created once; later calls clear and refill
            // the same list, so the view always shows the latest call only.
            this.pendingAnimations = pendingAnimations = new ArrayList(list.size());
            this.animations = Collections.unmodifiableList(pendingAnimations);
        } else {
            pendingAnimations.clear();
        }
        // Iterates from last to first, so the wrapper list reverses the platform order; for
        // example, animations [a, b] become [b, a].
        int i = list.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(i);
            AnimationWrapper state = obtainState(windowInsetsAnimation);
            float f = windowInsetsAnimation.getFraction();
            // Copies the platform fraction into the wrapper before the listener reads it.
            state.impl.setFraction(f);
            this.pendingAnimations.add(state);
            i--;
        }
        // The insets are wrapped with a null view, and the listener's result is converted back to
        // platform insets.
        InsetsWrapper wrapped = InsetsWrapper.wrap(windowInsets, null);
        return this.listener.onProgress(wrapped, this.animations).toWindowInsets();
    }


}
