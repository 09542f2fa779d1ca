/*
 * Reacts to one FOTA state value that a device reported, acting on one of two manager types picked
 * by taskType. Value 529 starts the manager's ping timer and tells listeners the transfer is done.
 * A commit in progress is closed out and the outcome is reported. Otherwise, if no StartFota
 * action is already set and flashing is allowed, the image file is opened and the manager's stage
 * queue is filled with the full update sequence before polling starts. Both branches read and
 * write the manager's flags, file path, config and queue, plus static FotaCommand settings.
 */
package unnamed;


import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts on the FOTA state a device reported after the query (historyState): kind 0 for
 * the AB1568 FOTA manager, 1 for the relay manager. target must be that manager.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskType; // selects the action performed by run()
    /** The state the device reported. */
    public       int historyState;
    /**
     * run() casts this to FotaManager2 for taskType 0 and to RelayFotaManager for 1, so an object
     * of any other type throws ClassCastException when the task runs.
     */
    public final Object target;

    /**
     * The parameter order is target, state, kind, which differs from the field order, so callers
     * must pass the kind last.
     */
    public DispatchRunnable(Object target, int historyState, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.historyState = historyState;
    }

    /**
     * Any taskType other than 0 or 1 reaches the default branch and returns without touching
     * target. Each branch copies historyState into a local once, so changing the field during a
     * run does not alter that run's decisions.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                int state = this.historyState;
                FotaManager2 mgr = (FotaManager2) this.target;
                // Every value except 529 goes through the commit or start logic below, and 529
                // takes the else branch near the end. The same number 529 is also the argument of
                // the last write stage queued below.
                if (state != 529) {
                    // These log lines only record the current action and commit flag before the
                    // decision and change no state.
                    mgr.logger.d("AirohaFotaMgr1568", "state = mActingSingleAction: " + ((FotaManager2) this.target).singleAction);
                    LorvevelLogger logger2 = ((FotaManager2) this.target).logger;
                    ChipMessageUtils.logState(new StringBuilder("state = mIsDoingCommit: "), ((FotaManager2) this.target).committing, logger2, "AirohaFotaMgr1568");
                    FotaAction phase = FotaAction.StartFota;
                    FotaManager2 mgr1 = (FotaManager2) this.target;
                    // If the manager already holds StartFota, nothing further happens for this
                    // state: no commit handling, no new queue and no listener call. For example, a
                    // second non-529 report that arrives after a start was recorded ends here.
                    if (phase != mgr1.singleAction) {
                        // A commit in progress is closed out whatever the state value. Polling
                        // stops, the commit flag and path are cleared and the action returns to
                        // UNKNOWN before any listener is called, so listeners already see the
                        // reset fields.
                        if (mgr1.committing) {
                            mgr1.pollActive = false;
                            mgr1.committing = false;

                            mgr1.filePath = null;

                            mgr1.singleAction = FotaAction.UNKNOWN;
                            mgr1.logger.d("AirohaFotaMgr1568", "state = mActingSingleAction: " + ((FotaManager2) this.target).singleAction);

                            mgr1.notifying = false;

                            // Only 257 counts as a successful commit. State 257 calls onCompleted
                            // on each non-null listener, while 300 or 0 reports COMMIT_FAIL
                            // through notifyError.
                            if (state == 257) {
                                for(ProgressListener listener : mgr1.listeners) {
                                    if( listener != null)
                                        listener.onCompleted();
                                }
                            } else {
                                mgr1.notifyError(FotaError.COMMIT_FAIL);
                            }
                        } else {
                            // StartFota is stored before the flash and path checks, so it stays
                            // set even when either check stops the start. Later non-529 reports
                            // then take the early exit above.
                            mgr1.singleAction = phase;
                            // When flashing is not allowed, the branch only logs the flag and
                            // queues nothing.
                            if (!mgr1.flashAllowed) {
                                LorvevelLogger logger3 = mgr1.logger;
                                ChipMessageUtils.logState(new StringBuilder("state = mIsFlashOperationAllowed: "), ((FotaManager2) this.target).flashAllowed, logger3, "AirohaFotaMgr1568");
                            } else {
                                String  filePath = mgr1.filePath;

                                // A null path ends the start here with a log line and no listener
                                // call.
                                if (filePath == null) {
                                    mgr1.logger.d("AirohaFotaMgr1568", "state = Both mFilePath and mBinayFile are null");
                                } else {
                                    TransferConfig config    = mgr1.agentConfig;
                                    // chunkSize is a static field of FotaManager2, so every
                                    // instance of that manager uses the same value.
                                    int            chunkSize = FotaManager2.chunkSize;
                                    // This flag is cleared before the file is opened, so it is
                                    // already false if the open fails below.
                                    mgr1.queryPending = false;
                                    mgr1.logger.d("AirohaFotaMgr1568", "state = startSingleFotaExt Ver: 1.0");
                                    mgr1.agentConfig = config;

                                    // mode, size, chunkSize and version are static on FotaCommand,
                                    // so these writes set the values for every FotaCommand at
                                    // once. size is taken from config.attempts and version from
                                    // config.intervalMs.
                                    FotaCommand.mode = config.mode;
                                    FotaCommand.size = config.attempts;
                                    FotaCommand.chunkSize = chunkSize;
                                    FotaCommand.version = config.intervalMs;

                                    // If the image cannot be opened, the exception is logged, its
                                    // message and an EXCEPTION code are reported, and run()
                                    // returns before the stage queue is touched.
                                    try {
                                        mgr1.agentInput = new FileInputStream(new File(filePath));
                                    } catch (FileNotFoundException e) {
                                        mgr1.logger.e(e);
                                        mgr1.reportError(e.getMessage());
                                        mgr1.notifyErrorCode(FotaError.EXCEPTION);
                                        return;
                                    }

                                    mgr1.logger.d("AirohaFotaMgr1568", "function = startResumableEraseProgramFotaV2StorageExt()");
                                    // renewStageQueue runs before any offer, and pollStageQueue
                                    // runs only after the last offer, so polling starts once the
                                    // whole sequence built here is in the queue.
                                    mgr1.renewStageQueue();
                                    // Queue order: command 4, resume with false, command 10,
                                    // compare, compare-erase, command 7, write 512, erase, write
                                    // 513, write 528, program, partner state with byte 0, write
                                    // 529, command 5, which is fourteen entries in all.
                                    mgr1.stageQueue.offer(new FotaStepCommand(mgr1, 4));
                                    mgr1.stageQueue.offer(new ResumeStage(mgr1, false));
                                    mgr1.stageQueue.offer(new FotaStepCommand(mgr1, 10));
                                    // All stage objects are created before any is queued because
                                    // the two compare stages are given references to later stages
                                    // first. The same instances are then offered, so each
                                    // registered stage is the one that sits in the queue.
                                    FotaCommand compareStage = new CompareExtStep(mgr1);
                                    FotaCommand compareEraseStage = new CompareEraseStage(mgr1);
                                    FotaWriteState writeStage = new FotaWriteState(mgr1, 512, 1);
                                    TwsEraseStage eraseStage = new TwsEraseStage(mgr1);
                                    FotaWriteState writeStage2 = new FotaWriteState(mgr1, 513, 1);
                                    FotaWriteState writeStage3 = new FotaWriteState(mgr1, 528, 1);
                                    ProgramFlashStage writeStage4 = new ProgramFlashStage(mgr1);
                                    PartnerStateStage partnerStage = new PartnerStateStage(mgr1, (byte) 0);
                                    FotaWriteState writeStage5 = new FotaWriteState(mgr1, 529, 1);
                                    FotaCommand commandStage = new FotaStepCommand(mgr1, 5);

                                    // compareStage gets compareEraseStage under Compare_stages and
                                    // three stages under CompareErase_stages. compareEraseStage
                                    // gets two stages under Erase_stages and five under
                                    // All_stages. writeStage and eraseStage are registered in all
                                    // three groups.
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

                                    mgr1.stageQueue.offer(new FotaStepCommand(mgr1, 7));
                                    mgr1.stageQueue.offer(writeStage);
                                    mgr1.stageQueue.offer(eraseStage);
                                    mgr1.stageQueue.offer(writeStage2);
                                    mgr1.stageQueue.offer(writeStage3);
                                    mgr1.stageQueue.offer(writeStage4);
                                    mgr1.stageQueue.offer(partnerStage);
                                    mgr1.stageQueue.offer(writeStage5);
                                    mgr1.stageQueue.offer(commandStage);
                                    // Called only after all fourteen offers and all registrations
                                    // are done.
                                    mgr1.pollStageQueue();
                                }
                            }
                        }
                    }
                } else {
                    // The 529 path starts the ping timer first and then calls onTransferCompleted
                    // on each non-null listener. It checks neither the commit flag nor the current
                    // action.
                    mgr.startPingTimer();

                    for(ProgressListener listener : mgr.listeners) {
                        if( listener != null)
                            listener.onTransferCompleted();
                    }
                    return;
                }
                return;
            // Mirrors case 0 step for step on a RelayFotaManager and logs under the relay tag. A
            // change to one branch needs the matching change in the other to keep both managers in
            // step.
            case 1:
                int relayState = this.historyState;
                RelayFotaManager relay = (RelayFotaManager) this.target;
                if (relayState != 529) {
                    relay.logger.d("AirohaFotaMgr1568Relay", "state = mActingSingleAction: " + relay.singleAction);
                    LorvevelLogger logger3 = relay.logger;
                    ChipMessageUtils.logState(new StringBuilder("state = mIsDoingCommit: "), relay.committing, logger3, "AirohaFotaMgr1568Relay");
                    FotaAction phase3 = FotaAction.StartFota;
                    // relay2 and relay are the same object under two local names.
                    RelayFotaManager relay2 = relay;
                    if (phase3 != relay2.singleAction) {
                        if (relay2.committing) {
                            relay2.pollActive = false;
                            relay2.committing = false;
                            relay2.filePath = null;
                            relay2.singleAction = FotaAction.UNKNOWN;
                            relay2.logger.d("AirohaFotaMgr1568Relay", "state = mActingSingleAction: " + relay2.singleAction);

                            // As in case 0, only 257 reaches onCompleted, and any other value
                            // reports COMMIT_FAIL.
                            if (relayState == 257) {
                                for (ProgressListener listener : relay2.listeners) {
                                    if (listener != null) {
                                        listener.onCompleted();
                                    }
                                }
                            } else {
                                relay2.notifyError(FotaError.COMMIT_FAIL);
                            }
                        } else {
                            // As in case 0, StartFota is stored before the flash and path checks,
                            // so it remains set when either check stops the start.
                            relay2.singleAction = phase3;
                            if (!relay2.flashAllowed) {
                                LorvevelLogger logger4 = relay2.logger;
                                ChipMessageUtils.logState(new StringBuilder("state = mIsFlashOperationAllowed: "), relay2.flashAllowed, logger4, "AirohaFotaMgr1568Relay");
                            } else {
                                String path = relay2.filePath;
                                if (path == null) {
                                    relay2.logger.d("AirohaFotaMgr1568Relay", "state = Both mFilePath and mBinayFile are null");
                                } else {
                                    TransferConfig config = relay2.agentConfig;
                                    // This reads RelayFotaManager's own static chunkSize, not the
                                    // value from FotaManager2.
                                    int chunkSize = RelayFotaManager.chunkSize;
                                    relay2.queryPending = false;
                                    relay2.logger.d("AirohaFotaMgr1568Relay", "state = startSingleFotaExt Ver: 1.0");
                                    relay2.agentConfig = config;

                                    // Because these FotaCommand fields are static, these writes
                                    // replace whatever a case 0 run stored there.
                                    FotaCommand.mode = config.mode;
                                    FotaCommand.size = config.attempts;
                                    FotaCommand.chunkSize = chunkSize;
                                    FotaCommand.version = config.intervalMs;

                                    // A missing file logs, reports the message and an EXCEPTION
                                    // code, and returns before the queue is renewed.
                                    try {
                                        relay2.agentInput = new FileInputStream(new File(path));
                                    } catch (FileNotFoundException e) {
                                        relay2.logger.e(e);
                                        relay2.reportError(e.getMessage());
                                        relay2.notifyErrorCode(FotaError.EXCEPTION);
                                        return;
                                    }

                                    relay2.logger.d("AirohaFotaMgr1568Relay",
                                            "function = startResumableEraseProgramFotaV2StorageExt()");
                                    // Builds the same fourteen-entry order and registrations as
                                    // case 0, with the ProgramFlashStage held in clientEraseStage.
                                    relay2.renewStageQueue();
                                    relay2.stageQueue.offer(new FotaStepCommand(relay2, 4));
                                    relay2.stageQueue.offer(new ResumeStage(relay2, false));
                                    relay2.stageQueue.offer(new FotaStepCommand(relay2, 10));
                                    FotaCommand compareStage = new CompareExtStep(relay2);
                                    FotaCommand compareEraseStage = new CompareEraseStage(relay2);
                                    FotaWriteState writeStage = new FotaWriteState(relay2, 512, 1);
                                    TwsEraseStage eraseStage = new TwsEraseStage(relay2);
                                    FotaWriteState writeStage2 = new FotaWriteState(relay2, 513, 1);
                                    FotaWriteState writeStage3 = new FotaWriteState(relay2, 528, 1);
                                    ProgramFlashStage clientEraseStage = new ProgramFlashStage(relay2);
                                    PartnerStateStage partnerStateStage = new PartnerStateStage(relay2, (byte) 0);
                                    FotaWriteState writeStage4 = new FotaWriteState(relay2, 529, 1);
                                    FotaCommand commandStage = new FotaStepCommand(relay2, 5);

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

                                    relay2.stageQueue.offer(new FotaStepCommand(relay2, 7));
                                    relay2.stageQueue.offer(writeStage);
                                    relay2.stageQueue.offer(eraseStage);
                                    relay2.stageQueue.offer(writeStage2);
                                    relay2.stageQueue.offer(writeStage3);
                                    relay2.stageQueue.offer(clientEraseStage);
                                    relay2.stageQueue.offer(partnerStateStage);
                                    relay2.stageQueue.offer(writeStage4);
                                    relay2.stageQueue.offer(commandStage);
                                    relay2.pollStageQueue();
                                }
                            }
                        }
                    }
                } else {
                    // The relay 529 path likewise starts the ping timer before calling
                    // onTransferCompleted on each non-null listener.
                    relay.startPingTimer();

                    for(ProgressListener listener : relay.listeners) {
                        if( listener != null)
                            listener.onTransferCompleted();
                    }
                    return;
                }
                return;
            // Unknown kinds do nothing.
            default:
                return;
        }
    }
}
