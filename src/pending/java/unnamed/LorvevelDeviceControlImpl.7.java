package unnamed;
import android.util.Log;

import com.lorvevel.libNativeAnc1568.NativeAnc1568;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LorvevelDeviceControlImpl
extends BaseDeviceControl
implements LorvevelDeviceControl,
AudioStatusListener,
ResponseCallback,
AltListener,
ResponseCallback2 {
    public final String logTag;
    public final LorvevelLogger logger;
    public volatile boolean agentRight;
    public volatile boolean partnerExisting;
    public volatile boolean multiAiUpdated;
    public volatile int aiIndex;
    public boolean ancTriggerOn;
    public final LorvevelAncSettings ancSettings;
    public LorvevelEarCanalCompensationInfo earCanalCompensation;
    public final FlowManager flowManager;
    public final MmiManager ancStage;
    public final MmiManager commonStage;
    public final MmiManager deviceState;
    public final AncManager advancedStage;

    @Override
    public final boolean acceptEvent(FlowRequest flowRequest) {
        this.logger.d(this.logTag, "function = execFlow");
        this.logger.d(this.logTag, "execFlow: " + flowRequest.flowType);
        // The current partner state is copied into the request before it is logged or executed, so
        // the callback and the log both see the value used for this run.
        flowRequest.partnerExisting = partnerExisting;
        this.logger.d(this.logTag, "variable = " + new Gson().toJson(flowRequest));
        FlowCallback flowCallback = flowRequest.flowCallback;
        Boolean handled;
        if (flowCallback != null) {
            flowCallback.execute(flowRequest);
            handled = Boolean.TRUE;
        } else {
            handled = Boolean.FALSE;
        }
        if (!handled) {
            this.logger.i(this.logTag, "FlowExecution is null, it is old architecture flow.");
            // These three locals are shared defaults for the cases below. filter stays 4 when ANC4
            // is chosen, because that case does not assign it. code stays -1 when no sync mode is
            // given, which becomes the byte 0xFF after casting. counter starts at 0 and is used as
            // the "off" value, as a loop index and as a flag, so its starting value matters in
            // several cases.
            int filter = 4;
            int code = -1;
            int counter = 0;
            switch (flowRequest.flowType) {
                case GET_DEVICE_INFO:
                    doGetDeviceInfo();
                    return true;
                case GET_ANC_SETTINGS:
                    doGetAncSettings();
                    return true;
                case GET_AUTO_PLAY_PAUSE_STATUS:
                    doGetAutoPlayPauseStatus();
                    return true;
                case GET_AUTO_POWER_OFF_STATUS:
                    doGetAutoPowerOffStatus();
                    return true;
                case GET_MULTI_AI_STATUS:
                    doGetMultiAiStatus(flowRequest);
                    return true;
                case GET_FIND_MY_BUDS:
                    doGetFindMyBuds();
                    return true;
                case GET_GESTURE_STATUS:
                    doGetGestureStatus();
                    return true;
                case GET_RUNNING_OTA_INFO:
                    doGetRunningOtaInfo(flowRequest);
                    return true;
                case GET_TWS_CONNECT_STATUS:
                    doGetTwsConnectStatus();
                    return true;
                case GET_SEALING_STATUS:
                    doGetSealingStatus(flowRequest);
                    return true;
                case GET_SEALING_STATUS_WITH_MUSIC:
                    doGetSealingStatusWithMusic(flowRequest);
                    return true;
                case GET_BATTERY_INFO:
                    doGetBatteryInfo(flowRequest);
                    return true;
                case GET_SMART_SWITCH_STATUS:
                    doGetSmartSwitchStatus();
                    return true;
                case GET_TOUCH_STATUS:
                    doGetTouchStatus();
                    return true;
                case SEND_CUSTOM_CMD:
                    doSendCustomCmd(flowRequest);
                    return true;
                case GET_SHARE_MODE_STATE:
                    doGetShareModeState();
                    return true;
                case GET_SIDETONE_STATUS:
                    doGetSidetoneStatus();
                    return true;
                case GET_GAME_CHAT_MIX_RATIO:
                    doGetGameChatMixRatio();
                    return true;
                case GET_GAME_MIC_VOLUME:
                    doGetGameMicVolume();
                    return true;
                case GET_DYNAMIC_LR_STATUS:
                    doGetDynamicLrStatus();
                    return true;
                case GET_ADVANCED_PASSTHROUGH_STATUS:
                    doGetAdvancedPassthroughStatus();
                    return true;
                case GET_ENVIRONMENT_DETECTION_INFO:
                    doGetEnvironmentDetectionInfo();
                    return true;
                case GET_ENVIRONMENT_DETECTION_STATUS:
                    doGetEnvironmentDetectionStatus();
                    return true;
                case GET_EAR_CANAL_COMPENSATION_STATUS:
                    doGetEarCanalCompensationStatus();
                    return true;
                case GET_ADAPTIVE_EQ_DETECTION_STATUS:
                    doGetAdaptiveEqDetectionStatus();
                    return true;
                case GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
                    doGetAdaptiveEqDetectionRuntimeStatus();
                    return true;
                case GET_ADAPTIVE_EQ_INDEX:
                    doGetAdaptiveEqIndex(flowRequest);
                    return true;
                case GET_FULL_ADAPTIVE_ANC_STATUS:
                    doGetFullAdaptiveAncStatus();
                    return true;
                case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doGetAdaptiveEqOutOfEarDetectionStatus-begin");
                        AncManager manager = this.advancedStage;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AdaptiveEqOutOfEarGetStage stage = new AdaptiveEqOutOfEarGetStage(manager, 2);
                        stage.featureType = 25;
                        stage.stageName = "AdvancedStageGetAdaptiveEqOutOfEarDetectionStatus";
                        stage.raceId = 2305;
                        stage.raceType = 91;
                        stage.role = AgentPartnerRole.AGENT;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "doGetAdaptiveEqOutOfEarDetectionStatus-end");
                        return true;
                    }
                case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doGetAdaptiveEqSuspendUpdateStatus-begin");
                        AncManager manager = this.advancedStage;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AdaptiveEqSuspendGetStage stage = new AdaptiveEqSuspendGetStage(manager, 2);
                        stage.featureType = 26;
                        stage.stageName = "AdvancedStageGetAdaptiveEqSuspendUpdateStatus";
                        stage.raceId = 2305;
                        stage.raceType = 91;
                        AgentPartnerRole role = AgentPartnerRole.AGENT;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "doGetAdaptiveEqSuspendUpdateStatus-end");
                        return true;
                    }
                case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                    doGetFullAdaptiveAncPerformance(flowRequest);
                    return true;
                case GET_WIND_INFO:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doGetWindInfo-begin");
                        AncManager manager = this.advancedStage;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AncWindStage stage = new AncWindStage(manager, 3);
                        stage.featureType = 2;
                        stage.stageName = "AncStageGetWindInfo";
                        stage.raceId = 3605;
                        stage.raceType = 91;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "doGetWindInfo-end");
                        return true;
                    }
                case GET_AUDIO_FEATURE_CAPABILITY:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doGetAudioFeatureCapability-begin");
                        MmiManager manager = this.deviceState;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        MmiStage stage = new MmiCommandStage(manager, 0);
                        stage.raceId = 3632;
                        stage.stageName = "MmiStageGetAudioFeatureCapability";
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "doGetAudioFeatureCapability-end");
                        return true;
                    }
                case GET_NVKEY_RESP_NVID:
                    {
                        this.logger.d(this.logTag, "doGetNvkey-begin");
                        // Both parameters are unboxed, so a missing key or a value of another type
                        // throws instead of cancelling the flow.
                        boolean leftRole = (Boolean) flowRequest.params.get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
                        short nvkeyId = (Short) flowRequest.params.get("KEY_NVKEY_RESP_NVID_ID");
                        MmiManager manager = this.deviceState;
                        // The target is the agent when the requested side differs from the agent's
                        // side. For example, a left request with a left agent gives agentRight
                        // false, and true != false selects AGENT. A right request with a left
                        // agent selects PARTNER and is sent as a relay.
                        AgentPartnerRole role = leftRole != agentRight ? AgentPartnerRole.AGENT : AgentPartnerRole.PARTNER;
                        AgentPartnerRole agent = AgentPartnerRole.AGENT;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        if (role == agent) {
                            NvkeyGetStage stage = new NvkeyGetStage(manager, 0);
                            stage.raceId = 2572;
                            stage.nvkeyId = nvkeyId;
                            stage.stageName = "MmiStageGetNvkeyInfo";
                            queue.offer(stage);
                        } else {
                            // A relay stage wraps the real command: raceId 3329 with type 93
                            // carries relayRaceId 2572 with type 91 to the partner. The same
                            // pattern is used for every relay below.
                            NvkeyGetStage stage = new NvkeyGetStage(manager, 1);
                            stage.raceId = 3329;
                            stage.raceType = 93;
                            stage.relayRaceId = 2572;
                            stage.relayRaceType = 91;
                            stage.isRelay = true;
                            stage.nvkeyId = nvkeyId;
                            stage.stageName = "MmiStageGetNvkeyInfoRelay";
                            queue.offer(stage);
                        }
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doGetNvkey-end");
                        return true;
                    }
                case GET_WIND_DETECTION_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doGetWindDetectionStatus-begin");
                        AncManager manager = this.advancedStage;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AncWindStage stage = new AncWindStage(manager, 2);
                        stage.featureType = 2;
                        stage.stageName = "AncStageGetWindDetectionStatus";
                        stage.raceId = 3607;
                        stage.raceType = 91;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "function = doGetWindDetectionStatus-end");
                        return true;
                    }
                case SET_DEVICE_NAME:
                    this.logger.d(this.logTag, "function = setDeviceName-begin");
                    // Earbuds need the partner connected to rename both sides. Other device types
                    // skip this check.
                    if (this.flowManager.deviceType == DeviceType.EARBUDS && !partnerExisting) {
                        cancelFlow(flowRequest, "Partner is not found.");
                        this.logger.d(this.logTag, "error = setDeviceName: Partner is not found.");
                    } else {
                        String deviceName = (String) flowRequest.params.get("DEVICE_NAME");
                        this.ancStage.setDeviceName(deviceName, partnerExisting);
                    }
                    this.logger.d(this.logTag, "function = setDeviceName-end");
                    return true;
                case SET_ANC_SETTINGS:
                    {
                        this.logger.d(this.logTag, "function = doSetAncSettings-begin");
                        // filterOrdinal indexes UI_ANC_FILTER.values(). An ordinal outside the
                        // enum throws ArrayIndexOutOfBoundsException.
                        int filterOrdinal = (Integer) flowRequest.params.get("ANC_PASSTHRU_FILTER");
                        double gain = (Double) flowRequest.params.get("ANC_PASSTHRU_GAIN");
                        boolean saveOrNot = (Boolean) flowRequest.params.get("ANC_SAVE_OR_NOT");
                        int ancMode = (Integer) flowRequest.params.get("ANC_FILTER_MODE");
                        int syncModeValue = (Integer) flowRequest.params.get("ANC_SYNC_MODE");
                        ancSettings.setSaveOrNot(saveOrNot);
                        ancSettings.setAncMode(ancMode);
                        LorvevelAncSettings settings = ancSettings;
                        double ancGain = settings.getAncGain();
                        double passthruGain = settings.getPassthruGain();
                        // This maps the UI filter to the device filter number and decides which
                        // cached gain the new gain replaces. ANC1 to ANC4 update the ANC gain and
                        // the other entries update the passthrough gain. ANC4 keeps the default
                        // filter 4. Any entry not listed becomes filter 0, which means ANC off.
                        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterOrdinal]) {
                            case ANC1:
                                ancGain = gain;
                                filter = 1;
                                break;
                            case ANC2:
                                ancGain = gain;
                                filter = 2;
                                break;
                            case ANC3:
                                ancGain = gain;
                                filter = 3;
                                break;
                            case ANC4:
                                ancGain = gain;
                                break;
                            case HybridPassThrough1:
                                passthruGain = gain;
                                filter = 5;
                                break;
                            case HybridPassThrough2:
                                passthruGain = gain;
                                filter = 6;
                                break;
                            case HybridPassThrough3:
                                passthruGain = gain;
                                filter = 7;
                                break;
                            case PassThrough1:
                                passthruGain = gain;
                                filter = 9;
                                break;
                            case PassThrough2:
                                passthruGain = gain;
                                filter = 10;
                                break;
                            case PassThrough3:
                                passthruGain = gain;
                                filter = 11;
                                break;
                            case VividPassThrough1:
                                passthruGain = gain;
                                filter = 12;
                                break;
                            case VividPassThrough2:
                                filter = 13;
                                passthruGain = gain;
                                break;
                            case VividPassThrough3:
                                filter = 14;
                                passthruGain = gain;
                                break;
                            default:
                                filter = 0;
                                break;
                        }
                        settings.setAncGain(ancGain);
                        settings.setPassthruGain(passthruGain);
                        settings.setAncPassthruFilter(filter);
                        settings.setGain(gain);
                        settings.setFilter(filterOrdinal);
                        // A sync mode of -1 means "not given", so code keeps -1 and is sent as the
                        // byte -1.
                        if (syncModeValue != -1) {
                            code = (byte) syncModeValue;
                        }
                        // Filter 0 only switches ANC off and returns early. The gains cached above
                        // are kept, and nothing is read from or written to NV.
                        if (filter == 0) {
                            this.ancStage.setAncOff((byte) code);
                            return true;
                        }
                        // The NV read is queued before the filter and gain commands, so the read
                        // stage runs first in the queue.
                        if (saveOrNot) {
                            this.logger.d(this.logTag, "function = readAncNV");
                            MmiManager manager = this.commonStage;
                            ConcurrentLinkedQueue queue = manager.stageQueue;
                            AncNvReadStage readStage = new AncNvReadStage(manager);
                            readStage.nvkeyId = 57824;
                            AgentPartnerRole role = AgentPartnerRole.AGENT;
                            readStage.stageName = "MmiStageReadAncNv1568";
                            queue.offer(readStage);
                            manager.pollStageQueue();
                        }
                        this.ancStage.setAncFilter((byte) filter, (byte) ancMode, (byte) code);
                        // The gain is sent in hundredths, truncated toward zero. For example,
                        // 0.756 becomes 75 and -1.5 becomes -150. Values beyond the short range
                        // wrap around after the int-to-short cast.
                        this.ancStage.setAudioParams((short) (int) (gain * 100.0), (byte) code, false);
                        if (saveOrNot) {
                            this.logger.d(this.logTag, "function = saveAncSettingToNv");
                            // The 12-byte NV record is laid out as follows. Byte 0 is on/off (1
                            // when the filter is not 0). Byte 1 is the filter. Bytes 2 and 3 stay
                            // 0. Bytes 4 and 5 hold the ANC gain times 100. Bytes 6 and 7 hold the
                            // passthrough gain times 100. Bytes 8 to 11 hold the ANC mode. Because
                            // filter 0 returned earlier, byte 0 is always 1 on this path.
                            byte[] nvData = new byte[12];
                            // The values are read back from the settings updated above, so the
                            // record holds the gains just merged: one new gain and one previous
                            // gain.
                            LorvevelAncSettings savedSettings = ancSettings;
                            int ancPassthruFilter = savedSettings.getAncPassthruFilter();
                            double savedAncGain = savedSettings.getAncGain();
                            double savedPassthruGain = savedSettings.getPassthruGain();
                            int savedAncMode = savedSettings.getAncMode();
                            if (ancPassthruFilter != 0) {
                                nvData[0] = 1;
                            } else {
                                nvData[0] = 0;
                            }
                            nvData[1] = (byte) ancPassthruFilter;
                            byte[] ancGainBytes = ByteUtils.shortToBytes((short) (int) (savedAncGain * 100.0));
                            nvData[4] = ancGainBytes[0];
                            nvData[5] = ancGainBytes[1];
                            byte[] passthruGainBytes = ByteUtils.shortToBytes((short) (int) (savedPassthruGain * 100.0));
                            nvData[6] = passthruGainBytes[0];
                            nvData[7] = passthruGainBytes[1];
                            byte[] ancModeBytes = ByteUtils.intToBytes(savedAncMode);
                            nvData[8] = ancModeBytes[0];
                            nvData[9] = ancModeBytes[1];
                            nvData[10] = ancModeBytes[2];
                            nvData[11] = ancModeBytes[3];
                            this.ancStage.writeNvKey(partnerExisting, 57824, nvData);
                        }
                        this.logger.d(this.logTag, "function = doSetAncSettings-end");
                        return true;
                    }
                case SET_AUTO_PLAY_PAUSE_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetAutoPlayPauseStatus-begin");
                        boolean onOff = (Boolean) flowRequest.params.get("AUTO_PAUSE_ONOFF");
                        this.commonStage.setAutoPlayPause(onOff);
                        logger.d(tag, "function = doSetAutoPlayPauseStatus-end");
                        return true;
                    }
                case SET_AUTO_POWER_OFF_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetAutoPowerOffStatus-begin");
                        // the interval is given in minutes and sent in seconds
                        int seconds = ((Integer) flowRequest.params.get("AUTO_POWER_OFF_INTERVAL")).intValue() * 60;
                        int enabled = seconds > 0 ? 1 : counter;
                        this.commonStage.setAutoPowerOff(seconds, enabled != 0);
                        logger.d(tag, "function = doSetAutoPowerOffStatus-end");
                        return true;
                    }
                case SET_MULTI_AI_STATUS:
                    {
                        this.logger.d(this.logTag, "function = doSetMultiAiStatus-begin");
                        // aiIndex is stored before the partner check, so it changes even when the
                        // flow is cancelled.
                        aiIndex = (Integer) flowRequest.params.get("MULTIAI");
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        LogUtils.appendInt(new StringBuilder("variable = Ai index: "), aiIndex, logger, tag);
                        if (this.flowManager.deviceType == DeviceType.EARBUDS && !partnerExisting) {
                            cancelFlow(flowRequest, "Partner is not found.");
                            this.logger.d(this.logTag, "error = doSetMultiAiStatus: Partner is not found.");
                            this.logger.d(this.logTag, "function = doSetMultiAiStatus-end");
                            return true;
                        }
                        // The update flag is cleared before the command is sent, so a later
                        // response can mark the new value as applied.
                        multiAiUpdated = false;
                        MmiManager manager = this.ancStage;
                        byte aiByte = (byte) aiIndex;
                        manager.setMultiAiStatus(partnerExisting, aiByte);
                        this.logger.d(this.logTag, "function = doSetMultiAiStatus-end");
                        return true;
                    }
                case SET_FIND_MY_BUDS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetFindMyBuds-begin");
                        int channel = (Integer) flowRequest.params.get("DEVICE_CHANNEL");
                        int behavior = (Integer) flowRequest.params.get("BEHAVIOR");
                        int channelCode;
                        // The channel is mapped as follows: 0 and 3 become 2, 1 becomes 1, and
                        // every other value becomes 0.
                        if (channel != 0) {
                            if (channel == 1) {
                                channelCode = 1;
                            } else if (channel == 2 || channel != 3) {
                                channelCode = 0;
                            } else {
                                channelCode = 2;
                            }
                        } else {
                            channelCode = 2;
                        }
                        int behaviorCode;
                        // The behavior is mapped to a pair of (flag in counter, behaviorCode). 1
                        // gives (0, 1), 2 gives (1, 0), 3 gives (1, 1), and any other value gives
                        // (0, 0).
                        if (behavior != 1) {
                            if (behavior != 2) {
                                if (behavior != 3) {
                                    behaviorCode = 0;
                                } else {
                                    behaviorCode = 1;
                                    counter = 1;
                                }
                            } else {
                                behaviorCode = 0;
                                counter = 1;
                            }
                        } else {
                            behaviorCode = 1;
                        }
                        this.ancStage.setDeviceConfig((byte) counter, (byte) behaviorCode, (byte) channelCode);
                        logger.d(tag, "function = doSetFindMyBuds-end");
                        return true;
                    }
                case SET_GESTURE_STATUS:
                    {
                        this.logger.d(this.logTag, "function = doSetGestureStatus-begin");
                        List list = (List) flowRequest.params.get("GESTURELIST");
                        this.logger.d(this.logTag, "variable = From API: gesture info: ".concat(gestureListToString(toGestureInfoList(list))));
                        this.logger.d(this.logTag, "variable = Got Before: gesture info: ".concat(gestureListToString(GestureCache.currentGestures)));
                        // The request becomes the pending list first. Current gestures the request
                        // does not mention are appended below, so the device receives a full list.
                        GestureCache.pendingGestures = toGestureInfoList(list);
                        // without a partner, only gestures of the agent's side may be set
                        checkPartner: {
                            if (!partnerExisting) {
                                ArrayList gestures = GestureCache.pendingGestures;
                                // Gesture sides follow id parity. With a right agent, any odd id
                                // needs the partner. With a left agent, any even id needs the
                                // partner. One such id is enough to cancel the whole request. An
                                // empty request passes.
                                if (agentRight) {
                                    int index = 0;
                                    while (true) {
                                        if (index >= gestures.size()) {
                                            break checkPartner;
                                        }
                                        if (((GestureInfo) gestures.get(index)).gestureId % 2 == 1) {
                                            break;
                                        }
                                        index++;
                                    }
                                } else {
                                    int index = 0;
                                    while (true) {
                                        if (index >= gestures.size()) {
                                            break checkPartner;
                                        }
                                        if (((GestureInfo) gestures.get(index)).gestureId % 2 == 0) {
                                            break;
                                        }
                                        index++;
                                    }
                                }
                                this.logger.d(this.logTag,
                                        "error = SetGestureStatus: SetGestureInfo to partner; but partner does not exist.");
                                cancelFlow(flowRequest, "SetGestureInfo to partner; but partner does not exist.");
                                return true;
                            }
                        }
                        // keep the current gestures that the request does not replace
                        int currentIndex = 0;
                        // Each current gesture whose id appears nowhere in the request is
                        // appended. For example, current ids 1, 2, 3 with a request for id 2 give
                        // the request's 2 followed by the current 1 and 3.
                        while (currentIndex < GestureCache.currentGestures.size()) {
                            int requestIndex = 0;
                            while (true) {
                                if (requestIndex < list.size()) {
                                    if (((LorvevelGestureSettings) list.get(requestIndex)).getGestureId() != ((GestureInfo) GestureCache.currentGestures.get(currentIndex)).gestureId) {
                                        requestIndex++;
                                        continue;
                                    }
                                } else {
                                    GestureInfo gestureInfo = (GestureInfo) GestureCache.currentGestures.get(currentIndex);
                                    GestureCache.pendingGestures.add(gestureInfo);
                                }
                                currentIndex++;
                                break;
                            }
                        }
                        this.logger.d(this.logTag, "variable = To set after Combined: gesture info: ".concat(gestureListToString(GestureCache.pendingGestures)));
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        LogUtils.appendBoolean(new StringBuilder("variable = mIsPartnerExisting: "), partnerExisting, logger, tag);
                        this.deviceState.setGestureStatus(partnerExisting);
                        this.logger.d(this.logTag, "function = doSetGestureStatus-end");
                        return true;
                    }
                case RESET_GESTURE_STATUS:
                    {
                        this.logger.d(this.logTag, "function = doResetGestureStatus-begin");
                        int resetId = (Integer) flowRequest.params.get("RESET_GESTURE");
                        // 255 clears every gesture and sends an empty list. 253 and 254 reset one
                        // side and are rejected when that side is the missing partner.
                        if (resetId == 255) {
                            GestureCache.pendingGestures.clear();
                        } else {
                            LorvevelLogger logger = this.logger;
                            String tag = this.logTag;
                            LogUtils.appendBoolean(new StringBuilder("variable = mIsAgentRight: "), agentRight, logger, tag);
                            if (!partnerExisting && agentRight && resetId == 253 || !partnerExisting && !agentRight && resetId == 254) {
                                this.logger.d(this.logTag,
                                        "error = flowObj: ResetGestureInfo to partner; but partner does not exist.");
                                cancelFlow(flowRequest, "ResetGestureInfo to partner; but partner does not exist.");
                                return true;
                            }
                            // 254 removes the even ids and any other value removes the odd ids.
                            // For example, current ids 1, 2, 3 with 254 keep 1 and 3.
                            int removedParity = resetId == 254 ? 0 : 1;
                            LogFormat.logValue("variable = Reset gesture ID: ", resetId, this.logger, this.logTag);
                            this.logger.d(this.logTag, "variable = Got Before: gesture info: ".concat(gestureListToString(GestureCache.currentGestures)));
                            ArrayList list = new ArrayList<>();
                            // counter is still 0 here, so the scan starts at the first current
                            // gesture.
                            for (; counter < GestureCache.currentGestures.size(); counter++) {
                                if (((GestureInfo) GestureCache.currentGestures.get(counter)).gestureId % 2 != removedParity) {
                                    list.add((GestureInfo) GestureCache.currentGestures.get(counter));
                                }
                            }
                            GestureCache.pendingGestures = list;
                        }
                        this.logger.d(this.logTag, "variable = To set after Combined: gesture info: ".concat(gestureListToString(GestureCache.pendingGestures)));
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        LogUtils.appendBoolean(new StringBuilder("variable = mIsPartnerExisting: "), partnerExisting, logger, tag);
                        this.deviceState.setGestureStatus(partnerExisting);
                        this.logger.d(this.logTag, "function = doResetGestureStatus-end");
                        return true;
                    }
                case SET_SMART_SWITCH_STATUS:
                    {
                        MmiManager manager = this.ancStage;
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetSmartSwitchStatus-begin");
                        int status = (Integer) flowRequest.params.get("SMART_SWITCH_STATUS");
                        // Only 1 (off) and 2 (on) are sent. Other values end the flow without a
                        // command.
                        if (status == 1) {
                            manager.setSmartSwitchStatus(false);
                        } else if (status == 2) {
                            manager.setSmartSwitchStatus(true);
                        }
                        logger.d(tag, "function = doSetSmartSwitchStatus-end");
                        return true;
                    }
                case SET_TOUCH_STATUS:
                    {
                        MmiManager manager = this.commonStage;
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetTouchStatus-begin");
                        int status = (Integer) flowRequest.params.get("TOUCH_STATUS");
                        // Only 0 and 1 are sent. Other values end the flow without a command.
                        if (status == 0) {
                            manager.setTouchStatus(false);
                        } else if (status == 1) {
                            manager.setTouchStatus(true);
                        }
                        logger.d(tag, "function = doSetTouchStatus-end");
                        return true;
                    }
                case SET_SHARE_MODE:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetShareMode-begin");
                        byte shareMode = (Byte) flowRequest.params.get("SHARE_MODE_ONOFF");
                        this.commonStage.setShareMode(shareMode);
                        logger.d(tag, "function = doSetShareMode-end");
                        return true;
                    }
                case SET_SIDETONE_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetSidetoneStatus-begin");
                        LorvevelSidetoneInfo info = (LorvevelSidetoneInfo) flowRequest.params.get("KEY_SIDETONE_INFO");
                        MmiManager manager = this.commonStage;
                        manager.setSidetoneOnOff(info.isOn());
                        manager.setSidetoneLevel(info.getLevel());
                        logger.d(tag, "function = doSetSidetoneStatus-end");
                        return true;
                    }
                case SET_GAME_CHAT_MIX_RATIO:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetGameChatMixRatio-begin");
                        Integer ratio = (Integer) flowRequest.params.get("KEY_GAME_CHAT_MIX_RATIO");
                        int ratioValue = ratio;
                        // The ratio must be in 0..20 inclusive. Otherwise the flow is cancelled
                        // with the value in the message.
                        if (ratioValue <= 20 && ratioValue >= 0) {
                            this.commonStage.setGameChatMixRatio(ratioValue);
                            logger.d(tag, "function = doSetGameChatMixRatio-end");
                            return true;
                        }
                        String message = String.format("SetGameChatMixRatio: invalid value = %d.", ratio);
                        logger.d(tag, "error = ".concat(message));
                        cancelFlow(flowRequest, message);
                        return true;
                    }
                case SET_GAME_MIC_VOLUME:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetGameMicVolume-begin");
                        Integer volume = (Integer) flowRequest.params.get("KEY_GAME_MIC_VOLUME");
                        int volumeValue = volume;
                        // The volume must be in 0..100 inclusive.
                        if (volumeValue <= 100 && volumeValue >= 0) {
                            this.commonStage.setGameMicVolume(volumeValue);
                            logger.d(tag, "function = doSetGameMicVolume-end");
                            return true;
                        }
                        String message = String.format("SetGameMicVolume: invalid value = %d.", volume);
                        logger.d(tag, "error = ".concat(message));
                        cancelFlow(flowRequest, message);
                        return true;
                    }
                case SET_ADVANCED_PASSTHROUGH_STATUS:
                    {
                        MmiManager manager = this.commonStage;
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetAdvancedPassthroughStatus-begin");
                        int status = (Integer) flowRequest.params.get("ADVANCED_PASSTHROUGH_STATUS");
                        if (status == 0) {
                            manager.setAdvancedPassthroughStatus(false);
                        } else if (status == 1) {
                            manager.setAdvancedPassthroughStatus(true);
                        }
                        logger.d(tag, "function = doSetAdvancedPassthroughStatus-end");
                        return true;
                    }
                case START_ANC_USER_TRIGGER:
                    {
                        this.logger.d(this.logTag, "doStartAncUserTrigger-begin");
                        String inputPath = (String) flowRequest.params.get("ANC_USER_TRIGGER_INPUT_PATH");
                        String outputPath = (String) flowRequest.params.get("ANC_USER_TRIGGER_OUTPUT_PATH");
                        // When the manager requires a partner and none is connected, the flow is
                        // cancelled before any file is touched.
                        if (this.advancedStage.partnerRequired && !this.flowManager.partnerConnected) {
                            this.logger.d(this.logTag,
                                    "StartAncUserTrigger: ANC user trigger init fail, please check partner is connected.");
                            cancelFlow(flowRequest, "ANC user trigger init fail, please check partner is connected.");
                            return true;
                        }
                        if (!AncUserTriggerHelper.init(inputPath, outputPath)) {
                            String message = "ANC user trigger init fail, " + AncUserTriggerHelper.errorMessage;
                            this.logger.d(this.logTag, "StartAncUserTrigger: ".concat(message));
                            cancelFlow(flowRequest, message);
                            return true;
                        }
                        int libVersion;
                        try {
                            // A failure in the native call is logged and recorded as version -1.
                            // Only the log uses this value.
                            libVersion = NativeAnc1568.getLibVersion();
                        } catch (Exception ex) {
                            Log.e("hi", ex.getMessage());
                            libVersion = -1;
                        }
                        LogFormat.logValue("lib_version = ", libVersion, this.logger, this.logTag);
                        try {
                            // If the check throws, code keeps -1, which matches neither error
                            // code, so the trigger still starts.
                            code = NativeAnc1568.checkInputFile(AncUserTriggerHelper.inputFile);
                        } catch (Exception ex) {
                            Log.e("hi", ex.getMessage());
                        }
                        LogFormat.logValue("check_file_status = ", code, this.logger, this.logTag);
                        // 1 means a parameter error and 2 means a version error in the input file.
                        // Any other result continues.
                        if (code == 1) {
                            cancelFlow(flowRequest, "ANC user trigger init fail, parameters error in ut_para.txt file.");
                            return true;
                        }
                        if (code == 2) {
                            cancelFlow(flowRequest, "ANC user trigger init fail, version error in ut_para.txt file.");
                            return true;
                        }
                        this.advancedStage.startAncUserTrigger(partnerExisting, agentRight);
                        this.logger.d(this.logTag, "doStartAncUserTrigger-end");
                        return true;
                    }
                case STOP_ANC_USER_TRIGGER:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doStopAncUserTrigger-begin");
                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                        msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
                        // A success message is sent only while the trigger is running. Otherwise
                        // the flow is cancelled.
                        if (ancTriggerOn) {
                            msg.setMsgContent(Boolean.TRUE);
                            notifyResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                        } else {
                            cancelFlow(flowRequest, "ANC user trigger isn't running.");
                        }
                        logger.d(tag, "doStopAncUserTrigger-end");
                        return true;
                    }
                case RESTORE_ANC_USER_TRIGGER_COEF:
                    this.logger.d(this.logTag, "doRestoreAncUserTriggerCoef-begin");
                    this.advancedStage.restoreAncUserTriggerCoef(partnerExisting);
                    this.logger.d(this.logTag, "doRestoreAncUserTriggerCoef-end");
                    return true;
                case UPDATE_ANC_USER_TRIGGER_COEF:
                    {
                        this.logger.d(this.logTag, "doUpdateAncUserTriggerCoef-begin");
                        AncUserTriggerCoef coef = new AncUserTriggerCoef();
                        coef.leftThreshold = (Integer) flowRequest.params.get("LEFT_USER_UNAWARE_THRESHOLD");
                        coef.rightThreshold = (Integer) flowRequest.params.get("RIGHT_USER_UNAWARE_THRESHOLD");
                        coef.leftCoef = (byte[]) flowRequest.params.get("LEFT_USER_TRIGGER_COEF");
                        coef.rightCoef = (byte[]) flowRequest.params.get("RIGHT_USER_TRIGGER_COEF");
                        this.advancedStage.updateAncUserTriggerCoef(partnerExisting, coef);
                        this.logger.d(this.logTag, "doUpdateAncUserTriggerCoef-end");
                        return true;
                    }
                case SET_ENVIRONMENT_DETECTION_STATUS:
                    {
                        AncManager manager = this.advancedStage;
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetEnvironmentDetectionStatus-begin");
                        int status = (Integer) flowRequest.params.get("KEY_ENVIRONMENT_DETECTION_STATUS");
                        if (status == 0) {
                            manager.setEnvironmentDetectionStatus(false);
                        } else if (status == 1) {
                            manager.setEnvironmentDetectionStatus(true);
                        }
                        logger.d(tag, "function = doSetEnvironmentDetectionStatus-end");
                        return true;
                    }
                case SET_EAR_CANAL_COMPENSATION_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doSetEarCanalCompensationStatus-begin");
                        // Only the on/off flag from the request is copied into the cached info.
                        // Its other fields are kept before the cached info is applied.
                        earCanalCompensation.setEarCanalCompensationOnOff(((LorvevelEarCanalCompensationInfo) flowRequest.params.get("EAR_CANAL_COMPENSATION_STATUS"))
                                .getEarCanalCompensationOnOff());
                        this.advancedStage.applyEarCanalCompensation(false);
                        logger.d(tag, "doSetEarCanalCompensationStatus-end");
                        return true;
                    }
                case SET_ADAPTIVE_EQ_DETECTION_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doSetAdaptiveEqDetectionStatus-begin");
                        int status = (Integer) flowRequest.params.get("ADAPTIVE_EQ_DETECTION_STATUS");
                        AncManager manager = this.advancedStage;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AdaptiveEqDetectionSetStage stage = new AdaptiveEqDetectionSetStage(manager);
                        stage.featureType = -3;
                        stage.stageName = "AdvancedStageSetAdaptiveEqDetectionStatus";
                        stage.raceId = 3587;
                        stage.raceType = 91;
                        stage.status = (byte) status;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        logger.d(tag, "doSetAdaptiveEqDetectionStatus-end");
                        return true;
                    }
                case SET_FULL_ADAPTIVE_ANC_STATUS:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "doSetFullAdaptiveAncStatus-begin");
                        HashMap params = flowRequest.params;
                        int ancIndex = (Integer) params.get("KEY_FULL_ADAPTIVE_ANC_INDEX");
                        // A UI ordinal for ANC1 to ANC4 is turned into device index 1 to 4. Any
                        // other value is passed on unchanged and must itself fall within 1..4 to
                        // pass the check below.
                        if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
                            ancIndex = 1;
                        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
                            ancIndex = 2;
                        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
                            ancIndex = 3;
                        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                            ancIndex = 4;
                        }
                        byte mode = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_MODE");
                        byte powerSavingMode = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE");
                        byte activeRate = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE");
                        byte passiveRate = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE");
                        byte freezeMode = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE");
                        byte coefUpdateTime = (Byte) params.get("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME");
                        // The checks run in this order: index 1..4, mode 0..2, power saving 0..2,
                        // freeze 0..3. The first failure cancels the flow. The active rate,
                        // passive rate and coefficient update time are not range-checked.
                        if (ancIndex <= 4 && ancIndex >= 1) {
                            if (mode <= 2 && mode >= 0) {
                                if (powerSavingMode <= 2 && powerSavingMode >= 0) {
                                    if (freezeMode <= 3 && freezeMode >= 0) {
                                        int adaptiveMode;
                                        // Mode 1 becomes 10, mode 2 becomes 11, and mode 0 becomes
                                        // 12. Mode 12 uses raceId 3622 and the others use 3590.
                                        if (mode != 0) {
                                            if (mode == 1) {
                                                adaptiveMode = 10;
                                            } else if (mode == 2) {
                                                adaptiveMode = 11;
                                            } else {
                                                adaptiveMode = 12;
                                            }
                                        } else {
                                            adaptiveMode = 12;
                                        }
                                        int syncMode;
                                        // Sync mode 2 is used only when the device reports
                                        // sync-mode support. Otherwise 1 is used.
                                        if (this.flowManager.deviceInfo.isAncSyncModeSupport()) {
                                            logger.d(tag, "use new fw, setSyncMode(2)");
                                            syncMode = 2;
                                        } else {
                                            syncMode = 1;
                                        }
                                        AncManager manager = this.advancedStage;
                                        byte ancIndexByte = (byte) ancIndex;
                                        ConcurrentLinkedQueue queue = manager.stageQueue;
                                        FullAdaptiveAncSetStage stage = new FullAdaptiveAncSetStage(manager);
                                        // The defaults set here are all overwritten below before
                                        // the stage is queued.
                                        stage.ancIndex = 1;
                                        stage.adaptiveMode = 0;
                                        stage.syncMode = 1;
                                        stage.powerSavingMode = 0;
                                        stage.activeRate = 0;
                                        stage.passiveRate = 0;
                                        stage.freezeMode = 0;
                                        stage.coefUpdateTime = 0;
                                        stage.stageName = "AncStageSetFullAdaptiveAncStatus";
                                        if (adaptiveMode == 12) {
                                            stage.raceId = 3622;
                                        } else {
                                            stage.raceId = 3590;
                                        }
                                        stage.raceType = 91;
                                        stage.ancIndex = ancIndexByte;
                                        stage.adaptiveMode = (byte) adaptiveMode;
                                        stage.syncMode = (byte) syncMode;
                                        stage.powerSavingMode = powerSavingMode;
                                        stage.activeRate = activeRate;
                                        stage.passiveRate = passiveRate;
                                        stage.freezeMode = freezeMode;
                                        stage.coefUpdateTime = coefUpdateTime;
                                        queue.offer(stage);
                                        manager.pollStageQueue();
                                        logger.d(tag, "doSetFullAdaptiveAncStatus-end");
                                        return true;
                                    }
                                    String message = TextUtil.withValue(freezeMode,
                                            "Unsupported full adaptive ANC freeze engineering mode = ");
                                    logger.d(tag, "error = doSetFullAdaptiveAncStatus: ".concat(message));
                                    cancelFlow(flowRequest, message);
                                    return true;
                                }
                                String message = TextUtil.withValue(powerSavingMode, "Unsupported full adaptive ANC operation mode = ");
                                logger.d(tag, "error = doSetFullAdaptiveAncStatus: ".concat(message));
                                cancelFlow(flowRequest, message);
                                return true;
                            }
                            String message = TextUtil.withValue(mode, "Unsupported full adaptive ANC mode = ");
                            logger.d(tag, "error = doSetFullAdaptiveAncStatus: ".concat(message));
                            cancelFlow(flowRequest, message);
                            return true;
                        }
                        String message = TextUtil.withValue(ancIndex, "Unsupported ANC index = ");
                        logger.d(tag, "error = doSetFullAdaptiveAncStatus: ".concat(message));
                        cancelFlow(flowRequest, message);
                        return true;
                    }
                case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                    {
                        this.logger.d(this.logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-begin");
                        // This setting is written to both sides, so it requires the partner.
                        if (!partnerExisting) {
                            this.logger.d(this.logTag,
                                    "error = doSetAdaptiveEqOutOfEarDetectionStatus: partner does not exist.");
                            cancelFlow(flowRequest, "partner does not exist.");
                            return true;
                        }
                        int requested = (Integer) flowRequest.params.get("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS");
                        AncManager manager = this.advancedStage;
                        int status;
                        // Any value other than 1 is sent as 0.
                        if (requested == 1) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AdaptiveEqOutOfEarSetStage agentStage = new AdaptiveEqOutOfEarSetStage(manager, 0);
                        agentStage.featureType = 25;
                        agentStage.stageName = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatus";
                        agentStage.raceId = 2304;
                        agentStage.raceType = 91;
                        agentStage.role = AgentPartnerRole.AGENT;
                        agentStage.status = status;
                        // The agent stage is queued before the relay stage, so the agent is set
                        // first and the partner second.
                        queue.offer(agentStage);
                        AdaptiveEqOutOfEarSetStage relayStage = new AdaptiveEqOutOfEarSetStage(manager, 1);
                        relayStage.featureType = 25;
                        relayStage.stageName = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatusRelay";
                        relayStage.raceId = 3329;
                        relayStage.raceType = 93;
                        relayStage.relayRaceId = 2304;
                        relayStage.relayRaceType = 91;
                        relayStage.isRelay = true;
                        relayStage.role = AgentPartnerRole.PARTNER;
                        relayStage.status = status;
                        queue.offer(relayStage);
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-end");
                        return true;
                    }
                case SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                    {
                        this.logger.d(this.logTag, "doSetAdaptiveEqSuspendUpdateStatus-begin");
                        if (!partnerExisting) {
                            this.logger.d(this.logTag, "error = doSetAdaptiveEqSuspendUpdateStatus: partner does not exist.");
                            cancelFlow(flowRequest, "partner does not exist.");
                            return true;
                        }
                        int requested = (Integer) flowRequest.params.get("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS");
                        AncManager manager = this.advancedStage;
                        // Any value other than 1 is sent as counter, which is still 0 here.
                        int status = requested == 1 ? 1 : counter;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        AdaptiveEqSuspendSetStage stage = new AdaptiveEqSuspendSetStage(manager);
                        stage.featureType = 26;
                        stage.stageName = "AdvancedStageSetAdaptiveEqSuspendUpdateStatus";
                        stage.raceId = 2304;
                        stage.raceType = 91;
                        stage.status = status;
                        queue.offer(stage);
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doSetAdaptiveEqSuspendUpdateStatus-end");
                        return true;
                    }
                case SET_NVKEY_RESP_NVID:
                    {
                        this.logger.d(this.logTag, "doSetNvkey-begin");
                        LorvevelNvkeyInfo info = (LorvevelNvkeyInfo) flowRequest.params.get("KEY_NVKEY_RESP_NVID_INFO");
                        MmiManager manager = this.deviceState;
                        // The side is chosen the same way as for reading an NV key: the agent when
                        // the requested side differs from the agent's side, and a relay to the
                        // partner otherwise.
                        AgentPartnerRole role = info.getIsLeftRole() != agentRight ? AgentPartnerRole.AGENT : AgentPartnerRole.PARTNER;
                        short nvkeyId = info.getNvkeyId();
                        byte[] payload = info.getPayload();
                        AgentPartnerRole agent = AgentPartnerRole.AGENT;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        if (role == agent) {
                            NvkeySetStage stage = new NvkeySetStage(manager, 0);
                            stage.raceId = 2573;
                            stage.nvkeyId = nvkeyId;
                            stage.payload = payload;
                            stage.stageName = "MmiStageSetNvkeyInfo";
                            queue.offer(stage);
                        } else {
                            NvkeySetStage stage = new NvkeySetStage(manager, 1);
                            stage.raceId = 3329;
                            stage.raceType = 93;
                            stage.relayRaceId = 2573;
                            stage.relayRaceType = 91;
                            stage.isRelay = true;
                            stage.nvkeyId = nvkeyId;
                            stage.payload = payload;
                            stage.stageName = "MmiStageSetNvkeyInfoRelay";
                            queue.offer(stage);
                        }
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doSetNvkey-end");
                        return true;
                    }
                case SUSPEND_DSP:
                    {
                        this.logger.d(this.logTag, "doSuspendDsp-begin");
                        boolean leftRole = (Boolean) flowRequest.params.get("KEY_DSP_SUSPEND_LEFT_ROLE");
                        MmiManager manager = this.deviceState;
                        // The side is chosen the same way as for NV keys. The agent and relay
                        // commands use different stage codes, 10 and 11.
                        AgentPartnerRole role = leftRole != agentRight ? AgentPartnerRole.AGENT : AgentPartnerRole.PARTNER;
                        AgentPartnerRole agent = AgentPartnerRole.AGENT;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        if (role == agent) {
                            MmiStage stage = new MmiCommandStage(manager, 10);
                            stage.raceId = 3585;
                            stage.stageName = "MmiStageSuspendDsp";
                            queue.offer(stage);
                        } else {
                            MmiStage stage = new MmiCommandStage(manager, 11);
                            stage.raceId = 3329;
                            stage.raceType = 93;
                            stage.relayRaceId = 3585;
                            stage.relayRaceType = 91;
                            stage.isRelay = true;
                            stage.stageName = "MmiStageSuspendDspRelay";
                            queue.offer(stage);
                        }
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doSuspendDsp-end");
                        return true;
                    }
                case RESUME_DSP:
                    {
                        this.logger.d(this.logTag, "doResumeDsp-begin");
                        boolean leftRole = (Boolean) flowRequest.params.get("KEY_DSP_RESUME_LEFT_ROLE");
                        MmiManager manager = this.deviceState;
                        AgentPartnerRole role = leftRole != agentRight ? AgentPartnerRole.AGENT : AgentPartnerRole.PARTNER;
                        AgentPartnerRole agent = AgentPartnerRole.AGENT;
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        if (role == agent) {
                            MmiStage stage = new MmiCommandStage(manager, 4);
                            stage.raceId = 3586;
                            stage.stageName = "MmiStageResumeDsp";
                            queue.offer(stage);
                        } else {
                            MmiStage stage = new MmiCommandStage(manager, 5);
                            stage.raceId = 3329;
                            stage.raceType = 93;
                            stage.relayRaceId = 3586;
                            stage.relayRaceType = 91;
                            stage.isRelay = true;
                            stage.stageName = "MmiStageResumeDspRelay";
                            queue.offer(stage);
                        }
                        manager.pollStageQueue();
                        this.logger.d(this.logTag, "doResumeDsp-end");
                        return true;
                    }
                case SET_WIND_DETECTION_STATUS:
                    {
                        AncManager manager = this.advancedStage;
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetWindDetectionStatus-begin");
                        int status = (Integer) flowRequest.params.get("KEY_WIND_DETECTION_STATUS");
                        // Only 0 and 1 are sent. Other values end the flow without a command.
                        if (status == 0) {
                            manager.setWindDetectionStatus(false);
                        } else if (status == 1) {
                            manager.setWindDetectionStatus(true);
                        }
                        logger.d(tag, "function = doSetWindDetectionStatus-end");
                        return true;
                    }
                case SET_PURE_ANC_GAIN:
                    {
                        LorvevelLogger logger = this.logger;
                        String tag = this.logTag;
                        logger.d(tag, "function = doSetPureAncGain-begin");
                        double gainValue = (Double) flowRequest.params.get("ANC_PASSTHRU_GAIN");
                        int syncModeValue = (Integer) flowRequest.params.get("ANC_SYNC_MODE");
                        // A sync mode of -1 falls back to code, which is still -1 here. The gain
                        // is sent in hundredths, the same as for the ANC settings.
                        int syncMode = syncModeValue != -1 ? (int) (byte) syncModeValue : code;
                        short gain = (short) (int) (gainValue * 100.0);
                        this.ancStage.setAudioParams(gain, (byte) syncMode, true);
                        logger.d(tag, "function = doSetPureAncGain-end");
                        return true;
                    }
                default:
                    break;
            }
        }
        // This is reached when the callback handled the request or the flow type has no case
        // above.
        return true;
    }
}
