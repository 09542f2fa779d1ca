/*
 * Dispatches incoming host packets for a firmware update run to the stage that is current in the
 * shared LeaFotaManager, and resends the last packet when a host schedule times out. The mode
 * given at construction picks one of three packet paths with the same flow. Each path takes
 * agentLock, reads opcode and status from the header, and filters packets and device cancels. It
 * then feeds the packet to currentStage and, on stop, error or completion, cancels timers, reports
 * to listeners and either polls the next stage from stageQueue or finishes. All state lives in the
 * manager.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public final class HostPacketHandler implements HostPacketListener {
    /**
     * Shared manager whose lock, current stage, stage queue, timers and flags every path reads and
     * writes; being final, it is never reassigned after construction.
     */
    public final LeaFotaManager manager;
    // 0: also handles an unexpected RHO, 1: schedules a delayed cancel command when stopped, other: plain handling
    public final int mode;

    /**
     * Stores both arguments as given; mode is not checked, so any value other than 0 and 1 selects
     * the default packet path.
     */
    public HostPacketHandler(LeaFotaManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    /**
     * Routes by mode: 0 and 1 go to private helpers, and anything else runs the default path
     * inline. The default path returns false when skipPartner is set, when the partner-bit filter
     * rejects the packet, when there is no current stage, or when the stage does not accept the
     * packet. Otherwise it returns true, including when the lock cannot be obtained or an
     * exception is caught.
     */
    @Override
    public boolean onHostPacketReceived(byte[] bytes) {
        switch (mode) {
            case 0:
                return processPacketWithRho(bytes);
            case 1:
                return processPacketWithTimerRetry(bytes);
            default:
                try {
                    // A non-blocking tryLock is tried first, and only if it fails does the thread
                    // wait up to 5000 ms. If the lock is still unavailable, the packet is dropped
                    // and true is returned. An interrupt during the wait throws
                    // InterruptedException, which the catch below logs.
                    if (!manager.agentLock.tryLock() && !manager.agentLock.tryLock(5000L, TimeUnit.MILLISECONDS))
                        return true;
                    // skipPartner is set by a device cancel further down and is not cleared in
                    // this class, so once set, every later packet only clears committing and
                    // returns false.
                    if (manager.skipPartner) {
                        manager.committing = false;
                        return false;
                    } else {
                        // The opcode is built by ByteUtil from header bytes 5 and 4, and the
                        // status is byte 1. A packet shorter than six bytes throws
                        // ArrayIndexOutOfBoundsException, which the catch turns into a logged true
                        // result.
                        int opcode = ByteUtil.bytesToInt(bytes[5], bytes[4]);
                        byte packetStatus = bytes[1];
                        // When routeToPartner is set, only packets whose first byte has bit 0x10
                        // set get past here. For example, 0x12 passes because 0x12 & 0x10 is 0x10,
                        // while 0x02 gives 0 and the packet returns false.
                        if (FotaFlags.routeToPartner && (bytes[0] & 0x10) != 0x10)
                            return false;
                        // The device cancel is checked before the current stage is consulted, so
                        // it takes effect even when currentStage is null; it stops both kinds of
                        // timers, releases the host connection and sets skipPartner.
                        if (LeaFotaManager.handleDeviceCancel(manager, opcode, bytes, packetStatus)) {
                            manager.skipPartner = true;
                            manager.committing = false;
                            manager.cancelResponseTimers();
                            manager.cancelPendingTimers();
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            return true;
                        }
                        // With no current stage, for example after the last stage was polled from
                        // an empty queue, packets are not consumed.
                        if (manager.currentStage == null) {
                            manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage is null");
                            return false;
                        }
                        // The stage first decides whether the opcode and status belong to it, and
                        // processResponse is called only for accepted packets. A false from
                        // processResponse is logged as a possible repeat reply and the packet is
                        // swallowed with true.
                        if (!manager.currentStage.acceptsPacket(opcode, packetStatus))
                            return false;
                        if (!manager.currentStage.processResponse(opcode, packetStatus, bytes)) {
                            manager.logger.d("LorvevelLeaFotaMgr", "state = may receive duplicate response; just skip it");
                            return true;
                        }
                        // A stopped stage ends handling here: timers are cancelled and the host is
                        // released, but the stage stays current and the queue is left untouched.
                        if (manager.currentStage.stopped) {
                            manager.logger.d("LorvevelLeaFotaMgr", "state = " + manager.currentStage.getClass().getSimpleName() + " isStopped");
                            manager.cancelResponseTimers();
                            manager.cancelPendingTimers();
                            manager.setStatusText("Stopped unfinished FOTA stages");
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            return true;
                        }
                        // Response timers are cancelled on every accepted reply that did not stop
                        // the stage, before the error and completion checks; pending timers are
                        // cancelled only in the error and completion branches.
                        manager.cancelResponseTimers();
                        // On error the stage queue is cleared, so no later stage can be polled,
                        // and the state command with value 1 is sent after the host is released.
                        // clearError runs before the error field is read for the status text and
                        // listener.
                        if (manager.currentStage.hasError()) {
                            manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage isErrorOccurred");
                            manager.cancelPendingTimers();
                            manager.currentStage.clearError();
                            manager.setStatusText(manager.currentStage.error.toString());
                            manager.notifyError(manager.currentStage.error);
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            manager.sendStateCommand((byte) 1);
                            manager.stageQueue.clear();
                            return true;
                        }
                        // Progress is reported with the stage's startIndex and endIndex after each
                        // accepted reply, whether or not the stage has completed.
                        manager.notifyProgress(LeaFotaManager.currentRole, manager.currentStage, manager.currentStage.startIndex, manager.currentStage.endIndex);
                        // An incomplete stage hands control to actionAfterStageNotCompleted2 with
                        // the status byte, and the host is not released in this branch.
                        if (!manager.currentStage.isComplete()) {
                            LeaFotaManager.actionAfterStageNotCompleted2(manager, packetStatus);
                            return true;
                        } else {
                            manager.logger.d("LorvevelLeaFotaMgr", "state = Completed: " + manager.currentStage.getClass().getSimpleName());
                            manager.cancelPendingTimers();
                            String completedStageName = manager.currentStage.getClass().getSimpleName();
                            // The finished stage's skip type decides whether regenStageQueue
                            // rebuilds the queue before the next stage is polled; getSkipStages is
                            // asked only when the type is not None.
                            FotaPackage skipType = manager.currentStage.getSkipType();
                            manager.logger.d("LorvevelLeaFotaMgr", "variable = skipType: " + skipType.toString());
                            LinkedList<?> skippedStages = null;
                            if (skipType != FotaPackage.None) {
                                skippedStages = manager.currentStage.getSkipStages(skipType);
                                if (skippedStages != null)
                                    skippedStages.size();
                            }
                            // All_stages with a null skip list notifies an interruption but still
                            // polls the unchanged queue after the break. The six listed types
                            // always rebuild the queue. Sinlge_StateUpdate_stages rebuilds only
                            // with a non-null list and then falls through into default. None and
                            // any other value go straight to default.
                            switch (skipType) {
                                case All_stages:
                                    if (skippedStages == null)
                                        manager.notifyAppListenerInterrupted();
                                    else
                                        manager.stageQueue = manager.regenStageQueue(skipType);
                                    break;
                                case Compare_stages:
                                case Erase_stages:
                                case Program_stages:
                                case CompareErase_stages:
                                case Client_Erase_stages:
                                case WritePartnerStateCheckIntegrity_stages:
                                    manager.stageQueue = manager.regenStageQueue(skipType);
                                    break;
                                case Sinlge_StateUpdate_stages:
                                    if (skippedStages != null)
                                        manager.stageQueue = manager.regenStageQueue(skipType);
                                default:
                                    // The default branch polls and starts the next stage itself
                                    // and returns, so the code after the switch runs only after a
                                    // break; both routes do the same poll, start or complete, and
                                    // release.
                                    manager.currentStage = manager.stageQueue.poll();
                                    if (manager.currentStage != null) {
                                        manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                                        manager.currentStage.start();
                                    } else {
                                        // An empty queue means the run is over: completion is
                                        // reported as "Completed:" followed by the simple class
                                        // name of the stage that just finished, and pollingActive
                                        // is turned off.
                                        LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                                        manager.pollingActive = false;
                                    }
                                    manager.currentConnection.releaseHost("LorvevelFOTA");
                                    return true;
                            }
                            // Reached after a break from All_stages or one of the six rebuild
                            // cases; the next stage comes from the queue, which may just have been
                            // rebuilt.
                            manager.currentStage = manager.stageQueue.poll();
                            if (manager.currentStage != null) {
                                manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                                manager.currentStage.start();
                            } else {
                                LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                                manager.pollingActive = false;
                            }
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the steps above, including stage callbacks and listener
                    // notifications, is logged and true is returned.
                    manager.logger.e(e);
                    return true;
                } finally {
                    // The lock is released only if this thread holds it, because the early return
                    // after a failed timed tryLock reaches this block without owning the lock, and
                    // unlock would then throw IllegalMonitorStateException.
                    if (manager.agentLock.isHeldByCurrentThread())
                        manager.agentLock.unlock();
                }
        }
    }

    /**
     * Every mode does the same on a timeout: with a current stage, it resends through the
     * long-packet retry when longPacketMode is set and through the normal retry otherwise; with no
     * current stage, nothing happens. The event is not read and agentLock is not taken here.
     */
    @Override
    public void onHostScheduleTimeout(HostScheduleEvent event) {
        switch (mode) {
            case 0:
                if (manager.currentStage != null) {
                    if (manager.longPacketMode)
                        manager.sendLongPacketRetry();
                    else
                        manager.sendPacketRetry();
                }
                return;
            case 1:
                if (manager.currentStage != null) {
                    if (manager.longPacketMode)
                        manager.sendLongPacketRetry();
                    else
                        manager.sendPacketRetry();
                }
                return;
            default:
                if (manager.currentStage != null) {
                    if (manager.longPacketMode)
                        manager.sendLongPacketRetry();
                    else
                        manager.sendPacketRetry();
                }
                return;
        }
    }

    /**
     * Mode 0 path: same flow as the default path, with an RHO check placed before the partner-bit
     * filter and a call to advance on the stage after each accepted reply that did not stop it.
     */
    private boolean processPacketWithRho(byte[] bytes) {
        try {
            if (!manager.agentLock.tryLock() && !manager.agentLock.tryLock(5000L, TimeUnit.MILLISECONDS))
                return true;
            if (manager.skipPartner) {
                manager.committing = false;
                return false;
            } else {
                int opcode = ByteUtil.bytesToInt(bytes[5], bytes[4]);
                byte packetStatus = bytes[1];
                // The RHO check runs before the routeToPartner filter, so an RHO packet is acted
                // on whatever bit 0x10 holds. It ends the run: all timers are cancelled,
                // UNEXPECTED_RHO goes to listeners, and resetState receives cancelReset. False is
                // returned even though the packet was acted on.
                if (LeaFotaManager.handleRhoDone(manager, opcode, bytes, packetStatus)) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = RHO Done");
                    manager.cancelResponseTimers();
                    manager.cancelPendingTimers();
                    manager.logger.e("LorvevelLeaFotaMgr", "error = unexpected RHO; stop FOTA!");
                    manager.committing = false;
                    manager.setStatusText("unexpected RHO");
                    manager.notifyError(FotaError.UNEXPECTED_RHO);
                    // Timer.cancel discards any task still scheduled on the cancel timer, and
                    // nulling the field lets later code see that none is pending.
                    if (manager.cancelTimer != null) {
                        manager.cancelTimer.cancel();
                        manager.cancelTimer = null;
                        manager.logger.d("LorvevelLeaFotaMgr", "state = cancel mTimerSendCancelCmd");
                    }
                    manager.setStatusText("Stopped unfinished FOTA stages");
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    manager.resetState(manager.cancelReset);
                    return false;
                }
                if (FotaFlags.routeToPartner && (bytes[0] & 0x10) != 0x10)
                    return false;
                if (LeaFotaManager.handleDeviceCancel(manager, opcode, bytes, packetStatus)) {
                    manager.skipPartner = true;
                    manager.committing = false;
                    manager.cancelResponseTimers();
                    manager.cancelPendingTimers();
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    return true;
                }
                if (manager.currentStage == null) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage is null");
                    return false;
                }
                if (!manager.currentStage.acceptsPacket(opcode, packetStatus))
                    return false;
                if (!manager.currentStage.processResponse(opcode, packetStatus, bytes)) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = may receive duplicate response; just skip it");
                    return true;
                }
                // Unlike the default path, a stopped stage here also cancels any pending cancel
                // timer and resets the manager through resetState before returning true.
                if (manager.currentStage.stopped) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = " + manager.currentStage.getClass().getSimpleName() + " isStopped");
                    manager.cancelResponseTimers();
                    manager.cancelPendingTimers();
                    if (manager.cancelTimer != null) {
                        manager.cancelTimer.cancel();
                        manager.cancelTimer = null;
                        manager.logger.d("LorvevelLeaFotaMgr", "state = cancel mTimerSendCancelCmd");
                    }
                    manager.setStatusText("Stopped unfinished FOTA stages");
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    manager.resetState(manager.cancelReset);
                    return true;
                }
                manager.cancelResponseTimers();
                // advance is called only in this mode, after the stop check and before hasError is
                // read, so the error and completion checks see the stage as it is after advancing.
                manager.currentStage.advance();
                if (manager.currentStage.hasError()) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage isErrorOccurred");
                    manager.cancelPendingTimers();
                    manager.currentStage.clearError();
                    manager.setStatusText(manager.currentStage.error.toString());
                    manager.notifyError(manager.currentStage.error);
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    manager.sendStateCommand((byte) 1);
                    manager.stageQueue.clear();
                    return true;
                }
                manager.notifyProgress(LeaFotaManager.currentRole, manager.currentStage, manager.currentStage.startIndex, manager.currentStage.endIndex);
                if (!manager.currentStage.isComplete()) {
                    LeaFotaManager.actionAfterStageNotCompleted2(manager, packetStatus);
                    return true;
                } else {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = Completed: " + manager.currentStage.getClass().getSimpleName());
                    manager.cancelPendingTimers();
                    String completedStageName = manager.currentStage.getClass().getSimpleName();
                    FotaPackage skipType = manager.currentStage.getSkipType();
                    manager.logger.d("LorvevelLeaFotaMgr", "variable = skipType: " + skipType.toString());
                    LinkedList<?> skippedStages = null;
                    if (skipType != FotaPackage.None) {
                        skippedStages = manager.currentStage.getSkipStages(skipType);
                        if (skippedStages != null)
                            skippedStages.size();
                    }
                    switch (skipType) {
                        case All_stages:
                            if (skippedStages == null)
                                manager.notifyAppListenerInterrupted();
                            else
                                manager.stageQueue = manager.regenStageQueue(skipType);
                            break;
                        case Compare_stages:
                        case Erase_stages:
                        case Program_stages:
                        case CompareErase_stages:
                        case Client_Erase_stages:
                        case WritePartnerStateCheckIntegrity_stages:
                            manager.stageQueue = manager.regenStageQueue(skipType);
                            break;
                        case Sinlge_StateUpdate_stages:
                            if (skippedStages != null)
                                manager.stageQueue = manager.regenStageQueue(skipType);
                        default:
                            manager.currentStage = manager.stageQueue.poll();
                            if (manager.currentStage != null) {
                                manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                                manager.currentStage.start();
                            } else {
                                LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                                manager.pollingActive = false;
                            }
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            return true;
                    }
                    manager.currentStage = manager.stageQueue.poll();
                    if (manager.currentStage != null) {
                        manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                        manager.currentStage.start();
                    } else {
                        LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                        manager.pollingActive = false;
                    }
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    return true;
                }
            }
        } catch (Exception e) {
            manager.logger.e(e);
            return true;
        } finally {
            if (manager.agentLock.isHeldByCurrentThread())
                manager.agentLock.unlock();
        }
    }

    /**
     * Mode 1 path: same flow as the default path except in how a device cancel and a stopped stage
     * are handled.
     */
    private boolean processPacketWithTimerRetry(byte[] bytes) {
        try {
            if (!manager.agentLock.tryLock() && !manager.agentLock.tryLock(5000L, TimeUnit.MILLISECONDS))
                return true;
            if (manager.skipPartner) {
                manager.committing = false;
                return false;
            } else {
                int opcode = ByteUtil.bytesToInt(bytes[5], bytes[4]);
                byte packetStatus = bytes[1];
                if (FotaFlags.routeToPartner && (bytes[0] & 0x10) != 0x10)
                    return false;
                // Here a device cancel cancels only the response timers, while the other two paths
                // also cancel pending timers.
                if (LeaFotaManager.handleDeviceCancel(manager, opcode, bytes, packetStatus)) {
                    manager.skipPartner = true;
                    manager.committing = false;
                    manager.cancelResponseTimers();
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    return true;
                }
                if (manager.currentStage == null) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage is null");
                    return false;
                }
                if (!manager.currentStage.acceptsPacket(opcode, packetStatus))
                    return false;
                if (!manager.currentStage.processResponse(opcode, packetStatus, bytes)) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = may receive duplicate response; just skip it");
                    return true;
                }
                // A stopped stage replaces any existing cancel timer with a new Timer. That Timer
                // runs a FotaTimerTask, built with the manager and 0, once after 2000 ms. The old
                // timer is cancelled first, so at most one such task stays queued, and the stage
                // and queue are left as they are.
                if (manager.currentStage.stopped) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = " + manager.currentStage.getClass().getSimpleName() + " isStopped");
                    manager.cancelResponseTimers();
                    manager.cancelPendingTimers();
                    if (manager.cancelTimer != null) {
                        manager.cancelTimer.cancel();
                        manager.cancelTimer = null;
                        manager.logger.d("LorvevelLeaFotaMgr", "state = cancel mTimerSendCancelCmd");
                    }
                    manager.setStatusText("Stopped unfinished FOTA stages");
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    manager.logger.d("LorvevelLeaFotaMgr", "state = mTimerSendCancelCmd delay 2000ms");
                    manager.cancelTimer = new Timer();
                    manager.cancelTimer.schedule(new FotaTimerTask(manager, 0), 2000L);
                    return true;
                }
                manager.cancelResponseTimers();
                if (manager.currentStage.hasError()) {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = mCurrentStage isErrorOccurred");
                    manager.cancelPendingTimers();
                    manager.currentStage.clearError();
                    manager.setStatusText(manager.currentStage.error.toString());
                    manager.notifyError(manager.currentStage.error);
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    manager.sendStateCommand((byte) 1);
                    manager.stageQueue.clear();
                    return true;
                }
                manager.notifyProgress(LeaFotaManager.currentRole, manager.currentStage, manager.currentStage.startIndex, manager.currentStage.endIndex);
                if (!manager.currentStage.isComplete()) {
                    LeaFotaManager.actionAfterStageNotCompleted2(manager, packetStatus);
                    return true;
                } else {
                    manager.logger.d("LorvevelLeaFotaMgr", "state = Completed: " + manager.currentStage.getClass().getSimpleName());
                    manager.cancelPendingTimers();
                    String completedStageName = manager.currentStage.getClass().getSimpleName();
                    FotaPackage skipType = manager.currentStage.getSkipType();
                    manager.logger.d("LorvevelLeaFotaMgr", "variable = skipType: " + skipType.toString());
                    LinkedList<?> skippedStages = null;
                    if (skipType != FotaPackage.None) {
                        skippedStages = manager.currentStage.getSkipStages(skipType);
                        if (skippedStages != null)
                            skippedStages.size();
                    }
                    switch (skipType) {
                        case All_stages:
                            if (skippedStages == null)
                                manager.notifyAppListenerInterrupted();
                            else
                                manager.stageQueue = manager.regenStageQueue(skipType);
                            break;
                        case Compare_stages:
                        case Erase_stages:
                        case Program_stages:
                        case CompareErase_stages:
                        case Client_Erase_stages:
                        case WritePartnerStateCheckIntegrity_stages:
                            manager.stageQueue = manager.regenStageQueue(skipType);
                            break;
                        case Sinlge_StateUpdate_stages:
                            if (skippedStages != null)
                                manager.stageQueue = manager.regenStageQueue(skipType);
                        default:
                            manager.currentStage = manager.stageQueue.poll();
                            if (manager.currentStage != null) {
                                manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                                manager.currentStage.start();
                            } else {
                                LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                                manager.pollingActive = false;
                            }
                            manager.currentConnection.releaseHost("LorvevelFOTA");
                            return true;
                    }
                    manager.currentStage = manager.stageQueue.poll();
                    if (manager.currentStage != null) {
                        manager.notifyAppListenerStatus("Started: " + manager.currentStage.getClass().getSimpleName());
                        manager.currentStage.start();
                    } else {
                        LeaFotaManager.notifyAppListenerCompleted(manager, "Completed:" + completedStageName);
                        manager.pollingActive = false;
                    }
                    // The host is released on every completion outcome, whether a next stage was
                    // started or the run finished.
                    manager.currentConnection.releaseHost("LorvevelFOTA");
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions, such as one from a packet shorter than six bytes, are logged, and true
            // is returned as in the other paths.
            manager.logger.e(e);
            return true;
        } finally {
            if (manager.agentLock.isHeldByCurrentThread())
                manager.agentLock.unlock();
        }
    }
}
