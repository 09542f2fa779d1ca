/*
 * Drives a firmware update of one earbud or of an agent and partner pair over a device connection
 * by running a queue of stage commands one at a time. A query, commit or cancel method fills
 * stageQueue, the head is started as currentStage, and advanceAfterStage and retryStage decide
 * whether to send the next command, retry after a delay, or abort. Device replies come back
 * through the FotaCallback setters, which store partition, battery and state values and then
 * choose the next dual action. Three ReentrantLocks guard the ping, retry/response and long-packet
 * timers, while progress, errors and completion go to the ProgressListener list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class FotaManager2 implements FotaCallback
{
    private static final String TAG = "AirohaFotaMgr1568";
    /**
     * Static, so every instance shares it; queryAfterConnected resets it to AGENT and
     * setCurrentRole overwrites it.
     */
    public static EarbudRole currentRole = EarbudRole.AGENT;
    public static int chunkSize = 524288;
    /**
     * Thread started by startLongPacketTimer and interrupted by cancelLongPacketTimer, both while
     * holding longPacketLock.
     */
    public LongPacketTimer longPacketTimer;
    /**
     * Delay in milliseconds before advanceAfterStage schedules the retry task once the current
     * stage has no commands left.
     */
    public int retryDelay;
    public int stageIndex;
    /**
     * When true, advanceAfterStage waits until no responses are outstanding instead of matching
     * the command index, and notifyTransmitInterval copies the interval into FotaCommand.
     */
    public boolean longPacketMode;
    public int longPacketWindow;
    /**
     * Set by cancelFota only when the update has already started.
     */
    public boolean cancelRequested;
    /**
     * Cleared by sendAbortCmd, and by setAgentRight when the agent side changes during an update.
     */
    public boolean fotaStarted;
    /** Set while a role switch (RHO) the update asked for is running. */
    public boolean isDoingRoleSwitch;
    /** The device the update links to. */
    public BtTarget target;
    /**
     * Set by both commit starters; while it is true, cancelFota returns without doing anything. It
     * is cleared by sendAbortCmd or when notifyDualAction sees a TwsCommit finish.
     */
    public boolean committing;
    /**
     * Cleared by each method that builds a new stage queue.
     */
    public boolean queryPending;
    public boolean statesPending;
    /**
     * Volatile because timer, handler and worker threads all touch it; set true when a stage queue
     * or the ping timer starts, false on abort, cancel and state replies.
     */
    public volatile boolean pollActive;
    /**
     * Dual-device action in progress; notifyDualAction and setTwsFotaState branch on it, and it
     * returns to UNKNOWN after a finished commit.
     */
    public CommandType dualAction;
    /**
     * Single-device action; only StartFota here lets notifyProgress reach listeners when no dual
     * action allows it.
     */
    public FotaAction singleAction;
    public boolean agentRight;
    /**
     * Previous value of agentRight, compared in setAgentRight to detect a change of side.
     */
    public boolean lastAgentRight;
    public String agentInfo;
    /**
     * Incremented after every commit start.
     */
    public int commitCount;
    /**
     * A negative value leaves the battery query commands out of every queue built here.
     */
    public int batteryThreshold;
    /**
     * Guards pingTimer, pingTask and wakeLock; getLock hands this same lock to callers.
     */
    public ReentrantLock pingLock;
    /**
     * Guards retryTimer and responseTimer.
     */
    public ReentrantLock timerLock;
    public ReentrantLock longPacketLock;
    public boolean ready;
    public String filePath;
    public int retryCount;
    /**
     * Cleared by notifyError and by a finished TwsCommit.
     */
    public boolean notifying;
    public LorvevelLogger logger;
    public Handler handler;
    public List<ProgressListener> listeners;
    public HostPacketDispatcher packetDispatcher;
    public Context context;
    public HostStateDispatcher stateDispatcher;
    public ConnectionFactory connectionManager;
    public FotaPackage fotaPackage;
    public DeviceConnection connection;
    public Timer pingTimer;
    public String deviceAddress;
    public FotaTimerTask2 pingTask;
    /**
     * 16-bit agent state decoded by setFotaState.
     */
    public int historyState;
    public PowerManager.WakeLock wakeLock;
    /**
     * 16-bit states decoded by setTwsFotaState; notifyDualAction reports completion only when both
     * equal 257.
     */
    public int agentFotaState;
    public int partnerFotaState;
    /**
     * Chooses between the dual and single query queues, the CancelStage mode and the abort mode
     * byte.
     */
    public boolean dualFota;
    public TransferConfig agentConfig;
    public TransferConfig partnerConfig;
    /**
     * Set by setBatteryOk; while false, notifyDualAction records the action but posts nothing.
     */
    public boolean flashAllowed;
    /**
     * A ConcurrentLinkedQueue once renewStageQueue has run; it is null before then.
     */
    public Queue<FotaCommand> stageQueue;
    public FotaCommand currentStage;
    public InputStream agentInput;
    public InputStream partnerInput;
    public int agentPartitionAddress;
    public int partnerPartitionAddress;
    public int agentPartitionLength;
    public int partnerPartitionLength;
    public byte storageType;
    public LinkedList<TransferListener> observers;
    public Timer retryTimer;
    public Timer responseTimer;
    public Timer cancelTimer;

    /**
     * Advances the current stage after a command. With no commands left, task kind 2 is scheduled
     * after retryDelay on a new retryTimer. In long-packet mode the next command goes out only
     * once no responses are awaited. Otherwise only a response whose index equals expectedIndex
     * moves the stage on.
     */
    public static void advanceAfterStage(FotaManager2 manager, int cmdIndex) {
        LorvevelLogger logger = manager.logger;
        logger.d(TAG, "function = actionAfterStageNotCompleted(" + cmdIndex + ")");
        if (manager.currentStage.commandQueue.isEmpty()) {
            logger.d(TAG, "state = mCurrentStage isCmdQueueEmpty");
            manager.retryTimer = new Timer();
            // Kind 2 is the same task that startResponseTimer schedules when a response times out.
            manager.retryTimer.schedule(new FotaTimerTask2(manager, 2), (long) manager.retryDelay);
            return;
        }
        if (manager.longPacketMode) {
            logger.d(TAG, "state = LongPacketMode");
            if (manager.currentStage.waitingRespCount == 0) {
                // Every awaited response has arrived, so the long-packet timer thread is
                // interrupted before the next batch is sent.
                manager.cancelLongPacketTimer();
                logger.d(TAG, "state = send next LongPacket cmd");
                manager.currentStage.sendNextCmd();
                return;
            }
            logger.d(TAG, "state = WaitingRespCount= " + manager.currentStage.waitingRespCount);
            return;
        }
        // A response carrying any other index is ignored here, so duplicates and out-of-order
        // replies do not send extra commands.
        if (cmdIndex == manager.currentStage.expectedIndex) {
            logger.d(TAG, "state = send next cmd");
            manager.currentStage.sendNextCmd();
        }
    }

    /**
     * Handles a device-side cancel, race type 90 with id 7171, and returns false for any other
     * packet so the caller can try other handlers. The packet must hold at least nine bytes, since
     * sender, recipient and reason are read from bytes 6, 7 and 8.
     */
    public static boolean handleDeviceCancel(FotaManager2 manager, int raceId, byte[] packet, int raceType) {
        if (raceType == 90 && raceId == 7171) {
            Object[] args = new Object[3];
            byte sender = packet[6];
            byte recipient = packet[7];
            byte reason = packet[8];
            args[0] = sender;
            args[1] = recipient;
            args[2] = reason;
            // For bytes 01, 02 and 03 this gives "sender:01; recipient:02; reason:03".
            String detail = String.format("sender:%02X; recipient:%02X; reason:%02X", args);
            manager.logger.d(TAG,
                    "notify = Device Cancel FOTA, race_id = 0x" + ByteUtil.shortToHex((short) raceId) + ", race_type = 0x"
                    + ByteUtil.byteToHex((byte) raceType) + ", variable = " + detail);
            manager.reportError(detail);
            // A type 91 reply with payload 0 goes out first; then the current stage stops and the
            // queue is cleared, so no queued command follows the device's cancel.
            RacePacket ack = new RacePacket((byte) 91, new byte[]{0}, 7171);
            manager.connection.send(ack.buildRequest());
            FotaCommand stage = manager.currentStage;
            if (stage != null) {
                stage.stop();
            }
            manager.stageQueue.clear();
            // A type 93 packet echoing the three bytes read from the device.
            RacePacket relay = new RacePacket((byte) 93, new byte[]{sender, recipient, reason}, 7171);
            manager.connection.send(relay.buildRequest());
            // Reasons 0 to 4 map to specific errors and any other byte to the unknown-reason
            // error; every branch returns true because the packet was consumed.
            switch (reason) {
                case 0:
                    manager.notifyErrorCode(FotaError.DEVICE_CANCELLED);
                    return true;
                case 1:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_FAIL);
                    return true;
                case 2:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_TIMEOUT);
                    return true;
                case 3:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_PartnerLoss);
                    return true;
                case 4:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_NOT_ALLOWED);
                    return true;
                default:
                    manager.notifyErrorCode(FotaError.FotaCanceled_ByDevice_UnKnownReason);
                    return true;
            }
        }
        return false;
    }

    /**
     * Handles race type 90 with id 2304. The 16-bit value built from bytes 6 and 7 must equal 20,
     * byte 8 is the result and byte 9 is only logged. Only a result of 0 notifies the role switch
     * and returns true; any other result returns false.
     */
    public static boolean handleRhoDone(FotaManager2 manager, int raceId, byte[] packet, int raceType) {
        LorvevelLogger logger = manager.logger;
        if (raceType == 90 && raceId == 2304) {
            if (ByteUtil.toShortValue(packet[7], packet[6]) != 20) {
                logger.d(TAG, "state = module is not 20");
                return false;
            }
            byte result = packet[8];
            logger.d(TAG, "notify = RhoDone, race_id = 0x" + ByteUtil.shortToHex((short) raceId)
                    + ", race_type = 0x" + ByteUtil.byteToHex((byte) raceType) + ", variable = result: "
                    + ByteUtil.byteToHex(result) + "; agentChannel: " + ByteUtil.byteToHex(packet[9]));
            if (result == 0) {
                manager.notifyRoleSwitched();
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the message under the function tag.
     */
    public static void notifyAppListenerCompleted(FotaManager2 manager, String message) {
        manager.logger.d(TAG, "function = notifyAppListenerCompleted(" + message + ")");
        for (TransferListener listener : manager.observers) {}
    }

    /**
     * Returns at once when the link is down or no stage is current. A CancelStage ends the update
     * as user-cancelled. A stage whose retries are used up sends abort reason 2 and fails with
     * CMD_RETRY_FAIL. Any other stage releases the host and retries. Exceptions are logged and not
     * rethrown.
     */
    public static void retryStage(FotaManager2 manager) {
        manager.logger.d(TAG, "function = retryAction()");
        if (!manager.connection.isConnected()) {
            manager.logger.d(TAG, "state = device is disconnected");
            return;
        }
        FotaCommand stage = manager.currentStage;
        if (stage == null) {
            manager.logger.d(TAG, "state = mCurrentStage is null");
            return;
        }
        try {
            if (stage instanceof CancelStage) {
                manager.reportError("FOTA Cancelled by User");
                manager.notifyErrorCode(FotaError.USER_CANCELED);
                // Same host name that stopPingTimer releases.
                manager.connection.releaseHost("LorvevelFOTA");
                manager.pollActive = false;
                return;
            }
            if (stage.isRetryFailed()) {
                manager.reportError(manager.currentStage.getClass().getSimpleName().concat(" retry failed"));
                manager.notifyErrorCode(FotaError.CMD_RETRY_FAIL);
                // Abort goes out before the host is released; sendAbortCmd also clears fotaStarted
                // and committing.
                manager.sendAbortCmd((byte) 2);
                manager.connection.releaseHost("LorvevelFOTA");
                manager.pollActive = false;
                return;
            }
            manager.connection.releaseHost("LorvevelFOTA");
            manager.currentStage.retry();
        } catch (Exception e) {
            manager.logger.e(e);
        }
    }

    /** Drops the stages and queries the device again, on a thread of its own. */
    public static void startBackgroundTask(FotaManager2 manager) {
        new Thread(new DispatchRunnable2(2, manager)).start();
    }

    @Override
    public final InputStream getAgentBinStream() {
        return this.agentInput;
    }

    /**
     * Turns the bytes into a string and hands it to each non-null observer under the partner role
     * id; unlike onAgentVersion, the value is not stored.
     */
    @Override
    public final void onClientVersion(byte[] partnerInfo) {
        String partnerVersion = ByteUtil.bytesToString(partnerInfo);
        for (TransferListener listener : this.observers) {
            if (listener != null) {
                listener.onVersionInfo(EarbudRole.PARTNER.getId(), partnerVersion);
            }
        }
    }

    /**
     * Tries the lock at once, then waits up to 5 s. If the lock is not obtained, no timer starts
     * and nothing is reported. An existing timer thread is cancelled before a new kind-0 timer
     * replaces it. The finally block unlocks only when this thread holds the lock, because the
     * wait can fail or be interrupted.
     */
    @Override
    public final void startLongPacketTimer() {
        LorvevelLogger lorvevelLogger = this.logger;
        ReentrantLock reentrantLock = this.longPacketLock;
        try {
            if (reentrantLock.tryLock() || reentrantLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                this.cancelLongPacketTimer();
                LongPacketTimer timerThread = new LongPacketTimer(0, this);
                this.longPacketTimer = timerThread;
                this.longPacketTimer.start();
                lorvevelLogger.d(TAG, "timer = new LongPacketTimer start()");
            }
        } catch (Exception exception) {
            lorvevelLogger.e(exception);
        } finally {
            if (reentrantLock.isHeldByCurrentThread()) {
                reentrantLock.unlock();
            }
        }
    }

    @Override
    public final void onAgentVersion(byte[] agentInfo) {
        // Kept in agentInfo as well as passed to each non-null observer under the agent role id.
        this.agentInfo = ByteUtil.bytesToString(agentInfo);
        for (TransferListener listener : this.observers) {
            if (listener != null) {
                listener.onVersionInfo(EarbudRole.AGENT.getId(), this.agentInfo);
            }
        }
    }

    @Override
    public final void notifyBatteryStatus(byte role, int level) {
        // Logs the role as hex and the level in decimal.
        this.logger.d(TAG, "function = notifyBatteryStatus(" + ByteUtil.byteToHex(role) + "; " + level + ")");
        for (TransferListener listener : this.observers) {}
    }

    @Override
    public final void setPartitionLength(int length) {
        this.agentPartitionLength = length;
    }

    @Override
    public final void setLongPacketMode(boolean longPacketMode) {
        this.longPacketMode = longPacketMode;
    }

    @Override
    public final int getAgentState() {
        return this.longPacketWindow;
    }

    @Override
    public final void setPartnerPartitionLength(int length) {
        this.partnerPartitionLength = length;
    }

    /**
     * This is pingLock, the lock that startPingTimer and stopPingTimer take, so a caller holding
     * it makes them wait up to 5 s.
     */
    @Override
    public final ReentrantLock getLock() {
        return this.pingLock;
    }

    @Override
    public final void setPartnerPartitionAddress(int address) {
        this.partnerPartitionAddress = address;
    }

    @Override
    public final void notifyTransmitInterval(byte role, short interval) {
        // Role 0x05 with interval 20 logs "(05, 20)".
        this.logger.d(TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", Byte.valueOf(role),
                Short.valueOf(interval)));
        if (this.longPacketMode) {
            // Static, so the interval applies to every FotaCommand and not only to the current
            // stage.
            FotaCommand.transmitInterval = interval;
        }
        for (TransferListener listener : this.observers) {}
    }

    /**
     * Ignored while a commit runs. The timers are stopped first so no retry or response task fires
     * mid-cancel; then the current stage stops and the queue is cleared. After that, task kind 0
     * is scheduled 2000 ms later.
     */
    public final void cancelFota(boolean dualFota) {
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(TAG, "function = cancelFota(" + dualFota + ")");
        if (this.committing) {
            lorvevelLogger.d(TAG, "variable = mIsDoingCommit: " + this.committing);
            return;
        }
        lorvevelLogger.d("", "fota_step = cancel FOTA");
        if (this.fotaStarted) {
            this.cancelRequested = true;
        }
        this.cancelLongPacketTimer();
        this.cancelRetryTimers();
        // A pending cancel timer is dropped first, so repeated calls leave only one kind-0 task
        // scheduled.
        if (this.cancelTimer != null) {
            this.cancelTimer.cancel();
            this.cancelTimer = null;
            lorvevelLogger.d(TAG, "state = cancel mTimerSendCancelCmd");
        }
        if (this.currentStage != null) {
            lorvevelLogger.d(TAG, "state = stopping: ".concat(this.currentStage.getClass().getSimpleName()));
            this.currentStage.stop();
        }
        if (this.stageQueue != null) {
            this.stageQueue.clear();
        }
        // Stored before the timer starts, so startCancelCmd builds its CancelStage in the mode
        // passed here.
        this.dualFota = dualFota;
        lorvevelLogger.d(TAG, "state = mTimerSendCancelCmd delay 2000ms");
        this.cancelTimer = new Timer();
        this.cancelTimer.schedule(new FotaTimerTask2(this, 0), 2000L);
    }

    /**
     * Each non-null ProgressListener gets INTERRUPTED.
     */
    public final void notifyInterrupted() {
        this.logger.d(TAG,
                "function = notifyAppListenerInterrupted, variable = Interrupted: all partitions are the same, skip the other stages.");
        for (ProgressListener listener : this.listeners) {
            if (listener != null) {
                listener.onFailed(FotaError.INTERRUPTED);
            }
        }
    }

    /**
     * Maps one stage's count to an overall percentage. Erase stages take 0 to firstShare, flashing
     * takes firstShare to 99 and the partner-state stage takes 99 to 100. Any other stage gets
     * start -1 and reports nothing. For example, with phase totals 25 and 75, firstShare is 25 and
     * flashing spans 74 points. A flashing stage with stageTotal 50 and completed 10 counts 10 +
     * 25 = 35 done, and 35/75*74+25 = 59.5, which truncates to 59.
     */
    public final void notifyProgress(EarbudRole role, FotaCommand stage, int completed, int stageTotal) {
        // share of the first phase in the over-all percentage
        int firstTotal = FotaCommand.firstPhaseTotal;
        int firstShare;
        // When the first phase totals 20 or less, firstShare is 0, so erase stages get no range
        // and flashing starts at 0.
        if (firstTotal > 20) {
            float first = firstTotal;
            firstShare = (int) (first / (FotaCommand.secondPhaseTotal + first) * 100.0F);
        } else {
            firstShare = 0;
        }
        boolean isFirstPhase = stage instanceof TwsEraseStage;
        ProgressRange range;
        if (isFirstPhase && FotaCommand.firstPhaseTotal > 20) {
            range = new ProgressRange(0, firstShare, 1);
        } else if (stage instanceof ProgramFlashStage) {
            range = new ProgressRange(firstShare, 99 - firstShare, 1);
        } else if (stage instanceof PartnerStateStage) {
            range = new ProgressRange(99, 1, 1);
        } else if (stage instanceof TwsEraseStage && FotaCommand.firstPhaseTotal > 20) {
            range = new ProgressRange(0, firstShare, 1);
        } else if (stage instanceof ProgramFlashStage) {
            range = new ProgressRange(firstShare, 99 - firstShare, 1);
        } else {
            range = new ProgressRange(-1, 0, 1);
        }
        int span = range.span;
        int start = range.start;
        if (start >= 0) {
            int phaseTotal;
            float base;
            float done;
            float total;
            if (isFirstPhase) {
                phaseTotal = FotaCommand.firstPhaseTotal;
                base = start;
                // Work in this phase outside the current stage, phaseTotal minus stageTotal, is
                // counted as already done.
                done = completed + (phaseTotal - stageTotal);
                total = phaseTotal;
            } else if (stage instanceof ProgramFlashStage) {
                phaseTotal = FotaCommand.secondPhaseTotal;
                base = start;
                done = completed + (phaseTotal - stageTotal);
                total = phaseTotal;
            } else if (stage instanceof TwsEraseStage) {
                phaseTotal = FotaCommand.firstPhaseTotal;
                base = start;
                done = completed + (phaseTotal - stageTotal);
                total = phaseTotal;
            } else if (!(stage instanceof ProgramFlashStage)) {
                base = start;
                done = completed;
                total = stageTotal;
            } else {
                phaseTotal = FotaCommand.secondPhaseTotal;
                base = start;
                done = completed + (phaseTotal - stageTotal);
                total = phaseTotal;
            }
            int overall = (int) (done / total * span + base);
            this.logger.d(TAG, "state = over-all progress: " + overall + "; " + stage.getClass().getSimpleName());
            CommandType acting = this.dualAction;
            // The percentage is always logged but reaches listeners only during StartFota or
            // TwsCommit.
            if (acting == CommandType.StartFota || acting == CommandType.TwsCommit || this.singleAction == FotaAction.StartFota) {
                for (ProgressListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onProgress(overall, role);
                    }
                }
            }
        }
    }

    public final void notifyAppListenerStatus(String status) {
        this.logger.d(TAG, "function = notifyAppListnerStatus(" + status + ")");
        for (TransferListener listener : this.observers) {}
    }

    /**
     * A repeated StartFota is ignored. If TwsCommit finishes during a commit, the flags are reset
     * and completion is reported only when both states are 257; otherwise COMMIT_FAIL is reported.
     * Any other action is stored, and when flashing is allowed, ConnectableNotifyTask kind 3 is
     * posted 1000 ms later.
     */
    public final void notifyDualAction(CommandType type) {
        this.logger.d(TAG, "function = notifyDualAction()");
        this.logger.d(TAG, "state = actionEnum: " + type);
        this.logger.d(TAG, "state = mActingDualAction: " + this.dualAction);
        this.logger.d(TAG, "state = mIsDoingCommit: " + this.committing);
        if (CommandType.StartFota == this.dualAction && CommandType.StartFota == type) {
            return;
        }
        if (this.committing && CommandType.TwsCommit == this.dualAction) {
            this.pollActive = false;
            this.committing = false;
            this.filePath = null;
            this.dualAction = CommandType.UNKNOWN;
            this.logger.d(TAG, "state = mActingDualAction: " + this.dualAction);
            this.notifying = false;
            if (this.agentFotaState == 257 && this.partnerFotaState == 257) {
                for (ProgressListener entry : this.listeners) {
                    if (entry != null) {
                        entry.onCompleted();
                    }
                }
            } else {
                this.notifyError(FotaError.COMMIT_FAIL);
            }
            return;
        }
        // Stored even when flashing is not allowed, so a later StartFota check still sees it.
        this.dualAction = type;
        if (!this.flashAllowed) {
            this.logger.d(TAG, "error = mIsFlashOperationAllowed: " + this.flashAllowed);
            return;
        }
        this.handler.postDelayed(new ConnectableNotifyTask(3, this, type), 1000L);
    }

    /**
     * Clears notifying, then hands the error to each non-null listener; notifyErrorCode just logs
     * and calls this.
     */
    public final void notifyError(FotaError error) {
        this.logger.d(TAG, "function = notifyError: error: " + error.toString());
        this.notifying = false;
        for (ProgressListener listener : this.listeners) {
            if (listener != null) {
                listener.onFailed(error);
            }
        }
    }

    public final void notifyRoleSwitched() {
        for (ProgressListener listener : this.listeners) {
            if (listener != null) {
                listener.onRhoCompleted();
            }
        }
    }

    public final void recordState(String deviceState, int stateValue, byte roleId) {
        for (TransferListener listener : this.observers) {}
    }

    @Override
    public final FotaPackage getFotaPackage() {
        return this.fotaPackage;
    }

    /**
     * Builds and starts a query queue, but returns at once if a queue is still non-empty so a
     * running sequence is not replaced. The dual queue is step 3, optional battery queries for
     * role bytes 0 and 1, kind-0 queries for both roles, then step 6. The single queue is an
     * optional battery query, the kind-0 query for role 0, then step 5.
     */
    public final void queryAfterConnected() {
        this.logger.d(TAG, "function = queryAfterConnected()");
        if (this.stageQueue != null && !this.stageQueue.isEmpty()) {
            this.logger.d(TAG, "state = mStagesQueue is not empty");
            return;
        }

        FotaManager2.currentRole = EarbudRole.AGENT;
        if (this.dualFota) {
            this.queryPending = false;
            this.logger.d(TAG, "function = queryDualFotaInfo");
            this.renewStageQueue();
            // The static RacePacket.routeToPartner flag is cleared before the query commands are
            // built.
            RacePacket.routeToPartner = false;
            this.stageQueue.offer(new FotaStepCommand(this, 3));
            if (this.batteryThreshold >= 0) {
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
                this.stageQueue.offer(new AgentCommand(this, (byte) 1, 1));
            }
            this.stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
            this.stageQueue.offer(new AgentCommand(this, (byte) 1, 0));
            this.stageQueue.offer(new FotaStepCommand(this, 6));
            this.pollStageQueue();
        } else {
            this.queryPending = false;
            this.logger.d(TAG, "function = querySingleFotaInfo");
            this.renewStageQueue();
            RacePacket.routeToPartner = false;
            if (this.batteryThreshold >= 0) {
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
            }
            this.stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
            this.stageQueue.offer(new FotaStepCommand(this, 5));
            this.pollStageQueue();
        }
        if (!this.fotaStarted) {
            for (ProgressListener progressListener : this.listeners) {
            }
        }
    }

    /**
     * If the update has started and the side differs from the last value, fotaStarted is cleared
     * and a role switch is reported. lastAgentRight is updated after the comparison, and observers
     * always hear the new side.
     */
    @Override
    public final void setAgentRight(boolean agentIsRight) {
        this.agentRight = agentIsRight;
        if (this.fotaStarted && this.lastAgentRight != agentIsRight) {
            this.fotaStarted = false;
            this.notifyRoleSwitched();
        }
        this.lastAgentRight = agentIsRight;
        this.logger.d(TAG, "function = notifyAgentIsRight(" + agentIsRight + ")");
        for (TransferListener listener : this.observers) {
            if (listener != null) {
                listener.onAgentChannelChanged(agentIsRight);
            }
        }
    }

    /**
     * Needs a current stage, which supplies the stages to drop for the package; a null list
     * returns the existing queue unchanged. Otherwise the field's queue is drained into a new one
     * without those stages (matched with contains), so the field's queue ends up empty and the
     * caller must store the result.
     */
    public final Queue<FotaCommand> regenStageQueue(FotaPackage fotaPackage) {
        this.logger.d(TAG, "function = reGenStageQueue(" + fotaPackage + ")");

        ConcurrentLinkedQueue<FotaCommand> newQueue = new ConcurrentLinkedQueue<>();
        LinkedList skippedStages = this.currentStage.getStagesFor(fotaPackage);

        if (skippedStages == null) {
            return this.stageQueue;
        }
        while (this.stageQueue.size() > 0) {
            FotaCommand stage = this.stageQueue.poll();
            if (skippedStages.contains(stage)) continue;
            newQueue.add(stage);
        }

        return newQueue;
    }

    @Override
    public final int getPartnerPartitionAddress() {
        return this.partnerPartitionAddress;
    }

    /**
     * The old queue is cleared before it is replaced, so any code still holding it finds it empty.
     */
    public final void renewStageQueue() {
        this.logger.d(TAG, "function = renewStageQueue()");
        if (this.stageQueue != null) {
            this.stageQueue.clear();
        }
        this.stageQueue = new ConcurrentLinkedQueue<>();
    }

    @Override
    public final int getAgentPartitionSize() {
        return this.agentPartitionLength;
    }

    /**
     * Mode is 3 when dual and 1 when single; retryStage in single mode sends payload {7, 1, 2}.
     * Both flags are cleared before sending.
     */
    public final void sendAbortCmd(byte b) {
        int mode = this.dualFota ? 3 : 1;
        this.fotaStarted = false;
        this.committing = false;
        RacePacket abortCmd = new RacePacket((byte) 90, new byte[]{7, (byte) mode, b}, 7171);
        this.connection.send(abortCmd.buildRequest());
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    /**
     * A null lookup still overwrites connection with null, and no listeners are registered; both
     * listeners are keyed by TAG.
     */
    public final void connectDevice(String bdAddr) {
        this.deviceAddress = bdAddr;
        DeviceConnection deviceConnection = this.connectionManager.getConnection(bdAddr);
        this.connection = deviceConnection;
        if (deviceConnection != null) {
            deviceConnection.registerStateListener(TAG, this.stateDispatcher);
            this.connection.registerPacketListener(TAG, this.packetDispatcher);
        }
    }

    @Override
    public final void reportError(String message) {
        // Logs the message as an error step.
        this.logger.d("", "fota_step = Error, error = " + message);
        for (TransferListener listener : this.observers) {}
    }

    /**
     * Holds pingLock while it stops any previous ping timer, resets the ping no-response count,
     * takes a partial wake lock that the system drops after 600000 ms (10 minutes) at most, and
     * runs ping task kind 1 every 9 s, first after 9 s. It waits up to 5 s for the lock and does
     * nothing if it cannot get it.
     */
    public final void startPingTimer() {
        this.logger.d(TAG, "function = startPingTimerTask()");
        try {
            if (this.pingLock.tryLock() || this.pingLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                // stopPingTimer takes pingLock again, which a ReentrantLock allows on the same
                // thread; it also stops the current stage and releases the host.
                this.stopPingTimer();
                this.pollActive = true;
                PingCommand.noRespCount.set(0);
                this.pingTimer = new Timer();
                this.pingTask = new FotaTimerTask2(this, 1);

                PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
                this.wakeLock = powerManager.newWakeLock(1, "MyApp::MyWakelockTag");
                this.wakeLock.acquire(600000L);

                this.logger.d(TAG, "acquire WakeLock");
                this.pingTimer.scheduleAtFixedRate(this.pingTask, 9000L, 9000L);
            }
        } catch (Exception exception) {
            this.logger.e(exception);
        } finally {
            if (this.pingLock.isHeldByCurrentThread()) {
                this.pingLock.unlock();
            }
        }
    }

    /**
     * Needs at least two bytes, read little-endian: {0x11, 0x03} gives 0x0311 = 785. The masks
     * keep sign extension of negative bytes out. It then clears the poll and pending flags and
     * posts DispatchRunnable with the state 1000 ms later.
     */
    @Override
    public final void setFotaState(byte[] agentStates) {
        String stateList = ByteUtil.bytesToHex(agentStates);
        this.logger.d("", "fota_step = agent state: " + stateList);
        byte agentId = EarbudRole.AGENT.getId();
        recordState(stateList, ByteUtil.toIntValue(agentStates[1], agentStates[0]), agentId);
        this.historyState = agentStates[1] << 8 & 65280 | agentStates[0] & 255;
        this.logger.d(TAG, "function = handleQueriedStates()");
        this.logger.d(TAG, "state = historyState: " + this.historyState);
        this.pollActive = false;
        this.statesPending = false;
        int n = this.historyState;

        this.handler.postDelayed(new DispatchRunnable(this, n, 0), 1000L);
    }

    /**
     * Callers must offer at least one stage first, because on an empty queue poll returns null and
     * start cannot run.
     */
    public final void pollStageQueue() {
        this.logger.d(TAG, "function = startPollStagetQueue()");
        this.pollActive = true;
        this.stageQueue.size();
        this.currentStage = this.stageQueue.poll();
        this.currentStage.start();
    }

    @Override
    public final int getBatteryThrd() {
        this.logger.d(TAG, "function = getBatteryThrd()");
        this.logger.d(TAG, "variable = mBatteryThrd: " + this.batteryThreshold);
        return this.batteryThreshold;
    }

    /**
     * Replaces the queue with a single CancelStage; when retryStage later meets that stage, it
     * reports a user cancel.
     */
    public final void startCancelCmd() {
        this.logger.d(TAG, "function = startSendCancelCmd()");
        this.queryPending = false;
        this.renewStageQueue();
        boolean bl = this.dualFota;
        this.stageQueue.offer(new CancelStage(this, bl));

        this.pollStageQueue();
    }

    @Override
    public final boolean isAgentRight() {
        return this.agentRight;
    }

    /**
     * Sets committing so cancelFota is ignored, queues an optional agent battery query and step 9,
     * then starts the head directly without setting pollActive.
     */
    public final void startSingleCommit(int batteryThreshold) {
        this.logger.d(TAG, "function = startSingleCommit(" + batteryThreshold + ")");
        this.queryPending = false;
        this.committing = true;
        // Throws NullPointerException when agentConfig is null, after queryPending and committing
        // have already changed.
        this.agentConfig.getClass();
        this.batteryThreshold = batteryThreshold;
        this.renewStageQueue();
        if (this.batteryThreshold >= 0) {
            this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
        }
        this.stageQueue.offer(new FotaStepCommand(this, 9));
        this.stageQueue.size();
        this.currentStage = this.stageQueue.poll();
        this.currentStage.start();
        ++this.commitCount;
    }

    @Override
    public final void setStorageType(byte storageType) {
        this.storageType = storageType;
    }

    /**
     * Same as the single commit but with battery queries for both roles and step 1; partnerConfig
     * must be non-null.
     */
    public final void startTwsCommit(int batteryThreshold) {
        this.logger.d(TAG, "function = startTwsCommit(" + batteryThreshold + ")");
        this.queryPending = false;
        this.committing = true;
        this.partnerConfig.getClass();
        this.batteryThreshold = batteryThreshold;
        this.renewStageQueue();
        if (this.batteryThreshold >= 0) {
            this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
            this.stageQueue.offer(new AgentCommand(this, (byte) 1, 1));
        }
        this.stageQueue.offer(new FotaStepCommand(this, 1));
        this.stageQueue.size();
        this.currentStage = this.stageQueue.poll();
        this.currentStage.start();
        ++this.commitCount;
    }

    @Override
    public final byte getStorageType() {
        return this.storageType;
    }

    /**
     * Under pingLock, stops the current stage, cancels the ping timer (releasing the host only if
     * a timer existed), cancels the task and releases the wake lock. The fields are nulled, so a
     * second call only stops the stage again.
     */
    public final void stopPingTimer() {
        ReentrantLock lock = this.pingLock;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(TAG, "function = stopPingTimerTask()");
        try {
            if (lock.tryLock() || lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (this.currentStage != null) {
                    this.currentStage.stop();
                }
                if (this.pingTimer != null) {
                    this.pingTimer.cancel();
                    this.pingTimer = null;
                    this.connection.releaseHost("LorvevelFOTA");
                }
                if (this.pingTask != null) {
                    this.pingTask.cancel();
                    this.pingTask = null;
                }
                if (this.wakeLock != null) {
                    lorvevelLogger.d(TAG, "release WakeLock");
                    this.wakeLock.release();
                    this.wakeLock = null;
                }
            }
        } catch (Exception exception) {
            lorvevelLogger.e(exception);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Returns false when no stage is current. Otherwise it returns true even if timerLock was not
     * obtained within 3 s. It drops both timers, taking timerLock again reentrantly, then runs
     * task kind 2 after the stage's retryTimeout in milliseconds.
     */
    @Override
    public final boolean startResponseTimer() {
        FotaCommand stage = this.currentStage;
        if (stage != null) {
            int n = stage.retryTimeout;
            LorvevelLogger lorvevelLogger = this.logger;
            ReentrantLock lock = this.timerLock;
            try {
                if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                    this.cancelRetryTimers();
                    lorvevelLogger.d(TAG, "timer = startRespTimer(" + n + ")");
                    this.responseTimer = new Timer();
                    this.responseTimer.schedule(new FotaTimerTask2(this, 2), n);
                }
            } catch (Exception exception) {
                lorvevelLogger.e(exception);
            } finally {
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
            return true;
        }
        return false;
    }

    public final void cancelRetryTimers() {
        ReentrantLock reentrantLock = this.timerLock;
        try {
            // Waits up to 3 s; if the lock is not obtained, neither timer is touched.
            if (reentrantLock.tryLock() || reentrantLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.retryTimer != null) {
                    this.retryTimer.cancel();
                    this.retryTimer = null;
                    this.logger.d(TAG, "timer = cancel mTimerForRetryTask");
                }
                if (this.responseTimer != null) {
                    this.responseTimer.cancel();
                    this.responseTimer = null;
                    this.logger.d(TAG, "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception exception) {
            this.logger.e(exception);
        } finally {
            if (reentrantLock.isHeldByCurrentThread()) {
                reentrantLock.unlock();
            }
        }
    }

    @Override
    public final TransferConfig getAgentConfig() {
        return this.agentConfig;
    }

    /**
     * Interrupts the timer thread only while it is alive; a finished thread stays in the field
     * until startLongPacketTimer replaces it.
     */
    @Override
    public final void cancelLongPacketTimer() {
        ReentrantLock reentrantLock = this.longPacketLock;
        try {
            if (reentrantLock.tryLock() || reentrantLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                Thread timerThread = this.longPacketTimer;
                if (timerThread != null && timerThread.isAlive()) {
                    this.longPacketTimer.interrupt();
                    this.longPacketTimer = null;
                    this.logger.d(TAG, "mTimerForLongPacket = null");
                }
            }
        } catch (Exception exception) {
            this.logger.e(exception);
        } finally {
            if (reentrantLock.isHeldByCurrentThread()) {
                reentrantLock.unlock();
            }
        }
    }

    @Override
    public final TransferConfig getPartnerConfig() {
        return this.partnerConfig;
    }

    @Override
    public final void setCurrentRole(EarbudRole currentRole) {
        FotaManager2.currentRole = currentRole;
    }

    @Override
    public final void notifyErrorCode(FotaError error) {
        this.logger.d(TAG, "function = notifyErrorCode");
        this.notifyError(error);
    }

    @Override
    public final DeviceConnection getConnection() {
        return this.connection;
    }

    @Override
    public final int getPartitionAddress() {
        return this.agentPartitionAddress;
    }

    @Override
    public final int getPartnerPartitionSize() {
        return this.partnerPartitionLength;
    }

    @Override
    public final InputStream getPartnerBinStream() {
        return this.partnerInput;
    }

    /**
     * Decodes both 16-bit states as setFotaState does. If both equal 785, the next action is
     * TwsCommit when StartFota is running, otherwise StartFota. If only the agent equals 785
     * during StartFota, polling stays on and RoleSwitch follows. Every other case asks for
     * StartFota, which notifyDualAction ignores while StartFota is already acting.
     */
    @Override
    public final void setTwsFotaState(byte[] bytes, byte[] bytes2) {
        String string2 = ByteUtil.bytesToHexString("", bytes);
        this.logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + string2);
        byte b2 = EarbudRole.AGENT.getId();
        recordState(string2, ByteUtil.toIntValue(bytes[1], bytes[0]), b2);
        String string3 = ByteUtil.bytesToHexString("", bytes2);
        this.logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + string3);
        byte b3 = EarbudRole.PARTNER.getId();
        recordState(string3, ByteUtil.toIntValue(bytes2[1], bytes2[0]), b3);
        this.agentFotaState = bytes[1] << 8 & 65280 | bytes[0] & 255;
        this.partnerFotaState = bytes2[1] << 8 & 65280 | bytes2[0] & 255;

        this.logger.d(TAG, "function = handleTwsQueriedStates()");
        this.logger.d(TAG, "state = mAgentFotaState: " + this.agentFotaState);
        this.logger.d(TAG, "state = mPartnerFotaState: " + this.partnerFotaState);
        this.pollActive = false;
        this.statesPending = false;

        if (this.agentFotaState == 785) {

            if (this.partnerFotaState == 785) {
                if (CommandType.StartFota == this.dualAction) {
                    this.notifyDualAction(CommandType.TwsCommit);
                } else {
                    this.notifyDualAction(CommandType.StartFota);
                }
            } else if (CommandType.StartFota == this.dualAction) {
                this.pollActive = true;
                this.notifyDualAction(CommandType.RoleSwitch);
            } else {
                this.notifyDualAction(CommandType.StartFota);
            }
        } else {
            this.notifyDualAction(CommandType.StartFota);
        }
    }

    @Override
    public final void setFotaPackage(FotaPackage fotaPackage) {
        this.fotaPackage = fotaPackage;
    }

    /**
     * This value gates notifyDualAction: while false it posts no task.
     */
    @Override
    public final void setBatteryOk(boolean batteryOk) {
        this.flashAllowed = batteryOk;
    }

    @Override
    public final boolean isLongPacketMode() {
        return this.longPacketMode;
    }

    @Override
    public final void setPartitionAddress(int address) {
        this.agentPartitionAddress = address;
    }
}
