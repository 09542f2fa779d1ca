/*
 * Routes host link callbacks to target by kind. Kind 0 drives a FotaManager, 1 an AncManager, 2 a
 * DeviceContext, 3 a FotaManager2, 4 a RelayFotaManager, 5 a LorvevelMmiManager, 6 to 8 an
 * MmiManager, and any other kind a ChangeHandler. On connect, several kinds switch their
 * connection to H4 and resume it, while kind 2 resets its FlowManager under a lock. On disconnect,
 * branches stop timers, clear stage queues and then reconnect, notify listeners or report an
 * abnormal disconnect based on the manager's flags. On initialize, branches clear stale stages
 * under a lock or resume an interrupted update. Some branches clear static flags that are shared
 * beyond their own target: FotaManager.isQueueActive, DebugFlags.enabled and
 * FotaFlags.routeToPartner.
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
     * Fixed at construction. Values 0 to 8 pick named branches, and any other value takes the
     * ChangeHandler default branch in every callback except onHostWaitingConnectable, where it
     * does nothing.
     */
    public final int kind;

    /**
     * Must be of the class that the kind's branches cast to; a mismatch only shows up as a
     * ClassCastException at the first callback.
     */
    public final Object target;

    public HostStateDispatcher(int kind, Object target) {

        this.kind = kind;

        this.target = target;

    }

    // No-op callbacks for the kinds that ignore an event.

    private void onAncConnected() { }

    private void onMmiConnected() { }

    private void onMmi1568Connected() { }

    private void onMmi158xConnected() { }

    private void onAncError(int code) { }

    private void onMmiManagerError(int code) { }

    private void onMmiError(int code) { }

    private void onMmi1568Error(int code) { }

    private void onMmi158xError(int code) { }

    private void onFota1562WaitingConnectable() { }

    private void onAncWaitingConnectable() { }

    private void onFota1568WaitingConnectable() { }

    private void onRelayFotaWaitingConnectable() { }

    private void onMmiManagerWaitingConnectable() { }

    private void onMmiWaitingConnectable() { }

    private void onMmi1568WaitingConnectable() { }

    private void onMmi158xWaitingConnectable() { }

    private void onRaceFotaWaitingConnectable() { }

    /**
     * Kinds 0, 3, 4, 5 and the default switch their connection to H4 before resuming it; kind 2
     * resets its flow state and resumes the stored connection; kinds 1, 6, 7 and 8 do nothing.
     */
    @Override
    public final void onHostConnected() {

        final int kind = this.kind;

        final Object target = this.target;

        switch (kind) {

            case 0: {

                FotaManager fotaManager = (FotaManager) target;

                fotaManager.logger.d("Airoha1562FotaMgr", "onHostConnected");

                fotaManager.transport.setTransport(TransportMode.H4);

                fotaManager.transport.resume();

                return;

            }

            case 1: {

                return;

            }

            case 2: {

                TimeUnit timeUnit = TimeUnit.MILLISECONDS;

                DeviceContext deviceContext = (DeviceContext) target;

                FlowManager flowState = (FlowManager) deviceContext.flowState;

                String functionName = "initMgr";

                ReentrantLock reentrantLock0 = flowState.lock;

                LorvevelLogger lorvevelLogger = flowState.logger;

                lorvevelLogger.d("LorvevelSDK", "function = " + functionName + "-begin");

                // Starts true so that the immediate tryLock() counts as success; only if it fails
                // does a 3000 ms timed wait decide, and a timeout or interrupt skips the reset
                // entirely.
                boolean tryLockMethodName = true;

                try {

                    if (!reentrantLock0.tryLock()) {

                        tryLockMethodName = reentrantLock0.tryLock(3000L, timeUnit);

                    }

                    // reset() runs first, then every cached flow, request and owner reference is
                    // dropped along with the chip type and the ready flag, so nothing from the
                    // previous link carries over.
                    if (tryLockMethodName) {

                        flowState.reset();

                        flowState.currentFlow = null;

                        flowState.pendingFlow = null;

                        flowState.lastFlow = null;

                        flowState.currentRequest = null;

                        flowState.currentOwner = null;

                        flowState.chipType = ChipType.UNKNOWN;

                        flowState.ready = false;

                    }

                } catch (Exception ee) {

                    lorvevelLogger.e(ee);

                } finally {

                    // Releases the lock only when this thread holds it.
                    if (reentrantLock0.isHeldByCurrentThread()) {

                        reentrantLock0.unlock();

                    }

                }

                lorvevelLogger.d("LorvevelSDK", "function = " + functionName + "-end");

                // Second critical section on the same lock. It empties flowQueue and clears
                // activeFlow; because the lock is released in between, each reset can succeed or
                // time out on its own.
                String functionName4 = "initFlowQueue";

                ReentrantLock reentrantLock4 = flowState.lock;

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

                            flowState.activeFlow = null;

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

                // Resumes only when addr passes Android's address format check and the connections
                // map already holds it; either failure is logged and nothing is resumed.
                ConnectionFactory connectionFactory = (ConnectionFactory) deviceContext.connectionFactory;

                String addr = ((LorvevelDevice) deviceContext.device).getTargetAddr();

                HashMap hashMap = (HashMap) connectionFactory.connections;

                LorvevelLogger lorvevelLogger9 = (LorvevelLogger) connectionFactory.logger;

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

                DeviceRole deviceRole2 = FotaManager2.currentRole;

                lorvevelLogger1.d("AirohaFotaMgr1568", "function = onHostConnected()");

                fotaManager2.connection.setTransport(TransportMode.H4);

                fotaManager2.connection.resume();

                return;

            }

            case 4: {

                RelayFotaManager relayFotaManager = (RelayFotaManager) target;

                LorvevelLogger lorvevelLogger2 = relayFotaManager.logger;

                DeviceRole deviceRole6 = RelayFotaManager.deviceRole;

                lorvevelLogger2.d("AirohaFotaMgr1568Relay", "function = onHostConnected()");

                relayFotaManager.connection.setTransport(TransportMode.H4);

                relayFotaManager.connection.resume();

                return;

            }

            case 5: {

                LorvevelMmiManager lorvevelMmiManager = (LorvevelMmiManager) target;

                lorvevelMmiManager.logger.d("LorvevelMmiMgr", "onHostConnected");

                DeviceConnection connection3 = lorvevelMmiManager.connection;

                connection3.setTransport(TransportMode.H4);

                connection3.resume();

                return;

            }

            // Cases 6 and 7 have empty blocks that fall through to case 8's return, so all three
            // ignore the connect.
            case 6: {

            }

            case 7: {

            }

            case 8: {

                return;

            }

            // Any kind outside 0 to 8 is taken to be a ChangeHandler and gets the same H4 switch
            // and resume.
            default: {

                ChangeHandler changeHandler = (ChangeHandler) target;

                changeHandler.connection.setTransport(TransportMode.H4);

                changeHandler.connection.resume();

                return;

            }

        }

    }

    /**
     * Each branch stops its timers or polling, clears its pending stages and then reconnects,
     * notifies listeners or reports an abnormal disconnect. Kinds 1 and 5 to 8 reconnect only when
     * the connection's reopenFlag is set.
     */
    @Override
    public final void onHostDisconnected() {

        final int kind = this.kind;

        switch (kind) {

            case 0: {

                FotaManager mgr = (FotaManager) this.target;

                LorvevelLogger lorvevelLogger0 = mgr.logger;

                lorvevelLogger0.d("Airoha1562FotaMgr", "onHostDisconnected");

                // Runs for every kind 0 path, before any flag is checked.
                mgr.cleanForStop2();

                // With LorvevelCommandBase.enabled false, the static isQueueActive decides: false
                // returns silently, and true is cleared and then reported once as
                // ABNORMALLY_DISCONNECTED. Clearing it first stops a second disconnect from
                // reporting again.
                if (!LorvevelCommandBase.enabled) {

                    if (!FotaManager.isQueueActive) {

                        return;

                    }

                    FotaManager.isQueueActive = false;

                    lorvevelLogger0.d("Airoha1562FotaMgr", "notifyAppListenerUnexptedDisconencted");

                    ListenerRegistry2 registry = mgr.listenerRegistry;

                    FotaErrorCode errorCode = FotaErrorCode.ABNORMALLY_DISCONNECTED;

                    registry.notifyStatus(FotaStatus2.None, errorCode);

                    return;

                }

                // With enabled set, each registered holder's control logs completion, then
                // isResetPending chooses between reconnecting and clearing isQueueActive and
                // resetting both actions to UNKNOWN.
                ListenerManager listenerManager = mgr.progressCallback;

                listenerManager.logger.d("LorvevelFotaExListenerMgr", "notifyCompleted");

                Iterator iterator = listenerManager.listeners.values().iterator();

                // The loop only ends through a return, so case 0 never falls through into case 1.
                while (true) {

                    if (!iterator.hasNext()) {

                        if (mgr.isResetPending) {

                            mgr.transport.reconnect();

                        } else {

                            FotaManager.isQueueActive = false;

                            DualAction dualAction = DualAction.UNKNOWN;

                            SingleAction sgAction = SingleAction.UNKNOWN;

                            mgr.singleAction = sgAction;

                            mgr.dualAction = dualAction;

                            return;

                        }

                        return;

                    }

                    WrapperHolder wrapperHolder = (WrapperHolder) iterator.next();

                    if (wrapperHolder != null) {

                        wrapperHolder.control.logger.d("AB1562FotaControl", "function = onCompleted");

                    }

                }

            }

            case 1: {

                AncManager ancManager = (AncManager) this.target;

                LorvevelLogger lorvevelLoggerancManager = ancManager.logger;

                DeviceConnection connection11 = ancManager.transport;

                lorvevelLoggerancManager.d("LorvevelAncMgr", "onHostDisconnected reopen flag: " + connection11.reopenFlag);

                // The response timer stops whether or not the link reopens; reconnect runs only
                // when the connection's reopenFlag is set.
                ancManager.stopRspTimer2();

                if (connection11.reopenFlag) {

                    connection11.reconnect();

                }

                return;

            }

            case 2: {

                DeviceContext deviceContext = (DeviceContext) this.target;

                int status = 1022;

                deviceContext.setStatus(status);

                FlowManager flowState = (FlowManager) deviceContext.flowState;

                flowState.reset();

                ConnectionFactory connectionFactory = (ConnectionFactory) deviceContext.connectionFactory;

                String deviceAddress = ((LorvevelDevice) deviceContext.device).getTargetAddr();

                // close runs only when the factory has a connection for the address; otherwise the
                // disconnect only sets status 1022 and resets the flow state.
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

                DeviceRole deviceRole8 = FotaManager2.currentRole;

                lorvevelLogger3.d("AirohaFotaMgr1568", "function = onHostDisconnected()");

                ((FotaManager2) this.target).stopPingTimer();

                ((FotaManager2) this.target).cancelRetryTimers();

                ((FotaManager2) this.target).cancelLongPacketTimer();

                // stageQueue may be null; when it is present, it and currentStage are cleared so
                // that no stage from the dropped link runs later.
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

                // Priority is committing, then fotaStarted, then pollActive; each entered branch
                // returns, so exactly one outcome or none happens per disconnect.
                if (((FotaManager2) this.target).committing) {

                    Iterator iterator = ((FotaManager2) this.target).listeners.iterator();

                    while (true) {

                        // Every non-null listener gets onDeviceRebooted before statesPending
                        // chooses between reconnecting and clearing pollActive.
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

                if (((FotaManager2) this.target).fotaStarted) {

                    ((FotaManager2) this.target).logger.d("AirohaFotaMgr1568", "function = notifyRHO");

                    Iterator iterator = ((FotaManager2) this.target).listeners.iterator();

                    while (true) {

                        // After every non-null listener is handled, the connection reconnects
                        // unconditionally.
                        if (!iterator.hasNext()) {

                            ((FotaManager2) this.target).connection.reconnect();

                            return;

                        }

                        ProgressListener progressListener = (ProgressListener) iterator.next();

                        if (progressListener == null) {

                            continue;

                        }

                        // A type of 0 means control is cast to FirmwareUpdateControl; any other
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

                // Reached only with committing and fotaStarted false. pollActive is cleared before
                // notifyError so that the error is raised once, and the static DebugFlags.enabled
                // is reset for all users.
                if (((FotaManager2) this.target).pollActive) {

                    ((FotaManager2) this.target).pollActive = false;

                    DebugFlags.enabled = false;

                    ((FotaManager2) this.target).notifyError(FotaError.ABNORMALLY_DISCONNECTED);

                }

                return;

            }

            case 4: {

                RelayFotaManager relayMgr = (RelayFotaManager) this.target;

                LorvevelLogger lorvevelLogger2 = relayMgr.logger;

                DeviceRole deviceRole4 = RelayFotaManager.deviceRole;

                lorvevelLogger2.d("AirohaFotaMgr1568Relay", "function = onHostDisconnected()");

                ((RelayFotaManager) this.target).stopPingTimerTask3();

                ((RelayFotaManager) this.target).cancelTimers();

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

                // Same order as kind 3, but the reboot path ends by clearing cancelRequested, the
                // last check keys on cancelRequested, and there is no role switch branch.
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

                    DebugFlags.enabled = false;

                    ((RelayFotaManager) this.target).notifyError(FotaError.ABNORMALLY_DISCONNECTED);

                }

                return;

            }

            case 5: {

                LorvevelMmiManager lorvevelMmiManager2 = (LorvevelMmiManager) this.target;

                LorvevelLogger lorvevelLogger5m = lorvevelMmiManager2.logger;

                DeviceConnection connection8 = lorvevelMmiManager2.connection;

                ChipLogUtil.appendAndLog(new StringBuilder("onHostDisconnected reopen flag: "), connection8.reopenFlag, lorvevelLogger5m, "LorvevelMmiMgr");

                // stopPolling and the queue clear share one try, so any exception is only logged
                // and the reopenFlag check below still runs.
                try {

                    ((LorvevelMmiManager) this.target).stopPolling();

                    // The clear holds stageQueue's monitor, so it cannot interleave with other
                    // code that synchronizes on the same queue.
                    synchronized (((LorvevelMmiManager) this.target).stageQueue) {

                        ((LorvevelMmiManager) this.target).stageQueue.clear();

                        ((LorvevelMmiManager) this.target).currentStage = null;

                    }

                } catch (Exception e13) {

                    ((LorvevelMmiManager) this.target).logger.e(e13);

                }

                if (connection8.reopenFlag) {

                    connection8.reconnect();

                }

                return;

            }

            case 6: {

                MmiManager mmiMgr = (MmiManager) this.target;

                LorvevelLogger lorvevelLogger4 = mmiMgr.logger;

                DeviceConnection connection6 = mmiMgr.connection;

                lorvevelLogger4.d("LorvevelMmiMgr", "onHostDisconnected reopen flag: " + connection6.reopenFlag);

                // Kinds 6, 7 and 8 run the same steps and differ only in their log tag: stop the
                // response timer, then reconnect only when reopenFlag is set.
                mmiMgr.stopRspTimer3();

                if (connection6.reopenFlag) {

                    connection6.reconnect();

                }

                return;

            }

            case 7: {

                MmiManager mmiMgr = (MmiManager) this.target;

                LorvevelLogger lorvevelLogger7 = mmiMgr.logger;

                DeviceConnection connection9 = mmiMgr.connection;

                lorvevelLogger7.d("AirohaMmiMgr1568", "onHostDisconnected reopen flag: " + connection9.reopenFlag);

                mmiMgr.stopRspTimer3();

                if (connection9.reopenFlag) {

                    connection9.reconnect();

                }

                return;

            }

            case 8: {

                MmiManager mmiMgr = (MmiManager) this.target;

                LorvevelLogger lorvevelLogger10 = mmiMgr.logger;

                DeviceConnection connection10 = mmiMgr.connection;

                lorvevelLogger10.d("AirohaMmiMgr158x", "onHostDisconnected reopen flag: " + connection10.reopenFlag);

                mmiMgr.stopRspTimer3();

                if (connection10.reopenFlag) {

                    connection10.reconnect();

                }

                return;

            }

            default: {

                ChangeHandler changehandler = (ChangeHandler) this.target;

                String str = "onHostDisconnected";

                changehandler.logger.d("LorvevelRaceFotaMgr", str);

                changehandler.stopPingTimer();

                changehandler.cancelRetryTimers();

                changehandler.cancelLongPacketTimer();

                // The static routeToPartner is cleared right after the timers stop, before any
                // flag decides the outcome.
                FotaFlags.routeToPartner = false;

                if (((ChangeHandler) this.target).stagesQueue != null) {

                    ((ChangeHandler) this.target).logger.d("LorvevelRaceFotaMgr", "clear mStagesQueue");

                    ((ChangeHandler) this.target).stagesQueue.clear();

                    ((ChangeHandler) this.target).currentStage = null;

                }

                // A pending commit or flash reconnects and leaves fotaActive unchanged, so
                // onHostInitialized can resume the flow. Otherwise fotaActive is cleared and the
                // disconnect is reported as state None with ABNORMALLY_DISCONNECTED.
                if (((ChangeHandler) this.target).commitRequested || ((ChangeHandler) this.target).flashRequested) {

                    ((ChangeHandler) this.target).connection.reconnect();

                    return;

                }

                ((ChangeHandler) this.target).fotaActive = false;

                GattErrorReporter gattErrorReporter = ((ChangeHandler) this.target).errorReporter;

                RaceFotaState state = RaceFotaState.None;

                TransferStatus status = TransferStatus.ABNORMALLY_DISCONNECTED;

                gattErrorReporter.report(state, status);

                return;

            }

        }

    }

    /**
     * Kinds 0, 2, 3, 4 and the default log the code and clear their in-progress flag before
     * reporting a connection error; kind 2 can instead query the device role. Kinds 1 and 5 to 8
     * ignore the error.
     */
    @Override
    public final void onHostError(int code) {

        final int kind = this.kind;

        switch (kind) {

            case 0: {

                FotaManager fotaManager = (FotaManager) this.target;

                LogHelper.logWithValue("onHostError: ", code, fotaManager.logger, "Airoha1562FotaMgr");

                // Clearing the static isQueueActive first means that a following disconnect with
                // LorvevelCommandBase.enabled false returns silently instead of reporting again.
                FotaManager.isQueueActive = false;

                ListenerRegistry2 registry2 = fotaManager.listenerRegistry;

                FotaErrorCode errorCode = FotaErrorCode.CONNECTION_ERROR;

                registry2.notifyStatus(FotaStatus2.None, errorCode);

                return;

            }

            case 1: {

                return;

            }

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

                // All three conditions are needed: the LEA preferred protocol, an earbuds device
                // type and code 3031. LEA earbuds with code 3030, for example, get status 1031.
                if (protocol == leProtocol && flowState2.deviceType == DeviceType.EARBUDS && code == 3031) {

                    // Status 1001, written by onHostWaitingConnectable, suppresses the query.
                    // Otherwise a GET_DEVICE_ROLE request built with deviceInfo is put on
                    // FlowManager's static requestQueue, not on flowState.
                    if (deviceContext.statusCode != 1001) {

                        logger0.d("LorvevelConnector", "state = check device role");

                        LorvevelMessageID p4 = LorvevelMessageID.DEVICE_ROLE;

                        ChipStatusListener listener8 = (ChipStatusListener) deviceContext.deviceInfo;

                        FlowRunner runner = flowState2.getRunner();

                        FlowType field = FlowType.GET_DEVICE_ROLE;

                        FlowRequest request9 = new FlowRequest(field, p4, listener8);

                        FlowManager.requestQueue.enqueue(request9);

                        return;

                    }

                    logger0.d("LorvevelConnector", "variable = mCurrentStatus is WAITING_CONNECTABLE");

                    return;

                }

                int status = 1031;

                deviceContext.setStatus(status);

                return;

            }

            case 3: {

                FotaManager2 fotaManager3 = (FotaManager2) this.target;

                LorvevelLogger lorvevelLogger6 = fotaManager3.logger;

                DeviceRole deviceRole10 = FotaManager2.currentRole;

                StringBuilder logBuilder = new StringBuilder("function = onHostError(");

                logBuilder.append(code);

                logBuilder.append(")");

                lorvevelLogger6.d("AirohaFotaMgr1568", logBuilder.toString());

                ((FotaManager2) this.target).pollActive = false;

                StringBuilder errorBuilder = new StringBuilder("Connection Error: ");

                errorBuilder.append(code);

                String msg = errorBuilder.toString();

                ((FotaManager2) this.target).reportError(msg);

                return;

            }

            case 4: {

                RelayFotaManager relayMgr6 = (RelayFotaManager) this.target;

                LorvevelLogger lorvevelLogger3 = relayMgr6.logger;

                DeviceRole deviceRole11 = RelayFotaManager.deviceRole;

                StringBuilder logBuilder = new StringBuilder("function = onHostError(");

                logBuilder.append(code);

                logBuilder.append(")");

                lorvevelLogger3.d("AirohaFotaMgr1568Relay", logBuilder.toString());

                ((RelayFotaManager) this.target).cancelRequested = false;

                StringBuilder errorBuilder = new StringBuilder("Connection Error: ");

                errorBuilder.append(code);

                String msg3 = errorBuilder.toString();

                ((RelayFotaManager) this.target).notifyErrorMessage(msg3);

                return;

            }

            // Although it appears before cases 5 to 8, default only matches kinds outside 0 to 8,
            // and its return keeps it from falling into case 5.
            default: {

                ChangeHandler handler = (ChangeHandler) this.target;

                String tag = "LorvevelRaceFotaMgr";

                LogHelper.logWithValue("onHostError: ", code, handler.logger, tag);

                ((ChangeHandler) this.target).fotaActive = false;

                GattErrorReporter reporter5 = ((ChangeHandler) this.target).errorReporter;

                RaceFotaState state3 = RaceFotaState.None;

                TransferStatus errorType5 = TransferStatus.CONNECTION_ERROR;

                reporter5.report(state3, errorType5);

                return;

            }

            // Cases 5, 6 and 7 fall through to case 8's return, so errors on those kinds are
            // ignored.
            case 5: {

            }

            case 6: {

            }

            case 7: {

            }

            case 8: {

                return;

            }

        }

    }

    /**
     * Kinds 1 and 5 to 8 switch their connection to H4 and drop stale stages; kind 2 queues a chip
     * name query; kinds 0, 3, 4 and the default resume interrupted work according to their flags.
     */
    @Override
    public final void onHostInitialized() {

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        int kind = this.kind;

        Object target = this.target;

        switch (kind) {

            case 0: {

                FotaManager fotaManager = (FotaManager) target;

                fotaManager.logger.d("Airoha1562FotaMgr", "onHostInitialized");

                // Queued stages take priority: a 2000 ms response timer starts and no info query
                // is sent.
                if (fotaManager.commandQueue != null && !fotaManager.commandQueue.isEmpty()) {

                    fotaManager.logger.d("Airoha1562FotaMgr", "mStagesQueue is not empty");

                    fotaManager.startRspTimer(2000);

                    return;

                } else if (LorvevelCommandBase.enabled || FotaManager.isQueueActive) {

                    fotaManager.logger.d("Airoha1562FotaMgr", "queryAfterConnected()");

                    if (!fotaManager.isDualMode) {

                        fotaManager.querySingleFotaInfo2();

                        return;

                    }

                    fotaManager.queryDualFotaInfo2();

                    return;

                }

                return;

            }

            case 1: {

                AncManager m = (AncManager) target;

                ReentrantLock r = m.lock;

                // The transport switches before the lock wait, so H4 applies even when the 5000 ms
                // wait fails and the stage clear is skipped.
                TransportMode property = TransportMode.H4;

                m.transport.setTransport(property);

                boolean tryLockNameA = true;

                try {

                    if (!r.tryLock()) {

                        tryLockNameA = r.tryLock(5000L, timeUnit);

                    }

                    if (tryLockNameA) {

                        m.stageQueue.clear();

                        m.currentStage = null;

                    }

                } catch (Exception tryLockException) {

                    m.logger.e(tryLockException);

                } finally {

                    // As in the other lock blocks, this unlock runs only when the lock is held.
                    if (r.isHeldByCurrentThread()) {

                        r.unlock();

                    }

                }

                return;

            }

            case 2: {

                DeviceContext c = (DeviceContext) target;

                ((LorvevelLogger) c.logger).d("LorvevelConnector", "function = onHostInitialized");

                FlowRunner hostRunner = ((FlowManager) c.flowState).getRunner();

                LorvevelMessageID messageId = LorvevelMessageID.GET_CHIP_SETTING;

                ChipStatusListener listenerA2 = (ChipStatusListener) c.hostInfo;

                FlowType flowType = FlowType.GET_CHIP_NAME;

                FlowRequest request = new FlowRequest(flowType, messageId, listenerA2);

                // Queued on FlowManager's static requestQueue; the GET_CHIP_NAME flow carries
                // GET_CHIP_SETTING and hostInfo as its listener.
                FlowManager.requestQueue.enqueue(request);

                return;

            }

            case 3: {

                FotaManager2 f = (FotaManager2) target;

                DeviceRole deviceRole = FotaManager2.currentRole;

                f.logger.d("AirohaFotaMgr1568", "function = onHostInitialized()");

                // A pending cancel wins. restartFlow runs and cancelRequested, fotaStarted and
                // pollActive are all cleared before returning.
                if (f.cancelRequested) {

                    f.restartFlow();

                    ((FotaManager2) this.target).cancelRequested = false;

                    ((FotaManager2) this.target).fotaStarted = false;

                    ((FotaManager2) this.target).pollActive = false;

                    return;

                }

                // Resumes when statesPending and committing are both true, or otherwise when
                // fotaStarted or pollActive is set. For example, statesPending false with
                // pollActive true still resumes.
                if (!((FotaManager2) this.target).statesPending || !((FotaManager2) this.target).committing) {

                    if (!((FotaManager2) this.target).fotaStarted &&

                        !((FotaManager2) this.target).pollActive) {

                        ((FotaManager2) this.target).fotaStarted = false;

                        return;

                    }

                }

                // notifyCommitDone runs before resumeFlow only when fotaStarted is set;
                // fotaStarted is cleared afterwards so that the next initialize does not repeat
                // it.
                if (((FotaManager2) this.target).fotaStarted) {

                    ((FotaManager2) this.target).notifyCommitDone();

                }

                FotaManager2.resumeFlow((FotaManager2) this.target);

                ((FotaManager2) this.target).fotaStarted = false;

                return;

            }

            case 4: {

                RelayFotaManager relayFotaManager = (RelayFotaManager) target;

                LorvevelLogger logger0 = relayFotaManager.logger;

                DeviceRole deviceRole0 = RelayFotaManager.deviceRole;

                logger0.d("AirohaFotaMgr1568Relay", "function = onHostInitialized()");

                // needsRestart wins: the cancel command is sent and both needsRestart and
                // cancelRequested are cleared.
                if (((RelayFotaManager) this.target).needsRestart) {

                    ((RelayFotaManager) this.target).startSendCancelCmd2();

                    ((RelayFotaManager) this.target).needsRestart = false;

                    ((RelayFotaManager) this.target).cancelRequested = false;

                    return;

                }

                // A new task starts when statesPending and committing are both true, or otherwise
                // when cancelRequested is set.
                if (!((RelayFotaManager) this.target).statesPending || !((RelayFotaManager) this.target).committing) {

                    if (!((RelayFotaManager) this.target).cancelRequested) {

                        return;

                    }

                }

                // Each qualifying call starts a new thread running RelayFotaTask; nothing here
                // waits for it or keeps a reference to it.
                new Thread(new RelayFotaTask((RelayFotaManager) this.target, 0)).start();

                return;

            }

            case 5: {

                // Unlike kinds 1 and 6 to 8, the clear takes no lock; the try only logs a failure
                // from the transport change or the clear.
                LorvevelMmiManager ancMmi = (LorvevelMmiManager) target;

                try {

                    ancMmi.connection.setTransport(TransportMode.H4);

                    ancMmi.stageQueue.clear();

                    ancMmi.currentStage = null;

                } catch (Exception InitializeException) {

                    ancMmi.logger.e(InitializeException);

                }

                return;

            }

            case 6: {

                MmiManager m2 = (MmiManager) target;

                // Kinds 6, 7 and 8 share this pattern: H4 first, then up to 5000 ms for stageLock;
                // a timeout or interrupt leaves stageQueue and currentStage intact.
                ReentrantLock stageLock = m2.stageLock;

                m2.connection.setTransport(TransportMode.H4);

                boolean tryLockNameA = true;

                try {

                    if (!stageLock.tryLock()) {

                        tryLockNameA = stageLock.tryLock(5000L, timeUnit);

                    }

                    if (tryLockNameA) {

                        m2.stageQueue.clear();

                        m2.currentStage = null;

                    }

                } catch (Exception mmiInitException) {

                    m2.logger.e(mmiInitException);

                } finally {

                    if (stageLock.isHeldByCurrentThread()) {

                        stageLock.unlock();

                    }

                }

                return;

            }

            case 7: {

                MmiManager m3 = (MmiManager) target;

                ReentrantLock stageLock = m3.stageLock;

                m3.connection.setTransport(TransportMode.H4);

                boolean tryLockNameA = true;

                try {

                    if (!stageLock.tryLock()) {

                        tryLockNameA = stageLock.tryLock(5000L, timeUnit);

                    }

                    if (tryLockNameA) {

                        m3.stageQueue.clear();

                        m3.currentStage = null;

                    }

                } catch (Exception mmi1568InitException) {

                    m3.logger.e(mmi1568InitException);

                } finally {

                    if (stageLock.isHeldByCurrentThread()) {

                        stageLock.unlock();

                    }

                }

                return;

            }

            case 8: {

                MmiManager m3 = (MmiManager) target;

                ReentrantLock stageLock = m3.stageLock;

                m3.connection.setTransport(TransportMode.H4);

                boolean tryLockNameA = true;

                try {

                    if (!stageLock.tryLock()) {

                        tryLockNameA = stageLock.tryLock(5000L, timeUnit);

                    }

                    if (tryLockNameA) {

                        m3.stageQueue.clear();

                        m3.currentStage = null;

                    }

                } catch (Exception mmi158xInitException) {

                    m3.logger.e(mmi158xInitException);

                } finally {

                    if (stageLock.isHeldByCurrentThread()) {

                        stageLock.unlock();

                    }

                }

                return;

            }

            default: {

                ChangeHandler handler = (ChangeHandler) target;

                ConcurrentLinkedQueue stagesQueue = handler.stagesQueue;

                // Order of checks: the queue is emptied if present, then restartPending wins, then
                // a non-empty queue starts the 2000 ms response timer, and finally any of
                // commitRequested, flashRequested or fotaActive resumes the flow.
                if (stagesQueue != null) {

                    stagesQueue.clear();

                }

                // On restart, restartPending, commitRequested and commitInProgress are all cleared
                // so that the following checks and callbacks see no commit pending.
                if (((ChangeHandler) this.target).restartPending) {

                    ((ChangeHandler) this.target).restartFlow();

                    ((ChangeHandler) this.target).restartPending = false;

                    ((ChangeHandler) this.target).commitRequested = false;

                    ((ChangeHandler) this.target).commitInProgress = false;

                    return;

                }

                if (((ChangeHandler) this.target).stagesQueue != null &&

                    !((ChangeHandler) this.target).stagesQueue.isEmpty()) {

                    ((ChangeHandler) this.target).logger.d("LorvevelRaceFotaMgr", "mStagesQueue is not empty");

                    ((ChangeHandler) this.target).startRspTimer(2000);

                    return;

                }

                if (((ChangeHandler) this.target).commitRequested ||

                    ((ChangeHandler) this.target).flashRequested ||

                    ((ChangeHandler) this.target).fotaActive) {

                    // commitInProgress is raised only for a commit resume, and commitRequested is
                    // then cleared. For example, flashRequested alone resumes the flow but leaves
                    // commitInProgress unchanged.
                    if (((ChangeHandler) this.target).commitRequested) {

                        ((ChangeHandler) this.target).commitInProgress = true;

                    }

                    ((ChangeHandler) this.target).resumeFlow();

                    ((ChangeHandler) this.target).commitRequested = false;

                    return;

                }

                return;

            }

        }

    }

    /**
     * Only kind 2 acts, recording status 1001, which its onHostError checks before a role query;
     * every other kind leaves without effect.
     */
    @Override
    public final void onHostWaitingConnectable() {

        int kind = this.kind;

        Object target = this.target;

        switch (kind) {

            case 0:

            case 1: {

                break;

            }

            case 2: {

                DeviceContext dctx = (DeviceContext) target;

                int currentStatus = 1001;

                dctx.setStatus(currentStatus);

                return;

            }

            default:

                return;

        }

        return;

    }

}
