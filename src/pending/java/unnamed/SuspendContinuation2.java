/*
 * A continuation for a suspended perform call on owner: on resume it stores the result, sets the
 * top bit of label and calls perform again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public final SuspendingOwner owner;
    public Object result;

    public SuspendContinuation2(SuspendingOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, 0.0f, null, this);
    }
}
