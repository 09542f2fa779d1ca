/*
 * Drives firmware-over-the-air updates of one device or an agent and partner pair by building
 * queues of command objects and running them one at a time. Entry points such as start,
 * startDualFota, startCommitProcess, stop and getRofsVersion reset commandQueue, offer commands in
 * a fixed order and call startQueue. startQueue polls the head into currentCommand and starts it,
 * and every command is constructed with this manager. A response-timeout Timer and an optional
 * delayed-send Timer are each replaced under their own static lock. Queried device states and raw
 * progress come back through handleQueriedStates and notifyProgress, which turn them into actions
 * and percentages for registered listeners.
 */
package unnamed;

import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FotaManager {

    private static final String TAG = "Airoha1562FotaMgr";
    private static final String TAG_EX = "AirohaFotaMgrEx1562";

    /**
     * Static, so this flag is shared by every FotaManager instance. start and startQueue set it
     * true, and handleQueriedStates reads it when a single device reports state 65535.
     */
    public static boolean isQueueActive;
    /**
     * Also static. start sets it true and startDualFota sets it false. handleQueriedStates clears
     * it on the first 529 or 546 report, so only that first report restarts the flow and later
     * ones count as completed transfers.
     */
    public static boolean isSingleFota;
    /**
     * The three locks are static, so timer replacement and stop cleanup are serialised across all
     * manager instances. Java monitors are reentrant, which lets startRspTimer and
     * handleStageNotCompleted call the stop helpers while already holding the same lock.
     */
    public static final Object cleanLock = new Object();
    public static final Object rspTimerLock = new Object();
    public static final Object delayedTimerLock = new Object();

    /**
     * Created together with rspTimer in startRspTimer and nulled together with it in
     * stopRspRelatedTimer.
     */
    public FotaTimerTask3 rspTimeoutTask;
    /**
     * Non-null only while a delayed send is scheduled. handleStageNotCompleted checks it for null,
     * so a second matching response does not schedule another delayed send.
     */
    public Timer delayedCmdTimer;
    public FotaTimerTask3 delayedCmdTask;
    public String agentBtVersion;
    public String agentReleaseNoVersion;
    public String partnerBtVersion;
    public String partnerReleaseNoVersion;
    /**
     * Copied into singleFotaInfo by notifySingleFotaInfo each time info is reported.
     */
    public byte infoFlag;
    public FotaStateInfo fotaStateInfo;
    /**
     * Each map is created on first use by storeFotaInfo and holds at most one entry: the latest
     * response under the key "0xF2B5".
     */
    public ConcurrentHashMap dualInfoMap;
    public ConcurrentHashMap singleInfoMap;
    /**
     * When set, a single-device state of 257 without a file-system update queues reset task 5 and
     * reports FotaComplete instead of StartFota.
     */
    public boolean isResetPending;
    /**
     * When true, the cancel paths skip partner cancel commands and the prepare steps skip tasks 11
     * and 12. The notify action methods also hold back a commit action instead of dispatching it.
     */
    public boolean isWaitUserCommit;
    /**
     * targetRole picks partition 1 (PARTNER) or 0 for single commit and reset. startCommitProcess
     * sets currentRole to AGENT at the end of every branch.
     */
    public DeviceRole2 currentRole;
    public DeviceRole2 targetRole;
    public boolean isFotaRunning;
    public FotaListener2 fotaListener;
    public PacketDispatcher packetDispatcher;
    public Handler handler;
    public ListenerManager progressCallback;
    /**
     * notifyProgress reads binFilePath and fileSystemPath to decide whether to halve progress and
     * whether to add 50.
     */
    public String binFilePath;
    public String leftFilePath;
    public String fileSystemPath;
    /**
     * Progress is reported only while one of these actions is StartFota or RestoreNewFileSystem.
     */
    public FotaAction dualAction;
    public FotaAction singleAction;
    public ConnectionFactory connectionFactory;
    public DeviceConnection transport;
    public String deviceAddress;
    public LorvevelLogger logger;
    public ListenerRegistry listenerRegistry;
    /**
     * startCommitProcess compares this with 785 in dual mode and 529 in single mode to choose
     * between the commit and reset queues.
     */
    public int agentFotaState;
    public int partnerFotaState;
    public boolean isDualMode;
    public ProgressInfo progressInfo;
    public DescriptorBuilder dualInfo;
    /**
     * Holds LorvevelCommandBase objects. resetCommandQueue replaces the whole instance rather than
     * reusing it.
     */
    public ConcurrentLinkedQueue commandQueue;
    /**
     * When false, notifyDualAction and notifySingleAction report INTERRUPTED instead of posting
     * the action.
     */
    public boolean isFlashAllowed;
    public boolean isNeedToUpdateFileSystem;
    public File agentFile;
    public File partnerFile;
    public File fileSystemFile;
    /**
     * Cached by getFotaFileSystemInputStream and replaced whenever reset fails.
     */
    public FileInputStream fileSystemStream;
    public long agentFileSize;
    public long partnerFileSize;
    public long fileSystemSize;
    public DualFotaInfo dualFotaInfo;
    public SingleFotaInfo singleFotaInfo;
    public LorvevelCommandBase currentCommand;
    public String agentFilePath;
    public String partnerFilePath;
    public Timer rspTimer;

    /**
     * Handles a response that did not finish the current command's stage. With nothing left in the
     * queue, it only rearms the 6000 ms response timer. Otherwise it acts only when raceType
     * equals the command's waitRaceType. In delayed mode it rearms the response timer and
     * schedules one delayed task after delayMs. Without delayed mode it completes the current
     * command at once. Any other raceType is ignored.
     */
    public static void handleStageNotCompleted(FotaManager manager, int raceType) {
        manager.logger.d(TAG, "actionAfterStageNotCompleted");
        // currentCommand is read without a null check, so a command must already be running when
        // this is called.
        if (manager.currentCommand.cmdQueue.isEmpty()) {
            manager.logger.d(TAG, "mCurrentStage.isCmdQueueEmpty()");
            manager.startRspTimer(6000);
            return;
        }
        if (raceType == manager.currentCommand.waitRaceType) {
            if (LorvevelCommandBase.isDelayedCmd) {
                if (manager.delayedCmdTimer == null) {
                    manager.logger.d(TAG, "start mTimerForDelayedCmd");
                    manager.startRspTimer(6000);
                    int delayMs = LorvevelCommandBase.delayMs;
                    manager.logger.d(TAG, "startDelayedCmdTimer");
                    // stopDelayedCmdTimer takes this same lock again, which reentrant monitors
                    // allow. It cancels any leftover task before the new Timer replaces the field.
                    synchronized (delayedTimerLock) {
                        manager.stopDelayedCmdTimer();
                        manager.logger.d(TAG, "new mTimerForDelayedCmd");
                        manager.delayedCmdTimer = new Timer();
                        manager.delayedCmdTask = new FotaTimerTask3(manager, 0);
                        manager.delayedCmdTimer.schedule(manager.delayedCmdTask, delayMs);
                    }
                }
            } else {
                // Stopping the delayed timer first means an earlier scheduled delayed task cannot
                // fire after the command has been completed here.
                manager.stopDelayedCmdTimer();
                manager.currentCommand.complete();
            }
        }
    }

    /**
     * Sends cancel packets straight to the transport instead of queuing them, after stopping the
     * current command and clearing the queue and timers. In dual mode, the agent-state cancel and
     * the partner cancel with argument 1 go first. Next come the agent cancel, built with
     * buildRequest while the others use build, and, unless waiting for a user commit, the partner
     * cancel with argument 0. Any exception is logged and ends the sequence, so later packets are
     * not sent and the host is not released.
     */
    public static void sendCancelCommand(FotaManager manager, byte stopReason) {
        LorvevelLogger logger = manager.logger;
        LogHelper.logWithByte("sendCancelCmdByReason(): stopReason= ", stopReason, logger, TAG);
        try {
            if (null != manager.currentCommand) {
                manager.currentCommand.stop();
            }
            // The queue is cleared here and again inside cleanForStop, which does it while holding
            // cleanLock.
            if (null != manager.commandQueue) {
                manager.commandQueue.clear();
            }
            manager.cleanForStop();

            byte[] payload = new byte[]{(byte) 0xFF};
            if (manager.isDualMode) {
                CancelAgentStateCommand cancelStateCmd = new CancelAgentStateCommand(manager, payload, stopReason);
                cancelStateCmd.execute();
                manager.transport.send(cancelStateCmd.packet.build((byte) 0));
                if (false == manager.isWaitUserCommit) {
                    CancelPartnerCommand partnerCmd = new CancelPartnerCommand(manager, 1);
                    partnerCmd.execute();
                    manager.transport.send(partnerCmd.packet.build((byte) 0));
                }
            }
            CancelAgentCommand cmd = new CancelAgentCommand(manager, payload, stopReason);
            cmd.execute();
            manager.transport.send(cmd.packet.buildRequest((byte) 0));

            if (false == manager.isWaitUserCommit) {
                CancelPartnerCommand partnerCmd = new CancelPartnerCommand(manager, 0);
                partnerCmd.execute();
                manager.transport.send(partnerCmd.packet.build((byte) 0));
            }
            manager.transport.releaseHost("LorvevelFOTA");
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Returns a new two-element array on each call, with ids 0 and 1. Both query methods pass it
     * so one PartitionSelectCommand covers both partitions.
     */
    public static PartitionId[] createPartitionIds() {
        PartitionId[] partitions = new PartitionId[]{
            new PartitionId((byte) 0),
            new PartitionId((byte) 1)
        };
        return partitions;
    }

    /**
     * Records the file for type 0 (agent bin), 1 (partner bin) or 2 (file system) and caches its
     * length. A type outside 0..2 returns false and changes nothing, so setInputFile(3, p) returns
     * false. The path is not checked: File.length returns 0 for a missing file and the method
     * still returns true. The failure then surfaces when a flow opens the file and reports
     * EXCEPTION. The path must be non-null, because the first log line calls concat with it.
     */
    public final boolean setInputFile(int type, String path) {
        logger.d(TAG, "setInputFile()");
        logger.d(TAG, "filePath= ".concat(path));
        LogBuilder.appendIntAndLog(new StringBuilder("type= "), type, logger, TAG);

        if ((type < 0) || (type > 2)) {
            return false;
        }

        switch (type) {
            case 0:
                logger.d(TAG, "fota Agent bin: ".concat(path));
                agentFile = new File(path);
                agentFileSize = agentFile.length();
                logger.d(TAG, "fota Agent bin size: " + agentFileSize);
                break;
            case 1:
                logger.d(TAG, "fota Partner bin: ".concat(path));
                partnerFile = new File(path);
                partnerFileSize = partnerFile.length();
                logger.d(TAG, "fota Partner bin size: " + partnerFileSize);
                break;
            case 2:
                logger.d(TAG, "fota file system bin: ".concat(path));
                fileSystemFile = new File(path);
                fileSystemSize = fileSystemFile.length();
                logger.d(TAG, "fota file system bin size: " + fileSystemSize);
                break;
        }
        return true;
    }

    /**
     * Stores the flag and passes it to every non-null listener in listenerRegistry. notifyProgress
     * uses the flag to halve progress, and handleQueriedStates uses it to choose
     * RestoreNewFileSystem. Both query methods reset it to false, so a value set before a query is
     * lost when the query runs.
     */
    public final void setNeedToUpdateFileSystem(boolean isNeedToUpdateFileSystem) {
        this.isNeedToUpdateFileSystem = isNeedToUpdateFileSystem;
        LogBuilder.appendBooleanAndLog(new StringBuilder("mIsNeedToUpdateFileSystem = "), this.isNeedToUpdateFileSystem, logger, TAG);
        boolean needUpdate = this.isNeedToUpdateFileSystem;
        for (FotaStatusListener listener : (Collection<FotaStatusListener>) listenerRegistry.listeners.values()) {
            if (listener != null) {
                listener.onNeedToUpdateFileSystem(needUpdate);
            }
        }
    }

    /**
     * Begins a session with one device. It records the target, mode and flags, sets both actions
     * to UNKNOWN, replaces the queue and marks the next 529 or 546 report as the first. If the
     * address is already connected, it queues the dual or single info query at once. Otherwise it
     * opens a connection by link type, passing the listener in a map under the same key later used
     * to register the state and packet listeners. No query is queued on that path.
     */
    public final void start(BtTarget target, int mode, boolean isWaitUserCommit, boolean isDualMode) {
        FotaListener2 listener = fotaListener;
        logger.d(TAG_EX, "start()");

        deviceAddress = target.address;
        this.isDualMode = isDualMode;
        this.isWaitUserCommit = isWaitUserCommit;

        dualInfo.mode = mode;
        progressInfo.mode = mode;
        dualAction = FotaAction.UNKNOWN;
        singleAction = FotaAction.UNKNOWN;

        resetCommandQueue();
        isSingleFota = true;

        isQueueActive = true;
        boolean isConnected = connectionFactory.isConnected(deviceAddress);

        if (isConnected) {
            logger.d(TAG, "queryAfterConnected()");
            if (this.isDualMode) {
                queryDualFotaInfo();
            } else {
                querySingleFotaInfo();
            }
            return;
        }

        HashMap map = new HashMap<>();
        map.put("AirohaFotaMgrEx1562", listener);

        // For a link type other than SPP or GATT_LE, transport keeps its previous value, and the
        // registration below runs against that earlier connection if one exists.
        switch (target.type) {
            case SPP:
                transport = connectionFactory.createConnection((BrEdrDeviceAddress) target, map);
                break;
            case GATT_LE:
                transport = connectionFactory.createConnection((BleDeviceLink) target, map);
                break;
            default:
                break;
        }
        if (transport != null) {
            transport.registerStateListener("AirohaFotaMgrEx1562", listener);
            transport.registerPacketListener("AirohaFotaMgrEx1562", packetDispatcher);
        }
    }

    /**
     * Builds and runs the finishing sequence after a transfer. In dual mode, agent state 785
     * selects the commit queue: both partition selects, both commit commands, then tasks 8 and 7.
     * Any other state selects the reset queue with tasks 6, 5, 10 and 9. In single mode, state 529
     * selects a commit and anything else a reset, addressing partition 1 when targetRole is
     * PARTNER and partition 0 otherwise. batteryThreshold is only logged.
     */
    public final void startCommitProcess(int batteryThreshold) {
        logger.d(TAG_EX, "startCommitProcess: batteryThrd= " + batteryThreshold);
        LogBuilder.appendIntAndLog(new StringBuilder("mAgentFotaState: "), agentFotaState, logger, TAG_EX);

        if (isDualMode) {
            // 785: TWS commit pending, otherwise reset
            if (agentFotaState == 785) {
                // Clearing both bin paths here matters to notifyProgress, which adds 50 to halved
                // progress only when binFilePath is null.
                binFilePath = null;
                leftFilePath = null;
                dualAction = FotaAction.TwsCommit;
                logger.d(TAG, "startTwsCommit");
                resetCommandQueue();
                // The static sequence counter is shared by every command, so each new queue
                // restarts it at 0.
                LorvevelCommandBase.sequence = 0;
                commandQueue.offer(new SelectPartitionCommand(this, 1));
                commandQueue.offer(new SelectPartitionCommand(this, 0));
                commandQueue.offer(new TwsCommitCommand(this));
                commandQueue.offer(new SingleCommitCommand(this));
                commandQueue.offer(new LorvevelCommandTask(this, 8));
                commandQueue.offer(new LorvevelCommandTask(this, 7));
                startQueue();
            } else {
                dualAction = FotaAction.Reset;
                logger.d(TAG, "startTwsReset");
                resetCommandQueue();
                LorvevelCommandBase.sequence = 0;
                commandQueue.offer(new SelectPartitionCommand(this, 1));
                commandQueue.offer(new SelectPartitionCommand(this, 0));
                commandQueue.offer(new LorvevelCommandTask(this, 6));
                commandQueue.offer(new LorvevelCommandTask(this, 5));
                commandQueue.offer(new LorvevelCommandTask(this, 10));
                commandQueue.offer(new LorvevelCommandTask(this, 9));
                startQueue();
            }
        } else if (agentFotaState == 529) {
            // 529: single commit pending
            binFilePath = null;
            leftFilePath = null;
            singleAction = FotaAction.Commit;
            logger.d(TAG, "startSingleCommit");
            resetCommandQueue();
            LorvevelCommandBase.sequence = 0;
            if (targetRole == DeviceRole2.PARTNER) {
                commandQueue.offer(new SelectPartitionCommand(this, 1));
                commandQueue.offer(new TwsCommitCommand(this));
                commandQueue.offer(new LorvevelCommandTask(this, 8));
            } else {
                commandQueue.offer(new SelectPartitionCommand(this, 0));
                commandQueue.offer(new SingleCommitCommand(this));
                commandQueue.offer(new LorvevelCommandTask(this, 7));
            }
            commandQueue.size();
            // The single-mode branches poll and start the head directly instead of calling
            // startQueue, so isQueueActive is not set on this path.
            currentCommand = (LorvevelCommandBase) commandQueue.poll();
            currentCommand.start();
        } else {
            singleAction = FotaAction.Reset;
            logger.d(TAG, "startSingleReset");
            resetCommandQueue();
            LorvevelCommandBase.sequence = 0;
            if (targetRole == DeviceRole2.PARTNER) {
                commandQueue.offer(new SelectPartitionCommand(this, 1));
                commandQueue.offer(new LorvevelCommandTask(this, 6));
                commandQueue.offer(new LorvevelCommandTask(this, 10));
            } else {
                commandQueue.offer(new SelectPartitionCommand(this, 0));
                commandQueue.offer(new LorvevelCommandTask(this, 5));
                commandQueue.offer(new LorvevelCommandTask(this, 9));
            }
            commandQueue.size();
            currentCommand = (LorvevelCommandBase) commandQueue.poll();
            currentCommand.start();
        }
        currentRole = DeviceRole2.AGENT;
    }

    /**
     * The retry and delay settings are static on LorvevelCommandBase and shared by every command.
     * They are reset here on every call, and delayed sends are turned off.
     */
    public final void startDualFota(String agentFilePath, String partnerFilePath, DescriptorBuilder info) {
        // Builds one of three queues depending on info.action and starts it; for any other action
        // nothing is queued. For StartFota the order is partner prepare, agent prepare, the agent
        // bin flow, the partner bin flow, then buffer commands 6 and 7. setInputFile must run
        // before each flow, because the flows open agentFile and partnerFile while they are being
        // queued.
        logger.d(TAG, "startDualFota()");

        LorvevelCommandBase.delayMs = 200;
        LorvevelCommandBase.maxRetryCount = 4;
        LorvevelCommandBase.isDelayedCmd = false;
        dualInfo.mode = info.mode;
        isDualMode = true;
        // Clearing isSingleFota keeps handleQueriedStates from treating the next 529 or 546 report
        // as a restart.
        isSingleFota = false;

        LorvevelCommandBase.sequence = 0;
        FotaAction action = (FotaAction) info.action;

        if (action == FotaAction.StartFota) {
            logger.d(TAG, "startUpdateDualFotaPartition");
            logger.d(TAG, "agentFilePath: ".concat(agentFilePath));
            logger.d(TAG, "partnerFilePath: ".concat(partnerFilePath));
            resetCommandQueue();
            enqueuePartnerPrepare();
            enqueueAgentPrepare();

            setInputFile(0, agentFilePath);
            enqueueUpdateFlow(true);

            setInputFile(1, partnerFilePath);
            enqueuePartnerFileSystemFlow();
            byte[] payload = new byte[]{(byte) 0xFF};
            commandQueue.offer(new BufferCommand(this, payload, 6));
            commandQueue.offer(new BufferCommand(this, payload, 7));
            startQueue();
        } else if (action == FotaAction.RestoreNewFileSystem) {
            logger.d(TAG, "startUpdateDualFileSystemPartition");
            logger.d(TAG, "filePath: ".concat(agentFilePath));
            // The file system is read from agentFilePath, and partnerFilePath is unused in this
            // branch. setInputFile(2) runs before the queue is built so that
            // enqueueFileSystemCompare and enqueueRelayFileSystem can open fileSystemFile.
            setInputFile(2, agentFilePath);
            resetCommandQueue();
            enqueueAgentPrepare();
            enqueuePartnerPrepare();
            enqueueFileSystemCompare();
            enqueueRelayFileSystem();
            commandQueue.offer(new FileSystemCommand(this, 0x0322, 1));
            commandQueue.offer(new FileSystemCommand(this, 0x0322, 0));
            byte[] payload = new byte[]{(byte) 0xFF};
            commandQueue.offer(new BufferCommand(this, payload, 6));
            commandQueue.offer(new BufferCommand(this, payload, 7));
            startQueue();
        } else if ((action == FotaAction.UpdateNvr)) {
            // Both NVR paths must be non-empty; otherwise no queue is built and nothing starts. A
            // null path makes isEmpty throw NullPointerException.
            if (!agentFilePath.isEmpty() && !partnerFilePath.isEmpty()) {
                resetCommandQueue();
                commandQueue.offer(new LorvevelCommandTask(this, 2));
                // Each parsed agent entry becomes a length command followed by a data command for
                // role 0. The entry id is parsed as hexadecimal, so id "1F" writes to 31, and a
                // non-hex id throws NumberFormatException out of this method.
                NvrFileParser agentParser = new NvrFileParser(agentFilePath, 16);
                agentParser.readAmpersandEntries();
                ArrayList agentList = (ArrayList) agentParser.entries;
                if (agentList != null) {
                    if (false == isWaitUserCommit) {
                        commandQueue.offer(new LorvevelCommandTask(this, 11));
                    }
                    for (NvrEntry entry : (ArrayList<NvrEntry>) agentList) {
                        commandQueue.offer(new WriteLengthCommand(this, (short) ByteUtil.toBytes(entry.value).length, 0));
                        commandQueue.offer(new WriteDataCommand(this, Integer.valueOf(entry.id, 16), ByteUtil.toBytes(entry.value), 0));
                    }
                }
                NvrFileParser partnerParser = new NvrFileParser(partnerFilePath, 16);
                partnerParser.readAmpersandEntries();
                ArrayList partnerList = (ArrayList) partnerParser.entries;
                if (partnerList != null) {
                    if (false == isWaitUserCommit) {
                        commandQueue.offer(new LorvevelCommandTask(this, 12));
                    }
                    for (NvrEntry entry : (ArrayList<NvrEntry>) partnerList) {
                        commandQueue.offer(new WriteLengthCommand(this, (short) ByteUtil.toBytes(entry.value).length, 1));
                        commandQueue.offer(new WriteDataCommand(this, Integer.valueOf(entry.id, 16), ByteUtil.toBytes(entry.value), 1));
                    }
                }
                // The closing tasks run partner first (10), then agent (9), each only when that
                // side's entry list was parsed.
                if (partnerList != null) {
                    commandQueue.offer(new LorvevelCommandTask(this, 10));
                }
                if (agentList != null) {
                    commandQueue.offer(new LorvevelCommandTask(this, 9));
                }
                startQueue();
            }
        }
    }

    /**
     * Precondition: the queue holds at least one command. poll on an empty queue returns null, and
     * the start call would then throw NullPointerException. Only the head is started here.
     */
    public final void startQueue() {
        isQueueActive = true;
        commandQueue.size();
        currentCommand = (LorvevelCommandBase) commandQueue.poll();
        currentCommand.start();
    }

    /**
     * Replaces any pending response timeout with a new Timer that fires once after timeDelay ms. A
     * new Timer is needed each time because a cancelled java.util.Timer cannot schedule further
     * tasks.
     */
    public final void startRspTimer(int timeDelay) {
        logger.d(TAG, "startRspTimer");
        synchronized (rspTimerLock) {
            stopRspRelatedTimer();
            logger.d(TAG, "new mTimerForRspTimeout");
            rspTimer = new Timer();
            rspTimeoutTask = new FotaTimerTask3(this, 1);
            rspTimer.schedule(rspTimeoutTask, timeDelay);
        }
    }

    /**
     * Cancels and nulls both the timer and its task; fields already null are skipped, so repeated
     * calls only log.
     */
    public final void stopDelayedCmdTimer() {
        logger.d(TAG, "stopDelayedCmdTimer");
        synchronized (delayedTimerLock) {
            if (delayedCmdTimer != null) {
                delayedCmdTimer.cancel();
                delayedCmdTimer = null;
                logger.d(TAG, "canceled mTimerForDelayedCmd");
            }
            if (delayedCmdTask != null) {
                delayedCmdTask.cancel();
                delayedCmdTask = null;
                logger.d(TAG, "canceled mTimerTaskForDelayedCmd");
            }
        }
    }

    /**
     * Counterpart of stopDelayedCmdTimer for the response timeout. startRspTimer calls it while
     * already holding rspTimerLock.
     */
    public final void stopRspRelatedTimer() {
        logger.d(TAG, "stopRspRelatedTimer");
        synchronized (rspTimerLock) {
            if (rspTimer != null) {
                rspTimer.cancel();
                rspTimer = null;
                logger.d(TAG, "mTimerForRspTimeout.cancel()");
            }
            if (rspTimeoutTask != null) {
                rspTimeoutTask.cancel();
                rspTimeoutTask = null;
                logger.d(TAG, "mTimerTaskForRspTimeout.cancel()");
            }
        }
    }

    public final void registerListener(String tag, FotaStatusListener listener) {
        ListenerRegistry registry = this.listenerRegistry;
        // Registration happens while holding the registry's own monitor, so concurrent
        // registrations do not interleave.
        synchronized (registry) {
            if (!registry.listeners.contains(tag)) {
                registry.listeners.put(tag, listener);
            }
        }
    }

    /**
     * Keeps only the latest response for each mode, creating the map on first use.
     * ConcurrentHashMap rejects null values, so a null response throws NullPointerException.
     */
    public final void storeFotaInfo(boolean isDual, byte[] response) {
        if (isDual) {
            if (dualInfoMap == null) {
                dualInfoMap = new ConcurrentHashMap<String, byte[]>();
            }
            if (dualInfoMap.containsKey("0xF2B5")) {
                dualInfoMap.remove("0xF2B5");
            }
            dualInfoMap.put("0xF2B5", response);
        } else {
            if (singleInfoMap == null) {
                singleInfoMap = new ConcurrentHashMap<String, byte[]>();
            }
            if (singleInfoMap.containsKey("0xF2B5")) {
                singleInfoMap.remove("0xF2B5");
            }
            singleInfoMap.put("0xF2B5", response);
        }
    }

    /**
     * Cancels through the queue rather than sending directly as sendCancelCommand does. Timers and
     * the queue are cleared first, the running command is stopped, and cancel commands are offered
     * to the now empty queue. Dual mode adds the agent-state cancel before the agent cancel, plus
     * partner cancels with arguments 1 and 0. Both modes skip partner cancels while waiting for a
     * user commit. releaseHost is called before startQueue starts the first cancel command.
     */
    public final void stop() {
        logger.d(TAG_EX, "Cancel()");
        if (!isDualMode) {
            singleAction = FotaAction.Cancel;
            logger.d(TAG, "cancelSingleFota(): stopReason0");
            cleanForStop();
            if (currentCommand != null) {
                currentCommand.stop();
            }
            byte[] detail = new byte[]{(byte) 0xFF};
            commandQueue.offer(new CancelAgentCommand(this, detail, (byte) 0x00));
            if (false == isWaitUserCommit) {
                commandQueue.offer(new CancelPartnerCommand(this, 0));
            }
            transport.releaseHost("LorvevelFOTA");
            startQueue();
        } else {
            dualAction = FotaAction.Cancel;
            logger.d(TAG, "cancelDualFota(): stopReason0");
            cleanForStop();
            if (currentCommand != null) {
                currentCommand.stop();
            }
            byte[] detail = new byte[]{(byte) 0xFF};
            commandQueue.offer(new CancelAgentStateCommand(this, detail, (byte) 0x00));
            commandQueue.offer(new CancelAgentCommand(this, detail, (byte) 0x00));
            if (false == isWaitUserCommit) {
                commandQueue.offer(new CancelPartnerCommand(this, 1));
                commandQueue.offer(new CancelPartnerCommand(this, 0));
            }
            transport.releaseHost("LorvevelFOTA");
            startQueue();
        }
    }

    /**
     * Both timers are stopped before the queue is cleared, all while holding cleanLock. The timer
     * helpers then take their own locks, and a null queue is skipped.
     */
    public final void cleanForStop() {
        logger.d(TAG, "cleanForStop()");
        synchronized (cleanLock) {
            stopDelayedCmdTimer();
            stopRspRelatedTimer();
            if (commandQueue != null) {
                commandQueue.clear();
            }
        }
    }

    /**
     * Selects partition 0 and, unless waiting for a user commit, queues task 11. It only appends,
     * so the caller must have reset the queue first.
     */
    public final void enqueueAgentPrepare() {
        commandQueue.offer(new SelectPartitionCommand(this, 0));
        if (false == isWaitUserCommit) {
            commandQueue.offer(new LorvevelCommandTask(this, 11));
        }
    }

    /**
     * Queues task 2 before selecting partition 1, then task 12 unless waiting for a user commit.
     */
    public final void enqueuePartnerPrepare() {
        commandQueue.offer(new LorvevelCommandTask(this, 2));
        commandQueue.offer(new SelectPartitionCommand(this, 1));
        if (false == isWaitUserCommit) {
            commandQueue.offer(new LorvevelCommandTask(this, 12));
        }
    }

    /**
     * Queues the agent side of a file-system update: partition select, buffer, a stream of the
     * file-system file, a stage-complete step, partition 2 select, compare and erase. A final
     * ComparePartitionCommand is set to wait for command id 1073 and race type 93. The
     * addStageNext calls record, for each StageGroup, which commands follow the stream and
     * stage-complete steps.
     */
    public final void enqueueFileSystemCompare() {
        PartitionId id[] = new PartitionId[]{new PartitionId((byte) 1)};
        commandQueue.offer(new PartitionSelectCommand(this, id, 0));
        // getFotaFileSystemInputStream may return null after reporting EXCEPTION, and the stream
        // command is queued with that null.
        LorvevelCommandBase streamCmd = new StreamCommand(this, getFotaFileSystemInputStream(), 0);
        LorvevelCommandBase stageDone = new StageCompleteCommand(this, 0);
        SelectPartitionCommand fileSelect = new SelectPartitionCommand(this, 2);
        CompareCommand compare = new CompareCommand(this);
        EraseCommand erase = new EraseCommand(this);

        // Compare_stages links only stageDone, and CompareErase_stages links stageDone and
        // compare. From stageDone, Erase_stages links compare, and All_stages links compare and
        // erase.
        streamCmd.addStageNext(StageGroup.Compare_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, compare);
        stageDone.addStageNext(StageGroup.Erase_stages, compare);
        stageDone.addStageNext(StageGroup.All_stages, compare);
        stageDone.addStageNext(StageGroup.All_stages, erase);

        byte[] payload = new byte[]{(byte) 0xFF};
        commandQueue.offer(new BufferCommand(this, payload, 0));
        commandQueue.offer(streamCmd);
        commandQueue.offer(stageDone);
        commandQueue.offer(fileSelect);
        commandQueue.offer(compare);
        commandQueue.offer(erase);
        LorvevelCommandBase partitionCompare = new ComparePartitionCommand(this);
        partitionCompare.name = "15_ComparePartitionFS";
        // handleStageNotCompleted compares each incoming race type with waitRaceType, so this
        // value decides which responses can complete the command.
        partitionCompare.waitCmdId = 1073;
        partitionCompare.waitRaceType = 93;
        partitionCompare.stage = FotaStage.ComparePartition;
        commandQueue.offer(partitionCompare);
    }

    /**
     * Queues the agent bin update: partition 0 select, buffer, reset task 5, stream,
     * stage-complete step, partition 2 select, compare, erase and single commit. The last step is
     * a FileSystemCommand with code 0x0311 when tws is true and 0x0211 otherwise. agentFile must
     * already be set by setInputFile(0).
     */
    public final void enqueueUpdateFlow(boolean tws) {
        PartitionId agentId[] = {new PartitionId((byte) 0)};
        commandQueue.offer(new PartitionSelectCommand(this, agentId, 0));

        FileInputStream stream;
        try {
            stream = new FileInputStream(agentFile);
        } catch (FileNotFoundException e) {
            listenerRegistry.notifyStageError(FotaStage.None, ErrorCode.EXCEPTION, e.getMessage());
            stream = null;
        }

        LorvevelCommandBase streamCmd = new StreamCommand(this, stream, 0);
        LorvevelCommandBase stageDone = new StageCompleteCommand(this, 0);
        SelectPartitionCommand fileSelect = new SelectPartitionCommand(this, 2);
        LorvevelCommandTask reset = new LorvevelCommandTask(this, 5);
        CompareCommand compare = new CompareCommand(this);
        EraseCommand erase = new EraseCommand(this);
        SingleCommitCommand commit = new SingleCommitCommand(this);
        FileSystemCommand flow = tws ? new FileSystemCommand(this, 0x0311, 0) : new FileSystemCommand(this, 0x0211, 0);

        // Same stage-link pattern as enqueueFileSystemCompare, applied to this flow's own
        // commands.
        streamCmd.addStageNext(StageGroup.Compare_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, compare);
        stageDone.addStageNext(StageGroup.Erase_stages, compare);
        stageDone.addStageNext(StageGroup.All_stages, compare);
        stageDone.addStageNext(StageGroup.All_stages, erase);

        byte[] payload = new byte[]{(byte) 0xFF};
        commandQueue.offer(new BufferCommand(this, payload, 0));
        commandQueue.offer(reset);
        commandQueue.offer(streamCmd);
        commandQueue.offer(stageDone);
        commandQueue.offer(fileSelect);
        commandQueue.offer(compare);
        commandQueue.offer(erase);
        commandQueue.offer(commit);
        commandQueue.offer(flow);
    }

    /**
     * Queues the partner copy of the file system for role 1: task 2, partition select, buffer,
     * stream, stage-complete step, partition 3 select, file-system erase and write. The last step
     * is a relay compare that waits for command id 3329 and race type 93 and carries relay id 1073
     * and race type 93.
     */
    public final void enqueueRelayFileSystem() {
        commandQueue.offer(new LorvevelCommandTask(this, 2));

        PartitionId id[] = new PartitionId[]{new PartitionId((byte) 1)};
        commandQueue.offer(new PartitionSelectCommand(this, id, 1));
        // This reopens the file-system stream, so the agent-side and partner-side stream commands
        // end up with different stream objects.
        LorvevelCommandBase streamCmd = new StreamCommand(this, getFotaFileSystemInputStream(), 1);
        LorvevelCommandBase stageDone = new StageCompleteCommand(this, 1);
        SelectPartitionCommand fileSelect = new SelectPartitionCommand(this, 3);
        FileSystemEraseCommand erase = new FileSystemEraseCommand(this);
        FileSystemWriteCommand write = new FileSystemWriteCommand(this);

        streamCmd.addStageNext(StageGroup.Compare_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, erase);
        // Here the links lead to the file-system erase and write commands rather than to compare
        // and erase.
        stageDone.addStageNext(StageGroup.Erase_stages, erase);
        stageDone.addStageNext(StageGroup.All_stages, erase);
        stageDone.addStageNext(StageGroup.All_stages, write);

        byte[] payload = new byte[]{(byte) 0xFF};
        commandQueue.offer(new BufferCommand(this, payload, 1));
        commandQueue.offer(streamCmd);
        commandQueue.offer(stageDone);
        commandQueue.offer(fileSelect);
        commandQueue.offer(erase);
        commandQueue.offer(write);
        LorvevelCommandBase partitionCompare = new RelayFileSystemCompare(this);
        partitionCompare.name = "25_ComparePartitionFSRelay";
        partitionCompare.waitCmdId = 3329;
        partitionCompare.waitRaceType = 93;
        partitionCompare.relayCmdId = 1073;
        partitionCompare.relayRaceType = 93;
        partitionCompare.isRelay = true;
        partitionCompare.stage = FotaStage.ComparePartition;
        commandQueue.offer(partitionCompare);
    }

    /**
     * Queues the partner bin transfer from partnerFile for role 1: task 2, partition 0 select,
     * buffer, reset task 6, stream, stage-complete step, partition 3 select, file-system erase and
     * write, and TWS commit. The last step is FileSystemCommand 0x0311. partnerFile must be set by
     * setInputFile(1) first.
     */
    public final void enqueuePartnerFileSystemFlow() {
        commandQueue.offer(new LorvevelCommandTask(this, 2));
        PartitionId id[] = new PartitionId[]{new PartitionId((byte) 0)};
        commandQueue.offer(new PartitionSelectCommand(this, id, 1));
        FileInputStream stream;
        try {
            stream = new FileInputStream(partnerFile);
        } catch (FileNotFoundException e) {
            listenerRegistry.notifyStageError(FotaStage.None, ErrorCode.EXCEPTION, e.getMessage());
            stream = null;
        }

        LorvevelCommandBase streamCmd = new StreamCommand(this, stream, 1);
        LorvevelCommandBase stageDone = new StageCompleteCommand(this, 1);
        SelectPartitionCommand fileSelect = new SelectPartitionCommand(this, 3);
        LorvevelCommandTask partnerReset = new LorvevelCommandTask(this, 6);
        FileSystemEraseCommand erase = new FileSystemEraseCommand(this);
        FileSystemWriteCommand write = new FileSystemWriteCommand(this);
        TwsCommitCommand twsCommit = new TwsCommitCommand(this);
        FileSystemCommand withoutFSFota = new FileSystemCommand(this, 0x0311, 1);

        streamCmd.addStageNext(StageGroup.Compare_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, stageDone);
        streamCmd.addStageNext(StageGroup.CompareErase_stages, erase);
        stageDone.addStageNext(StageGroup.Erase_stages, erase);
        stageDone.addStageNext(StageGroup.All_stages, erase);
        stageDone.addStageNext(StageGroup.All_stages, write);

        byte[] payload = new byte[]{(byte) 0xFF};
        commandQueue.offer(new BufferCommand(this, payload, 1));
        commandQueue.offer(partnerReset);
        commandQueue.offer(streamCmd);
        commandQueue.offer(stageDone);
        commandQueue.offer(fileSelect);
        commandQueue.offer(erase);
        commandQueue.offer(write);
        commandQueue.offer(twsCommit);
        commandQueue.offer(withoutFSFota);
    }

    /**
     * Returns the cached file-system stream, reopening it when needed. FileInputStream does not
     * support mark and reset, so reset throws IOException. The catch then replaces the field with
     * a new stream positioned at the start of the file, while an earlier caller keeps its old
     * object. When opening fails, listeners get EXCEPTION and null is returned.
     */
    public final InputStream getFotaFileSystemInputStream() {
        logger.d(TAG, "getFotaFileSystemInputStream()");
        try {
            if (fileSystemStream != null) {
                try {
                    fileSystemStream.reset();
                } catch (Exception e) {
                    fileSystemStream = new FileInputStream(fileSystemFile);
                }
            } else {
                fileSystemStream = new FileInputStream(fileSystemFile);
            }
        } catch (Exception e) {
            listenerRegistry.notifyStageError(FotaStage.None, ErrorCode.EXCEPTION, e.getMessage());
            return null;
        }
        return fileSystemStream;
    }

    /**
     * Queries the read-only file-system version. AGENT queues only direct task 3 and PARTNER only
     * relayed task 4. Any other value, including null, queues both, so the queue is never empty
     * when startQueue runs.
     */
    public final void getRofsVersion(DeviceRole2 target) {
        logger.d(TAG, "getRofsVersion: " + target);
        resetCommandQueue();
        if (target != DeviceRole2.PARTNER) {
            LorvevelCommandBase agent = new LorvevelCommandTask(this, 3, false);
            agent.name = "00_GetRofsVersion";
            agent.waitCmdId = 7426;
            agent.waitRaceType = 91;
            agent.stage = FotaStage.GetRofsVersion;
            commandQueue.offer(agent);
        }
        if (target != DeviceRole2.AGENT) {
            LorvevelCommandBase relay = new LorvevelCommandTask(this, 4, false);
            relay.name = "GetRofsVersionRelay";
            relay.waitCmdId = 3329;
            relay.waitRaceType = 93;
            relay.relayCmdId = 7426;
            relay.relayRaceType = 91;
            relay.isRelay = true;
            relay.stage = FotaStage.GetRofsVersion;
            commandQueue.offer(relay);
        }
        startQueue();
    }

    /**
     * Maps a single device's queried state to the next action; in dual mode it does nothing. 257
     * picks RestoreNewFileSystem when a file-system update is needed, FotaComplete when a reset is
     * pending, and StartFota otherwise. 258 reports DEVICE_CANCELLED_FOTA_FAIL. 529 and 546
     * restart the flow on the first report after start, and later report Commit or Reset with a
     * completed transfer. 65535 acts only while the queue is active or an action is known, and any
     * other state picks StartFota.
     */
    public final void handleQueriedStates(int fotaState) {
        ListenerManager callback = progressCallback;
        ListenerRegistry listeners = listenerRegistry;
        logger.d(TAG_EX, "handleQueriedStates()");
        logger.d(TAG_EX, "queryState= " + fotaState);

        if (!isDualMode) {
            if (fotaState == 257) {
                if (!isNeedToUpdateFileSystem) {
                    if (isResetPending) {
                        // The reset task is appended to the queue without calling startQueue.
                        commandQueue.offer(new LorvevelCommandTask(this, 5));
                        notifySingleAction(FotaAction.FotaComplete);
                        return;
                    }
                    notifySingleAction(FotaAction.StartFota);
                    return;
                }
                FotaAction action = FotaAction.RestoreNewFileSystem;
                listeners.notifyAction(action);
                notifySingleAction(action);
                return;
            }
            if (fotaState == 258) {
                callback.notifyError(ErrorCode.DEVICE_CANCELLED_FOTA_FAIL);
                return;
            }
            if (fotaState == 529) {
                if (isSingleFota) {
                    isSingleFota = false;
                    notifySingleAction(FotaAction.StartFota);
                    return;
                }
                listeners.notifyAction(FotaAction.Commit);
                callback.notifyTransferCompleted();
                return;
            }
            if (fotaState == 546) {
                if (isSingleFota) {
                    isSingleFota = false;
                    notifySingleAction(FotaAction.RestoreNewFileSystem);
                    return;
                }
                listeners.notifyAction(FotaAction.Reset);
                callback.notifyTransferCompleted();
                return;
            }
            if (fotaState != 65535) {
                notifySingleAction(FotaAction.StartFota);
                return;
            }
            if (isQueueActive || FotaAction.UNKNOWN != singleAction) {
                if (FotaAction.Reset == singleAction) {
                    notifySingleAction(FotaAction.FotaComplete);
                    return;
                }
                notifySingleAction(FotaAction.StartFota);
            }
        }
    }

    /**
     * Converts a command's raw progress into a percentage for one role. start is the share already
     * done: with totalCounts 30 and remainingCounts 70, start = (int)(30 / (70 + 30) * 100) = 30,
     * and it is 0 when totalCounts is 1 or less. Compare and file-system erase get the range (0,
     * start), erase and file-system write get (start, 99 - start), and commit and
     * partition-compare commands get (99, 1). Every other command gets base -1 and reports
     * nothing.
     */
    public final void notifyProgress(DeviceRole2 target, LorvevelCommandBase command, int progress, int total) {
        byte id = target.getId();
        int tSum = LorvevelCommandBase.totalCounts[id];
        int[] remainingCounts = LorvevelCommandBase.remainingCounts;
        int start;
        if (tSum > 1) {
            float sum = tSum;
            start = (int) (sum / (remainingCounts[id] + sum) * 100.0F);
        } else {
            start = 0;
        }
        boolean isCompare = command instanceof CompareCommand;
        ProgressRange range;
        if (isCompare && (tSum > 1)) {
            range = new ProgressRange(0, start, 4);
        } else if (command instanceof EraseCommand) {
            range = new ProgressRange(start, 99 - start, 4);
        } else if ((command instanceof FileSystemEraseCommand) && (tSum > 1)) {
            range = new ProgressRange(0, start, 4);
        } else if (command instanceof FileSystemWriteCommand) {
            range = new ProgressRange(start, 99 - start, 4);
        } else if (command instanceof SingleCommitCommand) {
            range = new ProgressRange(99, 1, 4);
        } else if (command instanceof TwsCommitCommand) {
            range = new ProgressRange(99, 1, 4);
        } else if (command instanceof ComparePartitionCommand) {
            range = new ProgressRange(99, 1, 4);
        } else if (command instanceof RelayFileSystemCompare) {
            range = new ProgressRange(99, 1, 4);
        } else {
            range = new ProgressRange(-1, 0, 4);
        }
        int len = range.span;
        int base = range.base;

        if (base >= 0) {
            int converted;
            if (!isCompare && !(command instanceof FileSystemEraseCommand)) {
                float value;
                if (!(command instanceof EraseCommand) && !(command instanceof FileSystemWriteCommand)) {
                    // Commit and partition-compare commands scale progress over total. For
                    // example, progress 1 of 2 with span 1 and base 99 gives 99.5, reported as 99.
                    value = (float) progress / total * len + base;
                } else {
                    int rSum = remainingCounts[id];
                    // Erase and write offset progress by the counts already finished. With base
                    // 30, span 69, remainingCounts 70, total 70 and progress 35, value = 35 / 70 *
                    // 69 + 30 = 64.5, reported as 64.
                    value = (float) (progress + (rSum - total)) / rSum * len + base;
                }
                converted = (int) value;
            } else {
                // Compare and file-system erase use totalCounts instead: tSum 30, total 30 and
                // progress 10 over span 30 and base 0 give 10.
                converted = (int) ((float) (progress + (tSum - total)) / tSum * len + base);
            }

            // Progress is dropped unless one of the two actions is StartFota or
            // RestoreNewFileSystem, so commit, reset and cancel flows report nothing here.
            if ((dualAction != FotaAction.StartFota) && (dualAction != FotaAction.RestoreNewFileSystem)
                    && (singleAction != FotaAction.StartFota)
                    && (singleAction != FotaAction.RestoreNewFileSystem)) {
                return;
            }
            // When a file-system update goes with the transfer, the value is halved, so 64 becomes
            // 32. When binFilePath is null but fileSystemPath is set, 50 is added, giving 82.
            if (isNeedToUpdateFileSystem && (fileSystemPath != null || isWaitUserCommit)) {
                converted /= 2;
                if ((binFilePath == null) && (fileSystemPath != null)) {
                    converted += 50;
                }
            }

            logger.d(TAG_EX, "role:" + target + ", convertedProgress: " + converted);
            progressCallback.notifyProgress(converted, target);
        }
    }

    /**
     * Stores and dispatches a dual action. FotaComplete is only stored, and TwsCommit while
     * waiting for a user commit is neither stored nor dispatched. Any other action is stored. Then
     * either INTERRUPTED is reported, when flash operations are not allowed, or the action is
     * copied into dualInfo and a task is posted on handler to run after 1000 ms.
     */
    public final void notifyDualAction(FotaAction actionEnum) {
        logger.d(TAG_EX, "notifyDualAction");
        logger.d(TAG_EX, LogHelper.logAndCreateBuilder(logger, TAG_EX, "actionEnum= " + actionEnum, "mActingDualAction= ").append(dualAction).toString());
        LogBuilder.appendBooleanAndLog(new StringBuilder("gIsDoingCommit= "), LorvevelCommandBase.isDoingCommit, logger, TAG_EX);

        if (FotaAction.FotaComplete == actionEnum) {
            dualAction = actionEnum;
            logger.d(TAG_EX, "wait for reset FOTA state");
        } else if ((FotaAction.TwsCommit == actionEnum) && (true == isWaitUserCommit)) {
            logger.d(TAG_EX, "wait for user trigger commit");
        } else {
            dualAction = actionEnum;
            LogBuilder.appendBooleanAndLog(new StringBuilder("mIsFlashOperationAllowed= "), isFlashAllowed, logger, TAG_EX);
            if (!isFlashAllowed) {
                progressCallback.notifyError(ErrorCode.INTERRUPTED);
            } else {
                dualInfo.action = dualAction;
                handler.postDelayed(new ConnectableNotifyTask(6, this, actionEnum), 1000L);
            }
        }
    }

    /**
     * Single-device counterpart of notifyDualAction. It holds back Commit rather than TwsCommit
     * and copies the action into progressInfo before posting the delayed task.
     */
    public final void notifySingleAction(FotaAction actionEnum) {
        logger.d(TAG_EX, "actionEnum= " + actionEnum);
        logger.d(TAG_EX, "mActingSingleAction= " + singleAction);
        if (FotaAction.FotaComplete == actionEnum) {
            singleAction = actionEnum;
            logger.d(TAG_EX, "wait for reset FOTA state");
        } else if ((FotaAction.Commit == actionEnum) && (true == isWaitUserCommit)) {
            logger.d(TAG_EX, "wait for user trigger commit");
        } else {
            singleAction = actionEnum;
            LogBuilder.appendBooleanAndLog(new StringBuilder("mIsFlashOperationAllowed= "), isFlashAllowed, logger, TAG_EX);
            if (!isFlashAllowed) {
                progressCallback.notifyError(ErrorCode.INTERRUPTED);
            } else {
                progressInfo.action = singleAction;
                handler.postDelayed(new DispatchRunnable2(5, this), 1000L);
            }
        }
    }

    /**
     * Fills the shared singleFotaInfo object in place and passes that same instance to every
     * non-null listener. A listener that keeps the reference sees later updates.
     */
    public final void notifySingleFotaInfo(String btVersion, String releaseVersion) {
        logger.d(TAG, "notifySingleFotaInfo");
        SingleFotaInfo info = singleFotaInfo;
        info.btVersion = btVersion;
        info.releaseVersion = releaseVersion;
        info.infoFlag = infoFlag;
        for (FotaStatusListener listener : (Collection<FotaStatusListener>) listenerRegistry.listeners.values()) {
            if (listener != null) {
                listener.onSingleFotaInfo(info);
            }
        }
    }

    /**
     * Queues the info query for both roles. It starts with task 2, a one-byte zero write to id
     * 14848 for each role, and partition selects covering both ids. Buffer commands and tasks 0
     * and 1 follow, then single selects of partitions 0 and 1 and buffer commands 6 and 7.
     */
    public final void queryDualFotaInfo() {
        logger.d(TAG, "queryDualFotaInfo()");
        resetCommandQueue();
        isDualMode = true;
        logger.d(TAG, "reset mIsNeedToUpdateFileSystem = false");
        // Because the flag is reset here, setNeedToUpdateFileSystem must be called after the query
        // for its value to take effect.
        isNeedToUpdateFileSystem = false;
        commandQueue.offer(new LorvevelCommandTask(this, 2));
        commandQueue.offer(new WriteLengthCommand(this, (short) 1, 0));
        commandQueue.offer(new WriteDataCommand(this, 14848, new byte[]{0}, 0));
        commandQueue.offer(new WriteLengthCommand(this, (short) 1, 1));
        commandQueue.offer(new WriteDataCommand(this, 14848, new byte[]{0}, 1));
        PartitionId partitionIds[] = createPartitionIds();
        commandQueue.offer(new PartitionSelectCommand(this, partitionIds, 0));
        commandQueue.offer(new PartitionSelectCommand(this, partitionIds, 1));

        byte[] payload = new byte[]{(byte) 0xFF};
        commandQueue.offer(new BufferCommand(this, payload, 4));
        commandQueue.offer(new BufferCommand(this, payload, 5));
        commandQueue.offer(new BufferCommand(this, payload, 2));
        commandQueue.offer(new BufferCommand(this, payload, 3));

        commandQueue.offer(new LorvevelCommandTask(this, 0));
        commandQueue.offer(new LorvevelCommandTask(this, 1));
        commandQueue.offer(new SelectPartitionCommand(this, 0));
        commandQueue.offer(new SelectPartitionCommand(this, 1));

        commandQueue.offer(new BufferCommand(this, payload, 6));
        commandQueue.offer(new BufferCommand(this, payload, 7));
        startQueue();
    }

    public final void querySingleFotaInfo() {
        DeviceRole2 agent = DeviceRole2.AGENT;
        byte role = agent.getId();
        logger.d(TAG, "querySingleFotaInfo()");

        resetCommandQueue();
        isDualMode = false;
        logger.d(TAG, "reset mIsNeedToUpdateFileSystem = false");
        isNeedToUpdateFileSystem = false;

        // This block queues the agent query: a one-byte zero write for role 0, a select of both
        // partitions, task 0, buffer commands 4 and 2, partition 0 select and buffer 6.
        if (role == agent.getId()) {
            commandQueue.offer(new WriteLengthCommand(this, (short) 1, 0));
            commandQueue.offer(new WriteDataCommand(this, 14848, new byte[]{0}, 0));
            PartitionId partitionIds[] = createPartitionIds();
            commandQueue.offer(new PartitionSelectCommand(this, partitionIds, 0));
            commandQueue.offer(new LorvevelCommandTask(this, 0));
            byte[] payload = new byte[]{(byte) 0xFF};
            commandQueue.offer(new BufferCommand(this, payload, 4));
            commandQueue.offer(new BufferCommand(this, payload, 2));
            commandQueue.offer(new SelectPartitionCommand(this, 0));
            commandQueue.offer(new BufferCommand(this, payload, 6));
        }
        if (role == DeviceRole2.PARTNER.getId()) {
            commandQueue.offer(new LorvevelCommandTask(this, 2));
            commandQueue.offer(new WriteLengthCommand(this, (short) 1, 1));
            commandQueue.offer(new WriteDataCommand(this, 14848, new byte[]{0}, 1));
            PartitionId partitionIds[] = createPartitionIds();
            commandQueue.offer(new PartitionSelectCommand(this, partitionIds, 1));
            commandQueue.offer(new LorvevelCommandTask(this, 1));
            byte[] payload = new byte[]{(byte) 0xFF};
            commandQueue.offer(new BufferCommand(this, payload, 5));
            commandQueue.offer(new BufferCommand(this, payload, 3));
            commandQueue.offer(new SelectPartitionCommand(this, 1));
            commandQueue.offer(new BufferCommand(this, payload, 7));
        }
        startQueue();
    }

    /**
     * Drains the whole queue and returns, in their original order, the commands not listed under
     * target in currentCommand.stageCommands. For example, queue [a, b, c] with b listed returns
     * [a, c]. commandQueue is left empty, so the caller must re-offer or install the result. The
     * list for target must exist, since contains is called on it without a null check.
     */
    public final ConcurrentLinkedQueue removeStageCommands(StageGroup target) {
        ConcurrentLinkedQueue result = new ConcurrentLinkedQueue<LorvevelCommandBase>();
        LinkedList stage = (LinkedList) currentCommand.stageCommands.get(target);

        while (commandQueue.size() > 0) {
            LorvevelCommandBase cmd = (LorvevelCommandBase) commandQueue.poll();
            if (stage.contains(cmd)) {
                continue;
            } else {
                result.add(cmd);
            }
        }
        return result;
    }

    /**
     * The old queue is cleared before the field is replaced, so any reference to the previous
     * instance sees it empty.
     */
    public final void resetCommandQueue() {
        if (commandQueue != null) {
            commandQueue.clear();
        }
        commandQueue = new ConcurrentLinkedQueue<LorvevelCommandBase>();
    }

    /**
     * Sets the bin and file-system paths for one device and clears leftFilePath. notifyProgress
     * uses binFilePath and fileSystemPath to scale progress.
     */
    public final void setFilePath(String binFilePath, String fileSystemPath) {
        logger.d(TAG_EX, "setFilePath");
        logger.d(TAG_EX, "binFilePath = " + binFilePath);
        logger.d(TAG_EX, "fileSystemPath = " + fileSystemPath);
        this.binFilePath = binFilePath;
        this.leftFilePath = null;
        this.fileSystemPath = fileSystemPath;
    }

    /**
     * Pair variant: the right path is stored in binFilePath, so notifyProgress treats it like the
     * single-device bin path.
     */
    public final void setFilePath(String right, String left, String fileSystem) {
        logger.d(TAG_EX, "setFilePath");
        logger.d(TAG_EX, "rightFilePath = " + right);
        logger.d(TAG_EX, "leftFilePath = " + left);
        logger.d(TAG_EX, "fileSystemPath = " + fileSystem);
        binFilePath = right;
        leftFilePath = left;
        fileSystemPath = fileSystem;
    }
}
