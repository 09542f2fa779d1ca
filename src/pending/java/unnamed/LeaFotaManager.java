/*
 * Runs a firmware update or a state query by filling a queue of stage objects and starting them
 * one at a time. The start, query and commit methods renew stageQueue and offer stages in order,
 * and then startPollStageQueue or the commit method itself polls the head into currentStage and
 * starts it. Stages built together can carry skip lists, and regenStageQueue uses the current
 * stage's list for a trigger to return a queue without those stages. Stages report back through
 * the FotaCallback methods, which update shared fields, arm or cancel the retry, response and
 * long-packet timers, and notify listeners and state machines. Three ReentrantLocks guard the
 * timers and connection switching, each taken with an immediate tryLock and then a timed one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Drives a firmware update as a queue of FotaCommand objects: each start or query method fills
 * stageQueue, and stages run one at a time from the head. It also serves as the FotaCallback the
 * stages report back to. The update can run on one device (agent) or on two (agent and partner).
 */
public final class LeaFotaManager implements FotaCallback {
    /**
     * Chunk size passed by startSingleFotaFromFile: 512 * 1024 = 524288. It is static, so a change
     * applies to every manager instance.
     */
    public static int defaultChunkSize = 512 * 1024;
    /**
     * Static, so a role set through setCurrentRole on one instance is seen by all instances.
     */
    public static DeviceRole2 currentRole = DeviceRole2.AGENT;

    public LorvevelLogger logger;
    public BtTarget fotaConfig;
    public Context context;
    public Handler handler;
    /**
     * Storage type byte handed to stages through getStorageType and replaced through
     * setStorageType.
     */
    public byte packetType;
    public LinkedList appListeners;
    public LinkedList stateMachines;
    public List progressListeners;
    public LinkedList pendingList;
    public AgentListener agentListener;
    public AgentListener partnerListener;
    public ConnectionFactory stageGraph;
    public FotaSession session;
    /**
     * Connection every command goes out on; switchHost points it at agentConnection or
     * partnerConnection, and retry, cancel and state commands all use whichever one it holds at
     * that moment.
     */
    public DeviceConnection currentConnection;
    public DeviceConnection agentConnection;
    public DeviceConnection partnerConnection;
    public String agentFilePath;
    /**
     * Guards the ping and reconnect timers and startSingleFotaFromFile, and is handed to stages
     * through getLock, so they contend with those timer operations.
     */
    public ReentrantLock agentLock;
    public String agentStateText;
    public String partnerStateText;
    public String lastStateText;
    public Timer reconnectTimer;
    public FotaTimerTask reconnectTask;
    public Timer pingTimer;
    public FotaTimerTask pingTask;
    public Timer retryTimer;
    public Timer responseTimer;
    /**
     * Replaced with a new ConcurrentLinkedQueue by renewStageQueue2 before each run, so stages
     * from an earlier run never mix into a new one.
     */
    public Queue stageQueue;
    /**
     * Stage most recently polled from stageQueue; retry, cancel, response-timer and progress code
     * all act on this object, so it must be set before any of them run.
     */
    public FotaCommand currentStage;
    public Timer cancelTimer;
    public int maxRetry;
    public int waitTimeout;
    /**
     * Delay in milliseconds before the retry task is scheduled when the current stage has no
     * commands left to send.
     */
    public int retryDelay;
    public PowerManager.WakeLock wakeLock;
    public boolean partnerMode;
    public boolean sessionActive;
    /**
     * Set by the commit starts and cleared by sendStateCommand and by setTwsFotaState's commit
     * branch; it decides whether a dual state report is treated as a commit result.
     */
    public boolean committing;
    public boolean connected;
    public InputStream agentStream;
    public InputStream partnerStream;
    /**
     * Counts commit attempts; each commit start adds one after the first stage is started.
     */
    public int commitCount;
    public int commitIndex;
    /**
     * A negative value leaves the battery check stages out of query and commit queues; zero or
     * more adds them.
     */
    public int batteryThreshold;
    public int lastProgress;
    /**
     * Chooses the target byte that sendStateCommand puts in its payload: 3 when true, 1 when
     * false.
     */
    public boolean cancelReset;
    public boolean agentRight;
    /**
     * Changes how actionAfterStageNotCompleted moves to the next command and forces
     * FotaCommand.packetDelay to 0 on interval reports.
     */
    public boolean longPacketMode;
    public int queryStatus;
    /**
     * Guards switchHost, the query starts and the retry and response timers.
     */
    public ReentrantLock queryLock;
    /**
     * Volatile so that a change made on a timer or handler thread is seen by the others without
     * taking a lock.
     */
    public volatile boolean pollingActive;
    public boolean stateQueryPending;
    public boolean agentStarted;
    public LongPacketTimer longPacketTimer;
    /**
     * Guards creation and interruption of longPacketTimer.
     */
    public ReentrantLock longPacketLock;
    public int agentProgress;
    public int partnerProgress;
    public boolean queryDone;
    /**
     * Sixteen-bit state assembled by setFotaState from the first two bytes of a single-device
     * state report.
     */
    public int historyState;
    public TransferConfig agentFileInfo;
    public TransferConfig partnerFileInfo;
    /**
     * Sixteen-bit agent state assembled by setTwsFotaState; compared with 785 and, during commit,
     * with 257.
     */
    public int agentFotaState;
    public int partnerFotaState;
    public HostPacketHandler agentFotaTask;
    public HostPacketHandler partnerFotaTask;
    public int pingAttempts;
    /**
     * Package marker set and read by stages through setFotaPackage and getFotaPackage.
     */
    public FotaPackage stageGroup;

    /**
     * Decides the next step after a stage reports a command not finished, given that command's
     * index. There are three paths: an empty command queue schedules a retry task, long packet
     * mode sends only once no responses are outstanding, and normal mode sends only when the index
     * is the stage's current one.
     */
    public static void actionAfterStageNotCompleted(LeaFotaManager manager, int index) {
        LorvevelLogger logger = manager.logger;
        logger.d("LorvevelLeaFotaMgr", "function = actionAfterStageNotCompleted(" + index + ")");
        // With no commands left, timer task kind 3 is scheduled after retryDelay;
        // startResponseTimer schedules the same kind when a response times out.
        if (manager.currentStage.cmdQueue.isEmpty()) {
            logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage isCmdQueueEmpty");
            manager.retryTimer = new Timer();
            manager.retryTimer.schedule(new FotaTimerTask(manager, 3), manager.retryDelay);
            return;
        }
        // In long packet mode the index is ignored; the next command goes out only when
        // waitingRespCount has dropped to 0, and the long packet timer is cancelled first so it
        // cannot fire for the batch just answered.
        if (manager.longPacketMode) {
            logger.d("LorvevelLeaFotaMgr", "state = LongPacketMode");
            if (manager.currentStage.waitingRespCount == 0) {
                manager.cancelLongPacketTimer();
                logger.d("LorvevelLeaFotaMgr", "state = send next LongPacket cmd");
                manager.currentStage.sendNextCmd();
                return;
            }
            LogFormat.logInt(new StringBuilder("state = WaitingRespCount= "), manager.currentStage.waitingRespCount,
                    logger, "LorvevelLeaFotaMgr");
            return;
        }
        // A report carrying any other index leaves the stage as it is, so only the command the
        // stage is currently on can move it forward.
        if (index == manager.currentStage.currentCmdIndex) {
            logger.d("LorvevelLeaFotaMgr", "state = send next cmd");
            manager.currentStage.sendNextCmd();
        }
    }

