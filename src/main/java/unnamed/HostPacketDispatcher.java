/*
 * Each incoming packet is checked under the manager's lock against a fixed chain: pending query,
 * finished RHO, channel flag, device cancel, then a match with the current stage. The outcome then
 * drives the manager's stage queue. A stopped stage cancels the update, an errored stage aborts
 * it, an unfinished stage goes back to the manager, and a finished stage lets the next queued
 * stage start. Timeouts restart the manager's long-packet or response timer while a stage is
 * current. All state lives in the manager's fields, which the packet handlers read and write only
 * while holding its lock.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Routes host packets and timeouts to a FOTA manager, selected by type: 2 FotaManager2, 3
 * RelayFotaManager; other types take no packet. Each cast assumes target matches the type.
 */
public final class HostPacketDispatcher implements HostPacketListener {
   /**
    * Selects the branch in both callbacks; any value other than 2 or 3 makes the timeout callback
    * do nothing and the packet callback return false without reading the packet.
    */
   public final int type;
   /**
    * Held as Object and cast, on every access, to the manager type that type selects, so the
    * pairing given to the constructor is first relied on when a callback runs.
    */
   public final Object target;

   public HostPacketDispatcher(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onHostScheduleTimeout(MmiStage request) {
      switch (this.type) {
         default:
            return;
         case 2:
            FotaManager2 fotaManager = (FotaManager2)this.target;
            if (fotaManager.currentStage != null) {
               if (fotaManager.longPacketMode) {
                  fotaManager.startLongPacketTimer();
                  return;
               }

               fotaManager.startResponseTimer();
               return;
            }

            return;
         case 3:
            RelayFotaManager relayManager = (RelayFotaManager)this.target;
            if (relayManager.currentStage != null) {
               if (relayManager.longPacketMode) {
                  relayManager.startLongPacketTimer();
                  return;
               }

               relayManager.startResponseTimer();
               return;
            }

            return;
      }
   }

   @Override
   public final boolean onHostPacketReceived(byte[] packet) {
      switch (this.type) {
         case 2:
            return this.handleFotaPacket(packet);
         case 3:
            return this.handleFotaRelayPacket(packet);
         default:
            return false;
      }
   }

   /**
    * The checks run in a fixed order that matters: an RHO-done packet is handled before the
    * channel-flag filter and before any stage matching, and a device cancel before the null-stage
    * test, so both act even when no stage is current.
    */
   private final boolean handleFotaPacket(byte[] packet) {
      boolean locked = false;
      try {
         // Tries the lock at once, then waits up to 5000 ms; if both fail the body is skipped and
         // the method still returns true with the packet unprocessed. An interrupted wait is
         // caught and logged with locked still false, so finally does not unlock.
         if ((locked = ((FotaManager2)this.target).pingLock.tryLock()) || (locked = ((FotaManager2)this.target).pingLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // While a query is pending every packet is refused, and the role-switch and started
            // flags are cleared each time.
            if (((FotaManager2)this.target).queryPending) {
               ((FotaManager2)this.target).isDoingRoleSwitch = false;
               ((FotaManager2)this.target).fotaStarted = false;
               return false;
            }

            // The id comes from bytes 4 and 5 and the type from byte 1; a packet shorter than 6
            // bytes throws here, the catch logs it and the method returns true.
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            // A finished RHO stops the long-packet and retry timers in either case; fotaStarted
            // then decides whether the handover was expected.
            if (FotaManager2.handleRhoDone((FotaManager2)this.target, raceId, packet, raceType)) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = RHO Done");
               ((FotaManager2)this.target).cancelLongPacketTimer();
               ((FotaManager2)this.target).cancelRetryTimers();
               if (!((FotaManager2)this.target).fotaStarted) {
                  ((FotaManager2)this.target).logger.e("AirohaFotaMgr1568", "error = unexpected RHO; stop FOTA!");
                  // The update runs while its stages are polled; a role switch it asked for
                  // itself is not reported.
                  boolean askedFor = ((FotaManager2)this.target).isDoingRoleSwitch;
                  ((FotaManager2)this.target).isDoingRoleSwitch = false;
                  ((FotaManager2)this.target).fotaStarted = false;
                  // The flag was copied into askedFor before being cleared; without that copy this
                  // test would always read false. With polling inactive, an unexpected RHO just
                  // resets the flags and returns false.
                  if (((FotaManager2)this.target).pollActive && !askedFor) {
                     ((FotaManager2)this.target).notifyAppListenerStatus("unexpected RHO");
                     ((FotaManager2)this.target).notifyError(FotaError.UNEXPECTED_RHO);
                     if (((FotaManager2)this.target).cancelTimer != null) {
                        ((FotaManager2)this.target).cancelTimer.cancel();
                        ((FotaManager2)this.target).cancelTimer = null;
                        ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = cancel mTimerSendCancelCmd");
                     }

                     ((FotaManager2)this.target).notifyAppListenerStatus("Stopped unfinished FOTA stages");
                     ((FotaManager2)this.target).connection.releaseHost("LorvevelFOTA");
                     // cancelFota runs only when no cancel was already requested, so a requested
                     // cancel is not issued a second time.
                     if (!((FotaManager2)this.target).cancelRequested) {
                        ((FotaManager2)this.target).cancelFota(((FotaManager2)this.target).dualFota);
                     }
                  }

                  // Returns false whether or not the unexpected RHO was reported.
                  return false;
               }

               ((FotaManager2)this.target).fotaStarted = false;
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = continue FOTA");
               ((FotaManager2)this.target).queryAfterConnected();
               // An expected RHO clears fotaStarted and re-queries, returning true. Trace:
               // fotaStarted is true, RHO done arrives, the flag becomes false and
               // queryAfterConnected runs; a second RHO done before anything sets the flag again
               // takes the unexpected branch above.
               return true;
            }

            // With routeToPartner set, only packets whose byte 0 has bit 0x10 set go further: byte
            // 0 of 0x15 passes, 0x05 returns false. RHO packets were handled above and never reach
            // this filter.
            if (RacePacket.routeToPartner && (packet[0] & 16) != 16) {
               return false;
            }

            // A device cancel sets queryPending, so from the next packet on the first check
            // refuses everything until that flag is cleared elsewhere; the connection is released
            // and true returned.
            if (FotaManager2.handleDeviceCancel((FotaManager2)this.target, raceId, packet, raceType)) {
               ((FotaManager2)this.target).queryPending = true;
               ((FotaManager2)this.target).isDoingRoleSwitch = false;
               ((FotaManager2)this.target).fotaStarted = false;
               ((FotaManager2)this.target).cancelLongPacketTimer();
               ((FotaManager2)this.target).cancelRetryTimers();
               ((FotaManager2)this.target).connection.releaseHost("LorvevelFOTA");
               return true;
            }

            if (((FotaManager2)this.target).currentStage == null) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = mCurrentStage is null");
               return false;
            }

            // A response for another id or type leaves all state untouched and returns false.
            if (!((FotaManager2)this.target).currentStage.matchesResponse(raceId, raceType)) {
               return false;
            }

            // handleResponse returning false is treated as a repeated response: true is returned
            // without touching timers, progress or the queue.
            if (!((FotaManager2)this.target).currentStage.handleResponse(raceId, raceType, packet)) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = may receive duplicate response; just skip it");
               return true;
            }

            // A stage that marks itself stopped ends the update: timers and any pending
            // cancel-command timer are cancelled, the connection released, and cancelFota called
            // unless a cancel was already requested. No error is notified on this path.
            if (((FotaManager2)this.target).currentStage.stopped) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = " + ((FotaManager2)this.target).currentStage.getClass().getSimpleName() + " isStopped");
               ((FotaManager2)this.target).cancelLongPacketTimer();
               ((FotaManager2)this.target).cancelRetryTimers();
               if (((FotaManager2)this.target).cancelTimer != null) {
                  ((FotaManager2)this.target).cancelTimer.cancel();
                  ((FotaManager2)this.target).cancelTimer = null;
                  ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = cancel mTimerSendCancelCmd");
               }

               ((FotaManager2)this.target).notifyAppListenerStatus("Stopped unfinished FOTA stages");
               ((FotaManager2)this.target).connection.releaseHost("LorvevelFOTA");
               if (!((FotaManager2)this.target).cancelRequested) {
                  ((FotaManager2)this.target).cancelFota(((FotaManager2)this.target).dualFota);
               }

               return true;
            }

            ((FotaManager2)this.target).cancelLongPacketTimer();
            ((FotaManager2)this.target).currentStage.processResult();
            // processResult runs first so the error flag reflects this response. On error an abort
            // with argument 1 is sent and the queue emptied, while currentStage is left set.
            if (((FotaManager2)this.target).currentStage.isErrorOccurred()) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = mCurrentStage isErrorOccurred");
               ((FotaManager2)this.target).cancelRetryTimers();
               ((FotaManager2)this.target).currentStage.handleError();
               ((FotaManager2)this.target).notifyAppListenerStatus(((FotaManager2)this.target).currentStage.errorCode.toString());
               ((FotaManager2)this.target).notifyError(((FotaManager2)this.target).currentStage.errorCode);
               ((FotaManager2)this.target).connection.releaseHost("LorvevelFOTA");
               ((FotaManager2)this.target).sendAbortCmd((byte)1);
               ((FotaManager2)this.target).stageQueue.clear();
               return true;
            }

