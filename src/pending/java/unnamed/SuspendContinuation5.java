/*
 * Continuation frame that stores the resumed result and re-enters MathUtils.compute with itself so
 * the suspended computation can continue.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationFrame {
    public TaskOwner owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= 0x80000000;
        return MathUtils.compute(null, this);
    }

    public SuspendContinuation5(ContinuationLink completion) {
        super(completion);
    }
}