    /**
     * Handles a device-side cancel and returns true only for race type 90 with race id 7171; any
     * other packet returns false untouched. Bytes 6 to 8 are read, so data needs at least 9 bytes
     * for that packet or the read throws ArrayIndexOutOfBoundsException.
     */
    public static boolean handleDeviceCancel(LeaFotaManager manager, int raceId, byte[] data, int raceType) {
        if (raceType == 90 && raceId == 7171) {
            byte sender = data[6];
            byte recipient = data[7];
            byte reason = data[8];
            // %02X on a Byte prints its unsigned value, so a reason byte of (byte) 0xFF prints as
            // FF rather than -1.
            String detail = String.format("sender:%02X; recipient:%02X; reason:%02X", sender, recipient, reason);
            manager.logger.d("LorvevelLeaFotaMgr",
                    "notify = Device Cancel FOTA, race_id = 0x" + ByteUtil.shortToHex((short) raceId) + ", race_type = 0x"
                    + ByteUtil.byteToHex((byte) raceType) + ", variable = " + detail);
            manager.reportError(detail);
            // A type 91 reply with the single byte 0 goes out before the stage is stopped, on the
            // same connection the cancel arrived through.
            FotaFlags response = new FotaFlags((byte) 91, new byte[]{0}, 7171);
            manager.currentConnection.sendCommand(response.buildRequest());
            FotaCommand stage = manager.currentStage;
            if (stage != null) {
                stage.stop();
            }
            // The queue is cleared after the stage stops, so nothing further is polled for this
            // run once the cancel is handled.
            manager.stageQueue.clear();
            FotaFlags echo = new FotaFlags((byte) 93, new byte[]{sender, recipient, reason}, 7171);
            manager.currentConnection.sendCommand(echo.buildRequest());
            // Reason bytes 0 to 4 each map to their own error; any other value, including negative
            // bytes such as (byte) 0x80 = -128, reaches the default case. notifyErrorCode also
            // sends Finish to the state machines.
            switch (reason) {
                case 0:
                    manager.notifyErrorCode(FotaError.DEVICE_CANCELLED);
                    break;
                case 1:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_FAIL);
                    break;
                case 2:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_TIMEOUT);
                    break;
                case 3:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_PartnerLoss);
                    break;
                case 4:
                    manager.notifyErrorCode(FotaError.Device_Cancelled_FOTA_NOT_ALLOWED);
                    break;
                default:
                    manager.notifyErrorCode(FotaError.FotaCanceled_ByDevice_UnKnownReason);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Recognises a role-switch completion report: race type 90, race id 2304, with the value built
     * from data[7] and data[6] equal to 20. Byte 9 is read for logging, so data needs at least 10
     * bytes for that packet.
     */
    public static boolean handleRhoDone(LeaFotaManager manager, int raceId, byte[] data, int raceType) {
        LorvevelLogger logger = manager.logger;
        if (raceType == 90 && raceId == 2304) {
            // A matching id with any other module value returns false, so the caller can go on to
            // try its other handlers.
            if (ByteUtil.bytesToInt(data[7], data[6]) != 20) {
                logger.d("LorvevelLeaFotaMgr", "state = module is not 20");
                return false;
            }
            byte result = data[8];
            ByteLogFormat.logByte(data[9],
                    new StringBuilder("notify = RhoDone, race_id = 0x").append(ByteUtil.shortToHex((short) raceId))
                    .append(", race_type = 0x").append(ByteUtil.byteToHex((byte) raceType)).append(", variable = result: ")
                    .append(ByteUtil.byteToHex(result)).append("; agentChannel: "), logger, "LorvevelLeaFotaMgr");
            // Only result 0 notifies the progress listeners and returns true; a nonzero result
            // falls through and returns false with nothing notified.
            if (result == 0) {
                for (ProgressListener pl : (List<ProgressListener>) manager.progressListeners) {
                    if (pl != null) {
                        pl.onRhoCompleted();
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static void notifyAppListenerCompleted2(LeaFotaManager manager, String target) {
        manager.logger.d("LorvevelLeaFotaMgr", "function = notifyAppListenerCompleted(" + target + ")");
        for (TransferListener l : (LinkedList<TransferListener>) manager.appListeners) {}
    }

    /**
     * Runs when a retry fires. With the connection down or no current stage it returns without
     * acting. A CancelStage being retried is reported as a user cancel, a stage past its retry
     * limit ends the run with a state command, and otherwise the stage's retry runs.
     */
    public static void retryAction(LeaFotaManager manager) {
        manager.logger.d("LorvevelLeaFotaMgr", "function = retryAction()");
        if (!manager.currentConnection.isConnected()) {
            manager.logger.d("LorvevelLeaFotaMgr", "state = device is disconnected");
            return;
        }
        FotaCommand stage = manager.currentStage;
        if (stage == null) {
            manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage is null");
            return;
        }
        try {
            // When the stage being retried is the cancel stage, the run ends here as a user
            // cancel: polling stops and no state command is sent.
            if (stage instanceof CancelStage) {
                manager.reportError("FOTA Cancelled by User");
                manager.notifyErrorCode(FotaError.USER_CANCELED);
                manager.currentConnection.releaseHost("LorvevelFOTA");
                manager.pollingActive = false;
                return;
            }
            // A stage past its retry limit reports CMD_RETRY_FAIL and sends state command 2 on the
            // current connection before releasing its pending commands.
            if (stage.isRetryExceeded()) {
                manager.reportError(manager.currentStage.getClass().getSimpleName().concat(" retry failed"));
                manager.notifyErrorCode(FotaError.CMD_RETRY_FAIL);
                manager.sendStateCommand((byte) 2);
                manager.currentConnection.releaseHost("LorvevelFOTA");
                manager.pollingActive = false;
                return;
            }
            // Pending commands tagged "LorvevelFOTA" are cancelled before the retry, so the resent
            // command is not queued behind the old one.
            manager.currentConnection.releaseHost("LorvevelFOTA");
            manager.currentStage.retry();
        } catch (Exception e) {
            manager.logger.e(e);
        }
    }

    /**
     * Points currentConnection at the agent or partner connection; any other role leaves it
     * unchanged.
     */
    public void switchHost(DeviceRole2 target) {
        try {
            // tryLock() returns at once if the lock is free; otherwise the call waits up to 3000
            // ms. If both fail, the switch is skipped with no error, and the finally block unlocks
            // only when this thread actually holds the lock.
            if (queryLock.tryLock() || queryLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                logger.d("LorvevelLeaFotaMgr", "function = switchHost, variable = "+target.toString());
                if (target == DeviceRole2.AGENT) {
                    currentConnection = agentConnection;
                } else if (target == DeviceRole2.PARTNER) {
                    currentConnection = partnerConnection;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (queryLock.isHeldByCurrentThread()) queryLock.unlock();
        }
    }

    @Override
    public byte getStorageType() {
        return packetType;
    }

    /**
     * Builds and starts the single-device update. The shared FotaCommand settings must be set before
     * the stages are built, because the stages read them.
     */
    public void startSingleFota(String filePath, TransferConfig fileData, int chunkSizeOrFlags) {
        // Cleared at the start of every run, so results from an earlier query do not carry into
        // this one.
        queryDone = false;
        logger.d("LorvevelLeaFotaMgr", "state = startSingleFotaExt Ver: 1.0");
        agentFileInfo = fileData;
        // These FotaCommand fields are static, so they apply to every stage and to any later run
        // until they are set again.
        FotaCommand.packetDelay = 0;
        FotaCommand.transferParam = agentFileInfo.param;
        FotaCommand.chunkSize = chunkSizeOrFlags;
        FotaCommand.transferMode = agentFileInfo.mode;
        try {
            // The file is opened before the queue is renewed, so a missing file reports EXCEPTION
            // and returns with the previous queue and currentStage left in place.
            agentStream = new FileInputStream(new File(filePath));
        } catch (FileNotFoundException ex) {
            logger.e(ex);
            reportError(ex.getMessage());
            notifyErrorCode(FotaError.EXCEPTION);
            return;
        }
        logger.d("LorvevelLeaFotaMgr", "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue2();
        // Partner mode sets the static routing flag and queues only step 4; otherwise step 4 is
        // followed by a non-dual ResumeStage.
        if (partnerMode) {
            FotaFlags.routeToPartner = true;
            stageQueue.offer(new FotaStep2(this, 4));
        } else {
            stageQueue.offer(new FotaStep2(this, 4));
            stageQueue.offer(new ResumeStage(this, false));
        }
        stageQueue.offer(new FotaStep2(this, 10));
        // The stages are created before being queued so the same instances can go into both the
        // skip lists and the queue; regenStageQueue removes stages by list membership.
        FotaCommand compareStage = new CompareExtStep(this);
        FotaCommand compareEraseStage = new CompareEraseStage(this);
        FotaWriteState w_512 = new FotaWriteState(this, 512, 1);
        FotaCommand eraseStage = new WriteStage(this);
        FotaWriteState w_513 = new FotaWriteState(this, 513, 1);
        FotaWriteState w_528 = new FotaWriteState(this, 528, 1);
        FotaCommand clientEraseStage = new ClientEraseStage(this);
        FotaCommand partnerStateStage = new PartnerStateStage(this, (byte) 0);
        FotaWriteState w_529 = new FotaWriteState(this, 529, 1);
        FotaCommand commandStage5 = new FotaStep2(this, 5);
        // When compareStage ends with Compare_stages only compareEraseStage is dropped; with
        // CompareErase_stages compareEraseStage, w_512 and eraseStage are dropped.
        compareStage.addSkipStage(FotaPackage.Compare_stages, compareEraseStage);
        compareStage.addSkipStage(FotaPackage.CompareErase_stages, compareEraseStage);
        compareStage.addSkipStage(FotaPackage.CompareErase_stages, w_512);
        compareStage.addSkipStage(FotaPackage.CompareErase_stages, eraseStage);
        // compareEraseStage drops w_512 and eraseStage on Erase_stages, and on All_stages also
        // w_513, w_528 and clientEraseStage, which leaves partnerStateStage, w_529 and step 5 to
        // run.
        compareEraseStage.addSkipStage(FotaPackage.Erase_stages, w_512);
        compareEraseStage.addSkipStage(FotaPackage.Erase_stages, eraseStage);
        compareEraseStage.addSkipStage(FotaPackage.All_stages, w_512);
        compareEraseStage.addSkipStage(FotaPackage.All_stages, eraseStage);
        compareEraseStage.addSkipStage(FotaPackage.All_stages, w_513);
        compareEraseStage.addSkipStage(FotaPackage.All_stages, w_528);
        compareEraseStage.addSkipStage(FotaPackage.All_stages, clientEraseStage);
        // Queue order after the opening steps: compare, compare-erase, step 7, write state 512,
        // erase, write states 513 and 528, client erase, partner state, write state 529, step 5.
        // Step 7 and step 10 are in no skip list, so no trigger removes them.
        stageQueue.offer(compareStage);
        stageQueue.offer(compareEraseStage);
        stageQueue.offer(new FotaStep2(this, 7));
        stageQueue.offer(w_512);
        stageQueue.offer(eraseStage);
        stageQueue.offer(w_513);
        stageQueue.offer(w_528);
        stageQueue.offer(clientEraseStage);
        stageQueue.offer(partnerStateStage);
        stageQueue.offer(w_529);
        stageQueue.offer(commandStage5);
        startPollStageQueue();
    }

    /**
     * Restarts the single-device update from agentFilePath and agentFileInfo stored earlier, using
     * defaultChunkSize. The whole start runs while agentLock is held, and the return inside the
     * try still passes through finally, which unlocks.
     */
    public void startSingleFotaFromFile() {
        try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (agentFilePath != null) {
                    startSingleFota(agentFilePath, agentFileInfo, defaultChunkSize);
                    return;
                }
                logger.d("LorvevelLeaFotaMgr", "state = Both mFilePath and mBinayFile are null");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (agentLock.isHeldByCurrentThread()) agentLock.unlock();
        }
    }

    /**
     * Builds and starts the two-device update. The shared FotaCommand settings are taken from
     * partnerFileInfo.
     */
    public void startDualFota(String agentFilePath, TransferConfig partnerFileData, int chunkSizeOrFlags){
        logger.d("LorvevelLeaFotaMgr", "function = startDualFotaExt(...); Ver:1.0");
        logger.d("LorvevelLeaFotaMgr", "variable = agentFilePath: "+agentFilePath);
        logger.d("LorvevelLeaFotaMgr", "variable = partnerFilePath: null");
        // The shared FotaCommand settings come from the partner config here, while startSingleFota
        // takes them from the agent config.
        partnerFileInfo = partnerFileData;
        queryDone = false;
        FotaCommand.packetDelay = 0;
        FotaCommand.transferParam = partnerFileInfo.param;
        FotaCommand.transferMode = partnerFileInfo.mode;
        FotaCommand.chunkSize = chunkSizeOrFlags;
        // Everything below needs a path; a null path is only reported through ChipErrorLog, with
        // no listener or state machine notified.
        if (agentFilePath != null) {
            try {
                agentStream = new FileInputStream(new File(agentFilePath));
            }catch (Exception ex){
                logger.e(ex);
                reportError(ex.getMessage());
                notifyErrorCode(FotaError.EXCEPTION);
                return;
            }
            try {
                // partnerStream is opened on the same path as agentStream, so each stream reads
                // the file from its own position.
                partnerStream = new FileInputStream(new File(agentFilePath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                reportError(ex.getMessage());
                notifyErrorCode(FotaError.EXCEPTION);
                return;
            }
            logger.d("LorvevelLeaFotaMgr", "function = startTwsResumableEraseFotaV2StorageExt()");
            renewStageQueue2();
            // The run opens with step 2, a dual ResumeStage and step 10 ahead of the compare
            // stage.
            stageQueue.offer(new FotaStep2(this, 2));
            stageQueue.offer(new ResumeStage(this, true));
            stageQueue.offer(new FotaStep2(this, 10));
            FotaCommand dualCompare = new CompareExtStep(this);
            FotaCommand dualErase = new WriteStage(this);
            FotaCommand commandStage7 = new FotaStep2(this, 7);
            FotaCommand commandStage8 = new FotaStep2(this, 8);
            FotaWriteState w_768a = new FotaWriteState(this, 768, 1);
            FotaWriteState w_768b = new FotaWriteState(this, 768, 0);
            FotaCommand writeStage = new WriteStage(this);
            FotaWriteState w_769a = new FotaWriteState(this, 769, 1);
            FotaWriteState w_769b = new FotaWriteState(this, 769, 0);
            FotaWriteState w_784 = new FotaWriteState(this, 784, 1);
            FotaCommand verifyStage = new CheckIntegrityCommand2(this, (byte) 0);
            FotaCommand partnerVerifyStage = new PartnerStateStage(this, (byte) 0);
            FotaWriteState w_785a = new FotaWriteState(this, 785, 1);
            FotaCommand partnerVerifyStage2 = new PartnerStateStage(this, (byte) 1);
            FotaWriteState w_785b = new FotaWriteState(this, 785, 0);
            FotaCommand commandStage6 = new FotaStep2(this, 6);
            // The two partner-state stages chain their skips: the first drops the second and
            // w_785b on WritePartnerStateCheckIntegrity_stages, and the second drops w_785b on
            // that same trigger.
            partnerVerifyStage.addSkipStage(FotaPackage.WritePartnerStateCheckIntegrity_stages, partnerVerifyStage2);
            partnerVerifyStage.addSkipStage(FotaPackage.WritePartnerStateCheckIntegrity_stages, w_785b);
            partnerVerifyStage2.addSkipStage(FotaPackage.WritePartnerStateCheckIntegrity_stages, w_785b);
            // dualCompare drops the erase stage, step 7 and the first 768 and 769 write states on
            // Compare_stages, and a broader set that keeps step 7 on CompareErase_stages.
            dualCompare.addSkipStage(FotaPackage.Compare_stages, dualErase);
            dualCompare.addSkipStage(FotaPackage.Compare_stages, commandStage7);
            dualCompare.addSkipStage(FotaPackage.Compare_stages, w_768a);
            dualCompare.addSkipStage(FotaPackage.Compare_stages, w_769a);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, dualErase);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, commandStage8);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, w_768a);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, w_768b);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, writeStage);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, w_769a);
            dualCompare.addSkipStage(FotaPackage.CompareErase_stages, w_769b);
            // dualErase's triggers differ in reach: Client_Erase_stages drops step 8 and the
            // second 768 and 769 write states, All_stages also drops w_784 and verifyStage, and
            // Sinlge_StateUpdate_stages drops step 7 with the first 768 and 769 write states.
            dualErase.addSkipStage(FotaPackage.Erase_stages, commandStage8);
            dualErase.addSkipStage(FotaPackage.Erase_stages, w_768a);
            dualErase.addSkipStage(FotaPackage.Erase_stages, w_768b);
            dualErase.addSkipStage(FotaPackage.Erase_stages, writeStage);
            dualErase.addSkipStage(FotaPackage.Erase_stages, w_769a);
            dualErase.addSkipStage(FotaPackage.Erase_stages, w_769b);
            dualErase.addSkipStage(FotaPackage.Client_Erase_stages, commandStage8);
            dualErase.addSkipStage(FotaPackage.Client_Erase_stages, w_768b);
            dualErase.addSkipStage(FotaPackage.Client_Erase_stages, w_769b);
            dualErase.addSkipStage(FotaPackage.All_stages, commandStage8);
            dualErase.addSkipStage(FotaPackage.All_stages, w_768a);
            dualErase.addSkipStage(FotaPackage.All_stages, w_768b);
            dualErase.addSkipStage(FotaPackage.All_stages, writeStage);
            dualErase.addSkipStage(FotaPackage.All_stages, w_769a);
            dualErase.addSkipStage(FotaPackage.All_stages, w_769b);
            dualErase.addSkipStage(FotaPackage.All_stages, w_784);
            dualErase.addSkipStage(FotaPackage.All_stages, verifyStage);
            dualErase.addSkipStage(FotaPackage.Sinlge_StateUpdate_stages, commandStage7);
            dualErase.addSkipStage(FotaPackage.Sinlge_StateUpdate_stages, w_768a);
            dualErase.addSkipStage(FotaPackage.Sinlge_StateUpdate_stages, w_769a);
            // Sixteen stages follow the three opening ones, nineteen in all. w_785a, commandStage6
            // and both partner-state stages are in no skip list, so they always stay in the queue.
            stageQueue.offer(dualCompare);
            stageQueue.offer(dualErase);
            stageQueue.offer(commandStage7);
            stageQueue.offer(commandStage8);
            stageQueue.offer(w_768a);
            stageQueue.offer(w_768b);
            stageQueue.offer(writeStage);
            stageQueue.offer(w_769a);
            stageQueue.offer(w_769b);
            stageQueue.offer(w_784);
            stageQueue.offer(verifyStage);
            stageQueue.offer(partnerVerifyStage);
            stageQueue.offer(w_785a);
            stageQueue.offer(partnerVerifyStage2);
            stageQueue.offer(w_785b);
            stageQueue.offer(commandStage6);
            startPollStageQueue();
            return;
        }
        ChipErrorLog.report("file path null");
    }

    /**
     * Queues an optional battery check, the agent query and step 5 for one device, then starts
     * polling. The lock is held while the queue is rebuilt, so switchHost cannot change the
     * connection halfway through the rebuild.
     */
    public void querySingleFotaInfo() {
        try {
            if (queryLock.tryLock() || queryLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                queryDone = false;
                logger.d("LorvevelLeaFotaMgr", "function = querySingleFotaInfo");
                renewStageQueue2();
                // Clears the static routing flag that a partner-mode startSingleFota sets, so
                // query commands are not left routed to the partner.
                FotaFlags.routeToPartner = false;
                if (batteryThreshold >= 0) {
                    stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
                }
                stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
                stageQueue.offer(new FotaStep2(this, 5));
                startPollStageQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (queryLock.isHeldByCurrentThread()) queryLock.unlock();
        }
    }

    /**
     * Dual query: step 3, then battery checks for roles 0 and 1 when the threshold is not
     * negative, then the state commands for roles 0 and 1, and finally step 6.
     */
    public void queryDualFotaInfo() {
        try {
            if (queryLock.tryLock() || queryLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                queryDone = false;
                logger.d("LorvevelLeaFotaMgr", "function = queryDualFotaInfo");
                renewStageQueue2();
                FotaFlags.routeToPartner = false;
                stageQueue.offer(new FotaStep2(this, 3));
                if (batteryThreshold >= 0) {
                    stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
                    stageQueue.offer(new AgentCommand(this, (byte) 1, 1));
                }
                stageQueue.offer(new AgentCommand(this, (byte) 0, 0));
                stageQueue.offer(new AgentCommand(this, (byte) 1, 0));
                stageQueue.offer(new FotaStep2(this, 6));
                startPollStageQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (queryLock.isHeldByCurrentThread()) queryLock.unlock();
        }
    }

    /**
     * Queues the optional battery checks for both roles and then step 1, and starts the head
     * directly. Unlike startPollStageQueue this does not set pollingActive. Setting committing
     * first makes setTwsFotaState treat the next state report as a commit result.
     */
    public void startTwsCommit2(int threshold) {
        logger.d("LorvevelLeaFotaMgr", "function = startTwsCommit("+threshold+")");
        queryDone = false;
        committing = true;
        batteryThreshold = threshold;
        commitIndex = 0;
        renewStageQueue2();
        if (batteryThreshold >= 0) {
            stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
            stageQueue.offer(new AgentCommand(this, (byte) 1, 1));
        }
        stageQueue.offer(new FotaStep2(this, 1));
        stageQueue.size();
        currentStage = (FotaCommand) stageQueue.poll();
        currentStage.start();
        ++commitCount;
    }

    /**
     * The old queue is cleared before it is replaced, so any code still holding a reference to it
     * finds it empty.
     */
    public void renewStageQueue2() {
        logger.d("LorvevelLeaFotaMgr", "function = renewStageQueue()");
        if (stageQueue != null) {
            stageQueue.clear();
        }

        stageQueue = new ConcurrentLinkedQueue();
    }

    /**
     * Sends a type 90, id 7171 packet with payload {7, target, cmd}. After cancelFota(true) target
     * is 3, so sendStateCommand(2) sends {7, 3, 2}; otherwise it sends {7, 1, 2}.
     */
    public void sendStateCommand(byte cmd) {
        int target = cancelReset ? 3 : 1;
        committing = false;
        FotaFlags fotaFlags = new FotaFlags((byte)90, new byte[]{7, (byte)target, cmd}, 7171);
        currentConnection.sendCommand(fotaFlags.buildRequest());
    }

    /**
     * The long packet, retry and response timers are cancelled before the stage is stopped and the
     * queue cleared, so none of them can fire against the stopped stage. Timer task kind 0 is
     * scheduled 2000 ms later, and sendStateCommand later reads isReset through cancelReset.
     */
    public void cancelFota(boolean isReset) {
        logger.d("LorvevelLeaFotaMgr", "function = cancelFota("+isReset+")");
        logger.d("", "fota_step = cancel FOTA");
        cancelLongPacketTimer();
        cancelResponseTimers();
        if (currentStage != null) {
            logger.d("LorvevelLeaFotaMgr", "state = stopping: "+currentStage.getClass().getSimpleName());
            currentStage.stop();
        }

        if (stageQueue != null) {
            stageQueue.clear();
        }

        cancelReset = isReset;
        logger.d("LorvevelLeaFotaMgr", "state = mTimerSendCancelCmd delay 2000ms");
        cancelTimer = new Timer();
        cancelTimer.schedule(new FotaTimerTask(this, 0), 2000L);
    }

    /**
     * Restarts the ping cycle. stopPingTimerTask2 runs first; it takes the same ReentrantLock
     * again on this thread and also stops currentStage, so starting pings stops any running stage.
     */
    public void startPingTimerTask2() {
        logger.d("LorvevelLeaFotaMgr", "function = startPingTimerTask()");
        try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask2();
                pollingActive = true;
                PingCommand.sequence.set(0);
                pingTimer = new Timer();
                pingTask = new FotaTimerTask(this, 2);
                // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running. The lock
                // releases itself after 600000 ms (10 minutes) if it has not been released before
                // then.
                wakeLock = ((PowerManager)context.getSystemService("power")).newWakeLock(1, "MyApp::MyWakelockTag");
                wakeLock.acquire(600000L);
                logger.d("LorvevelLeaFotaMgr", "acquire WakeLock");
                // The first ping fires after 9000 ms and then every 9000 ms at a fixed rate,
                // giving 66 pings before the wake lock's 10-minute timeout.
                pingTimer.scheduleAtFixedRate(pingTask, 9000L, 9000L);
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (agentLock.isHeldByCurrentThread()) agentLock.unlock();
        }
    }

    /**
     * Stops the current stage, the ping timer and task, and the wake lock. Pending "LorvevelFOTA"
     * commands are dropped only when a ping timer was running.
     */
    public void stopPingTimerTask2() {
        logger.d("LorvevelLeaFotaMgr", "function = stopPingTimerTask()");
        try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (currentStage != null) {
                    currentStage.stop();
                }

                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                    currentConnection.releaseHost("LorvevelFOTA");
                }

                if (pingTask != null) {
                    pingTask.cancel();
                    pingTask = null;
                }

                if (wakeLock != null) {
                    logger.d("LorvevelLeaFotaMgr", "release WakeLock");
                    wakeLock.release();
                    // Cleared after release so a second stop call does not release the wake lock
                    // again.
                    wakeLock = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (agentLock.isHeldByCurrentThread()) agentLock.unlock();
        }
    }

    /**
     * Replaces any running reconnect check with timer task kind 1, run immediately and then every
     * 500 ms. The nested stop call retakes agentLock on the same thread, which a ReentrantLock
     * allows.
     */
    public void startReconnectCheck() {
        logger.d("LorvevelLeaFotaMgr", "function = startCheckAgentReconnectTimerTask()");

        try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopReconnectCheck();
                reconnectTask = new FotaTimerTask(this, 1);
                reconnectTimer = new Timer();
                reconnectTimer.scheduleAtFixedRate(reconnectTask, 0L, 500L);
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (agentLock.isHeldByCurrentThread()) agentLock.unlock();
        }

    }

    /**
     * Cancels both the Timer and the task and clears them, so a later start always creates new
     * objects; a cancelled Timer cannot be scheduled again.
     */
    public void stopReconnectCheck() {
        logger.d("LorvevelLeaFotaMgr", "function = stopCheckAgentReconnectTimerTask()");

        try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                }

                if (reconnectTask != null) {
                    reconnectTask.cancel();
                    reconnectTask = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (agentLock.isHeldByCurrentThread()) agentLock.unlock();
        }

    }

    /**
     * Every error reaches the progress listeners first and then sends Finish to each state
     * machine, so the state machines see the end of the run only after the listeners have been
     * told.
     */
    public void notifyError(FotaError error) {
        logger.d("LorvevelLeaFotaMgr", "function = notifyError: error: " + error.toString());
        for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
            if (pl != null) {
                pl.onFailed(error);
            }
        }

        notifyStateMachines(FotaAction.Finish);
    }

