/*
 * Runs one of the relay FOTA manager's timer jobs and works directly on the owner's shared state:
 * its stage queue, its current stage, its commit flags and its timers. The ping job counts pings
 * in a counter shared by every PingCommand and gives up past a limit. The cancel job resets the
 * static role that all managers share. The retry job re-runs the current stage, or fails a commit
 * after too many tries. It skips a timed-out stage with raceId 7196 and starts the next queued
 * stage instead.
 */
package unnamed;

import java.util.TimerTask;

/**
 * The relay FOTA manager's timer jobs, picked by taskId: 1 sends a ping, 0 sends the cancel
 * command, any other value retries the current stage.
 */
public final class RelayFotaTimerTask extends TimerTask {
   public final int taskId;
   public final RelayFotaManager owner;

   public RelayFotaTimerTask(RelayFotaManager owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 1:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = sendPingReq()");
            if (this.owner.connection.isConnected()) {
               // The static counter goes up by one on every ping job; unless something resets it,
               // the fourth call returns 4, which is over the limit of 3, and the log reports 3.
               int count = PingCommand.noRespCount.addAndGet(1);
               if (count > 3) {
                  this.owner.logger.d("AirohaFotaMgr1568Relay", "error = the No Resp Count of Ping: " + (count - 1) + " is out of limit");
                  this.owner.stopPingTimer();
                  this.owner.notifyErrorCode(FotaError.PING_FAIL);
               } else {
                  FotaCommand current = this.owner.currentStage;
                  if (current != null) {
                     // The current stage's pending timeout is cancelled before the queue is
                     // renewed, so it cannot fire for a stage the ping has replaced.
                     current.cancelTimeout();
                  }

                  this.owner.renewStageQueue();
                  // The ping carries 1 in dual FOTA mode and 0 otherwise.
                  if (this.owner.dualFota) {
                     this.owner.stageQueue.offer(new PingCommand(this.owner, (byte)1));
                  } else {
                     this.owner.stageQueue.offer(new PingCommand(this.owner, (byte)0));
                  }

                  this.owner.pollStageQueue();
               }
            } else {
               this.owner.logger.d("AirohaFotaMgr1568Relay", "error = Device is disconnected, so stop the ping task");
               this.owner.stopPingTimer();
            }
            break;

         case 0:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = CancelTask:run()");
            // The role is put back to AGENT even when polling already stopped; only the listener
            // removal and the cancel command are skipped then.
            RelayFotaManager.currentRole = EarbudRole.AGENT;
            if (this.owner.pollActive) {
               this.owner.connection.unregisterStateListener("LorvevelFOTA");
               this.owner.startCancelCmd();
            }
            this.owner.cancelTimer = null;
            break;

         default:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = RetryTask: run()");

            FotaCommand current = this.owner.currentStage;
            // A completed current stage is left alone, and the job does nothing; no stage at all,
            // or an unfinished one, goes on to be retried or skipped.
            if (current == null || !current.isCompleted()) {
               FotaCommand command = this.owner.currentStage;
               // Per the log below, a stage with raceId 7196 is a transmit-interval query that
               // timed out; it is dropped instead of retried.
               if (command == null || command.raceId != 7196) {
                  if (this.owner.committing) {
                     ChipLogFormatter.appendAndLog(ChipLogUtil.logAndCreateBuilder(this.owner.logger, "AirohaFotaMgr1568Relay", "state = committing is true", "variable = commitCount: "), this.owner.commitCount, this.owner.logger, "AirohaFotaMgr1568Relay");

                     // While committing, a commitCount of 4 or more stops the commit, reports and
                     // notifies COMMIT_FAIL, sends abort with 2 and returns without retrying; 3 or
                     // less falls through to retryStage.
                     if (this.owner.commitCount > 3) {
                        this.owner.committing = false;
                        FotaError error = FotaError.COMMIT_FAIL;
                        this.owner.reportError(error.toString());
                        this.owner.notifyErrorCode(error);
                        this.owner.sendAbortCmd((byte)2);
                        return;
                     }
                  }
                  RelayFotaManager.retryStage(this.owner);
                  return;
               }

               this.owner.logger.d("AirohaFotaMgr1568Relay", "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
               // The retry and long-packet timers are cancelled before the next stage starts, so
               // they cannot fire for the stage being skipped.
               this.owner.cancelRetryTimers();
               this.owner.cancelLongPacketTimer();

               FotaCommand next = (FotaCommand) this.owner.stageQueue.poll();
               this.owner.currentStage = next;
               // An empty queue leaves currentStage null and starts nothing.
               if (next != null) {
                  String name = next.getClass().getSimpleName();
                  this.owner.notifyAppListenerStatus("Started: " + name);
                  this.owner.currentStage.start();
               }
            }
            break;
      }
   }
}
