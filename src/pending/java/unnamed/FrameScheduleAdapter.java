/*
 * Adapts a FrameEndScheduler to FrameEndHook and bases its identity on a function reference to the
 * scheduler's scheduleFrameEndCallback, so adapters around the same scheduler compare and hash
 * alike.
 */
package unnamed;

public final class FrameScheduleAdapter implements FrameEndHook, FunctionRefAdapter {
    public final FrameEndScheduler scheduler;

    public FrameScheduleAdapter(FrameEndScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to objects that implement both interfaces and have equal delegates; a fresh
        // reference is built on each call.
        if ((obj instanceof FrameEndHook) && (obj instanceof FunctionRefAdapter)) {
            return getFunctionDelegate().equals(((FunctionRefAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override // unnamed.FunctionRefAdapter
    public final Callback getFunctionDelegate() {
        return new CallableReferenceBase(1, 0, FrameEndScheduler.class, this.scheduler, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;");
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
