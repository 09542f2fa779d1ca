/*
 * Continuation frame for ProgressCollector.collectProgress; it keeps the resumed result and calls
 * that function again with itself.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationFrame {
    public ProgressSource source;
    public ProgressSink sink;
    public Object result;
    /**
     * Only the sign bit is changed on resume; the lower bits keep their value.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        label |= 0x80000000;
        return ProgressCollector.collectProgress(null, this);
    }

    public SuspendingCallContinuation(ContinuationRef completion) {
        super(completion);
    }
}
