/*
 * A suspend lambda with six bodies selected by variant: invoke builds a fresh instance through
 * create and runs its invokeSuspend with Unit. Variant 0 returns the calling thread's
 * Choreographer, variants 1 to 4 return Unit, and every other variant returns a ThreadIdHolder for
 * the current thread's id. None of the bodies suspend.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoreographerCoroutine extends SuspendLambda implements Function2 {
    /**
     * Variants 0 to 4 each have their own branch; any other value takes the default branch, and
     * create normalises it to 5.
     */
    public final int variant;

    /**
     * create always passes arity 2, matching the two-argument invoke.
     */
    public ChoreographerCoroutine(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p00, Object p1) {
        switch (this.variant) {
            case 0:
                // Every branch is identical; the first argument is ignored because no body uses a
                // receiver.
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ChoreographerCoroutine) create(p00, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // No state is captured, so p0 is dropped and only the variant and continuation are
                // carried over.
                return new ChoreographerCoroutine(2, continuation, 0);
            case 1:
                return new ChoreographerCoroutine(2, continuation, 1);
            case 2:
                return new ChoreographerCoroutine(2, continuation, 2);
            case 3:
                return new ChoreographerCoroutine(2, continuation, 3);
            case 4:
                return new ChoreographerCoroutine(2, continuation, 4);
            default:
                // E.g. variant 9 yields a new instance with variant 5, which still takes the
                // default body.
                return new ChoreographerCoroutine(2, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        switch (this.variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // p0 is checked by Results.throwOnFailure before the body runs.
                    Results.throwOnFailure(p0);
                    // Choreographer.getInstance returns the instance bound to the calling thread
                    // and needs that thread to have a Looper.
                    return Choreographer.getInstance();
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Results.throwOnFailure(p0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Results.throwOnFailure(p0);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Results.throwOnFailure(p0);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Results.throwOnFailure(p0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Results.throwOnFailure(p0);
                    String threadTag = ThreadTags.TAG;
                    // Captures the id of whichever thread resumes this body, not the thread that
                    // created the lambda.
                    long id = Thread.currentThread().getId();
                    return new ThreadIdHolder(id);
                }
        }
    }
}
