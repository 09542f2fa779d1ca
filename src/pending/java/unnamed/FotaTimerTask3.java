/*
 * Timer task for a FotaManager that does one of two jobs, picked by mode. Mode 0 sends the
 * manager's current command again, or reports an interruption if there is none, and then stops the
 * delayed-command timer. Any other mode releases the transport host and, while connected, retries
 * the current command: cancel commands only report their status, other commands have their
 * unfinished packets requeued, and a packet whose retry count has reached 3 triggers a cancel.
 * State is shared through fields on the manager and static flags on FotaManager and
 * LorvevelCommandBase.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FotaTimerTask3 extends TimerTask {
    public final FotaManager manager;
    public final int mode;

    public FotaTimerTask3(FotaManager fotaManager, int inputMode) {
        mode = inputMode;
        manager = fotaManager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                manager.logger.d("Airoha1562FotaMgr", "DelayedCmdTask()");
                // The null check and the send run under cleanLock, the lock shared through
                // FotaManager; with no current command, stage None is reported with INTERRUPTED.
                synchronized (FotaManager.cleanLock) {
                    LorvevelCommandBase command = manager.currentCommand;
                    if (command != null) {
                        manager.logger.d("Airoha1562FotaMgr", command.getClass().getSimpleName() + ": send next cmd");
                        manager.currentCommand.send();
                    } else {
                        manager.listenerRegistry.notifyStatus(FotaStage.None, ErrorCode.INTERRUPTED);
                    }
                    manager.stopDelayedCmdTimer();
                }
                return;
            default:
                {
                    ListenerRegistry mListener = manager.listenerRegistry;
                    // The host is released before the connection check, so it is released even
                    // when the run returns early.
                    manager.transport.releaseHost("LorvevelFOTA");
                    boolean connected = manager.transport.isConnected();
                    LorvevelLogger logger = manager.logger;
                    if (!connected) {
                        logger.d("Airoha1562FotaMgr", "disconnected");
                        return;
                    }
                    logger.d("Airoha1562FotaMgr", "start to check cmds need retry");
                    LorvevelCommandBase command = manager.currentCommand;
                    if (command == null) {
                        return;
                    }
                    // Cancel commands are not retried; report their result and stop.
                    if (command instanceof CancelAgentCommand || command instanceof CancelAgentStateCommand) {
                        mListener.notifyStatus(command.stage, command.errorCode);
                        manager.transport.releaseHost("LorvevelFOTA");
                        FotaManager.isQueueActive = false;
                        return;
                    }
                    LorvevelLogger commandLogger = command.logger;
                    ConcurrentLinkedQueue concurrentQueue = command.queue;
                    // The queue is rebuilt from scratch: after clearing, only packets not in
                    // Success status are offered back.
                    concurrentQueue.clear();
                    for (FotaFlags packet : (Collection<FotaFlags>) command.packets.values()) {
                        // The limit check runs per packet in map order, so packets visited earlier
                        // may already be requeued and incremented when a later packet aborts the
                        // retry with a cancel command.
                        if (packet.retryCount >= 3) {
                            commandLogger.d(command.tag, "retry reach upper limit: " + ByteUtil.join("", packet.payload));
                            LorvevelCommandBase.retrying = false;
                            mListener.notifyStatus(manager.currentCommand.stage, manager.currentCommand.errorCode);
                            FotaManager.sendCancelCommand(manager, (byte) 2);
                            FotaManager.isQueueActive = false;
                            return;
                        }
                        CommandStatus commandStatus = packet.status;
                        // Sent and Error packets get their retry count raised and are reset to
                        // NotSend; packets in any other non-Success status are requeued unchanged.
                        // Example: a Sent packet at count 2 becomes 3, and the next retry run then
                        // cancels.
                        if (commandStatus != CommandStatus.Success) {
                            if (commandStatus != CommandStatus.Sent) {
                                if (commandStatus == CommandStatus.Error) {
                                    commandLogger.d(command.tag, "retry cmd: " + ByteUtil.join("", packet.payload));
                                    packet.retryCount = packet.retryCount + 1;
                                    packet.status = CommandStatus.NotSend;
                                }
                            } else {
                                commandLogger.d(command.tag, "retry cmd: " + ByteUtil.join("", packet.payload));
                                packet.retryCount = packet.retryCount + 1;
                                packet.status = CommandStatus.NotSend;
                            }
                            concurrentQueue.offer(packet);
                        }
                    }
                    // Resets the shared retry counter before the current command is sent again.
                    LorvevelCommandBase.retryCounter = 0;
                    manager.currentCommand.send();
                    return;
                }
        }
    }
}
