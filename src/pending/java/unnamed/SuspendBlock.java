/*
 * Continuation that keeps locals such as the context, provider, holder, source, block and progress
 * across suspension. On resume it stores the incoming result, sets the top bit of label and calls
 * SuspendFunctions.execute again with itself as the continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SuspendBlock extends um1 {
    public int label;
    public Object result;
    public ScopeContext context;
    public ValueProvider provider;
    public StateHolder holder;
    public EventSource source;
    public Function2 block;
    public float progress;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE makes the label negative while keeping its lower bits, so
        // execute receives a marked label.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.execute(null, 0L, null, this);
    }

    public SuspendBlock(ContinuationLink continuationLink) {
        super(continuationLink);
    }
}