            // Progress is reported before the completion test, so both a partial step and the
            // final one reach the listener with the stage's current counts.
            int progressDone = ((FotaManager2)this.target).currentStage.progressDone;
            int progressTotal = ((FotaManager2)this.target).currentStage.progressTotal;
            ((FotaManager2)this.target).notifyProgress(FotaManager2.currentRole, ((FotaManager2)this.target).currentStage, progressDone, progressTotal);
            // An unfinished stage is handed to advanceAfterStage with the response type; the queue
            // is not touched here.
            if (!((FotaManager2)this.target).currentStage.isCompleted()) {
               FotaManager2.advanceAfterStage((FotaManager2)this.target, raceType);
               return true;
            }

            ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = Completed: " + ((FotaManager2)this.target).currentStage.getClass().getSimpleName());
            ((FotaManager2)this.target).cancelRetryTimers();
            // The finished stage's class name is kept so the completion message can name it after
            // currentStage is replaced.
            String stageName = ((FotaManager2)this.target).currentStage.getClass().getSimpleName();
            FotaPackage skipType = ((FotaManager2)this.target).currentStage.getSkipType();
            ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "variable = skipType: " + skipType.toString());
            LinkedList stages;
            // The group's stage list is looked up only for a real skip type; for None it stays
            // null.
            if (skipType != FotaPackage.None) {
               stages = ((FotaManager2)this.target).currentStage.getStagesFor(skipType);
               if (stages != null) {
                  stages.size();
               }
            } else {
               stages = null;
            }

            // Chooses how the queue continues. Example: Erase_stages replaces stageQueue with
            // regenStageQueue(Erase_stages) whatever stages holds; All_stages with no list
            // notifies an interruption and keeps the queue; None and unlisted values keep the
            // queue as it is.
            switch (skipType) {
               case All_stages:
                  if (stages == null) {
                     ((FotaManager2)this.target).notifyInterrupted();
                  } else {
                     ((FotaManager2)this.target).stageQueue = ((FotaManager2)this.target).regenStageQueue(skipType);
                  }
                  break;
               case Compare_stages:
               case Erase_stages:
               case Program_stages:
               case CompareErase_stages:
               case Client_Erase_stages:
               case WritePartnerStateCheckIntegrity_stages:
                  ((FotaManager2)this.target).stageQueue = ((FotaManager2)this.target).regenStageQueue(skipType);
                  break;
               case Sinlge_StateUpdate_stages:
                  if (stages != null) {
                     ((FotaManager2)this.target).stageQueue = ((FotaManager2)this.target).regenStageQueue(skipType);
                  }
                  break;
               default:
                  break;
            }

            ((FotaManager2)this.target).currentStage = ((FotaManager2)this.target).stageQueue.poll();
            // The next stage comes from the possibly rebuilt queue. An empty queue completes the
            // update and clears pollActive, so a later unexpected RHO is no longer reported. The
            // connection is released on both branches.
            if (((FotaManager2)this.target).currentStage != null) {
               ((FotaManager2)this.target).notifyAppListenerStatus("Started: " + ((FotaManager2)this.target).currentStage.getClass().getSimpleName());
               ((FotaManager2)this.target).currentStage.start();
            } else {
               FotaManager2.notifyAppListenerCompleted((FotaManager2)this.target, "Completed:" + stageName);
               ((FotaManager2)this.target).pollActive = false;
            }

            ((FotaManager2)this.target).connection.releaseHost("LorvevelFOTA");
         }
      } catch (Exception e) {
         ((FotaManager2)this.target).logger.e(e);
      } finally {
         // Also runs on every early return inside the try, so each of them releases the lock.
         if (locked) {
            ((FotaManager2)this.target).pingLock.unlock();
         }
      }

      // Reached after a normal pass, after a lock timeout and after any caught exception.
      return true;
   }

   /**
    * Follows the same check order for a relay manager, with these differences: a finished RHO is
    * always treated as unexpected and reported, with no fotaStarted or role-switch test; only
    * retry timers are cancelled; status text goes through reportError.
    */
   private final boolean handleFotaRelayPacket(byte[] packet) {
      boolean locked = false;
      try {
         if ((locked = ((RelayFotaManager)this.target).pingLock.tryLock()) || (locked = ((RelayFotaManager)this.target).pingLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // A pending query refuses the packet and clears only fotaStarted.
            if (((RelayFotaManager)this.target).queryPending) {
               ((RelayFotaManager)this.target).fotaStarted = false;
               return false;
            }

            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            // Every finished RHO cancels the update here and returns false.
            if (RelayFotaManager.handleRhoDone((RelayFotaManager)this.target, raceId, packet, raceType)) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = RHO Done");
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).logger.e("AirohaFotaMgr1568Relay", "error = unexpected RHO; stop FOTA!");
               ((RelayFotaManager)this.target).fotaStarted = false;
               ((RelayFotaManager)this.target).reportError("unexpected RHO");
               ((RelayFotaManager)this.target).notifyError(FotaError.UNEXPECTED_RHO);
               if (((RelayFotaManager)this.target).cancelTimer != null) {
                  ((RelayFotaManager)this.target).cancelTimer.cancel();
                  ((RelayFotaManager)this.target).cancelTimer = null;
                  ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = cancel mTimerSendCancelCmd");
               }

               ((RelayFotaManager)this.target).reportError("Stopped unfinished FOTA stages");
               ((RelayFotaManager)this.target).connection.releaseHost("LorvevelFOTA");
               if (!((RelayFotaManager)this.target).cancelRequested) {
                  ((RelayFotaManager)this.target).cancelFota(((RelayFotaManager)this.target).dualFota);
               }

               return false;
            }

            if (RacePacket.routeToPartner && (packet[0] & 16) != 16) {
               return false;
            }

            // Sets queryPending, so the first check refuses every later packet until the flag is
            // cleared elsewhere.
            if (RelayFotaManager.handleDeviceCancel((RelayFotaManager)this.target, raceId, packet, raceType)) {
               ((RelayFotaManager)this.target).queryPending = true;
               ((RelayFotaManager)this.target).fotaStarted = false;
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).connection.releaseHost("LorvevelFOTA");
               return true;
            }

            if (((RelayFotaManager)this.target).currentStage == null) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage is null");
               return false;
            }

            if (!((RelayFotaManager)this.target).currentStage.matchesResponse(raceId, raceType)) {
               return false;
            }

            // A false result is taken as a duplicate and returns true with nothing else changed.
            if (!((RelayFotaManager)this.target).currentStage.handleResponse(raceId, raceType, packet)) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = may receive duplicate response; just skip it");
               return true;
            }

            if (((RelayFotaManager)this.target).currentStage.stopped) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = " + ((RelayFotaManager)this.target).currentStage.getClass().getSimpleName() + " isStopped");
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).cancelRetryTimers();
               if (((RelayFotaManager)this.target).cancelTimer != null) {
                  ((RelayFotaManager)this.target).cancelTimer.cancel();
                  ((RelayFotaManager)this.target).cancelTimer = null;
                  ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = cancel mTimerSendCancelCmd");
               }

               ((RelayFotaManager)this.target).reportError("Stopped unfinished FOTA stages");
               ((RelayFotaManager)this.target).connection.releaseHost("LorvevelFOTA");
               if (!((RelayFotaManager)this.target).cancelRequested) {
                  ((RelayFotaManager)this.target).cancelFota(((RelayFotaManager)this.target).dualFota);
               }

               return true;
            }

            ((RelayFotaManager)this.target).cancelRetryTimers();
            ((RelayFotaManager)this.target).currentStage.processResult();
            // On error the relay manager sends an abort and empties its queue, leaving
            // currentStage in place.
            if (((RelayFotaManager)this.target).currentStage.isErrorOccurred()) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage isErrorOccurred");
               ((RelayFotaManager)this.target).cancelRetryTimers();
               ((RelayFotaManager)this.target).currentStage.handleError();
               ((RelayFotaManager)this.target).reportError(((RelayFotaManager)this.target).currentStage.errorCode.toString());
               ((RelayFotaManager)this.target).notifyError(((RelayFotaManager)this.target).currentStage.errorCode);
               ((RelayFotaManager)this.target).connection.releaseHost("LorvevelFOTA");
               ((RelayFotaManager)this.target).sendAbortCmd((byte)1);
               ((RelayFotaManager)this.target).stageQueue.clear();
               return true;
            }

            int progressDone = ((RelayFotaManager)this.target).currentStage.progressDone;
            int progressTotal = ((RelayFotaManager)this.target).currentStage.progressTotal;
            ((RelayFotaManager)this.target).notifyProgress(RelayFotaManager.currentRole, ((RelayFotaManager)this.target).currentStage, progressDone, progressTotal);
            if (!((RelayFotaManager)this.target).currentStage.isCompleted()) {
               RelayFotaManager.advanceAfterStage((RelayFotaManager)this.target, raceType);
               return true;
            }

            ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = Completed: " + ((RelayFotaManager)this.target).currentStage.getClass().getSimpleName());
            ((RelayFotaManager)this.target).cancelRetryTimers();
            String stageName = ((RelayFotaManager)this.target).currentStage.getClass().getSimpleName();
            FotaPackage skipType = ((RelayFotaManager)this.target).currentStage.getSkipType();
            ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "variable = skipType: " + skipType.toString());
            LinkedList stages;
            if (skipType != FotaPackage.None) {
               stages = ((RelayFotaManager)this.target).currentStage.getStagesFor(skipType);
               if (stages != null) {
                  stages.size();
               }
            } else {
               stages = null;
            }

            // Group types rebuild the queue, All_stages without a list reports an interruption,
            // the single-state-update group rebuilds only when its list exists, and None keeps the
            // queue.
            switch (skipType) {
               case All_stages:
                  if (stages == null) {
                     ((RelayFotaManager)this.target).notifyInterrupted();
                  } else {
                     ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenStageQueue(skipType);
                  }
                  break;
               case Compare_stages:
               case Erase_stages:
               case Program_stages:
               case CompareErase_stages:
               case Client_Erase_stages:
               case WritePartnerStateCheckIntegrity_stages:
                  ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenStageQueue(skipType);
                  break;
               case Sinlge_StateUpdate_stages:
                  if (stages != null) {
                     ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenStageQueue(skipType);
                  }
                  break;
               default:
                  break;
            }

            ((RelayFotaManager)this.target).currentStage = (FotaCommand)((RelayFotaManager)this.target).stageQueue.poll();
            // A null stage ends the run and clears pollActive; otherwise the next stage is
            // announced and started.
            if (((RelayFotaManager)this.target).currentStage != null) {
               ((RelayFotaManager)this.target).notifyAppListenerStatus("Started: " + ((RelayFotaManager)this.target).currentStage.getClass().getSimpleName());
               ((RelayFotaManager)this.target).currentStage.start();
            } else {
               RelayFotaManager.notifyAppListenerCompleted((RelayFotaManager)this.target, "Completed:" + stageName);
               ((RelayFotaManager)this.target).pollActive = false;
            }

            ((RelayFotaManager)this.target).connection.releaseHost("LorvevelFOTA");
         }
      } catch (Exception e) {
         ((RelayFotaManager)this.target).logger.e(e);
      } finally {
         if (locked) {
            ((RelayFotaManager)this.target).pingLock.unlock();
         }
      }

      return true;
   }
}
