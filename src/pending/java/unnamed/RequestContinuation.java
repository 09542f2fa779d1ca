package unnamed;

/**
 * Coroutine continuation holding the resume state of
 * {@link RequestRunner#run}:
 * <ul>
 *   <li>{@link #request} — the {@link MutableHolder} in progress</li>
 *   <li>{@link #result} — the current result value</li>
 *   <li>Coroutine {@link #state} machine position</li>
 * </ul>
 *
 * @see MutableHolder
 */
public final class RequestContinuation extends Continuation2 {

    /** Reference to the pending {@link MutableHolder}. */
    public MutableHolder request;

    /** Current coroutine result value. */
    public Object result;

    /** Coroutine state machine position. */
    public int state;

    /**
     * Constructs a continuation linked to the given parent continuation.
     *
     * @param completion parent continuation to resume on completion.
     */
    public RequestContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Setting the sign bit marks the state as resumed, so run continues from the saved state
        // instead of starting anew with this continuation.
        this.state |= Integer.MIN_VALUE;
        // The null arguments are ignored on resume; run takes its inputs from the fields of this
        // continuation.
        return RequestRunner.run(null, null, this);
    }
}
