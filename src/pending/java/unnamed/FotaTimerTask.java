/*
 * Timer task that runs one of four timed actions against a shared LeaFotaManager, chosen by the
 * type code. Type 0 cancels the update, type 1 checks whether the agent has reconnected, type 2
 * sends a ping, and any other type retries or skips the current stage. The cancel and the
 * non-partner ping follow the same sequence: renew the manager's stage queue, offer one new stage,
 * then start polling. The manager's current stage, queue, flags and counters are therefore changed
 * from the timer thread. Static counters and role fields are shared by every manager.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.TimerTask;

public final class FotaTimerTask extends TimerTask {

    public final LeaFotaManager manager;
    public final int taskType;

    public FotaTimerTask(LeaFotaManager leaFotaManager, int type) {
        super();
        this.taskType = type;
        this.manager = leaFotaManager;
    }

    @Override
    public final void run() {
        LeaFotaManager leaFotaManager;
        LorvevelLogger logger = manager.logger;
        switch (taskType) {
            case 0: {
                leaFotaManager = manager;
                logger.d("LorvevelLeaFotaMgr", "function = CancelTask:run()");
                // The role is static, so setting it to AGENT affects every manager; the host is
                // released on the current connection before the cancel is queued.
                LeaFotaManager.currentRole = DeviceRole2.AGENT;
                leaFotaManager.currentConnection.releaseHost("LorvevelFOTA");

                logger.d("LorvevelLeaFotaMgr", "function = startSendCancelCmd()");
                // Clears skipPartner and renews the queue before offering the cancel stage, which
                // carries the current cancelReset flag.
                leaFotaManager.skipPartner = false;
                leaFotaManager.renewStageQueue2();
                leaFotaManager.stageQueue.offer(new CancelStage(leaFotaManager, leaFotaManager.cancelReset));
                leaFotaManager.startPollStageQueue();
                // cancelTimer is cleared only on this path.
                leaFotaManager.cancelTimer = null;
                return;
            }
            case 1: {
                leaFotaManager = manager;
                logger.d("LorvevelLeaFotaMgr", "function = CheckAgentReconnect()");
                // While disconnected nothing happens; only a connected state sends AgentReconnect
                // to the state machines and stops the check.
                if (leaFotaManager.currentConnection.isConnected()) {
                    leaFotaManager.notifyStateMachines(StateEvent.AgentReconnect);
                    leaFotaManager.stopReconnectCheck();
                }

                return;
            }
            case 2: {
                // In partner mode a fixed packet goes over the agent connection with no response
                // counting; otherwise a PingCommand stage is queued on the current connection.
                if (manager.partnerMode) {
                    logger.d("LorvevelLeaFotaMgr", "function = sendPingReqForLEAFlow()");
                    if (!manager.agentConnection.isConnected()) {
                        logger.d("LorvevelLeaFotaMgr", "error = Device is disconnected, so stop the ping task");
                        manager.stopPingTimerTask2();
                    } else {
                        byte[] pingPacket = new byte[]{21, 90, 4, 0, 27, 28, 1, 0};
                        manager.agentConnection.send(pingPacket);
                    }
                } else {
                    logger.d("LorvevelLeaFotaMgr", "function = sendPingReq()");
                    if (!manager.currentConnection.isConnected()) {
                        logger.d("LorvevelLeaFotaMgr", "error = Device is disconnected, so stop the ping task");
                        manager.stopPingTimerTask2();
                        return;
                    }

                    // The static no-response counter is incremented before each ping; for example,
                    // the fourth run without a reset gives 4, which exceeds 3, and the log reports
                    // 3 unanswered pings before the ping-failure error.
                    int pingCount = PingCommand.noResponseCount.addAndGet(1);
                    if (pingCount > 3L) {
                        logger.d("LorvevelLeaFotaMgr", "error = the No Resp Count of Ping: " + (pingCount - 1) + " is out of limit");
                        manager.stopPingTimerTask2();
                        manager.notifyFotaError(FotaError.PING_FAIL);
                        return;
                    }

                    // Any running stage is cancelled so the ping is not queued behind it.
                    if (manager.currentStage != null) {
                        manager.currentStage.cancel();
                    }

                    manager.renewStageQueue2();
                    // The ping command byte is 1 when cancelReset is set and 0 otherwise.
                    if (manager.cancelReset) {
                        manager.stageQueue.offer(new PingCommand(manager, (byte) 1));
                    } else {
                        manager.stageQueue.offer(new PingCommand(manager, (byte) 0));
                    }

                    manager.startPollStageQueue();
                }

                return;
            }
            default: {
                leaFotaManager = manager;
                logger.d("LorvevelLeaFotaMgr", "function = RetryTask: run()");
                // A completed current stage needs no action; the retry logic runs only for a
                // missing or unfinished stage.
                if (leaFotaManager.currentStage == null || !leaFotaManager.currentStage.isCompleted()) {
                    // A timed-out stage with raceId 7196, which the log names as the
                    // transmit-interval query, is skipped: its response timers and pending
                    // response are cleared and the next queued stage, if any, starts.
                    if (leaFotaManager.currentStage != null && leaFotaManager.currentStage.raceId == 7196) {
                        logger.d("LorvevelLeaFotaMgr", "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                        leaFotaManager.cancelResponseTimers();
                        leaFotaManager.clearPendingResponse();
                        // poll returns null on an empty queue, which leaves currentStage null and
                        // starts nothing.
                        FotaCommand nextCmd = (FotaCommand) leaFotaManager.stageQueue.poll();
                        leaFotaManager.currentStage = nextCmd;
                        if (nextCmd != null) {
                            leaFotaManager.notifyAppListenerStatus("Started: " + nextCmd.getClass().getSimpleName());
                            leaFotaManager.currentStage.start();
                        }
                    } else {
                        // During a commit, commitCount is only read here, not incremented.
                        if (leaFotaManager.committing) {
                            LogTail.appendAndLog(LogStart.logThenBuild(logger, "LorvevelLeaFotaMgr", "state = mIsDoingCommit is true",
                                    "variable = mCounterForRhoOrCommit: "), leaFotaManager.commitCount, logger, "LorvevelLeaFotaMgr");
                            // Above 3 the commit is abandoned: the flag is cleared, COMMIT_FAIL is
                            // reported and notified, and state command 2 is sent instead of a
                            // retry.
                            if (leaFotaManager.commitCount > 3) {
                                leaFotaManager.committing = false;
                                FotaError commitFail = FotaError.COMMIT_FAIL;
                                leaFotaManager.reportError(commitFail.toString());
                                leaFotaManager.notifyFotaError(commitFail);
                                leaFotaManager.sendStateCommand((byte) 2);
                                return;
                            }
                        }

                        // Runs for a missing stage too, so the retry helper must cope with a null
                        // current stage.
                        LeaFotaManager.retryAction2(leaFotaManager);
                    }
                }

            }
        }
    }


}
