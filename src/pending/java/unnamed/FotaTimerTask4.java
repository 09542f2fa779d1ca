package unnamed;

import java.util.TimerTask;

public final class FotaTimerTask4 extends TimerTask {
   public final int taskId;
   public final RelayFotaManager owner;

   public FotaTimerTask4(RelayFotaManager owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }

   // 这是 Timer 实际执行的逻辑：根据不同 taskId 做不同任务
   @Override
   public final void run() {
      // One TimerTask class serves three roles chosen by taskId: 1 is the ping task, 0 is the
      // cancel task, and any other value is the retry task.
      switch (this.taskId) {
         case 1:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = sendPingReq()");
            if (this.owner.deviceController.isConnected()) {
               // 设备在线：计数+1
               int count = PingCommand.noRespCount.addAndGet(1);
               // The counter is raised before the check, so the ping is stopped on the fourth tick
               // without a response; the log prints count - 1 so it reports the misses already
               // seen.
               if (count > 3) {
                  // 超过 3 次无响应 → 停止 Ping 并报 PING 出错
                  this.owner.logger.d("AirohaFotaMgr1568Relay", "error = the No Resp Count of Ping: " + (count - 1) + " is out of limit");
                  this.owner.stopPingTask();
                  this.owner.notifyErrorCode(FotaError.PING_FAIL);
               } else {
                  // 取消旧命令
                  FotaCommand current = this.owner.currentCommand;
                  if (current != null) {
                     // The in-flight command is cancelled before the queue is reset so the ping
                     // does not run alongside it.
                     current.cancel();
                  }

                  // 给队列添加一个新的 PingCommand
                  this.owner.resetCurrentCommand();
                  if (this.owner.pingFlag) {
                     // The byte argument follows pingFlag: 1 when the flag is set, 0 otherwise.
                     this.owner.commandQueue.offer(new PingCommand(this.owner, (byte)1));
                  } else {
                     this.owner.commandQueue.offer(new PingCommand(this.owner, (byte)0));
                  }

                  // 开始处理命令队列
                  this.owner.processCommandQueue();
               }
            } else {
               // 设备断线了 → 停止 Ping
               this.owner.logger.d("AirohaFotaMgr1568Relay", "error = Device is disconnected, so stop the ping task");
               // The counter is not reset here, so a disconnect keeps the count of missed pings.
               this.owner.stopPingTask();
            }
            break;

         case 0:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = CancelTask:run()");
            // The role is put back to AGENT even while a disconnect is in progress; only the
            // listener removal and the cancel command are skipped then.
            RelayFotaManager.role = DeviceRole2.AGENT;  // 恢复角色
            if (!this.owner.isDisconnecting) {
               this.owner.deviceController.removeListener("LorvevelFOTA");
               this.owner.startSendCancelCmd2();
            }
            // Clearing the field lets the owner see that this cancel task has run.
            this.owner.cancelTask = null;
            break;

         default:
            this.owner.logger.d("AirohaFotaMgr1568Relay", "function = RetryTask: run()");

            // 当前命令不存在或未完成 → 执行 retry
            FotaCommand current = this.owner.currentCommand;
            // A command that has already completed needs no retry, so this tick does nothing.
            if (current == null || !current.isCompleted()) {
               FotaCommand command = this.owner.currentCommand;
               // Any command other than raceId 7196 is retried; 7196 has its own timeout handling
               // below.
               if (command == null || command.raceId != 7196) {
                  // 正在提交，重试
                  if (this.owner.mIsDoingCommit) {
                     LogFormatter.appendAndLog(LogUtil.logAndCreateBuilder(this.owner.logger, "AirohaFotaMgr1568Relay", "state = mIsDoingCommit is true", "variable = mCounterForRhoOrCommit: "), this.owner.mCounterForRhoOrCommit, this.owner.logger, "AirohaFotaMgr1568Relay");

                     // Once more than 3 rho/commit attempts have been counted, retrying stops, the
                     // commit failure is reported and a query with byte 2 is sent instead.
                     if (this.owner.mCounterForRhoOrCommit > 3) {
                        this.owner.mIsDoingCommit = false;
                        FotaError error = FotaError.COMMIT_FAIL;
                        this.owner.notifyErrorMessage(error.toString());
                        this.owner.notifyErrorCode(error);
                        this.owner.sendQueryCommand((byte)2);
                        return;
                     }
                  }
                  RelayFotaManager.retryAction3(this.owner);  // 真正执行重试逻辑
                  return;
               }

               // 命令是查询传送间隔（超时）
               this.owner.logger.d("AirohaFotaMgr1568Relay", "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
               // Both timers are cancelled before the next command starts so stale timeouts cannot
               // fire against it.
               this.owner.cancelTimers();
               this.owner.cancelLongPacketTimer();

               FotaCommand next = (FotaCommand) this.owner.commandQueue.poll();
               this.owner.currentCommand = next;
               // An empty queue leaves currentCommand null and starts nothing.
               if (next != null) {
                  String name = next.getClass().getSimpleName();
                  this.owner.notifyAppListenerStatus("Started: " + name);
                  this.owner.currentCommand.start();
               }
            }
            break;
      }
   }
}
