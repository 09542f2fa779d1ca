/*
 * Continuation frame for SuspendOwner.execute. invokeSuspend stores the resumed result, sets the
 * sign bit of label and calls execute again with this same frame.
 */
package unnamed;

public final class SuspendWrapper extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendWrapper(SuspendOwner suspendOwner, BaseContinuation completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
