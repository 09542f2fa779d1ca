/*
 * Stores the resumed value, sets the top bit of label, and calls the owner's handleSuspend with
 * itself to continue the suspended work.
 */
package unnamed;

public final class SuspendContinuation8 extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendHandler owner;


    public SuspendContinuation8(SuspendHandler owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleSuspend(this);
    }
}
