/*
 * Routes the host link callbacks to the object in target, choosing the branch by kind. For kind 2,
 * a connect resets the FlowManager's cached controls and flow queue under its lock and then
 * resumes the DeviceConnection held for the device address. For kind 2, a disconnect records
 * status 1022 and closes that connection, an initialize queues a chip name query, and an error
 * either queues a device role query or records status 1031. For kinds 3 and 4, the callbacks stop
 * timers and clear the stage queue, then use the manager's committing, fotaStarted, pollActive,
 * statesPending and cancelRequested flags to choose between reconnecting, resuming the update on a
 * background task, sending a cancel command and reporting an error. The order of the flag checks
 * in each branch fixes which outcome wins when several flags are set.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Forwards host state callbacks to one of several managers; {@code kind} selects which one {@code target} is.
 */
public final class HostStateDispatcher implements HostStateListener {

    /**
     * Picks the switch branch in every callback and is final, so one dispatcher always drives the
     * same manager.
     */
    public final int kind;

    /**
     * The object that receives the callbacks: 2 DeviceContext, 3 FotaManager2, 4
     * RelayFotaManager; other kinds ignore the events.
     */
    public final Object target;

    /**
     * The caller must pair kind with a target of the class that kind's branch casts to; otherwise
     * a ClassCastException is thrown at the first callback, not here.
     */
    public HostStateDispatcher(int kind, Object target) {

        this.kind = kind;

        this.target = target;

    }

    /**
     * Kinds 3 and 4 switch the link to H4 before resuming it, so
     * traffic after a reconnect goes over that transport.
     */
    @Override
    public final void onHostConnected() {

        final int kind = this.kind;

        final Object target = this.target;

        switch (kind) {

            case 2: {

                // Unit for the 3000 ms fallback waits on flowLock in both critical sections below.
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;

                DeviceContext deviceContext = (DeviceContext) target;

                FlowManager flowState = (FlowManager) deviceContext.flowState;

                String functionName = "initMgr";

                ReentrantLock reentrantLock0 = flowState.flowLock;

                LorvevelLogger lorvevelLogger = flowState.logger;

                lorvevelLogger.d("LorvevelSDK", "function = " + functionName + "-begin");

                // Starts true so that an uncontended tryLock() counts as acquired; only when that
                // fails does the timed wait decide, and if 3000 ms pass without the lock, the
                // reset is skipped and not retried.
                boolean tryLockMethodName = true;

                try {

                    // The timed tryLock can throw InterruptedException; the catch only logs it,
                    // and the finally then finds the lock not held and skips unlock.
                    if (!reentrantLock0.tryLock()) {

                        tryLockMethodName = reentrantLock0.tryLock(3000L, timeUnit);

                    }

                    if (tryLockMethodName) {

                        // The managers of the cached controls are released and the controls
                        // dropped, so the next get*Control builds them for the new link.
                        // (FlowManager keeps no device controls.)
                        flowState.destroy();

                        flowState.commonControl = null;

                        // Clearing chipType and chipInitialized means no chip data from the
                        // previous link survives; onHostInitialized later queues a chip name query
                        // for the new one.
                        flowState.chipType = ChipType.UNKNOWN;

                        flowState.chipInitialized = false;

                    }

                } catch (Exception ee) {

                    lorvevelLogger.e(ee);

                } finally {

                    // Releases the lock only when this thread took it.
                    if (reentrantLock0.isHeldByCurrentThread()) {

                        reentrantLock0.unlock();

                    }

                }

                lorvevelLogger.d("LorvevelSDK", "function = " + functionName + "-end");

                // Takes the same lock a second time in a separate critical section, which empties
                // the flow queue and clears runningFlow so that no flow from the old link is
                // resumed.
                String functionName4 = "initFlowQueue";

                ReentrantLock reentrantLock4 = flowState.flowLock;

                LorvevelLogger logger4 = flowState.logger;

                logger4.d("LorvevelSDK", "function = " + functionName4 + "-begin");

                boolean tryLockNameB4 = true;

                try {

                    try {

                        if (!reentrantLock4.tryLock()) {

                            tryLockNameB4 = reentrantLock4.tryLock(3000L, timeUnit);

                        }

                        if (tryLockNameB4) {

                            flowState.flowQueue.clear();

                            flowState.runningFlow = null;

                        }

                    } catch (Exception e5) {

                        logger4.e(e5);

                    }

                } finally {

                    if (reentrantLock4.isHeldByCurrentThread()) {

                        reentrantLock4.unlock();

                    }

                }

                logger4.d("LorvevelSDK", "function = " + functionName4 + "-end");

                // Resumes only if addr passes the Android address format check and the factory's
                // hostMap already holds a connection for it; either failure is logged and nothing
                // is resumed.
                ConnectionFactory connectionFactory = (ConnectionFactory) deviceContext.connectionFactory;

                String addr = ((LorvevelDevice) deviceContext.device).getTargetAddr();

                HashMap hashMap = (HashMap) connectionFactory.hostMap;

                LorvevelLogger lorvevelLogger9 = connectionFactory.logger;

                if (!BluetoothAdapter.checkBluetoothAddress(addr)) {

                    lorvevelLogger9.e("LorvevelLinker", "error = not a valid Bluetooth address: " + addr);

                } else if (!hashMap.containsKey(addr)) {

                    lorvevelLogger9.e("LorvevelLinker", "error = not a connected device: " + addr);

                } else {

                    DeviceConnection connection15 = (DeviceConnection) hashMap.get(addr);

                    connection15.resume();

                }

                return;

            }

            case 3: {

                FotaManager2 fotaManager2 = (FotaManager2) target;

                LorvevelLogger lorvevelLogger1 = fotaManager2.logger;

                lorvevelLogger1.d("AirohaFotaMgr1568", "function = onHostConnected()");

                fotaManager2.connection.setTransport(TransportMode.H4);

                fotaManager2.connection.resume();

                return;

            }

            case 4: {

                RelayFotaManager relayFotaManager = (RelayFotaManager) target;

                LorvevelLogger lorvevelLogger2 = relayFotaManager.logger;

                lorvevelLogger2.d("AirohaFotaMgr1568Relay", "function = onHostConnected()");

                relayFotaManager.connection.setTransport(TransportMode.H4);

                relayFotaManager.connection.resume();

                return;

            }

        }

    }

