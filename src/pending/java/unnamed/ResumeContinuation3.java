/*
 * Continuation for resuming the owner's suspend function. Each resume stores the result and then
 * re-enters owner.invoke with this object as the continuation.
 */
package unnamed;

public final class ResumeContinuation3 extends ContinuationImpl {

    public final SuspendFunction owner;
    public SuspendFunction caller;
    public Continuation2 outerCall;
    public Object result;
    public boolean started;
    public int label;

    public ResumeContinuation3(SuspendFunction owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
