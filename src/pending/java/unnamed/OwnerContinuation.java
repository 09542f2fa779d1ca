/*
 * Continuation that stores the value it is resumed with, sets the top bit of state, and then
 * re-enters Connector.resumeSuspend with itself and its owner.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl {
    public final Connector owner;
    public Object result;
    public int state;

    public OwnerContinuation(Connector connector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return Connector.resumeSuspend(this.owner, this);
    }
}