    /**
     * Kind 2 records status 1022, releases the flow manager's controls and closes the device
     * connection; kinds 3 and 4 stop their timers, empty the stage queue, then pick one outcome
     * from their flags.
     */
    @Override
    public final void onHostDisconnected() {

        final int kind = this.kind;

        switch (kind) {

            case 2: {

                DeviceContext deviceContext = (DeviceContext) this.target;

                int status = 1022;

                deviceContext.setStatus(status);

                FlowManager flowState = (FlowManager) deviceContext.flowState;

                flowState.destroy();

                ConnectionFactory connectionFactory = (ConnectionFactory) deviceContext.connectionFactory;

                String deviceAddress = ((LorvevelDevice) deviceContext.device).getTargetAddr();

                // close runs only when the factory holds a connection for the address; without
                // one, the disconnect only updates the status and the flow state.
                DeviceConnection conn = connectionFactory.getConnection(deviceAddress);

                if (conn != null) {

                    connectionFactory.getConnection(((LorvevelDevice) deviceContext.device).getTargetAddr())
                                     .close("LorvevelConnector");

                }

                return;

            }

            case 3: {

                FotaManager2 fotaManager2 = (FotaManager2) this.target;

                LorvevelLogger lorvevelLogger3 = fotaManager2.logger;

                lorvevelLogger3.d("AirohaFotaMgr1568", "function = onHostDisconnected()");

                ((FotaManager2) this.target).stopPingTimer();

                ((FotaManager2) this.target).cancelRetryTimers();

                ((FotaManager2) this.target).cancelLongPacketTimer();

                // stageQueue may be null; when it is present, it is emptied and currentStage is
                // cleared so that no stage from the dropped link runs later.
                if (((FotaManager2) this.target).stageQueue != null) {

                    ((FotaManager2) this.target).logger.d("AirohaFotaMgr1568", "state = clear mStagesQueue");

                    ((FotaManager2) this.target).stageQueue.clear();

                    ((FotaManager2) this.target).currentStage = null;

                }

                LorvevelLogger lorvevelLogger5 = ((FotaManager2) this.target).logger;

                boolean fotaStarted = ((FotaManager2) this.target).fotaStarted;

                ChipLogUtil.appendAndLog(

                        new StringBuilder("variable = mIsDoingRoleSwitch: "),

                        fotaStarted,

                        lorvevelLogger5,

                        "AirohaFotaMgr1568");

                LorvevelLogger lorvevelLogger8 = ((FotaManager2) this.target).logger;

                boolean committing = ((FotaManager2) this.target).committing;

                ChipLogUtil.appendAndLog(

                        new StringBuilder("variable = mIsDoingCommit: "),

                        committing,

                        lorvevelLogger8,

                        "AirohaFotaMgr1568");

                // Flag priority is committing, then fotaStarted, then pollActive. Every branch
                // that is entered ends in a return, so at most one of the three outcomes happens
                // per disconnect.
                if (((FotaManager2) this.target).committing) {

                    Iterator iterator = ((FotaManager2) this.target).listeners.iterator();

                    // Every non-null listener gets onDeviceRebooted first. Only after the loop
                    // does statesPending choose between reconnecting and clearing pollActive.
                    while (true) {

                        if (!iterator.hasNext()) {

                            if (((FotaManager2) this.target).statesPending) {

                                ((FotaManager2) this.target).connection.reconnect();

                                return;

                            }

                            ((FotaManager2) this.target).pollActive = false;

                            return;

                        }

                        ProgressListener progressListener = (ProgressListener) iterator.next();

                        if (progressListener != null) {

                            progressListener.onDeviceRebooted();

                        }

                    }

                }

                // Each non-null listener's control logs a notification, and the connection then
                // reconnects whether or not any listener was present.
                if (((FotaManager2) this.target).fotaStarted) {

                    ((FotaManager2) this.target).logger.d("AirohaFotaMgr1568", "function = notifyRHO");

                    Iterator iterator = ((FotaManager2) this.target).listeners.iterator();

                    while (true) {

                        if (!iterator.hasNext()) {

                            ((FotaManager2) this.target).connection.reconnect();

                            return;

                        }

                        ProgressListener progressListener = (ProgressListener) iterator.next();

                        if (progressListener == null) {

                            continue;

                        }

                        // A type of 0 means control is cast to FirmwareUpdateControl; every other
                        // value is cast to RelayFotaControl.
                        switch (progressListener.type) {

                            default: {

                                RelayFotaControl control9 = (RelayFotaControl) progressListener.control;

                                control9.logger.d("AB1568RelayFotaControl", "function = onRhoNotification");

                                control9.fotaState.getClass();

                                break;

                            }

                            case 0: {

                                FirmwareUpdateControl control = (FirmwareUpdateControl) progressListener.control;

                                control.logger.d("AB1568FotaControl", "function = onRhoNotification");

                                control.sdk.getClass();

                                break;

                            }

                        }

                    }

                }

                // Reached only with committing and fotaStarted both false. pollActive is cleared
                // before notifyError, so a second disconnect cannot report the error again. The
                // static RacePacket.routeToPartner is reset for all users of that class.
                if (((FotaManager2) this.target).pollActive) {

                    ((FotaManager2) this.target).pollActive = false;

                    RacePacket.routeToPartner = false;

                    ((FotaManager2) this.target).notifyError(FotaError.ABNORMALLY_DISCONNECTED);

                }

                return;

            }

            case 4: {

                RelayFotaManager relayMgr = (RelayFotaManager) this.target;

                LorvevelLogger lorvevelLogger2 = relayMgr.logger;

                lorvevelLogger2.d("AirohaFotaMgr1568Relay", "function = onHostDisconnected()");

                ((RelayFotaManager) this.target).stopPingTimer();

                ((RelayFotaManager) this.target).cancelRetryTimers();

                ((RelayFotaManager) this.target).cancelLongPacketTimer();

                if (((RelayFotaManager) this.target).stageQueue != null) {

                    ((RelayFotaManager) this.target).logger.d("AirohaFotaMgr1568Relay", "state = clear mStagesQueue");

                    ((RelayFotaManager) this.target).stageQueue.clear();

                    ((RelayFotaManager) this.target).currentStage = null;

                }

                ((RelayFotaManager) this.target).logger.d("AirohaFotaMgr1568Relay", "variable = mIsDoingRoleSwitch: false");

                LorvevelLogger lorvevelLogger6 = ((RelayFotaManager) this.target).logger;

                boolean committing2 = ((RelayFotaManager) this.target).committing;

                ChipLogUtil.appendAndLog(

                        new StringBuilder("variable = mIsDoingCommit: "),

                        committing2,

                        lorvevelLogger6,

                        "AirohaFotaMgr1568Relay");

                // Same order as kind 3, except that the reboot path ends by clearing
                // cancelRequested and the final error check keys on cancelRequested; kind 4 has no
                // role switch branch.
                if (((RelayFotaManager) this.target).committing) {

                    Iterator iterator2 = ((RelayFotaManager) this.target).listeners.iterator();

                    while (true) {

                        if (!iterator2.hasNext()) {

                            if (((RelayFotaManager) this.target).statesPending) {

                                ((RelayFotaManager) this.target).connection.reconnect();

                                return;

                            }

                            ((RelayFotaManager) this.target).cancelRequested = false;

                            return;

                        }

                        ProgressListener progressListener2 = (ProgressListener) iterator2.next();

                        if (progressListener2 != null) {

                            progressListener2.onDeviceRebooted();

                        }

                    }

                }

                if (((RelayFotaManager) this.target).cancelRequested) {

                    ((RelayFotaManager) this.target).cancelRequested = false;

                    RacePacket.routeToPartner = false;

                    ((RelayFotaManager) this.target).notifyError(FotaError.ABNORMALLY_DISCONNECTED);

                }

                return;

            }

        }

    }

