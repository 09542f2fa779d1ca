/*
 * Resumption state for PageController.loadPage. invokeSuspend stores the outcome, marks the flags
 * and calls loadPage again with this object.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationBase {
    public int spilledInt;
    public PendingItem spilledItem;
    public Object result;
    public int suspendFlags;
    public final PageController this$0;

    public SuspendContinuation6(PageController pagecontroller, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = pagecontroller;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the resume bit so the suspend function continues instead of restarting.
        this.suspendFlags |= Integer.MIN_VALUE;
        // Whatever loadPage returns is passed straight back to the caller.
        return this.this$0.loadPage(0, null, this);
    }
}
