/*
 * Receives device status events for an AB1562DeviceControl and turns each one into a logged
 * message that is reported back through that owner with a success status. Link status changes
 * update or extend the owner's gestureCache of known devices, matched by address. Pairing mode
 * state is stored on the owner. Reload notices finish an in-progress gesture set or reset flow.
 * When the owner's session has no running flow, link and pairing events go to the static
 * updateGlobalResult instead of updateResult, and reload notices are only logged.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelLinkDeviceStatus;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.Arrays;

public final class StatusCallbacks implements DeviceStatusListener {
   public final AB1562DeviceControl owner;

   public StatusCallbacks(AB1562DeviceControl owner) {
      this.owner = owner;
   }

   @Override
   public final void notifyLinkDeviceStatus(byte oldStatus, byte newStatus, byte[] address, byte[] name) {
      LorvevelLogger logger = this.owner.logger;
      String logTag = this.owner.logTag;
      StringBuilder message = new StringBuilder();
      message.append("function = notifyLinkDeviceStatus: oldStatus: ");
      message.append(ByteUtil.format(oldStatus));
      message.append("; newStatus: ");
      message.append(ByteUtil.format(newStatus));
      logger.d(logTag, message.toString());
      // status stays null until a cached entry with the same address is found; a null cache skips
      // the search entirely.
      LorvevelLinkDeviceStatus status = null;
      if (this.owner.gestureCache != null) {
         for (int i = 0; i < this.owner.gestureCache.size(); i++) {
            LorvevelLinkDeviceStatus known = (LorvevelLinkDeviceStatus)this.owner.gestureCache.get(i);
            // Addresses are compared by content with Arrays.equals, so two null addresses also
            // count as a match.
            if (Arrays.equals(known.getAddress(), address)) {
               // When the event carries no name, the reported status reuses the name already
               // cached for that address.
               if (name == null) {
                  status = new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, ((LorvevelLinkDeviceStatus)this.owner.gestureCache.get(i)).getName());
               } else {
                  status = new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, name);
               }

               // Only the status bytes of the cached entry change in place; the loop stops at the
               // first matching address.
               known.setOldStatus(oldStatus);
               known.setNewStatus(newStatus);
               break;
            }
         }
      }

      // Reached only when no match was found. Only in the no-match case is a
      // new entry added to the cache; a match with a name does not replace the cached one.
      if (status == null) {
         status = new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, name);
         if (this.owner.gestureCache != null) {
            // A separate instance from status is cached, so later in-place updates to the cached
            // entry do not alter the object already put into msg.
            this.owner.gestureCache.add(new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, name));
         }
      }

      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LINK_DEVICE_STATUS);
      msg.setMsgContent(status);
      // Without a running flow the message goes to the static updateGlobalResult; otherwise it
      // goes through the owner's updateResult.
      if (this.owner.session.runningFlow == null) {
         logger.d(logTag, "state = mRunningFlow is null");
         AB1562DeviceControl.updateGlobalResult(this.owner, LorvevelStatusCode.STATUS_SUCCESS, msg);
      } else {
         this.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
      }
   }

   @Override
   public final void notifyPairingModeState(byte state) {
      LorvevelLogger logger = this.owner.logger;
      String logTag = this.owner.logTag;
      LogHelper.logByte(state, new StringBuilder("function = notifyPairingModeState: state: "), logger, logTag);
      // The state is kept on the owner, so it stays available after the message has been sent.
      this.owner.pairingModeValue = state;
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
      msg.setMsgContent(this.owner.pairingModeValue);
      if (this.owner.session.runningFlow == null) {
         this.owner.logger.d(this.owner.logTag, "state = mRunningFlow is null");
         AB1562DeviceControl.updateGlobalResult(this.owner, LorvevelStatusCode.STATUS_SUCCESS, msg);
      } else {
         this.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
      }
   }

   @Override
   public final void notifyReloadNv(boolean success, byte role) {
      LorvevelLogger logger = this.owner.logger;
      String logTag = this.owner.logTag;
      StringBuilder message = new StringBuilder();
      message.append("function = ");
      message.append("notifyReloadNv");
      logger.d(logTag, message.toString());
      // With no running flow the reload is only logged, and neither a result nor a failure is
      // sent.
      if (this.owner.session.runningFlow == null) {
         LorvevelLogger flowLogger = this.owner.logger;
         String flowTag = this.owner.logTag;
         StringBuilder flowMessage = new StringBuilder();
         flowMessage.append("state = ");
         flowMessage.append("mRunningFlow is null");
         flowLogger.d(flowTag, flowMessage.toString());
      } else {
         FlowType flowType = this.owner.session.runningFlow.flowType;
         // Only gesture set and reset flows react; during any other flow the reload is ignored
         // after the entry log.
         if (flowType == FlowType.SET_GESTURE_STATUS || flowType == FlowType.RESET_GESTURE_STATUS) {
            LorvevelLogger gestureLogger = this.owner.logger;
            String gestureTag = this.owner.logTag;
            LogHelper.logByte(
               role, new StringBuilder("notifyReloadNv: SetGestureInfo status= ").append(success).append(", role= "), gestureLogger, gestureTag
            );
            // the agent only answers when no partner is present; the partner always answers
            boolean applies;
            if (role == DeviceRole2.AGENT.getId()) {
               // XOR with true is a plain negation of partnerExisting.
               applies = this.owner.partnerExisting ^ true;
            } else {
               if (role != DeviceRole2.PARTNER.getId()) {
                  // A role id that is neither agent nor partner ends the handling with no result
                  // and no failure.
                  return;
               }

               applies = true;
            }

            if (applies) {
               if (!success) {
                  String error = ChipStringConcat.of("SetGestureInfo has wrong status =", success);
                  this.owner.logger.d(this.owner.logTag, "notifySetGestureInfo: ".concat(error));
                  AB1562DeviceControl control = this.owner;
                  // A failed reload fails the current running flow with the error text built by
                  // ChipStringConcat.of.
                  control.notifyFailed(control.session.runningFlow, error);
               } else {
                  // On success the pending gesture settings become the applied ones in the shared
                  // GestureStore, and that same pending set is converted and reported.
                  GestureStore.applied = GestureStore.pending;
                  LorvevelGestureMsg gestureMsg = new LorvevelGestureMsg(
                     AB1562DeviceControl.toGestureSettings(this.owner, GestureStore.pending)
                  );
                  this.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsg);
               }
            }
         }
      }
   }
}
