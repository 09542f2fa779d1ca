package unnamed;
import android.media.MediaPlayer;
import android.os.Handler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
    public final String logTag;
    public final FlowManager flowManager;
    public final LorvevelDevice agentDevice;
    public final MmiManager ancStage;
    public final DeviceContext contextHolder;
    public final AncManager advancedStage;
    public final MmiManager commonStage;
    public final MmiManager deviceState;
    public final LorvevelDevice partnerDevice;
    public final LorvevelLogger logger;
    public MediaPlayer mediaPlayer;
    public volatile int ancFilterCode;
    public volatile int ancModeCode;
    public volatile boolean earSwapped;
    public volatile boolean partnerExisting;
    public volatile boolean connectedFlag;
    public volatile int aiIndex;
    public volatile int agentVaIndex;
    public boolean sidetoneEnabled;
    public boolean ancTriggerOn;
    public byte[] agentAncData;
    public final byte[] agentFfData;
    public byte[] ancParamBufferReply;
    public final byte[] eqBufferReply;
    public int agentEqIndex;
    public FlowTimerTask activeTask;
    public final LorvevelAncSettings ancSettings;
    public LorvevelEarCanalCompensationInfo earCanalCompensation;
    public final ArrayList gestureSettingsList;
    public ArrayList gestureInfoList;
    public LorvevelLeAudioGroup leAudioGroup;
    public Integer bigSyncId;
    public Timer timer;

    // Maps a device filter code to the ordinal of the matching UI ANC filter.
    public static int toAncFilterOrdinal(int code) {
        // Codes 5 to 8 and anything above 11 fall back to 0.
        switch (code) {
            case 0:     return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case 1:     return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case 2:     return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case 3:     return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case 4:     return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case 9:     return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 10:    return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 11:    return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
            default:    return 0;
        }
    }

    @Override
    public final void onFlowIdleCheck() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void onAncTurnOff() {
        logger.d(logTag, "OnAncTurnOff");
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // A result is reported here only when the requested filter is 0. Other filter values get
        // no result from this callback.
        if (((Integer) request.params.get("ANC_PASSTHRU_FILTER")) == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void onGestureStatus(byte role) {
        logger.d(logTag, "function = notifyGetKeyMap");
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (request.type == FlowType.GET_GESTURE_STATUS) {
            int parity = 0;
            // When the reply comes from the agent, it counts only if no partner exists. A reply
            // from the partner always counts, so with a partner present the result waits for the
            // partner's reply.
            boolean matchesAgent = role == DeviceRole.AGENT.getId()
                    ? !partnerExisting
                    : role == DeviceRole.PARTNER.getId();
            // The key 255 asks for every gesture, 254 for even gesture ids and 253 for odd ones.
            // Any other value is a single gesture id to look up.
            int key = (Integer) flowManager.runningFlow.params.get("GESTURE");
            ArrayList list = new ArrayList();
            if (key != 255) {
                if (key != 254 && key != 253) {
                    if (matchesAgent) {
                        // Only the first entry with a matching id is returned, so later duplicates
                        // are never reported.
                        for (GestureInfo gesture : (List<GestureInfo>) GestureState.gestures) {
                            if (gesture.gestureId == key) {
                                GestureInfo copy = new GestureInfo();
                                copy.gestureId = gesture.gestureId;
                                copy.actionId = gesture.actionId;
                                list.add(copy);
                                logger.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(GestureState.gestures));
                                logger.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(list));
                                LorvevelGestureMsg msg = new LorvevelGestureMsg(toLorvevelGestureSettings(list));
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                                return;
                            }
                        }
                        // This point is reached only when no stored gesture has the requested id,
                        // and the flow is failed.
                        logger.d(logTag, "error = notifyGetGestureInfo: It can't get corresponding gesture action id.");
                        failFlow2(flowManager.runningFlow, "It can't get corresponding gesture action id.");
                        return;
                    }
                } else if (matchesAgent) {
                    // 254 keeps parity 0 (even ids) and 253 sets parity 1. For example, with
                    // stored ids 0 to 3 and key 253, ids 1 and 3 are returned.
                    if (key != 254) {
                        parity = 1;
                    }

                    for (GestureInfo g : (List<GestureInfo>) GestureState.gestures) {
                        if (g.gestureId % 2 == parity) {
                            GestureInfo copy = new GestureInfo();
                            copy.gestureId = g.gestureId;
                            copy.actionId = g.actionId;
                            list.add(copy);
                        }
                    }

                    // An empty selection fails the flow rather than reporting an empty success.
                    if (list.size() > 0) {
                        logger.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(GestureState.gestures));
                        logger.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(list));
                        LorvevelGestureMsg msg = new LorvevelGestureMsg(toLorvevelGestureSettings(list));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    } else {
                        logger.d(logTag, "error = notifyGetGestureInfo: It can't get corresponding gesture action id.");
                        failFlow2(flowManager.runningFlow, "It can't get corresponding gesture action id.");
                    }
                    return;
                }
            } else if (matchesAgent) {
                logger.d(logTag, "state = GetGestureInfo: return all gesture info: " + formatGestureList(GestureState.gestures));
                LorvevelGestureMsg msg = new LorvevelGestureMsg(toLorvevelGestureSettings(GestureState.gestures));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    public final ArrayList fromLorvevelGestureSettings(List settings) {
        ArrayList gestureInfos = new ArrayList();
        for (int index = 0; index < settings.size(); index++) {
            gestureInfos.add(new GestureInfo(((LorvevelGestureSettings) settings.get(index)).getGestureId(), ((LorvevelGestureSettings) settings.get(index)).getActionId()));
        }
        return gestureInfos;
    }

    @Override
    public final void onAncStatus(byte status, short gain, byte mode) {
        StringBuilder builder = LogFormatter.startLog(status, gain, "notifyAncStatus, status = ", ", gain = ", ", mode = ");
        LogFormatter.appendAndLog(builder, mode, logger, logTag);
        FlowRequest request = flowManager.runningFlow;
        // During an ear canal compensation query, only the current filter is recorded and
        // ancSettings stays unchanged. The compensation handler later compares against this
        // filter.
        if (request != null && request.type == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensation.setFilter(toAncFilterOrdinal(status));
        } else if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            LorvevelAncSettings settings = ancSettings;
            // Gain arrives in hundredths, so 250 becomes 2.5.
            settings.setAncGain(gain / 100.0);
            settings.setAncPassthruFilter(status);
            settings.setAncMode(mode);
        }
    }

    public final ArrayList toLorvevelGestureSettings(List gestures) {
        ArrayList settings = new ArrayList();
        for (int index = 0; index < gestures.size(); index++) {
            settings.add(new LorvevelGestureSettings(((GestureInfo) gestures.get(index)).gestureId, ((GestureInfo) gestures.get(index)).actionId));
        }
        return settings;
    }

    @Override
    public final void onFlowIdleCheckAlt() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    public final void sendLeAudioGroup() {
        // The group is taken and cleared before it is published, so each group is sent at most
        // once. A null group is still published.
        LorvevelLeAudioGroup group = leAudioGroup;
        leAudioGroup = null;
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.LEAUDIO_SUBGROUP);
        msg.setMsgContent(group);
        updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        Integer syncId = bigSyncId;
        // The sync id is published only if one was set, and it is cleared so it is sent once.
        if (syncId != null) {
            syncId.intValue();
            bigSyncId = null;
            LorvevelBaseMsg msg1 = new LorvevelBaseMsg();
            msg1.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
            msg1.setMsgContent(syncId);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg1);
        }
    }

    @Override
    public final void onLeakageDetection(byte type, byte[] data) {
        logger.d(logTag, "function = notifyLeakageDetectionStatus");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Only a type-0 report of exactly three bytes whose first byte is 1 is handled. Anything
        // else leaves the flow without a result here.
        if (type == 0 && data[0] == 1 && data.length == 3) {
            LorvevelSealingInfo info = new LorvevelSealingInfo();
            // With swapped ears the right value comes first in the payload, otherwise the left
            // value does.
            if (earSwapped) {
                byte rightValue = data[1];
                info.setRightSealing(rightValue == 0 ? 0 : (int) rightValue);
                byte leftValue = data[2];
                info.setLeftSealing(leftValue != 0 ? (int) leftValue : (int) 0);
            } else {
                byte leftValue = data[1];
                info.setLeftSealing(leftValue == 0 ? 0 : (int) leftValue);
                byte rightValue = data[2];
                info.setRightSealing(rightValue != 0 ? (int) rightValue : (int) 0);
            }

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    public final void getAdaptiveEqDetectionRuntimeStatus2() {
        logger.d(logTag, "doGetAdaptiveEqDetectionRuntimeStatus-begin");
        AncManager stage = advancedStage;
        ConcurrentLinkedQueue queue = stage.stageQueue;
        // The detection status and runtime status requests share race id and type. They differ
        // only in the command argument and the stage code (23 or 24). Each is queued and then the
        // queue is polled.
        AdvancedEqSuspendGetCommand command = new AdvancedEqSuspendGetCommand(stage, 0);
        command.stageCode = 24;
        command.stageName = "AdvancedStageGetAdaptiveEqDetectionRuntimeStatus";
        command.raceId = 2305;
        command.raceType = 91;
        queue.offer(command);
        stage.pollStageQueue();
        logger.d(logTag, "doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    @Override
    public final void onVaIndexSet() {
        logger.d(logTag, "function = notifySetVaIndex");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    public final void getAdaptiveEqDetectionStatus2() {
        logger.d(logTag, "doGetAdaptiveEqDetectionStatus-begin");
        AncManager stage = advancedStage;
        ConcurrentLinkedQueue queue = stage.stageQueue;
        AdvancedEqSuspendGetCommand command = new AdvancedEqSuspendGetCommand(stage, 1);
        command.stageCode = 23;
        command.stageName = "AdvancedStageGetAdaptiveEqDetectionStatus";
        command.raceId = 2305;
        command.raceType = 91;
        queue.offer(command);
        stage.pollStageQueue();
        logger.d(logTag, "doGetAdaptiveEqDetectionStatus-end");
    }

    @Override
    public final void onEarCanalCompensationStatus(byte status, byte filter, byte defaultFilter) {
        logger.d(logTag, "notifyEarCanalCompensationStatus");
        FlowRequest request = flowManager.runningFlow;
        if (request != null && request.type == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensation.setEarCanalCompensationStatus(status);
            earCanalCompensation.setEarCanalCompensationFilter(toAncFilterOrdinal(filter));
            earCanalCompensation.setDefaultFilter(toAncFilterOrdinal(defaultFilter));
            // Compensation counts as on only when the filter recorded from the earlier ANC status
            // equals the compensation filter and status is 1. This depends on onAncStatus having
            // run first in the same flow.
            if (earCanalCompensation.getFilter() == toAncFilterOrdinal(filter) && status == 1) {
                earCanalCompensation.setEarCanalCompensationOnOff(1);
            } else {
                earCanalCompensation.setEarCanalCompensationOnOff(0);
            }

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            msg.setMsgContent(earCanalCompensation);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (request != null && request.type == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensation.setEarCanalCompensationStatus(status);
            earCanalCompensation.setEarCanalCompensationFilter(toAncFilterOrdinal(filter));
            earCanalCompensation.setDefaultFilter(toAncFilterOrdinal(defaultFilter));
            // The set flow reuses the on/off value left by a previous query. If it was on and the
            // device now reports a status other than 1, the set is refused.
            if (earCanalCompensation.getEarCanalCompensationOnOff() == 1 && status != 1) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                msg.setMsgContent("Please do ear canal testing first.");
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            } else if (earCanalCompensation.getEarCanalCompensationOnOff() == 1) {
                // The raw device filter code is passed here, not the UI ordinal.
                advancedStage.setAncMode(filter);
            } else {
                advancedStage.setAncMode(defaultFilter);
            }
        }
    }

    public final void getAdaptiveEqInfo2(FlowRequest request) {
        logger.d(logTag, "doGetAdaptiveEqInfo-begin");
        LogFormatter.appendBooleanAndLog(new StringBuilder("mIsPartnerExisting = "), partnerExisting, logger, logTag);
        // The partner flag is stored in the request at this point, so later stages see the value
        // at request time.
        request.params.put("PARTNER_EXIST", partnerExisting);
        DeviceType currentType = FlowManager.deviceInfo.deviceType;
        DeviceType headsetType = DeviceType.HEADSET;
        AncManager stage = advancedStage;
        // A headset gets a single agent request. Otherwise the agent request is queued first,
        // followed by a relayed request to the partner when one exists. The queue is polled only
        // after both are queued.
        if (currentType == headsetType) {
            stage.stageQueue.offer(new AdaptiveEqIndexRequest(stage));
            stage.pollStageQueue();
        } else {
            boolean isPartnerExisting = partnerExisting;
            ConcurrentLinkedQueue queue = stage.stageQueue;
            queue.offer(new AdaptiveEqIndexRequest(stage));
            if (isPartnerExisting) {
                AdaptiveEqIndexRequest partnerRequest = new AdaptiveEqIndexRequest(stage, 1);
                partnerRequest.stageCode = 21;
                partnerRequest.stageName = "AdvancedStageGetAdaptiveEqIndexRelay";
                partnerRequest.raceId = 3329;
                partnerRequest.raceType = 93;
                partnerRequest.relayRaceId = 2305;
                partnerRequest.relayRaceType = 91;
                partnerRequest.relay = true;
                partnerRequest.targetRole = DeviceRole.PARTNER;
                queue.offer(partnerRequest);
            }
            stage.pollStageQueue();
        }

        logger.d(logTag, "doGetAdaptiveEqInfo-end");
    }

    public final void getAdvancedPassthroughStatus2() {
        logger.d(logTag, "function = doGetAdvancedPassthroughStatus-begin");
        commonStage.getAdvancedPassthroughStatus();
        logger.d(logTag, "function = doGetAdvancedPassthroughStatus-end");
    }

    @Override
    public final void onPartnerExisting(boolean existing) {
        logger.d(logTag, "function = notifyPartnerIsExisting");
        // The flag is stored before the flow manager and any TWS query see it, so both report the
        // same value.
        partnerExisting = existing;
        flowManager.updatePartnerExisting(partnerExisting);
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else if (request.type == FlowType.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(partnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    public final void getAncSettings() {
        logger.d(logTag, "function = doGetAncSettings-begin");
        ancStage.getAudioState();
        ancStage.getPassThruGain();
        logger.d(logTag, "function = doGetAncSettings-end");
    }

    public final void getAutoPlayPauseStatus2() {
        logger.d(logTag, "function = doGetAutoPlayPauseStatus-begin");
        commonStage.getInearEnableStatus();
        logger.d(logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    @Override
    public final void onAncPassThruGainSet() {
        logger.d(logTag, "function = notifySetAncPassThruGain");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            LorvevelAncSettings settings = ancSettings;
            // When the settings are being saved, no result is reported from this callback.
            if (!settings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(settings);
                LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    public final void getAutoPowerOffStatus2() {
        logger.d(logTag, "function = doGetAutoPowerOffStatus-begin");
        commonStage.getAutoPowerOffStatus();
        logger.d(logTag, "function = doGetAutoPowerOffStatus-end");
    }

    @Override
    public final void onOpcodeReceived(byte opcode) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        LogFormatter.fillMessage(msg, LorvevelMessageID.TOUCH_STATUS, opcode);
        // Opcodes 0 and 1 succeed. Any other opcode is reported as a failure, and the message
        // carries the opcode either way.
        if (opcode == 0 || opcode == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    public final void getBatteryInfo2(FlowRequest request) {
        logger.d(logTag, "function = doGetBatteryInfo-begin");
        byte role = DeviceRole.AGENT.getId();
        ancStage.getDeviceInfo(role);
        // The agent is always queried, and the partner only when the request asks for it.
        if (request.includePartner) {
            ancStage.getDeviceInfo(DeviceRole.PARTNER.getId());
        }

        logger.d(logTag, "function = doGetBatteryInfo-end");
    }

    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, LorvevelDeviceListener listener) {
        HashMap params = new HashMap<>();
        params.put("KEY_BIS_PLAY_SBUGROUP", subGroup);
        FlowRequest request = new FlowRequest(FlowType.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, params, listener);
        // Codes 18 and 19 select which callback runs for each of the two flow actions.
        request.primaryAction = new FlowCallback2(this, 18);
        request.secondaryAction = new FlowCallback2(this, 19);
        flowManager.addFlow(request);
    }

    public LorvevelDeviceControlImpl(FlowManager flowManager, DeviceContext contextHolder) {
        super(7);
        this.logTag = "AB158xDeviceControl";
        this.logger = LorvevelLogger.getInstance();
        this.mediaPlayer = null;
        this.ancFilterCode = 0;
        this.ancModeCode = 0;
        this.earSwapped = false;
        this.partnerExisting = false;
        this.connectedFlag = false;
        this.aiIndex = 0;
        this.agentVaIndex = 0;
        this.sidetoneEnabled = false;
        this.ancTriggerOn = false;
        // The ANC buffers hold 100 bytes and the FF and EQ buffers hold 1200 bytes each.
        this.agentAncData = new byte[100];
        this.agentFfData = new byte[1200];
        this.ancParamBufferReply = new byte[100];
        this.eqBufferReply = new byte[1200];
        // The EQ index starts at -1 rather than 0.
        this.agentEqIndex = -1;
        this.ancSettings = new LorvevelAncSettings();
        this.earCanalCompensation = new LorvevelEarCanalCompensationInfo();
        this.gestureSettingsList = new ArrayList();
        this.gestureInfoList = new ArrayList();
        this.leAudioGroup = null;
        this.bigSyncId = null;
        this.flowManager = flowManager;
        this.contextHolder = contextHolder;
        this.agentDevice = (LorvevelDevice) contextHolder.device;
        String targetAddr = this.agentDevice.getTargetAddr();
        DeviceConnection bridge = ((ConnectionRegistry) contextHolder.connectionRegistry).getConnection(targetAddr);

        this.partnerDevice = new LorvevelDevice();
        this.partnerDevice.setPreferredProtocol(this.agentDevice.getPreferredProtocol());
        // For BLE or LE Audio the agent's related MAC is attached to the link. Other protocols use
        // the classic address.
        if (this.agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE && this.agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
            String classicAddr = this.agentDevice.getTargetAddr();
            new BrEdrDeviceAddress(classicAddr);
        } else {
            String bleAddr = this.agentDevice.getTargetAddr();
            BleDeviceLink bleLink = new BleDeviceLink(bleAddr);
            bleLink.relatedAddress = this.agentDevice.getRelatedDeviceMAC();
        }

        Handler handler = flowManager.handler;
        this.ancStage = new MmiManager(bridge, handler, 2);
        this.ancStage.addEventListener("AB158xDeviceControl", this);
        // Each manager is marked busy as soon as its listener is registered.
        this.ancStage.busy = true;
        handler = flowManager.handler;
        this.commonStage = new MmiManager(bridge, handler, 0);
        this.commonStage.addStatusListener("AB158xDeviceControl", this);
        this.commonStage.busy = true;
        handler = flowManager.handler;
        // The third MMI manager is assembled field by field and registered on the connection here.
        MmiManager manager = new MmiManager();
        manager.logger = LorvevelLogger.getInstance();
        manager.stageQueue = new ConcurrentLinkedQueue();
        // Stage commands on this manager time out after 2000 ms.
        manager.timeoutMs = 2000;
        manager.busy = false;
        manager.stageLock = new ReentrantLock();
        manager.timerLock = new ReentrantLock();
        HostPacketDispatcher packetDispatcher = new HostPacketDispatcher(7, manager);
        HostStateDispatcher stateDispatcher = new HostStateDispatcher(8, manager);
        manager.handler = handler;
        MmiListenerRegistry listenerRegistry = new MmiListenerRegistry(1);
        LorvevelLogger registryLogger = listenerRegistry.logger = LorvevelLogger.getInstance();
        ConcurrentHashMap listeners = new ConcurrentHashMap();
        listenerRegistry.listeners = listeners;
        manager.listenerHub = listenerRegistry;
        manager.bridge = bridge;
        // State and data listeners are registered under the same tag on the shared connection.
        bridge.addStateListener("AirohaMmiMgr158x", stateDispatcher);
        bridge.addDataListener("AirohaMmiMgr158x", packetDispatcher);
        this.deviceState = manager;
        // The check and the insert happen under the registry lock, so the control is added once
        // per registry.
        synchronized (listenerRegistry) {
            if (!listeners.contains("AB158xDeviceControl")) {
                registryLogger.d("LorvevelMmiListenerMgr", "addListener: tag = ".concat("AB158xDeviceControl"));
                listeners.put("AB158xDeviceControl", this);
            }
        }
        this.deviceState.busy = true;
        handler = flowManager.handler;
        this.advancedStage = new AncManager(bridge, handler);
        this.advancedStage.addListener("AB158xDeviceControl", this);
        // The advanced stage starts with a response marked pending.
        this.advancedStage.responsePending = true;
    }
}
