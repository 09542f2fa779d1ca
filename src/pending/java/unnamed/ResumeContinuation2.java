package unnamed;

public final class ResumeContinuation2 extends ContinuationImpl {

    public final SuspendingSource owner;
    public int label;
    public DataSink sink;
    public SchedulingMode collector;
    public Object result;

    public ResumeContinuation2(SuspendingSource source, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label marks this frame as resumed. collect is re-entered with the same
        // frame and a null sink.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
