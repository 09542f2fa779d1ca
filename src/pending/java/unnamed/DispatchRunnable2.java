/*
 * Runs one deferred task chosen by an integer kind, casting the payload to the type that task
 * needs, so each posting site must pair a kind with a matching payload or run throws
 * ClassCastException. The tasks include firmware update steps (auto reboot, building and starting
 * single-role, file-system or NVR command queues, stage retries), sending the next queued command
 * only when a queue is non-empty, UI animation and dialog callbacks, a blocking reference-release
 * loop, swapping and notifying listener lists, and handing off a pending channel write. Kinds that
 * match no case fall to the channel-write default, which schedules a fresh kind-29 task on the
 * channel's executor while work remains.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs one of several deferred tasks; {@code kind} selects the task and
 * {@code payload} is the object it works on.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Chooses the case in run. Values with no case, 29 among them, run the channel-write default
     * and need a DataChannel payload.
     */
    public final int kind;
    /**
     * Object the task works on; its runtime type must be the one the chosen kind casts to.
     */
    public final Object payload;

    public DispatchRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Loop index, used only by kind 15.
        int i = 0;
        switch (kind) {
            // Kinds 7 and 8 act on the same stage name: one removes it from the manager's
            // registry, the other tells the listener hub that it stopped.
            case 7:
                ((LorvevelMmiManager) this.payload).registry.removeByName("MmiStageSetClassicDeviceName");
                return;
            case 8:
                ((ListenerManager) ((MmiManager) this.payload).listenerHub).notifyStopped("MmiStageSetClassicDeviceName");
                return;
            // Kind 0 marks the update as not busy, publishes the auto-reboot status, waits one
            // second, then applies the new firmware with the current battery level. finished
            // becomes true only if no step threw; any exception, including an interrupted sleep,
            // goes to the error reporter instead.
            case 0: {
                FirmwareUpdater updater = ((WrapperHolder) this.payload).value;
                try {
                    FlowState state = updater.state;
                    state.busy = false;
                    // The status is stored in the flow state and passed to setStatus in one
                    // expression, so both hold the same value.
                    FirmwareUpdater.setStatus(updater, state.status = FotaStatus.STATUS_AUTO_REBOOT);
                    Thread.sleep(1000L);
                    updater.applyNewFirmware(updater.device.getBatteryLevelThrd());
                    updater.finished = true;
                } catch (Exception ex) {
                    updater.errorReporter.e(ex);
                }
                return;
            }
            // Kind 1 tears down the sealing-status player in the order pause, stop, release, and
            // only then drops the reference. If any of those calls throws, the exception is logged
            // and the field still holds the old player.
            case 1: {
                LorvevelDeviceControlImpl device = (LorvevelDeviceControlImpl) this.payload;
                String tag = device.logTag;
                LorvevelLogger logger = device.logger;
                try {
                    if (device.sealingPlayer != null) {
                        logger.d(tag, "state = Music for sealing status is playing: " + device.sealingPlayer.isPlaying());
                        device.sealingPlayer.pause();
                        device.sealingPlayer.stop();
                        device.sealingPlayer.release();
                        device.sealingPlayer = null;
                        logger.d(tag, "state = stop music for sealing status");
                    }
                } catch (Exception ex) {
                    logger.e(ex);
                }
                return;
            }
            // Kinds 4, 6, 3 and 9 retry or dispatch on the target held by the ReadThread payload,
            // not on the payload itself.
            case 4:
                LeaFotaManager.retryAction2((LeaFotaManager) ((ReadThread) this.payload).target);
                return;
            case 6:
                RelayFotaManager.retryAction3((RelayFotaManager) ((ReadThread) this.payload).target);
                return;
            // Kind 5 starts a single-role update. With no bin file and RestoreNewFileSystem
            // selected, the file-system path is used and leftFilePath is cleared. Otherwise
            // singleAction and progress.action both become StartFota, so the RestoreNewFileSystem
            // and UpdateNvr branches below run only when the first condition held and
            // progress.action already named them.
            case 5: {
                FotaManager fota = (FotaManager) this.payload;
                LorvevelLogger logger = fota.logger;
                ProgressInfo progress = fota.progressInfo;
                String path = fota.binFilePath;
                if (path == null && SingleAction.RestoreNewFileSystem == fota.singleAction) {
                    fota.leftFilePath = null;
                    path = fota.fileSystemPath;
                } else {
                    progress.action = fota.singleAction = SingleAction.StartFota;
                }
                // A null path only logs; no queue is built or started.
                if (path == null) {
                    logger.d("AirohaFotaMgrEx1562", "FOTA file path is null!");
                } else {
                    // id comes from the agent role and is compared with each role below. The role
                    // that matches sets targetRole and decides which prepare and flow commands are
                    // queued.
                    DeviceRole2 agentRole = DeviceRole2.AGENT;
                    byte id = agentRole.getId();
                    logger.d("Airoha1562FotaMgr", "startSingleFota()");
                    // These shared static command fields are reset from the progress info before
                    // any command is queued.
                    LorvevelCommandBase.sourceType = progress.sourceType;
                    LorvevelCommandBase.targetType = progress.targetType;
                    LorvevelCommandBase.abortFlag = false;
                    DescriptorBuilder builder = fota.dualInfo;
                    builder.value = progress.value;
                    fota.isDualMode = false;
                    FotaManager.isSingleFota = false;
                    LorvevelCommandBase.stageIndex = 0;
                    SingleAction action = (SingleAction) progress.action;
                    // StartFota needs setInputFile2 to accept the path. The queue is then reset,
                    // role-specific prepare and update commands are added, and a one-byte buffer
                    // command with code 6 for the agent or 7 for the partner ends the sequence
                    // before startQueue runs it. A rejected file leaves the queue as it was and
                    // unstarted.
                    if (action == SingleAction.StartFota) {
                        logger.d("Airoha1562FotaMgr", "startUpdateSingleFotaPartition()");
                        if (fota.setInputFile2(id, path)) {
                            fota.resetCommandQueue();
                            if (id == agentRole.getId()) {
                                fota.targetRole = agentRole;
                                fota.enqueueAgentPrepare();
                                fota.enqueueUpdateFlow(false);
                                byte[] bytes = {-1};
                                fota.commandQueue.offer(new BufferCommand(fota, bytes, 6));
                            }
                            DeviceRole2 partnerRole = DeviceRole2.PARTNER;
                            if (id == partnerRole.getId()) {
                                fota.targetRole = partnerRole;
                                fota.enqueuePartnerPrepare();
                                fota.enqueuePartnerFileSystemFlow();
                                byte[] bytes = {-1};
                                fota.commandQueue.offer(new BufferCommand(fota, bytes, 7));
                            }
                            fota.startQueue();
                        }
                    } else if (action == SingleAction.RestoreNewFileSystem) {
                        logger.d("Airoha1562FotaMgr", "startUpdateSingleFileSystemPartition()");
                        if (fota.setInputFile2(2, path)) {
                            fota.resetCommandQueue();
                            if (id == agentRole.getId()) {
                                fota.targetRole = agentRole;
                                fota.enqueueAgentPrepare();
                                fota.enqueueFileSystemCompare();
                                fota.commandQueue.offer(new CommitCommand(fota, 546, 0));
                                byte[] bytes = {-1};
                                fota.commandQueue.offer(new BufferCommand(fota, bytes, 6));
                            }
                            DeviceRole2 partnerRole = DeviceRole2.PARTNER;
                            if (id == partnerRole.getId()) {
                                fota.targetRole = partnerRole;
                                fota.enqueuePartnerPrepare();
                                fota.enqueueRelayFileSystem();
                                fota.commandQueue.offer(new CommitCommand(fota, 546, 1));
                                byte[] bytes = {-1};
                                fota.commandQueue.offer(new BufferCommand(fota, bytes, 7));
                            }
                            fota.startQueue();
                        }
                    } else if (action == SingleAction.UpdateNvr) {
                        logger.d("Airoha1562FotaMgr", "startUpdateSingleNvr");
                        LorvevelCommandBase.sourceType = 0;
                        LorvevelCommandBase.targetType = 1;
                        LorvevelCommandBase.stageIndex = 0;
                        LorvevelCommandBase.abortFlag = false;
                        builder.value = 20;
                        fota.isDualMode = false;
                        // An empty path is only logged. A non-empty path always resets and starts
                        // the queue, even when parsing yields no entries, in which case nothing
                        // new is queued.
                        if (path.isEmpty()) {
                            logger.e("Airoha1562FotaMgr", "nvrBinFilePath is invalid");
                        } else {
                            fota.resetCommandQueue();
                            NvrFileParser parser = new NvrFileParser(path, 16);
                            parser.readAmpersandEntries();
                            ArrayList entries = (ArrayList) parser.second;
                            if (entries != null) {
                                // Task 11 comes before the writes unless the manager waits for a
                                // user commit; task 9 always follows them.
                                if (!fota.isWaitUserCommit) {
                                    fota.commandQueue.offer(new LorvevelCommandTask(fota, 11));
                                }
                                // Each entry becomes a length command and a data command for the
                                // role matching id (index 0 agent, 1 partner). The key is parsed
                                // as hex, so "1A" gives 26, and a non-hex key throws
                                // NumberFormatException out of run.
                                for (NvrEntry entry : (ArrayList<NvrEntry>) entries) {
                                    if (id == DeviceRole2.AGENT.getId()) {
                                        fota.commandQueue.offer(new WriteLengthCommand(fota, (short) ByteUtil.toBytes(entry.data).length, 0));
                                        fota.commandQueue.offer(new WriteDataCommand(fota, Integer.valueOf(entry.keyHex, 16), ByteUtil.toBytes(entry.data), 0));
                                    }
                                    if (id == DeviceRole2.PARTNER.getId()) {
                                        fota.commandQueue.offer(new WriteLengthCommand(fota, (short) ByteUtil.toBytes(entry.data).length, 1));
                                        fota.commandQueue.offer(new WriteDataCommand(fota, Integer.valueOf(entry.keyHex, 16), ByteUtil.toBytes(entry.data), 1));
                                    }
                                }
                                fota.commandQueue.offer(new LorvevelCommandTask(fota, 9));
                            }
                            fota.startQueue();
                        }
                    }
                }
                return;
            }
            // Kind 2 waits 100 ms, drops queued stages and the current stage, then queries the
            // device again. An interrupted sleep is logged and the query still runs.
            case 2: {
                LorvevelLogger logger_ = ((FotaManager2) this.payload).logger;
                try {
                    Thread.sleep(100L);
                } catch (Exception ex) {
                    logger_.e(ex);
                }
                // currentStage is cleared only when a stage queue exists; with a null queue the
                // current stage is left as it is.
                Collection stages = ((FotaManager2) this.payload).stageQueue;
                if (stages != null) {
                    stages.clear();
                    ((FotaManager2) this.payload).currentStage = null;
                }
                ((FotaManager2) this.payload).queryAfterConnected();
                return;
            }
            case 3:
                FotaManager2.retryStage((FotaManager2) ((ReadThread) this.payload).target);
                return;
            case 9:
                ChangeHandler.dispatch((ChangeHandler) ((ReadThread) this.payload).target);
                return;
            // Kind 16 passes the fragment's own dialog to its dismiss listener.
            case 16: {
                androidx.fragment.app.g fragment = (androidx.fragment.app.g) this.payload;
                fragment.mOnDismissListener.onDismiss(fragment.mDialog);
                return;
            }
            case 21:
                ((androidx.fragment.app.f) this.payload).d();
                return;
            case 22:
                ((androidx.fragment.app.t) this.payload).x(true);
                return;
            // Kind 17 clears pendingState and then refreshes the chip's drawable state.
            case 17: {
                ChipView chip = (ChipView) this.payload;
                chip.pendingState = null;
                chip.drawableStateChanged();
                return;
            }
            // Kinds 10 and 25 to 28 follow one pattern: log the queue size, then send the next
            // command only when the queue is non-empty. With an empty queue the task only logs.
            // Each payload type uses its own send path.
            case 10: {
                LorvevelLogger logger_ = ((AncStage) this.payload).logger;
                String tag = ((AncStage) this.payload).tag;
                ConcurrentLinkedQueue queue = ((AncStage) this.payload).queue;
                logger_.d(tag, " pollCmdQueue mCmdPacketQueue.size() = " + queue.size());
                if (queue.size() != 0) {
                    ((AncStage) this.payload).poll();
                }
                return;
            }
            case 23:
                ((GattInitThread) this.payload).owner.onInitComplete();
                return;
            case 25: {
                MmiCommand command = (MmiCommand) this.payload;
                LorvevelLogger logger_ = command.logger;
                String tag = command.logTag;
                ConcurrentLinkedQueue queue = command.commandQueue;
                logger_.d(tag, " pollCmdQueue mCmdPacketQueue.size() = " + queue.size());
                if (queue.size() != 0) {
                    command.owner.transport.pollCommand(command);
                }
                return;
            }
            case 26: {
                BaseCommand command = (BaseCommand) this.payload;
                LorvevelLogger logger_ = command.logger;
                String tag = command.logTag;
                ConcurrentLinkedQueue queue = command.commandQueue;
                logger_.d(tag, " pollCmdQueue mCmdPacketQueue.size() = " + queue.size());
                if (queue.size() != 0) {
                    command.sendNext();
                }
                return;
            }
            case 27: {
                RaceCommand command = (RaceCommand) this.payload;
                LorvevelLogger logger_ = command.logger;
                String tag = command.logTag;
                ConcurrentLinkedQueue queue = command.commandQueue;
                logger_.d(tag, " pollCmdQueue mCmdPacketQueue.size() = " + queue.size());
                if (queue.size() != 0) {
                    command.sendToScheduler();
                }
                return;
            }
            case 28: {
                CommandStage stage = (CommandStage) this.payload;
                LorvevelLogger logger_ = stage.logger;
                String tag = stage.logTag;
                ConcurrentLinkedQueue queue = stage.commandQueue;
                logger_.d(tag, " pollCmdQueue mCmdPacketQueue.size() = " + queue.size());
                if (queue.size() != 0) {
                    stage.sendNext();
                }
                return;
            }
            // Kind 19 blocks on the reference queue without end and releases each dequeued
            // reference as a NativeReference. Only interruption ends it; the interrupt flag is
            // then restored, and no later references are released by this task.
            case 19:
                try {
                    while (true) {
                        Reference reference = ((ReferenceQueue) this.payload).remove();
                        ((NativeReference) reference).release();
                    }
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    System.out.println("The FinalizerRunnable thread has been interrupted. Native resources cannot be freed anymore");
                    return;
                }
            // Kind 18 fades the slider from its current animated value to 0 over 500 ms. State 1
            // cancels the running animation first, state 2 goes straight to the fade, and any
            // other state returns unchanged. State becomes 3 once the fade starts.
            case 18: {
                AnimatedSlider slider = (AnimatedSlider) this.payload;
                ValueAnimator animator = slider.animator;
                int state = slider.state;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                slider.state = 3;
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500L);
                animator.start();
                return;
            }
            // Kind 11 runs one frame of a scroll that reposts itself. The first frame stamps the
            // start and last times and sets endTime to -1. Later frames stop when the animator is
            // inactive, or when endTime is positive and the current time passes endTime plus
            // duration.
            case 11: {
                FlingAnimator animator = (FlingAnimator) this.payload;
                ChipView view = animator.view;
                ScrollerState scroller = animator.scroller;
                if (animator.running) {
                    if (animator.firstFrame) {
                        animator.firstFrame = false;
                        long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.endTime = -1L;
                        scroller.lastTime = now;
                        scroller.velocity = 0.5F;
                    }
                    if (scroller.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + scroller.duration || !animator.isActive()) {
                        animator.running = false;
                    } else {
                        // A pending cancel is sent once as a synthetic MotionEvent with action 3
                        // (MotionEvent.ACTION_CANCEL) at the current uptime, and the event is
                        // recycled after the view handles it.
                        if (animator.cancelPending) {
                            animator.cancelPending = false;
                            long uptimeMillis;
                            MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                                    uptimeMillis, 3, 0.0F, 0.0F, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        if (scroller.lastTime != 0L) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float fraction = scroller.interpolate(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - scroller.lastTime;
                            scroller.lastTime = currentAnimationTimeMillis;
                            // The factor 4f(1 − f) peaks at f = 0.5. For example, 16 ms elapsed at
                            // f = 0.5 gives 16 × 1 × scale, while f = 0 or 1 gives 0, and the int
                            // cast truncates toward zero.
                            int delta = (int) (elapsed * (fraction * 4.0F + -4.0F * fraction * fraction) * scroller.scale);
                            animator.recycler.scrollListBy(delta);
                            WeakHashMap cache = ViewTags.cache;
                            // Posting this same runnable again keeps the frames going until a stop
                            // condition clears running.
                            view.postOnAnimation(this);
                        } else {
                            Assertions.checkState("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }
            // Kind 12 clears the callback's pending flag. If the drag helper exists and its f()
            // returns true, it settles again toward targetState; otherwise u(targetState) is
            // called only when sheet field N equals 2.
            case 12: {
                SheetCallback callback = (SheetCallback) this.payload;
                callback.pending = false;
                BottomSheetBehavior sheet = (BottomSheetBehavior) callback.sheet;
                b99 dragHelper = sheet.O;
                if (dragHelper != null && dragHelper.f()) {
                    callback.settleTo(callback.targetState);
                } else if (sheet.N == 2) {
                    sheet.u(callback.targetState);
                }
                return;
            }
            // Kind 13 ends the parent's transition for the child before telling the callback that
            // it has ended.
            case 13: {
                ViewTransitionTask task = (ViewTransitionTask) this.payload;
                task.parent.endViewTransition(task.child);
                task.callback.onEnd();
                return;
            }
            case 14:
                AnimationHelper.startAnimation(4, (ArrayList) this.payload);
                return;
            // Kind 15 swaps front and back under the lock. Outside the lock it notifies each
            // listener in the list that was front, then clears that list. size is fixed before the
            // loop, so exactly as many listeners are notified as the list held at swap time.
            case 15: {
                ArrayList pending;
                synchronized (((AnalyticsInstance) this.payload).lock) {
                    AnalyticsInstance instance = (AnalyticsInstance) this.payload;
                    ArrayList previous = (ArrayList) instance.back;
                    pending = (ArrayList) instance.front;
                    instance.back = pending;
                    instance.front = previous;
                }
                int size = pending.size();
                ArrayList listeners;
                while (true) {
                    listeners = (ArrayList) ((AnalyticsInstance) this.payload).back;
                    if (i >= size) {
                        break;
                    }
                    ((ItemListener) listeners.get(i)).notifyItem();
                    i++;
                }
                listeners.clear();
                return;
            }
            // Kind 24 takes the stored value and resets it to UNSET under the lock, then completes
            // outside the lock, so a second run would complete with UNSET.
            case 24: {
                Object value;
                synchronized (((LazyValue) this.payload).lock) {
                    value = ((LazyValue) this.payload).value;
                    ((LazyValue) this.payload).value = LazyValue.UNSET;
                }
                ((LazyValue) this.payload).complete(value);
                return;
            }
            // Kind 20 tries the callback's lock at once, then waits up to 5000 ms; if the lock is
            // still not held, it returns without retrying. With the lock held, it retries only
            // while retries is below MAX_RETRIES, and any exception is logged.
            case 20: {
                FotaCommand command = (FotaCommand) this.payload;
                FotaCallback callback = command.callback;
                boolean locked = false;
                try {
                    if (!callback.getLock().tryLock()) {
                        ReentrantLock lock = callback.getLock();
                        if (!lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                            return;
                        }
                    }
                    locked = true;
                    if (command.retries < FotaCommand.MAX_RETRIES) {
                        command.retry();
                    }
                } catch (Exception ex) {
                    command.logger.e(ex);
                } finally {
                    // Only release the lock when this thread actually acquired it
                    if (locked) {
                        callback.getLock().unlock();
                    }
                }
                return;
            }
            // Kind 29 and every unmatched kind drain a DataChannel. The pending handle and value
            // are taken and cleared under the channel's monitor and written outside it. The handle
            // is closed after a successful write, or released and the error rethrown if the write
            // throws.
            default: {
                ResourceHandle handle;
                int value;
                synchronized ((DataChannel) this.payload) {
                    DataChannel channel = (DataChannel) this.payload;
                    handle = channel.pendingHandle;
                    value = channel.pendingValue;
                    channel.pendingHandle = null;
                    channel.pending = false;
                }
                // A handle that isOpen rejects is skipped, neither written nor closed.
                if (ResourceHandle.isOpen(handle)) {
                    try {
                        DataChannel.writeHandle((DataChannel) this.payload, handle, value);
                    } catch (Throwable ex) {
                        ResourceHandle.release(handle);
                        throw ex;
                    }
                    handle.close();
                }
                DataChannel channel = (DataChannel) this.payload;
                boolean hasPending;
                // draining is cleared and hasPending read together under the channel's monitor. If
                // work remains, a fresh kind-29 task goes to the channel's executor rather than
                // looping in this call.
                synchronized (channel) {
                    channel.draining = false;
                    hasPending = channel.hasPending();
                }
                if (hasPending) {
                    ((Executor) channel.executorHolder.executor).execute(new DispatchRunnable2(29, channel));
                }
            }
        }
    }
}