    /**
     * Logs the code first. Kind 2 then chooses between asking the device for its role and
     * recording status 1031, and kinds 3 and 4 stop polling and report "Connection Error: "
     * followed by the code.
     */
    @Override
    public final void onHostError(int code) {

        final int kind = this.kind;

        switch (kind) {

            case 2: {

                DeviceContext deviceContext = (DeviceContext) this.target;

                FlowManager flowState2 = (FlowManager) deviceContext.flowState;

                String tag0 = "LorvevelConnector";

                LorvevelLogger logger0 = (LorvevelLogger) deviceContext.logger;

                StringBuilder sb12 = new StringBuilder();

                sb12.append("function = onHostError: ");

                sb12.append(code);

                String str = sb12.toString();

                logger0.e(tag0, str);

                LorvevelDevice device16 = (LorvevelDevice) deviceContext.device;

                ConnectionProtocol protocol = device16.getPreferredProtocol();

                ConnectionProtocol leProtocol = ConnectionProtocol.PROTOCOL_LEA;

                // The role query path needs all three conditions: the LEA preferred protocol, an
                // earbuds device type and code 3031. For example, LEA earbuds with code 3030 skip
                // it and get status 1031.
                if (protocol == leProtocol && flowState2.deviceType == DeviceType.EARBUDS && code == 3031) {

                    // When status is 1001 the error is only logged and the status is left as it
                    // is; any other status queues a GET_DEVICE_ROLE flow built with
                    // roleCheckListener.
                    if (deviceContext.statusCode != 1001) {

                        logger0.d("LorvevelConnector", "state = check device role");

                        LorvevelMessageID p4 = LorvevelMessageID.DEVICE_ROLE;

                        ChipStatusListener listener8 = deviceContext.roleCheckListener;

                        CommonControl runner = flowState2.getCommonControl();

                        FlowType field = FlowType.GET_DEVICE_ROLE;

                        FlowRequest request9 = new FlowRequest(field, p4, listener8);

                        flowState2.addFlow(request9);

                        return;

                    }

                    logger0.d("LorvevelConnector", "variable = mCurrentStatus is WAITING_CONNECTABLE");

                    return;

                }

                // Every other case, including code 3031 on a device that is not LEA or not
                // earbuds, ends with status 1031.
                int status = 1031;

                deviceContext.setStatus(status);

                return;

            }

            case 3: {

                FotaManager2 fotaManager3 = (FotaManager2) this.target;

                LorvevelLogger lorvevelLogger6 = fotaManager3.logger;

                StringBuilder logBuilder = new StringBuilder("function = onHostError(");

                logBuilder.append(code);

                logBuilder.append(")");

                lorvevelLogger6.d("AirohaFotaMgr1568", logBuilder.toString());

                ((FotaManager2) this.target).pollActive = false;

                // pollActive was cleared before reportError, so a later disconnect does not also
                // raise the abnormal disconnect error. For example, code 133 produces the message
                // "Connection Error: 133".
                StringBuilder errorBuilder = new StringBuilder("Connection Error: ");

                errorBuilder.append(code);

                String msg = errorBuilder.toString();

                ((FotaManager2) this.target).reportError(msg);

                return;

            }

            case 4: {

                RelayFotaManager relayMgr6 = (RelayFotaManager) this.target;

                LorvevelLogger lorvevelLogger3 = relayMgr6.logger;

                StringBuilder logBuilder = new StringBuilder("function = onHostError(");

                logBuilder.append(code);

                logBuilder.append(")");

                lorvevelLogger3.d("AirohaFotaMgr1568Relay", logBuilder.toString());

                ((RelayFotaManager) this.target).cancelRequested = false;

                // In kind 4, cancelRequested plays the part that pollActive plays in kind 3,
                // because the kind 4 disconnect path checks it before reporting.
                StringBuilder errorBuilder = new StringBuilder("Connection Error: ");

                errorBuilder.append(code);

                String msg3 = errorBuilder.toString();

                ((RelayFotaManager) this.target).reportError(msg3);

                return;

            }

        }

    }

