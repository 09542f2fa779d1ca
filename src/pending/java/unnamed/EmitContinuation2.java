/*
 * Resumption record for a suspended FlowCollector.emit: it keeps the collector plus a saved value
 * and state, and on resume stores the result, sets label's sign bit and calls emit(null, this).
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;
    public FlowState savedState;
    public final FlowCollector collector;

    public EmitContinuation2(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
