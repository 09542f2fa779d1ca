/*
 * Holds several small jobs in one Runnable, chosen by taskType. Cases 0 and 1 react to a reported
 * FOTA state on a FotaManager2 or RelayFotaManager. Case 2 reacts on a LeaFotaManager by
 * signalling its state machines. Case 3 sends a value to a slider listener, and case 4 sends a
 * response code. Case 5 reports an init result to a copied list of callbacks, case 6 calls cancel
 * on a SystemForegroundService field, and every other kind calls TaskTarget.dispatch. The integer
 * arg carries whatever number the chosen case needs, and target is cast to the type that case
 * expects.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int taskType; // selects the action performed by run()
    /**
     * Its meaning depends on taskType: a reported state in cases 0 to 2, a slider value in case 3,
     * a response or result code in cases 4 and 5, and the argument to cancel or dispatch
     * otherwise.
     */
    public       int arg;
    /**
     * Holds a manager, a holder, a service, a TaskTarget or, for case 5, an ArrayList copy. If the
     * object does not match the type its case casts to, run() throws ClassCastException.
     */
    public final Object target;

    /**
     * The parameter order is target, value, kind, so the kind must be passed last.
     */
    public DispatchRunnable(Object target, int arg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Always builds a kind 3 task with arg -1, so run() passes -1 to the slider listener.
     */
    public DispatchRunnable(SliderListenerHolder sliderListenerHolder) {
        this.taskType = 3;
        this.target = sliderListenerHolder;
        this.arg = -1;
    }

    /**
     * Always builds a kind 5 task. The callback list is checked for null and copied into a new
     * ArrayList, so adding or removing callbacks in the caller's list afterwards does not change
     * who is notified.
     */
    public DispatchRunnable(List<CompoundCallback> initCallbacks, int result, Throwable error) {
        this.taskType = 5;
        AnimationSpecs2.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        this.target = new ArrayList<CompoundCallback>(initCallbacks);
        // A result of 1 later selects onInitFailed, and any other value selects onInitialized.
        this.arg = result;
    }

    /**
     * Each case reads arg into a local or passes it straight on. Every case returns at its end, so
     * no case falls through into the next.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                int arg = this.arg;
                FotaManager2 mgr = (FotaManager2) this.target;
                // Value 529 takes the else branch near the end of this case, and every other value
                // goes through the commit or start logic.
                if (arg != 529) {
                    mgr.logger.d("AirohaFotaMgr1568", "state = mActingSingleAction: " + ((FotaManager2) this.target).singleAction);
                    LorvevelLogger logger2 = ((FotaManager2) this.target).logger;
                    ChipMessageUtils.logState(new StringBuilder("state = mIsDoingCommit: "), ((FotaManager2) this.target).committing, logger2, "AirohaFotaMgr1568");
                    FotaPhase phase = FotaPhase.StartFota;
                    FotaManager2 mgr1 = (FotaManager2) this.target;
                    // If the manager already holds StartFota, nothing further happens for this
                    // state.
                    if (phase != mgr1.singleAction) {
                        // A commit in progress is closed out first. Polling stops, the commit and
                        // notifying flags and dualStatus are cleared, and the action returns to
                        // UNKNOWN before any listener is called.
                        if (mgr1.committing) {
                            mgr1.pollActive = false;
                            mgr1.committing = false;

                            mgr1.dualStatus = null;

                            mgr1.singleAction = FotaPhase.UNKNOWN;
                            mgr1.logger.d("AirohaFotaMgr1568", "state = mActingSingleAction: " + ((FotaManager2) this.target).singleAction);

                            mgr1.notifying = false;

                            // 257 and every other value take separate paths. 257 calls
                            // onCommitFailed on each non-null listener, and any other value goes
                            // to notifyError with COMMIT_FAIL.
                            if (arg == 257) {
                                for(ProgressListener listener : mgr1.listeners) {
                                    if( listener != null)
                                        listener.onCommitFailed();
                                }
                            } else {
                                mgr1.notifyError(FotaError.COMMIT_FAIL);
                            }
                        } else {
                            // StartFota is stored before the flash and path checks, so it stays
                            // set even if either check stops the start.
                            mgr1.singleAction = phase;
                            if (!mgr1.flashAllowed) {
                                LorvevelLogger logger3 = mgr1.logger;
                                ChipMessageUtils.logState(new StringBuilder("state = mIsFlashOperationAllowed: "), ((FotaManager2) this.target).flashAllowed, logger3, "AirohaFotaMgr1568");
                            } else {
                                // Here the image path is read from dualStatus. A null value stops
                                // the start with only a log line.
                                String  filePath = mgr1.dualStatus;

                                if (filePath == null) {
                                    mgr1.logger.d("AirohaFotaMgr1568", "state = Both mFilePath and mBinayFile are null");
                                } else {
                                    TransferConfig config    = mgr1.agentConfig;
                                    int            chunkSize = FotaManager2.chunkSize;
                                    mgr1.queryPending = false;
                                    mgr1.logger.d("AirohaFotaMgr1568", "state = startSingleFotaExt Ver: 1.0");
                                    mgr1.agentConfig = config;

                                    // These are static FotaCommand fields, so the values apply to
                                    // every command at once. size and version come from the config
                                    // fields with the same names.
                                    FotaCommand.mode = config.mode;
                                    FotaCommand.size = config.size;
                                    FotaCommand.chunkSize = chunkSize;
                                    FotaCommand.version = config.version;

                                    // If the image cannot be opened, the exception is logged, both
                                    // its message and the EXCEPTION code go through reportError,
                                    // and run() returns before the queue is touched.
                                    try {
                                        mgr1.agentInput = new FileInputStream(new File(filePath));
                                    } catch (FileNotFoundException e) {
                                        mgr1.logger.e(e);
                                        mgr1.reportError(e.getMessage());
                                        mgr1.reportError(FotaError.EXCEPTION);
                                        return;
                                    }

                                    mgr1.logger.d("AirohaFotaMgr1568", "function = startResumableEraseProgramFotaV2StorageExt()");
                                    // The queue is renewed before the first offer and polled after
                                    // the last. The fourteen entries and the two compare stages'
                                    // registrations follow the same order as the FotaManager2
                                    // sequence.
                                    mgr1.renewStageQueue();
                                    mgr1.stageQueue.offer(new CommandStage(mgr1, 4));
                                    mgr1.stageQueue.offer(new ResumeStage(mgr1, false));
                                    mgr1.stageQueue.offer(new CommandStage(mgr1, 10));
                                    FotaCommand compareStage = new CompareExtStep(mgr1);
                                    FotaCommand compareEraseStage = new CompareEraseStage(mgr1);
                                    FotaWriteState writeStage = new FotaWriteState(mgr1, 512, 1);
                                    WriteStage eraseStage = new WriteStage(mgr1);
                                    FotaWriteState writeStage2 = new FotaWriteState(mgr1, 513, 1);
                                    FotaWriteState writeStage3 = new FotaWriteState(mgr1, 528, 1);
                                    ClientEraseStage writeStage4 = new ClientEraseStage(mgr1);
                                    PartnerStateStage partnerStage = new PartnerStateStage(mgr1, (byte) 0);
                                    FotaWriteState writeStage5 = new FotaWriteState(mgr1, 529, 1);
                                    CommandStage commandStage = new CommandStage(mgr1, 5);

                                    compareStage.register(FotaPackage.Compare_stages, compareEraseStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, compareEraseStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, writeStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.Erase_stages, writeStage);
                                    compareEraseStage.register(FotaPackage.Erase_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage);
                                    compareEraseStage.register(FotaPackage.All_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage2);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage3);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage4);

                                    mgr1.stageQueue.offer(compareStage);
                                    mgr1.stageQueue.offer(compareEraseStage);

                                    mgr1.stageQueue.offer(new CommandStage(mgr1, 7));
                                    mgr1.stageQueue.offer(writeStage);
                                    mgr1.stageQueue.offer(eraseStage);
                                    mgr1.stageQueue.offer(writeStage2);
                                    mgr1.stageQueue.offer(writeStage3);
                                    mgr1.stageQueue.offer(writeStage4);
                                    mgr1.stageQueue.offer(partnerStage);
                                    mgr1.stageQueue.offer(writeStage5);
                                    mgr1.stageQueue.offer(commandStage);
                                    mgr1.pollStageQueue();
                                }
                            }
                        }
                    }
                } else {
                    // On 529 the ping timer starts before each non-null listener gets onComplete.
                    // The commit flag and the current action are not checked.
                    mgr.startPingTimer();

                    for(ProgressListener listener : mgr.listeners) {
                        if( listener != null)
                            listener.onComplete();
                    }
                    return;
                }
                return;
            case 1:
                // Follows case 0 on a RelayFotaManager, which uses its own field names:
                // relayAction, queryActive, pendingPath and singleActive.
                int arg1 = this.arg;
                RelayFotaManager relay = (RelayFotaManager) this.target;
                if (arg1 != 529) {
                    relay.logger.d("AirohaFotaMgr1568Relay", "state = mActingSingleAction: " + relay.relayAction);
                    LorvevelLogger logger3 = relay.logger;
                    ChipMessageUtils.logState(new StringBuilder("state = mIsDoingCommit: "), relay.committing, logger3, "AirohaFotaMgr1568Relay");
                    FotaPhase phase3 = FotaPhase.StartFota;
                    RelayFotaManager relay2 = (RelayFotaManager) relay;
                    // An existing StartFota in relayAction stops the handling of this state.
                    if (phase3 != relay2.relayAction) {
                        if (relay2.committing) {
                            relay2.queryActive = false;
                            relay2.committing = false;
                            relay2.pendingPath = null;
                            relay2.relayAction = FotaPhase.UNKNOWN;
                            relay2.logger.d("AirohaFotaMgr1568Relay", "state = mActingSingleAction: " + relay2.relayAction);

                            // 257 calls onCommitFailed on each non-null listener, and any other
                            // value reports COMMIT_FAIL.
                            if (arg1 == 257) {
                                for (ProgressListener listener : relay2.listeners) {
                                    if (listener != null) {
                                        listener.onCommitFailed();
                                    }
                                }
                            } else {
                                relay2.notifyError(FotaError.COMMIT_FAIL);
                            }
                        } else {
                            relay2.relayAction = phase3;
                            if (!relay2.flashAllowed) {
                                LorvevelLogger logger4 = relay2.logger;
                                ChipMessageUtils.logState(new StringBuilder("state = mIsFlashOperationAllowed: "), relay2.flashAllowed, logger4, "AirohaFotaMgr1568Relay");
                            } else {
                                String path = relay2.pendingPath;
                                if (path == null) {
                                    relay2.logger.d("AirohaFotaMgr1568Relay", "state = Both mFilePath and mBinayFile are null");
                                } else {
                                    TransferConfig config = relay2.agentConfig;
                                    int chunkSize = RelayFotaManager.chunkSize;
                                    // This flag is cleared before the file open, so it stays false
                                    // if the open fails.
                                    relay2.singleActive = false;
                                    relay2.logger.d("AirohaFotaMgr1568Relay", "state = startSingleFotaExt Ver: 1.0");
                                    relay2.agentConfig = config;

                                    FotaCommand.mode = config.mode;
                                    FotaCommand.size = config.size;
                                    FotaCommand.chunkSize = chunkSize;
                                    FotaCommand.version = config.version;

                                    try {
                                        relay2.agentInput = new FileInputStream(new File(path));
                                    } catch (FileNotFoundException e) {
                                        relay2.logger.e(e);
                                        relay2.reportErrorMessage(e.getMessage());
                                        relay2.reportError(FotaError.EXCEPTION);
                                        return;
                                    }

                                    relay2.logger.d("AirohaFotaMgr1568Relay",
                                            "function = startResumableEraseProgramFotaV2StorageExt()");
                                    // Uses the relay manager's renewStageQueue4 and
                                    // startPollStageQueue around the same fourteen-entry sequence
                                    // as case 0.
                                    relay2.renewStageQueue4();
                                    relay2.stageQueue.offer(new CommandStage(relay2, 4));
                                    relay2.stageQueue.offer(new ResumeStage(relay2, false));
                                    relay2.stageQueue.offer(new CommandStage(relay2, 10));
                                    FotaCommand compareStage = new CompareExtStep(relay2);
                                    FotaCommand compareEraseStage = new CompareEraseStage(relay2);
                                    FotaWriteState writeStage = new FotaWriteState(relay2, 512, 1);
                                    WriteStage eraseStage = new WriteStage(relay2);
                                    FotaWriteState writeStage2 = new FotaWriteState(relay2, 513, 1);
                                    FotaWriteState writeStage3 = new FotaWriteState(relay2, 528, 1);
                                    ClientEraseStage clientEraseStage = new ClientEraseStage(relay2);
                                    PartnerStateStage partnerStateStage = new PartnerStateStage(relay2, (byte) 0);
                                    FotaWriteState writeStage4 = new FotaWriteState(relay2, 529, 1);
                                    CommandStage commandStage = new CommandStage(relay2, 5);

                                    compareStage.register(FotaPackage.Compare_stages, compareEraseStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, compareEraseStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, writeStage);
                                    compareStage.register(FotaPackage.CompareErase_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.Erase_stages, writeStage);
                                    compareEraseStage.register(FotaPackage.Erase_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage);
                                    compareEraseStage.register(FotaPackage.All_stages, eraseStage);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage2);
                                    compareEraseStage.register(FotaPackage.All_stages, writeStage3);
                                    compareEraseStage.register(FotaPackage.All_stages, clientEraseStage);

                                    relay2.stageQueue.offer(compareStage);
                                    relay2.stageQueue.offer(compareEraseStage);

                                    relay2.stageQueue.offer(new CommandStage(relay2, 7));
                                    relay2.stageQueue.offer(writeStage);
                                    relay2.stageQueue.offer(eraseStage);
                                    relay2.stageQueue.offer(writeStage2);
                                    relay2.stageQueue.offer(writeStage3);
                                    relay2.stageQueue.offer(clientEraseStage);
                                    relay2.stageQueue.offer(partnerStateStage);
                                    relay2.stageQueue.offer(writeStage4);
                                    relay2.stageQueue.offer(commandStage);
                                    relay2.startPollStageQueue();
                                }
                            }
                        }
                    }
                } else {
                    // On 529 the relay manager starts its ping timer task before calling
                    // onComplete on each non-null listener.
                    relay.startPingTimerTask3();

                    for(ProgressListener listener : relay.listeners) {
                        if( listener != null)
                            listener.onComplete();
                    }
                    return;
                }
                return;
            // The LEA manager has no StartFota guard and no stage queue here. Instead it reacts by
            // sending actions to its state machines.
            case 2:
                int arg2 = this.arg;
                LeaFotaManager lea = (LeaFotaManager) this.target;
                // 529 sends PartnerFota when partnerMode is set and AgentFota otherwise, then
                // calls onComplete on each non-null progress listener. No ping timer is started.
                if (arg2 == 529) {
                    if (lea.partnerMode) {
                        lea.notifyStateMachines(FotaAction.PartnerFota);
                    } else {
                        lea.notifyStateMachines(FotaAction.AgentFota);
                    }

                    for (ProgressListener listener: lea.progressListeners) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                } else if (lea.committing) {
                    // Polling, the commit flag, the agent path and the session are reset before
                    // listeners are called. Finish is sent to the state machines after either
                    // outcome.
                    lea.pollingActive = false;
                    lea.committing = false;
                    lea.agentFilePath = null;
                    lea.session = FotaPhase.UNKNOWN;
                    lea.logger.d("LorvevelLeaFotaMgr", "state = mActingSingleAction: " + lea.session);

                    // 257 calls onCommitFailed on each non-null listener, and any other value
                    // reports COMMIT_FAIL through notifyError.
                    if (arg2 == 257) {
                        for(ProgressListener listener : lea.progressListeners) {
                            if( listener != null)
                                listener.onCommitFailed();
                        }
                    } else {
                        lea.notifyError(FotaError.COMMIT_FAIL);
                    }

                    lea.notifyStateMachines(FotaAction.Finish);
                } else if (lea.sessionActive) {
                    // During an active session, the connected device's address picks the query,
                    // compared ignoring case. A match with agentStateText sends AgentQuery, a
                    // match with partnerStateText sends PartnerQuery, and an address matching
                    // neither sends nothing.
                    if (lea.currentConnection.info.address.equalsIgnoreCase(lea.agentStateText)) {
                        lea.notifyStateMachines(FotaAction.AgentQuery);
                    } else if (lea.currentConnection.info.address.equalsIgnoreCase(lea.partnerStateText)) {
                        lea.notifyStateMachines(FotaAction.PartnerQuery);
                    }
                } else {
                    // With no commit and no active session, this branch only logs a flag.
                    LorvevelLogger leaLogger = lea.logger;
                    ChipMessageUtils.logState(new StringBuilder("state = mIsFlashOperationAllowed: "), lea.sessionActive, leaLogger, "LorvevelLeaFotaMgr");
                }
                return;
            case 3:
                SliderListenerHolder sliderListenerHolder = (SliderListenerHolder) this.target;
                // Passes arg together with the fixed second argument 4. A task built with the
                // slider constructor passes -1 here.
                sliderListenerHolder.listener.notifyValue(this.arg, 4);
                return;
            case 4:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // A null listener is skipped, so the task then finishes without any call.
                ResponseListener listener = (ResponseListener) listenerHolder.listener;
                if (listener != null) {
                    listener.onResponse(this.arg);
                }
                return;
            case 5:
                // Reads the size once and then calls one method on every callback, in copy order.
                // For example, a result of 0 or 2 calls onInitialized on each callback, a result
                // of 1 calls onInitFailed on each, and an empty list calls nothing.
                ArrayList list = (ArrayList) this.target;
                int n = list.size();
                int result = this.arg;

                if (result != 1) {
                    for(int i = 0; i < n; ++i) {
                        ((CompoundCallback) list.get(i)).onInitialized();
                    }
                } else {
                    for(int i = 0; i < n; ++i) {
                        ((CompoundCallback) list.get(i)).onInitFailed();
                    }
                }
                return;
            case 6:
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.target;
                // arg is handed unchanged to cancel.
                systemForegroundService.e.cancel(this.arg);
                return;
            default:
                // Every taskType outside 0 to 6, including negative values, casts target to
                // TaskTarget and passes arg to dispatch.
                TaskTarget taskTarget = (TaskTarget) this.target;
                taskTarget.dispatch(this.arg);
        }
    }
}
