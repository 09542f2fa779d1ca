/*
 * Resumption record for EffectHelper.invokeCallback: invokeSuspend stores the resumed value in
 * result, sets label's sign bit, and calls that method again with null arguments and itself as the
 * continuation.
 */
package unnamed;

public final class CallbackContinuation extends ContinuationImpl {
    public Object payload;
    public String tag;
    public String key;
    public Object p0Hint;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EffectHelper.invokeCallback(null, null, null, null, null, null, this);
    }

    public CallbackContinuation(Continuation continuation) {
        super(continuation);
    }
}
