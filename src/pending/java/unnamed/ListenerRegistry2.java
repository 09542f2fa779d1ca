/*
 * Fans out device and update events to every listener held in a shared concurrent map. Each notify
 * method logs the event, walks the map's values, casts each one to the listener type that method
 * expects, skips null entries and calls one callback with the value. The MMI events go to
 * ResponseCallback and the update events go to FotaListener2. Only notifySingleAction touches
 * state outside the instance, clearing the static FotaSession.singleActionPending flag after
 * delivery.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map may be read while listeners are added or removed, because ConcurrentHashMap iteration
 * never throws ConcurrentModificationException. Each notify method casts every value to one
 * listener type, so a value of another type throws ClassCastException.
 */
public final class ListenerRegistry2 {
   /**
    * Must be set before any notify call that logs, because notifyAutoPowerOffStatus and
    * notifySingleAction call d on it directly and a null here throws NullPointerException.
    */
   public LorvevelLogger logger;
   /**
    * This is a raw map whose keys are never read here; only its values are notified. The iteration
    * order follows the map's internal order, not the order of registration. A listener added
    * during a loop may or may not be reached in that pass.
    */
   public ConcurrentHashMap listeners;

   /**
    * Passes the byte unchanged to onNibbleReceived.
    */
   public void notifyAdvancedPassthroughOnOff(byte value) {
      LorvevelLogger logger = this.logger;
      LogFormat.appendByteAndLog(value, new StringBuilder("notifyAdvancedPassthroughOnOff: "), logger, "LorvevelMmiListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onNibbleReceived(value);
         }
      }

   }

   /**
    * The message comes from StringResolver and is only logged; listeners get ordinals.
    */
   public void notifyAppListenerErrorFromCode(FotaStage stage, ErrorCode errorCode) {
      this.notifyAppListenerError(stage, errorCode, StringResolver.resolve(errorCode));
   }

   /**
    * The message goes only to the warning log, under a different log tag from the MMI events.
    */
   public void notifyAppListenerError(FotaStage stage, ErrorCode errorCode, String message) {
      ChipLogUtil.warn(this.logger, "notifyAppListenerError: ", message, "Airoha1562FotaListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         FotaListener2 listener = (FotaListener2)iterator.next();
         if (listener != null) {
            // Listeners receive ordinals, so reordering FotaStage or ErrorCode constants changes
            // the numbers they see.
            listener.onErrorReceived(stage.ordinal(), errorCode.ordinal());
         }
      }

   }

   /**
    * status is only logged; listeners get just time.
    */
   public void notifyAutoPowerOffStatus(byte status, int time) {
      // Logs status as hex, while the callback gets only time.
      LorvevelLogger logger = this.logger;
      StringBuilder builder = new StringBuilder();
      builder.append("notifyAutoPowerOffStatus: status");
      builder.append(ByteUtil.toHex(status));
      builder.append(", time = ");
      builder.append(time);
      logger.d("LorvevelMmiListenerMgr", builder.toString());
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onTimeoutValue(time);
         }
      }

   }

   /**
    * Forwards the byte to onFlagReceived.
    */
   public void notifyIrOnOff(byte value) {
      LorvevelLogger logger = this.logger;
      LogFormat.appendByteAndLog(value, new StringBuilder("notifyIrOnOff: "), logger, "LorvevelMmiListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onFlagReceived(value);
         }
      }

   }

   /**
    * Forwards the state byte to onUnitReceived.
    */
   public void notifyShareModeState(byte state) {
      LorvevelLogger logger = this.logger;
      LogFormat.appendByteAndLog(state, new StringBuilder("notifyShareModeState: state= "), logger, "LorvevelMmiListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onUnitReceived(state);
         }
      }

   }

   /**
    * This is the only notify method here that logs nothing.
    */
   public void notifyShortEvent(short value) {
      // With no logging, a call leaves no log trace. Any trace must come from the caller.
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onShortReceived(value);
         }
      }

   }

   public void notifySingleAction(SingleAction action) {
      // The action is concatenated through its toString, so a null action logs "null" and is still
      // passed to every listener.
      logger.d("Airoha1562FotaListenerMgr", "notifySingleAction: " + action);
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         FotaListener2 listener = (FotaListener2)iterator.next();
         if (listener != null) {
            listener.onSingleAction(action);
         }
      }

      // Cleared only after every listener has been told of the action.
      if (FotaSession.singleActionPending) {
         // The field is static, so this clears the flag for every registry and session reader, not
         // just this instance.
         FotaSession.singleActionPending = false;
      }

   }

   /**
    * Forwards the byte to onOpcodeReceived.
    */
   public void notifyTouchOnOff(byte value) {
      LorvevelLogger logger = this.logger;
      LogFormat.appendByteAndLog(value, new StringBuilder("notifyTouchOnOff: "), logger, "LorvevelMmiListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onOpcodeReceived(value);
         }
      }

   }

   public void notifyStopped(String reason) {
      // The log label reads "onStopped: " rather than the method name. The reason string reaches
      // listeners unchanged.
      ChipLogUtil.warn(this.logger, "onStopped: ", reason, "LorvevelMmiListenerMgr");
      Iterator iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         ResponseCallback callback = (ResponseCallback)iterator.next();
         if (callback != null) {
            callback.onStopped(reason);
         }
      }

   }
}
