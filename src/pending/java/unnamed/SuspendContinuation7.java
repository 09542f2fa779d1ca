/*
 * Holds the suspended state of Connector's connect routine: a pending request, a session, the last
 * result and a step label. invokeSuspend stores the resumed value and hands this object back to
 * Connector.resumeConnect.
 */
package unnamed;

public final class SuspendContinuation7 extends um1 {
    public PendingState pendingRequest;
    public ConnectSession pendingSession;
    public Object result;
    public int label;
    public final Connector outer;

    public SuspendContinuation7(Connector receptor, um1 scStage9) {
        super(scStage9);
        this.outer = receptor;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit of label and leaves the step number in the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return Connector.resumeConnect(this.outer, null, this);
    }
}
