/*
 * Each host packet and timeout goes to one of several managers picked by type: a FotaManager (0),
 * an AncManager (1), two FOTA stage managers (2, 3), several MMI managers (4 to 7), and a
 * ChangeHandler for any other value. Every packet branch reads the id from bytes 4 and 5 and the
 * type from byte 1. It lets the manager's notification hooks claim the packet first, then matches
 * it against the current stage and feeds it in. The stage then retries, stops and clears the
 * queue, or the next queued stage is polled and started. Most branches run under the manager's
 * lock, tried at once and then for up to 5000 ms.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class HostPacketDispatcher implements HostPacketListener {
   /**
    * Selects the branch; in onHostPacketReceived every value outside 0 to 7 reaches
    * handleRaceFotaPacket, while the timeout callback acts only for 2 and 3.
    */
   public final int type;
   /**
    * Cast on each access to the manager type that type selects; nothing checks that the two agree.
    */
   public final Object target;

   public HostPacketDispatcher(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onHostScheduleTimeout(ScheduledRequest request) {
      switch (this.type) {
         case 0:
         case 1:
         default:
            return;
         case 2:
            FotaManager2 fotaManager = (FotaManager2)this.target;
            if (fotaManager.currentStage != null) {
               if (fotaManager.longPacketMode) {
                  fotaManager.startLongPacketTimer();
                  return;
               }

               fotaManager.retryCurrentStage();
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

   private final void ignoreTimeout1(ScheduledRequest request) {
   }

   private final void ignoreTimeout2(ScheduledRequest request) {
   }

   private final void ignoreTimeout3(ScheduledRequest request) {
   }

   private final void ignoreTimeout4(ScheduledRequest request) {
   }

   private final void ignoreTimeout5(ScheduledRequest request) {
   }

   private final void ignoreTimeout6(ScheduledRequest request) {
   }

   private final void ignoreTimeout7(ScheduledRequest request) {
   }

   @Override
   public final boolean onHostPacketReceived(byte[] packet) {
      switch (this.type) {
         case 0:
            // Synchronizes on a static lock of FotaManager, so packet handling for every
            // FotaManager instance is serialized; the wait for this monitor has no timeout.
            synchronized (FotaManager.cleanLock) {
               if (((FotaManager)this.target).currentCommand != null) {
                  // Only an active current command takes packets; with none, or an inactive one,
                  // the branch logs and returns false.
                  if (((FotaManager)this.target).currentCommand.isActive) {
                     // This branch has no catch, so a packet shorter than 6 bytes throws out of
                     // the method here.
                     int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
                     byte raceType = packet[1];
                     // The log shows the id as four hex digits and the type as two; the type byte
                     // is widened with its sign, so 0x5B prints 5B but a byte of -1 prints
                     // FFFFFFFF.
                     StringBuilder builder = new StringBuilder("received raceId: ");
                     Object[] formatArgs = new Object[]{raceId};
                     ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", builder.append(String.format("%04X", formatArgs)).append(", raceType: ").append(String.format("%02X", Integer.valueOf(raceType))).toString());
                     // This command's check takes the type first, then the id, then the packet; a
                     // mismatch leaves the command untouched.
                     if (!((FotaManager)this.target).currentCommand.matchesResponse(raceType, raceId, packet)) {
                        ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "not the expected race ID or Type");
                        return false;
                     }

                     // A stopped command swallows matching packets: true is returned before
                     // handleResponse runs.
                     if (((FotaManager)this.target).currentCommand.isStopped) {
                        ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "mCurrentStage.isStopped()");
                        return true;
                     }

                     // The returned status steers the rest: -4 returns false at once, -47 and -48
                     // mark a retry as pending further down, and other values proceed normally.
                     byte status = ((FotaManager)this.target).currentCommand.handleResponse(raceId, raceType, packet);
                     ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "status = " + ByteUtil.statusText(status));
                     if (status == -4) {
                        return false;
                     }

                     ((FotaManager)this.target).stopRspRelatedTimer();
                     // Response timers were stopped before this test. An errored command handles
                     // its error, its status is reported with cached text, and a cancel command
                     // with argument 1 is sent; the queue is not cleared on this path.
                     if (((FotaManager)this.target).currentCommand.isErrorOccurred()) {
                        ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "mCurrentStage.isErrorOccurred()");
                        ((FotaManager)this.target).currentCommand.handleError();
                        LorvevelCommandBase command = ((FotaManager)this.target).currentCommand;
                        // the status text is built once and cached on the command
                        if (command.statusInfo == null) {
                           command.statusInfo = ErrorTexts.describe(command.errorCode);
                        }

                        ((FotaManager)this.target).listenerRegistry.notifyAppStatus(command.stageStatus, command.errorCode, command.statusInfo);
                        FotaManager.sendCancelCommand((FotaManager)this.target, (byte)1);
                        return true;
                     }

                     // Each accepted non-error response lowers the shared count of sent commands
                     // by one; the count goes back to 0 when the next command is started below.
                     LorvevelCommandBase.sentCmdCount--;
                     ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "got Rsp gSentCmdCount = " + LorvevelCommandBase.sentCmdCount);
                     int progressDone = ((FotaManager)this.target).currentCommand.progressDone;
                     int progressTotal = ((FotaManager)this.target).currentCommand.progressTotal;
                     // A completed command ends its delayed-command timer and reports final
                     // progress before the queue decides what comes next.
                     if (((FotaManager)this.target).currentCommand.isCompleted()) {
                        ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "Completed: " + ((FotaManager)this.target).currentCommand.getClass().getSimpleName());
                        ((FotaManager)this.target).stopDelayedCmdTimer();
                        ((FotaManager)this.target).notifyProgress(((FotaManager)this.target).currentRole, ((FotaManager)this.target).currentCommand, progressDone, progressTotal);
                        // Captured before currentCommand is replaced.
                        String stageName = ((FotaManager)this.target).currentCommand.getClass().getSimpleName();
                        Log.d(((FotaManager)this.target).currentCommand.logTag, "mSkipType:" + ((FotaManager)this.target).currentCommand.stageGroup.toString());
                        StageGroup stageGroup = ((FotaManager)this.target).currentCommand.stageGroup;
                        LinkedList stages;
                        // The group's command list comes from the command's own stageGroups map
                        // and is looked up only for a group other than None.
                        if (stageGroup != StageGroup.None) {
                           Log.d(((FotaManager)this.target).currentCommand.logTag, "mSkipType:" + ((FotaManager)this.target).currentCommand.stageGroup.toString());
                           stages = (LinkedList)((FotaManager)this.target).currentCommand.stageGroups.get(((FotaManager)this.target).currentCommand.stageGroup);
                           if (stages != null) {
                              stages.size();
                           }
                        } else {
                           stages = null;
                        }

                        // All_stages with no list calls onInterrupted on each non-null listener;
                        // with a list, or for any of the five named groups, commandQueue is
                        // replaced by removeStageCommands(group); the single-state-update group
                        // does so only when its list exists. Example: Program_stages always
                        // rebuilds, None leaves the queue as is.
                        switch (stageGroup) {
                           case All_stages:
                              if (stages == null) {
                                 for (FotaAppListener appListener : (Collection<FotaAppListener>)((FotaManager)this.target).listenerRegistry.listeners.values()) {
                                    if (appListener != null) {
                                       appListener.onInterrupted();
                                    }
                                 }
                              } else {
                                 ((FotaManager)this.target).commandQueue = ((FotaManager)this.target).removeStageCommands(stageGroup);
                              }
                              break;
                           case Compare_stages:
                           case Erase_stages:
                           case Program_stages:
                           case CompareErase_stages:
                           case Client_Erase_stages:
                              ((FotaManager)this.target).commandQueue = ((FotaManager)this.target).removeStageCommands(stageGroup);
                              break;
                           case Sinlge_StateUpdate_stages:
                              if (stages != null) {
                                 ((FotaManager)this.target).commandQueue = ((FotaManager)this.target).removeStageCommands(stageGroup);
                              }
                              break;
                           default:
                              break;
                        }

                        ((FotaManager)this.target).currentCommand = (LorvevelCommandBase)((FotaManager)this.target).commandQueue.poll();
                        // Starting a new command resets the shared sent count to 0 before start()
                        // runs, so the finished command's count does not carry over.
                        if (((FotaManager)this.target).currentCommand != null) {
                           LorvevelCommandBase.sentCmdCount = 0;
                           ListenerRegistry registry = ((FotaManager)this.target).listenerRegistry;
                           registry.logger.d("Airoha1562FotaListenerMgr", "Started: " + ((FotaManager)this.target).currentCommand.getClass().getSimpleName());
                           for (FotaAppListener appListener : (Collection<FotaAppListener>)registry.listeners.values()) {
                           }

                           ((FotaManager)this.target).currentCommand.start();
                        } else {
                           ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "notifyAppListenerCompleted");
                           // An empty queue ends the run: the static active flag and the
                           // pending-retry flag are cleared, and each non-null listener gets
                           // onCompleted.
                           FotaManager.isQueueActive = false;
                           LorvevelCommandBase.retryPending = false;
                           "Completed:".concat(stageName);
                           for (FotaAppListener appListener : (Collection<FotaAppListener>)((FotaManager)this.target).listenerRegistry.listeners.values()) {
                              if (appListener != null) {
                                 appListener.onCompleted();
                              }
                           }
                        }

                        ((FotaManager)this.target).listener.releaseLock("LorvevelFOTA");
                     } else {
                        ((FotaManager)this.target).notifyProgress(((FotaManager)this.target).currentRole, ((FotaManager)this.target).currentCommand, progressDone, progressTotal);
                        // Only statuses -48 and -47 mark a retry as pending: status -47 sets
                        // retryPending true, status 0 clears it. actionAfterStageNotCompleted then
                        // runs with the response type.
                        if (status != -48 && status != -47) {
                           LorvevelCommandBase.retryPending = false;
                        } else {
                           LorvevelCommandBase.retryPending = true;
                        }

                        FotaManager.actionAfterStageNotCompleted((FotaManager)this.target, raceType);
                     }

                     // The completed and the unfinished paths both end here with true.
                     return true;
                  }

                  ((FotaManager)this.target).logger.d("Airoha1562FotaMgr", "mIsWaitingResp == false");
               }

               // Reached when there is no current command or it is inactive.
               return false;
            }
         case 1:
            return this.handleAncPacket(packet);
         case 2:
            return this.handleFotaPacket(packet);
         case 3:
            return this.handleFotaRelayPacket(packet);
         case 4:
            // Synchronizes on the manager's stage queue for the whole packet; the failure path
            // below also takes the manager's own monitor to clear that queue.
            synchronized (((LorvevelMmiManager)this.target).stageQueue) {
               int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
               byte raceType = packet[1];
               // This notification is recognized by type and id alone and returns true once the
               // packet has at least 7 bytes. Its value is forwarded only when byte 7 is 0 and
               // byte 8 exists: a 9-byte packet with byte 7 = 0 notifies with byte 8, while an
               // 8-byte packet or a nonzero byte 7 is consumed silently.
               if (raceType == 93 && raceId == 5121 && packet.length >= 7) {
                  ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "isDeviceShareModeNotify");
                  if (packet.length > 8 && packet[7] == 0) {
                     byte shareMode = packet[8];
                     ((LorvevelMmiManager)this.target).registry.notifyShareMode(shareMode);
                  }

                  return true;
               }

               // Other notifications are checked next; a handled one returns true before any stage
               // logic.
               if (LorvevelMmiManager.handleNotify((LorvevelMmiManager)this.target, raceId, packet)) {
                  return true;
               }

               // With no current stage the packet goes to handlePartnerInfo and false is returned;
               // with a stage that is not running the packet is logged and refused.
               if (((LorvevelMmiManager)this.target).currentStage != null) {
                  if (((LorvevelMmiManager)this.target).currentStage.running) {
                     if (!((LorvevelMmiManager)this.target).currentStage.matchesResponse(raceId, raceType, packet)) {
                        ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "not the expected race ID or Type");
                        return false;
                     }

                     ((LorvevelMmiManager)this.target).stopPolling();
                     ((LorvevelMmiManager)this.target).currentStage.onPacketReceived(raceId, packet, raceType);
                     // Polling stops before the stage sees the packet. On success the registry is
                     // notified with the stage's tag and the next stage follows.
                     if (((LorvevelMmiManager)this.target).currentStage.responseSuccess) {
                        ((LorvevelMmiManager)this.target).registry.notifyCommandSuccess(((LorvevelMmiManager)this.target).currentStage.logTag);
                     } else {
                        // A retry the stage schedules keeps it current and returns true; the queue
                        // is left alone.
                        if (((LorvevelMmiManager)this.target).currentStage.scheduleRetry()) {
                           return true;
                        }

                        // A failure stops everything when the manager is running or the stage
                        // reports failure. The counter is set to 2000, the tag is saved before
                        // currentStage is nulled so the stop notice can name it, the queue is
                        // cleared and the lock released. Any other failure falls through to the
                        // next stage, as a success does.
                        if (((LorvevelMmiManager)this.target).running || ((LorvevelMmiManager)this.target).currentStage.failed) {
                           ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "stop when fail");
                           ((LorvevelMmiManager)this.target).counter = 2000;
                           String stageTag = ((LorvevelMmiManager)this.target).currentStage.logTag;
                           ((LorvevelMmiManager)this.target).currentStage = null;
                           synchronized (((LorvevelMmiManager)this.target)) {
                              if (((LorvevelMmiManager)this.target).stageQueue != null) {
                                 ((LorvevelMmiManager)this.target).stageQueue.clear();
                              }
                           }

                           ((LorvevelMmiManager)this.target).registry.notifyCommandStopped(stageTag);
                           ((LorvevelMmiManager)this.target).connection.releaseLock("LorvevelMMI");
                           return true;
                        }
                     }

                     ((LorvevelMmiManager)this.target).currentStage = (MmiCommand)((LorvevelMmiManager)this.target).stageQueue.poll();
                     // An empty queue releases the lock; otherwise the polled stage is started.
                     // Either way true is returned.
                     if (((LorvevelMmiManager)this.target).currentStage != null) {
                        ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "mCurrentStage = " + ((LorvevelMmiManager)this.target).currentStage.logTag);
                        ((LorvevelMmiManager)this.target).currentStage.start();
                     } else {
                        ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "mCurrentStage == null");
                        ((LorvevelMmiManager)this.target).connection.releaseLock("LorvevelMMI");
                     }

                     return true;
                  }

                  ((LorvevelMmiManager)this.target).logger.d("LorvevelMmiMgr", "mIsWaitingResp == false");
                  return false;
               }

               // Runs only when there is no current stage; the result is always false.
               LorvevelMmiManager.handlePartnerInfo((LorvevelMmiManager)this.target, raceId, packet);
               return false;
            }
         case 5:
            return this.handleMmiPacket(packet);
         case 6:
            return this.handleMmi1568Packet(packet);
         case 7:
            return this.handleMmi158xPacket(packet);
      }

      // Reached for every type value the switch does not list, including negatives and values
      // above 7.
      return this.handleRaceFotaPacket(packet);
   }

   /**
    * Handles an AncManager's packet under its poll lock. Notifications claim the packet first;
    * partner info is passed on for every other packet, even when no stage is current.
    */
   private final boolean handleAncPacket(byte[] packet) {
      boolean locked = false;
      try {
         // Tries at once, then for up to 5000 ms; if neither succeeds the body is skipped and true
         // is returned. An interrupted wait is caught and logged with locked still false.
         if ((locked = ((AncManager)this.target).pollLock.tryLock()
            || ((AncManager)this.target).pollLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // A packet shorter than 6 bytes throws here and is caught; the method then returns
            // true.
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            if (AncManager.parseNotify((AncManager)this.target, raceId, packet)) {
               return true;
            }

            AncManager.handlePartnerInfo((AncManager)this.target, raceId, packet, raceType);
            // The null-stage and waiting checks come after handlePartnerInfo, so partner data is
            // handled even when no response is awaited.
            if (((AncManager)this.target).currentStage == null) {
               return false;
            }

            if (!((AncManager)this.target).currentStage.isWaitingResp) {
               ((AncManager)this.target).logger.d("LorvevelAncMgr", "mIsWaitingResp == false");
               return false;
            }

            ((AncManager)this.target).logger.d("LorvevelAncMgr", "packet: " + ByteUtil.toHex("", packet));
            if (!((AncManager)this.target).currentStage.matchesResponse(raceId, raceType, packet)) {
               ((AncManager)this.target).logger.d("LorvevelAncMgr", "not the expected race ID or Type");
               return false;
            }

            ((AncManager)this.target).onPacketHandled();
            ((AncManager)this.target).currentStage.onPacketReceived(raceId, packet, raceType);
            // onPacketHandled runs before the stage sees the packet. On success every non-null
            // response listener gets OnRespSuccess with the stage name.
            if (((AncManager)this.target).currentStage.responseSuccess) {
               String stageName = ((AncManager)this.target).currentStage.stageName;
               for (AncRespListener respListener : (Collection<AncRespListener>)((AncManager)this.target).listenerMgr.listeners.values()) {
                  if (respListener != null) {
                     respListener.OnRespSuccess(stageName);
                  }
               }
            } else {
               // A scheduled retry keeps the stage current and returns true.
               if (((AncManager)this.target).currentStage.scheduleRetry()) {
                  return true;
               }

               // With a response pending, a failure stops the run: the response timeout is set to
               // 2000, the queue cleared under the manager's monitor, the stage dropped, the lock
               // released and listeners told which stage stopped. Otherwise the failure falls
               // through to the next stage.
               if (((AncManager)this.target).responsePending) {
                  ((AncManager)this.target).logger.d("LorvevelAncMgr", "stop when fail");
                  ((AncManager)this.target).rspTimeoutMs = 2000;
                  String stageName = ((AncManager)this.target).currentStage.stageName;
                  synchronized (((AncManager)this.target)) {
                     if (((AncManager)this.target).stageQueue != null) {
                        ((AncManager)this.target).stageQueue.clear();
                     }
                  }

                  ((AncManager)this.target).currentStage = null;
                  ((AncManager)this.target).transport.releaseLock("LorvevelANC");
                  ((AncManager)this.target).logger.d("LorvevelAncMgr", "gLorvevelAncListenerMgr.onStopped()");
                  ((AncManager)this.target).listenerMgr.notifyStopped(stageName);
                  return true;
               }
            }

            ((AncManager)this.target).currentStage = (AncStage)((AncManager)this.target).stageQueue.poll();
            // An empty queue ends the run by releasing the transport lock; otherwise the polled
            // stage is started.
            if (((AncManager)this.target).currentStage == null) {
               ((AncManager)this.target).logger.d("LorvevelAncMgr", "mCurrentStage == null");
               ((AncManager)this.target).transport.releaseLock("LorvevelANC");
               return true;
            }

            ((AncManager)this.target).logger.d("LorvevelAncMgr", "mCurrentStage = " + ((AncManager)this.target).currentStage.stageName);
            ((AncManager)this.target).currentStage.start();
         }
      } catch (Exception e) {
         ((AncManager)this.target).logger.e(e);
      } finally {
         // Runs on every return inside the try and unlocks only if the lock was taken.
         if (locked) {
            ((AncManager)this.target).pollLock.unlock();
         }
      }

      return true;
   }

   /**
    * Processes an MmiManager's packet under its stage lock. The two notification checks claim the
    * packet with true, an RHO-done packet returns false, and partner handling runs for all the
    * rest before stage matching.
    */
   private final boolean handleMmiPacket(byte[] packet) {
      boolean locked = false;
      try {
         if ((locked = ((MmiManager)this.target).stageLock.tryLock()
            || ((MmiManager)this.target).stageLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            if (MmiManager.handleMmiNotify((MmiManager)this.target, raceId, packet, raceType)) {
               return true;
            }

            if (MmiManager.handleMmiRelayNotify((MmiManager)this.target, raceId, packet)) {
               return true;
            }

            // An RHO-done packet is refused with false after logging; the current stage is not
            // touched.
            if (MmiManager.isRhoDone((MmiManager)this.target, raceId, packet, raceType)) {
               ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "RHO Done");
               return false;
            }

            MmiManager.handleMmiPartnerPacket((MmiManager)this.target, raceId, packet, raceType);
            // With no stage current, the result of handleUnsolicitedPacket is returned instead of
            // a plain false.
            if (((MmiManager)this.target).currentStage == null) {
               return MmiManager.handleUnsolicitedPacket((MmiManager)this.target, packet);
            }

            // currentStage is cast to MmiStage on each access; a stage that is not waiting refuses
            // the packet.
            if (!((MmiStage)((MmiManager)this.target).currentStage).isWaitingResp) {
               ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "mIsWaitingResp == false");
               return false;
            }

            ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "packet: " + ByteUtil.toHex("", packet));
            if (!((MmiStage)((MmiManager)this.target).currentStage).matchesResponse(raceId, raceType, packet)) {
               ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "not the expected race ID or Type");
               return false;
            }

            ((MmiManager)this.target).stopPolling();
            ((MmiStage)((MmiManager)this.target).currentStage).onPacketReceived(raceId, packet, raceType);
            // the stage stays current while it expects further responses
            if (((MmiStage)((MmiManager)this.target).currentStage).awaitingMore) {
               return true;
            }

            // Success notifies each non-null response listener with the stage's tag, then the next
            // stage is started.
            if (((MmiStage)((MmiManager)this.target).currentStage).responseSuccess) {
               String stageTag = ((MmiStage)((MmiManager)this.target).currentStage).logTag;
               for (MmiRespListener respListener : (Collection<MmiRespListener>)((MmiListenerMgr)((MmiManager)this.target).registry).listeners.values()) {
                  if (respListener != null) {
                     respListener.OnRespSuccess(stageTag);
                  }
               }
            } else {
               // A scheduled retry returns true with the stage still current.
               if (((MmiStage)((MmiManager)this.target).currentStage).scheduleRetry()) {
                  return true;
               }

               // Failure stops the run when the manager is running or the stage marks itself
               // failed. timeoutMs becomes 2000 and the queue is cleared before the stage is
               // dropped, so nothing queued starts after the stop.
               if (((MmiManager)this.target).running || ((MmiStage)((MmiManager)this.target).currentStage).failed) {
                  ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "stop when fail");
                  ((MmiManager)this.target).timeoutMs = 2000;
                  String stageTag = ((MmiStage)((MmiManager)this.target).currentStage).logTag;
                  synchronized (((MmiManager)this.target)) {
                     if (((MmiManager)this.target).stageQueue != null) {
                        ((MmiManager)this.target).stageQueue.clear();
                     }
                  }

                  boolean strictStatus = ((MmiStage)((MmiManager)this.target).currentStage).strictStatus;
                  ((MmiManager)this.target).currentStage = null;
                  ((MmiManager)this.target).connection.releaseLock("LorvevelMMI");
                  ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "gLorvevelMmiListenerMgr.onStopped()");
                  ((MmiListenerMgr)((MmiManager)this.target).registry).notifyStopped(stageTag);
                  return true;
               }
            }

            ((MmiManager)this.target).currentStage = (MmiStage)((MmiManager)this.target).stageQueue.poll();
            // Queue exhausted: the connection lock is released and true returned; otherwise the
            // next stage is started.
            if (((MmiManager)this.target).currentStage == null) {
               ((MmiManager)this.target).logger.d("LorvevelMmiMgr", "mCurrentStage == null");
               ((MmiManager)this.target).connection.releaseLock("LorvevelMMI");
               return true;
            }

            ((MmiManager)this.target)
               .logger
               .d("LorvevelMmiMgr", "mCurrentStage = " + ((MmiStage)((MmiManager)this.target).currentStage).logTag);
            ((MmiStage)((MmiManager)this.target).currentStage).start();
         }
      } catch (Exception e) {
         ((MmiManager)this.target).logger.e(e);
      } finally {
         if (locked) {
            ((MmiManager)this.target).stageLock.unlock();
         }
      }

      return true;
   }

   /**
    * Handles MmiManager packets whose stages are BaseCommand instances. There is no RHO check, a
    * null stage returns false, and a failure stops the run only while the manager is running.
    */
   private final boolean handleMmi1568Packet(byte[] packet) {
      boolean locked = false;
      try {
         if ((locked = ((MmiManager)this.target).stageLock.tryLock()
            || ((MmiManager)this.target).stageLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            if (MmiManager.handle1568Notify((MmiManager)this.target, raceId, packet, raceType)) {
               return true;
            }

            if (MmiManager.handle1568RelayNotify((MmiManager)this.target, raceId, packet)) {
               return true;
            }

            // Partner packets are passed on before the stage checks, whether or not a stage is
            // current.
            MmiManager.handle1568PartnerPacket((MmiManager)this.target, raceId, packet, raceType);
            if (((MmiManager)this.target).currentStage == null) {
               return false;
            }

            if (!((BaseCommand)((MmiManager)this.target).currentStage).waitingResponse) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "mIsWaitingResp == false");
               return false;
            }

            ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "packet: " + ByteUtil.toHex("", packet));
            if (!((BaseCommand)((MmiManager)this.target).currentStage).matchesResponse(raceId, raceType, packet)) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "not the expected race ID or Type");
               return false;
            }

            ((MmiManager)this.target).stopPolling();
            ((BaseCommand)((MmiManager)this.target).currentStage).onPacketReceived(raceId, packet, raceType);
            // Success goes to each non-null RespListener1568 in the registry's map.
            if (((BaseCommand)((MmiManager)this.target).currentStage).responseSuccess) {
               String stageTag = ((BaseCommand)((MmiManager)this.target).currentStage).logTag;
               for (RespListener1568 respListener : (Collection<RespListener1568>)((ListenerRegistry)((MmiManager)this.target).registry).listeners.values()) {
                  if (respListener != null) {
                     respListener.OnRespSuccess(stageTag);
                  }
               }
            } else {
               if (((BaseCommand)((MmiManager)this.target).currentStage).scheduleRetry()) {
                  return true;
               }

               // The running flag alone decides whether a failure stops the run; a failure while
               // not running moves on to the next stage.
               if (((MmiManager)this.target).running) {
                  ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "stop when fail");
                  ((MmiManager)this.target).timeoutMs = 2000;
                  String stageTag = ((BaseCommand)((MmiManager)this.target).currentStage).logTag;
                  synchronized (((MmiManager)this.target)) {
                     if (((MmiManager)this.target).stageQueue != null) {
                        ((MmiManager)this.target).stageQueue.clear();
                     }
                  }

                  ((MmiManager)this.target).currentStage = null;
                  ((MmiManager)this.target).connection.releaseLock("AirohaMMI1568");
                  ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "gLorvevelMmiListenerMgr.onStopped()");
                  ((ListenerRegistry)((MmiManager)this.target).registry).notifyStopped(stageTag);
                  return true;
               }
            }

            ((MmiManager)this.target).currentStage = (BaseCommand)((MmiManager)this.target).stageQueue.poll();
            // An empty queue releases the connection lock under this handler's own tag; otherwise
            // the next command is started.
            if (((MmiManager)this.target).currentStage == null) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "mCurrentStage == null");
               ((MmiManager)this.target).connection.releaseLock("AirohaMMI1568");
               return true;
            }

            ((MmiManager)this.target).logger.d("AirohaMmiMgr1568", "mCurrentStage = " + ((BaseCommand)((MmiManager)this.target).currentStage).logTag);
            ((BaseCommand)((MmiManager)this.target).currentStage).start();
         }
      } catch (Exception e) {
         ((MmiManager)this.target).logger.e(e);
      } finally {
         if (locked) {
            ((MmiManager)this.target).stageLock.unlock();
         }
      }

      return true;
   }

   /**
    * Handles MmiManager packets whose stages are RaceCommand instances and logs each call before
    * trying the lock. Success goes through the registry's notifySuccess, and the next stage is
    * begun with initQueue rather than start.
    */
   private final boolean handleMmi158xPacket(byte[] packet) {
      ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "onHostPacketReceived");

      boolean locked = false;
      try {
         if ((locked = ((MmiManager)this.target).stageLock.tryLock()
            || ((MmiManager)this.target).stageLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            if (MmiManager.handle158xNotify((MmiManager)this.target, raceId, packet, raceType)) {
               return true;
            }

            if (MmiManager.handle158xRelayNotify((MmiManager)this.target, raceId, packet)) {
               return true;
            }

            MmiManager.handle158xPartnerPacket((MmiManager)this.target, raceId, packet, raceType);
            if (((MmiManager)this.target).currentStage == null) {
               return false;
            }

            if (!((RaceCommand)((MmiManager)this.target).currentStage).waitingResponse) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "mIsWaitingResp == false");
               return false;
            }

            ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "packet: " + ByteUtil.toHex("", packet));
            if (!((RaceCommand)((MmiManager)this.target).currentStage).matchesResponse(raceId, raceType, packet)) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "not the expected race ID or Type");
               return false;
            }

            ((MmiManager)this.target).stopPolling();
            ((RaceCommand)((MmiManager)this.target).currentStage).onPacketReceived(raceId, packet, raceType);
            // The success notice goes through the ListenerHub with the stage's tag.
            if (((RaceCommand)((MmiManager)this.target).currentStage).responseSuccess) {
               ((ListenerHub)((MmiManager)this.target).registry).notifySuccess(((RaceCommand)((MmiManager)this.target).currentStage).logTag);
            } else {
               if (((RaceCommand)((MmiManager)this.target).currentStage).scheduleRetry()) {
                  return true;
               }

               // The running flag alone decides whether a failure stops the run.
               if (((MmiManager)this.target).running) {
                  ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "stop when fail");
                  ((MmiManager)this.target).timeoutMs = 2000;
                  String stageTag = ((RaceCommand)((MmiManager)this.target).currentStage).logTag;
                  synchronized (((MmiManager)this.target)) {
                     if (((MmiManager)this.target).stageQueue != null) {
                        ((MmiManager)this.target).stageQueue.clear();
                     }
                  }

                  ((MmiManager)this.target).currentStage = null;
                  ((MmiManager)this.target).connection.releaseLock("AirohaMMI158x");
                  ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "gLorvevelMmiListenerMgr.onStopped()");
                  ((ListenerHub)((MmiManager)this.target).registry).notifyStopped(stageTag);
                  return true;
               }
            }

            ((MmiManager)this.target).currentStage = (RaceCommand)((MmiManager)this.target).stageQueue.poll();
            // An empty queue releases the lock; otherwise the polled command begins through
            // initQueue.
            if (((MmiManager)this.target).currentStage == null) {
               ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "mCurrentStage == null");
               ((MmiManager)this.target).connection.releaseLock("AirohaMMI158x");
               return true;
            }

            ((MmiManager)this.target).logger.d("AirohaMmiMgr158x", "mCurrentStage = " + ((RaceCommand)((MmiManager)this.target).currentStage).logTag);
            ((RaceCommand)((MmiManager)this.target).currentStage).initQueue();
         }
      } catch (Exception e) {
         ((MmiManager)this.target).logger.e(e);
      } finally {
         if (locked) {
            ((MmiManager)this.target).stageLock.unlock();
         }
      }

      return true;
   }

   /**
    * Runs a FOTA stage manager's packet through a fixed order of checks under its ping lock:
    * pending query, RHO done, channel flag, device cancel, then the current stage. RHO and
    * device-cancel packets act before the channel filter and the null-stage test.
    */
   private final boolean handleFotaPacket(byte[] packet) {
      boolean locked = false;
      try {
         // Tries at once, then up to 5000 ms; on failure the body is skipped and true returned
         // with the packet unprocessed.
         if ((locked = ((FotaManager2)this.target).pingLock.tryLock() || ((FotaManager2)this.target).pingLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // A pending query refuses every packet and clears the role-switch and started flags
            // each time.
            if (((FotaManager2)this.target).queryPending) {
               ((FotaManager2)this.target).isDoingRoleSwitch = false;
               ((FotaManager2)this.target).fotaStarted = false;
               return false;
            }

            // A packet shorter than 6 bytes throws here; the catch logs it and true is returned.
            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            // A finished RHO always stops the long-packet and retry timers; fotaStarted then tells
            // an expected handover from an unexpected one.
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
                  // askedFor holds the value from before the reset; the reset alone would make
                  // every RHO look unrequested here.
                  if (((FotaManager2)this.target).pollActive && !askedFor) {
                     ((FotaManager2)this.target).notifyAppListenerStatus("unexpected RHO");
                     ((FotaManager2)this.target).notifyError(FotaError.UNEXPECTED_RHO);
                     if (((FotaManager2)this.target).cancelTimer != null) {
                        ((FotaManager2)this.target).cancelTimer.cancel();
                        ((FotaManager2)this.target).cancelTimer = null;
                        ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = cancel mTimerSendCancelCmd");
                     }

                     ((FotaManager2)this.target).notifyAppListenerStatus("Stopped unfinished FOTA stages");
                     ((FotaManager2)this.target).connection.releaseLock("LorvevelFOTA");
                     // cancelFota is skipped when a cancel was already requested.
                     if (!((FotaManager2)this.target).cancelRequested) {
                        ((FotaManager2)this.target).cancelFota(((FotaManager2)this.target).dualFota);
                     }
                  }

                  // Returns false whether or not the RHO was reported.
                  return false;
               }

               ((FotaManager2)this.target).fotaStarted = false;
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = continue FOTA");
               ((FotaManager2)this.target).queryAfterConnected();
               // An expected RHO clears fotaStarted before queryAfterConnected, so a second RHO
               // done arriving before the flag is set again is handled as unexpected.
               return true;
            }

            // With checkChannelFlag set, byte 0 must have bit 0x10 set: 0x10 passes, 0x0F returns
            // false.
            if (DebugFlags.checkChannelFlag && (packet[0] & 16) != 16) {
               return false;
            }

            // Sets queryPending, which makes the first check refuse each later packet until the
            // flag is cleared elsewhere.
            if (FotaManager2.handleDeviceCancel((FotaManager2)this.target, raceId, packet, raceType)) {
               ((FotaManager2)this.target).queryPending = true;
               ((FotaManager2)this.target).isDoingRoleSwitch = false;
               ((FotaManager2)this.target).fotaStarted = false;
               ((FotaManager2)this.target).cancelLongPacketTimer();
               ((FotaManager2)this.target).cancelRetryTimers();
               ((FotaManager2)this.target).connection.releaseLock("LorvevelFOTA");
               return true;
            }

            if (((FotaManager2)this.target).currentStage == null) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = mCurrentStage is null");
               return false;
            }

            // A response for another id or type returns false with no state changed.
            if (!((FotaManager2)this.target).currentStage.matchesResponse(raceId, raceType)) {
               return false;
            }

            // A false result is treated as a duplicate response and returns true with no other
            // change.
            if (!((FotaManager2)this.target).currentStage.handleResponse(raceId, raceType, packet)) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = may receive duplicate response; just skip it");
               return true;
            }

            // A stopped stage cancels timers and any pending cancel-command timer, releases the
            // connection and calls cancelFota unless a cancel was already requested; no error is
            // notified.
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
               ((FotaManager2)this.target).connection.releaseLock("LorvevelFOTA");
               if (!((FotaManager2)this.target).cancelRequested) {
                  ((FotaManager2)this.target).cancelFota(((FotaManager2)this.target).dualFota);
               }

               return true;
            }

            ((FotaManager2)this.target).cancelLongPacketTimer();
            ((FotaManager2)this.target).currentStage.processResult();
            // On error the connection is released, an abort with argument 1 is sent and the queue
            // emptied; currentStage stays set.
            if (((FotaManager2)this.target).currentStage.isErrorOccurred()) {
               ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = mCurrentStage isErrorOccurred");
               ((FotaManager2)this.target).cancelRetryTimers();
               ((FotaManager2)this.target).currentStage.handleError();
               ((FotaManager2)this.target).notifyAppListenerStatus(((FotaManager2)this.target).currentStage.fotaError.toString());
               ((FotaManager2)this.target).notifyError(((FotaManager2)this.target).currentStage.fotaError);
               ((FotaManager2)this.target).connection.releaseLock("LorvevelFOTA");
               ((FotaManager2)this.target).sendAbortCmd((byte)1);
               ((FotaManager2)this.target).stageQueue.clear();
               return true;
            }

            // Progress is reported with the stage's counts before the completion test, so partial
            // and final steps both reach listeners.
            int progressDone = ((FotaManager2)this.target).currentStage.progressDone;
            int progressTotal = ((FotaManager2)this.target).currentStage.progressTotal;
            ((FotaManager2)this.target).notifyProgress(FotaManager2.currentRole, ((FotaManager2)this.target).currentStage, progressDone, progressTotal);
            // An unfinished stage goes to advanceAfterStage with the response type; the queue is
            // untouched.
            if (!((FotaManager2)this.target).currentStage.isCompleted()) {
               FotaManager2.advanceAfterStage((FotaManager2)this.target, raceType);
               return true;
            }

            ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "state = Completed: " + ((FotaManager2)this.target).currentStage.getClass().getSimpleName());
            ((FotaManager2)this.target).cancelRetryTimers();
            // Kept so the completion message can name the stage after currentStage is replaced.
            String stageName = ((FotaManager2)this.target).currentStage.getClass().getSimpleName();
            FotaPackage skipType = ((FotaManager2)this.target).currentStage.getSkipType();
            ((FotaManager2)this.target).logger.d("AirohaFotaMgr1568", "variable = skipType: " + skipType.toString());
            LinkedList stages;
            if (skipType != FotaPackage.None) {
               stages = ((FotaManager2)this.target).currentStage.getStagesFor(skipType);
               if (stages != null) {
                  stages.size();
               }
            } else {
               stages = null;
            }

            // Group types rebuild the queue; All_stages without a list notifies an interruption
            // instead; the single-state-update group rebuilds only when its list exists; None
            // keeps the queue.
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

            ((FotaManager2)this.target).currentStage = (FotaCommand)((FotaManager2)this.target).stageQueue.poll();
            // An empty queue completes the update and clears pollActive, which turns off RHO
            // reporting above; the connection is released on both branches.
            if (((FotaManager2)this.target).currentStage != null) {
               ((FotaManager2)this.target).notifyAppListenerStatus("Started: " + ((FotaManager2)this.target).currentStage.getClass().getSimpleName());
               ((FotaManager2)this.target).currentStage.start();
            } else {
               FotaManager2.notifyAppListenerCompleted((FotaManager2)this.target, "Completed:" + stageName);
               ((FotaManager2)this.target).pollActive = false;
            }

            ((FotaManager2)this.target).connection.releaseLock("LorvevelFOTA");
         }
      } catch (Exception e) {
         ((FotaManager2)this.target).logger.e(e);
      } finally {
         // Unlocks on every exit from the try, including its early returns.
         if (locked) {
            ((FotaManager2)this.target).pingLock.unlock();
         }
      }

      return true;
   }

   /**
    * Relay counterpart: checkRhoDone and checkStopNotify do the RHO and cancel detection, every
    * finished RHO is treated as unexpected with no started or role-switch test, and errors end
    * with sendQueryCommand(1) after the connection is released.
    */
   private final boolean handleFotaRelayPacket(byte[] packet) {
      boolean locked = false;
      try {
         if ((locked = ((RelayFotaManager)this.target).pingLock.tryLock() || ((RelayFotaManager)this.target).pingLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // A pending query refuses the packet and clears only fotaStarted.
            if (((RelayFotaManager)this.target).queryPending) {
               ((RelayFotaManager)this.target).fotaStarted = false;
               return false;
            }

            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            // Every finished RHO stops timers, reports the unexpected RHO, cancels the
            // cancel-command timer, releases the connection and returns false.
            if (RelayFotaManager.checkRhoDone((RelayFotaManager)this.target, raceId, packet, raceType)) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = RHO Done");
               ((RelayFotaManager)this.target).cancelTimers();
               ((RelayFotaManager)this.target).stopRspTimer();
               ((RelayFotaManager)this.target).logger.e("AirohaFotaMgr1568Relay", "error = unexpected RHO; stop FOTA!");
               ((RelayFotaManager)this.target).fotaStarted = false;
               ((RelayFotaManager)this.target).notifyErrorMessage("unexpected RHO");
               ((RelayFotaManager)this.target).notifyError(FotaError.UNEXPECTED_RHO);
               if (((RelayFotaManager)this.target).timerSendCancelCmd != null) {
                  ((RelayFotaManager)this.target).timerSendCancelCmd.cancel();
                  ((RelayFotaManager)this.target).timerSendCancelCmd = null;
                  ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = cancel mTimerSendCancelCmd");
               }

               ((RelayFotaManager)this.target).notifyErrorMessage("Stopped unfinished FOTA stages");
               ((RelayFotaManager)this.target).connection.releaseLock("LorvevelFOTA");
               if (!((RelayFotaManager)this.target).cancelRequested) {
                  ((RelayFotaManager)this.target).cancelFota(((RelayFotaManager)this.target).dualFota);
               }

               return false;
            }

            if (DebugFlags.checkChannelFlag && (packet[0] & 16) != 16) {
               return false;
            }

            // A stop notice sets queryPending so later packets are refused at the first check;
            // true is returned.
            if (RelayFotaManager.checkStopNotify((RelayFotaManager)this.target, raceId, packet, raceType)) {
               ((RelayFotaManager)this.target).queryPending = true;
               ((RelayFotaManager)this.target).fotaStarted = false;
               ((RelayFotaManager)this.target).cancelTimers();
               ((RelayFotaManager)this.target).stopRspTimer();
               ((RelayFotaManager)this.target).connection.releaseLock("LorvevelFOTA");
               return true;
            }

            if (((RelayFotaManager)this.target).currentStage == null) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage is null");
               return false;
            }

            if (!((RelayFotaManager)this.target).currentStage.matchesResponse(raceId, raceType)) {
               return false;
            }

            // A false result counts as a duplicate and returns true with nothing else changed.
            if (!((RelayFotaManager)this.target).currentStage.handleResponse(raceId, raceType, packet)) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = may receive duplicate response; just skip it");
               return true;
            }

            if (((RelayFotaManager)this.target).currentStage.stopped) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = " + ((RelayFotaManager)this.target).currentStage.getClass().getSimpleName() + " isStopped");
               ((RelayFotaManager)this.target).cancelTimers();
               ((RelayFotaManager)this.target).stopRspTimer();
               if (((RelayFotaManager)this.target).timerSendCancelCmd != null) {
                  ((RelayFotaManager)this.target).timerSendCancelCmd.cancel();
                  ((RelayFotaManager)this.target).timerSendCancelCmd = null;
                  ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = cancel mTimerSendCancelCmd");
               }

               ((RelayFotaManager)this.target).notifyErrorMessage("Stopped unfinished FOTA stages");
               ((RelayFotaManager)this.target).connection.releaseLock("LorvevelFOTA");
               if (!((RelayFotaManager)this.target).cancelRequested) {
                  ((RelayFotaManager)this.target).cancelFota(((RelayFotaManager)this.target).dualFota);
               }

               return true;
            }

            ((RelayFotaManager)this.target).cancelTimers();
            ((RelayFotaManager)this.target).currentStage.processResult();
            // The response timer is stopped on the error and completion paths but not on the
            // unfinished path.
            if (((RelayFotaManager)this.target).currentStage.isErrorOccurred()) {
               ((RelayFotaManager)this.target).logger.d("AirohaFotaMgr1568Relay", "state = mCurrentStage isErrorOccurred");
               ((RelayFotaManager)this.target).stopRspTimer();
               ((RelayFotaManager)this.target).currentStage.handleError();
               ((RelayFotaManager)this.target).notifyErrorMessage(((RelayFotaManager)this.target).currentStage.fotaError.toString());
               ((RelayFotaManager)this.target).notifyError(((RelayFotaManager)this.target).currentStage.fotaError);
               ((RelayFotaManager)this.target).connection.releaseLock("LorvevelFOTA");
               ((RelayFotaManager)this.target).sendQueryCommand((byte)1);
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
            ((RelayFotaManager)this.target).stopRspTimer();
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

            // Same queue choice: group types, including the partner-integrity group, rebuild
            // through regenerateStageQueue; All_stages without a list notifies an interruption.
            switch (skipType) {
               case All_stages:
                  if (stages == null) {
                     ((RelayFotaManager)this.target).notifyAppListenerInterrupted();
                  } else {
                     ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenerateStageQueue(skipType);
                  }
                  break;
               case Compare_stages:
               case Erase_stages:
               case Program_stages:
               case CompareErase_stages:
               case Client_Erase_stages:
               case WritePartnerStateCheckIntegrity_stages:
                  ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenerateStageQueue(skipType);
                  break;
               case Sinlge_StateUpdate_stages:
                  if (stages != null) {
                     ((RelayFotaManager)this.target).stageQueue = ((RelayFotaManager)this.target).regenerateStageQueue(skipType);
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
               RelayFotaManager.notifyListenersCompleted((RelayFotaManager)this.target, "Completed:" + stageName);
               ((RelayFotaManager)this.target).pollActive = false;
            }

            ((RelayFotaManager)this.target).connection.releaseLock("LorvevelFOTA");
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

   /**
    * Drives a ChangeHandler's stage queue under its change lock. A pending query or a finished RHO
    * refuses the packet; otherwise handleStagePacket sees it before stage matching, and a
    * completed stage leads to progress, an abort on the last stage, or the next queued stage.
    */
   private final boolean handleRaceFotaPacket(byte[] packet) {
      boolean locked = false;
      try {
         // Tries at once, then up to 5000 ms; if neither works the body is skipped and true is
         // returned.
         if ((locked = ((ChangeHandler)this.target).changeLock.tryLock()
            || ((ChangeHandler)this.target).changeLock.tryLock(5000L, TimeUnit.MILLISECONDS))) {
            // A pending query clears cancelRequested, committing and fotaStarted and refuses the
            // packet.
            if (((ChangeHandler)this.target).queryPending) {
               ((ChangeHandler)this.target).cancelRequested = false;
               ((ChangeHandler)this.target).committing = false;
               ((ChangeHandler)this.target).fotaStarted = false;
               return false;
            }

            int raceId = ByteUtil.combineBytes(packet[5], packet[4]);
            byte raceType = packet[1];
            // A finished RHO sets queryPending, so every later packet takes the branch above until
            // the flag is cleared elsewhere; timers stop, state is reset and false is returned.
            if (ChangeHandler.handleRhoDone((ChangeHandler)this.target, raceId, packet, raceType)) {
               ((ChangeHandler)this.target).queryPending = true;
               ((ChangeHandler)this.target).cancelRequested = false;
               ((ChangeHandler)this.target).committing = false;
               ((ChangeHandler)this.target).fotaStarted = false;
               ((ChangeHandler)this.target).stopTimers();
               ((ChangeHandler)this.target).resetState();
               return false;
            }

            ((ChangeHandler)this.target).handleStagePacket(raceType, raceId, packet);
            // handleStagePacket has already run for every packet past the RHO check, before these
            // null-stage and waiting tests.
            if (((ChangeHandler)this.target).currentStage == null) {
               return false;
            }

            // The log below prints the id as four hex digits and the type as two, widening the
            // type with its sign so a negative byte prints eight digits.
            if (!((ChangeHandler)this.target).currentStage.isWaitingResp) {
               ((ChangeHandler)this.target).logger.d("LorvevelRaceFotaMgr", "mIsWaitingResp == false");
               return false;
            }

            ((ChangeHandler)this.target).logger.d("LorvevelRaceFotaMgr", "[received] raceId: " + String.format("%04X", Integer.valueOf(raceId)) + ", raceType: " + String.format("%02X", Integer.valueOf(raceType)));
            ((ChangeHandler)this.target).logger.d("LorvevelRaceFotaMgr", "mCurrentStage is " + ((ChangeHandler)this.target).currentStage.stageId);
            if (!((ChangeHandler)this.target).currentStage.matchesResponse(raceId, raceType, packet)) {
               ((ChangeHandler)this.target).logger.d("LorvevelRaceFotaMgr", "not the expected race ID or Type");
               return false;
            }

            // A stopped stage takes matching packets without processing them and starts a retry
            // unless one is already scheduled.
            if (((ChangeHandler)this.target).currentStage.stopped) {
               if (!((ChangeHandler)this.target).retryScheduled) {
                  ((ChangeHandler)this.target).startRetry();
               }

               return true;
            }

            ((ChangeHandler)this.target).currentStage.onPacketReceived(raceId, packet, raceType);
            // A stage not yet done returns true with no progress report.
            if (!((ChangeHandler)this.target).currentStage.isDone()) {
               return true;
            }

            // State is reset unless a commit is under way.
            if (!((ChangeHandler)this.target).committing) {
               ((ChangeHandler)this.target).resetState();
            }

            // The last stage finishes, reports its status with cached text, and an abort with
            // argument 1 is sent; the queue is not consulted.
            if (((ChangeHandler)this.target).currentStage.isLastStage) {
               ((ChangeHandler)this.target).currentStage.finishStage();
               RaceFotaStage stage = ((ChangeHandler)this.target).currentStage;
               // the status text is built once and cached on the stage
               if (stage.statusInfo == null) {
                  stage.statusInfo = StatusTexts.describe(stage.status);
               }

               ((ChangeHandler)this.target).reporter.reportStatus(stage.stageId, stage.status, stage.statusInfo);
               ((ChangeHandler)this.target).sendAbort((byte)1);
               return true;
            }

            int progressDone = ((ChangeHandler)this.target).currentStage.progressDone;
            int progressTotal = ((ChangeHandler)this.target).currentStage.progressTotal;
            // An unfinished stage reports progress and defers to actionAfterStageNotCompleted; a
            // completed one reports the same counts and goes on to the queue logic.
            if (!((ChangeHandler)this.target).currentStage.isCompleted()) {
               ((ChangeHandler)this.target).notifyProgress(((ChangeHandler)this.target).progressState, ((ChangeHandler)this.target).currentStage, progressDone, progressTotal);
               ChangeHandler.actionAfterStageNotCompleted((ChangeHandler)this.target, raceType);
               return true;
            }

            ((ChangeHandler)this.target).logger.d("LorvevelRaceFotaMgr", "Completed: " + ((ChangeHandler)this.target).currentStage.getClass().getSimpleName());
            ((ChangeHandler)this.target).notifyProgress(((ChangeHandler)this.target).progressState, ((ChangeHandler)this.target).currentStage, progressDone, progressTotal);
            ((ChangeHandler)this.target).currentStage.logger.d(((ChangeHandler)this.target).currentStage.tag, "mSkipType:" + ((ChangeHandler)this.target).currentStage.skipType.toString());
            SkipType skipType = ((ChangeHandler)this.target).currentStage.skipType;
            LinkedList stages;
            // For a real skip type the stage list comes from stageGroups; when getSkipType()
            // reports All_stages, each kind-0 slot's payload has skipAll set.
            if (skipType != SkipType.None) {
               ((ChangeHandler)this.target).currentStage.logger.d(((ChangeHandler)this.target).currentStage.tag, "mSkipType:" + ((ChangeHandler)this.target).currentStage.skipType.toString());
               stages = (LinkedList)((ChangeHandler)this.target).currentStage.stageGroups.get(((ChangeHandler)this.target).currentStage.skipType);
               if (stages != null) {
                  stages.size();
               }

               if (((ChangeHandler)this.target).currentStage.getSkipType() == SkipType.All_stages) {
                  for (Slot slot : (Collection<Slot>)((ChangeHandler)this.target).reporter.listeners.values()) {
                     if (slot != null) {
                        switch (slot.kind) {
                           case 0:
                              ((StageHolder)slot.payload).skipAll = true;
                              break;
                           default:
                              break;
                        }
                     }
                  }
               }
            } else {
               stages = null;
            }

            // All_stages with no list sends INTERRUPTED to the app listener of each non-null slot
            // whose kind is not 0, casting its payload to ChangeHandler. Group types rebuild the
            // queue; the single-state-update group does so only when its list exists.
            switch (skipType) {
               case All_stages:
                  if (stages == null) {
                     for (Slot slot : (Collection<Slot>)((ChangeHandler)this.target).reporter.listeners.values()) {
                        if (slot != null) {
                           switch (slot.kind) {
                              case 0:
                                 break;
                              default:
                                 ((ChangeHandler)slot.payload).appListener.onFotaStatus(RaceStatusCode.INTERRUPTED);
                                 break;
                           }
                        }
                     }
                  } else {
                     ((ChangeHandler)this.target).stageQueue = ((ChangeHandler)this.target).regenStageQueue(skipType);
                  }
                  break;
               case Compare_stages:
               case Erase_stages:
               case Program_stages:
               case CompareErase_stages:
               case Partner_Erase_stages:
                  ((ChangeHandler)this.target).stageQueue = ((ChangeHandler)this.target).regenStageQueue(skipType);
                  break;
               case Single_StateUpdate_stages:
                  if (stages != null) {
                     ((ChangeHandler)this.target).stageQueue = ((ChangeHandler)this.target).regenStageQueue(skipType);
                  }
                  break;
               default:
                  break;
            }

            ((ChangeHandler)this.target).currentStage = (RaceFotaStage)((ChangeHandler)this.target).stageQueue.poll();
            // A next stage is announced and started; the connection lock is released on both
            // branches.
            if (((ChangeHandler)this.target).currentStage != null) {
               ((ChangeHandler)this.target).reporter.reportStarted("Started: " + ((ChangeHandler)this.target).currentStage.getClass().getSimpleName());
               ((ChangeHandler)this.target).currentStage.start();
            } else {
               for (Slot slot : (Collection<Slot>)((ChangeHandler)this.target).reporter.listeners.values()) {
               }
            }

            ((ChangeHandler)this.target).connection.releaseLock("LorvevelFOTA");
         }
      } catch (Exception e) {
         ((ChangeHandler)this.target).logger.e(e);
      } finally {
         if (locked) {
            ((ChangeHandler)this.target).changeLock.unlock();
         }
      }

      // Reached after a normal pass, a lock timeout or a caught exception.
      return true;
   }
}
