/*
 * Runs ANC commands as a queue of stage objects sent over a DeviceConnection, and turns incoming
 * device packets into listener callbacks. Each request method fills one or more stages with a race
 * id, race type and parameters, offers them to stageQueue, then calls pollStageQueue.
 * pollStageQueue starts the head stage only while currentStage is null, so stages run one at a
 * time in FIFO order. The static helpers handlePartnerInfo and parseNotify take the manager as an
 * argument, record the partner pair and dispatch notifications through listenerMgr. destroy2
 * undoes the constructor's transport registrations.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class AncManager implements MmiApi {

    public final LorvevelLogger logger;
    public final DeviceConnection transport;
    public final Handler handler;
    public final boolean enabled;
    public final LorvevelListenerMgr listenerMgr;

    /**
     * Pending stages in FIFO order; offers may come from any thread, and pollStageQueue takes the
     * head and starts it.
     */
    public final ConcurrentLinkedQueue<AncStage> stageQueue;

    /**
     * Stage now running; pollStageQueue starts nothing new while this is non-null, and
     * terminateAncUserTrigger reads it to find an active user trigger.
     */
    public AncStage currentStage;

    public int rspTimeoutMs;

    /**
     * stopRspTimer2 sets both timer fields back to null after cancelling, so null means no
     * response timer is armed.
     */
    public Timer rspTimer;

    public RspTimerTask rspTimerTask;

    public boolean responsePending;
    /**
     * Set by handlePartnerInfo to the first pair whose first byte is 5, or to null when the last
     * matching packet held none.
     */
    public BytePair partner;
    /**
     * Taken in pollStageQueue, which waits up to 5000 ms and then gives up without starting
     * anything.
     */
    public final ReentrantLock pollLock;
    public final ReentrantLock timerLock;

    public AncManager(DeviceConnection deviceConnection, Handler handler) {
        this.logger = LorvevelLogger.getInstance();
        this.stageQueue = new ConcurrentLinkedQueue<>();
        this.rspTimeoutMs = 2000;
        this.responsePending = false;
        this.pollLock = new ReentrantLock();
        this.timerLock = new ReentrantLock();
        this.enabled = true;
        AncDataListener dataListener = new AncDataListener(1, this);
        AncStateListener stateListener = new AncStateListener(1, this);
        this.handler = handler;
        // The listener manager is assembled here by setting its logger and a concurrent map
        // directly; addListener, destroy2 and parseNotify all rely on that map being non-null.
        LorvevelListenerMgr mgr = new LorvevelListenerMgr(0);
        mgr.logger = LorvevelLogger.getInstance();
        mgr.listeners = new ConcurrentHashMap<>();
        this.listenerMgr = mgr;
        this.transport = deviceConnection;
        // Registration comes last, so every field is assigned before the transport holds these
        // listeners; the tag must match the one destroy2 passes when unregistering.
        this.transport.registerStateListener("LorvevelAncMgr", stateListener);
        this.transport.registerPacketListener("LorvevelAncMgr", dataListener);
    }

    /**
     * A tag that is already present keeps its first callback, and the new one is dropped without
     * notice. The check and put run under the listener manager's monitor, the same one destroy2
     * holds while clearing.
     */
    public final void addListener(String tag, ResponseCallback2 callback) {

        LorvevelListenerMgr listenerMgr = this.listenerMgr;
        synchronized (listenerMgr) {
            if (!listenerMgr.listeners.containsKey(tag)) {
                LorvevelLogger logger = listenerMgr.logger;
                logger.d("LorvevelAncListenerMgr", "addListener: tag = ".concat(tag));
                listenerMgr.listeners.put(tag, callback);
            }
        }
    }

    /**
     * Stops the response timer, releases the LorvevelANC host, drops both transport registrations,
     * then empties the listener map. Any exception is logged and swallowed, which also skips every
     * later step.
     */
    public final void destroy2() {

        logger.d("LorvevelAncMgr", "destroy()");
        try {
            this.stopRspTimer2();
            DeviceConnection deviceConnection = this.transport;
            if (deviceConnection != null) {
                deviceConnection.releaseHost("LorvevelANC");
                this.transport.unregisterStateListener("LorvevelAncMgr");
                this.transport.unregisterPacketListener("LorvevelAncMgr");
            }

            LorvevelListenerMgr mgr = this.listenerMgr;
            mgr.logger.d("LorvevelAncListenerMgr", "clearListener");
            synchronized (mgr) {
                mgr.listeners.clear();
                mgr.logger.d("LorvevelAncListenerMgr", "cleared");
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * With requiresRenew true, two stages queue in order: an AncStageClearQueue with race 2305/91,
     * then the query with 3606/93. With false, only the query is queued.
     */
    public final void queueEarCompensationStatus(boolean requiresRenew) {
        ConcurrentLinkedQueue<AncStage> queue;
        AncStage stageHandleMultiCommandGroup;
        AncStageGeneric stageQueryEarCompensation;
        queue = this.stageQueue;

        if (requiresRenew) {
            stageHandleMultiCommandGroup = new AncStageClearQueue(this, 1);
            stageHandleMultiCommandGroup.raceId = 2305;
            stageHandleMultiCommandGroup.raceType = 91;
            queue.offer(stageHandleMultiCommandGroup);
        }

        stageQueryEarCompensation = new AncStageGeneric(this, 0);
        stageQueryEarCompensation.type = 2;
        stageQueryEarCompensation.value = 2;
        stageQueryEarCompensation.stageName = "AncStageGetEarCompensationStatus";
        stageQueryEarCompensation.raceId = 3606;
        stageQueryEarCompensation.raceType = 93;
        queue.offer(stageQueryEarCompensation);

        this.pollStageQueue();
    }

    public final void queueEnvironmentDetectionInfo() {
        ConcurrentLinkedQueue<AncStage> queue;
        AncStageGenericRelay stageSuccess;
        queue = this.stageQueue;
        stageSuccess = new AncStageGenericRelay(this, 1);
        stageSuccess.value = 3;
        stageSuccess.stageName = "AncStageGetEnvironmentDetectionInfo";
        stageSuccess.raceId = 3605;
        stageSuccess.raceType = 91;
        queue.offer(stageSuccess);
        this.pollStageQueue();
    }

    /**
     * Query form of race 3607 with type 3 and value 2; setEnvironmentDetectionStatus sends the
     * same id and type with value 1 or 0.
     */
    public final void queueEnvironmentDetectionStatus() {
        AncStageGeneric stageEnvCompensationCleanup;
        ConcurrentLinkedQueue<AncStage> queue;
        queue = this.stageQueue;

        stageEnvCompensationCleanup = new AncStageGeneric(this, 1);
        stageEnvCompensationCleanup.type = 3;
        stageEnvCompensationCleanup.value = 2;
        stageEnvCompensationCleanup.stageName = "AncStageGetEnvironmentDetectionStatus";
        stageEnvCompensationCleanup.raceId = 3607;
        stageEnvCompensationCleanup.raceType = 91;
        queue.offer(stageEnvCompensationCleanup);

        this.pollStageQueue();
    }

    public final DeviceConnection getTransport() {
        return transport;
    }

    /**
     * The mode is narrowed to a byte, so only -128..127 survive unchanged; for example 256 is
     * stored as 0 and 255 as -1.
     */
    public final void setAncMode(int ancMode) {
        AncStageSetAncMode stageCommandSequence;
        ConcurrentLinkedQueue<AncStage> queue;
        queue = this.stageQueue;

        stageCommandSequence = new AncStageSetAncMode(this, false);
        stageCommandSequence.raceId = 3590;
        stageCommandSequence.raceType = 91;
        stageCommandSequence.ancMode = (byte) ancMode;
        queue.offer(stageCommandSequence);

        this.pollStageQueue();
    }

    public final void setEnvironmentDetectionStatus(boolean status) {
        AncStageGeneric stageWorking;
        ConcurrentLinkedQueue<AncStage> queue;
        queue = this.stageQueue;

        stageWorking = new AncStageGeneric(this, 2);
        stageWorking.type = 3;
        stageWorking.stageName = "AncStageSetEnvironmentDetectionStatus";
        stageWorking.raceId = 3607;
        stageWorking.raceType = 91;
        stageWorking.value = status ? 1 : 0;
        queue.offer(stageWorking);

        this.pollStageQueue();
    }

    public final void setWindDetectionStatus(boolean status) {
        ConcurrentLinkedQueue<AncStage> queue;
        AncStageGenericRelay stageSystemBass;
        queue = this.stageQueue;

        stageSystemBass = new AncStageGenericRelay(this, 4);
        stageSystemBass.stageName = "AncStageSetWindDetectionStatus";
        stageSystemBass.raceId = 3607;
        stageSystemBass.raceType = 91;
        stageSystemBass.value = status ? 1 : 0;
        queue.offer(stageSystemBass);

        this.pollStageQueue();
    }

    /**
     * Queues the user-trigger stage with retryLimit 5 and a DragHandler callback bound to the
     * stage. Its stageName is the exact string terminateAncUserTrigger checks before stopping it.
     */
    public final void startAncUserTrigger(boolean primaryFlag, boolean secondaryFlag) {
        AncStageStartUserTrigger stageStartUserTrigger = new AncStageStartUserTrigger(this);
        stageStartUserTrigger.retryLimit = 5;
        stageStartUserTrigger.callback = new DragHandler(3, stageStartUserTrigger);
        stageStartUserTrigger.stageName = "AncStageStartAncUserTrigger";
        stageStartUserTrigger.raceId = 2305;
        stageStartUserTrigger.raceType = 91;
        stageStartUserTrigger.primaryFlag = primaryFlag;
        stageStartUserTrigger.secondaryFlag = secondaryFlag;
        stageStartUserTrigger.manager = this;
        this.stageQueue.offer(stageStartUserTrigger);
        this.pollStageQueue();
    }

    /**
     * Only packets with race type 91 or 93 and race id 3328 change partner; any other id or type
     * returns with partner untouched.
     */
    public static void handlePartnerInfo(AncManager ancManager, int raceId, byte[] packet, int raceType) {
        BytePair bytePair;
        if (raceType == 91 || raceType == 93) {
            if (raceId != 3328) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            // Bytes from index 6 on are read as pairs while two remain. With length 10 the pairs
            // are (6,7) and (8,9); with length 9, byte 8 is ignored. A packet shorter than 8
            // yields no pairs and so a null partner.
            for (int index = 6; index < packet.length - 1; index += 2) {
                BytePair pair = new BytePair();
                pair.firstByte = packet[index];
                pair.secondByte = packet[index + 1];
                arrayList.add(pair);
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    bytePair = null;
                    break;
                } else {
                    bytePair = (BytePair) it.next();
                    if (bytePair.firstByte == 5) {
                        break;
                    }
                }
            }
            LorvevelLogger logger = ancManager.logger;
            if (bytePair == null) {
                logger.d("LorvevelAncMgr", "partner not existing");
            } else {
                logger.d("LorvevelAncMgr", "partner found");
            }
            // Overwrites any earlier partner, including with null.
            ancManager.partner = bytePair;
        }
    }

    /**
     * Returns true when the packet matched one of four notification shapes and was dispatched, and
     * false otherwise. Byte 1 and the moduleId argument pick the branch, and only the first branch
     * whose outer test passes is tried.
     */
    public static boolean parseNotify(AncManager ancManager, int moduleId, byte[] packet) {
        LorvevelListenerMgr mgr = ancManager.listenerMgr;
        LorvevelLogger logger = ancManager.logger;

        // If this outer test passes but byte 6 is neither 3 nor 2, the method returns false
        // without trying the later branches.
        if (packet.length >= 16 && packet[1] == 93 && (moduleId == 3605 || moduleId == 3608)) {
            byte module = packet[6];
            if (module == 3) {
                // Each gain is a 16-bit value built from two packet bytes and divided by 100, so a
                // raw 250 becomes 2.5.
                double ear1Gain = ByteUtil.toShort(packet[8], packet[7]) / 100.0;
                double ear2Gain = ByteUtil.toShort(packet[10], packet[9]) / 100.0;
                byte isWearing = packet[11];
                short leftPressure = ByteUtil.toShort(packet[13], packet[12]);
                short rightPressure = ByteUtil.toShort(packet[15], packet[14]);
                EnvironmentDetectionData envData = new EnvironmentDetectionData(isWearing, ear1Gain, ear2Gain, leftPressure, rightPressure);
                logger.d("LorvevelAncMgr", "notifyUpdateDeviceData: module id = 300");
                mgr.notifyDeviceUpdate(300, envData);
                return true;
            } else if (module == 2) {
                logger.d("LorvevelAncMgr", "notifyUpdateDeviceData: module id = 301");
                // Module 2 forwards only bytes 7, 8 and 11 as a three-byte payload.
                mgr.notifyDeviceUpdate(301, new byte[]{packet[7], packet[8], packet[11]});
                return true;
            }
        } else if (packet.length >= 11 && (packet[1] == 92 || packet[1] == 93) && moduleId == 2305 && packet[6] == 21 && packet[8] == 0) {
            ChipLogFormatter.appendHexAndLog(packet, "", ChipLogUtil.logAndCreateBuilder(logger, "LorvevelAncMgr", "Get notify for status update from device.", "notify packet = "), logger, "LorvevelAncMgr");
            // Module id is built from bytes 7 (high) and 6 (low), masked to unsigned values.
            int moduleID = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
            ChipLogUtil.logInt("notifyUpdateDeviceStatus: module id = ", moduleID, logger, "LorvevelAncMgr");
            mgr.notifyDeviceUpdate(moduleID, new byte[]{packet[9], packet[10]});
            return true;
        } else if (packet.length >= 9 && packet[1] == 93 && moduleId == 3607 && packet[6] == 0 && packet[7] == 3) {
            byte status = packet[8];
            ChipLogFormatter.appendHexAndLog(packet, "", ChipLogUtil.logAndCreateBuilder(logger, "LorvevelAncMgr", "Get notify for status update from device.", "notify packet = "), logger, "LorvevelAncMgr");

            Iterator it = mgr.listeners.values().iterator();
            while (it.hasNext()) {
                ResponseCallback2 cb = (ResponseCallback2) it.next();
                if (cb != null) {
                    cb.onDeviceUpdate(302, status);
                }
            }
            return true;
        } else if (packet.length >= 9 && packet[1] == 93 && moduleId == 3607 && packet[6] == 0 && packet[7] == 0) {
            byte status = packet[8];
            ChipLogFormatter.appendHexAndLog(packet, "", ChipLogUtil.logAndCreateBuilder(logger, "LorvevelAncMgr", "Get notify for status update from device.", "notify packet = "), logger, "LorvevelAncMgr");

            Iterator it = mgr.listeners.values().iterator();
            while (it.hasNext()) {
                ResponseCallback2 cb = (ResponseCallback2) it.next();
                if (cb != null) {
                    cb.onDeviceUpdate(303, status);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Never queues anything itself, so callers offer their stages first. It tries pollLock without
     * waiting, then for up to 5000 ms. If neither succeeds, or a stage is already current, nothing
     * starts and the queued stages wait for a later call.
     */
    public final synchronized void pollStageQueue() {
        this.logger.d("LorvevelAncMgr", "startPollStageQueue");

        try {
            boolean locked = this.pollLock.tryLock();
            if (locked || this.pollLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (this.currentStage == null) {
                    this.currentStage = this.stageQueue.poll();
                    this.currentStage.start();
                } else {
                    LorvevelLogger logger = this.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append("mCurrentStage is ");
                    sb.append(this.currentStage.stageName);
                    logger.d("LorvevelAncMgr", sb.toString());
                }
            }
        } catch (Exception e) {
            // An exception from starting a stage is logged here instead of reaching the caller of
            // the request method.
            this.logger.e(e);
        } finally {
            if (this.pollLock.isHeldByCurrentThread()) {
                this.pollLock.unlock();
            }
        }
    }

    /**
     * Returns false when no stage is running or when the running stage is not the user trigger.
     * Otherwise it marks the stage's state machine as terminated, sends it message 34 and returns
     * true.
     */
    public final boolean terminateAncUserTrigger() {
        AncStage stageCallbackRouter;

        stageCallbackRouter = this.currentStage;
        if (stageCallbackRouter == null) {
            return false;
        } else if (stageCallbackRouter.stageName != "AncStageStartAncUserTrigger") {
            return false;
        } else {
            AncUserTriggerStateMachine stateMachine = ((AncStageStartUserTrigger) stageCallbackRouter).stateMachine;
            stateMachine.logger.d("AncUserTriggerStateMachine", "Terminate manually");
            stateMachine.terminated = true;
            Message msg = new Message();
            msg.what = 34;
            stateMachine.sendMessage(msg);
            return true;
        }
    }

    /**
     * Cancels both the Timer and its task and forgets them. Each field is null-checked, so
     * repeated calls are harmless.
     */
    public final void stopRspTimer2() {

        LorvevelLogger logger = this.logger;
        logger.d("LorvevelAncMgr", "stopRspTimer()");
        try {
            boolean locked = this.timerLock.tryLock();
            // If timerLock is not obtained within 3000 ms, the timer fields are left as they are.
            if (locked || this.timerLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.rspTimer != null) {
                    this.rspTimer.cancel();
                    this.rspTimer = null;
                }
                if (this.rspTimerTask != null) {
                    this.rspTimerTask.cancel();
                    this.rspTimerTask = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (this.timerLock.isHeldByCurrentThread()) {
                this.timerLock.unlock();
            }
        }
    }

    /**
     * Queues three stages in order, or four with relay: an AncStageClearQueue, the coefficient
     * update on race 3604/91 carrying the given coefficients, the relayed copy when requested, and
     * an AncStageSetAncMode.
     */
    public final void updateAncUserTriggerCoefWithCallback(boolean relay, AncUserTriggerCoef ancUserTriggerCoef) {
        AncStageClearQueue stageGetDeviceNameFromLongList = new AncStageClearQueue(this, 0);
        ConcurrentLinkedQueue<AncStage> queue = this.stageQueue;
        queue.offer(stageGetDeviceNameFromLongList);

        LorvevelModeCommand recoveryCommand = new LorvevelModeCommand(this, 0);
        recoveryCommand.stageName = "AncStageUpdateAncUserTriggerCoef";
        recoveryCommand.raceId = 3604;
        recoveryCommand.raceType = 91;
        recoveryCommand.coefType = 2;
        DeviceRole2 role = DeviceRole2.AGENT;
        recoveryCommand.useCoef = true;
        recoveryCommand.coef = ancUserTriggerCoef;
        queue.offer(recoveryCommand);

        // The relay stage is sent as race 3329/93 and wraps the same 3604/91 update, marked with
        // isRelay.
        if (relay) {
            LorvevelModeCommand relayCommand = new LorvevelModeCommand(this, 1);
            relayCommand.stageName = "AncStageUpdateAncUserTriggerCoefRelay";
            relayCommand.raceId = 3329;
            relayCommand.raceType = 93;
            relayCommand.relayRaceId = 3604;
            relayCommand.relayRaceType = 91;
            relayCommand.coefType = 2;
            relayCommand.isRelay = true;
            relayCommand.useCoef = true;
            relayCommand.coef = ancUserTriggerCoef;
            queue.offer(relayCommand);
        }

        AncStageSetAncMode modeCommand = new AncStageSetAncMode(this, 0);
        queue.offer(modeCommand);

        this.pollStageQueue();
    }

    /**
     * Same stage sequence as updateAncUserTriggerCoefWithCallback, but both update stages have
     * useCoef false and carry no coefficient object.
     */
    public final void updateAncUserTriggerCoefWithoutCallback(boolean relay) {
        AncStageClearQueue command1 = new AncStageClearQueue(this, 0);
        ConcurrentLinkedQueue<AncStage> queue = this.stageQueue;
        queue.offer(command1);

        LorvevelModeCommand command2 = new LorvevelModeCommand(this, 0);
        command2.stageName = "AncStageUpdateAncUserTriggerCoef";
        command2.raceId = 3604;
        command2.raceType = 91;
        command2.coefType = 2;
        DeviceRole2 role = DeviceRole2.AGENT;
        command2.useCoef = false;
        queue.offer(command2);

        if (relay) {
            LorvevelModeCommand command3 = new LorvevelModeCommand(this, 1);
            command3.stageName = "AncStageUpdateAncUserTriggerCoefRelay";
            command3.raceId = 3329;
            command3.raceType = 93;
            command3.relayRaceId = 3604;
            command3.relayRaceType = 91;
            command3.coefType = 2;
            command3.isRelay = true;
            command3.useCoef = false;
            queue.offer(command3);
        }

        queue.offer(new AncStageSetAncMode(this, 0));

        this.pollStageQueue();
    }
}
