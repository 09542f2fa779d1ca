/*
 * Continuation frame for Connector.suspendImpl. invokeSuspend stores the resumed result, sets the
 * sign bit of label and calls suspendImpl again with this same frame.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public ConnectorState state;
    public Object result;
    public int label;
    public final Connector owner;

    public ResumeContinuation(Connector connector, BaseContinuation completion) {
        super(completion);
        this.owner = connector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return Connector.suspendImpl(this.owner, null, this);
    }
}
