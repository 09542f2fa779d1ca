/*
 * Runs one of many unrelated deferred actions chosen by taskId, acting on target with payload as
 * its argument. The constructors fill those fields in different orders. run() handles cases 0 to
 * 28 and treats every other taskId as a finished WorkerRunner. Several branches handle FOTA start,
 * commit and role switch for different managers. Others cover media playback, image progress,
 * popups, fragments, work scheduling, coroutine resumption, a batched dispatch loop, loader
 * results and OTA writes. For taskIds 19 and 20 the instance is the single worker of a serial
 * executor. drainSequentialQueue takes Runnables from the executor's queue under its lock and
 * keeps the one running in payload, which toString reports.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.lorvevel.liblogger.LorvevelLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import kotlin.Unit;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #taskId}.
 */
public final class ConnectableNotifyTask
        implements
        Runnable {
    /**
     * Picks the branch in run(), drainSequentialQueue() and toString(). Values outside 0 to 28
     * fall to run()'s default branch.
     */
    public final int taskId;
    /**
     * The object acted on. Its expected type depends on taskId and is never checked before the
     * casts.
     */
    public final Object target;
    /**
     * Not final, because the worker cases 13, 19 and 20 overwrite it with the task currently
     * running.
     */
    public Object payload;

    /**
     * Puts param1 in payload and param2 in target, the reverse of the (int, Object, Object)
     * constructor, so callers must match the order to the branch.
     */
    public ConnectableNotifyTask(Object param1, boolean flag, Object param2, int i) {
        this.taskId = i;
        this.payload = param1;
        this.target = param2;
    }

    /**
     * Leaves payload null. For the worker cases it stays null until drainSequentialQueue polls the
     * first task into it.
     */
    public ConnectableNotifyTask(Executor executor, int taskId) {
        this.taskId = taskId;
        this.target = executor;
    }

    /**
     * Puts param1 in target and param2 in payload.
     */
    public ConnectableNotifyTask(int taskId, Object param1, Object param2) {
        this.taskId = taskId;
        this.target = param1;
        this.payload = param2;
    }

    /**
     * Fixes taskId to 8. Its branch takes the view from payload and the rect from target and
     * passes both to ViewBoundsUpdater.applyBounds.
     */
    public ConnectableNotifyTask(ViewBoundsUpdater updater, View param1, Rect param2) {
        taskId = 8;
        payload = param1;
        target = param2;
    }

    /**
     * The roles are reversed here: payload is the consumer and target is the value it accepts.
     */
    private void runConsumerAccept() {
        final ValueConsumer task = (ValueConsumer) payload;
        task.accept(target);
    }

    /**
     * Resumes the continuation in target through the dispatcher in payload, with Unit as the
     * result.
     */
    private void resumeWithUnit() {
        SuspendContinuation continuation = (SuspendContinuation) target;
        continuation.resumeUndispatched((TaskDispatcher) payload, Unit.INSTANCE);
    }

    /**
     * Only Error is caught, since drainSequentialQueue already logs RuntimeExceptions from tasks.
     * Before the Error is rethrown, the state goes back to IDLE under the queue lock. Without
     * this, the state would stay RUNNING and every later drain would return at once.
     */
    private void runWorkerResettingIdle() {
        try {
            drainSequentialQueue();
        } catch (Error e) {
            synchronized (((SerialWorkExecutor) target).queue) {
                ((SerialWorkExecutor) target).workerState = SerialWorkState.IDLE;
            }
            throw e;
        }
    }

    /**
     * Same guard as for taskId 20, but for an OrderedTaskExecutor worker.
     */
    private void runQueueResettingIdle() {
        try {
            drainSequentialQueue();
        } catch (Error e) {
            synchronized (((OrderedTaskExecutor) target).queue) {
                ((OrderedTaskExecutor) target).workerState = OrderedTaskState.IDLE;
            }
            throw e;
        }
    }

    /**
     * scheduleNext is called under executor.lock whether target's run() completes or throws, so
     * the next task is scheduled in both cases. A throwable is rethrown only after that call.
     */
    private void runThenCleanup() {
        try {
            ((Runnable) (target)).run();
        } catch (Throwable firstThrowable) {
            final SerialTaskExecutor executor = (SerialTaskExecutor) payload;
            synchronized (executor.lock) {
                executor.scheduleNext();
            }
            throw firstThrowable;
        }
        final SerialTaskExecutor taskCompleter = (SerialTaskExecutor) payload;

        synchronized (taskCompleter.lock) {
            taskCompleter.scheduleNext();
        }
    }

    /**
     * Removes the payload operation from two collections held by target. A collection that does
     * not contain it is left unchanged.
     */
    private void removeOperationFromFragment() {
        final androidx.fragment.app.f fragmentManager = (androidx.fragment.app.f) target;

        fragmentManager.b.remove((androidx.fragment.app.a0) payload);
        fragmentManager.c.remove((androidx.fragment.app.a0) payload);
    }

    /**
     * payload is a device address. If the device lookup or the A2DP state query throws, the error
     * is logged and the method returns without touching the proxy.
     */
    private void closeA2dpProfile() {
        String address = (String) payload;
        LorvevelSppHandler relay = (LorvevelSppHandler) target;

        int a2dpState;
        try {
            BluetoothDevice btDevice = relay.bluetoothAdapter.getRemoteDevice(address);
            a2dpState = LorvevelSppHandler.a2dpProxy.getConnectionState(btDevice);
        } catch (Exception e) {
            ((LorvevelLogger) relay.logger).e(e);
            return;
        }

        LorvevelLogger logger = (LorvevelLogger) relay.logger;
        try {
            // 2 is the connected state in the platform's BluetoothProfile constants. Only that
            // state calls postA2dpConnected, and any other state is just logged as its number.
            if (a2dpState == 2) {
                logger.d("LorvevelSPP", "state = A2DP profile of " + address + ": CONNECTED");
                relay.postA2dpConnected();
            } else {
                logger.d("LorvevelSPP", "state = A2DP profile of " + address + ": " + a2dpState);
            }

            // Waits 100 ms before closing the proxy. An exception from the sleep or the close goes
            // to the catch and is only logged.
            Thread.sleep(100);
            ((LorvevelLogger) relay.logger).d("LorvevelSPP", "state = closeProfileProxy");
            // Profile id 2 is A2DP in BluetoothProfile. The static a2dpProxy is cleared
            // afterwards, so later readers see null.
            relay.bluetoothAdapter.closeProfileProxy(2, LorvevelSppHandler.a2dpProxy);
            LorvevelSppHandler.a2dpProxy = null;

        } catch (Exception e) {
            ((LorvevelLogger) relay.logger).e(e);
        }
    }

    /**
     * payload is a work id. The running worker is looked up under the processor's lock and only
     * its workSpec is kept. With no running worker, or a spec without constraints, nothing is
     * tracked.
     */
    private void storeDeviceInfo() {
        ConstraintTrackingDispatcher context = (ConstraintTrackingDispatcher) target;
        String deviceId = (String) payload;
        WorkSpecEntry deviceState = null;

        WorkProcessor storage = context.workManager.processor;
        synchronized (storage.lock) {
            WorkerRunner runner = storage.getRunningWorker(deviceId);
            if (runner != null) deviceState = runner.workSpec;
        }

        if (deviceState != null && deviceState.hasConstraints()) {
            synchronized (context.lock) {
                // Both maps are keyed by ChannelFactory.keyOf on the same spec and updated inside
                // one context.lock block, so trackedWorkSpecs and trackedJobs always gain an entry
                // together.
                context.trackedWorkSpecs.put(ChannelFactory.keyOf(deviceState), deviceState);

                ListNodeHead deviceAttributes =
                        ConstraintListeners.listen(context.constraintsTracker, deviceState, ((
                                WorkTaskExecutor) context.taskExecutor).taskDispatcher, context);
                context.trackedJobs.put(ChannelFactory.keyOf(deviceState), deviceAttributes);
            }
        }
    }

    /**
     * Calls target as a Callable and stores its value in the task held by payload.
     */
    private void setFutureFromCallable() {
        final TaskResultSource callback = (TaskResultSource) payload;
        ResultTask mTask = (ResultTask) callback.task;

        try {
            // trySetResult returns false when the task is already done. The IllegalStateException
            // thrown then is inside the try, so it reaches the last catch and is passed to
            // setException.
            if (!mTask.trySetResult(((Callable) (target)).call())) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        } catch (CancellationException mCancel) {
            // A CancellationException from the callable cancels the task instead. If the task is
            // already done, IllegalStateHelper.fail is called with the message below.
            if (!mTask.trySetCanceled()) {
                IllegalStateHelper.fail("Cannot cancel a completed task.");
            }
        } catch (Exception mError) {
            callback.setException(mError);
        }
    }

    /**
     * payload pairs the fetch context for the next item with its producer context. The listener is
     * told that the throttling step succeeded before the input producer starts on that item with a
     * new ThrottlerConsumer.
     */
    private void dispatchThrottled() {
        final ThrottledProducer mostSimalar = ((ThrottlerConsumer) target).producer;
        final Pair<FetchContext, ProducerContext> currentRange = (Pair<FetchContext, ProducerContext>) payload;
        final FetchContext def = currentRange.first;
        final ProducerContext org = currentRange.second;
        org.listener.onProducerFinishWithSuccess(org, "ThrottlingProducer", null);
        mostSimalar.inputProducer.produceResults(new ThrottlerConsumer(mostSimalar, def), org);
    }

    /**
     * Returns at once if the task's future already holds a cancellation value, so no update is
     * started.
     */
    private void updateForegroundNotification() {
        ForegroundUpdateRunnable task = (ForegroundUpdateRunnable) target;
        if (task.future.value instanceof CancelledValue) {
            return;
        }
        try {
            // get() blocks until the worker's foreground info is ready. A null value becomes an
            // IllegalStateException naming the worker class, which the final catch stores on
            // task.future.
            ForegroundDetails foregroundInfo = (ForegroundDetails) ((SettableResultFuture) payload).get();
            if (foregroundInfo == null) {
                String message = "Worker was marked important (" + task.workSpec.workerClassName + ") but did not provide ForegroundInfo";
                throw new IllegalStateException(message);
            }
            Logger2.get().debug(ForegroundUpdateRunnable.TAG, "Updating notification for " + task.workSpec.workerClassName);
            SettableResultFuture result = task.future;
            ForegroundUpdater setForegroundAsync = task.foregroundUpdater;
            Context context = task.context;
            UUID id = task.worker.getId();
            SettableResultFuture future = new SettableResultFuture();
            // The update is posted to the task executor with a new future, and task.future is set
            // to follow that future, so it completes when the posted update does.
            setForegroundAsync.taskExecutor.executeOnTaskThread(new ForegroundUpdateTask(setForegroundAsync, future, id, foregroundInfo,
                    context, 0));
            result.setFuture(future);
        } catch (Throwable th) {
            task.future.setException(th);
        }
    }

    /**
     * Skips a runner whose result future already holds a cancellation value.
     */
    private void startWorkAfterFuture() {
        final WorkerRunner runner = (WorkerRunner) target;

        if (runner.resultFuture.value instanceof CancelledValue) return;

        try {
            ((ListenableFuture<?>) payload).get();
            Logger2.get().debug(WorkerRunner.TAG, "Starting work for " + runner.workSpec.workerClassName);

            final ListenableFuture startWorkFuture = runner.worker.startWork();
            runner.resultFuture.setFuture(startWorkFuture);
        } catch (Throwable th) {
            runner.resultFuture.setException(th);
        }
    }

    /**
     * Both branches run the same loop. taskId 19 uses an OrderedTaskExecutor and every other
     * taskId a SerialWorkExecutor. The first pass, under the queue lock, claims the worker. Each
     * pass then polls one task into payload and runs it outside the lock. The loop ends only by
     * return, so the case block never falls into the next one.
     */
    public void drainSequentialQueue() {
        switch (taskId) {
            case 19: {
                // Records whether the thread was interrupted before any task. Each task runs with
                // the flag cleared, and the flag is restored once in the finally block.
                boolean interruptedDuringTask = false;
                boolean hasSetRunning = false;
                try {
                    while (true) {
                        ArrayDeque queue = ((OrderedTaskExecutor) target).queue;
                        synchronized (queue) {
                            // The claim happens only once per drain. Later passes skip the RUNNING
                            // check because this worker already owns the queue.
                            if (!hasSetRunning) {
                                // Another worker is already draining the queue
                                if (((OrderedTaskExecutor) target).workerState == OrderedTaskState.RUNNING) {
                                    return;
                                }
                                // workerRunCount goes up once each time a new worker claims the
                                // queue, not once per task.
                                ++((OrderedTaskExecutor) target).workerRunCount;
                                ((OrderedTaskExecutor) target).workerState = OrderedTaskState.RUNNING;
                                hasSetRunning = true;
                            }
                            payload = (Runnable) ((OrderedTaskExecutor) target).queue.poll();
                            // Setting IDLE while still holding the lock means a task offered right
                            // after this point sees IDLE, and a new worker can start for it.
                            if (payload == null) {
                                ((OrderedTaskExecutor) target).workerState = OrderedTaskState.IDLE;
                                return;
                            }
                        }

                        // Always clear the interrupt flag
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) payload).run();
                        } catch (RuntimeException mRunnable) {
                            // A RuntimeException from a task is logged at SEVERE and the loop goes
                            // on to the next task. Errors are not caught here and leave through
                            // the finally block.
                            OrderedTaskExecutor.log.log(Level.SEVERE,
                                    "Exception while executing runnable " + (Runnable) payload,
                                    mRunnable);
                        } finally {
                            // Clearing payload after each task keeps toString from showing a task
                            // that has finished.
                            payload = null;
                        }
                    }
                } finally {
                    // Puts back an interrupt seen during the drain, so the caller still observes
                    // it after every exit path.
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            default: { // case 20
                boolean interruptedDuringTask2 = false;
                boolean hasSetRunning2 = false;
                try {
                    while (true) {
                        // Same claim, poll and run steps as the branch above, against a
                        // SerialWorkExecutor and its SerialWorkState values.
                        ArrayDeque queue = ((SerialWorkExecutor) target).queue;
                        synchronized (queue) {
                            if (!hasSetRunning2) {
                                // Another worker is already draining the queue
                                if (((SerialWorkExecutor) target).workerState == SerialWorkState.RUNNING) {
                                    return;
                                }
                                ++((SerialWorkExecutor) target).workerRunCount;
                                ((SerialWorkExecutor) target).workerState = SerialWorkState.RUNNING;
                                hasSetRunning2 = true;
                            }
                            payload = (Runnable) ((SerialWorkExecutor) target).queue.poll();
                            if (payload == null) {
                                ((SerialWorkExecutor) target).workerState = SerialWorkState.IDLE;
                                return;
                            }
                        }
                        // Always clear the interrupt flag at the beginning in case the task
                        // throws an exception.
                        interruptedDuringTask2 |= Thread.interrupted();
                        try {
                            ((Runnable) payload).run();
                        } catch (RuntimeException mErrorRunnable) {
                            SerialWorkExecutor
                                    .log.log(Level.SEVERE,
                                            "Exception while executing runnable "
                                                    + (Runnable) payload,
                                            mErrorRunnable);
                        } finally {
                            payload = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask2) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * Each case casts target and payload to the types its taskId expects. A mismatch throws
     * ClassCastException before the branch changes anything.
     */
    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // payload is the media source path. A player already playing is paused and stopped
                // before release, and an idle one is released directly. mediaPlayer is nulled
                // before the new player is made.
                ActiveFlow d = (ActiveFlow) target;
                try {

                    // Any previous player is released here before the new one is created, and it
                    // is stopped first if it is currently playing.
                    if (d.mediaPlayer != null) {
                        if (d.mediaPlayer.isPlaying()) {
                            d.mediaPlayer.pause();
                            d.mediaPlayer.stop();
                        }
                        d.mediaPlayer.release();
                        d.mediaPlayer = null;
                    }

                    d.mediaPlayer = new MediaPlayer();
                    d.mediaPlayer.setDataSource((String) payload);
                    // prepare() is synchronous, so start() runs only once the source is ready. A
                    // failure in any step is logged, and mediaPlayer may then hold a player that
                    // was created but not started.
                    d.mediaPlayer.prepare();
                    d.mediaPlayer.start();


                } catch (Exception e) {
                    d.logger.e(e);
                }

                break;
            }
            case 1: {
                // Passes progress from an image data source to the controller's hierarchy.
                DataSourceSubscriber subscriber = (DataSourceSubscriber) payload;
                ImageDataSource dataSource = (ImageDataSource) target;
                boolean canceled = dataSource.isFinished();
                float progress = dataSource.getProgress();
                DraweeControllerBase stage = subscriber.controller;
                // A source that is no longer the one the controller expects for this subscriber's
                // id is logged and closed, and its progress is dropped.
                if (!stage.isExpectedDataSource(subscriber.id, dataSource)) {
                    stage.logMessageAndFailure("ignore_old_datasource @ onProgress", null);
                    dataSource.close();
                } else if (!canceled) {
                    DraweeHierarchy producerContextCallbacks = stage.hierarchy;
                    FadeLayers mProducerListener = producerContextCallbacks.fadeDrawable;
                    if (mProducerListener.getLayer(3) != null) {
                        mProducerListener.preventInvalidateCount++;
                        producerContextCallbacks.applyProgress(progress);
                        mProducerListener.endBatchMode();
                    }
                }
                break;
            }
            case 2: {
                // The menu callback hears of the mode change first. The popup is handled only
                // while the menu view is attached, that is, while its window token is not null.
                OverflowPopup dStep = (OverflowPopup) payload;
                OverflowMenuPresenter holder = (OverflowMenuPresenter) target;
                MenuModel mLockNode = holder.menu;
                if (mLockNode != null) {
                    MenuCallback scrollListener = mLockNode.callback;
                    if (scrollListener != null) scrollListener.onMenuModeChange(mLockNode);
                }
                View view = (View) holder.menuView;
                if (view != null && view.getWindowToken() != null) {
                    // A popup already showing is just recorded. One not showing is shown at offset
                    // (0, 0) and recorded only if it has an anchor view.
                    if (!dStep.isShowing()) {
                        if (dStep.anchorView != null) {
                            dStep.showPopup(0, 0, false, false);
                            holder.overflowPopup = dStep;
                        }
                    } else {
                        holder.overflowPopup = dStep;
                    }
                }

                // Cleared on every path, whether or not the popup was shown.
                holder.postedOpenRunnable = null;
                break;
            }
            case 3: {
                // Same start, commit and role switch steps as the FotaManager2 flow. Here the path
                // comes from dualStatus, the static settings go to FotaStage, and the queue is
                // renewed with renewStageQueue3.
                FotaManager3 manager = (FotaManager3) target;
                List<FotaProgressListener> fotaProgressListeners = manager.listeners;
                LorvevelLogger logger = manager.logger;
                FotaAction eventNew = (FotaAction) payload;

                if (FotaAction.StartFota == eventNew) {
                    // dualStatus holds the file path. When it is null, nothing is opened or queued
                    // and the branch only logs.
                    if (manager.dualStatus != null) {
                        final String binFilePath = manager.dualStatus;
                        FotaSettings ddbProp = manager.partnerConfig;
                        int chunkSize = FotaManager3.chunkSize;
                        logger.d("AirohaFotaMgr1568", "function = startDualFotaExt(...); Ver:1.0");
                        logger.d("AirohaFotaMgr1568", "variable = agentFilePath: " + binFilePath);
                        logger.d("AirohaFotaMgr1568", "variable = partnerFilePath: " + null);
                        manager.partnerConfig = ddbProp;
                        manager.cancelRequested = false;
                        // The three static FotaStage settings and the chunk size are shared by
                        // every stage built below.
                        FotaStage.configFlag = ddbProp.configFlag;
                        FotaStage.configTarget = ddbProp.configTarget;
                        FotaStage.configMode = ddbProp.configMode;
                        FotaStage.chunkSize = chunkSize;
                        try {
                            manager.inputStream = new FileInputStream(new File(binFilePath));
                        } catch (Exception e) {
                            logger.e(e);
                            manager.reportFailure(e.getMessage());
                            return;
                        }

                        try {
                            // Agent and partner streams open the same path. A failure on either is
                            // reported with reportFailure, and run returns before any stage is
                            // queued.
                            manager.partnerInputStream = new FileInputStream(new File(binFilePath));
                        } catch (FileNotFoundException notFound) {
                            notFound.printStackTrace();
                            manager.reportFailure(notFound.getMessage());
                            return;
                        }

                        manager.logger.d("AirohaFotaMgr1568", "function = startTwsResumableEraseFotaV2StorageExt()");
                        manager.renewStageQueue3();
                        // Queues the same nineteen stages in the same order and with the same
                        // group links as the other FOTA flows, then polls.
                        manager.stageQueue.offer(new FotaCommandStage(manager, 2));
                        manager.stageQueue.offer(new FotaQueryStage(manager, true));
                        manager.stageQueue.offer(new FotaCommandStage(manager, 10));
                        FotaStage mFotaStageRelayRoleSwapped = new RelayRoleSwappedStage(manager);
                        FotaStage mFotaStageWritePartnerNewFW = new WritePartnerNewFwStage(manager);
                        FotaCommandStage mFotaStageStartPartner = new FotaCommandStage(manager, 7);
                        FotaCommandStage mFotaStageEraseNewFWRegion = new FotaCommandStage(manager, 8);
                        FotaPacketStage mFotaStageWriteStartPacket = new FotaPacketStage(manager, 768, 1);
                        FotaPacketStage mFotaStageWriteStartPacketSizeZero = new FotaPacketStage(manager, 768, 0);
                        WriteNewFwStage mFotaStageWriteNewFW = new WriteNewFwStage(manager);
                        FotaPacketStage mFotaStageWriteEndPacket = new FotaPacketStage(manager, 769, 1);
                        FotaPacketStage mFotaStageWriteEndPacketSizeZero = new FotaPacketStage(manager, 769, 0);
                        FotaPacketStage mFotaStageWriteDataCheckPacket = new FotaPacketStage(manager, 784, 1);
                        CheckNewFwChecksumStage mFotaStageCheckNewFWCheckSum = new CheckNewFwChecksumStage(manager);
                        FotaStage mFotaStageWritePartnerStateCheckIntegrity = new PartnerIntegrityStage(manager, (byte) 0);
                        FotaPacketStage mFotaStageRebootPartner_1 = new FotaPacketStage(manager, 785, 1);
                        FotaStage mFotaStageCheckPartnerStateIntegrity = new PartnerIntegrityStage(manager, (byte) 1);
                        FotaPacketStage mFotaStageCheckPartnerStateIntegrity_2 = new FotaPacketStage(manager, 785, 0);
                        FotaCommandStage mFotaStageExtraPollingResult = new FotaCommandStage(manager, 6);
                        mFotaStageWritePartnerStateCheckIntegrity.addLinkedStage(FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity);
                        mFotaStageWritePartnerStateCheckIntegrity.addLinkedStage(FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageCheckPartnerStateIntegrity.addLinkedStage(FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageStartPartner);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Client_Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Client_Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Client_Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteDataCheckPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageCheckNewFWCheckSum);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageStartPartner);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageWriteEndPacket);
                        manager.stageQueue.offer(mFotaStageRelayRoleSwapped);
                        manager.stageQueue.offer(mFotaStageWritePartnerNewFW);
                        manager.stageQueue.offer(mFotaStageStartPartner);
                        manager.stageQueue.offer(mFotaStageEraseNewFWRegion);
                        manager.stageQueue.offer(mFotaStageWriteStartPacket);
                        manager.stageQueue.offer(mFotaStageWriteStartPacketSizeZero);
                        manager.stageQueue.offer(mFotaStageWriteNewFW);
                        manager.stageQueue.offer(mFotaStageWriteEndPacket);
                        manager.stageQueue.offer(mFotaStageWriteEndPacketSizeZero);
                        manager.stageQueue.offer(mFotaStageWriteDataCheckPacket);
                        manager.stageQueue.offer(mFotaStageCheckNewFWCheckSum);
                        manager.stageQueue.offer(mFotaStageWritePartnerStateCheckIntegrity);
                        manager.stageQueue.offer(mFotaStageRebootPartner_1);
                        manager.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity);
                        manager.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity_2);
                        manager.stageQueue.offer(mFotaStageExtraPollingResult);
                        manager.pollStageQueue();
                    } else {
                        DeviceRole2 role = FotaManager3.currentRole;
                        logger.d("AirohaFotaMgr1568", "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                // startPingTimer runs first. Then every non-null listener gets progress 100 for
                // PARTNER before any gets onTransferCompleted.
                if (FotaAction.TwsCommit == eventNew) {
                    manager.startPingTimer();
                    for (FotaProgressListener listener : fotaProgressListeners) {
                        if (listener != null) {
                            listener.onProgressChanged(100, DeviceRole2.PARTNER);
                        }
                    }

                    for (FotaProgressListener listener : fotaProgressListeners) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }

                if (FotaAction.RoleSwitch == eventNew) {
                    logger.d("AirohaFotaMgr1568", "function = doRoleSwitch()");
                    manager.cancelRequested = false;
                    manager.roleSwitching = true;
                    // Saves currentPoint into resumePoint before the retry count is checked, so it
                    // is saved even when the limit is hit.
                    manager.resumePoint = manager.currentPoint;
                    ++manager.rhoCount;
                    manager.renewStageQueue3();
                    // rhoCount is never lowered here. Counts 1 to 3 queue a FotaCommandStage(0)
                    // role-switch stage, and count 4 reports "RHO more than 3 times" and RHO_FAIL.
                    if (manager.rhoCount > 3) {
                        manager.reportFailure("RHO more than 3 times");
                        manager.notifyFotaError(FotaError.RHO_FAIL);
                    } else {
                        Queue stageQueue = manager.stageQueue;
                        FotaStage roleSwitchStage = new FotaCommandStage(manager, 0);
                        roleSwitchStage.raceType = 93;
                        roleSwitchStage.timeoutMs = 15000;
                        roleSwitchStage.stageName = "FotaStageRoleSwitch";
                        stageQueue.offer(roleSwitchStage);
                        manager.pollStageQueue();
                    }
                }
                break;
            }
            case 4: {
                // A relay manager with its own path fields. partnerFilePath may be null, in which
                // case the partner stream reads the agent file.
                FotaMgr1568Relay context = (FotaMgr1568Relay) target;
                List<FotaProgressListener> fotaProgressListeners2 = context.listeners;
                LorvevelLogger logger2 = context.logger;
                FotaAction eventNew2 = (FotaAction) payload;

                if (FotaAction.StartFota == eventNew2) {
                    if (context.agentFilePath != null) {
                        final String binFilePath = context.agentFilePath;
                        String binFilePath_partner = context.partnerFilePath;
                        FotaSettings ddbProp = context.partnerConfig;
                        int chunkSize = FotaMgr1568Relay.chunkSize;
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "function = startDualFotaExt(...); Ver:" +
                                        "1.0");
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "variable = agentFilePath: " +
                                        binFilePath);
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "variable = partnerFilePath: " +
                                        binFilePath_partner);
                        context.partnerConfig = ddbProp;
                        context.cancelRequested = false;
                        // Writes the same static FotaStage settings as case 3, so the most recent
                        // start sets them for all stages.
                        FotaStage.configFlag = ddbProp.configFlag;
                        FotaStage.configTarget = ddbProp.configTarget;
                        FotaStage.configMode = ddbProp.configMode;
                        FotaStage.chunkSize = chunkSize;
                        try {
                            context.inputStream = new FileInputStream(new File(binFilePath));
                        } catch (Exception e) {
                            logger2.e(e);
                            context.reportFailure(e.getMessage());
                            return;
                        }

                        // With a partner path, the partner stream reads it. With null, it reads
                        // agentFilePath. Either open failing reports and ends the run.
                        if (binFilePath_partner != null) {
                            try {
                                context.partnerInputStream = new FileInputStream(new File(binFilePath_partner));
                            } catch (FileNotFoundException notFound) {
                                notFound.printStackTrace();
                                context.reportFailure(notFound.getMessage());
                                return;
                            }
                        } else {
                            try {
                                context.partnerInputStream = new FileInputStream(new File(binFilePath));
                            } catch (FileNotFoundException notFound) {
                                notFound.printStackTrace();
                                context.reportFailure(notFound.getMessage());
                                return;
                            }
                        }

                        context.logger.d(
                                "AirohaFotaMgr1568Relay", "function = startTwsResumableEraseFotaV2StorageExt()");
                        // Renews the queue with renewStageQueue4, queues the same nineteen stages,
                        // and starts them with startPollStageQueue rather than pollStageQueue.
                        context.renewStageQueue4();
                        context.stageQueue.offer(new FotaCommandStage(context, 2));
                        context.stageQueue.offer(new FotaQueryStage(context, true));
                        context.stageQueue.offer(new FotaCommandStage(context, 10));
                        FotaStage mFotaStageRelayRoleSwapped = new RelayRoleSwappedStage(context);
                        FotaStage mFotaStageWritePartnerNewFW = new WritePartnerNewFwStage(context);
                        FotaCommandStage mFotaStageStartPartner = new FotaCommandStage(context, 7);
                        FotaCommandStage mFotaStageEraseNewFWRegion = new FotaCommandStage(context, 8);
                        FotaPacketStage mFotaStageWriteStartPacket = new FotaPacketStage(context, 768, 1);
                        FotaPacketStage mFotaStageWriteStartPacketSizeZero = new FotaPacketStage(context, 768, 0);
                        WriteNewFwStage mFotaStageWriteNewFW = new WriteNewFwStage(context);
                        FotaPacketStage mFotaStageWriteEndPacket = new FotaPacketStage(context, 769, 1);
                        FotaPacketStage mFotaStageWriteEndPacketSizeZero = new FotaPacketStage(context, 769, 0);
                        FotaPacketStage mFotaStageWriteDataCheckPacket = new FotaPacketStage(context, 784, 1);
                        CheckNewFwChecksumStage mFotaStageCheckNewFWCheckSum = new CheckNewFwChecksumStage(context);
                        FotaStage mFotaStageWritePartnerStateCheckIntegrity = new PartnerIntegrityStage(context, (byte) 0);
                        FotaPacketStage mFotaStageRebootPartner_1 = new FotaPacketStage(context, 785, 1);
                        FotaStage mFotaStageCheckPartnerStateIntegrity = new PartnerIntegrityStage(context, (byte) 1);
                        FotaPacketStage mFotaStageCheckPartnerStateIntegrity_2 = new FotaPacketStage(context, 785, 0);
                        FotaCommandStage mFotaStageExtraPollingResult = new FotaCommandStage(context, 6);
                        mFotaStageWritePartnerStateCheckIntegrity.addLinkedStage(FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity);
                        mFotaStageWritePartnerStateCheckIntegrity.addLinkedStage(
                                FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageCheckPartnerStateIntegrity.addLinkedStage(FotaStageGroup.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageStartPartner);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.Compare_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(
                                FotaStageGroup.CompareErase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteNewFW);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.addLinkedStage(FotaStageGroup.CompareErase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Client_Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Client_Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Client_Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.All_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.All_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.All_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.All_stages, mFotaStageWriteDataCheckPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.All_stages, mFotaStageCheckNewFWCheckSum);
                        mFotaStageWritePartnerNewFW.addLinkedStage(FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageStartPartner);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.addLinkedStage(
                                FotaStageGroup.Sinlge_StateUpdate_stages, mFotaStageWriteEndPacket);
                        context.stageQueue.offer(mFotaStageRelayRoleSwapped);
                        context.stageQueue.offer(mFotaStageWritePartnerNewFW);
                        context.stageQueue.offer(mFotaStageStartPartner);
                        context.stageQueue.offer(mFotaStageEraseNewFWRegion);
                        context.stageQueue.offer(mFotaStageWriteStartPacket);
                        context.stageQueue.offer(mFotaStageWriteStartPacketSizeZero);
                        context.stageQueue.offer(mFotaStageWriteNewFW);
                        context.stageQueue.offer(mFotaStageWriteEndPacket);
                        context.stageQueue.offer(mFotaStageWriteEndPacketSizeZero);
                        context.stageQueue.offer(mFotaStageWriteDataCheckPacket);
                        context.stageQueue.offer(mFotaStageCheckNewFWCheckSum);
                        context.stageQueue.offer(mFotaStageWritePartnerStateCheckIntegrity);
                        context.stageQueue.offer(mFotaStageRebootPartner_1);
                        context.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity);
                        context.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity_2);
                        context.stageQueue.offer(mFotaStageExtraPollingResult);
                        context.startPollStageQueue();
                    } else {
                        DeviceRole2 role = FotaMgr1568Relay.deviceRole;
                        logger2.d("AirohaFotaMgr1568Relay", "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                if (FotaAction.TwsCommit == eventNew2) {
                    // The ping timer starts before the listeners get progress 100 and then
                    // completion.
                    context.startPingTimerTask3();
                    for (FotaProgressListener lis : fotaProgressListeners2) {
                        if (lis != null) {
                            lis.onProgressChanged(100, DeviceRole2.PARTNER);
                        }
                    }

                    for (FotaProgressListener listener : fotaProgressListeners2) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }

                if (FotaAction.RoleSwitch == eventNew2) {
                    logger2.d(
                            "AirohaFotaMgr1568Relay", "function = doRoleSwitch(): don't need RHO" +
                                    ", continue to relay fota");
                    // No stage is queued and rhoCount is untouched. Both timers are cancelled
                    // before a new thread runs RelayFotaRunnable with 1.
                    context.cancelTimers();
                    context.cancelLongPacketTimer();
                    (new Thread(new RelayFotaRunnable(context, 1))).start();
                }
                break;
            }
            case 5: {
                // A RaceFotaAction drives a ChangeHandler. StartFota, TwsCommit and RoleSwitch are
                // exclusive branches, and any other action does nothing.
                RaceFotaAction eventNew = (RaceFotaAction) payload;
                if (RaceFotaAction.StartFota == eventNew) {
                    LorvevelLogger logger = ((ChangeHandler) target).logger;
                    LogHelper.appendAndLog(new StringBuilder("mIsAgentRightSide = "), ((ChangeHandler) target).isAgentRightSide, logger, "LorvevelFotaMgrEx");
                    ChangeHandler changeHandler = (ChangeHandler) target;
                    String filePath_1 = changeHandler.rightFilePath;
                    String filePath_2 = changeHandler.leftFilePath;
                    // Both the right and left paths must be set. If either is null, run logs and
                    // returns without starting.
                    if (filePath_1 == null || filePath_2 == null) {
                        changeHandler.logger.d("LorvevelFotaMgrEx", "Error: both FilePath and BinayFile are null");
                        return;
                    }

                    // isAgentRightSide decides the argument order. True passes (right, left) to
                    // startDualFota and false passes (left, right).
                    if (changeHandler.isAgentRightSide) {
                        changeHandler.startDualFota(
                                filePath_1, filePath_2, changeHandler.fotaSettings);
                    } else {
                        changeHandler.startDualFota(
                                filePath_2, filePath_1, changeHandler.fotaSettings);
                    }
                } else if (RaceFotaAction.TwsCommit == eventNew) {
                    ((ChangeHandler) target).progressListener.onProgressChanged(
                            100, DeviceRole2.PARTNER);
                    ((ChangeHandler) target).progressListener.onCompleted();
                } else if (RaceFotaAction.RoleSwitch == eventNew) {
                    ChangeHandler changeHandler = (ChangeHandler) target;
                    // Both ready flags are cleared, timers stopped and the queue cleared before
                    // the retry count goes up, so a failed switch also leaves nothing queued.
                    changeHandler.agentReady = false;
                    changeHandler.partnerReady = false;
                    changeHandler.isRoleSwitching = true;
                    changeHandler.stopTimers();
                    changeHandler.clearStageQueue();
                    ++changeHandler.rhoCount;
                    // Only a count above 3 fails. It clears isRoleSwitching and isRunning and
                    // reports RHO_FAIL with RaceStageAction.None.
                    if (changeHandler.rhoCount > 3) {
                        changeHandler.logger.e("LorvevelRaceFotaMgr", "RHO more than 3 times");
                        changeHandler.isRoleSwitching = false;
                        changeHandler.isRunning = false;
                        changeHandler.statusListener.onStatusChanged(RaceStageAction.None, TransferStatus.RHO_FAIL);
                    } else {
                        ConcurrentLinkedQueue fotaStageQueue = changeHandler.stageQueue;
                        // A single RaceCommandStage is built with 8 and false, and its name, race
                        // id, race type, action and 15000 ms timeout are set before it is queued.
                        RaceFotaStage roleSwitchStage = new RaceCommandStage(changeHandler, 8, false);
                        roleSwitchStage.stageName = "29_RoleSwitch";
                        roleSwitchStage.raceId = 3287;
                        roleSwitchStage.raceType = 93;
                        roleSwitchStage.stageAction = RaceStageAction.RoleSwitch;
                        roleSwitchStage.timeoutMs = 15000;

                        fotaStageQueue.offer(roleSwitchStage);
                        changeHandler.startNextStage();
                        // agentRole is flipped after startNextStage is called. AGENT becomes
                        // PARTNER, and any other value, null included, becomes AGENT.
                        if (changeHandler.agentRole == DeviceRole2.AGENT) {
                            changeHandler.agentRole = DeviceRole2.PARTNER;
                        } else {
                            changeHandler.agentRole = DeviceRole2.AGENT;
                        }

                    }
                }

                break;
            }
            case 6: {
                FotaManager fotaManager = (FotaManager) target;
                FotaConfigHolder partnerDdbInfo = fotaManager.dualInfo;
                LorvevelLogger logger3 = fotaManager.logger;
                DualAction clickedDualAction = (DualAction) payload;
                // Runs when payload is StartFota, or when the manager's dualAction is already
                // RestoreNewFileSystem, whatever the payload.
                if (DualAction.StartFota == clickedDualAction ||
                        DualAction.RestoreNewFileSystem == fotaManager.dualAction) {
                    // The label says agent side, but the value logged is isPaused, which also
                    // picks the path order below.
                    logger3.d("AirohaFotaMgrEx1562", "mIsAgentRightSide = " + fotaManager.isPaused);
                    logger3.d("AirohaFotaMgrEx1562", "mActingDualAction = " + fotaManager.dualAction);

                    String filePathRight = fotaManager.binFilePath;
                    String filePathLeft;
                    // For a restore with no bin file, leftFilePath is cleared and both paths
                    // become fileSystemPath. For example, fileSystemPath "fs" gives
                    // startDualFota2("fs", "fs", config).
                    if (filePathRight == null && DualAction.RestoreNewFileSystem == fotaManager.dualAction) {
                        fotaManager.leftFilePath = null;
                        filePathRight = fotaManager.fileSystemPath;
                        filePathLeft = filePathRight;
                    } else {
                        // In every other case, including a restore that has a bin file, the action
                        // on both the manager and the config becomes StartFota.
                        fotaManager.dualAction = DualAction.StartFota;
                        partnerDdbInfo.action = DualAction.StartFota;
                        filePathLeft = fotaManager.leftFilePath;
                    }

                    logger3.d("AirohaFotaMgrEx1562", "filePath_R = " + filePathRight);
                    logger3.d("AirohaFotaMgrEx1562", "filePath_L = " + filePathLeft);
                    if (filePathRight != null && filePathLeft != null) {
                        Fota1562Stage.restoreInProgress = false;
                        // isPaused true passes (right, left) and false passes (left, right).
                        // restoreInProgress is cleared before either call.
                        if (fotaManager.isPaused) {
                            fotaManager.startDualFota2(filePathRight, filePathLeft, partnerDdbInfo);
                        } else {
                            fotaManager.startDualFota2(filePathLeft, filePathRight, partnerDdbInfo);
                        }

                    } else {
                        logger3.d("AirohaFotaMgrEx1562", "Error: FilePath is null");
                        // With a null path, only a restore that is still marked in progress is
                        // reset, to UNKNOWN with its progress callback reset. Otherwise the error
                        // is just logged.
                        if (DualAction.RestoreNewFileSystem == fotaManager.dualAction && Fota1562Stage.restoreInProgress) {
                            fotaManager.dualAction = DualAction.UNKNOWN;
                            Fota1562Stage.restoreInProgress = false;
                            fotaManager.progressCallback.reset();
                            logger3.d("AirohaFotaMgrEx1562", "mActingDualAction= " + fotaManager.dualAction);
                        }
                    }
                }
                break;
            }
            case 7: {
                // payload carries a listener that is treated as a FontLoadListener. The loaded
                // typeface in target is passed to it only when the listener is set.
                BitmapTrimmer data = (BitmapTrimmer) payload;
                Typeface typeface = (Typeface) target;
                FontLoadListener listener = (FontLoadListener) data.listener;
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                }
                break;
            }
            case 8: {
                final View view = (View) payload;
                ViewBoundsUpdater.applyBounds(view, (Rect) target);
                break;
            }
            case 9:
                ((TransitionEffectInfo) payload).completeSpecialEffect();
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                            "FragmentManager",
                            "Transition for operation " + (androidx.fragment.app.a0) target + "has completed");
                }
                break;
            case 10: {
                Logger2 h = Logger2.get();
                String l = DelayedWorkScheduler.TAG;
                // Logs the spec id, then passes the spec to the scheduler held by target.
                WorkSpecEntry mWorkSpec = (WorkSpecEntry) payload;
                h.debug(l, "Scheduling work " + mWorkSpec.id);
                ((DelayedWorkScheduler) target).scheduler.schedule(mWorkSpec);
                break;
            }
            case 11: {
                final LorvevelGattTransport transport = (LorvevelGattTransport) target;
                final BluetoothDevice device = (BluetoothDevice) payload;
                final PendingOperationTracker tracker = transport.errorReporter;
                final String address = device.getAddress();

                // Every pending operation in the tracker is told the device address. The loop runs
                // while holding the tracker's monitor.
                synchronized (tracker) {
                    // Notify every tracked operation of this device address
                    for (Object entry : tracker.operations.entrySet()) {
                        Map.Entry mPending = (Map.Entry) entry;
                        PendingOperation op = (PendingOperation) mPending.getValue();
                        op.notifyDevice(address);
                    }
                }
                break;
            }
            case 12:
                // Resumes the intercepted continuation in payload with a failure result wrapping
                // the throwable in target.
                ComposeLocals.intercepted((SuspendedCall) payload).resumeWith(ResultUtil.createFailure((Throwable) target));
                break;

            case 13: {
                // payload holds the task being run. Task failures go to
                // LazyFactory.handleException and the loop moves on, so one failing task does not
                // stop the worker.
                Runnable work;
                int i = 0;

                try {
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable throwable) {
                            LazyFactory.handleException(EmptyContext.INSTANCE, throwable);
                        }

                        // The worker returns when the queue has no next task. Each task it fetches
                        // replaces payload.
                        work = ((LimitedDispatchQueue) target).obtainNextTask();
                        if (work == null) {
                            return;
                        }

                        this.payload = work;

                        // After a batch of tasks, hand the worker back to the dispatcher if it wants it
                        if (++i >= 16) {
                            LimitedDispatchQueue queue = (LimitedDispatchQueue) target;
                            if (DispatchHelper.isDispatchNeeded(queue.dispatcher, queue)) {
                                DispatchHelper.dispatch(queue.dispatcher, queue, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Only throwables from obtainNextTask or dispatch get here. runningWorkers is
                    // decremented under workerAllocationLock before the throwable is rethrown, and
                    // the case never falls through.
                    LimitedDispatchQueue queue = (LimitedDispatchQueue) target;
                    synchronized (queue.workerAllocationLock) {
                        LimitedDispatchQueue.runningWorkers.decrementAndGet(queue);
                    }
                    throw throwable;
                }
            }
            case 14: {
                SuspendContinuation future = (SuspendContinuation) payload;
                try {
                    // get() blocks until target's future completes, and its value resumes the
                    // continuation in payload.
                    future.resumeWith(((ListenableFuture<?>) target).get());
                } catch (Throwable throwable) {
                    // Uses the cause when there is one, which for an ExecutionException is the
                    // underlying failure, and otherwise the caught throwable itself.
                    Throwable th = throwable.getCause();
                    if (th == null) {
                        th = throwable;
                    }
                    // A CancellationException cancels the continuation. Any other failure resumes
                    // it with a FailureResult.
                    if (throwable instanceof CancellationException) {
                        future.cancel(th);
                    } else {
                        future.resumeWith(new FailureResult(th));
                    }
                }
                break;
            }
            case 15: {
                LoadTask newToken = (LoadTask) target;
                Object newKey = payload;

                // A cancelled task, or one that is no longer the loader's current task, only
                // matters if it is the task being cancelled. In that case cancellingTask is
                // cleared and the pending task is executed.
                if (newToken.cancelled.get()) {
                    TaskLoader resources = newToken.loader;
                    if (resources.cancellingTask == newToken) {
                        SystemClock.uptimeMillis();
                        resources.cancellingTask = null;
                        resources.executePendingTask();
                    }

                } else if (newToken.loader.task != newToken) {
                    TaskLoader resources = newToken.loader;
                    if (resources.cancellingTask == newToken) {
                        SystemClock.uptimeMillis();
                        resources.cancellingTask = null;
                        resources.executePendingTask();
                    }
                } else if (!newToken.loader.abandoned) {
                    TaskLoader resources = newToken.loader;
                    SystemClock.uptimeMillis();
                    resources.task = null;
                    LoadResultHolder callback = resources.listener;
                    if (callback != null) {
                        if (Looper.myLooper() == Looper.getMainLooper()) callback.setValue(newKey);
                        else callback.postValue(newKey);
                    }
                }

                // Every path ends by marking the task FINISHED.
                newToken.status = LoadTaskStatus.FINISHED;
                break;
            }
            case 16: {
                OtaManager m = (OtaManager) target;
                try {
                    // payload is the byte array to send. Any write failure is logged and sets
                    // running to false.
                    m.provider.write((byte[]) payload);
                } catch (Exception e) {
                    OtaManager.log("write fail:" + e);
                    m.running = false;
                    e.printStackTrace();
                }
                break;
            }
            case 17:
                // Cases 17 to 28 delegate to the helper methods above, each of which casts target
                // and payload for itself.
                runConsumerAccept();
                break;
            case 18:
                resumeWithUnit();
                break;

            case 19:
                // taskIds 19 and 20 are serial executor workers. Their wrappers reset the executor
                // to IDLE if an Error escapes the drain.
                runQueueResettingIdle();
                break;

            case 20:
                runWorkerResettingIdle();
                break;

            case 21:
                // Runs the task in target and then schedules the next one through the executor in
                // payload.
                runThenCleanup();
                break;

            case 22:
                removeOperationFromFragment();
                break;

            case 23:
                closeA2dpProfile();
                break;

            case 24:
                storeDeviceInfo();
                break;

            case 25:
                setFutureFromCallable();
                break;
            case 26:
                dispatchThrottled();
                break;
            case 27:
                updateForegroundNotification();
                break;
            case 28:
                startWorkAfterFuture();
                break;
            default: {
                // Any taskId outside 0 to 28 treats target as a WorkerRunner whose result future
                // is read once the work ends. payload is the name used in the log lines.
                final WorkerRunner mWorker = (WorkerRunner) target;
                final WorkSpecEntry mWorkSpec = mWorker.workSpec;
                String mText = (String) payload;
                try {
                    final WorkResult mResult;
                    try {
                        // get() blocks until the result is ready. A null result is logged as an
                        // error and mWorker.result is left unchanged, while a non-null one is
                        // stored.
                        mResult = (WorkResult) mWorker.resultFuture.get();
                        if (mResult == null) {
                            Logger2.get()
                                    .error(WorkerRunner.TAG, mWorkSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            Logger2.get().debug(WorkerRunner.TAG, mWorkSpec.workerClassName + " returned a " + mResult + ".");
                            mWorker.result = mResult;
                        }
                    } catch (CancellationException exCancellation) {
                        Logger2 logger = Logger2.get();
                        // A cancellation is logged only when the logger's minimumLevel is at most
                        // 4, the info level of android.util.Log.
                        if (logger.minimumLevel <= 4) {
                            Log.i(WorkerRunner.TAG, mText + " was cancelled", exCancellation);
                        }
                    } catch (InterruptedException | ExecutionException exInner) {
                        // Interruption and execution failures are logged as errors with the
                        // exception, and result is not set.
                        Logger2.get().error(WorkerRunner.TAG, mText + " failed because it threw an exception/error", exInner);
                    }
                } finally {
                    // onWorkFinished runs on every path, whether the result was stored, cancelled
                    // or failed.
                    mWorker.onWorkFinished();
                }

                break;
            }
        }
    }

    @Override
    public String toString() {
        // For the worker ids 19 and 20, shows the task held in payload while one is running, and
        // otherwise the executor's workerState. payload is read without taking the queue lock.
        switch (taskId) {
            case 19: {
                Runnable localRunnable = (Runnable) payload;
                return localRunnable != null ?
                        "SequentialExecutorWorker{running=" + localRunnable + "}" :
                        "SequentialExecutorWorker{state=" + ((OrderedTaskExecutor) target).workerState + "}";
            }
            case 20: {
                Runnable localRunnable = (Runnable) payload;
                return localRunnable != null
                        ? "SequentialExecutorWorker{running=" + localRunnable + "}"
                        : "SequentialExecutorWorker{state=" + ((SerialWorkExecutor) target).workerState + "}";
            }
            default:
                return super.toString();
        }
    }
}
