/*
 * Dispatches device events to every value in a listener map, in one of two ways. Some methods cast
 * each value to AdvancedEventListener, write a debug line and pass the arguments through
 * unchanged. The others cast each value to EarEventListener and then to ActiveFlow, and call a
 * flow method on it. The NVKEY, DSP resume and DSP suspend paths also build a LorvevelBaseMsg and
 * complete the running flow through updateResult. Because every method casts all values to one
 * type, a given map should hold only the group its callers use. The constructor sets only kind, so
 * callers must assign logger and listeners before the first notify call.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans device events out to every registered listener; kind 0 logs under the ANC tag and any other
 * kind under the MMI tag.
 */
public final class LorvevelListenerMgr {
    /**
     * Fixed at construction and read only by notifyStopped, which uses it to choose both the log
     * tag and the cast applied to the map values.
     */
    public final int kind;
    /**
     * This is dereferenced by every AdvancedEventListener notify except notifyEvent, and by
     * notifyStopped, so it must be non-null before those are called; the ActiveFlow paths log
     * through each flow's own logger instead.
     */
    public LorvevelLogger logger;
    /**
     * The concurrent map lets listeners be added or removed while a notify loop iterates, without
     * a ConcurrentModificationException.
     */
    public ConcurrentHashMap listeners;

    /**
     * Leaves logger and listeners unassigned, so a notify call made straight after construction
     * throws NullPointerException on the map.
     */
    public LorvevelListenerMgr(int i) {
        this.kind = i;
    }

    /**
     * The loop walks a weakly consistent view of the map values. A listener added or removed
     * during the loop may or may not receive this call, and each listener is called once per
     * entry.
     */
    public void notifyAdaptiveEqDetectionStatus(byte b, byte b2) {
        this.logger.d("LorvevelAncListenerMgr", "notifyAdaptiveEqDetectionStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            // Null entries are skipped so that one missing listener does not stop the rest.
            if (advancedEventListener != null) {
                advancedEventListener.onAdaptiveEqDetectionStatus(b, b2);
            }
        }
    }

