package unnamed;

import android.view.animation.Interpolator;

/**
 * Base class for animations of a fixed duration that report their progress through an optional interpolator.
 */
public abstract class TimedAnimation {
    public final int kind;
    public final Interpolator interpolator;
    public final long duration;
    /**
     * Progress is set from outside and is not clamped, so values outside 0..1 reach the
     * interpolator unchanged.
     */
    public float progress;

    public TimedAnimation(final int kind, final Interpolator interpolator, final long duration) {
        this.kind = kind;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    /**
     * The base scale is 1; subclasses may override it.
     */
    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Without an interpolator, the raw progress is returned.
     */
    public float getInterpolatedProgress() {
        float f = this.progress;
        if (this.interpolator != null) {
            f = this.interpolator.getInterpolation(f);
        }
        return f;
    }

    public int getKind() {
        return this.kind;
    }

    public void setProgress(final float progress) {
        this.progress = progress;
    }
}
