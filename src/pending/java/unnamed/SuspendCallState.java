/*
 * The continuation frame for a suspending ResponseMapper.mapResult call. Resuming stores the
 * result and calls mapResult again with this frame.
 */
package unnamed;

public final class SuspendCallState extends SuspendFrame {

    public int label;
    public Object lastResult;
    public final ResponseMapper owner;
    public PendingValue continuationResult;

    public SuspendCallState(ResponseMapper owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets the sign bit of label, which mapResult can test to tell a resumption apart from a
        // first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapResult(null, null, this);
    }

}
