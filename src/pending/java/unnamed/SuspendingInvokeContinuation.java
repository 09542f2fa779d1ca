/*
 * Continuation state for SuspendTarget.runSuspending. On resume it stores the incoming value in
 * result and marks label. It then calls back into the owner with itself.
 */
package unnamed;

public final class SuspendingInvokeContinuation extends ContinuationImpl {
    public boolean flag;
    public ContinuationLocal local;
    public Object result;
    public int label;
    public final SuspendTarget owner;

    public SuspendingInvokeContinuation(SuspendTarget owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit and keeps the lower bits, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspending(false, this);
    }
}
