/*
 * Runs one of several timer callbacks, picked by kind, against the controller object passed in.
 * Kinds 0 and 1 trigger an LE audio group send, and kinds 2 and 4 to 7 handle a command manager's
 * response timeout. Kind 3 feeds a timeout into a state machine, kind 8 handles the transmit
 * scheduler's schedule timeout, and any other kind captures a screenshot and view tree for upload.
 * Kinds 2, 5, 6 and 7 share one sequence: reset the timeout value, take the stage lock, drop the
 * timer reference and ask the current stage to retry. If the stage will not retry, they empty the
 * queue, drop the stage, report the transmit slot done and notify listeners. The controller is
 * cast to whatever type the kind expects.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.lorvevel.liblogger.LorvevelLogger;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlowTimerTask extends TimerTask {
    /**
     * Values 0 to 8 are named cases. Every other value takes the screenshot branch.
     */
    public final int kind;
    /**
     * The object the selected branch acts on; its runtime type must match kind or the cast in run
     * fails.
     */
    public final Object controller;


    public FlowTimerTask(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * Kind 6. The lock is tried once without waiting, then again for up to 5000 ms. If both
     * attempts fail, nothing else happens: the timer reference stays set and the stage stays
     * current.
     */
    private final void onMmiResponseTimeout() {
        MmiManager manager = (MmiManager) this.controller;
        manager.logger.d("AirohaMmiMgr1568", "RspTimeoutTask()");
        // The value is put back to 2000 before the lock is tried, so it is reset even when the
        // lock is never obtained.
        manager.timeoutMs = 2000;
        boolean locked = false;
        try {
            locked = manager.stageLock.tryLock() || manager.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS);
            if (locked) {
                // The timer reference is dropped under the lock, before any of the branches below
                // can return.
                manager.rspTimer = null;
                BaseCommand stage = (BaseCommand) manager.stageBase;
                // With no current stage, the bridge is still told the transmit slot is done, and
                // the handler ends without notifying listeners.
                if (stage == null) {
                    manager.stageBase = null;
                    manager.bridge.onTxDone("AirohaMMI1568");
                    return;
                }

                // The tag is read before stageBase is cleared, so the stop notice further down can
                // still name the stage.
                String tag = stage.tag;
                manager.logger.d("AirohaMmiMgr1568", tag + ": RspTimeoutTask");
                // A true result ends the handler with the stage still current, the queue intact
                // and no listener called. Only a false result runs the cleanup below.
                if (!((BaseCommand) manager.stageBase).retry()) {
                    // Lock order here is stageLock first, then the manager's monitor, which guards
                    // the queue clear.
                    synchronized (manager) {
                        ConcurrentLinkedQueue stageQueue = manager.stageQueue;
                        if (stageQueue != null) {
                            stageQueue.clear();
                        }
                    }
                    manager.stageBase = null;
                    manager.bridge.onTxDone("AirohaMMI1568");
                    // When busy is false, each non-null registered callback gets
                    // onResponseTimeout. When it is true, the registry instead gets a single stop
                    // notice carrying the stage's tag.
                    boolean busy = manager.busy;
                    if (!busy) {
                        manager.logger.d("AirohaMmiMgr1568", "gLorvevelMmiListenerMgr.onResponseTimeout()");
                        for (ResponseCallback callback : (Collection<ResponseCallback>) ((ListenerRegistry2) manager.listenerHub).listeners.values()) {
                            if (callback != null) {
                                callback.onResponseTimeout();
                            }
                        }
                    } else {
                        manager.logger.d("AirohaMmiMgr1568", "doRetry() return false, stop");
                        manager.logger.d("AirohaMmiMgr1568", "gLorvevelMmiListenerMgr.onStopped()");
                        ((ListenerRegistry2) manager.listenerHub).notifyStopped(tag);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, including an interruption during the timed wait. The
            // finally block unlocks only when the lock was actually taken.
            manager.logger.e(e);
        } finally {
            if (locked) {
                manager.stageLock.unlock();
            }
        }
    }

    /**
     * Kind 7 runs the same steps as kind 6 for a second manager variant. The differences are that
     * the stage is a RaceCommand retried through scheduleRetry, and listeners are reached through
     * the hub's notifyResponseTimeout rather than a loop.
     */
    private final void onMmi158xResponseTimeout() {
        MmiManager manager = (MmiManager) this.controller;
        manager.logger.d("AirohaMmiMgr158x", "RspTimeoutTask()");
        manager.timeoutMs = 2000;
        boolean locked = false;
        try {
            locked = manager.stageLock.tryLock() || manager.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS);
            if (locked) {
                manager.rspTimer = null;
                RaceCommand stage = (RaceCommand) manager.stageBase;
                if (stage == null) {
                    manager.stageBase = null;
                    manager.bridge.onTxDone("AirohaMMI158x");
                    return;
                }

                String tag = stage.logTag;
                manager.logger.d("AirohaMmiMgr158x", tag + ": RspTimeoutTask");
                if (!((RaceCommand) manager.stageBase).scheduleRetry()) {
                    synchronized (manager) {
                        ConcurrentLinkedQueue stageQueue = manager.stageQueue;
                        if (stageQueue != null) {
                            stageQueue.clear();
                        }
                    }
                    manager.stageBase = null;
                    manager.bridge.onTxDone("AirohaMMI158x");
                    boolean busy = manager.busy;
                    if (!busy) {
                        manager.logger.d("AirohaMmiMgr158x", "gLorvevelMmiListenerMgr.onResponseTimeout()");
                        ((Mmi158xListenerHub) manager.listenerHub).notifyResponseTimeout();
                    } else {
                        manager.logger.d("AirohaMmiMgr158x", "doRetry() return false, stop");
                        manager.logger.d("AirohaMmiMgr158x", "gLorvevelMmiListenerMgr.onStopped()");
                        ((Mmi158xListenerHub) manager.listenerHub).notifyStopped(tag);
                    }
                }
            }
        } catch (Exception e) {
            manager.logger.e(e);
        } finally {
            if (locked) {
                manager.stageLock.unlock();
            }
        }
    }

    /**
     * Kind 8. The event is read before it is cleared below, so every listener in the host's map
     * receives the stage that was pending. The map is walked while its manager's monitor is held,
     * so code that locks the same monitor cannot change it mid-loop.
     */
    private final void onScheduleTimeout() {
        ((TxScheduler) this.controller).logger.d("LorvevelTxScheduler", "state = TimeoutTask()");
        TxScheduler scheduler = (TxScheduler) this.controller;
        NativeValueScope cur = scheduler.scope;
        MmiStage ev = scheduler.event;
        ((LorvevelHostConnection) cur.host).logger.d("AbstractHost", "function = onScheduleTimeout");
        ListenerManager t = ((LorvevelHostConnection) cur.host).listenerManager;
        t.logger.d("HostDataListenerMgr", "function = onHostScheduleTimeout()");
        synchronized (t) {
            for (Map.Entry entry : (Set<Map.Entry>) t.listeners.entrySet()) {
                ((HostPacketListener) entry.getValue()).onHostScheduleTimeout(ev);
            }
        }

        TxScheduler next;
        // The scheduler lock covers only the null assignment. sendNext is called after the lock is
        // released, by which point event is already null.
        synchronized (((TxScheduler) this.controller).lock) {
            next = (TxScheduler) this.controller;
            next.event = null;
        }

        next.sendNext();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0 and 1 each forward to a device control's LE audio group method; the two
            // controllers are of different types.
            case 0:
                ((Ab1568DeviceControl) this.controller).sendLeAudioGroupResult();
                return;

            case 1:
                ((LorvevelDeviceControlImpl) this.controller).sendLeAudioGroup();
                return;

            // Kind 2 follows the kind 6 sequence using the ANC manager's pollLock, currentStage
            // and listenerMgr. A null stage only releases the transport.
            case 2: {
                AncManager manager = (AncManager) this.controller;
                manager.logger.d("LorvevelAncMgr", "RspTimeoutTask()");
                manager.rspTimeoutMs = 2000;
                boolean locked = false;
                try {
                    locked = manager.pollLock.tryLock() || manager.pollLock.tryLock(5000L, TimeUnit.MILLISECONDS);
                    if (locked) {
                        manager.rspTimer = null;
                        LorvevelAncStage stage = manager.currentStage;
                        if (stage == null) {
                            manager.currentStage = null;
                            manager.transport.onTxDone("LorvevelANC");
                            return;
                        }

                        String tag = stage.logTag;
                        manager.logger.d("LorvevelAncMgr", tag + ": RspTimeoutTask");
                        if (!manager.currentStage.scheduleRetry()) {
                            synchronized (manager) {
                                ConcurrentLinkedQueue stageQueue = manager.stageQueue;
                                if (stageQueue != null) {
                                    stageQueue.clear();
                                }
                            }

                            manager.currentStage = null;
                            manager.transport.onTxDone("LorvevelANC");
                            // When responsePending is false, each non-null callback gets
                            // onResponseTimeout. When it is true, a single stop notice with the
                            // tag is sent instead.
                            boolean responsePending = manager.responsePending;
                            if (!responsePending) {
                                manager.logger.d("LorvevelAncMgr", "gLorvevelAncListenerMgr.onResponseTimeout()");
                                for (ResponseCallback2 callback : (Collection<ResponseCallback2>) manager.listenerMgr.listeners.values()) {
                                    if (callback != null) {
                                        callback.onResponseTimeout();
                                    }
                                }
                            } else {
                                manager.logger.d("LorvevelAncMgr", "doRetry() return false, stop");
                                manager.logger.d("LorvevelAncMgr", "gLorvevelAncListenerMgr.onStopped()");
                                manager.listenerMgr.notifyStopped(tag);
                            }
                        }
                    }
                } catch (Exception e) {
                    manager.logger.e(e);
                } finally {
                    if (locked) {
                        manager.pollLock.unlock();
                    }
                }
                return;
            }

            // Kind 3 logs the name of the current state, taken from the states array at
            // currentIndex. The state is null when there is no state machine.
            case 3: {
                AncUserTriggerStateMachine ev1 = (AncUserTriggerStateMachine) this.controller;
                LorvevelLogger logger = ev1.logger;
                IStateMachine stateMachine = ev1.stateMachine;
                IState state;
                if (stateMachine == null) {
                    state = null;
                } else {
                    state = ((StateHolder[]) stateMachine.states)[stateMachine.currentIndex].state;
                }

                // String.valueOf turns a missing name into the text "null", so concat never
                // receives null and the log reads "null: ERROR_TIMEOUT".
                logger.d("AncUserTriggerStateMachine", String.valueOf(state == null ? null : state.getName()).concat(": ERROR_TIMEOUT"));

                try {
                    // The timer is dropped and timedOut is set before the message is sent, so
                    // whatever processes the message already sees the flag as true.
                    ev1.timer = null;
                    ev1.timedOut = true;
                    Message message = new Message();
                    // A new Message with what set to 32 goes to the state machine. Any failure
                    // while sending is only logged.
                    message.what = 32;
                    ev1.sendMessage(message);
                } catch (Exception e) {
                    logger.e(e);
                }
                return;
            }

            // Kind 4 has its own sequence. It holds the stageQueue's monitor rather than a lock.
            // It clears the registry and releases the connection before it looks at the stage, so
            // both of those happen even when a retry follows.
            case 4: {
                ((LorvevelMmiManager) this.controller).logger.d("LorvevelMmiMgr", "RspTimeoutTask()");
                LorvevelMmiManager manager = (LorvevelMmiManager) this.controller;
                manager.counter = 2000;
                ConcurrentLinkedQueue stageQueue = manager.stageQueue;
                synchronized (stageQueue) {
                    manager.registry.clearAll();
                    manager.connection.onTxDone("LorvevelMMI");
                    manager.pollTimer = null;
                    MmiCommand stage = manager.currentStage;
                    if (stage != null) {
                        String tag = stage.tag;
                        manager.logger.d("LorvevelMmiMgr", tag + ": RspTimeoutTask");
                        // If the retry is refused, the queue is cleared and the stage dropped only
                        // when the stage has stopOnFail set or the manager is busy. Otherwise the
                        // stage stays current and no listener is told anything.
                        boolean retried = manager.currentStage.scheduleRetry();
                        if (retried) {
                            manager.logger.d("LorvevelMmiMgr", "doRetry() return true");
                        } else if (manager.currentStage.stopOnFail || manager.busy) {
                            manager.logger.d("LorvevelMmiMgr", "doRetry() return false, stop");
                            // Lock order here is the queue's monitor first, then the manager's
                            // monitor.
                            synchronized (manager) {
                                ConcurrentLinkedQueue queue = manager.stageQueue;
                                if (queue != null) {
                                    queue.clear();
                                }
                            }

                            manager.currentStage = null;
                            manager.registry.notifyStopped(tag);
                        }
                    }
                }
                return;
            }

            // Kind 5 is the kind 6 sequence with one change. When stopOnFail or busy is set, a
            // stop notice is sent instead of per-listener timeouts.
            case 5: {
                MmiManager manager = (MmiManager) this.controller;
                manager.logger.d("LorvevelMmiMgr", "RspTimeoutTask()");
                manager.timeoutMs = 2000;
                boolean locked = false;
                try {
                    locked = manager.stageLock.tryLock() || manager.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS);
                    if (locked) {
                        manager.rspTimer = null;
                        StageCommand stage = (StageCommand) manager.stageBase;
                        if (stage != null) {
                            String tag = stage.tag;
                            manager.logger.d("LorvevelMmiMgr", tag + ": RspTimeoutTask");
                            if (!((StageCommand) manager.stageBase).scheduleRetry()) {
                                synchronized (manager) {
                                    ConcurrentLinkedQueue stageQueue = manager.stageQueue;
                                    if (stageQueue != null) {
                                        stageQueue.clear();
                                    }
                                }

                                // Read before stageBase is cleared on the next line, because after
                                // that the flag can no longer be reached.
                                boolean stopOnFail = ((StageCommand) manager.stageBase).stopOnFail;
                                manager.stageBase = null;
                                manager.bridge.onTxDone("LorvevelMMI");
                                if (!stopOnFail && !manager.busy) {
                                    manager.logger.d("LorvevelMmiMgr", "gLorvevelMmiListenerMgr.onResponseTimeout()");
                                    for (AudioStatusListener listener : (Collection<AudioStatusListener>) ((ListenerManager) manager.listenerHub).listeners.values()) {
                                        if (listener != null) {
                                            listener.onResponseTimeout();
                                        }
                                    }
                                } else {
                                    manager.logger.d("LorvevelMmiMgr", "doRetry() return false, stop");
                                    manager.logger.d("LorvevelMmiMgr", "gLorvevelMmiListenerMgr.onStopped()");
                                    ((ListenerManager) manager.listenerHub).notifyStopped(tag);
                                }
                            }
                        } else {
                            manager.stageBase = null;
                            manager.bridge.onTxDone("LorvevelMMI");
                        }
                    }
                } catch (Exception e) {
                    manager.logger.e(e);
                } finally {
                    if (locked) {
                        manager.stageLock.unlock();
                    }
                }
                return;
            }

            case 6:
                this.onMmiResponseTimeout();
                return;

            case 7:
                this.onMmi158xResponseTimeout();
                return;

            case 8:
                this.onScheduleTimeout();
                return;

            // Any other kind captures the current activity. The screen name, a screenshot and a
            // serialized view tree go into one JSON object, which is handed to an UploadTask run
            // on the configured executor.
            default: {
                ScreenshotTask screenshotTask = (ScreenshotTask) this.controller;

                try {
                    Reference activityRef;
                    // Each field read is skipped when its owner is in ExceptionGuard.guarded. Any
                    // Throwable thrown by the read is passed to ExceptionGuard.report along with
                    // that owner.
                    if (!ExceptionGuard.guarded.contains(ScreenshotTask.class)) {
                        try {
                            activityRef = screenshotTask.activityRef;
                        } catch (Throwable e) {
                            ExceptionGuard.report(e, ScreenshotTask.class);
                            activityRef = null;
                        }
                    } else {
                        activityRef = null;
                    }

                    Activity activity = (Activity) activityRef.get();
                    View rootView = FotaHost.findRootView(activity);
                    // Nothing is captured unless both an activity and its root view are found.
                    if (activity != null && rootView != null) {
                        String activityName = activity.getClass().getSimpleName();
                        ScreenshotFlags flags = ScreenshotFlags.INSTANCE;
                        boolean flagsGuarded = ExceptionGuard.guarded.contains(ScreenshotFlags.class);
                        boolean enabled = false;
                        // enabled starts false, so a guarded or failing ScreenshotFlags read
                        // leaves capture off.
                        if (!flagsGuarded) {
                            try {
                                enabled = ScreenshotFlags.enabled.get();
                            } catch (Throwable e) {
                                ExceptionGuard.report(e, ScreenshotFlags.class);
                            }
                        }

                        if (enabled) {
                            // The capture runs as a FutureTask posted to the task's handler, and
                            // this timer thread waits at most 1 second for the result string. On a
                            // timeout or failure the error is logged and the screenshot field
                            // stays empty.
                            FutureTask future = new FutureTask<>(new CaptureCallable(rootView));
                            Handler mainHandler = null;
                            if (!ExceptionGuard.guarded.contains(ScreenshotTask.class)) {
                                try {
                                    mainHandler = screenshotTask.handler;
                                } catch (Throwable e) {
                                    ExceptionGuard.report(e, ScreenshotTask.class);
                                }
                            }

                            mainHandler.post(future);
                            String screenshotBase64 = "";

                            try {
                                screenshotBase64 = (String) future.get(1L, TimeUnit.SECONDS);
                            } catch (Exception e) {
                                Log.e(ScreenshotTask.getTag(), "Failed to take screenshot.", e);
                            }

                            // A JSONException keeps whatever keys were put before it; the object
                            // is still serialized and uploaded.
                            JSONObject snapshot = new JSONObject();

                            try {
                                snapshot.put("screenname", activityName);
                                snapshot.put("screenshot", screenshotBase64);
                                // The view tree is stored as a one-element array holding the root
                                // view's serialization.
                                JSONArray contentPanel = new JSONArray();
                                contentPanel.put(ViewSerializer.serialize(rootView));
                                snapshot.put("view", contentPanel);
                            } catch (JSONException e) {
                                Log.e(ScreenshotTask.getTag(), "Failed to create JSONObject");
                            }

                            String snapshotJson = snapshot.toString();
                            // The upload is skipped if either the ScreenshotTask class or this
                            // particular task object is guarded. Each level reports its own
                            // failures.
                            Set guarded = ExceptionGuard.guarded;
                            if (!guarded.contains(ScreenshotTask.class)) {
                                try {
                                    if (!guarded.contains(screenshotTask)) {
                                        try {
                                            ConfigHolder.getExecutor().execute(new UploadTask(10, snapshotJson, screenshotTask));
                                        } catch (Throwable e) {
                                            ExceptionGuard.report(e, screenshotTask);
                                        }
                                    }
                                } catch (Throwable e) {
                                    ExceptionGuard.report(e, ScreenshotTask.class);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other exception in this branch is logged as an indexing failure, and the
                    // task ends.
                    Log.e(ScreenshotTask.getTag(), "UI Component tree indexing failure!", e);
                }
                return;
            }
        }
    }
}
