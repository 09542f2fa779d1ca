/*
 * Callback pair reporting either a failure, with the work item and its throwable, or completion.
 */
package unnamed;

public interface CompletionListener {
    void onError(WorkItem runnable, Throwable th);
    void onComplete();
}
