/*
 * Coroutine body for a two-argument suspend lambda; a label picks one of four branches, and the
 * owner SessionHandle is carried into every copy. invoke casts its arguments, builds a fresh copy
 * through create and runs invokeSuspend on it with Unit. Every branch of invokeSuspend does the
 * same work: it rethrows a failed result and otherwise completes with Unit without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendLambda3 extends SuspendLambda implements Function2 {
    public final int label;
    public final SessionHandle owner;

    public SuspendLambda3(SessionHandle owner, Continuation continuation, int label) {
        // Arity 2 matches Function2, and the continuation is the completion resumed when this body
        // finishes.
        super(2, continuation);
        this.label = label;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int i = this.label;
        SessionHandle owner = this.owner;
        switch (i) {
            case 0:
                return new SuspendLambda3(owner, completion, 0);
            case 1:
                return new SuspendLambda3(owner, completion, 1);
            case 2:
                return new SuspendLambda3(owner, completion, 2);
            default:
                return new SuspendLambda3(owner, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.label;
        // A p1 that is not a CoroutineScope throws ClassCastException before any copy is made.
        CoroutineScope p1Casted = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (i) {
            case 0:
                return ((SuspendLambda3) this.create(p1Casted, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendLambda3) this.create(p1Casted, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendLambda3) this.create(p1Casted, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendLambda3) this.create(p1Casted, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        CoroutineSingletons c;
        switch (i) {
            case 0:
                c = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held by a failed Result, and a successful
                // one falls through to Unit.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                c = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                c = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                c = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
