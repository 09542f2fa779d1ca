package unnamed;

/**
 * Gets either a cancellation or one result with its context.
 */
public interface ListenerCallback {
    void onCancel();

    void onEvent(Result result, EventContext context);
}
