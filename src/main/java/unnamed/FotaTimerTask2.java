/*
 * Runs one of three timer jobs against a shared FotaManager2, chosen by the kind fixed at
 * construction: 0 cancels the update, 1 sends a ping and counts pings with no reply, and any other
 * value retries or skips the current stage. Each job reads and changes the manager's fields
 * directly: the current stage, the stage queue, the commit counter, its flags and its timers. The
 * manager must therefore hold a usable connection and queue before the timer fires.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.TimerTask;

public final class FotaTimerTask2 extends TimerTask {
    public final int kind;
    public final FotaManager2 manager;

    public FotaTimerTask2(FotaManager2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int i = this.kind;
        FotaManager2 fotaManager2 = this.manager;
        // Every case ends in return, so one run executes exactly one job. Default catches every
        // unlisted kind, so any new kind must get its own case above it.
        switch (i) {
            case 0: {
                LorvevelLogger cancelLogger = fotaManager2.logger;
                EarbudRole previousRole = FotaManager2.currentRole;
                cancelLogger.d("AirohaFotaMgr1568", "function = CancelTask:run()");
                // The static role is forced back to AGENT first, even when no poll is active and
                // nothing else is sent.
                FotaManager2.currentRole = EarbudRole.AGENT;
                // The listener registered under "LorvevelFOTA" is removed and the cancel command
                // started only while polling is active. Otherwise the task only clears its timer
                // field.
                if (fotaManager2.pollActive) {
                    fotaManager2.connection.unregisterStateListener("LorvevelFOTA");
                    fotaManager2.startCancelCmd();
                }
                // Clearing the field leaves the manager with no cancel task recorded.
                fotaManager2.cancelTimer = null;
                return;
            }
            case 1:
                LorvevelLogger lorvevelLogger = fotaManager2.logger;
                lorvevelLogger.d("AirohaFotaMgr1568", "function = sendPingReq()");
                if (fotaManager2.connection.isConnected()) {
                    // The counter is static on PingCommand, so every manager shares it, and each
                    // tick adds one. With a limit of 3, ticks one to three send a ping. The fourth
                    // tick reads 4, so it stops the timer and reports PING_FAIL.
                    int noRespCount = PingCommand.noRespCount.addAndGet(1);
                    if (noRespCount <= 3) {
                        // The running stage's timeout is cancelled first, so it cannot fire while
                        // the ping goes into the renewed queue and is polled.
                        FotaCommand fotaCommand = fotaManager2.currentStage;
                        if (fotaCommand != null) {
                            fotaCommand.cancelTimeout();
                        }
                        fotaManager2.renewStageQueue();
                        // The ping carries 1 for a dual update and 0 otherwise.
                        if (fotaManager2.dualFota) {
                            fotaManager2.stageQueue.offer(new PingCommand(fotaManager2, (byte) 1));
                        } else {
                            fotaManager2.stageQueue.offer(new PingCommand(fotaManager2, (byte) 0));
                        }
                        fotaManager2.pollStageQueue();
                        return;
                    }
                    // The logged number is the count before this tick: for example, 3 when the
                    // counter has just reached 4.
                    lorvevelLogger.d("AirohaFotaMgr1568", "error = the No Resp Count of Ping: " + (noRespCount - 1) + " is out of limit");
                    fotaManager2.stopPingTimer();
                    fotaManager2.notifyError(FotaError.PING_FAIL);
                    return;
                }
                // A lost connection stops the ping timer quietly, without reporting an error.
                lorvevelLogger.d("AirohaFotaMgr1568", "error = Device is disconnected, so stop the ping task");
                fotaManager2.stopPingTimer();
                return;
            default:
                LorvevelLogger lorvevelLogger2 = fotaManager2.logger;
                lorvevelLogger2.d("AirohaFotaMgr1568", "function = RetryTask: run()");
                FotaCommand fotaCommand2 = fotaManager2.currentStage;
                // A stage that has already answered needs no retry, so the task ends without
                // changing any state.
                if (fotaCommand2 != null && fotaCommand2.isResponded()) {
                    return;
                }
                FotaCommand fotaCommand3 = fotaManager2.currentStage;
                // The stage with raceId 7196, which the log names the transmit-interval query, is
                // skipped rather than retried. Retry timers are cancelled, the counter is reset to
                // 0, and the next queued stage, if there is one, is started and announced to the
                // app listener. An empty queue leaves currentStage null.
                if (fotaCommand3 != null && fotaCommand3.raceId == 7196) {
                    lorvevelLogger2.d("AirohaFotaMgr1568", "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                    fotaManager2.cancelRetryTimers();
                    fotaManager2.commitCount = 0;
                    FotaCommand fotaCommand4 = fotaManager2.stageQueue.poll();
                    fotaManager2.currentStage = fotaCommand4;
                    if (fotaCommand4 != null) {
                        fotaManager2.notifyAppListenerStatus("Started: " + fotaCommand4.getClass().getSimpleName());
                        fotaManager2.currentStage.start();
                        return;
                    }
                    return;
                }
                // While committing, more than 3 counted attempts clear the commit flag, report and
                // notify COMMIT_FAIL, and send abort 2. At 3 or fewer, control falls through to
                // the role-switch check and then to a retry.
                if (fotaManager2.committing) {
                    ChipMessageUtils.appendAndLog(ChipLogUtil.logAndPrefix(lorvevelLogger2, "AirohaFotaMgr1568", "state = mIsDoingCommit is true", "variable = mCounterForRhoOrCommit: "), fotaManager2.commitCount, lorvevelLogger2, "AirohaFotaMgr1568");
                    if (fotaManager2.commitCount > 3) {
                        fotaManager2.committing = false;
                        FotaError fotaError = FotaError.COMMIT_FAIL;
                        fotaManager2.reportError(fotaError.toString());
                        fotaManager2.notifyError(fotaError);
                        fotaManager2.sendAbortCmd((byte) 2);
                        return;
                    }
                }
                // A role switch shares the same commitCount limit but fails with RHO_FAIL once the
                // count is above 3.
                if (fotaManager2.isDoingRoleSwitch) {
                    lorvevelLogger2.d("AirohaFotaMgr1568", "state = mIsDoingRoleSwitch is true");
                    if (fotaManager2.commitCount > 3) {
                        fotaManager2.reportError("RHO more than 3 times");
                        fotaManager2.notifyError(FotaError.RHO_FAIL);
                        fotaManager2.sendAbortCmd((byte) 2);
                        return;
                    }
                    FotaManager2.retryStage(fotaManager2);
                    return;
                }
                // With no role switch in progress, both an ordinary stage and a commit still under
                // the limit end in a retry of the current stage.
                FotaManager2.retryStage(fotaManager2);
                return;
        }
    }
}
