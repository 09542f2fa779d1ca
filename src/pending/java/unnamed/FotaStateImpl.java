/*
 * One class plays each of eight states of a FOTA state machine, chosen by stateId. The constructor
 * picks the state name, onEnter runs that state's entry work through the machine's fotaManager,
 * and processMessage maps incoming events to the next state. A transition is requested by setting
 * pendingMessage positive and calling machine.post with the target state; while it stays positive,
 * later messages go to machine.deferMessage. Flags such as isAgent, twsResume, agentReconnect and
 * partnerExisting live on the shared machine, so every state instance reads and writes the same
 * values.
 */
package unnamed;

import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class FotaStateImpl extends LeaFotaState {
    /**
     * Owning machine; it holds the shared flags, the target state objects handed to post, and
     * fotaManager, which the entry actions call into.
     */
    public final LeaStateMachine machine;
    /**
     * Selects the behaviour in all three methods. Ids 1 to 7 have their own names, and any other
     * id is named AgentFotaState. For example, id 0 takes the constructor's default name and runs
     * the case 0 branches of onEnter and processMessage.
     */
    public final int stateId;

    /**
     * Passes machine to the superclass and records only a name here; no state work runs until
     * onEnter.
     */
    public FotaStateImpl(final LeaStateMachine machine, int stateId) {
        super(machine);
        this.stateId = stateId;
        this.machine = machine;
        switch (stateId) {
            case 1:
                this.stateName = "AgentQueryState";
                return;
            case 2:
                this.stateName = "ConnectLeaPartnerState";
                return;
            case 3:
                this.stateName = "FinalState";
                return;
            case 4:
                this.stateName = "IdleState";
                return;
            case 5:
                this.stateName = "PartnerFotaState";
                return;
            case 6:
                this.stateName = "PartnerQueryState";
                return;
            case 7:
                this.stateName = "ReconnectionState";
                return;
            default:
                this.stateName = "AgentFotaState";
                return;
        }
    }

    /**
     * Every branch calls the superclass onEnter first, then runs the entry work for stateId.
     * Branches that depend on role read machine.isAgent at entry time, so a later change to that
     * flag affects only later entries.
     */
    @Override
    public void onEnter() {
        switch (stateId) {
            case 0: {
                FotaStateImpl.super.onEnter();
                // The two lines below set connection priority 2 and then 0 on the current
                // transport, back to back, as AgentQuery and PartnerFota entries also do.
                LeaFotaManager manager = machine.fotaManager;
                ((BleTransport) manager.currentConnection.transport).setConnectionPriority(2);
                ((BleTransport) manager.currentConnection.transport).setConnectionPriority(0);
                // Cleared here, while PartnerFotaState sets it true before making the same
                // startSingleFotaFromFile call that a non-agent makes below.
                manager.partnerFotaMode = false;
                // An agent starts from the stored file path under fotaLock; a non-agent goes
                // straight to the single-file start without taking the lock.
                if(machine.isAgent) {
                    LorvevelLogger logger = manager.logger;
                    ReentrantLock lock = manager.fotaLock;
                    try {
                        // Tries once without waiting, then waits up to 5000 ms; if both attempts
                        // fail, the block is skipped and nothing is started or logged. An
                        // InterruptedException from the timed wait lands in the catch below and is
                        // only logged.
                        if (lock.tryLock() || lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                            String filePath = manager.filePath;
                            if (filePath != null) {
                                // Set before the call, so fotaStarted stays true even if
                                // startFotaFromPath throws; that exception is logged by the catch.
                                manager.fotaStarted = true;
                                manager.startFotaFromPath(filePath, manager.fotaConfig, LeaFotaManager.defaultFotaOptions);
                            } else {
                                // With a null path no start call is made; the state stays entered
                                // and only this debug line records it.
                                logger.d("LorvevelLeaFotaMgr", "state = Both mFilePath and mBinayFile are null!");
                            }
                        }
                    } catch (Exception e) {
                        logger.e(e);
                    } finally {
                        // Unlocks only when this thread holds the lock, because both tryLock calls
                        // may have failed; unlocking a ReentrantLock the thread does not hold
                        // throws IllegalMonitorStateException.
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();
                        }
                    }
                }
                else {
                    manager.startSingleFotaFromFile();
                }
                break;
            }
            case 1:
                FotaStateImpl.super.onEnter();
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(2);
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(0);
                if(machine.isAgent) {
                    // Agents use the dual query and other roles use the single query; FinalState
                    // entry makes the same choice.
                    machine.fotaManager.queryDualFotaInfo();
                }
                else {
                    machine.fotaManager.querySingleFotaInfo();
                }
                break;
            case 2: {
                FotaStateImpl.super.onEnter();
                LeaFotaManager manager = machine.fotaManager;
                LorvevelLogger logger = manager.logger;
                ReentrantLock lock = manager.connectLock;
                try {
                    // Same try-then-wait pattern as AgentFota entry, with a 3000 ms limit; if the
                    // lock is not obtained, no connection is attempted and nothing is reported.
                    if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                        logger.d("LorvevelLeaFotaMgr", "function = connectLeaPartnerDevice");
                        // The connection listener is passed to connect under the
                        // "LorvevelLeaFotaMgr" key.
                        HashMap params = new HashMap<>();
                        params.put("LorvevelLeaFotaMgr", manager.connectionListener);
                        // An open link to partnerAddress is checked for first so it is reused
                        // rather than connected again; only the new-connection path receives
                        // params.
                        boolean connected = manager.connectionManager.hasConnection(manager.partnerAddress);
                        ConnectionManager connectionManager = manager.connectionManager;
                        // reuse an existing partner connection, otherwise open a new one
                        if (connected) {
                            manager.partnerConnection = connectionManager.getConnection(manager.partnerAddress);
                        } else {
                            manager.partnerConnection = connectionManager.connect(new ConnectTarget(manager.partnerAddress), params);
                        }
                        // A null result from either path is reported as ABNORMALLY_DISCONNECTED
                        // through onConnectionStatusChanged rather than thrown.
                        if (manager.partnerConnection == null) {
                            manager.onConnectionStatusChanged(ConnectionStatus.ABNORMALLY_DISCONNECTED);
                        }
                    }
                } catch (Exception e) {
                    logger.e(e);
                } finally {
                    // Same guarded unlock as in AgentFota entry, covering the case where neither
                    // tryLock succeeded.
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                break;
            }
            case 3:
                FotaStateImpl.super.onEnter();
                // Minus one is not positive, so FinalState handles incoming messages instead of
                // deferring them.
                pendingMessage = -1;
                if(machine.isAgent) {
                    machine.fotaManager.queryDualFotaInfo();
                }
                else {
                    machine.fotaManager.querySingleFotaInfo();
                }
                break;
            case 4:
                FotaStateImpl.super.onEnter();
                if(machine.isAgent) {
                    // Only agents switch host here; a non-agent entering Idle does nothing beyond
                    // the superclass entry.
                    machine.fotaManager.switchHost(DeviceRole.AGENT);
                }
                break;
            case 5:
                FotaStateImpl.super.onEnter();
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(2);
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(0);
                // Set before the single-file start, so the start runs in partner mode.
                machine.fotaManager.partnerFotaMode = true;
                machine.fotaManager.startSingleFotaFromFile();
                break;
            case 6:
                FotaStateImpl.super.onEnter();

                // Unlike AgentQuery entry, the role here is fixed to PARTNER and the single query
                // runs regardless of isAgent; the host switch comes before the priority changes.
                machine.fotaManager.switchHost(DeviceRole.PARTNER);
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(2);
                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(0);
                machine.fotaManager.querySingleFotaInfo();
                break;
            default:
                // ReconnectionState, and any id without its own case, has no entry work beyond the
                // superclass.
                FotaStateImpl.super.onEnter();
                break;
        }
    }

    // message.what 16 is the state-change event; its obj carries the FotaEvent
    @Override
    public final boolean processMessage(Message message) {
        // Each branch holds this state object's monitor while it checks and sets pendingMessage,
        // and returns true whether or not an event matched, so unmatched messages are consumed
        // too. Events are matched by reference against FotaEvent constants.
        switch (stateId) {
            case 0:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "AgentFotaState message: " + message.what);
                    // A positive pendingMessage means a transition has already been posted; the
                    // message is deferred rather than dropped, and the log shows the pending
                    // value.
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "AgentFotaState _exitMsgID:" + pendingMessage);
                    } else {
                        if (message.what == 16 && message.obj == FotaEvent.AgentFota) {
                            // An agent raises priority to 2 and moves to FinalState, while a
                            // non-agent moves to PartnerQueryState. In both cases pendingMessage
                            // is set before post, so a message arriving in between is deferred.
                            if (machine.isAgent) {
                                ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(2);
                                pendingMessage = 3;
                                machine.post(machine.finalState);
                            } else {
                                pendingMessage = 6;
                                machine.post(machine.partnerQueryState);
                            }
                        }
                        else if (message.what == 16 && message.obj == FotaEvent.PartnerFota) {
                            // Logs twsResume as it was before being set true.
                            machine.logger.d("LorvevelLeaFotaStateMachine", "mIsTwsResume:" + machine.twsResume);
                            machine.twsResume = true;
                            pendingMessage = 6;
                            machine.post(machine.partnerQueryState);
                        }
                        else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            // Finish stores 0, which is not positive, so unlike the other
                            // transitions, later messages are still handled rather than deferred
                            // while idle is posted.
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        // Logged after every message that was not deferred, whether or not it
                        // matched an event.
                        machine.logger.d("LorvevelLeaFotaStateMachine", "AgentFotaState msg HANDLED");
                    }
                }
                return true;
            case 1:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "AgentQueryState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "AgentQueryState _exitMsgID:" + pendingMessage);
                    } else {
                        // Worked path for an agent: Idle takes Initialize and posts AgentQuery,
                        // then AgentQuery posts ConnectLeaPartner, PartnerConnect posts
                        // PartnerFota, PartnerFota posts PartnerQuery, and PartnerQuery posts
                        // Reconnection.
                        if (message.what == 16 && message.obj == FotaEvent.AgentQuery) {
                            pendingMessage = 2;
                            machine.post(machine.connectLeaPartnerState);
                        } else if (message.what == 16 && message.obj == FotaEvent.AgentFota) {
                            // A non-agent ignores AgentFota here and stays in AgentQueryState with
                            // pendingMessage unchanged.
                            if (machine.isAgent) {
                                pendingMessage = 3;
                                machine.post(machine.finalState);
                            }

                        } else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "AgentQueryState msg HANDLED");
                    }
                }
                return true;
            case 2:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "ConnectLeaPartnerState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "ConnectLeaPartnerState _exitMsgID:" + pendingMessage);
                    } else {
                        if (message.what == 16 && message.obj == FotaEvent.PartnerConnect) {
                            // PartnerConnect is the only event besides Finish that leaves this
                            // state.
                            pendingMessage = 4;
                            machine.post(machine.partnerFotaState);
                        }else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "ConnectLeaPartnerState msg HANDLED");
                    }
                }
                return true;
            case 3:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "FinalState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "FinalState _exitMsgID:" + pendingMessage);
                    } else {
                        // Finish is the only event FinalState acts on; anything else is logged and
                        // consumed.
                        if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "FinalState msg HANDLED");
                    }
                }
                return true;
            case 4:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "IdleState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "IdleState _exitMsgID:" + pendingMessage);
                    } else {
                        // Initialize is the only event Idle reacts to; Finish and every other
                        // event are consumed without effect.
                        if (message.what == 16 && message.obj == FotaEvent.Initialize) {
                            pendingMessage = 1;
                            machine.post(machine.agentQueryState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "IdleState msg HANDLED");
                    }
                }
                return true;
            case 5:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerFotaState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerFotaState _exitMsgID:" + pendingMessage);
                    } else {
                        // Priority 2 is set here, before moving to PartnerQueryState, whose entry
                        // sets priority 2 and then 0 again.
                        if (message.what == 16 && message.obj == FotaEvent.PartnerFota) {
                            ((BleTransport) machine.fotaManager.currentConnection.transport).setConnectionPriority(2);
                            pendingMessage = 6;
                            machine.post(machine.partnerQueryState);
                        } else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerFotaState msg HANDLED");
                    }
                }
                return true;
            case 6:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerQueryState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerQueryState _exitMsgID:" + pendingMessage);
                    } else {
                        if (message.what == 16 && message.obj == FotaEvent.PartnerQuery) {
                            // Only the sign of pendingMessage is tested in this file, so the exact
                            // positive value matters only for the deferral log.
                            pendingMessage = 4;
                            machine.post(machine.reconnectionState);
                        }else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "PartnerQueryState msg HANDLED");
                    }
                }
                return true;
            default:
                synchronized(this) {
                    machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState message: " + message.what);
                    if (pendingMessage > 0) {
                        machine.deferMessage(message);
                        machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState _exitMsgID:" + pendingMessage);
                    } else {
                        // partnerExisting is logged before any event below can change it.
                        machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState mIsPartnerExisting:" + machine.partnerExisting);
                        if (message.what == 16 && message.obj == FotaEvent.AgentReconnect) {
                            // AgentReconnect records the reconnect and clears partnerExisting;
                            // only a non-agent moves on to AgentFotaState straight away.
                            machine.agentReconnect = true;
                            machine.partnerExisting = false;
                            machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState mIsAgentReconnect = true");
                            machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState reset mIsPartnerExisting = false");
                            if (!machine.isAgent) {
                                pendingMessage = 8;
                                machine.post(machine.agentFotaState);
                            }
                        } else if (message.what == 16 && message.obj == FotaEvent.AgentDisconnect) {
                            // AgentDisconnect only clears the flag and leaves the state as it is,
                            // so a later CheckConnectedRolePass fails until AgentReconnect arrives
                            // again.
                            machine.agentReconnect = false;
                            machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState mIsAgentReconnect = false");
                        } else if (message.what == 16 && message.obj == FotaEvent.CheckConnectedRolePass) {
                            // An agent needs all four flags true. Because AgentReconnect clears
                            // partnerExisting, the check passes only once partnerExisting is set
                            // true again after the reconnect; otherwise the event is consumed and
                            // the state stays.
                            if (machine.isAgent && machine.partnerExisting && machine.agentReconnect && machine.rolePassed) {
                                pendingMessage = 8;
                                machine.post(machine.agentFotaState);
                            }
                        }
                        else if (message.what == 16 && message.obj == FotaEvent.Finish) {
                            pendingMessage = 0;
                            machine.post(machine.idleState);
                        }
                        machine.logger.d("LorvevelLeaFotaStateMachine", "ReconnectionState msg HANDLED");
                    }
                }
                return true;
        }
    }
}
