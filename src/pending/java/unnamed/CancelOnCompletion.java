/*
 * Adapts a CancellationSignal to a one-argument Kotlin function that returns Unit. Mode 0 cancels
 * only when the argument is non-null, and every other mode cancels on each call.
 */
package unnamed;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnCompletion extends LambdaBase implements Function1 {
    /**
     * Fixed at construction. For example, mode 1 cancels even when invoked with null.
     */
    public final int mode;
    public final CancellationSignal signal;

    public CancelOnCompletion(CancellationSignal var1, int mode) {
        super(1);
        this.mode = mode;
        this.signal = var1;
    }

    @Override
    public final Object invoke(Object var1) {
        switch (this.mode) {
            case 0:
                // cancel only when completed with an error
                if (var1 != null) {
                    this.signal.cancel();
                }
                return Unit.INSTANCE;
            default:
                this.signal.cancel();
                return Unit.INSTANCE;
        }
    }
}
