package unnamed;

public final class SuspendContinuation3 extends um1 {
    public final kr5 owner;
    public Object result;
    public int label;

    /**
     * The completion is handed to the superclass; owner is the object whose b() is re-entered on
     * resume.
     */
    public SuspendContinuation3(kr5 owner, um1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value so the re-entered call can read it.
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0L, this);
    }
}
