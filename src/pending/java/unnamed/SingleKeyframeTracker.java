/*
 * Serves as a keyframe source backed only by the first keyframe of a list, so the current keyframe
 * never changes and the source is never empty.
 */
package unnamed;

import java.util.List;

public final class SingleKeyframeTracker implements KeyframeSource {
    public final Keyframe keyframe;
    public float lastProgress = -1.0f;

    public SingleKeyframeTracker(List list) {
        // Only element 0 is kept and later elements are ignored; an empty list throws
        // IndexOutOfBoundsException.
        this.keyframe = (Keyframe) list.get(0);
    }

    @Override
    public final boolean isValueChanged(float f) {
        // The progress argument is ignored; the answer depends only on whether the keyframe is
        // static.
        return !this.keyframe.isStatic();
    }

    @Override
    public final float getStartDelayProgress() {
        return this.keyframe.getStartProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isCachedValueEnabled(float f) {
        // Reports a hit only when the same progress arrives twice in a row, and stores the new
        // value on a miss. Starting at -1 makes the first call miss for any progress other than
        // -1. Example: calls with 0.3, 0.3 and 0.5 return false, true and false.
        if (this.lastProgress == f) {
            return true;
        }
        this.lastProgress = f;
        return false;
    }

    @Override
    public final float getEndProgress() {
        return this.keyframe.getEndProgress();
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return this.keyframe;
    }
}
