package unnamed;

public final class SuspendingJob extends um1 {
    public Object result2;
    public boolean started;
    public FlowCollector3 owner;
    public ConnectionHandler state;
    public ResultHolder result;
    public int label;

    public SuspendingJob(sm1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Stores the resumed value before re-entering the state machine, which reads it back.
        this.result2 = value;
        // The sign bit marks a resumed call for the state machine.
        this.label |= 0x80000000;
        // The null arguments and false flag are given on resume; the machine takes its real state
        // from this object.
        return BaseState.run(null, null, false, this);
    }
}
