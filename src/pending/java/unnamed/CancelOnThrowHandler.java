/*
 * A one-argument callback that cancels the held job each time it is invoked, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnThrowHandler implements Function1 {
    public final int kind;
    public final Cancellable job;

    public CancelOnThrowHandler(Cancellable job, int kind) {
        this.kind = kind;
        this.job = job;
    }

    @Override
    public final Object invoke(Object o) {
        // All three kinds do the same thing: cast the argument to Throwable, ignore it, cancel the
        // job and return Unit.
        switch (kind) {
            case 0: {
                Throwable it = (Throwable) o;
                job.cancel();
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable it2 = (Throwable) o;
                job.cancel();
                return Unit.INSTANCE;
            }
            default: {
                Throwable it3 = (Throwable) o;
                job.cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
