/*
 * Coordinates a firmware update carried through an agent earbud that relays to its partner: it
 * queues stage commands, tracks device states and fans results out to listeners. connectDevice
 * binds a connection and registers its packet and state dispatchers. queryAfterConnected,
 * startCancelCmd and the two commit starters each rebuild stageQueue and start its head;
 * queryAfterConnected does so only when the queue is empty. Stages report back through the
 * FotaCallback setters such as setFotaState and setTwsFotaState. setTwsFotaState picks the next
 * dual action, and notifyDualAction posts it on handler after one second or closes a TWS commit.
 * The retry, response, cancel, ping and long-packet timers are swapped under three ReentrantLocks,
 * and currentRole is static, so every instance shares it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Drives a firmware-over-the-air update through an agent device that relays to its partner. Work
 * runs as a queue of stages polled one at a time, and results reach two listener lists:
 * ProgressListener entries in listeners and TransferListener entries in observers.
 */
public final class RelayFotaManager implements FotaCallback {
    /**
     * Returned by getAgentState, so the agent state exposed through the callback interface is this
     * value, not agentFotaState.
     */
    public int longPacketWindow;
    public InputStream agentInput;
    public InputStream partnerInput;
    public FotaPackage fotaPackage;
    public int agentPartitionLength;
    public LorvevelLogger logger;
    public LongPacketTimer longPacketTimer;
    public boolean dualFota;
    public String agentInfo;
    public int partnerPartitionAddress;
    public HostPacketDispatcher packetDispatcher;
    public HostStateDispatcher stateDispatcher;
    public Context context;
    public boolean queryPending;
    public PowerManager.WakeLock wakeLock;
    /**
     * Set by both commit starters; while it is true, cancelFota returns without doing anything. It
     * is cleared by sendAbortCmd and when notifyDualAction ends a TWS commit.
     */
    public boolean committing;
    public boolean statesPending;
    public static int chunkSize = 524288;
    public TransferConfig partnerConfig;
    /**
     * The dual action in progress. notifyProgress reports to listeners only while it is StartFota
     * or TwsCommit, and setTwsFotaState reads it to choose the next action.
     */
    public CommandType dualAction;
    public boolean ready;
    public Handler handler;
    /**
     * Raw queue of FotaCommand stages, null until renewStageQueue first runs; each renewStageQueue
     * call replaces it with a new ConcurrentLinkedQueue.
     */
    public Queue stageQueue;
    public String relayFilePath;
    /**
     * Agent state from setFotaState, built little-endian from the first two state bytes.
     */
    public int historyState;
    public int itemsSent;
    public String filePath;
    /**
     * Little-endian state from setTwsFotaState; setTwsFotaState compares it and partnerFotaState
     * with 785, and notifyDualAction compares both with 257.
     */
    public int agentFotaState;
    public TransferConfig agentConfig;
    public boolean pendingAck;
    /**
     * Incremented right after each commit start, single or TWS, without waiting for the commit to
     * finish.
     */
    public int commitCount;
    public int partnerFotaState;
    public boolean agentRight;
    public boolean longPacketMode;
    public int partnerPartitionLength;
    public ConnectionFactory connectionManager;
    public BtTarget target;
    /**
     * Static, so its value is shared by every manager; queryAfterConnected resets it to AGENT
     * before building a query.
     */
    public static EarbudRole currentRole = EarbudRole.AGENT;
    public DeviceConnection connection;
    /**
     * Delay in milliseconds before the retry task that advanceAfterStage schedules when a stage
     * has no commands left.
     */
    public int retryDelay;
    public String deviceAddress;
    /**
     * Guards creation and interruption of longPacketTimer.
     */
    public ReentrantLock longPacketLock;
    public FotaCommand currentStage;
    /**
     * Guards the ping timer, its task and the wake lock; getLock hands this same lock to callers
     * outside this class.
     */
    public ReentrantLock pingLock;
    public byte storageType;
    public Timer pingTimer;
    public RelayFotaTimerTask pingTimerTask;
    public Timer cancelTimer;
    /**
     * Guards retryTimer and responseTimer, with 3 s lock waits rather than the 5 s used for the
     * other two locks.
     */
    public ReentrantLock timerLock;
    /**
     * Volatile because timer threads and the handler touch it. It is set true when polling or
     * pinging starts, and false when states arrive, on retry failure and on user cancel.
     */
    public volatile boolean pollActive;
    public Timer retryTimer;
    public List<ProgressListener> listeners;
    public LinkedList<TransferListener> observers;
    public int batteryThreshold;
    /**
     * Set through setBatteryOk; notifyDualAction posts the next action only while it is true.
     */
    public boolean flashAllowed;
    public Timer responseTimer;
    public int waitCount;
    public boolean cancelRequested;
    public boolean fotaStarted;
    public FotaAction singleAction = FotaAction.UNKNOWN;
    public int stageIndex;
    public int retryCount;
    public int agentPartitionAddress;

