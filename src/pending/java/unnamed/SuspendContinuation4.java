/*
 * Continuation frame for FlowRelay.relay that stores the resumed result and saved locals between
 * suspensions.
 */
package unnamed;

public final class SuspendContinuation4 extends CoroutineFrame {

    public int label;
    public Object result;
    public FlowHandle savedFlow;
    public Object savedArg;
    public final FlowRelay owner;

    public int savedIndex, savedCount;

    public SuspendContinuation4(FlowRelay channel, CoroutineFrame continuation) {
        super(continuation);
        this.owner = channel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs the sign bit into label, then re-enters relay with null arguments, passing this
        // frame so that its fields carry the state.
        this.label |= 1 << 31;
        return FlowRelay.relay(owner, null, null, this);
    }
}
