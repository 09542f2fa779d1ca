package unnamed;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl,
        AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
    public final String logTag;
    public final LorvevelLogger logger;
    public final MmiManager deviceState;
    public final FlowManager flowManager;

    public final LorvevelDevice agentDevice;
    public final LorvevelDevice partnerDevice;
    public volatile int ancModeCode;
    public volatile int ancFilterCode;
    public volatile boolean earSwapped;

    // ==========================================================
    //  設定 / 寫入 指令 (Set / Write / Clear / Reset)
    // ==========================================================
    @Override
    public final void setDeviceName(String deviceName, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_NAME", deviceName);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, map, listener));
    }

    @Override
    public final void setDeviceLink(byte[] val, int type, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public final void setGestureStatus(List list, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("GESTURELIST", list);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener));
    }

    @Override
    public final void setAutoPowerOffStatus(int timerIndex, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + timerIndex);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_POWER_OFF_INTERVAL", timerIndex);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, map, listener));
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enable, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot: " + enable);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_PAUSE_ONOFF", enable);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, map, listener));
    }

    @Override
    public final void setGameChatMixRatio(int ratio, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setGameChatMixRatio");
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_GAME_CHAT_MIX_RATIO", ratio);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, map, listener));
    }

    @Override
    public final void setDynamicLRStatus(int enable, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DYNAMIC_LR_STATUS", enable);
        FlowRequest request = new FlowRequest(
                FlowType.SET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, map, listener);
        // Requests with their own callbacks pair a specific FlowCallback2 index with the index 19
        // used as the common callback by every such request in this class.
        request.callback = new FlowCallback2(this, 0);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setDynamicLRGestureStatus(List list, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DYNAMIC_LR_GESTURE_LIST", list);
        FlowRequest request = new FlowRequest(FlowType.SET_DYNAMIC_LR_GESTURE_STATUS,
                LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, map, listener);
        request.callback = new FlowCallback2(this, 7);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setGameMicVolume(int volume, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setGameMicVolume");
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_GAME_MIC_VOLUME", volume);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, map, listener));
    }

    @Override
    public final void setEnvironmentDetectionStatus(int enable, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_ENVIRONMENT_DETECTION_STATUS", enable);
        flowManager.enqueue(new FlowRequest(FlowType.SET_ENVIRONMENT_DETECTION_STATUS,
                LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, map, listener));
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo compensationInfo,
                                                    LorvevelDeviceListener listener) {
        logger.d(logTag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put("EAR_CANAL_COMPENSATION_STATUS", compensationInfo);
        // This uses the ANC_USER_TRIGGER_STATUS message id, the same one restoreAncUserTriggerCoef
        // uses, and not a separate compensation id.
        flowManager.enqueue(new FlowRequest(FlowType.SET_EAR_CANAL_COMPENSATION_STATUS,
                LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener));
        logger.d(logTag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void setConversationDenoisingPtGainLevel(int gainLevel, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_CONVERSATION_DENOISING_PT_GAIN", gainLevel);
        FlowRequest request = new FlowRequest(FlowType.SET_CONVERSATION_DENOISING_PT_GAIN_LEVEL,
                LorvevelMessageID.CONVERSATION_DENOISING_PT_GAIN_LEVEL, map, listener);
        request.callback = new FlowCallback2(this, 10);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setConversationDenoisingEqMode(int mode, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_CONVERSATION_DENOISING_EQ_MODE", mode);
        FlowRequest request = new FlowRequest(FlowType.SET_CONVERSATION_DENOISING_EQ_MODE,
                LorvevelMessageID.CONVERSATION_DENOISING_EQ_MODE, map, listener);
        request.callback = new FlowCallback2(this, 17);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setFindMyBuds(int val, int type, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_CHANNEL", val);
        map.put("BEHAVIOR", type);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, map, listener));
    }

    @Override
    public final void setAdvancedPassthroughStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ADVANCED_PASSTHROUGH_STATUS", status);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_ADVANCED_PASSTHROUGH_STATUS,
                LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, map, listener
        ));
    }

    @Override
    public final void setAncPtInEarDetection(int onOff, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF", onOff);
        FlowRequest request = new FlowRequest(FlowType.SET_ANC_PT_IN_EAR_DETECTION,
                LorvevelMessageID.ANC_PT_IN_EAR_DETECTION, map, listener);
        request.callback = new FlowCallback2(this, 9);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings,
                                    boolean saveToFlash,
                                    LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAncSetting-begin");
        // The sync mode is -1 unless the capability reports sync mode support, in which case it is
        // 2.
        int syncMode = -1;
        if (flowManager.capability.isAncSyncModeSupport()) {
            syncMode = 2;
            logger.d(logTag, "use new fw, setSyncMode(2)");
        }
        // This writes into the caller's settings object, so the caller sees the changed sync mode
        // after the call returns.
        ancSettings.setSyncMode(syncMode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        map.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        map.put("ANC_SAVE_OR_NOT", saveToFlash);
        map.put("ANC_FILTER_MODE", ancSettings.getAncMode());
        // The sync mode is read back from ancSettings after setSyncMode, so the map holds the
        // value chosen above.
        map.put("ANC_SYNC_MODE", ancSettings.getSyncMode());
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, map, listener));
        logger.d(logTag, "function = setAncSetting-end");
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int enable, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ADAPTIVE_EQ_DETECTION_STATUS", enable);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_ADAPTIVE_EQ_DETECTION_STATUS,
                LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, map, listener
        ));
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int enable, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS", enable);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS,
                LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, map, listener
        ));
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS", status);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS,
                LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, map, listener
        ));
    }

    @Override
    public final void resumeDsp(boolean mode, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DSP_RESUME_LEFT_ROLE", mode);
        flowManager.enqueue(new FlowRequest(
                FlowType.RESUME_DSP, LorvevelMessageID.DSP_RESUME, map, listener));
    }

    @Override
    public final void resetGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("RESET_GESTURE", gestureId);
        // Shares the GESTURE_STATUS message id with setGestureStatus. The flow type tells the two
        // requests apart.
        flowManager.enqueue(new FlowRequest(
                FlowType.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener));
    }

    // ==========================================================
    //  觸發 / 執行 動作 (Play / Start / Select / Scan / Restore)
    // ==========================================================
    @Override
    public final void sendCustomCommand(LorvevelCmdSettings settings, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SEND_CUSTOM_CMD", settings.getCommand());
        map.put("RESP_CUSTOM_TYPE", settings.getRespType());
        flowManager.enqueue(new FlowRequest(
                FlowType.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, map, listener));
    }

    @Override
    public final void restoreAncUserTriggerCoef(LorvevelDeviceListener listener) {
        logger.d(logTag, "restoreAncUserTriggerCoef-begin");
        flowManager.enqueue(new FlowRequest(
                FlowType.RESTORE_ANC_USER_TRIGGER_COEF,
                LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener));
        logger.d(logTag, "restoreAncUserTriggerCoef-end");
    }

    @Override
    public final void setFullAdaptiveAncStatus(int index,
                                               LorvevelFullAdaptiveAncInfo info,
                                               LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_FULL_ADAPTIVE_ANC_INDEX", index);
        map.put("KEY_FULL_ADAPTIVE_ANC_MODE", info.getMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE", info.getPowerSavingMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE", info.getActiveRate());
        map.put("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE", info.getPassiveRate());
        map.put("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE", info.getFreezeEngineeringMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME", info.getCoefficientUpdateTime());
        flowManager.enqueue(new FlowRequest(FlowType.SET_FULL_ADAPTIVE_ANC_STATUS,
                LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, map, listener));
    }

    @Override
    public final void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(
                FlowType.SET_CONVERSATION_DENOISING_SWITCH,
                LorvevelMessageID.CONVERSATION_DENOISING_SWITCH, listener);
        request.callback = new FlowCallback2(this, 1);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource info,
                                                   LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_BROADCAST_SOURCE", info);
        FlowRequest request = new FlowRequest(FlowType.SELECT_BROADCAST_SOURCE_BIS,
                LorvevelMessageID.LEAUDIO_SELECT_BROADCAST_SOURCE, map, listener);
        request.callback = new FlowCallback2(this, 20);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void scanLeAudioBroadcastSource(int broadcastId, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_SCAN_MODE", broadcastId);
        FlowRequest request = new FlowRequest(FlowType.SCAN_BROADCAST_SOURCE_BIS,
                LorvevelMessageID.LEAUDIO_SCAN_BROADCAST_SOURCE, map, listener);
        request.callback = new FlowCallback2(this, 6);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void resetLeAudioBis(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(
                FlowType.RESET_BIS, LorvevelMessageID.LEAUDIO_BIS_RESET, listener);
        request.callback = new FlowCallback2(this, 3);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void playLeAudioBisSubGroup(int subGroupIndex, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_PLAY_INDEX", subGroupIndex);
        FlowRequest request = new FlowRequest(
                FlowType.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, map, listener);
        request.callback = new FlowCallback2(this, 25);
        request.commonCallback = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    // ==========================================================
    //  內部狀態計算與解析 (Internal Helpers)
    // ==========================================================
    public final void completeFlow(FlowRequest flowRequest, byte result, Object msg) {
        // Only a zero result byte counts as success. Every other value, including negative ones,
        // is reported as STATUS_FAIL.
        LorvevelStatusCode code = result == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL;
        notifyFlowResult(flowRequest, code, msg);
    }

    public final boolean failFlow(FlowRequest flowRequest, String msg) {
        // The message gets a "FAIL: " prefix. The return value comes straight from
        // notifyFlowResult, and callers use it to decide whether to fall back to updateResult.
        return notifyFlowResult(flowRequest, LorvevelStatusCode.STATUS_FAIL, "FAIL: " + msg);
    }

    // Walks the length / type / value records of the PBP advertising data
    public final LorvevelPBPInfo parsePbpInfo(byte[] data) {
        LorvevelPBPInfo info = new LorvevelPBPInfo();
        if (data == null || data.length < 2) {
            return info;
        }
        byte length = data[0];
        byte type = data[1];
        byte[] values = null;
        // The index i always points at the current record's type byte, which is why it starts at 1
        // and not 0.
        for (int i = 1; i < data.length; ) {
            // Stops on a zero or negative length, or on a record running past the end of the
            // array, so copyOfRange never reads out of bounds. A length byte of 0x80 or above is
            // negative as a signed byte and also stops here.
            if (length < 1 || i + length > data.length) {
                logger.d(logTag, "invalid record length: " + length);
                break;
            }
            // The values run from just after the type byte up to i + length, exclusive. For {3,
            // 0x30, 'A', 'B'}: i = 1 and length = 3, so values is data[2..4), which is "AB".
            values = Arrays.copyOfRange(data, i + 1, i + length);
            logger.d(logTag, "L= " + length);
            logger.d(logTag, "T= " + ByteUtil.byteToHexString(type));
            LogText.appendHexAndLog(values, "", new StringBuilder("V= "), logger, logTag);

            switch (type) {
                case 0x30: info.name = new String(values, StandardCharsets.UTF_8); break;
                case 0x16:
                    if (values.length < 2) {
                        break;
                    }
                    // The length == 6 check means values holds exactly five bytes. The id is built
                    // from values[4], values[3] and values[2], in that reversed order.
                    if (values[0] == 0x52 && values[1] == 0x18 && length == 6) {
                        info.id = new byte[]{values[4], values[3], values[2]};
                        LogText.appendHexAndLog(info.id, "", new StringBuilder("pbpInfo.id= "), logger, logTag);
                    } else if (values[0] == 0x56 && values[1] == 0x18 && values.length >= 3) {
                        // Only the lowest bit of the third value byte sets the encrypted flag.
                        info.encrypted = (values[2] & 0x01) != 0;
                        LogText.appendAndLog(new StringBuilder("pbpInfo.encrypted= "), info.encrypted, logger, logTag);
                    }
                    break;
            }

            // Leaves the loop when fewer than two bytes remain after this record, so the next
            // length and type reads stay inside the array.
            if (i + length + 1 >= data.length) {
                break;
            }
            // Moves i onto the next record's length byte, then the pre-increment below moves it
            // onto that record's type byte. In the example, i goes from 1 to 4, then to 5.
            i = i + length;
            length = data[i];
            type = data[++i];
        }
        return info;
    }

    public final String formatGestureList(List list) {
        // An empty or null list gives the literal text "null" rather than an empty string.
        if (list == null || list.size() == 0) return "null";
        StringBuilder builder = new StringBuilder();
        builder.append("<GestureID,ActionID> ");
        // This cast is unchecked. Any list element that is not a GestureInfo throws
        // ClassCastException here.
        for (GestureInfo g : (List<GestureInfo>) list) {
            builder.append("<")
                    .append(g.gestureId)
                    .append(",")
                    .append(g.actionId)
                    .append("> ");
        }
        return builder.toString();
    }

    /**
     * Maps the hint codes 1 to 4 to user text. Any other byte, including 0, gives "unknown error".
     */
    public final String describeHint(byte hint) {
        switch (hint) {
            case 0x01: return "Please turn on ANC.";
            case 0x02: return "Please check partner status.";
            case 0x03: return "Please check feature enable status.";
            case 0x04: return "Please turn off PassThrough.";
            default: return "unknown error";
        }
    }

    @Override
    public final void onResponseTimeout() {
        FlowRequest running = flowManager.runningFlow;
        if (running == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // When notifyFlowResult returns false, the timeout goes out through updateResult instead.
        // The running flow is read again because it may have changed since the check above. If it
        // is gone by then, updateResult gets a null message.
        if (!notifyFlowResult(running, LorvevelStatusCode.STATUS_TIMEOUT, "TIMEOUT: " + flowManager.runningFlow.flowType)) {
            LorvevelBaseMsg msg = null;
            if (flowManager.runningFlow != null) {
                logger.d(logTag, "error = onResponseTimeout: " + flowManager.runningFlow.flowType);
                msg = new LorvevelBaseMsg();
                msg.setMessageId(flowManager.runningFlow.messageId);
                msg.setMsgContent("TIMEOUT: " + flowManager.runningFlow.flowType);
            }
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
        }
    }

    @Override
    public final void onStopped(String reason) {
        LogHelper.logConcat(logger, "function = onStopped: ", reason, logTag);
        FlowRequest running = flowManager.runningFlow;
        if (running == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Same fallback as the timeout path: when failFlow does not report the result, it is sent
        // through updateResult. The message is null if no flow is still running.
        if (!failFlow(running, reason)) {
            LorvevelBaseMsg content = null;
            if (flowManager.runningFlow != null) {
                logger.d(logTag, "onStopped: " + flowManager.runningFlow.flowType);
                content = new LorvevelBaseMsg();
                content.setMessageId(flowManager.runningFlow.messageId);
                content.setMsgContent("FAIL: " + reason);
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, content);
        }
    }

    @Override
    public final void notifyDeviceName(byte slot, boolean includeRole, String deviceName) {
        StringBuilder builder = TextBuilder.of(slot, "function = notifyDeviceName: role: ", "; deviceName: ", deviceName, "; isDefault: ");
        LogText.appendAndLog(builder, includeRole, logger, logTag);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // An empty name is ignored unless includeRole is set. When includeRole is set, an empty
        // name is still stored.
        if (deviceName.length() == 0 && !includeRole) return;

        // Any slot other than the agent's id goes to the partner device.
        if (slot == DeviceRole2.AGENT.getId()) {
            agentDevice.setDeviceName(deviceName);
        } else {
            partnerDevice.setDeviceName(deviceName);
        }
    }

    @Override
    public final void notifyAgentIsRight(boolean agentIsRight) {
        logger.d(logTag, "function = notifyAgentIsRight: " + agentIsRight);
        // Both values are updated even when no flow is running. Only the channel assignment below
        // depends on a running flow.
        earSwapped = agentIsRight;
        RaceCommand.verbose = agentIsRight;
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // The agent and the partner always get opposite stereo channels.
        if (agentIsRight) {
            agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            agentDevice.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    @Override
    public final void notifyEnvironmentDetectionStatus(byte status, byte percentage) {
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
        // A zero status carries the percentage as an int. Any other status is turned into a hint
        // text by describeHint and reported as a failure.
        if (status == 0) {
            message.setMsgContent((int) percentage);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
        } else {
            message.setMsgContent(describeHint(status));
            updateResult(LorvevelStatusCode.STATUS_FAIL, message);
        }
    }

}