    /**
     * The role object is forwarded as given, unlike the ActiveFlow paths, which turn the role into
     * a byte id or an agent flag.
     */
    public void notifyAdaptiveEqIndex(DeviceRole2 deviceRole2, byte b) {
        this.logger.d("LorvevelAncListenerMgr", "notifyAdaptiveEqIndex");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onAdaptiveEqIndex(deviceRole2, b);
            }
        }
    }

    /**
     * Follows the same debug-log-then-forward pattern; the byte reaches every listener untouched.
     */
    public void notifyAdaptiveEqOutOfEarDetectionStatus(DeviceRole2 deviceRole2, byte b) {
        this.logger.d("LorvevelAncListenerMgr", "notifyAdaptiveEqOutOfEarDetectionStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onAdaptiveEqOutOfEarDetectionStatus(deviceRole2, b);
            }
        }
    }

    /**
     * Both bytes are forwarded in the order received, with no check on their values.
     */
    public void notifyAdaptiveEqSuspendUpdateStatus(byte b, byte b2) {
        this.logger.d("LorvevelAncListenerMgr", "notifyAdaptiveEqSuspendUpdateStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onAdaptiveEqSuspendUpdateStatus(b, b2);
            }
        }
    }

    /**
     * Listeners in this group are cast to ActiveFlow, so any other EarEventListener type throws
     * ClassCastException.
     */
    public void notifyRespSuccess(String str) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ((ActiveFlow) earEventListener).OnRespSuccess(str);
            }
        }
    }

    /**
     * Every listener receives the same EnvironmentDetectionData reference, so a change one
     * listener makes is seen by the listeners called after it.
     */
    public void notifyEnvironmentDetectionInfo(EnvironmentDetectionData environmentDetectionData) {
        this.logger.d("LorvevelAncListenerMgr", "notifyEnvironmentDetectionInfo");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onEnvironmentDetectionInfo(environmentDetectionData);
            }
        }
    }

    /**
     * Identical in shape to the wind and adaptive EQ status methods; only the callback differs.
     */
    public void notifyEnvironmentDetectionStatus(byte b, byte b2) {
        this.logger.d("LorvevelAncListenerMgr", "notifyEnvironmentDetectionStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onEnvironmentDetectionStatus(b, b2);
            }
        }
    }

    /**
     * The same byte array reference goes to every listener, so a listener that writes into it
     * changes what later listeners read.
     */
    public void notifyFullAdaptiveAncPerformanceData(DeviceRole2 deviceRole2, byte b, byte[] data) {
        this.logger.d("LorvevelAncListenerMgr", "notifyFullAdaptiveAncPerformanceData");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onFullAdaptiveAncPerformanceData(deviceRole2, b, data);
            }
        }
    }

    /**
     * The status byte and the data object are passed through without validation.
     */
    public void notifyFullAdaptiveAncStatus(byte b, FullAdaptiveAncStatusData fullAdaptiveAncStatusData) {
        this.logger.d("LorvevelAncListenerMgr", "notifyFullAdaptiveAncStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onFullAdaptiveAncStatus(b, fullAdaptiveAncStatusData);
            }
        }
    }

    /**
     * The role is reduced to its byte id before forwarding, so a null role throws
     * NullPointerException at the first listener.
     */
    public void notifyDeviceInfo(DeviceRole2 deviceRole2, String str, String str2) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ((ActiveFlow) earEventListener).notifyFwInfo(deviceRole2.getId(), str, str2);
            }
        }
    }

    /**
     * Only the byte is forwarded; the list argument is not used.
     */
    public void notifyByteListUpdate(byte b, ArrayList arrayList) {
        // The cast to ActiveFlow happens inside the loop, so a non-ActiveFlow value fails only
        // after the earlier listeners have already been called.
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ((ActiveFlow) earEventListener).onGestureStatus(b);
            }
        }
    }

    /**
     * Results are dropped with a log line when no flow is running, since updateResult has no
     * request to complete.
     */
    public void notifyNvkeyResponse(byte roleId, byte status, short s, byte[] data) {
        // Each listener is handled on its own, so one flow with no running flow is logged and
        // skipped while the others still complete.
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ActiveFlow activeFlow = (ActiveFlow) earEventListener;
                if (activeFlow.flowManager.runningFlow == null) {
                    activeFlow.logger.d(activeFlow.logTag, "state = mRunningFlow is null");
                } else {
                    // A fresh message is built for each listener, so no two flows share a message
                    // object.
                    LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                    lorvevelBaseMsg.setMessageId(LorvevelMessageID.NVKEY_RESP_NVID);
                    // Worked cases: roleId equal to the agent id and not swapped gives true; agent
                    // and swapped gives false; a non-agent role with swapped earbuds gives true; a
                    // non-agent role without swapping gives false.
                    byte id = DeviceRole2.AGENT.getId();
                    boolean isAgent = false;
                    // The agent side is inverted when the earbuds are swapped
                    if (roleId == id != activeFlow.earSwapped) {
                        isAgent = true;
                    }
                    // The content carries the resolved agent flag together with the short and the
                    // data array exactly as received.
                    lorvevelBaseMsg.setMsgContent(new LorvevelNvkeyInfo(isAgent, s, data));
                    // A status of 0 means success; every nonzero value is reported as failure.
                    activeFlow.updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                }
            }
        }
    }

    /**
     * Status 0 becomes true and any other value, for example 1 or -1, becomes false; the first
     * byte is passed through as is.
     */
    public void notifyReloadNv(byte b, byte status) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                if (status == 0) {
                    ((ActiveFlow) earEventListener).notifyReloadNv(true, b);
                } else {
                    ((ActiveFlow) earEventListener).notifyReloadNv(false, b);
                }
            }
        }
    }

    /**
     * This follows the same rule as the NVKEY response: agent side flipped when swapped, and
     * status 0 means success.
     */
    public void notifyDspResume(byte roleId, byte status) {
        // The running-flow check runs again for each flow, because each ActiveFlow has its own
        // flow manager.
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ActiveFlow activeFlow = (ActiveFlow) earEventListener;
                if (activeFlow.flowManager.runningFlow == null) {
                    activeFlow.logger.d(activeFlow.logTag, "state = mRunningFlow is null");
                } else {
                    // The message is built per listener, as in the NVKEY path, so each flow's
                    // result carries its own agent flag.
                    LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                    lorvevelBaseMsg.setMessageId(LorvevelMessageID.DSP_RESUME);
                    byte id = DeviceRole2.AGENT.getId();
                    boolean isAgent = false;
                    // True when the role is the agent XOR the earbuds are swapped; for example,
                    // agent with swapped earbuds gives false.
                    if (roleId == id != activeFlow.earSwapped) {
                        isAgent = true;
                    }
                    // Unlike the NVKEY response, the content here is only the boxed agent flag,
                    // with no key or data.
                    lorvevelBaseMsg.setMsgContent(isAgent);
                    activeFlow.updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                }
            }
        }
    }

    /**
     * The first byte is never read; only the per-listener call below matters.
     */
    public void notifyStatusUpdate(byte b, byte status) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                // Both branches make the same call, so the status does not change the outcome.
                if (status == 0) {
                    ((ActiveFlow) earEventListener).notifySetKeyMap();
                } else {
                    ((ActiveFlow) earEventListener).notifySetKeyMap();
                }
            }
        }
    }

    /**
     * Built like the resume path, but with the DSP_SUSPEND message id.
     */
    public void notifyDspSuspend(byte roleId, byte status) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ActiveFlow activeFlow = (ActiveFlow) earEventListener;
                if (activeFlow.flowManager.runningFlow == null) {
                    activeFlow.logger.d(activeFlow.logTag, "state = mRunningFlow is null");
                } else {
                    // The DSP_SUSPEND id set below is what distinguishes this result from a resume
                    // result with the same flag and status.
                    LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                    lorvevelBaseMsg.setMessageId(LorvevelMessageID.DSP_SUSPEND);
                    byte id = DeviceRole2.AGENT.getId();
                    boolean isAgent = false;
                    if (roleId == id != activeFlow.earSwapped) {
                        isAgent = true;
                    }
                    lorvevelBaseMsg.setMsgContent(isAgent);
                    // Status 0 maps to STATUS_SUCCESS; any nonzero status, for example 2, maps to
                    // STATUS_FAIL.
                    activeFlow.updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                }
            }
        }
    }

    /**
     * The id and the object pass through without a debug line, and neither is checked before
     * forwarding.
     */
    public void notifyEvent(int i, Object obj) {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onObjectReceived(i, obj);
            }
        }
    }

    /**
     * Wind status is forwarded as two raw bytes in the order received.
     */
    public void notifyWindDetectionStatus(byte b, byte b2) {
        this.logger.d("LorvevelAncListenerMgr", "notifyWindDetectionStatus");
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
            if (advancedEventListener != null) {
                advancedEventListener.onWindDetectionStatus(b, b2);
            }
        }
    }

    /**
     * No logging happens here; each ActiveFlow decides on its own how to react to the timeout.
     */
    public void notifyResponseTimeout() {
        Iterator it = this.listeners.values().iterator();
        while (it.hasNext()) {
            EarEventListener earEventListener = (EarEventListener) it.next();
            if (earEventListener != null) {
                ((ActiveFlow) earEventListener).onResponseTimeout();
            }
        }
    }

    /**
     * The kind chosen at construction decides which listener interface the values are cast to
     * here.
     */
    public final void notifyStopped(String str) {
        // Case 0 treats the values as AdvancedEventListener; any other kind treats them as
        // EarEventListener backed by ActiveFlow.
        switch (this.kind) {
            case 0:
                // The warning is written before any listener is called, so it is logged even when
                // the map is empty.
                ChipLogUtil.warn(this.logger, "onStopped: ", str, "LorvevelAncListenerMgr");
                Iterator it = this.listeners.values().iterator();
                while (it.hasNext()) {
                    AdvancedEventListener advancedEventListener = (AdvancedEventListener) it.next();
                    if (advancedEventListener != null) {
                        advancedEventListener.onStopped(str);
                    }
                }
                // This return keeps case 0 from falling through into the default branch; without
                // it, every stop would be logged twice and the values would be recast to
                // EarEventListener.
                return;
            default:
                // The MMI tag is used here whatever nonzero value kind holds.
                ChipLogUtil.warn(this.logger, "onStopped: ", str, "LorvevelMmiListenerMgr");
                Iterator it2 = this.listeners.values().iterator();
                while (it2.hasNext()) {
                    EarEventListener earEventListener = (EarEventListener) it2.next();
                    if (earEventListener != null) {
                        ((ActiveFlow) earEventListener).onStopped(str);
                    }
                }
                // The default branch ends with return so the method exits straight after the loop.
                return;
        }
    }
}
