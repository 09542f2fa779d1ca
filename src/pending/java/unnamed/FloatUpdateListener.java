/*
 * Function1 called with a ProgressAnimator: it copies the animator's current value into the target
 * float holder and then runs the onFinished callback; both kind values do the same.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatUpdateListener implements Function1 {
    public final int kind;
    public final FloatHolder target;
    public final AnimationCallbacks callbacks;

    public FloatUpdateListener(FloatHolder floatHolder, AnimationCallbacks animationCallbacks, int i) {
        this.kind = i;
        this.target = floatHolder;
        this.callbacks = animationCallbacks;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ProgressAnimator progressAnimator = (ProgressAnimator) obj;
                // The value is read as a Number and narrowed to float, so any numeric value works,
                // while a non-Number throws ClassCastException.
                this.target.setValue(((Number) progressAnimator.getValue()).floatValue());
                this.callbacks.onFinished.invoke();
                return Unit.INSTANCE;
            default:
                ProgressAnimator progressAnimator2 = (ProgressAnimator) obj;
                this.target.setValue(((Number) progressAnimator2.getValue()).floatValue());
                this.callbacks.onFinished.invoke();
                return Unit.INSTANCE;
        }
    }
}
