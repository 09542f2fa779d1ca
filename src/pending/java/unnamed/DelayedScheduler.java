/*
 * Schedules either a continuation to resume or a runnable, by time.
 */
package unnamed;

public interface DelayedScheduler {
    void dispatchAt(long j, ResumableContinuation continuation);

    TimeoutHandle scheduleTask(long j, Runnable runnable, ExecutionContext context);
}
