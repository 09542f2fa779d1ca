/*
 * Execution listener that, each time it is called, builds a WorkTask from the schedulers, the work
 * id, the processor, the database and the number 3. It hands that task to the stored executor
 * instead of running it inline. The boolean flag passed to onExecuted is ignored.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkSchedulerListener implements ExecutionListener {
    public final List schedulers;
    public final WorkDatabase database;
    public final Executor executor;
    public final WorkProcessor processor;

    /**
     * The TaskExecutor is stored as a plain Executor, so only execute is used.
     */
    public WorkSchedulerListener(TaskExecutor executor, List schedulers, WorkProcessor processor, WorkDatabase database) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.processor = processor;
        this.database = database;
    }

    @Override // unnamed.ExecutionListener
    public final void onExecuted(WorkId workId, boolean flag) {
        WorkTask task = new WorkTask(this.schedulers, workId, this.processor, this.database, 3);
        this.executor.execute(task);
    }
}
