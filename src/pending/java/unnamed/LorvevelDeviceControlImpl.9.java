package unnamed;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
    public boolean ancTriggerOn;
    public final LorvevelAncSettings mAncSettings;
    public final FlowManager mFlowManager;
    public final String TAG;
    public final LorvevelLogger mLogger;
    public volatile boolean mIsDeviceConnected;
    public final LorvevelDevice mAgentDevice;
    public final LorvevelDevice mPartnerDevice;
    public volatile int mAIIndex;
    public volatile boolean mHasPartnerSystemReboot;
    public volatile boolean mIsPartnerExisting;
    public final AncManager mAdvancedStage;

    @Override
    public final void setGroupChatInfoActiveSwitchStatus(int i, int i2, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX", Integer.valueOf(i));
        map.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF", Integer.valueOf(i2));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_GROUP_CHAT_ACTIVE_SWITCH, LorvevelMessageID.GROUP_CHAT_SET_INFO_ACTIVE_SWITCH, map, callback);
        // Besides the listener, these flows set a handler and a resultUpdate callback, so their
        // results are delivered through notifyFlowResult.
        flowRequest.handler = new FlowCallback2(this,11);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setGroupChatSwitchStatus(int i, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("KEY_GROUP_CHAT_SET_SWITCH", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, map, callback);
        flowRequest.handler = new FlowCallback2(this,13);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setLeAudioBroadcastCode(byte[] bArr, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("KEY_BROADCAST_CODE", bArr);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_BROADCAST_CODE, LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE, map, callback);
        flowRequest.handler = new FlowCallback2(this,4);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setMultiAIStatus(int i, LorvevelDeviceListener callback) {
        this.mLogger.d(this.TAG, "function = setMultiAIStatus-begin");
        HashMap map = new HashMap();
        map.put("MULTIAI", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, map, callback);
        this.mFlowManager.enqueue(flowRequest);
        this.mLogger.d(this.TAG, "function = setMultiAIStatus-end");
    }

    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("KEY_NVKEY_RESP_NVID_INFO", lorvevelNvkeyInfo);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
    }

    /**
     * Not supported: this only logs an error, and the callback is never invoked.
     */
    @Override
    public final void setPairingModeState(int i, LorvevelDeviceListener callback) {
        this.mLogger.e(this.TAG, "error = Not Support");
    }

    @Override
    public final void setPureAncGain(double d, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.mLogger;
        String str = this.TAG;
        lorvevelLogger.d(str, "function = setPureAncGain-begin");
        FlowManager flowManager = this.mFlowManager;
        // The sync mode stays at -1 unless the firmware reports that ANC sync mode is supported,
        // in which case it is 2.
        int i = -1;
        if (flowManager.deviceCapability.isAncSyncModeSupport()) {
            lorvevelLogger.d(str, "use new fw, setSyncMode(2)");
            i = 2;
        }
        HashMap map = new HashMap();
        map.put("ANC_PASSTHRU_GAIN", Double.valueOf(d));
        map.put("ANC_SYNC_MODE", i);
        flowManager.enqueue(new FlowRequest(FlowType.SET_PURE_ANC_GAIN, LorvevelMessageID.PURE_ANC_GAIN, map, lorvevelDeviceListener));
        lorvevelLogger.d(str, "function = setPureAncGain-end");
    }

    @Override
    public final void setShareMode(byte b, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("SHARE_MODE_ONOFF", Byte.valueOf(b));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, map, callback);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setSidetoneState(LorvevelSidetoneInfo lorvevelSidetoneInfo, LorvevelDeviceListener lorvevelDeviceListener) {
        StringBuilder sb = new StringBuilder("function = setSidetoneStatus: isOn: ");
        // getLevel is cast to int so that it is logged as a number.
        sb.append(lorvevelSidetoneInfo.isOn());
        sb.append("; level: ");
        sb.append((int) lorvevelSidetoneInfo.getLevel());
        this.mLogger.d(this.TAG, sb.toString());
        HashMap map = new HashMap();
        map.put("KEY_SIDETONE_INFO", lorvevelSidetoneInfo);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setSmartSwitchStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("SMART_SWITCH_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setTouchStatus(int i, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("TOUCH_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, map, callback);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void setWindDetectionStatus(int i, LorvevelDeviceListener callback) {
        LorvevelLogger logger = this.mLogger;
        String TAG = this.TAG;
        logger.d(TAG, "function = setWindDetectionStatus");
        HashMap map = new HashMap();
        map.put("KEY_WIND_DETECTION_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, map, callback);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.mLogger;
        String str = this.TAG;
        lorvevelLogger.d(str, "startAncUserTrigger-begin");
        HashMap map = new HashMap();
        // Only the input and output paths are sent to start the trigger.
        map.put("ANC_USER_TRIGGER_INPUT_PATH", lorvevelAncUserTriggerSettings.getInputPath());
        map.put("ANC_USER_TRIGGER_OUTPUT_PATH", lorvevelAncUserTriggerSettings.getOutputPath());
        FlowRequest flowRequest = new FlowRequest(FlowType.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
        lorvevelLogger.d(str, "startAncUserTrigger-end");
    }

    @Override
    public final void stopAncUserTrigger(LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.mLogger;
        String str = this.TAG;
        lorvevelLogger.d(str, "stopAncUserTrigger-begin");
        FlowManager flowManager = this.mFlowManager;
        // Records whether environment detection was enabled at the moment of stopping. This relies
        // on the device control being an Ab1568DeviceControl, or the cast throws.
        this.ancTriggerOn = ((Ab1568DeviceControl) flowManager.getDeviceControl()).environmentDetectionMmi.isEnabled();
        flowManager.enqueue(new FlowRequest(FlowType.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, lorvevelDeviceListener));
        lorvevelLogger.d(str, "stopAncUserTrigger-end");
    }

    @Override
    public final void stopLeAudioBis(LorvevelDeviceListener lorvevelDeviceListener) {
        // Same pattern as the group-chat setters: a handler and a resultUpdate callback are
        // attached before the request is enqueued.
        FlowRequest flowRequest = new FlowRequest(FlowType.STOP_BIS, LorvevelMessageID.LEAUDIO_STOP_BIS, lorvevelDeviceListener);
        flowRequest.handler = new FlowCallback2(this,2);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void suspendDsp(boolean z, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("KEY_DSP_SUSPEND_LEFT_ROLE", Boolean.valueOf(z));
        FlowRequest flowRequest = new FlowRequest(FlowType.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
    }

    @Override
    public final void notifyAdaptiveEqDetectionStatus(byte b, byte b2) {
        LorvevelBaseMsg lorvevelBaseMsg;
        this.mLogger.d(this.TAG, "notifyAdaptiveEqDetectionStatus");
        FlowManager flowManager = this.mFlowManager;
        // A notification that arrives with no running flow has no request to answer, so it is
        // dropped.
        if (flowManager.runningFlow == null) {
            this.mLogger.d(this.TAG, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
        lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS);
        // Status 0 means success, and the second byte is returned as the content.
        if (b == 0) {
            lorvevelBaseMsg2.setMsgContent(Integer.valueOf(b2));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
            return;
        }
        // The readable reasons for status codes 1 to 4 are attached only when the running flow is
        // the detection-status setter. Otherwise the failure is sent with no content.
        if (flowManager.runningFlow.flowType == FlowType.SET_ADAPTIVE_EQ_DETECTION_STATUS) {
            if (b == 1) {
                lorvevelBaseMsg = lorvevelBaseMsg2;
                lorvevelBaseMsg.setMsgContent("Please turn on Adaptive EQ.");
            } else if (b == 2) {
                lorvevelBaseMsg = lorvevelBaseMsg2;
                lorvevelBaseMsg.setMsgContent("Please turn off ANC.");
            } else if (b == 3) {
                lorvevelBaseMsg = lorvevelBaseMsg2;
                lorvevelBaseMsg.setMsgContent("Please check partner status.");
            } else {
                lorvevelBaseMsg = lorvevelBaseMsg2;
                if (b == 4) {
                    lorvevelBaseMsg.setMsgContent("Please check feature enable status.");
                } else {
                    lorvevelBaseMsg.setMsgContent("unknown error");
                }
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
            return;
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg2);
    }

    /**
     * Returns false without calling anything when the request has no resultUpdate callback, so the
     * caller can fall back to the older result path.
     */
    public final boolean notifyFlowResult(FlowRequest flowRequest, LorvevelStatusCode status, Object obj) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(flowRequest.messageId);
        lorvevelBaseMsg.setMsgContent(obj);
        if (flowRequest.resultUpdate == null) {
            this.mLogger.i(this.TAG, "ResultUpdate is null, it is old architecture flow.");
            return false;
        }
        flowRequest.resultUpdate.onResult(status, lorvevelBaseMsg);
        return true;
    }

    @Override
    public final void onUnitReceived(byte b) {
        this.mLogger.d(this.TAG, "function = notifyShareModeState: " + ByteUtil.toHexString(b));
        LorvevelShareModeInfo lorvevelShareModeInfo = new LorvevelShareModeInfo(b);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        lorvevelBaseMsg.setMsgContent(lorvevelShareModeInfo);
        // A share-mode report with no running flow is treated as an unsolicited change and pushed
        // globally instead.
        if (this.mFlowManager.runningFlow == null) {
            this.mLogger.d(this.TAG, "error = mRunningFlow is null");
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    /**
     * Maps the stored filter number to a UI filter ordinal. Value 8 and anything outside 0 to 14
     * map to 0.
     */
    public final int getAncPassthruFilterIndex() {
        switch (this.mAncSettings.getAncPassthruFilter()) {
            case 0:
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case 1:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case 2:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case 3:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case 4:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case 5:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal();
            case 6:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal();
            case 7:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal();
            case 9:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 10:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 11:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
            case 12:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal();
            case 13:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal();
            case 14:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal();
            default:
                return 0;
        }
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.mLogger;
        String str = this.TAG;
        lorvevelLogger.d(str, "updateAncUserTriggerCoef-begin");
        HashMap map = new HashMap();
        // Offsets travel under the threshold keys, and data travels under the coefficient keys.
        map.put("LEFT_USER_UNAWARE_THRESHOLD", lorvevelAncUserTriggerSettings.getLeftAncOffset());
        map.put("RIGHT_USER_UNAWARE_THRESHOLD", lorvevelAncUserTriggerSettings.getRightAncOffset());
        map.put("LEFT_USER_TRIGGER_COEF", lorvevelAncUserTriggerSettings.getLeftAncData());
        map.put("RIGHT_USER_TRIGGER_COEF", lorvevelAncUserTriggerSettings.getRightAncData());
        FlowRequest flowRequest = new FlowRequest(FlowType.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, lorvevelDeviceListener);
        this.mFlowManager.enqueue(flowRequest);
        lorvevelLogger.d(str, "updateAncUserTriggerCoef-end");
    }

    /**
     * Both the PID and the MID are set from the second string.
     */
    @Override
    public final void notifyFwInfo(byte b, String str, String str2) {
        this.mLogger.d(this.TAG, "function = notifyFwInfo: role: " + ((int) b));
        if (b == DeviceRole2.AGENT.getId()) {
            this.mAgentDevice.setDeviceVid(str);
            this.mAgentDevice.setDevicePid(str2);
            this.mAgentDevice.setDeviceMid(str2);
            // Without a partner, the agent's info completes the request with a one-device list.
            // With a partner, the request waits for the partner's report.
            if (!this.mIsPartnerExisting) {
                LinkedList linkedList = new LinkedList();
                linkedList.add(this.mAgentDevice);
                LorvevelDeviceInfoMsg lorvevelDeviceInfoMsg = new LorvevelDeviceInfoMsg(linkedList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelDeviceInfoMsg);
                return;
            }
            return;
        }
        this.mPartnerDevice.setDeviceVid(str);
        this.mPartnerDevice.setDevicePid(str2);
        this.mPartnerDevice.setDeviceMid(str2);
        LinkedList linkedList2 = new LinkedList();
        linkedList2.add(this.mAgentDevice);
        linkedList2.add(this.mPartnerDevice);
        LorvevelDeviceInfoMsg lorvevelDeviceInfoMsg2 = new LorvevelDeviceInfoMsg(linkedList2);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelDeviceInfoMsg2);
    }

    @Override
    public final void notifyAdaptiveEqSuspendUpdateStatus(byte b, byte b2) {
        this.mLogger.d(this.TAG, "notifyAdaptiveEqSuspendUpdateStatus");
        FlowManager flowManager = this.mFlowManager;
        if (flowManager.runningFlow == null) {
            this.mLogger.d(this.TAG, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS);
        if (b == 0) {
            lorvevelBaseMsg.setMsgContent(Integer.valueOf(b2));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            return;
        }
        FlowRequest flowRequest = flowManager.runningFlow;
        // The readable reason is attached only when the running flow is the suspend-update setter.
        // Every nonzero status is still reported as a failure.
        if (flowRequest != null && flowRequest.flowType == FlowType.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS) {
            if (b == 1) {
                lorvevelBaseMsg.setMsgContent("Please turn on Adaptive EQ.");
            } else if (b == 2) {
                lorvevelBaseMsg.setMsgContent("Please turn off ANC.");
            } else if (b == 3) {
                lorvevelBaseMsg.setMsgContent("Please check partner status.");
            } else if (b == 4) {
                lorvevelBaseMsg.setMsgContent("Please check feature enable status.");
            } else {
                lorvevelBaseMsg.setMsgContent("unknown error");
            }
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
    }

    /**
     * Reports cancellation through the normal result path, with the reason prefixed by "CANCEL: ".
     */
    public final void cancelFlow(FlowRequest flowRequest, String str) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(flowRequest.messageId);
        lorvevelBaseMsg.setMsgContent("CANCEL: ".concat(str));
        updateResult(LorvevelStatusCode.STATUS_CANCEL, lorvevelBaseMsg);
    }

    @Override
    public final void notifyAncUserTriggerCoef(AncUserTriggerCoef ancUserTriggerCoef) {
        // level is always 0 here, so gain is 0.0 as well.
        short level = ByteUtil.bytesToShort((byte) 0, (byte) 0);
        FlowRequest flowRequest = this.mFlowManager.runningFlow;
        // Coefficients are reported only while a start-user-trigger flow is running. Otherwise
        // they are ignored.
        if (flowRequest != null && flowRequest.flowType == FlowType.START_ANC_USER_TRIGGER) {
            LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings = new LorvevelAncUserTriggerSettings();
            lorvevelAncUserTriggerSettings.setStatus(ancUserTriggerCoef.status);
            lorvevelAncUserTriggerSettings.setFilter(ancUserTriggerCoef.filter);
            lorvevelAncUserTriggerSettings.setLeftAncOffset(ancUserTriggerCoef.leftAncOffset);
            lorvevelAncUserTriggerSettings.setLeftAncData(ancUserTriggerCoef.leftAncData);
            lorvevelAncUserTriggerSettings.setRightAncOffset(ancUserTriggerCoef.rightAncOffset);
            lorvevelAncUserTriggerSettings.setRightAncData(ancUserTriggerCoef.rightAncData);
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            lorvevelBaseMsg.setMsgContent(lorvevelAncUserTriggerSettings);
            // The settings go to the flow listener first. After that, environment data for module
            // 300 goes to the device data notifier.
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            double gain = level / 100.0d;
            short reference = ByteUtil.bytesToShort((byte) 32, (byte) -84);
            EnvironmentDetectionData environmentDetectionData = new EnvironmentDetectionData(0, gain, gain, level, reference);
            this.mLogger.d(this.TAG, "notifyUpdateDeviceData: module id = 300");
            this.mAdvancedStage.deviceDataNotifier.notifyUpdateDeviceData(300, environmentDetectionData);
        }
    }

    /**
     * Reports failure through the normal result path, with the reason prefixed by "FAIL: ".
     */
    public final void failFlow(FlowRequest flowRequest, String str) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(flowRequest.messageId);
        lorvevelBaseMsg.setMsgContent("FAIL: ".concat(str));
        updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
    }

    @Override
    public final void notifyReloadNv(boolean z, byte b) {
        this.mLogger.d(this.TAG, "function = notifyReloadNv");
        FlowRequest flowRequest = this.mFlowManager.runningFlow;
        if (flowRequest == null) {
            this.mLogger.d(this.TAG, "state = mRunningFlow is null");
            return;
        }
        FlowType flowType = flowRequest.flowType;
        // Reload notifications for flow types other than gestures and multi-AI are ignored.
        if (flowType == FlowType.SET_GESTURE_STATUS || flowType == FlowType.RESET_GESTURE_STATUS) {
            LorvevelLogger lorvevelLogger = this.mLogger;
            String str = this.TAG;
            StringBuilder sb = new StringBuilder("function = notifyReloadNv: SetGestureInfo status: ");
            sb.append(z);
            sb.append("; role: ");
            sb.append(b);
            lorvevelLogger.d(str, sb.toString());
            // A gesture reload result completes the flow only once: from the agent when there is
            // no partner, otherwise from the partner. A report from any other role is ignored.
            if (b == DeviceRole2.AGENT.getId()) {
                if (this.mIsPartnerExisting) {
                    return;
                }
            } else if (b != DeviceRole2.PARTNER.getId()) {
                return;
            }
            if (!z) {
                String m = LogUtil.appendBoolean("SetGestureInfo has wrong status:", z);
                this.mLogger.d(this.TAG, "error = notifySetGestureInfo: ".concat(m));
                failFlow(this.mFlowManager.runningFlow, m);
                return;
            }
            // The pending gesture settings become the applied ones only after the device confirms
            // the reload.
            GestureState.appliedSettings = GestureState.pendingSettings;
            LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(toLorvevelGestureSettings(GestureState.pendingSettings));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
            return;
        }
        // In a TWS pair, the partner's successful reload only sets mIsDeviceConnected. The agent's
        // later success then completes the flow with the current AI index. Any other combination
        // fails the flow.
        if (flowType == FlowType.SET_MULTI_AI_STATUS) {
            if (b == DeviceRole2.PARTNER.getId() && z) {
                this.mIsDeviceConnected = true;
                return;
            } else if (b == DeviceRole2.AGENT.getId() && z && (!this.mIsPartnerExisting || this.mIsDeviceConnected)) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                lorvevelBaseMsg.setMsgContent(Integer.valueOf(this.mAIIndex));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                return;
            } else {
                this.mLogger.d(this.TAG, "error = notifyReloadNv: Set AI setting then reload Nv failed.");
                failFlow(this.mFlowManager.runningFlow, "Set AI setting then reload Nv failed.");
                return;
            }
        }
    }

    /**
     * Only the listed message IDs are pushed to global listeners, marked as push messages. Any
     * other ID is ignored.
     */
    public final void updateGlobalResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        this.mLogger.d(this.TAG, "function = updateGlobalResult");
        boolean z = false;
        switch (lorvevelBaseMsg.getMsgID()) {
            case SHARE_MODE_STATE:
            case TOUCH_STATUS:
            case ADVANCED_PASSTHROUGH_STATUS:
            case ENVIRONMENT_DETECTION_INFO:
            case ADAPTIVE_EQ_INDEX:
            case ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
            case WIND_INFO:
            case LEAUDIO_BROADCAST_SOURCE:
            case LEAUDIO_SUBGROUP:
            case LEAUDIO_BIG_SYNC:
            case LEAUDIO_BIS_TERMINATED:
            case LEAUDIO_BIG_INFO:
            case GROUP_CHAT_NOTIFY_LIST_INFO:
            case ENVIRONMENT_DETECTION_STATUS:
            case WIND_DETECTION_STATUS:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
            case BATTERY_STATUS:
            case ANC_STATUS:
                z = true;
                break;
            // A TWS status push also updates the cached partner-presence flag and mirrors it into
            // the flow manager before it is forwarded. The content must be a Boolean, or the cast
            // throws.
            case TWS_STATUS:
                this.mIsPartnerExisting = ((Boolean) lorvevelBaseMsg.getMsgContent()).booleanValue();
                this.mFlowManager.setPartnerExisting(this.mIsPartnerExisting);
                LorvevelLogger lorvevelLogger = this.mLogger;
                String str = this.TAG;
                StringBuilder sb = new StringBuilder("variable = mIsPartnerExisting: ");
                boolean z2 = this.mIsPartnerExisting;
                MessageUtils.appendAndLog(sb, z2, lorvevelLogger, str);
                z = true;
                break;
        }
        if (z) {
            LorvevelLogger lorvevelLogger2 = this.mLogger;
            String str2 = this.TAG;
            StringBuilder sb2 = new StringBuilder("result = ");
            sb2.append(new Gson().toJson(lorvevelBaseMsg));
            lorvevelLogger2.d(str2, sb2.toString());
            lorvevelBaseMsg.setPush(true);
            notifyGlobalChanged(lorvevelStatusCode, lorvevelBaseMsg);
        }
    }

    public final void updateResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        FlowManager flowManager = this.mFlowManager;
        LorvevelLogger lorvevelLogger = this.mLogger;
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append(LogUtil.logAndBuild(lorvevelLogger, str, "function = updateResult", "result = "));
        sb.append(new Gson().toJson(lorvevelBaseMsg));
        lorvevelLogger.d(str, sb.toString());
        try {
            // Try an immediate acquire first, then wait up to 3000 ms for the flow lock. If both
            // attempts fail, no result is dispatched for this call.
            if (flowManager.lock.tryLock() || flowManager.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // A result that arrives when no flow is running is logged and then dropped;
                // unsolicited pushes go through updateGlobalResult instead.
                FlowRequest flowRequest = flowManager.runningFlow;
                if (flowRequest != null) {
                    // The listener is called on a new thread so this method can return and move
                    // the queue on without waiting for the listener.
                    new Thread(new DeviceUpdateRunnable(this, flowRequest, lorvevelStatusCode, lorvevelBaseMsg)).start();
                    FlowType flowType = flowManager.runningFlow.flowType;
                    // A sealing-status flow started with music also gets a second runnable on its
                    // own thread, right after its result is handed off.
                    if (flowType != null && flowType == FlowType.GET_SEALING_STATUS_WITH_MUSIC) {
                        new Thread(new DispatchRunnable2(1, this)).start();
                    }
                }
            }
        } catch (Exception e) {
            lorvevelLogger.e(e);
        } finally {
            flowManager.lock.unlock();
            flowManager.runNextFlow();
        }
    }
}