    public void notifyAppListenerStatus(String statusText) {
        logger.d("LorvevelLeaFotaMgr", "function = notifyAppListnerStatus(" + statusText + ")");
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {}
    }

    /**
     * Reports INTERRUPTED to the progress listeners without sending Finish to the state machines,
     * unlike notifyError.
     */
    public void notifyAppListenerInterrupted() {
        logger.d("LorvevelLeaFotaMgr", "function = notifyAppListenerInterrupted, variable = Interrupted: all partitions are the same, skip the other stages.");
        for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
            if (pl != null) {
                pl.onFailed(FotaError.INTERRUPTED);
            }
        }
    }

    /**
     * Returns the queue that remains once the current stage's skip list for the trigger is
     * applied. Example: after compareStage in the single-device run reports Compare_stages, the
     * queue without compareEraseStage starts at step 7.
     */
    public Queue regenStageQueue(FotaPackage trigger) {
        logger.d("LorvevelLeaFotaMgr", "function = reGenStageQueue("+trigger+")");
        Queue newQueue = new ConcurrentLinkedQueue();
        List removeList = currentStage.getSkipStages(trigger);
        // Without a skip list for the trigger the existing queue is returned as it is, with
        // nothing removed.
        if (removeList == null) {
            return stageQueue;
        } else {
            // Draining stageQueue leaves it empty, and this method never assigns stageQueue, so
            // the caller must use the returned queue.
            while(stageQueue.size() > 0) {
                FotaCommand stage = (FotaCommand)stageQueue.poll();
                if (!removeList.contains(stage)) {
                    newQueue.add(stage);
                }
            }
            return newQueue;
        }
    }

    /**
     * Arms the response timeout for the current stage using its respTimeout. It returns true
     * whenever a stage exists, even when the lock wait failed and no timer was scheduled, and
     * false only when currentStage is null.
     */
    @Override
    public boolean startResponseTimer() {
        FotaCommand stage = currentStage;
        if (stage != null) {
            int delay = stage.respTimeout;
            try {
                if (queryLock.tryLock() || queryLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                    // The existing retry and response timers are cancelled first, so at most one
                    // of each is pending; cancelResponseTimers retakes queryLock on this thread.
                    cancelResponseTimers();
                    logger.d("LorvevelLeaFotaMgr", "timer = startRespTimer(" + delay + ")");
                    responseTimer = new Timer();
                    responseTimer.schedule(new FotaTimerTask(this, 3), delay);
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (queryLock.isHeldByCurrentThread()) queryLock.unlock();
            }
            return true;
        }
        return false;
    }

    public void notifyStateMachines(FotaAction action) {
        for (StateMachineHolder machineHolder : (LinkedList<StateMachineHolder>) stateMachines) {
            if (machineHolder == null) continue;
            LeaStateMachine machine = machineHolder.machine;
            machine.logger.d("LorvevelLeaFotaStateMachine", "onStateUpdate action: " + action);
            // message 16 carries the state update to the state machine's handler
            Message message = new Message();
            message.what = 16;
            message.obj = action;
            Handler machineHandler = machine.handler;
            // The log line above is written even for a machine whose handler is null; such a
            // machine is skipped without receiving the message.
            if (machineHandler == null) continue;
            machineHandler.sendMessage(message);
        }
    }

    @Override
    public void notifyTransmitInterval(byte interval, short encoding) {
        logger.d("LorvevelLeaFotaMgr", String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", interval, encoding));
        // In long packet mode the static packetDelay is forced to 0, which affects every stage,
        // whatever interval the device reports.
        if (longPacketMode) {
            FotaCommand.packetDelay = 0;
        }
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {}
    }

    @Override
    public void notifyBatteryStatus(byte status, int level) {
        logger.d("LorvevelLeaFotaMgr", "function = notifyBatteryStatus(" + ByteUtil.byteToHex(status) + "; " + level + ")");
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {}
    }

    public void notifyAgentStateUpdate(String stateText, int stateMask, byte role) {
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {}
    }

    @Override
    public void setAgentRight(boolean right) {
        // The flag is stored before the listeners are told, so isAgentRight already returns the
        // new value inside their callbacks.
        agentRight = right;
        logger.d("LorvevelLeaFotaMgr", "function = notifyAgentIsRight("+right+")");
        for (TransferListener tl : (LinkedList<TransferListener>) appListeners) {
            if (tl != null) {
                tl.onAgentIsRight(right);
            }
        }
    }

    @Override
    public void reportError(String error) {
        LogHelper.logConcat(logger, "fota_step = Error, error = ", error, "");
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {}
    }

    @Override
    public void onAgentVersion(byte[] stateData) {
        // The agent text is kept in lastStateText; the partner text in onClientVersion is only
        // forwarded, not stored.
        lastStateText = ByteUtil.toText(stateData);
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {
            if (l != null) {
                l.onStateUpdate(DeviceRole2.AGENT.getId(), lastStateText);
            }
        }
    }

    @Override
    public void onClientVersion(byte[] stateData) {
        String partnerState = ByteUtil.toText(stateData);
        for (TransferListener l : (LinkedList<TransferListener>) appListeners) {
            if (l != null) {
                l.onStateUpdate(DeviceRole2.PARTNER.getId(), partnerState);
            }
        }

    }

    /**
     * Handles a single-device state report, which needs at least two bytes. The state is
     * little-endian: data = {0x11, 0x03} gives 0x0311 = 785, and masking with 0xff keeps a byte
     * such as (byte) 0x90 at 144 instead of -112.
     */
    @Override
    public void setFotaState(byte[] data) {
        String detail = ByteUtil.toStateString(data);
        LogHelper.logConcat(logger, "fota_step = agent state: ", detail, "");
        byte agentId = DeviceRole2.AGENT.getId();
        notifyAgentStateUpdate(detail, ByteUtil.bytesToShort(data[1], data[0]), agentId);
        int low = data[0] & 0xff;
        historyState = (data[1] & 0xff) << 8 | low;
        logger.d("LorvevelLeaFotaMgr", "function = handleQueriedStates()");
        LogFormat.logInt(new StringBuilder("state = historyState: "), historyState, logger, "LorvevelLeaFotaMgr");
        // Polling and the pending-query flag are cleared before a DispatchRunnable of kind 2
        // carrying the state is posted to handler 1000 ms later, so handler must be set.
        pollingActive = false;
        stateQueryPending = false;
        int queriedState = historyState;
        handler.postDelayed(new DispatchRunnable(this, queriedState, 2), 1000L);
    }

    /**
     * The queue must hold at least one stage: poll returns null on an empty queue and the start
     * call then throws NullPointerException.
     */
    public void startPollStageQueue() {
        logger.d("LorvevelLeaFotaMgr", "function = startPollStagetQueue()");
        pollingActive = true;
        stageQueue.size();
        currentStage = (FotaCommand) stageQueue.poll();
        currentStage.start();
    }

    /**
     * Maps a stage's done and count into one 0 to 100 figure. The write phase takes the share
     * firstPhaseTotal / (first + second) of the scale, the integrity or client-erase phase takes
     * the rest up to 99, and the partner-state stage fills 99 to 100.
     */
    public void notifyProgress(DeviceRole2 role, FotaCommand stage, int done, int count) {
        int firstTotal = FotaCommand.firstPhaseTotal;
        int firstShare;
        // With firstPhaseTotal 300 and secondPhaseTotal 100 the write share is (int)(300 / 400 *
        // 100) = 75. A first phase of 20 or less gives 0, and write stages then get no range.
        if (firstTotal > 20) {
            float firstTotalF = firstTotal;
            firstShare = (int) (firstTotalF / (FotaCommand.secondPhaseTotal + firstTotalF) * 100.0F);
        } else {
            firstShare = 0;
        }

        boolean isWriteStage = stage instanceof WriteStage;
        ProgressRange range;
        if (isWriteStage && FotaCommand.firstPhaseTotal > 20) {
            range = new ProgressRange(0, firstShare, 5);
        } else if (stage instanceof CheckIntegrityCommand2) {
            range = new ProgressRange(firstShare, 99 - firstShare, 5);
        } else if (stage instanceof PartnerStateStage) {
            range = new ProgressRange(99, 1, 5);
        } else if (stage instanceof WriteStage && FotaCommand.firstPhaseTotal > 20) {
            range = new ProgressRange(0, firstShare, 5);
        } else if (stage instanceof ClientEraseStage) {
            range = new ProgressRange(firstShare, 99 - firstShare, 5);
        } else {
            // Stages with no range get start -1 and nothing is reported for them.
            range = new ProgressRange(-1, 0, 5);
        }

        int span = range.span;
        int start = range.start;
        if (start >= 0) {
            int phaseTotal;
            float base;
            float position;
            float total;
            if (isWriteStage) {
                phaseTotal = FotaCommand.firstPhaseTotal;
                base = start;
                // For phase stages count is subtracted from the phase total before done is added.
                // With firstPhaseTotal 300, count 200 and done 50 the position is 150, so a write
                // stage reports (int)(150 / 300 * 75 + 0) = 37.
                position = done + (phaseTotal - count);
                total = phaseTotal;
            } else if (stage instanceof CheckIntegrityCommand2) {
                phaseTotal = FotaCommand.secondPhaseTotal;
                base = start;
                position = done + (phaseTotal - count);
                total = phaseTotal;
            } else if (stage instanceof WriteStage) {
                phaseTotal = FotaCommand.firstPhaseTotal;
                base = start;
                position = done + (phaseTotal - count);
                total = phaseTotal;
            } else if (!(stage instanceof ClientEraseStage)) {
                // Other stages with a range, here only the partner-state stage, use done out of
                // count; with done equal to count it reports 99 + 1 = 100.
                base = start;
                position = done;
                total = count;
            } else {
                phaseTotal = FotaCommand.secondPhaseTotal;
                base = start;
                position = done + (phaseTotal - count);
                total = phaseTotal;
            }

            // total is a float, so a zero count does not throw: 0 / 0 gives NaN, and casting NaN
            // to int gives 0.
            int overall = (int) (position / total * span + base);
            // In partner mode every figure is reported for the partner, whatever role the stage
            // passed in.
            if (partnerMode) {
                role = DeviceRole2.PARTNER;
            }

            logger.d("LorvevelLeaFotaMgr",
                    TextUtil.wrapInt(overall, "state = over-all progress: ", "; ").append(stage.getClass().getSimpleName()).toString());
            if (overall != -1) {
                for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
                    if (pl != null) {
                        pl.onProgress(overall, role);
                    }
                }
            }
        }
    }

    /**
     * Single-device commit: an optional battery check, then step 9, with the head started
     * directly. Unlike startTwsCommit2, commitIndex is not reset here.
     */
    public void startSingleCommit(int batteryLevel) {
        logger.d("LorvevelLeaFotaMgr", "function = startSingleCommit("+batteryLevel+")");
        queryDone = false;
        committing = true;
        batteryThreshold = batteryLevel;
        renewStageQueue2();
        if (batteryThreshold >= 0) {
            stageQueue.offer(new AgentCommand(this, (byte) 0, 1));
        }

        stageQueue.offer(new FotaStep2(this, 9));
        stageQueue.size();
        currentStage = (FotaCommand)stageQueue.poll();
        currentStage.start();
        ++commitCount;
    }

    /**
     * Replaces any running long packet timer with a new one created with 2 and this manager. The
     * nested cancel retakes longPacketLock on the same thread.
     */
    @Override
    public void startLongPacketTimer() {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                cancelLongPacketTimer();
                longPacketTimer = new LongPacketTimer(2, this);
                longPacketTimer.start();
                logger.d("LorvevelLeaFotaMgr", "timer = new LongPacketTimer start()");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (longPacketLock.isHeldByCurrentThread()) longPacketLock.unlock();
        }
    }

    @Override
    public void cancelLongPacketTimer() {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                // Only a timer that is still alive is interrupted and cleared; a finished one
                // stays referenced until the next start replaces it.
                if (longPacketTimer != null && longPacketTimer.isAlive()) {
                    longPacketTimer.interrupt();
                    longPacketTimer = null;
                    logger.d("LorvevelLeaFotaMgr", "mTimerForLongPacket = null");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (longPacketLock.isHeldByCurrentThread()) longPacketLock.unlock();
        }
    }

    /**
     * Cancels the retry and response timers together under queryLock; each one is cleared so the
     * next schedule creates a new Timer.
     */
    public void cancelResponseTimers() {
        try {
            if (queryLock.tryLock() || queryLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                    logger.d("LorvevelLeaFotaMgr", "timer = cancel mTimerForRetryTask");
                }

                if (responseTimer != null) {
                    responseTimer.cancel();
                    responseTimer = null;
                    logger.d("LorvevelLeaFotaMgr", "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (queryLock.isHeldByCurrentThread()) queryLock.unlock();
        }
    }

    @Override
    public void setCurrentRole(DeviceRole2 role) {
        currentRole = role;
    }

    @Override
    public void setLongPacketMode(boolean mode) {
        longPacketMode = mode;
    }

    @Override
    public void setBatteryOk(boolean active) {
        sessionActive = active;
    }

    @Override
    public void setPartitionLength(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    @Override
    public TransferConfig getPartnerConfig() {
        return agentFileInfo;
    }

    @Override
    public TransferConfig getAgentConfig() {
        return partnerFileInfo;
    }

    @Override
    public void setPartnerPartitionAddress(int partnerProgress) {
        this.partnerProgress = partnerProgress;
    }

    @Override
    public void setPartitionAddress(int agentProgress) {
        this.agentProgress = agentProgress;
    }

    @Override
    public void setPartnerPartitionLength(int queryStatus) {
        this.queryStatus = queryStatus;
    }

    @Override
    public void setTwsFotaState(byte[] agentData, byte[] partnerData) {
        String agentDevice = ByteUtil.toHexString("", agentData);
        LogHelper.logConcat(logger, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: ", agentDevice, "LorvevelLeaFotaMgr");
        byte agentRole = DeviceRole2.AGENT.getId();
        notifyAgentStateUpdate(agentDevice, ByteUtil.bytesToShort(agentData[1], agentData[0]), agentRole);
        String partnerDevice = ByteUtil.toHexString("", partnerData);
        LogHelper.logConcat(logger, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: ", partnerDevice, "LorvevelLeaFotaMgr");
        byte partnerRole = DeviceRole2.PARTNER.getId();
        notifyAgentStateUpdate(partnerDevice, ByteUtil.bytesToShort(partnerData[1], partnerData[0]), partnerRole);
        int agentLow = agentData[0] & 255;
        agentFotaState = (agentData[1] & 255) << 8 | agentLow;
        // Both states are read little-endian: agentData = {0x11, 0x03} gives (0x03 << 8) | 0x11 =
        // 785.
        partnerFotaState = partnerData[0] & 255 | (partnerData[1] & 255) << 8;
        logger.d("LorvevelLeaFotaMgr", "function = handleTwsQueriedStates()");
        LogFormat.logInt(new StringBuilder("state = mAgentFotaState: "), agentFotaState, logger, "LorvevelLeaFotaMgr");
        LogFormat.logInt(new StringBuilder("state = mPartnerFotaState: "), partnerFotaState, logger, "LorvevelLeaFotaMgr");
        LogFormat.logBoolean(new StringBuilder("state = mIsAgentFotaStarted: "), agentStarted, logger, "LorvevelLeaFotaMgr");
        LogFormat.logBoolean(new StringBuilder("state = mIsDoingCommit: "), committing, logger, "LorvevelLeaFotaMgr");
        pollingActive = false;
        stateQueryPending = false;
        // An agent state of 785 is checked before the commit flag, so a report with the agent at
        // 785 never reaches the commit branch even while committing is set.
        if (agentFotaState == 785) {
            if (partnerFotaState == 785) {
                notifyStateMachines(FotaAction.PartnerFota);
                for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
                    if (pl != null) {
                        pl.onProgress(100, DeviceRole2.PARTNER);
                    }
                }
                for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
                    if (pl != null) {
                        pl.onCompleted();
                    }
                }
                return;
            }
            if (agentStarted) {
                pollingActive = true;
                notifyStateMachines(FotaAction.AgentFota);
                return;
            }
        } else if (committing) {
            pollingActive = false;
            committing = false;
            agentFilePath = null;
            CommitType commitType = CommitType.RoleSwitch;
            if (agentFotaState == 257 && partnerFotaState == 257) {
                for (ProgressListener pl : (List<ProgressListener>) progressListeners) {
                    if (pl != null) {
                        pl.onCompleted();
                    }
                }
            } else {
                // A commit that does not end with both states at 257 is reported as COMMIT_FAIL.
                notifyError(FotaError.COMMIT_FAIL);
            }

            notifyStateMachines(FotaAction.Finish);
            return;
        }

        // Reached when the agent is at 785 without agentStarted, or when the agent is not at 785
        // and no commit is running.
        notifyStateMachines(FotaAction.AgentQuery);
    }

    @Override
    public int getBatteryThrd() {
        LogFormat.logInt(LogHelper.logAndBuild(logger, "LorvevelLeaFotaMgr", "function = getBatteryThrd()", "variable = mBatteryThrd: "),
                batteryThreshold, logger, "LorvevelLeaFotaMgr");
        return batteryThreshold;
    }

    @Override
    public int getPartnerPartitionAddress() {
        return this.partnerProgress;
    }

    @Override
    public int getPartitionAddress() {
        return this.agentProgress;
    }

    @Override
    public void setStorageType(byte l) {
        this.packetType = l;
    }

    @Override
    public void notifyErrorCode(FotaError fotaError) {
        logger.d("LorvevelLeaFotaMgr", "function = notifyErrorCode");
        this.notifyError(fotaError);
    }

    @Override
    public boolean isReady() {
        return this.connected;
    }

    @Override
    public InputStream getAgentBinStream() {
        return this.agentStream;
    }

    /**
     * Returns the same lock that guards the ping and reconnect timers, so a stage holding it
     * blocks those timer operations.
     */
    @Override
    public ReentrantLock getLock() {
        return this.agentLock;
    }

    @Override
    public InputStream getPartnerBinStream() {
        return this.partnerStream;
    }

    @Override
    public FotaPackage getFotaPackage() {
        return this.stageGroup;
    }

    @Override
    public void setFotaPackage(FotaPackage stageGroup) {
        this.stageGroup = stageGroup;
    }

    @Override
    public boolean isAgentRight() {
        return this.agentRight;
    }

    @Override
    public int getAgentPartitionSize() {
        return this.lastProgress;
    }

    @Override
    public DeviceConnection getConnection() {
        return this.currentConnection;
    }

    @Override
    public int getAgentState() {
        return this.maxRetry;
    }

    @Override
    public boolean isLongPacketMode() {
        return this.longPacketMode;
    }

    @Override
    public int getPartnerPartitionSize() {
        return this.queryStatus;
    }
}
