/*
 * Tracks which keyframe span covers a progress value. It keeps the current span, plus the last
 * span and progress pair, so repeated queries can skip work. The list must be non-empty, because
 * the first and last spans are read by index.
 */
package unnamed;

import java.util.List;

public final class KeyframeTrack implements KeyframeSource {
    public KeyframeSpan lastKeyframe = null;
    /**
     * Because lastKeyframe starts null while curKeyframe is set in the constructor, the first
     * isCached call always misses; lastProgress of -1 adds nothing to that.
     */
    public float lastProgress = -1.0f;
    public final List keyframes;
    public KeyframeSpan curKeyframe;

    public KeyframeTrack(List list) {
        this.keyframes = list;
        // curKeyframe is still null during this call, so findKeyframe's check against the current
        // span never excludes anything here.
        this.curKeyframe = findKeyframe(0.0f);
    }

    @Override // unnamed.KeyframeSource
    public final boolean isValueChanged(float f) {
        KeyframeSpan keyframeSpan = this.curKeyframe;
        // Staying inside the current half-open span [start, end) counts as a change only when that
        // span's value is not fixed. Leaving it finds the new span and always reports a change.
        if (f >= keyframeSpan.start() && f < keyframeSpan.end()) {
            return !this.curKeyframe.hasFixedValue();
        }
        this.curKeyframe = findKeyframe(f);
        return true;
    }

    @Override // unnamed.KeyframeSource
    public final float startProgress() {
        return ((KeyframeSpan) this.keyframes.get(0)).start();
    }

    /**
     * The last span is tested first by its start alone, so any progress beyond its end still maps
     * to it. Middle spans are then scanned backwards, excluding the current span, and the first
     * span is the fallback. For spans [0,0.3), [0.3,0.7) and [0.7,1]: 0.5 returns the middle span,
     * while 0.1 or any negative value returns the first.
     */
    public final KeyframeSpan findKeyframe(float f) {
        List list = this.keyframes;
        KeyframeSpan keyframeSpan = (KeyframeSpan) list.get(list.size() - 1);
        if (f >= keyframeSpan.start()) {
            return keyframeSpan;
        }
        for (int size = list.size() - 2; size >= 1; size--) {
            KeyframeSpan keyframeSpan2 = (KeyframeSpan) list.get(size);
            if (this.curKeyframe != keyframeSpan2 && f >= keyframeSpan2.start() && f < keyframeSpan2.end()) {
                return keyframeSpan2;
            }
        }
        return (KeyframeSpan) list.get(0);
    }

    @Override // unnamed.KeyframeSource
    public final boolean isEmpty() {
        return false;
    }

    @Override // unnamed.KeyframeSource
    public final boolean isCached(float f) {
        KeyframeSpan keyframeSpan = this.lastKeyframe;
        KeyframeSpan keyframeSpan2 = this.curKeyframe;
        if (keyframeSpan == keyframeSpan2 && this.lastProgress == f) {
            return true;
        }
        this.lastKeyframe = keyframeSpan2;
        this.lastProgress = f;
        return false;
    }

    @Override // unnamed.KeyframeSource
    public final float endProgress() {
        List list = this.keyframes;
        return ((KeyframeSpan) list.get(list.size() - 1)).end();
    }

    @Override // unnamed.KeyframeSource
    public final KeyframeSpan currentKeyframe() {
        return this.curKeyframe;
    }
}
