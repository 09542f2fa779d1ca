/*
 * A Function0 that performs one of two actions on a CancellableTask and returns Unit. Kind 0 calls
 * resume, and every other kind calls onCancel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0<Unit>
public final class ResumeAction implements Function0 {
    public final int kind;
    public final CancellableTask callback;

    public ResumeAction(CancellableTask callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The kind is fixed at construction, so each instance always makes the same call.
        int kind = this.kind;
        CancellableTask callback = this.callback;
        switch (kind) {
            case 0:
                callback.resume();
                return Unit.INSTANCE;
            default:
                callback.onCancel();
                return Unit.INSTANCE;
        }
    }
}