    /**
     * Decides what follows a stage that has not completed: it schedules a retry, sends the next
     * long-packet command, or sends the next command when stageId matches. Outside long-packet
     * mode, a stageId other than expectedIndex does nothing.
     */
    public static void advanceAfterStage(RelayFotaManager manager, int stageId) {
        LorvevelLogger localLogger = manager.logger;
        localLogger.d("AirohaFotaMgr1568Relay", "function = actionAfterStageNotCompleted(" + stageId + ")");
        // No commands left means the stage is waiting. A RelayFotaTimerTask of kind 2, the same
        // kind startResponseTimer schedules, fires after retryDelay ms.
        if (manager.currentStage.commandQueue.isEmpty()) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage isCmdQueueEmpty");
            manager.retryTimer = new Timer();
            manager.retryTimer.schedule(new RelayFotaTimerTask(manager, 2), manager.retryDelay);
        } else if (manager.longPacketMode) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = LongPacketMode");
            // In long-packet mode the next command goes out only when no responses are
            // outstanding, and the running long-packet timer thread is interrupted before that
            // send.
            if (manager.currentStage.waitingRespCount == 0) {
                manager.cancelLongPacketTimer();
                localLogger.d("AirohaFotaMgr1568Relay", "state = send next LongPacket cmd");
                manager.currentStage.sendNextCmd();
            } else {
                ChipLogFormatter.logValue(new StringBuilder("state = WaitingRespCount= "), manager.currentStage.waitingRespCount, localLogger, "AirohaFotaMgr1568Relay");
            }
        } else if (stageId == manager.currentStage.expectedIndex) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = send next cmd");
            manager.currentStage.sendNextCmd();
        }
    }

    /**
     * Handles a device-side cancel. It returns false unless raceType is 90 and the id is 7171;
     * otherwise it acknowledges, stops all stages and reports an error chosen by the reason byte.
     * payload must hold at least nine bytes, since indexes 6 to 8 carry sender, recipient and
     * reason.
     */
    public static boolean handleDeviceCancel(RelayFotaManager manager, int expectedRaceId, byte[] payload, int raceType) {
        if (raceType != 90 || expectedRaceId != 7171) {
            return false;
        }
        String resultMessage = String.format("sender:%02X; recipient:%02X; reason:%02X", new Object[]{Byte.valueOf(payload[6]), Byte.valueOf(payload[7]), Byte.valueOf(payload[8])});
        manager.logger.d("AirohaFotaMgr1568Relay", "notify = Device Cancel FOTA, race_id = 0x" + ByteUtil.shortToHex((short) expectedRaceId) + ", race_type = 0x" + ByteUtil.byteToHex((byte) raceType) + ", variable = " + resultMessage);
        manager.reportError(resultMessage);
        // The acknowledgement is a type 91 packet holding the single byte 0, sent before the
        // current stage is stopped and the queue cleared.
        byte[] ackPayload = new byte[]{(byte) 0};
        RacePacket ackFlags = new RacePacket((byte) 91, ackPayload, 7171);
        manager.connection.send(ackFlags.buildRequest());
        FotaCommand currentStage = manager.currentStage;
        if (currentStage != null) {
            currentStage.stop();
        }
        manager.stageQueue.clear();
        // The sender, recipient and reason are then echoed back in a type 93 packet under the same
        // id 7171.
        byte reasonCode = payload[8];
        byte[] cancelData = new byte[]{payload[6], payload[7], reasonCode};
        RacePacket cancelFlags = new RacePacket((byte) 93, cancelData, 7171);
        manager.connection.send(cancelFlags.buildRequest());
        // Reason 0 maps to DEVICE_CANCELLED, 1 to FOTA_FAIL, 2 to FOTA_TIMEOUT, 3 to PartnerLoss
        // and 4 to FOTA_NOT_ALLOWED. Any other byte, for example 7, gives the unknown-reason
        // error.
        if (reasonCode != (byte) 0) {
            if (reasonCode != (byte) 1) {
                if (reasonCode != (byte) 2) {
                    if (reasonCode != (byte) 3) {
                        if (reasonCode != (byte) 4) {
                            manager.notifyErrorCode(FotaError.FotaCanceled_ByDevice_UnKnownReason);
                        } else {
                            manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_NOT_ALLOWED);
                        }
                    } else {
                        manager.notifyErrorCode(FotaError.Device_Cancelled_PartnerLoss);
                    }
                } else {
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_TIMEOUT);
                }
            } else {
                manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_FAIL);
            }
        } else {
            manager.notifyErrorCode(FotaError.DEVICE_CANCELLED);
        }
        return true;
    }

    /**
     * Handles a notice that arrives as raceType 90 with id 2304. It returns true only when the
     * module value combined from payload bytes 7 and 6 is 20 and the result byte at index 8 is 0.
     */
    public static boolean handleRhoDone(RelayFotaManager manager, int expectedRaceId, byte[] payload, int raceType) {
        LorvevelLogger localLogger = manager.logger;
        if (raceType != 90 || expectedRaceId != 2304) {
            return false;
        }
        if (ByteUtil.combineBytes(payload[7], payload[6]) != 20) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = module is not 20");
            return false;
        }
        byte resultCode = payload[8];
        StringBuilder logEntry = new StringBuilder("notify = RhoDone, race_id = 0x");
        logEntry.append(ByteUtil.shortToHex((short) expectedRaceId));
        logEntry.append(", race_type = 0x");
        logEntry.append(ByteUtil.byteToHex((byte) raceType));
        logEntry.append(", variable = result: ");
        logEntry.append(ByteUtil.byteToHex(resultCode));
        logEntry.append("; agentChannel: ");
        // payload[9] is logged as the agent channel but not stored.
        ByteLogFormatter.logHex(payload[9], logEntry, localLogger, "AirohaFotaMgr1568Relay");
        if (resultCode != (byte) 0) {
            return false;
        }
        // On a zero result, onRhoCompleted is called on each non-null ProgressListener; any
        // non-zero result returns false with no notice.
        Iterator listenerIterator = manager.listeners.iterator();
        while (listenerIterator.hasNext()) {
            ProgressListener listener = (ProgressListener) listenerIterator.next();
            if (listener != null) {
                listener.onRhoCompleted();
            }
        }
        return true;
    }

    public static void notifyAppListenerCompleted(RelayFotaManager manager, String deviceAddress) {
        manager.logger.d("AirohaFotaMgr1568Relay", "function = notifyAppListenerCompleted(" + deviceAddress + ")");
        Iterator listenerIterator = manager.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
    }

    /**
     * Runs when a stage needs a retry; it does nothing while disconnected or when there is no
     * current stage.
     */
    public static void retryStage(RelayFotaManager manager) {
        manager.logger.d("AirohaFotaMgr1568Relay", "function = retryAction()");
        if (manager.connection.isConnected()) {
            FotaCommand currentStage = manager.currentStage;
            if (currentStage == null) {
                manager.logger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage is null");
                return;
            }
            try {
                // A retry of the CancelStage is not re-sent. It ends the update as a user cancel,
                // releases the host and stops polling.
                if (currentStage instanceof CancelStage) {
                    manager.reportError("FOTA Cancelled by User");
                    manager.notifyErrorCode(FotaError.USER_CANCELED);
                    manager.connection.releaseHost("LorvevelFOTA");
                    manager.pollActive = false;
                    return;
                }
                // Once the stage reports that its retries are used up, the update is aborted with
                // parameter 2 and CMD_RETRY_FAIL goes to listeners.
                if (currentStage.isRetryFailed()) {
                    StringBuilder errorMsg = new StringBuilder();
                    errorMsg.append(manager.currentStage.getClass().getSimpleName());
                    errorMsg.append(" retry failed");
                    manager.reportError(errorMsg.toString());
                    manager.notifyErrorCode(FotaError.CMD_RETRY_FAIL);
                    manager.sendAbortCmd((byte) 2);
                    manager.connection.releaseHost("LorvevelFOTA");
                    manager.pollActive = false;
                    return;
                }
                // Otherwise the host is released before the stage re-sends, and any exception from
                // the retry is only logged.
                manager.connection.releaseHost("LorvevelFOTA");
                manager.currentStage.retry();
                return;
            } catch (Exception e) {
                manager.logger.e(e);
                return;
            }
        }
        manager.logger.d("AirohaFotaMgr1568Relay", "state = device is disconnected");
    }

    /**
     * Drops the stages and queries the device again, on a thread of its own, after a short pause
     * (the relay form of the AB1568 manager's background task).
     */
    public static void startBackgroundTask(RelayFotaManager manager) {
        // The 100 ms pause runs before the reset; an interrupt is logged and the reset still
        // happens.
        new Thread(() -> {
            try {
                Thread.sleep(100L);
            } catch (Exception ex) {
                manager.logger.e(ex);
            }
            // Clearing the queue and dropping currentStage lets queryAfterConnected pass its
            // not-empty check and build a fresh query. A null queue is created there by
            // renewStageQueue.
            if (manager.stageQueue != null) {
                manager.stageQueue.clear();
                manager.currentStage = null;
            }
            manager.queryAfterConnected();
        }).start();
    }

    @Override
    public final InputStream getAgentBinStream() {
        return this.agentInput;
    }

    /**
     * The partner version arrives as raw bytes and goes as hex to each non-null observer under the
     * PARTNER id; unlike the agent version, it is not kept in a field.
     */
    @Override
    public final void onClientVersion(byte[] data) {
        String partnerInfo = ByteUtil.toHexString(data);
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
            if (uiCallback != null) {
                uiCallback.onVersionInfo(EarbudRole.PARTNER.getId(), partnerInfo);
            }
        }
    }

    /**
     * Replaces any running LongPacketTimer with a new one of kind 1. cancelLongPacketTimer is
     * called while longPacketLock is already held, which works because a ReentrantLock lets its
     * owning thread lock it again.
     */
    @Override
    public final void startLongPacketTimer() {
        LorvevelLogger localLogger = this.logger;
        ReentrantLock lock = this.longPacketLock;
        try {
            // The first tryLock returns at once when the lock is free. Otherwise the call waits up
            // to 5 s. If neither succeeds, the body is skipped, and the finally block leaves the
            // lock alone.
            if (lock.tryLock() || lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                cancelLongPacketTimer();
                this.longPacketTimer = new LongPacketTimer(1, this);
                this.longPacketTimer.start();
                localLogger.d("AirohaFotaMgr1568Relay", "timer = new LongPacketTimer start()");
            }
        } catch (Exception innerException) {
            localLogger.e(innerException);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Stores the agent version as hex in agentInfo before sending it to each non-null observer
     * under the AGENT id.
     */
    @Override
    public final void onAgentVersion(byte[] data) {
        this.agentInfo = ByteUtil.toHexString(data);
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
            if (uiCallback != null) {
                uiCallback.onVersionInfo(EarbudRole.AGENT.getId(), this.agentInfo);
            }
        }
    }

    @Override
    public final void notifyBatteryStatus(byte role, int level) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyBatteryStatus(" + ByteUtil.byteToHex(role) + "; " + level + ")");
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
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
    public final void setPartnerPartitionAddress(int address) {
        this.partnerPartitionAddress = address;
    }

    /**
     * Exposes pingLock, so a caller holding it makes startPingTimer and stopPingTimer wait up to 5
     * s and then skip their work.
     */
    @Override
    public final ReentrantLock getLock() {
        return this.pingLock;
    }

    @Override
    public final void setPartnerPartitionLength(int length) {
        this.partnerPartitionLength = length;
    }

    /**
     * In long-packet mode the interval is written to FotaCommand.transmitInterval, a static field,
     * so one value is shared by all FotaCommand instances; otherwise it is only logged.
     */
    @Override
    public final void notifyTransmitInterval(byte role, short interval) {
        Object[] args = new Object[]{Byte.valueOf(role), Short.valueOf(interval)};
        this.logger.d("AirohaFotaMgr1568Relay", String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", args));
        if (this.longPacketMode) {
            FotaCommand.transmitInterval = interval;
        }
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
    }

    /**
     * Ignored while a commit is in progress. Otherwise it stops the timers, the current stage and
     * the queue at once, then schedules kind 0 of RelayFotaTimerTask after 2000 ms, with dualFota
     * stored for that later step.
     */
    public final void cancelFota(boolean dualFota) {
        LorvevelLogger localLogger = this.logger;
        localLogger.d("AirohaFotaMgr1568Relay", "function = cancelFota(" + dualFota + ")");
        if (this.committing) {
            ChipLogFormatter.logFlag(new StringBuilder("variable = mIsDoingCommit: "), this.committing, localLogger, "AirohaFotaMgr1568Relay");
            return;
        }
        localLogger.d("", "fota_step = cancel FOTA");
        cancelLongPacketTimer();
        cancelRetryTimers();
        // An earlier pending cancel timer is dropped, so repeated calls restart the 2 s delay
        // instead of scheduling two tasks.
        if (this.cancelTimer != null) {
            this.cancelTimer.cancel();
            this.cancelTimer = null;
            localLogger.d("AirohaFotaMgr1568Relay", "state = cancel mTimerSendCancelCmd");
        }
        if (this.currentStage != null) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = stopping: ".concat(this.currentStage.getClass().getSimpleName()));
            this.currentStage.stop();
        }
        if (this.stageQueue != null) {
            this.stageQueue.clear();
        }
        this.dualFota = dualFota;
        localLogger.d("AirohaFotaMgr1568Relay", "state = mTimerSendCancelCmd delay 2000ms");
        this.cancelTimer = new Timer();
        this.cancelTimer.schedule(new RelayFotaTimerTask(this, 0), 2000L);
    }

    /**
     * Reports INTERRUPTED to each non-null ProgressListener.
     */
    public final void notifyInterrupted() {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyAppListenerInterrupted, variable = Interrupted: all partitions are the same, skip the other stages.");
        Iterator listenerIterator = this.listeners.iterator();
        while (listenerIterator.hasNext()) {
            ProgressListener progressListener = (ProgressListener) listenerIterator.next();
            if (progressListener != null) {
                progressListener.onFailed(FotaError.INTERRUPTED);
            }
        }
    }

    /**
     * Maps a stage's item counts to one overall percentage and sends it to listeners together with
     * the role. Each stage kind gets a start and a span, and only starts of 0 or more are
     * reported.
     */
    public final void notifyProgress(EarbudRole role, FotaCommand stage, int currentCount, int totalCount) {
        // PartnerStateStage takes the whole 0 to 99 range and is measured against
        // finishStageTotal.
        boolean isFinishStage = stage instanceof PartnerStateStage;
        ProgressRange phase;
        if (isFinishStage) {
            phase = new ProgressRange(0, 99, 2);
        } else {
            int firstTotal = FotaCommand.firstStageTotal;
            int firstShare;
            // With 20 or fewer first-stage items the first phase gets no share. In that case
            // ProgramFlashStage and TwsEraseStage fall to the -1 start and report nothing.
            if (firstTotal > 20) {
                float firstTotalValue = firstTotal;
                // Float division keeps the ratio fractional before the cast truncates; for
                // example, 100 and 150 give 100 / 250 * 100 = 40.
                firstShare = (int) (firstTotalValue / (FotaCommand.secondStageTotal + firstTotalValue) * 100.0F);
            } else {
                firstShare = 0;
            }
            if (stage instanceof ProgramFlashStage && FotaCommand.firstStageTotal > 20) {
                phase = new ProgressRange(0, firstShare, 2);
            } else if (stage instanceof CheckIntegrityCommand2) {
                // CheckIntegrityCommand2 fills the rest of the range up to 99; with firstShare 0
                // it spans 0 to 99.
                phase = new ProgressRange(firstShare, 99 - firstShare, 2);
            } else if (stage instanceof PartnerStateStage) {
                phase = new ProgressRange(99, 1, 2);
            } else if (stage instanceof TwsEraseStage && FotaCommand.firstStageTotal > 20) {
                phase = new ProgressRange(0, firstShare, 2);
            } else if (stage instanceof TwsEraseStage) {
                phase = new ProgressRange(firstShare, 99 - firstShare, 2);
            } else {
                // A stage matched by none of the branches above gets start -1 and reports nothing.
                phase = new ProgressRange(-1, 0, 2);
            }
        }

        // Progress is start plus the stage's fraction of weight. For example, with firstStageTotal
        // 300 and secondStageTotal 700, firstShare is 30. A ProgramFlashStage then maps to 0..30 and
        // a CheckIntegrityCommand2 to 30..99.
        int weight = phase.span;
        int start = phase.start;
        if (start >= 0) {
            int stageTotal;
            float progress;
            if (stage instanceof ProgramFlashStage) {
                stageTotal = FotaCommand.firstStageTotal;
                // The offset stageTotal - totalCount counts items already covered before this
                // stage's own batch. For example, with firstShare 30, stageTotal 300, totalCount
                // 200 and currentCount 50 give (50 + 100) / 300 * 30 + 0 = 15.
                progress = (float) (currentCount + (stageTotal - totalCount)) / stageTotal * weight + start;
            } else if (stage instanceof CheckIntegrityCommand2) {
                stageTotal = FotaCommand.secondStageTotal;
                progress = (float) (currentCount + (stageTotal - totalCount)) / stageTotal * weight + start;
            } else if (!isFinishStage) {
                // Other stages use only their own count; for example, 5 of 10 with start 0 and
                // span 40 gives 20.
                progress = (float) currentCount / totalCount * weight + start;
            } else {
                stageTotal = FotaCommand.finishStageTotal;
                progress = (float) (currentCount + (stageTotal - totalCount)) / stageTotal * weight + start;
            }
            // The cast truncates, so 29.9 is reported as 29.
            int percentage = (int) progress;

            this.logger.d("AirohaFotaMgr1568Relay", LogTextHelper.describeProgress(percentage, "state = over-all progress: ", "; ").append(stage.getClass().getSimpleName()).toString());

            CommandType action = this.dualAction;
            // Progress is logged for every action but reaches listeners only during StartFota or
            // TwsCommit.
            if (action == CommandType.StartFota || action == CommandType.TwsCommit) {
                Iterator listenerIterator = this.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ProgressListener progressListener = (ProgressListener) listenerIterator.next();
                    if (progressListener != null) {
                        progressListener.onProgress(percentage, role);
                    }
                }
            }
        }
    }

    public final void notifyAppListenerStatus(String statusDescription) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyAppListnerStatus(" + statusDescription + ")");
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
    }

    /**
     * Switches to the next dual action or closes a TWS commit. A StartFota request while StartFota
     * is already active is ignored.
     */
    public final void notifyDualAction(CommandType targetAction) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyDualAction()");
        this.logger.d("AirohaFotaMgr1568Relay", "state = actionEnum: " + targetAction);
        this.logger.d("AirohaFotaMgr1568Relay", "state = mActingDualAction: " + this.dualAction);
        LorvevelLogger localLogger = this.logger;
        ChipLogFormatter.logFlag(new StringBuilder("state = mIsDoingCommit: "), this.committing, localLogger, "AirohaFotaMgr1568Relay");
        CommandType activeAction = this.dualAction;
        if (CommandType.StartFota != activeAction || CommandType.StartFota != targetAction) {
            // Any other pair updates dualAction, except while committing under TwsCommit, which
            // falls through to the completion check below.
            if (!this.committing || CommandType.TwsCommit != activeAction) {
                this.dualAction = targetAction;
                if (this.flashAllowed) {
                    // The next action is posted after 1 s, but only when flash operations are
                    // allowed. Otherwise the action is only logged and never runs, even though
                    // dualAction was already updated above.
                    this.handler.postDelayed(new ConnectableNotifyTask(4, this, targetAction), 1000L);
                    return;
                } else {
                    localLogger = this.logger;
                    ChipLogFormatter.logFlag(new StringBuilder("error: mIsFlashOperationAllowed: "), this.flashAllowed, localLogger, "AirohaFotaMgr1568Relay");
                    return;
                }
            }
            // Ending the commit clears polling, the commit flag, the file path and the action.
            // Success needs both stored states to be 257; anything else reports COMMIT_FAIL.
            this.pollActive = false;
            this.committing = false;
            this.filePath = null;
            this.dualAction = CommandType.UNKNOWN;
            this.logger.d("AirohaFotaMgr1568Relay", "state = mActingDualAction: " + this.dualAction);
            if (this.agentFotaState == 257 && this.partnerFotaState == 257) {
                Iterator listenerIterator = this.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ProgressListener progressListener = (ProgressListener) listenerIterator.next();
                    if (progressListener != null) {
                        progressListener.onCompleted();
                    }
                }
                return;
            }
            notifyError(FotaError.COMMIT_FAIL);
        }
    }

    /**
     * Sends errorCode to each non-null ProgressListener; notifyErrorCode also routes here.
     */
    public final void notifyError(FotaError errorCode) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyError: error: " + errorCode.toString());
        Iterator listenerIterator = this.listeners.iterator();
        while (listenerIterator.hasNext()) {
            ProgressListener progressListener = (ProgressListener) listenerIterator.next();
            if (progressListener != null) {
                progressListener.onFailed(errorCode);
            }
        }
    }

    public final void recordState(String deviceState, int stateValue, byte roleId) {
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
    }

    /**
     * Starts a state query unless stages are still queued. Both forms queue two AgentCommands,
     * with last argument 1 and then 0, followed by a FotaStepCommand whose argument is 6 for dual
     * and 5 for single updates.
     */
    public final void queryAfterConnected() {
        LorvevelLogger localLogger = this.logger;
        localLogger.d("AirohaFotaMgr1568Relay", "function = queryAfterConnected()");
        if (this.stageQueue != null && !this.stageQueue.isEmpty()) {
            localLogger.d("AirohaFotaMgr1568Relay", "state = mStagesQueue is not empty");
        } else {
            RelayFotaManager.currentRole = EarbudRole.AGENT;
            if (this.dualFota) {
                this.queryPending = false;
                localLogger.d("AirohaFotaMgr1568Relay", "function = queryDualFotaInfo");
                this.renewStageQueue();
                // routeToPartner is a static RacePacket flag, so clearing it affects packets built
                // by every manager from here on.
                RacePacket.routeToPartner = false;
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
                this.stageQueue.offer(new FotaStepCommand(this, 6));
                this.pollStageQueue();
            } else {
                this.queryPending = false;
                localLogger.d("AirohaFotaMgr1568Relay", "function = querySingleFotaInfo");
                this.renewStageQueue();
                RacePacket.routeToPartner = false;
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
                this.stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
                this.stageQueue.offer(new FotaStepCommand(this, 5));
                this.pollStageQueue();
            }
            Iterator listenerIterator = this.listeners.iterator();
            while (listenerIterator.hasNext()) {
                ProgressListener progressListener = (ProgressListener) listenerIterator.next();
            }
        }
    }

    /**
     * Returns a new queue holding stageQueue's stages minus those that currentStage lists for
     * fotaPackage. stageQueue itself is drained to empty, so the caller must keep the returned
     * queue. When the list is null, the existing queue comes back untouched. currentStage must be
     * non-null.
     */
    public final Queue regenStageQueue(FotaPackage fotaPackage) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = reGenStageQueue(" + fotaPackage + ")");
        ConcurrentLinkedQueue concurrentQueue = new ConcurrentLinkedQueue();
        LinkedList pendingQueue = this.currentStage.getStagesFor(fotaPackage);
        if (pendingQueue == null) {
            return this.stageQueue;
        }
        while (this.stageQueue.size() > 0) {
            FotaCommand stageItem = (FotaCommand) this.stageQueue.poll();
            // contains compares stages with equals, and the kept stages stay in their original
            // order.
            if (!pendingQueue.contains(stageItem)) {
                concurrentQueue.add(stageItem);
            }
        }
        return concurrentQueue;
    }

    @Override
    public final FotaPackage getFotaPackage() {
        return this.fotaPackage;
    }

    /**
     * Clears the old queue before replacing it, so code still holding the old reference sees it
     * empty.
     */
    public final void renewStageQueue() {
        this.logger.d("AirohaFotaMgr1568Relay", "function = renewStageQueue()");
        if (this.stageQueue != null) {
            this.stageQueue.clear();
        }
        this.stageQueue = new ConcurrentLinkedQueue();
    }

    @Override
    public final void setAgentRight(boolean agentIsRight) {
        this.agentRight = agentIsRight;
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyAgentIsRight(" + agentIsRight + ")");
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
            if (uiCallback != null) {
                uiCallback.onAgentChannelChanged(agentIsRight);
            }
        }
    }

    /**
     * Sends an abort as a type 90 packet under id 7171 with payload {7, mode, param}, where mode
     * is 3 for dual and 1 for single updates. It clears committing so that cancelFota works again.
     */
    public final void sendAbortCmd(byte param) {
        int mode = this.dualFota ? 3 : 1;
        this.committing = false;
        RacePacket packet = new RacePacket((byte) 90, new byte[]{7, (byte) mode, param}, 7171);
        this.connection.send(packet.buildRequest());
    }

    @Override
    public final int getPartnerPartitionSize() {
        return this.partnerPartitionLength;
    }

    /**
     * Stores the address and binds the connection. When the factory returns null, connection
     * becomes null and no dispatchers are registered.
     */
    public final void connectDevice(String bdAddr) {
        this.deviceAddress = bdAddr;
        DeviceConnection newConnection = this.connectionManager.getConnection(bdAddr);
        this.connection = newConnection;
        if (newConnection != null) {
            newConnection.registerStateListener("AirohaFotaMgr1568Relay", this.stateDispatcher);
            this.connection.registerPacketListener("AirohaFotaMgr1568Relay", this.packetDispatcher);
        }
    }

    @Override
    public final int getAgentPartitionSize() {
        return this.agentPartitionLength;
    }

    /**
     * Both paths are stored before checking, so a missing file is only logged. If filePath is
     * missing, relayFilePath is not checked.
     */
    public final void setFilePaths(String filePath, String relayFilePath) {
        this.filePath = filePath;
        this.relayFilePath = relayFilePath;
        if (filePath != null && !new File(this.filePath).exists()) {
            ChipErrorLog.logError("file(filePath) not found");
            return;
        }
        if (this.relayFilePath != null && !new File(this.relayFilePath).exists()) {
            ChipErrorLog.logError("file(relayFilePath) not found");
        }
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    /**
     * Starts a ping under pingLock. stopPingTimer runs first and also stops currentStage, so
     * calling this mid-stage halts that stage. stopPingTimer's own tryLock succeeds at once
     * because the lock is re-entrant.
     */
    public final void startPingTimer() {
        this.logger.d("AirohaFotaMgr1568Relay", "function = startPingTimerTask()");
        try {
            if (this.pingLock.tryLock() || this.pingLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                this.stopPingTimer();
                this.pollActive = true;

                // The shared no-response counter restarts at 0 for the new timer.
                PingCommand.noRespCount.set(0);
                this.pingTimer = new Timer();
                this.pingTimerTask = new RelayFotaTimerTask(this, 1);
                PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the 10 minute timeout releases it
                // even if stopPingTimer is not called.
                this.wakeLock = powerManager.newWakeLock(1, "MyApp::MyWakelockTag");
                this.wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                logger.d("AirohaFotaMgr1568Relay", "acquire WakeLock");
                // The first ping comes after 9000 ms, then one every 9000 ms at a fixed rate.
                pingTimer.scheduleAtFixedRate(pingTimerTask, 9000L, 9000L);
            }
        } catch (Exception innerException) {
            logger.e(innerException);
        } finally {
            if (pingLock.isHeldByCurrentThread()) {
                pingLock.unlock();
            }
        }
    }

    @Override
    public final void reportError(String errorMessage) {
        ChipLogUtil.warnWith(this.logger, "fota_step = Error, error = ", errorMessage, "");
        Iterator listenerIterator = this.observers.iterator();
        while (listenerIterator.hasNext()) {
            TransferListener uiCallback = (TransferListener) listenerIterator.next();
        }
    }

    /**
     * Marks polling active and starts the head of stageQueue. The queue must hold at least one
     * stage, since poll returns null when it is empty.
     */
    public final void pollStageQueue() {
        this.logger.d("AirohaFotaMgr1568Relay", "function = startPollStagetQueue()");
        this.pollActive = true;
        this.stageQueue.size();
        this.currentStage = (FotaCommand) this.stageQueue.poll();
        this.currentStage.start();
    }

    /**
     * Handles a single-device state: stateData[0] is the low byte and stateData[1] the high byte,
     * so {0x01, 0x01} gives 257. Polling stops, and a DispatchRunnable carrying the state runs on
     * handler after 1 s.
     */
    @Override
    public final void setFotaState(byte[] stateData) {
        String label = ByteUtil.toStateString(stateData);
        ChipLogUtil.warnWith(this.logger, "fota_step = agent state: ", label, "");
        recordState(label, ByteUtil.combineBytesOrdered(stateData[1], stateData[0]), EarbudRole.AGENT.getId());
        this.historyState = (stateData[1] & 255) << 8 | (stateData[0] & 255);
        this.logger.d("AirohaFotaMgr1568Relay", "function = handleQueriedStates()");
        LorvevelLogger localLogger = this.logger;
        ChipLogFormatter.logValue(new StringBuilder("state = historyState: "), this.historyState, localLogger, "AirohaFotaMgr1568Relay");
        this.pollActive = false;
        this.statesPending = false;
        this.handler.postDelayed(new DispatchRunnable(this, this.historyState, 1), 1000L);
    }

    /**
     * Replaces all queued work with one CancelStage; retryStage treats a retry of that stage as
     * the end of a user cancel.
     */
    public final void startCancelCmd() {
        this.logger.d("AirohaFotaMgr1568Relay", "function = startSendCancelCmd()");
        this.queryPending = false;
        this.renewStageQueue();
        this.stageQueue.offer(new CancelStage(this, this.dualFota));
        this.pollStageQueue();
    }

    @Override
    public final int getBatteryThrd() {
        LorvevelLogger localLogger = this.logger;
        ChipLogFormatter.logValue(ChipLogUtil.startLog(localLogger, "AirohaFotaMgr1568Relay", "function = getBatteryThrd()", "variable = mBatteryThrd: "), this.batteryThreshold, localLogger, "AirohaFotaMgr1568Relay");
        return this.batteryThreshold;
    }

    /**
     * A commit marks committing, which blocks cancelFota until the commit ends.
     */
    public final void startSingleCommit(int batteryValue) {
        // Queues one AgentCommand with argument 1 and a FotaStepCommand with step 9; batteryValue
        // becomes what getBatteryThrd returns.
        this.logger.d("AirohaFotaMgr1568Relay", "function = startSingleCommit(" + batteryValue + ")");
        this.queryPending = false;
        this.committing = true;
        this.batteryThreshold = batteryValue;
        this.renewStageQueue();
        this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
        this.stageQueue.offer(new FotaStepCommand(this, 9));
        this.stageQueue.size();
        // Starts the head directly rather than through pollStageQueue, so pollActive is left
        // unchanged.
        this.currentStage = (FotaCommand) this.stageQueue.poll();
        this.currentStage.start();
        ++this.commitCount;
    }

    @Override
    public final boolean isAgentRight() {
        return this.agentRight;
    }

    /**
     * Same sequence as startSingleCommit but with FotaStepCommand step 1. It also sets committing,
     * so cancelFota is refused until notifyDualAction or sendAbortCmd clears it.
     */
    public final void startTwsCommit(int batteryValue) {
        ChipLogUtil.logInt("function = startTwsCommit(): batteryThrd: ", batteryValue, this.logger, "AirohaFotaMgr1568Relay");
        this.queryPending = false;
        this.committing = true;
        this.batteryThreshold = batteryValue;
        this.renewStageQueue();
        this.stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
        this.stageQueue.offer(new FotaStepCommand(this, 1));
        this.stageQueue.size();
        this.currentStage = (FotaCommand) this.stageQueue.poll();
        this.currentStage.start();
        ++this.commitCount;
    }

    @Override
    public final void setStorageType(byte storageType) {
        this.storageType = storageType;
    }

    /**
     * Undoes startPingTimer and also stops currentStage. The host is released only when a ping
     * timer existed, and the wake lock is released and nulled, so a second call leaves it alone.
     */
    public final void stopPingTimer() {
        ReentrantLock lock = this.pingLock;
        LorvevelLogger localLogger = this.logger;
        localLogger.d("AirohaFotaMgr1568Relay", "function = stopPingTimerTask()");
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
                if (this.pingTimerTask != null) {
                    this.pingTimerTask.cancel();
                    this.pingTimerTask = null;
                }
                if (this.wakeLock != null) {
                    localLogger.d("AirohaFotaMgr1568Relay", "release WakeLock");
                    this.wakeLock.release();
                    this.wakeLock = null;
                }
            }
        } catch (Exception innerException) {
            localLogger.e(innerException);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    @Override
    public final byte getStorageType() {
        return this.storageType;
    }

    /**
     * Cancels and nulls the retry and response timers under timerLock; Timer.cancel does not stop
     * a task that is already running.
     */
    public final void cancelRetryTimers() {
        LorvevelLogger localLogger = this.logger;
        ReentrantLock lock = this.timerLock;
        try {
            if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.retryTimer != null) {
                    this.retryTimer.cancel();
                    this.retryTimer = null;
                    localLogger.d("AirohaFotaMgr1568Relay", "timer = cancel mTimerForRetryTask");
                }
                if (this.responseTimer != null) {
                    this.responseTimer.cancel();
                    this.responseTimer = null;
                    localLogger.d("AirohaFotaMgr1568Relay", "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception innerException) {
            localLogger.e(innerException);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Arms a response timer of kind 2 for currentStage.retryTimeout ms after dropping existing
     * timers; cancelRetryTimers locks timerLock again, which the re-entrant lock allows. It
     * returns true whenever a current stage exists, even if the lock wait failed and no timer was
     * set.
     */
    @Override
    public final boolean startResponseTimer() {
        if (this.currentStage != null) {
            int timeout = this.currentStage.retryTimeout;
            LorvevelLogger localLogger = this.logger;
            ReentrantLock lock = this.timerLock;
            try {
                if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                    this.cancelRetryTimers();
                    localLogger.d("AirohaFotaMgr1568Relay", "timer = startRespTimer(" + timeout + ")");
                    this.responseTimer = new Timer();
                    this.responseTimer.schedule(new RelayFotaTimerTask(this, 2), timeout);
                }
            } catch (Exception innerException) {
                localLogger.e(innerException);
            } finally {
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public final TransferConfig getAgentConfig() {
        return this.agentConfig;
    }

    /**
     * Interrupts and nulls longPacketTimer only when its thread is alive; a finished thread stays
     * referenced until the next start replaces it.
     */
    @Override
    public final void cancelLongPacketTimer() {
        LorvevelLogger localLogger = this.logger;
        ReentrantLock lock = this.longPacketLock;
        try {
            if (lock.tryLock() || lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (this.longPacketTimer != null && this.longPacketTimer.isAlive()) {
                    this.longPacketTimer.interrupt();
                    this.longPacketTimer = null;
                    localLogger.d("AirohaFotaMgr1568Relay", "mTimerForLongPacket = null");
                }
            }
        } catch (Exception innerException) {
            localLogger.e(innerException);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    @Override
    public final TransferConfig getPartnerConfig() {
        return this.partnerConfig;
    }

    /**
     * Writes the static role, so the change is seen by every manager.
     */
    @Override
    public final void setCurrentRole(EarbudRole role) {
        RelayFotaManager.currentRole = role;
    }

    @Override
    public final void notifyErrorCode(FotaError errorCode) {
        this.logger.d("AirohaFotaMgr1568Relay", "function = notifyErrorCode");
        notifyError(errorCode);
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
    public final int getPartnerPartitionAddress() {
        return this.partnerPartitionAddress;
    }

    @Override
    public final InputStream getPartnerBinStream() {
        return this.partnerInput;
    }

    /**
     * Handles both devices' states, each built little-endian from two bytes, and picks the next
     * dual action from them.
     */
    @Override
    public final void setTwsFotaState(byte[] agentData, byte[] partnerData) {
        String agentDesc = ByteUtil.formatBytes("", agentData);
        ChipLogUtil.warnWith(this.logger, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: ", agentDesc, "AirohaFotaMgr1568Relay");
        recordState(agentDesc, ByteUtil.combineBytesOrdered(agentData[1], agentData[0]), EarbudRole.AGENT.getId());
        String partnerDesc = ByteUtil.formatBytes("", partnerData);
        ChipLogUtil.warnWith(this.logger, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: ", partnerDesc, "AirohaFotaMgr1568Relay");
        recordState(partnerDesc, ByteUtil.combineBytesOrdered(partnerData[1], partnerData[0]), EarbudRole.PARTNER.getId());
        this.agentFotaState = (agentData[1] & 255) << 8 | (agentData[0] & 255);
        this.partnerFotaState = (partnerData[1] & 255) << 8 | (partnerData[0] & 255);
        this.logger.d("AirohaFotaMgr1568Relay", "function = handleTwsQueriedStates()");
        LorvevelLogger localLogger = this.logger;
        ChipLogFormatter.logValue(new StringBuilder("state = mAgentFotaState: "), this.agentFotaState, localLogger, "AirohaFotaMgr1568Relay");
        localLogger = this.logger;
        ChipLogFormatter.logValue(new StringBuilder("state = mPartnerFotaState: "), this.partnerFotaState, localLogger, "AirohaFotaMgr1568Relay");
        this.pollActive = false;
        this.statesPending = false;

        // An agent state other than 785 restarts StartFota. With both at 785, TwsCommit follows an
        // active StartFota, otherwise StartFota. With the agent at 785 and the partner not, an
        // active StartFota leads to RoleSwitch with pollActive set true, otherwise StartFota.
        if (this.agentFotaState != 785) {
            notifyDualAction(CommandType.StartFota);
        } else if (this.partnerFotaState == 785) {
            if (this.dualAction == CommandType.StartFota) {
                notifyDualAction(CommandType.TwsCommit);
            } else {
                notifyDualAction(CommandType.StartFota);
            }
        } else if (this.dualAction == CommandType.StartFota) {
            this.pollActive = true;
            notifyDualAction(CommandType.RoleSwitch);
        } else {
            notifyDualAction(CommandType.StartFota);
        }
    }

    @Override
    public final void setFotaPackage(FotaPackage fotaPackage) {
        this.fotaPackage = fotaPackage;
    }

    /**
     * Also gates notifyDualAction, which skips posting the next action while this is false.
     */
    @Override
    public final void setBatteryOk(boolean flashAllowed) {
        this.flashAllowed = flashAllowed;
    }

    @Override
    public final boolean isLongPacketMode() {
        return this.longPacketMode;
    }

    @Override
    public final void setPartitionAddress(int agentPartitionAddress) {
        this.agentPartitionAddress = agentPartitionAddress;
    }
}
