/*
 * Fans events from a device link out to the listeners held in one ConcurrentHashMap, each notify
 * method walking all of the map's values. The FOTA methods treat values as WrapperHolder and
 * update the wrapped FirmwareUpdater's flow state, progress and status. The MMI methods call
 * LorvevelEventListener callbacks directly. dispatchHostPacket instead offers a raw packet to
 * listeners in map order and stops at the first that accepts it, trying the LorvevelMmiMgr entry
 * only last. Iteration over a ConcurrentHashMap is weakly consistent, so a listener added or
 * removed during a call may or may not be reached.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerManager {
  /**
   * Listeners by name. Keys are Strings, as dispatchHostPacket casts them, and each method casts
   * the values to the type it needs.
   */
  public ConcurrentHashMap listeners;
  
  public LorvevelLogger logger;
  
  public void notifyAgentChannelReceived(boolean paramBoolean) {
    // The map's values are treated as WrapperHolder here and as LorvevelEventListener in other
    // methods, so each entry has to fit the cast of the method that is called.
    for (WrapperHolder wrapperHolder : (Collection<WrapperHolder>)this.listeners.values()) {
      if (wrapperHolder != null) {
        FirmwareUpdater firmwareUpdater = wrapperHolder.updater;
        firmwareUpdater.logger.d("AB1562FotaControl", "function = onAgentChannelReceived: isRightSide: " + paramBoolean);
        // Each updater stores which side the agent channel reported.
        firmwareUpdater.isRightSide = paramBoolean;
      } 
    } 
  }
  
  public void notifyDeviceRebooted() {
    this.logger.d("LorvevelFotaExListenerMgr", "notifyAppListenerRebooted");
    for (WrapperHolder wrapperHolder : (Collection<WrapperHolder>)this.listeners.values()) {
      if (wrapperHolder != null) {
        FirmwareUpdater firmwareUpdater = wrapperHolder.updater;
        LorvevelLogger lorvevelLogger = firmwareUpdater.logger;
        FlowState flowState = firmwareUpdater.flowState;
        lorvevelLogger.d("AB1562FotaControl", "function = onDeviceRebooted");
        flowState.getClass();
        // The assignment inside the call both stores STATUS_SUCCEED in flowState and passes it to
        // notifyStatus, after the flow has been marked inactive.
        flowState.isActive = false;
        FirmwareUpdater.notifyStatus(firmwareUpdater, flowState.status = FotaStatus.STATUS_SUCCEED);
      } 
    } 
  }
  
  public void notifyEvent(byte paramByte, boolean paramBoolean, String paramString) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onEvent(paramByte, paramBoolean, paramString); 
    } 
  }
  
  public void notifyError(FotaErrorCode paramFotaErrorCode) {
    this.logger.d("LorvevelFotaExListenerMgr", "notifyError: ".concat(StringResolver.describe(paramFotaErrorCode)));
    for (WrapperHolder wrapperHolder : (Collection<WrapperHolder>)this.listeners.values()) {
      // Every error is sent with the Unknown status ordinal, and the error code as its own
      // ordinal. For example, the third FotaErrorCode constant goes out as 2.
      if (wrapperHolder != null)
        wrapperHolder.onError(FotaStatus2.Unknown.ordinal(), paramFotaErrorCode.ordinal()); 
    } 
  }
  
  public void notifyBatchReceived(byte paramByte, ArrayList paramArrayList) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onBatchReceived(paramByte); 
    } 
  }
  
  public void notifyStateChanged(byte paramByte1, byte paramByte2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onStateChanged(paramByte1, paramByte2); 
    } 
  }
  
  public void notifyIrOnOff(byte paramByte) {
    LogUtils.appendAndLog(paramByte, new StringBuilder("notifyIrOnOff: "), this.logger, "LorvevelMmiListenerMgr");
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onIrOnOff(paramByte); 
    } 
  }
  
  public void notifyProgressChanged(int paramInt, DeviceRole2 paramDeviceRole2) {
    for (WrapperHolder wrapperHolder : (Collection<WrapperHolder>)this.listeners.values()) {
      if (wrapperHolder != null) {
        int role = paramDeviceRole2.ordinal();
        FirmwareUpdater firmwareUpdater = wrapperHolder.updater;
        LorvevelLogger lorvevelLogger = firmwareUpdater.logger;
        lorvevelLogger.d("AB1562FotaControl", ChipLogFormatter.format(role, paramInt, "function = onProgressChanged: role: ", "; progress: "));
        // Progress of 0 or 100, and any progress while fotaSettings is null, falls through to the
        // skip log and is not forwarded.
        if (paramInt != 0 && paramInt != 100) {
          FotaSettings fotaSettings = firmwareUpdater.fotaSettings;
          if (fotaSettings != null) {
            // In background FOTA the value 50 is dropped without the skip log.
            if (fotaSettings.isBackgroundFOTA() && paramInt == 50)
              continue; 
            // A single-role update passes the raw value through, so 30 is reported as 30.
            if (!firmwareUpdater.isDualRole) {
              firmwareUpdater.progress = paramInt;
              FirmwareUpdater.notifyProgress(firmwareUpdater, paramInt);
              continue;
            } 
            if (firmwareUpdater.isMultiStage) {
              if (firmwareUpdater.isSecondStage) {
                // Second stage: the partner maps 50 to 100 onto 75 to 100, and the agent maps it
                // onto 50 to 75. For example, 80 becomes (80 - 50) / 2 + 75 = 90 for the partner
                // and 65 for the agent.
                if (role == DeviceRole2.PARTNER.getId()) {
                  if (paramInt == 50) {
                    firmwareUpdater.progress = 75;
                  } else {
                    firmwareUpdater.progress = (paramInt - 50) / 2 + 75;
                  } 
                } else if (paramInt == 50) {
                  firmwareUpdater.progress = paramInt;
                } else {
                  firmwareUpdater.progress = (paramInt - 50) / 2 + 50;
                } 
              } else if (firmwareUpdater.progress != 50) {
                // First stage: halve the value and add 25 for the partner, so 60 becomes 30 for
                // the agent and 55 for the partner. Once the stored progress is exactly 50, it is
                // left unchanged and 50 is sent again.
                firmwareUpdater.progress = paramInt / 2;
                if (role == DeviceRole2.PARTNER.getId())
                  firmwareUpdater.progress += 25; 
              } 
            } else {
              // Dual role in one stage: the agent fills 0 to 50 and the partner fills 50 to 100.
              // For example, partner 40 becomes 70, and integer division turns agent 75 into 37.
              firmwareUpdater.progress = paramInt / 2;
              if (role == DeviceRole2.PARTNER.getId())
                firmwareUpdater.progress += 50; 
            } 
            FirmwareUpdater.notifyProgress(firmwareUpdater, firmwareUpdater.progress);
            continue;
          } 
        } 
        lorvevelLogger.d("AB1562FotaControl", "state = skip this progress update!");
      } 
    } 
  }
  
  public void notifyYesNo(byte paramByte1, byte paramByte2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        if (paramByte2 == (byte)0) {
          // A zero second byte maps to true and any other value to false; the first byte is passed
          // through unchanged.
          lorvevelEventListener.onYesNo(true, paramByte1);
        } else {
          lorvevelEventListener.onYesNo(false, paramByte1);
        }  
    } 
  }
  
  public void notifyFlagChanged(byte paramByte1, byte paramByte2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        if (paramByte2 == (byte)0) {
          lorvevelEventListener.onFlagChanged();
        } else {
          lorvevelEventListener.onFlagChanged();
        }  
    } 
  }
  
  public void notifyRecordChanged(byte paramByte1, byte paramByte2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        if (paramByte2 == (byte)0) {
          lorvevelEventListener.onRecordChanged();
        } else {
          lorvevelEventListener.onRecordChanged();
        }  
    } 
  }
  
  public void notifyModeChanged(byte paramByte1, byte paramByte2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        if (paramByte2 == (byte)0) {
          lorvevelEventListener.onModeChanged();
        } else {
          lorvevelEventListener.onModeChanged();
        }  
    } 
  }
  
  public void notifyTransferCompleted() {
    this.logger.d("LorvevelFotaExListenerMgr", "TransferCompleted");
    for (WrapperHolder wrapperHolder : (Collection<WrapperHolder>)this.listeners.values()) {
      if (wrapperHolder != null) {
        FirmwareUpdater firmwareUpdater = wrapperHolder.updater;
        LorvevelLogger lorvevelLogger = firmwareUpdater.logger;
        FlowState flowState = firmwareUpdater.flowState;
        lorvevelLogger.d("AB1562FotaControl", "function = onTransferCompleted");
        // Nothing is reported unless fotaSettings exists and the flow is still active.
        if (firmwareUpdater.fotaSettings == null || !flowState.isActive)
          continue; 
        if (firmwareUpdater.isMultiStage) {
          if (!firmwareUpdater.isDualRole) {
            // For a single-role multistage update, 100 is sent only when the agent state string
            // equals "02 22"; otherwise 50 is sent.
            if (firmwareUpdater.agentInfo.state.equals("02 22")) {
              FirmwareUpdater.notifyProgress(firmwareUpdater, 100);
            } else {
              FirmwareUpdater.notifyProgress(firmwareUpdater, 50);
            } 
          } else if (firmwareUpdater.roleInfo.agentState.equals("03 22") && firmwareUpdater.roleInfo.partnerState.equals("03 22")) {
            // With dual roles, 100 needs both the agent and the partner state to equal "03 22".
            FirmwareUpdater.notifyProgress(firmwareUpdater, 100);
          } else {
            FirmwareUpdater.notifyProgress(firmwareUpdater, 50);
          } 
        } else {
          FirmwareUpdater.notifyProgress(firmwareUpdater, 100);
        } 
        // The flow ends with STATUS_REBOOT for a single-stage update, a finished stage or
        // background FOTA. Otherwise the flow stays active and a DelayedTask for this holder
        // starts on a new thread.
        if (!firmwareUpdater.isMultiStage || firmwareUpdater.isStageDone || firmwareUpdater.fotaSettings.isBackgroundFOTA()) {
          flowState.isActive = false;
          FirmwareUpdater.notifyStatus(firmwareUpdater, flowState.status = FotaStatus.STATUS_REBOOT);
          continue;
        } 
        (new Thread(new DelayedTask(0, wrapperHolder))).start();
      } 
    } 
  }
  
  public void notifyProgress(int paramInt1, int paramInt2) {
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onProgress(paramInt1, paramInt2); 
    } 
  }
  
  public void dispatchHostPacket(byte[] paramArrayOfbyte) {
    ConcurrentHashMap concurrentHashMap = this.listeners;
    try {
      Iterator iterator = concurrentHashMap.entrySet().iterator();
      Map.Entry entry;
      do {
        // Running out of entries means no listener other than the MMI entry accepted the packet.
        if (!iterator.hasNext()) {
          // nobody else took the packet, fall back to the MMI manager
          if (concurrentHashMap.containsKey("LorvevelMmiMgr")) {
            ((HostPacketListener)concurrentHashMap.get("LorvevelMmiMgr")).onHostPacketReceived(paramArrayOfbyte);
            return;
          } 
          return;
        } 
        // The do-while repeats while the key matches the MMI name, ignoring case, or the listener
        // returns false. A listener returning true leaves the loop and ends the method.
        entry = (Map.Entry)iterator.next();
      } while (((String)entry.getKey()).equalsIgnoreCase("LorvevelMmiMgr") || !((HostPacketListener)entry.getValue()).onHostPacketReceived(paramArrayOfbyte));
    } catch (Exception exception) {
      // An exception from any listener stops the walk; the remaining listeners are not offered the
      // packet.
      this.logger.e(exception);
    } 
  }
  
  public void notifyStopped(String paramString) {
    // Logs the reason first, then passes it to every listener.
    ErrorReporter.concatAndLog(this.logger, "onStopped: ", paramString, "LorvevelMmiListenerMgr");
    for (LorvevelEventListener lorvevelEventListener : (Collection<LorvevelEventListener>)this.listeners.values()) {
      if (lorvevelEventListener != null)
        lorvevelEventListener.onStopped(paramString); 
    } 
  }
}
