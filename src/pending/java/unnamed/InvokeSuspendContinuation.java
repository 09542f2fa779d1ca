/*
 * Resumes a suspended call by storing the result, ORing the sign bit into label while its lower
 * bits stay unchanged, and re-entering SuspendHelper.execute with this continuation.
 */
package unnamed;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public SuspendOwner owner;
    public PhaseType flow;
    public Object result;
    public int label;

    public InvokeSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.execute(null, null, this);
    }
}