    /**
     * Kind 2 queues a GET_CHIP_NAME flow that carries the GET_CHIP_SETTING message. Kinds 3 and 4
     * start a cancel command, resume the update on a background task, or return, depending on
     * their flags.
     */
    @Override
    public final void onHostInitialized() {

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        int kind = this.kind;

        Object target = this.target;

        switch (kind) {

            case 2: {

                DeviceContext c = (DeviceContext) target;

                ((LorvevelLogger) c.logger).d("LorvevelConnector", "function = onHostInitialized");

                CommonControl hostRunner = ((FlowManager) c.flowState).getCommonControl();

                LorvevelMessageID messageId = LorvevelMessageID.GET_CHIP_SETTING;

                ChipStatusListener listenerA2 = c.chipNameListener;

                FlowType flowType = FlowType.GET_CHIP_NAME;

                FlowRequest request = new FlowRequest(flowType, messageId, listenerA2);

                ((FlowManager) c.flowState).addFlow(request);

                return;

            }

            case 3: {

                FotaManager2 f = (FotaManager2) target;

                f.logger.d("AirohaFotaMgr1568", "function = onHostInitialized()");

                // A pending cancel takes priority. The cancel command starts and cancelRequested,
                // fotaStarted and pollActive are cleared, so the disconnect path later finds no
                // update running.
                if (f.cancelRequested) {

                    f.startCancelCmd();

                    ((FotaManager2) this.target).cancelRequested = false;

                    ((FotaManager2) this.target).fotaStarted = false;

                    ((FotaManager2) this.target).pollActive = false;

                    return;

                }

                // The task resumes when statesPending and committing are both true, or otherwise
                // when fotaStarted or pollActive is set. For example, statesPending true,
                // committing false, fotaStarted false and pollActive true still resume.
                if (!((FotaManager2) this.target).statesPending || !((FotaManager2) this.target).committing) {

                    if (!((FotaManager2) this.target).fotaStarted &&

                        !((FotaManager2) this.target).pollActive) {

                        ((FotaManager2) this.target).fotaStarted = false;

                        return;

                    }

                }

                // notifyRoleSwitched runs before the background task starts, and fotaStarted is
                // cleared afterwards so that a later initialize does not notify again.
                if (((FotaManager2) this.target).fotaStarted) {

                    ((FotaManager2) this.target).notifyRoleSwitched();

                }

                FotaManager2.startBackgroundTask((FotaManager2) this.target);

                ((FotaManager2) this.target).fotaStarted = false;

                return;

            }

            case 4: {

                RelayFotaManager relayFotaManager = (RelayFotaManager) target;

                LorvevelLogger logger0 = relayFotaManager.logger;

                logger0.d("AirohaFotaMgr1568Relay", "function = onHostInitialized()");

                // Same cancel priority as kind 3, but only cancelRequested is cleared here.
                if (((RelayFotaManager) this.target).cancelRequested) {

                    ((RelayFotaManager) this.target).startCancelCmd();

                    ((RelayFotaManager) this.target).cancelRequested = false;

                    ((RelayFotaManager) this.target).cancelRequested = false;

                    return;

                }

                // With statesPending and committing both true, the background task starts;
                // otherwise it starts only if cancelRequested is set. Unlike kind 3, no flag is
                // cleared after the start.
                if (!((RelayFotaManager) this.target).statesPending || !((RelayFotaManager) this.target).committing) {

                    if (!((RelayFotaManager) this.target).cancelRequested) {

                        return;

                    }

                }

                RelayFotaManager.startBackgroundTask((RelayFotaManager) this.target);

                return;

            }

        }

    }

    @Override
    public final void onHostWaitingConnectable() {

        int kind = this.kind;

        Object target = this.target;

        switch (kind) {

            // Kind 1 breaks out to the final return; only kind 2 records status 1001, which
            // onHostError then reads.
            case 2: {

                DeviceContext dctx = (DeviceContext) target;

                // The only status this method writes, and only for kind 2.
                int currentStatus = 1001;

                dctx.setStatus(currentStatus);

                return;

            }

        }

        return;

    }

}
