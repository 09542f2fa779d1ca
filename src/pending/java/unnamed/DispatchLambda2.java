package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * index picks the action. Indices 0, 3 and 6 activate target; 1, 2, 4, 5 and any other value
 * deactivate it.
 */
public final class DispatchLambda2 extends SuspendLambda implements Function2 {
    public final int index;

    public final Controllable target;

    public DispatchLambda2(final Controllable target, final Continuation continuation, final int index) {
        super(2, continuation);
        this.index = index;
        this.target = target;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {

        // Each copy keeps its index. An unknown index becomes 7, which falls into default and also
        // deactivates.
        switch (this.index) {
            default -> {
                return new DispatchLambda2(this.target, continuation, 7);
            }
            case 6 -> {
                return new DispatchLambda2(this.target, continuation, 6);
            }
            case 5 -> {
                return new DispatchLambda2(this.target, continuation, 5);
            }
            case 4 -> {
                return new DispatchLambda2(this.target, continuation, 4);
            }
            case 3 -> {
                return new DispatchLambda2(this.target, continuation, 3);
            }
            case 2 -> {
                return new DispatchLambda2(this.target, continuation, 2);
            }
            case 1 -> {
                return new DispatchLambda2(this.target, continuation, 1);
            }
            case 0 -> {
                return new DispatchLambda2(this.target, continuation, 0);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Every case builds a fresh copy with the given continuation and runs that copy. This
        // instance is never run itself, and the scope argument is not kept.
        switch (this.index) {
            default -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 6 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 5 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 4 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 3 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0 -> {
                return ((DispatchLambda2) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // No branch suspends; each returns Unit right away.
        switch (this.index) {
            default -> {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before target is touched.
                ResultKt.throwOnFailure(o);
                this.target.deactivate();
                return Unit.INSTANCE;
            }
            case 6 -> {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.activate();
                return Unit.INSTANCE;
            }
            case 5 -> {
                final CoroutineSingletons coroutine_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.deactivate();
                return Unit.INSTANCE;
            }
            case 4 -> {
                final CoroutineSingletons coroutine_SUSPENDED4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.deactivate();
                return Unit.INSTANCE;
            }
            case 3 -> {
                final CoroutineSingletons coroutine_SUSPENDED5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.activate();
                return Unit.INSTANCE;
            }
            case 2 -> {
                final CoroutineSingletons coroutine_SUSPENDED6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.deactivate();
                return Unit.INSTANCE;
            }
            case 1 -> {
                final CoroutineSingletons coroutine_SUSPENDED7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.deactivate();
                return Unit.INSTANCE;
            }
            case 0 -> {
                final CoroutineSingletons coroutine_SUSPENDED8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.target.activate();
                return Unit.INSTANCE;
            }
        }
    }
}
