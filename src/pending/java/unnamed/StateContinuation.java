/*
 * Continuation with three reference fields. When resumed, it stores the value, sets the top bit of
 * flags and calls TimedAwaits.awaitFor again, passing itself.
 */
package unnamed;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public FlowHolder firstRef;
    public FlowScope secondRef;
    public StateHolder thirdRef;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return TimedAwaits.awaitFor(null, 0L, this);
    }

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }
}
