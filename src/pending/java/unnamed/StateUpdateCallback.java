/*
 * One-argument function whose kind selects between two roles over a state holder and a listener.
 * Kind 0 receives a text layout result, stores it in the holder's result state and then passes it
 * to the listener. It skips either step when that part is null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateCallback implements Function1 {
    public final int kind;
    public final Function1 listener;
    public final SnapshotHolder state;

    public StateUpdateCallback(SnapshotHolder snapshotHolder, Function1 function1, int i) {
        this.kind = i;
        this.state = snapshotHolder;
        this.listener = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                SnapshotHolder snapshotHolder = this.state;
                if (snapshotHolder != null) {
                    snapshotHolder.resultState.setValue(textLayoutResult);
                }
                Function1 function1 = this.listener;
                if (function1 != null) {
                    function1.invoke(textLayoutResult);
                }
                return Unit.INSTANCE;
            default:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // Any kind other than 0 registers the listener in the state's callback list and
                // returns a DisposeCallback over both. On this path the state must not be null.
                this.state.callbacks.add(this.listener);
                return new DisposeCallback(7, this.state, this.listener);
        }
    }
}
