/*
 * Continuation that, when resumed, stores the value, sets the top bit of flags and calls
 * ResumableCalls.proceed again, passing itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int flags;

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return ResumableCalls.proceed(null, null, this);
    }
}
