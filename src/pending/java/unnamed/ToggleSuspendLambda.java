/*
 * Coroutine lambda of three arguments whose behaviour is picked by kind. invoke builds a new
 * instance bound to the same target and the given continuation and runs invokeSuspend on it at
 * once with Unit. Kind 0 takes a flow collector, a throwable and a continuation and sets Buffer on
 * its FlagState target to true; any other kind takes a scope, a number and a continuation and runs
 * its ActionHolder target's action. Neither branch suspends, and each returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ToggleSuspendLambda extends SuspendLambda implements Function3 {
    public final int kind;
    public final Object target;

    public ToggleSuspendLambda(Object target, Continuation completion, int kind) {
        super(3, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                FlowCollector3 flowCollector = (FlowCollector3) p1;
                Throwable e = (Throwable) p2;
                Continuation continuation = (Continuation) p3;
                return new ToggleSuspendLambda((FlagState) this.target, continuation, 0)
                        .invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope = (CoroutineScope) p1;
                ((Number) p2).floatValue();
                Continuation continuation2 = (Continuation) p3;
                return new ToggleSuspendLambda((ActionHolder) this.target, continuation2, 1)
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                ((FlagState) this.target).Buffer = true;
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                Function0 function0 = ((ActionHolder) this.target).action;
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
