/*
 * Provides a six-argument function reference to createSchedulers that builds the list of work
 * schedulers. invoke casts its arguments and creates a job-based scheduler over the context,
 * database and configuration. It then enables SystemJobService and logs that step. It returns the
 * job scheduler followed by an immediate scheduler wired to the trackers, the processor and a
 * start dispatcher.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import kotlin.jvm.functions.Function6;

public final class SchedulersFactory extends CallableReferenceBase implements Function6 {
    /**
     * The name and JVM signature record which function this shared reference stands for.
     */
    public static final SchedulersFactory instance = new SchedulersFactory(6, BaseState.class, "createSchedulers", "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;", 1);

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object contextArg, Object configurationArg, Object executorArg, Object databaseArg, Object trackersArg, Object processorArg) {
        Context context = (Context) contextArg;
        WorkConfiguration configuration = (WorkConfiguration) configurationArg;
        WorkTaskExecutor taskExecutor = (WorkTaskExecutor) executorArg;
        WorkDatabase workDatabase = (WorkDatabase) databaseArg;
        ConstraintTrackers trackers = (ConstraintTrackers) trackersArg;
        WorkProcessor processor = (WorkProcessor) processorArg;
        String tag = SchedulerTags.TAG;
        JobWorkScheduler jobScheduler = new JobWorkScheduler(context, workDatabase, configuration);
        // The service component is enabled before the list is returned.
        ComponentToggle.setComponentEnabled(context, SystemJobService.class, true);
        LogTagFactory.getInstance().debug(SchedulerTags.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        // The immediate scheduler gets the same processor twice, directly and through the
        // dispatcher, and shares the task executor with that dispatcher.
        return ListBuilders.listOf(new WorkScheduler[]{jobScheduler, new ImmediateWorkScheduler(context, configuration, trackers, processor, new WorkStartDispatcher(processor, taskExecutor), taskExecutor)});
    }

    public SchedulersFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
