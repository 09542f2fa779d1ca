/*
 * Suspend continuation for onPreFling: invokeSuspend stores the resumed value, sets label's sign
 * bit, and re-enters onPreFling with zero and itself.
 */
package unnamed;

public final class FlingContinuation extends ContinuationBase {
    public final FlingHandler owner;
    public long velocity;
    public Object data;
    public int label;

    public FlingContinuation(FlingHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onPreFling_QWom1Mo(0L, this);
    }
}
