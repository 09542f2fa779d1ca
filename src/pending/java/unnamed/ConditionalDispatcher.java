/*
 * Either does nothing, when kind is 0, or forwards the object to the target's invoke with the
 * sink. A target flagged as depth limited gets a guard: when the current thread's CallDepth
 * exceeds 20, the sink receives the object together with the target's fallback value, and the
 * target is not invoked.
 */
package unnamed;

public final class ConditionalDispatcher {
    public final int kind;

    public ConditionalDispatcher(int i) {
        this.kind = i;
    }

    private final void doNothing(DispatchTarget target, Object obj, DispatchSink sink) {
    }

    public final void dispatch(DispatchTarget target, Object obj, DispatchSink sink) {
        switch (this.kind) {
            case 0:
                return;
            default:
                if (!target.depthLimited) {
                    target.invoke(obj, sink);
                    return;
                }
                // Too deep on this thread: hand the fallback value to the sink instead
                if (((CallDepth) CallDepth.CURRENT.get()).depth > 20) {
                    sink.accept(obj, target.fallbackValue);
                    return;
                } else {
                    target.invoke(obj, sink);
                    return;
                }
        }
    }
}
