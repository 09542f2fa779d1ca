/*
 * Throttles runs of a job tied to a pending image request, keeping queued runs at least 100 ms
 * after the last run time. replaceRequest swaps in a new request. enqueue moves an IDLE job to
 * QUEUED and schedules the delayed task, or marks a running job as having more work pending.
 * onRunFinished either requeues that pending work or returns to IDLE. Shared fields change under
 * the instance lock, while scheduling and closing old requests happen outside it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ThrottledScheduler {

    public final Executor executor;
    public final JobRunner listener;
    public final SchedulerTask delayedRunnable;
    public ImageData pendingRequest;
    public int requestFlags;
    public JobState state;
    public long lastQueuedTimeMs;
    public long lastRunTimeMs;
    public final SchedulerTask immediateRunnable;

    public ThrottledScheduler(Executor executor, JobRunner jobRunner) {
        this.executor = executor;
        this.listener = jobRunner;
        this.immediateRunnable = new SchedulerTask(this, 0);
        this.delayedRunnable = new SchedulerTask(this, 1);
        this.pendingRequest = null;
        this.requestFlags = 0;
        this.state = JobState.IDLE;
        this.lastQueuedTimeMs = 0L;
        this.lastRunTimeMs = 0L;
    }

    /**
     * A request is updatable when its flags mark it as last, its flags carry 4, or the data itself
     * is valid; any one suffices.
     */
    public static boolean isUpdatable(ImageData data, int i) {
        return StatusFlags.isLast(i) || StatusFlags.hasFlag(i, 4) || ImageData.isValid(data);
    }

    /**
     * A delay of zero or less runs the task on the calling thread. Otherwise the shared
     * single-thread scheduler is created on first use and the task is scheduled after that many
     * milliseconds.
     */
    public final void scheduleRun(long j) {
        SchedulerTask task = this.delayedRunnable;
        if (j <= 0) {
            task.run();
        } else {
            if (DelayedExecutors.scheduler == null) {
                DelayedExecutors.scheduler = Executors.newSingleThreadScheduledExecutor();
            }
            DelayedExecutors.scheduler.schedule(task, j, TimeUnit.MILLISECONDS);
        }
    }

    public final void onRunFinished() {
        int i;
        long jMax;
        long jUptimeMillis = SystemClock.uptimeMillis();
        synchronized (this) {
            // With the last run at 1000 ms and now at 1050 ms, max(1100, 1050) = 1100, so the next
            // run is scheduled 50 ms later. At 1200 ms the delay is 0 and the task runs inline.
            if (this.state == JobState.RUNNING_AND_PENDING) {
                jMax = Math.max(this.lastRunTimeMs + 100, jUptimeMillis);
                this.lastQueuedTimeMs = jUptimeMillis;
                this.state = JobState.QUEUED;
                i = 1;
            } else {
                this.state = JobState.IDLE;
                i = 0;
                jMax = 0;
            }
        }
        if (i != 0) {
            scheduleRun(jMax - jUptimeMillis);
        }
    }

    public final void enqueue() {
        long jUptimeMillis = SystemClock.uptimeMillis();
        int i = 0;
        long j = 0;
        synchronized (this) {
            if (isUpdatable(this.pendingRequest, this.requestFlags)) {
                // States other than IDLE and RUNNING are left as they are, since a run is already
                // queued or pending.
                switch (this.state) {
                    case IDLE:
                        j = Math.max(this.lastRunTimeMs + 100, jUptimeMillis);
                        this.lastQueuedTimeMs = jUptimeMillis;
                        this.state = JobState.QUEUED;
                        i = 1;
                        break;
                    case RUNNING:
                        this.state = JobState.RUNNING_AND_PENDING;
                        break;
                }
            } else {
                // Returning inside the synchronized block releases the lock, and nothing is
                // scheduled for a request that is not updatable.
                return;
            }
        }
        if (i != 0) {
            scheduleRun(j - jUptimeMillis);
        }
    }

    /**
     * Rejects a non-updatable request without touching state. Otherwise it stores a clone of the
     * new data and its flags under the lock, and closes the replaced request after the lock is
     * released.
     */
    public final boolean replaceRequest(ImageData data, int i) {
        ImageData previous;
        if (!isUpdatable(data, i)) {
            return false;
        }
        synchronized (this) {
            previous = this.pendingRequest;
            this.pendingRequest = ImageData.cloneOrNull(data);
            this.requestFlags = i;
        }
        ImageData.closeSafely(previous);
        return true;
    }
}
