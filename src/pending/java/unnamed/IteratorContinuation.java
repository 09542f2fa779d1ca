/*
 * Keeps the state of a suspended iteration. invokeSuspend stores the resumed value in result, sets
 * the sign bit of label, and re-enters IteratorFailure.iterate with this object so the iteration
 * continues from the saved state.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {

    public Iterator iterator;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return IteratorFailure.iterate(null, this);
    }
}
