/*
 * Runs an effect function between start and finish callbacks. onStart calls the effect with
 * EffectHelper.SCOPE and keeps the returned result; onFinish disposes that result and clears it;
 * onStop does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LifecycleSubscription implements StateCallback {
    public final Function1 effect;
    public DisposableEffectResult result;

    public LifecycleSubscription(Function1 function1) {
        this.effect = function1;
    }

    @Override
    public final void onFinish() {
        DisposableEffectResult disposableEffectResult = this.result;
        if (disposableEffectResult != null) {
            disposableEffectResult.dispose();
        }
        // Because the field is cleared, a second onFinish with no onStart in between does nothing.
        this.result = null;
    }

    @Override
    public final void onStart() {
        this.result = (DisposableEffectResult) this.effect.invoke(EffectHelper.SCOPE);
    }

    @Override
    public final void onStop() {
    }
}
