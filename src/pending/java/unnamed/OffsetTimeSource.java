/*
 * Delays another animation curve by a fixed number of nanoseconds. Until the delay has passed, it
 * reports the initial value and initial velocity. After that, it evaluates the delegate at the
 * play time minus the delay. Its total duration is the delay plus the delegate's duration, and it
 * is finished exactly when the delegate says so.
 */
package unnamed;

public final class OffsetTimeSource implements AnimationCurve {

    public final AnimationCurve delegate;
    public final long delayNanos;

    public OffsetTimeSource(AnimationCurve delegate, long delayNanos) {
        this.delegate = delegate;
        this.delayNanos = delayNanos;
    }

    @Override
    public final boolean isFinished() {
        return this.delegate.isFinished();
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Two sources are equal only when their delays match and their delegates are equal; the
        // delay is compared first.
        if (!(other instanceof OffsetTimeSource)) {
            return result;
        } else {
            OffsetTimeSource source = (OffsetTimeSource)other;
            long otherDelay = source.delayNanos;
            result = otherDelay == this.delayNanos;
            boolean matches = result;
            if (result) {
                matches = EqualityUtils.areEqual(source.delegate, this.delegate);
            }

            return matches;
        }
    }

    @Override
    public final long getDurationNanos(MotionVector initialValue, MotionVector targetValue, MotionVector initialVelocity) {
        long duration = this.delegate.getDurationNanos(initialValue, targetValue, initialVelocity);
        // For example, a delegate lasting 300000000 ns with a 100000000 ns delay gives a duration
        // of 400000000 ns.
        return this.delayNanos + duration;
    }

    @Override
    public final int hashCode() {
        int delegateHash = this.delegate.hashCode();
        long delay = this.delayNanos;
        // A zero delay hashes to 0, which is the same value Long.hashCode gives for 0.
        int delayHash = delay == 0L ? 0 : Long.hashCode(delay);
        return delegateHash * 31 + delayHash;
    }

    @Override
    public final MotionVector getValueFromNanos(long playTimeNanos, MotionVector initialValue, MotionVector targetValue, MotionVector initialVelocity) {
        MotionVector result;
        // For example, with a 100000000 ns delay, play time 250000000 asks the delegate for
        // 150000000, while play time 50000000 returns initialValue unchanged.
        if (playTimeNanos < this.delayNanos) {
            result = initialValue;
        } else {
            result = this.delegate.getValueFromNanos(playTimeNanos - this.delayNanos, initialValue, targetValue, initialVelocity);
        }

        return result;
    }

    @Override
    public final MotionVector getVelocityFromNanos(long playTimeNanos, MotionVector initialValue, MotionVector targetValue, MotionVector initialVelocity) {
        MotionVector result;
        // Uses the same cut-off as getValueFromNanos, so before the delay ends the velocity stays
        // at initialVelocity.
        if (playTimeNanos < this.delayNanos) {
            result = initialVelocity;
        } else {
            result = this.delegate.getVelocityFromNanos(playTimeNanos - this.delayNanos, initialValue, targetValue, initialVelocity);
        }

        return result;
    }
}
