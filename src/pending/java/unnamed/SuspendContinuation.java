/*
 * Continuation that stores the resumed result, sets label's top bit, then calls the owner's
 * collect with itself to continue.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
	
	public FlowCollector2 collector;
	public Object result;
	public int label;
	public final SuspendHandler owner;
	
	public SuspendContinuation(SuspendHandler suspendHandler, ContinuationImpl completion) {
		super(completion);
		this.owner = suspendHandler;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return owner.collect(null, this);
	}
}
