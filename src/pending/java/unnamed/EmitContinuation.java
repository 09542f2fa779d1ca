/*
 * Resume state for ValueEmitter.emit: invokeSuspend stores the result, sets label's sign bit while
 * keeping its low bits, and re-enters emit with a null value and this object.
 */
package unnamed;

public final class EmitContinuation extends SuspendStep {

    public Object savedValue;

    public Object result;

    public int label;

    public final ValueEmitter owner;

    public EmitContinuation(ValueEmitter owner, Resumption completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
