/*
 * Publishes an observable range around a current value. The value is rounded down to a multiple of
 * stepSize, and the window extends padding beyond both ends of that step, clamped at 0. For
 * example, value 25 with step 10 and padding 5 gives 15 to 35.
 */
package unnamed;

public final class WindowedRangeState implements State {
    public final int stepSize;
    public final int padding;
    public final MutableStateHolder range;
    public int currentValue;

    public WindowedRangeState(int currentValue, int stepSize, int padding) {
        this.stepSize = stepSize;
        this.padding = padding;
        // A stepSize of 0 throws ArithmeticException here.
        int windowStart = currentValue / stepSize * stepSize;
        this.range = new MutableStateHolder(MathUtils2.rangeOf(Math.max(windowStart - padding, 0), windowStart + stepSize + padding), EqualityPolicy.NEVER_EQUAL);
        this.currentValue = currentValue;
    }

    public final void updateCurrent(int value) {
        // An unchanged value skips the update; otherwise a new range is set, even when it equals
        // the old one.
        if (value != this.currentValue) {
            this.currentValue = value;
            int step = this.stepSize;
            int windowStart = (value / step) * step;
            int pad = this.padding;
            this.range.setValue(MathUtils2.rangeOf(Math.max(windowStart - pad, 0), (windowStart + step) + pad));
        }
    }

    @Override
    public final Object getValue() {
        return (ValueHolder2) this.range.getValue();
    }
}
