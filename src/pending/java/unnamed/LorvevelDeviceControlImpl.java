/*
 * Implements the device-control API for one connected agent device and its optional partner. Each
 * public call becomes a flow request that acceptEvent later runs, either through the request's own
 * flowCallback or through a large switch on the flow type that queues stages on one of four
 * managers. All four managers share one device connection and call back into this object. Replies
 * arrive as listener callbacks that read the running flow's type and parameters and update shared
 * state such as partnerExisting, earSwapped, ancSettings and the gesture caches. They finish the
 * flow through updateResult, which also starts the next flow. Unrequested notifications go through
 * onRangeReceived and onObjectReceived to updateGlobalResult, which pushes only a fixed list of
 * message ids.
 */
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
import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;
import com.lorvevel.libNativeAnc1568.NativeAnc1568;
import com.lorvevel.libNativeAnc158x.NativeAnc158x;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatListInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioMetadata;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Final class registered under one shared tag as the listener of ancStage, commonStage,
 * deviceState and advancedStage, so the many on and notify callbacks below are its entry points
 * from the device side. Most of those callbacks first read flowManager.runningFlow to decide which
 * request a notification answers, and do nothing when no flow is running.
 */
public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
    /**
     * Tag passed to every log call and used as the listener key when this object registers on the
     * managers.
     */
    public final String logTag;
    /**
     * Holds the running flow and the lock that updateResult takes; every callback that completes a
     * request reads runningFlow from it.
     */
    public final FlowManager flowManager;
    /**
     * The connected device taken from the context holder; its target address selects the
     * connection all managers use.
     */
    public final LorvevelDevice agentDevice;
    /**
     * First manager built on the shared connection; handles device state, roles, firmware, ANC
     * filter and gain commands, name, find-me and the sealing command.
     */
    public final MmiManager ancStage;
    /**
     * Kept for its connection registry, connection factory context and device, which the
     * constructor and the NV key helpers read.
     */
    public final DeviceContext contextHolder;
    /**
     * Manager for adaptive EQ, full adaptive ANC, wind, environment detection, ear canal
     * compensation and ANC user trigger stages.
     */
    public final AncManager advancedStage;
    /**
     * Second manager on the shared connection, used for auto power off, auto pause, share mode,
     * sidetone, game settings, touch and advanced pass-through.
     */
    public final MmiManager commonStage;
    /**
     * Hand-assembled manager used for key maps, gestures, NV key read and write, DSP suspend and
     * resume, and relay-role setup.
     */
    public final MmiManager deviceState;
    /**
     * Created empty in the constructor with the agent's preferred protocol; its name, firmware,
     * IDs, battery, role and channel are filled by later callbacks.
     */
    public final LorvevelDevice partnerDevice;
    public final LorvevelLogger logger;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the DEVICE_CHANNEL value of the last successful find-me set, stored by OnRespSuccess
     * and reported by doGetFindMyBuds; starts at 0.
     */
    public volatile int ancFilterCode;
    /**
     * Holds the BEHAVIOR value of the last successful find-me set, stored beside ancFilterCode and
     * reported with it; starts at 0.
     */
    public volatile int ancModeCode;
    /**
     * Set together with agentRight in notifyAgentIsRight; when true, the left and right values
     * built in this class are swapped so the agent's value lands on the right side.
     */
    public volatile boolean earSwapped;
    /**
     * Updated by onPartnerExisting and by TWS_STATUS pushes in updateGlobalResult; copied onto
     * each request in acceptEvent and checked before any partner relay or pair-only command.
     */
    public volatile boolean partnerExisting;
    /**
     * Set when the partner's NV reload succeeds during a multi-AI set, so that notifyReloadNv lets
     * the agent's later success complete that flow.
     */
    public volatile boolean connectedFlag;
    /**
     * The AI index requested by the running multi-AI set, stored in acceptEvent and returned by
     * notifyReloadNv as the result.
     */
    public volatile int aiIndex;
    /**
     * The agent's VA index from notifyGetVaIndex; a partner report must equal it or the flow
     * fails.
     */
    public volatile int agentVaIndex;
    /**
     * Sidetone on/off from onZoneReceived, sent later with the level by onShortReceived.
     */
    public boolean sidetoneEnabled;
    /**
     * Sampled from another control's environment detection manager in stopAncUserTrigger and read
     * when the stop flow runs.
     */
    public boolean ancTriggerOn;
    /**
     * Agent's 100 parameter bytes from packet 0 of the full adaptive ANC performance data;
     * replaced by a fresh copy on each packet 0.
     */
    public byte[] agentAncData;
    /**
     * Agent's 1200 value bytes (300 four-byte values) filled in place by packets 1 and 2.
     */
    public final byte[] agentFfData;
    /**
     * Partner's 100 parameter bytes from packet 0, replaced on each partner packet 0 like
     * agentAncData.
     */
    public byte[] ancParamBufferReply;
    /**
     * Partner's 1200 value bytes filled in place by partner packets 1 and 2.
     */
    public final byte[] eqBufferReply;
    /**
     * Last agent adaptive EQ index, or -1 before the first report; paired with the partner's index
     * in notifyAdaptiveEqIndex.
     */
    public int agentEqIndex;
    /**
     * Pending 500 ms task started after an LE audio group notification; cancelled and cleared when
     * a new group or its metadata arrives.
     */
    public FlowTimerTask activeTask;
    /**
     * Shared ANC state: status callbacks write gain, filter code and mode into it,
     * SET_ANC_SETTINGS updates it, and several results send it as it is. The push handlers send
     * fresh copies instead.
     */
    public final LorvevelAncSettings ancSettings;
    /**
     * Replaced with a new object at the start of each compensation get flow, then filled by the
     * ANC status and compensation callbacks and read by onAncTurnOn.
     */
    public LorvevelEarCanalCompensationInfo earCanalCompensation;
    public final ArrayList gestureSettingsList;
    /**
     * Encoded by PacketCodec into the payload of the two updateNvkey methods.
     */
    public ArrayList gestureInfoList;
    /**
     * Broadcast group parsed from notification 8705 and held until its metadata notification 8714
     * arrives; while it is non-null, sync ids from 8706 wait in bigSyncId.
     */
    public LorvevelLeAudioGroup leAudioGroup;
    /**
     * Sync id held back while a group is pending, so sendLeAudioGroup can push it after the group;
     * null when nothing waits.
     */
    public Integer bigSyncId;
    /**
     * Timer that runs activeTask; replaced with a new Timer for each group notification.
     */
    public Timer timer;
    public volatile boolean sidetoneFeatureAvailable;
    /**
     * True when the agent is the right earbud; chooses agent or relay for left/right role requests
     * and decides which gesture ids the agent may set without a partner.
     */
    public volatile boolean agentRight;
    /**
     * Reset to false when a multi-AI set starts.
     */
    public volatile boolean multiAiUpdated;
    public volatile boolean partnerSystemRebooted;

    // Maps a device filter code to the ordinal of the matching UI ANC filter.
    public static int toAncFilterOrdinal(int code) {
        // Codes 5 to 8 and any code above 11 fall to the default and return 0; for example code 10
        // gives the PassThrough2 ordinal while code 6 gives 0. getAncPassthruFilterIndex is the
        // wider table that also covers the hybrid and vivid codes.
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

    /**
     * Only logs when no flow is running; it changes no state and sends no result.
     */
    @Override
    public final void onFlowIdleCheck() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Answers the running flow with the shared ANC settings when the device reports ANC off, but
     * only for requests whose ANC_PASSTHRU_FILTER ordinal is 0.
     */
    @Override
    public final void onAncTurnOff() {
        logger.d(logTag, "OnAncTurnOff");
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // The value is unboxed directly, so the running flow must carry ANC_PASSTHRU_FILTER, as
        // SET_ANC_SETTINGS requests do; other flows reaching here would throw on the null.
        if (((Integer) request.params.get("ANC_PASSTHRU_FILTER")) == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Builds the GET_GESTURE_STATUS reply from the cached GestureState.gestures once the expected
     * side has reported. The GESTURE key decides its shape: 255 returns every gesture, 254 and 253
     * return even or odd gesture ids, and any other value returns the one gesture with that id.
     */
    @Override
    public final void onGestureStatus(byte role) {
        logger.d(logTag, "function = notifyGetKeyMap");
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Notifications that arrive during any other flow type are ignored here.
        if (request.flowType == FlowType.GET_GESTURE_STATUS) {
            int parity = 0;
            // matchesAgent is true for an agent report only when no partner exists, and true for
            // every partner report; in a pair the reply is therefore built on the partner's
            // notification and the agent's is skipped.
            boolean matchesAgent = role == DeviceRole.AGENT.getId()
                    ? !partnerExisting
                    : role == DeviceRole.PARTNER.getId();
            // The key comes from the running flow's params as getGestureStatus put it there.
            int key = (Integer) flowManager.runningFlow.params.get("GESTURE");
            ArrayList list = new ArrayList();
            if (key != 255) {
                if (key != 254 && key != 253) {
                    // A specific id returns a one-entry list with a fresh copy of the first cached
                    // entry holding that id; if no cached entry matches, the flow fails with a
                    // fixed text through failFlow2.
                    if (matchesAgent) {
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
                        logger.d(logTag, "error = notifyGetGestureInfo: It can't get corresponding gesture action id.");
                        failFlow2(flowManager.runningFlow, "It can't get corresponding gesture action id.");
                        return;
                    }
                } else if (matchesAgent) {
                    // 254 keeps parity 0 (even ids) and 253 switches to parity 1 (odd ids); for
                    // cached ids 1 to 4, key 253 returns ids 1 and 3 and key 254 returns ids 2 and
                    // 4.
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

                    // No match on the requested parity fails the flow rather than sending an empty
                    // list.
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
                // Key 255 sends the whole cache, without copying, once the expected side has
                // reported.
                logger.d(logTag, "state = GetGestureInfo: return all gesture info: " + formatGestureList(GestureState.gestures));
                LorvevelGestureMsg msg = new LorvevelGestureMsg(toLorvevelGestureSettings(GestureState.gestures));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    /**
     * Converts API gesture settings to GestureInfo entries, one per setting in the same order,
     * taking gesture id and action id from each.
     */
    public final ArrayList fromLorvevelGestureSettings(List settings) {
        ArrayList gestureInfos = new ArrayList();
        for (int index = 0; index < settings.size(); index++) {
            gestureInfos.add(new GestureInfo(((LorvevelGestureSettings) settings.get(index)).getGestureId(), ((LorvevelGestureSettings) settings.get(index)).getActionId()));
        }
        return gestureInfos;
    }

    /**
     * Records an ANC status report of filter code, gain and mode. During
     * GET_EAR_CANAL_COMPENSATION_STATUS only the compensation info's current filter is set;
     * otherwise the shared settings take all three values.
     */
    @Override
    public final void onAncStatus(byte status, short gain, byte mode) {
        StringBuilder builder = ChipLogFormatter.startLog(status, gain, "notifyAncStatus, status = ", ", gain = ", ", mode = ");
        ChipLogFormatter.appendAndLog(builder, mode, logger, logTag);
        FlowRequest request = flowManager.runningFlow;
        if (request != null && request.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            // The filter code becomes a UI ordinal so that onEarCanalCompensationStatus, later in
            // the same flow, can compare it with the compensation filter it receives.
            earCanalCompensation.setFilter(toAncFilterOrdinal(status));
        } else if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            LorvevelAncSettings settings = ancSettings;
            // Gain arrives in hundredths: a raw 250 is stored as 2.5.
            settings.setAncGain(gain / 100.0);
            settings.setAncPassthruFilter(status);
            settings.setAncMode(mode);
        }
    }

    /**
     * Inverse of fromLorvevelGestureSettings, keeping order; every gesture reply sent to the
     * client is built with it.
     */
    public final ArrayList toLorvevelGestureSettings(List gestures) {
        ArrayList settings = new ArrayList();
        for (int index = 0; index < gestures.size(); index++) {
            settings.add(new LorvevelGestureSettings(((GestureInfo) gestures.get(index)).gestureId, ((GestureInfo) gestures.get(index)).actionId));
        }
        return settings;
    }

    /**
     * Second idle-check hook with the same behavior: it only logs when no flow is running.
     */
    @Override
    public final void onFlowIdleCheckAlt() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Sends the pending LE audio group as a push and then any sync id that was held back while the
     * group waited for its metadata.
     */
    public final void sendLeAudioGroup() {
        // The field is cleared before sending, so the 8706 handler in onObjectReceived pushes
        // later sync ids directly instead of holding them.
        LorvevelLeAudioGroup group = leAudioGroup;
        leAudioGroup = null;
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.LEAUDIO_SUBGROUP);
        msg.setMsgContent(group);
        updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        // The held sync id is pushed only after the group, keeping subgroup before sync for the
        // client; clearing bigSyncId means it is pushed once.
        Integer syncId = bigSyncId;
        if (syncId != null) {
            syncId.intValue();
            bigSyncId = null;
            LorvevelBaseMsg msg1 = new LorvevelBaseMsg();
            msg1.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
            msg1.setMsgContent(syncId);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg1);
        }
    }

    /**
     * Turns a sealing report into SEALING_STATUS. Only type 0 data of exactly three bytes with
     * byte 0 equal to 1 is used; anything else is ignored and the flow stays open.
     */
    @Override
    public final void onLeakageDetection(byte type, byte[] data) {
        logger.d(logTag, "function = notifyLeakageDetectionStatus");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (type == 0 && data[0] == 1 && data.length == 3) {
            LorvevelSealingInfo info = new LorvevelSealingInfo();
            // With the agent on the right, byte 1 is the right side: data {1, 5, 7} gives right 5
            // and left 7, and without the swap left 5 and right 7.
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

    /**
     * Queues one AdvancedEqSuspendGetCommand with variant 0 and stage code 24 on advancedStage,
     * then calls pollStageQueue. All fields are set before offer, so the command is complete when
     * it enters the queue. notifyAdaptiveEqDetectionRuntimeStatus builds results with the matching
     * message id.
     */
    public final void getAdaptiveEqDetectionRuntimeStatus2() {
        logger.d(logTag, "doGetAdaptiveEqDetectionRuntimeStatus-begin");
        AncManager stage = advancedStage;
        ConcurrentLinkedQueue queue = stage.stageQueue;
        AdvancedEqSuspendGetCommand command = new AdvancedEqSuspendGetCommand(stage, 0);
        command.stageCode = 24;
        command.stageName = "AdvancedStageGetAdaptiveEqDetectionRuntimeStatus";
        command.raceId = 2305;
        command.raceType = 91;
        queue.offer(command);
        stage.pollStageQueue();
        logger.d(logTag, "doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    /**
     * Only logs; the multi-AI set flow is finished by notifyReloadNv, not here.
     */
    @Override
    public final void onVaIndexSet() {
        logger.d(logTag, "function = notifySetVaIndex");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Same pattern as the runtime query with variant 1 and stage code 23;
     * notifyAdaptiveEqDetectionStatus builds results with the ADAPTIVE_EQ_DETECTION_STATUS id.
     */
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

    /**
     * Handles the get and set ear canal compensation flows; other flow types and a missing running
     * flow are ignored without a log.
     */
    @Override
    public final void onEarCanalCompensationStatus(byte status, byte filter, byte defaultFilter) {
        logger.d(logTag, "notifyEarCanalCompensationStatus");
        FlowRequest request = flowManager.runningFlow;
        if (request != null && request.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            // GET path: status and both filters are stored as UI ordinals. Compensation counts as
            // on only when the status is 1 and the current filter, set earlier in this flow by the
            // ANC status callback, equals the compensation filter. Example: current code 2,
            // compensation code 2 and status 1 give on; status 0 or a current code of 3 give off.
            earCanalCompensation.setEarCanalCompensationStatus(status);
            earCanalCompensation.setEarCanalCompensationFilter(toAncFilterOrdinal(filter));
            earCanalCompensation.setDefaultFilter(toAncFilterOrdinal(defaultFilter));
            if (earCanalCompensation.getFilter() == toAncFilterOrdinal(filter) && status == 1) {
                earCanalCompensation.setEarCanalCompensationOnOff(1);
            } else {
                earCanalCompensation.setEarCanalCompensationOnOff(0);
            }

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            msg.setMsgContent(earCanalCompensation);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (request != null && request.flowType == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            // SET path: acceptEvent already copied the requested on/off into earCanalCompensation
            // before the command went out, so here it is compared with the device's status.
            earCanalCompensation.setEarCanalCompensationStatus(status);
            earCanalCompensation.setEarCanalCompensationFilter(toAncFilterOrdinal(filter));
            earCanalCompensation.setDefaultFilter(toAncFilterOrdinal(defaultFilter));
            // Requesting on while the device status is not 1 fails with a hint, and no mode change
            // is sent.
            if (earCanalCompensation.getEarCanalCompensationOnOff() == 1 && status != 1) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                msg.setMsgContent("Please do ear canal testing first.");
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            } else if (earCanalCompensation.getEarCanalCompensationOnOff() == 1) {
                advancedStage.setAncMode(filter);
            } else {
                advancedStage.setAncMode(defaultFilter);
            }
        }
    }

    /**
     * Queues the adaptive EQ index requests on advancedStage and records the partner state that
     * notifyAdaptiveEqIndex needs.
     */
    public final void getAdaptiveEqInfo2(FlowRequest request) {
        logger.d(logTag, "doGetAdaptiveEqInfo-begin");
        ChipLogFormatter.appendBooleanAndLog(new StringBuilder("mIsPartnerExisting = "), partnerExisting, logger, logTag);
        // PARTNER_EXIST tells notifyAdaptiveEqIndex whether to answer on the agent's report or
        // wait for the partner's.
        request.params.put("PARTNER_EXIST", partnerExisting);
        DeviceType currentType = FlowManager.deviceInfo.deviceType;
        DeviceType headsetType = DeviceType.HEADSET;
        AncManager stage = advancedStage;
        // A headset gets a single index request. Earbuds get the agent request and, when a partner
        // exists, a relay request targeted at the partner.
        if (currentType == headsetType) {
            stage.stageQueue.offer(new AdaptiveEqIndexRequest(stage));
            stage.pollStageQueue();
        } else {
            boolean isPartnerExisting = partnerExisting;
            ConcurrentLinkedQueue queue = stage.stageQueue;
            queue.offer(new AdaptiveEqIndexRequest(stage));
            if (isPartnerExisting) {
                // The relay request carries outer ids 3329/93 and the wrapped ids 2305/91 in
                // relayRaceId and relayRaceType; the other relay stages in this class use the same
                // wrapping.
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
            // pollStageQueue runs once, after both requests are queued.
            stage.pollStageQueue();
        }

        logger.d(logTag, "doGetAdaptiveEqInfo-end");
    }

    /**
     * Delegates the query to commonStage; onNibbleReceived turns the reply byte into
     * ADVANCED_PASSTHROUGH_STATUS, with 0 and 1 as success.
     */
    public final void getAdvancedPassthroughStatus2() {
        logger.d(logTag, "function = doGetAdvancedPassthroughStatus-begin");
        commonStage.getAdvancedPassthroughStatus();
        logger.d(logTag, "function = doGetAdvancedPassthroughStatus-end");
    }

    /**
     * Updates partnerExisting and mirrors it into flowManager before checking the flow, so the
     * state changes even when nothing is running. Only GET_TWS_CONNECT_STATUS is completed, with
     * the new boolean as content.
     */
    @Override
    public final void onPartnerExisting(boolean existing) {
        logger.d(logTag, "function = notifyPartnerIsExisting");
        partnerExisting = existing;
        flowManager.updatePartnerExisting(partnerExisting);
        FlowRequest request = flowManager.runningFlow;
        if (request == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else if (request.flowType == FlowType.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(partnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Sends the audio state query and then the pass-through gain query; the ANC status callbacks
     * fill ancSettings and notifyGetPassThruGain sends the combined result.
     */
    public final void getAncSettings() {
        logger.d(logTag, "function = doGetAncSettings-begin");
        ancStage.getAudioState();
        ancStage.getPassThruGain();
        logger.d(logTag, "function = doGetAncSettings-end");
    }

    /**
     * Delegates to commonStage; onFlagReceived turns the reply into AUTO_PAUSE, where 0xFF fails
     * and any other byte is a boolean.
     */
    public final void getAutoPlayPauseStatus2() {
        logger.d(logTag, "function = doGetAutoPlayPauseStatus-begin");
        commonStage.getInearEnableStatus();
        logger.d(logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    /**
     * Without saving, the gain acknowledgement finishes SET_ANC_SETTINGS with the shared settings.
     * With saving, the flow stays open until OnRespSuccess sees the NV write stage succeed.
     */
    @Override
    public final void onAncPassThruGainSet() {
        logger.d(logTag, "function = notifySetAncPassThruGain");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            LorvevelAncSettings settings = ancSettings;
            if (!settings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(settings);
                LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    /**
     * Delegates to commonStage; onTimeoutValue converts the reply from seconds to minutes.
     */
    public final void getAutoPowerOffStatus2() {
        logger.d(logTag, "function = doGetAutoPowerOffStatus-begin");
        commonStage.getAutoPowerOffStatus();
        logger.d(logTag, "function = doGetAutoPowerOffStatus-end");
    }

    /**
     * fillMessage sets TOUCH_STATUS with the raw opcode; only 0 and 1 are success, and any other
     * value is reported as failure with the same content.
     */
    @Override
    public final void onOpcodeReceived(byte opcode) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        ChipLogFormatter.fillMessage(msg, LorvevelMessageID.TOUCH_STATUS, opcode);
        if (opcode == 0 || opcode == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * Asks the agent first, then the partner when the request recorded a partner at execution
     * time; onBatteryUpdate collects both levels.
     */
    public final void getBatteryInfo2(FlowRequest request) {
        logger.d(logTag, "function = doGetBatteryInfo-begin");
        byte role = DeviceRole.AGENT.getId();
        ancStage.getDeviceInfo(role);
        // request.partnerExisting was copied in acceptEvent, so a partner that connects after the
        // flow started is not asked here.
        if (request.partnerExisting) {
            ancStage.getDeviceInfo(DeviceRole.PARTNER.getId());
        }

        logger.d(logTag, "function = doGetBatteryInfo-end");
    }

    /**
     * Queues PLAY_SUBGROUP_BIS with the subgroup object under KEY_BIS_PLAY_SBUGROUP. acceptEvent
     * runs FlowCallback2 action 18 for it, and results go through action 19, the result hook most
     * of the set-style requests share.
     */
    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, LorvevelDeviceListener listener) {
        HashMap params = new HashMap<>();
        params.put("KEY_BIS_PLAY_SBUGROUP", subGroup);
        FlowRequest request = new FlowRequest(FlowType.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, params, listener);
        request.flowCallback = new FlowCallback2(this, 18);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.addFlow(request);
    }

    /**
     * Builds the four managers on one connection, looked up by the agent's target address, and
     * registers this object with each. The partner device starts empty with the agent's preferred
     * protocol. Every manager uses flowManager's handler.
     */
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
        // Receive buffers for full adaptive ANC performance: 100 parameter bytes and 1200 value
        // bytes (300 four-byte values) per side. The 100-byte arrays are replaced by packet 0
        // copies, and the 1200-byte arrays are filled in place.
        this.agentAncData = new byte[100];
        this.agentFfData = new byte[1200];
        this.ancParamBufferReply = new byte[100];
        this.eqBufferReply = new byte[1200];
        // -1 marks that no agent adaptive EQ index has arrived yet.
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
        // The same connection object is passed to all four managers below.
        DeviceConnection bridge = ((ConnectionRegistry) contextHolder.connectionRegistry).getConnection(targetAddr);

        this.partnerDevice = new LorvevelDevice();
        this.partnerDevice.setPreferredProtocol(this.agentDevice.getPreferredProtocol());
        // Classic links build an address object from the target address; BLE and LE audio build a
        // link object that records the agent's related device address.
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
        // Each manager's busy flag is set to true once its listener is attached.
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
        // This manager times out after 2000 ms and has separate locks for its stage queue and its
        // timer.
        manager.timeoutMs = 2000;
        manager.busy = false;
        manager.stageLock = new ReentrantLock();
        manager.timerLock = new ReentrantLock();
        // The two dispatchers pass the connection's packet and state events to this manager; both
        // are registered on the connection below under one shared tag.
        HostPacketDispatcher packetDispatcher = new HostPacketDispatcher(7, manager);
        HostStateDispatcher stateDispatcher = new HostStateDispatcher(8, manager);
        manager.handler = handler;
        MmiListenerRegistry listenerRegistry = new MmiListenerRegistry(1);
        LorvevelLogger registryLogger = listenerRegistry.logger = LorvevelLogger.getInstance();
        ConcurrentHashMap listeners = new ConcurrentHashMap();
        listenerRegistry.listeners = listeners;
        manager.listenerHub = listenerRegistry;
        manager.bridge = bridge;
        bridge.registerStateListener("AirohaMmiMgr158x", stateDispatcher);
        bridge.registerPacketListener("AirohaMmiMgr158x", packetDispatcher);
        this.deviceState = manager;
        // Registration is synchronized on the registry object and uses the same tag as the other
        // managers, storing this object as the listener under that key.
        synchronized (listenerRegistry) {
            if (!listeners.contains("AB158xDeviceControl")) {
                registryLogger.d("LorvevelMmiListenerMgr", "addListener: tag = ".concat("AB158xDeviceControl"));
                listeners.put("AB158xDeviceControl", this);
            }
        }
        this.deviceState.busy = true;
        handler = flowManager.handler;
        // advancedStage is built last from the connection and handler alone; responsePending is
        // set right after its listener is added.
        this.advancedStage = new AncManager(bridge, handler);
        this.advancedStage.addListener("AB158xDeviceControl", this);
        this.advancedStage.responsePending = true;
    }

    // ---- members from piece .2 ----
    public void doGetDeviceInfo() {
        // Runs the device-info sequence on ancStage: device state, agent role and firmware
        // version, then the partner's role and version when a partner exists. Roles and
        // connectability of both device objects are set locally at once, and notifyFwInfo later
        // completes the flow with one or both devices.
        logger.d(logTag, "function = doGetDeviceInfo-begin");

        ancStage.getDeviceState();

        ancStage.setPairRoles(DeviceRole2.AGENT);
        // The agent's MAC is set from its target address before any reply arrives.
        agentDevice.setDeviceMAC(agentDevice.getTargetAddr());

        ancStage.getFwVersion(DeviceRole2.AGENT);

        if (partnerExisting) {
            ancStage.setPairRoles(DeviceRole2.PARTNER);
            ancStage.getFwVersion(DeviceRole2.PARTNER);

            agentDevice.setRole(DeviceRole.TWS_MASTER);
            agentDevice.setConnectable(true);
            // The partner has no address of its own here; it is given the agent's target address.
            partnerDevice.setDeviceMAC(agentDevice.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            agentDevice.setRole(DeviceRole.MASTER);
            agentDevice.setConnectable(true);
        }

        logger.d(logTag, "function = doGetDeviceInfo-end");
    }

    /**
     * Dispatches on the simple class name of the stage that succeeded; names that match no branch,
     * and the device-name branch that does not fit the current partner state, get no result.
     */
    @Override
    public void OnRespSuccess(String moduleName) {
        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Success of the find-me stage copies DEVICE_CHANNEL and BEHAVIOR from the request into
        // ancFilterCode and ancModeCode, which doGetFindMyBuds later returns without asking the
        // device.
        if (moduleName.equals(DeviceConfigStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStageFindMe");
            LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
            if (flowManager.mRunningFlow != null) {
                FlowRequest flow = flowManager.mRunningFlow;
                // The casts unbox Integer values, so both keys must hold Integers, as
                // setFindMyBuds stores them.
                ancFilterCode = (int) flow.params.get("DEVICE_CHANNEL");
                ancModeCode = (int) flow.params.get("BEHAVIOR");
                myBudsInfo.setTargetDeviceChannel(ancFilterCode);
                myBudsInfo.setBehavior(ancModeCode);
            }

            LorvevelMyBudsMsg myBudsMsg = new LorvevelMyBudsMsg(myBudsInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, myBudsMsg);
            return;
        }

        // Without a partner the plain command confirms the new name; with a partner only the relay
        // stage does, matching how setDeviceName was sent with partnerExisting.
        if (!partnerExisting && moduleName.equals(RelayCommand.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
            rspMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (flowManager.mRunningFlow != null) {
                FlowRequest flow = flowManager.mRunningFlow;
                String devName = (String) flow.params.get("DEVICE_NAME");
                rspMsg.setMsgContent(devName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
            return;
        }

        if (partnerExisting && moduleName.equals(DeviceNameRelayStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
            rspMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (flowManager.mRunningFlow != null) {
                FlowRequest flow = flowManager.mRunningFlow;
                String devName = (String) flow.params.get("DEVICE_NAME");
                rspMsg.setMsgContent(devName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
            return;
        }

        // The NV write success completes SET_ANC_SETTINGS when the request asked to save; other
        // flows using the same stage get no result here.
        if (moduleName.equals(ByteArraySetStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            if (flowManager.mRunningFlow.flowType == FlowType.SET_ANC_SETTINGS) {
                LinkedList<LorvevelAncSettings> ancList = new LinkedList<LorvevelAncSettings>();
                ancList.add(ancSettings);
                LorvevelAncStatusMsg rspMsg = new LorvevelAncStatusMsg(ancList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
                return;
            }
        }
    }

    /**
     * Stores each level on its device object and completes GET_BATTERY_INFO once the side that
     * ends the flow has reported, sending both levels.
     */
    @Override
    public void onBatteryUpdate(byte role, byte level) {
        logger.d(logTag, "function = OnBattery: role: " + role + "; level: " + level);
        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // For an agent report this is the running flow's agentFlag; for any other role it is true
        // only when the role is the partner id, so a partner report completes the flow here.
        boolean currentFlowRole = role == DeviceRole2.AGENT.getId() ? flowManager.mRunningFlow.agentFlag
                : role == DeviceRole2.PARTNER.getId();

        if (role == DeviceRole2.AGENT.getId()) {
            agentDevice.setBatteryInfo(level);

            if (currentFlowRole) {
                // The partner's level is set to -1 when the agent report ends the flow, so a level
                // from an earlier query is not sent.
                partnerDevice.setBatteryInfo(-1);
            }
        } else {
            partnerDevice.setBatteryInfo(level);
        }

        // Reports that arrive during other flows only update the stored levels.
        if (currentFlowRole && flowManager.mRunningFlow.flowType == FlowType.GET_BATTERY_INFO) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(agentDevice.getBatteryInfo());
            batteryInfo.setSlaveLevel(partnerDevice.getBatteryInfo());
            LorvevelBaseMsg statusMsg = new LorvevelBaseMsg();
            statusMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            statusMsg.setMsgContent(batteryInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
        }
    }

    /**
     * DeviceQueryStage variant 1 is queued on deviceState and started with runStageQueue; its name
     * and ids are set before offer.
     */
    public void doGetDynamicLRStatus() {
        logger.d(logTag, "function = doGetDynamicLRStatus-begin");
        ConcurrentLinkedQueue stageQueue = deviceState.stageQueue;
        MmiRelayableStage stage = new DeviceQueryStage(deviceState, 1);
        stage.stageName = "MmiStageGetDynamicLRStatus";
        stage.raceId = 11395;
        stage.raceType = 91;
        stageQueue.offer(stage);
        deviceState.runStageQueue();
        logger.d(logTag, "function = doGetDynamicLRStatus-end");
    }

    /**
     * Role 0 reports the status byte widened to int; any other role fails the flow with an empty
     * message.
     */
    @Override
    public void notifyAdaptiveEqDetectionRuntimeStatus(byte role, byte status) {
        logger.d(logTag, "notifyAdaptiveEqDetectionRuntimeStatus");

        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();

        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);
        switch (role) {
        case 0:
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            break;

        default:
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            break;
        }
    }

    /**
     * A fresh info object discards values from any earlier compensation flow before the status
     * query goes out; the ANC status and compensation callbacks fill it during this flow.
     */
    public void doGetEarCanalCompensationStatus() {
        logger.d(logTag, "doGetEarCanalCompensationStatus-begin");

        earCanalCompensation = new LorvevelEarCanalCompensationInfo();
        advancedStage.queueEarCompensationStatus(true);

        logger.d(logTag, "doGetEarCanalCompensationStatus-end");
    }

    /**
     * Reports the raw gain short unchanged, without the division by 100 that the ANC status
     * callbacks apply.
     */
    @Override
    public void notifySetAncPassThruPureGainOnly(short gain) {
        logger.d(logTag, "function = notifySetAncPassThruPureGainOnly");
        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();

        msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
        msg.setMsgContent(gain);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * Status is queued before info. For this flow onEnvironmentDetectionStatus only reports a
     * failing status, and notifyEnvironmentDetectionInfo sends the success result.
     */
    public void doGetEnvironmentDetectionInfo() {
        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");

        advancedStage.queueEnvironmentDetectionStatus();
        advancedStage.queueEnvironmentDetectionInfo();

        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
    }

    /**
     * The device value is in seconds and is reported in whole minutes by integer division: 300
     * gives 5 and 90 gives 1. There is no running-flow check here.
     */
    @Override
    public void onTimeoutValue(int autoPowerOffValue) {
        logger.d(logTag, "function = notifyAutoPowerOffStatus");
        LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
        rspMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        rspMsg.setMsgContent(autoPowerOffValue / 60);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
    }

    /**
     * Queues only the status query; onEnvironmentDetectionStatus answers with the second byte when
     * the status is 0.
     */
    public void doGetEnvironmentDetectionStatus() {
        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");

        advancedStage.queueEnvironmentDetectionStatus();

        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
    }

    /**
     * Completes the running flow with the raw reply bytes as the content.
     */
    @Override
    public void sendCustomCmd(byte[] data) {
        LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
        rspMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        rspMsg.setMsgContent(data);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
    }

    /**
     * Answers from the cached find-me channel and behavior; both are 0 until a find-me set has
     * succeeded.
     */
    public void doGetFindMyBuds() {
        logger.d(logTag, "function = doGetFindMyBuds-begin");
        LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
        myBudsInfo.setTargetDeviceChannel(ancFilterCode);
        myBudsInfo.setBehavior(ancModeCode);

        LorvevelMyBudsMsg myBudsMsg = new LorvevelMyBudsMsg(myBudsInfo);
        myBudsMsg.setMsgContent(myBudsInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, myBudsMsg);
        logger.d(logTag, "function = doGetFindMyBuds-end");
    }

    /**
     * Converts the UI filter index, records the partner state and queues the performance data
     * requests for each side; onFullAdaptiveAncPerformanceData collects the replies.
     */
    public void doGetFullAdaptiveAncPerformance(FlowRequest req) {
        logger.d(logTag, "doGetFullAdaptiveAncPerformance-begin");

        // UI ordinals ANC1 to ANC4 become device indices 1 to 4; any other value is left as it is
        // and must already lie in 1 to 4 to pass the range check below.
        int genericIndex = (int) req.params.get("KEY_FULL_ADAPTIVE_ANC_INDEX");

        if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            genericIndex = 1;
        } else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            genericIndex = 2;
        } else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            genericIndex = 3;
        } else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            genericIndex = 4;
        }

        logger.d(logTag, "partnerExisting = " + partnerExisting);
        // PARTNER_EXIST tells onFullAdaptiveAncPerformanceData whether the partner's last packet
        // or the agent's ends the flow.
        req.params.put("PARTNER_EXIST", partnerExisting);

        if (genericIndex <= 0x04 && genericIndex >= 0x01) {
            ConcurrentLinkedQueue stageQueue = advancedStage.stageQueue;
            // Three requests per side with second arguments 0, 1 and 2; the partner's three copies
            // differ only in the last argument, 1 instead of 0, and are queued after the agent's.
            stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 0, (byte) 0, 0));
            stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 1, (byte) 1, 0));
            stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 1, (byte) 2, 0));
            if (partnerExisting) {
                stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 0, (byte) 0, 1));
                stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 1, (byte) 1, 1));
                stageQueue.offer(new AncPerformanceStage(advancedStage, (byte) 1, (byte) 2, 1));
            }
            advancedStage.runQueue();
            logger.d(logTag, "doGetFullAdaptiveAncPerformance-end");
        } else {
            // An index outside 1 to 4 cancels the flow with the value in the text.
            String errDesc = "Unsupported ANC index = " + genericIndex;
            logger.d(logTag, "error = doGetFullAdaptiveAncPerformance: " + errDesc);
            cancelFlow(req, errDesc);
        }
    }

    /**
     * Sets the pass-through gain from hundredths (a raw 150 becomes 1.5), maps the stored filter
     * code to its UI ordinal, then sets filter and gain for that ordinal from queryGain before
     * sending the shared settings.
     */
    @Override
    public void notifyGetPassThruGain(short gain) {
        logger.d(logTag, "function = notifyGetPassThruGain");

        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setPassthruGain((double) (gain / 100d));
        // getAncPassthruFilterIndex reads the filter code that the ANC status callbacks stored
        // earlier.
        int index = getAncPassthruFilterIndex();

        double gainVal = (double) ancSettings.queryGain(index);
        ancSettings.setFilter(index);
        ancSettings.setGain(gainVal);

        LinkedList<LorvevelAncSettings> ancList = new LinkedList<LorvevelAncSettings>();
        ancList.add(ancSettings);
        LorvevelAncStatusMsg statusMsg = new LorvevelAncStatusMsg(ancList);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
    }

    /**
     * AncQueryStage variant 1 with sub-command 13 is queued on advancedStage and started with
     * runQueue; onFullAdaptiveAncStatus completes the flow.
     */
    public void doGetFullAdaptiveAncStatus() {
        logger.d(logTag, "doGetFullAdaptiveAncStatus-begin");
        ConcurrentLinkedQueue stageQueue = advancedStage.stageQueue;
        AncQueryStage stage = new AncQueryStage(advancedStage, 1);
        stage.subCommand = 13;
        stage.stageName = "AncStageGetFullAdaptiveAncStatus";
        stage.raceId = 3622;
        stage.raceType = 91;
        stageQueue.offer(stage);
        advancedStage.runQueue();
        logger.d(logTag, "doGetFullAdaptiveAncStatus-end");
    }

    /**
     * For the SET flow, which sends an agent stage and then a partner relay stage, only a partner
     * report completes it. For the GET flow the first report does. Other flow types get nothing.
     */
    @Override
    public void notifyAdaptiveEqOutOfEarDetectionStatus(DeviceRole2 role, byte status) {
        logger.d(logTag, "notifyAdaptiveEqOutOfEarDetectionStatus");

        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();

        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);
        switch (flowManager.mRunningFlow.flowType){
        case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
            switch (role) {
            case PARTNER:
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                break;
            }
            break;
        case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            break;
        }
    }

    /**
     * GameQueryStage variant 0 on commonStage; onHeaderReceived reports the reply byte as the mix
     * ratio.
     */
    public void doGetGameChatMixRatio() {
        logger.d(logTag, "function = doGetGameChatMixRatio-begin");
        ConcurrentLinkedQueue stageQueue = commonStage.stageQueue;
        MmiStage stage = new GameQueryStage(commonStage, 0);
        stage.stageName = "MmiStageGetGameChatMixRatio";
        stage.raceId = 11395;
        stage.raceType = 91;
        stageQueue.offer(stage);
        commonStage.runStageQueue();
        logger.d(logTag, "function = doGetGameChatMixRatio-end");
    }

    /**
     * Status 0 confirms the share mode set with STATE_SET_SUCCESS; any other status fails the flow
     * through failFlow2 with the status in hex.
     */
    @Override
    public void onYieldReceived(byte status) {
        logger.d(logTag, "function = notifySetShareModeStatus: " + status);
        if (flowManager.mRunningFlow == null) {
            logger.d(logTag, "error = mRunningFlow is null");
            return;
        }
        switch (status) {
        case 0:

            LorvevelShareModeInfo shMoInfo = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg shMoMsg = new LorvevelBaseMsg();
            shMoMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            shMoMsg.setMsgContent(shMoInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, shMoMsg);
            break;

        default:
            FlowRequest req = flowManager.mRunningFlow;
            String errDesc = "Failed to set share mode: status= " + ByteUtil.toHex(status);
            failFlow2(req, errDesc);
            break;
        }

    }

    /**
     * Same stage class with variant 1; onQueryReceived reports the reply as an int.
     */
    public void doGetGameMicVolume() {
        logger.d(logTag, "function = doGetGameMicVolume-begin");
        ConcurrentLinkedQueue stageQueue = commonStage.stageQueue;
        MmiStage stage = new GameQueryStage(commonStage, 1);
        stage.stageName = "MmiStageGetGameMicVolume";
        stage.raceId = 11395;
        stage.raceType = 91;
        stageQueue.offer(stage);
        commonStage.runStageQueue();
        logger.d(logTag, "function = doGetGameMicVolume-end");
    }

    /**
     * No running-flow check; the byte is widened with its sign, so a reply above 127 becomes
     * negative.
     */
    @Override
    public void onQueryReceived(byte gameMicVol) {
        logger.d(logTag, "function = notifyGameMicVolume");
        LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
        rspMsg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
        rspMsg.setMsgContent((int) gameMicVol);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
    }

    /**
     * Clears GestureState.keyMap first, then queues the agent key map stage and, with a partner, a
     * relay stage wrapping the same command, and runs the queue once. onGestureStatus answers when
     * the expected side reports.
     */
    public void doGetGestureStatus() {
        logger.d(logTag, "function = doGetGestureStatus-begin");
        GestureState.keyMap.clear();

        logger.d(logTag, "variable = partnerExisting: " + partnerExisting);
        ConcurrentLinkedQueue stageQueue = deviceState.stageQueue;
        MmiRelayableStage stage = new DeviceQueryStage(deviceState, 2);
        stage.stageName = "MmiStageGetKeyMap";
        stage.raceId = 2560;
        stage.raceType = 91;
        stageQueue.offer(stage);
        if (partnerExisting) {
            // The partner's key map is queried through a relay command
            MmiRelayableStage relayStage = new DeviceQueryStage(deviceState, 3);
            relayStage.stageName = "MmiStageGetKeyMapRelay";
            relayStage.raceId = 3329;
            relayStage.raceType = 93;
            relayStage.relayRaceId = 2560;
            relayStage.relayRaceType = 91;
            relayStage.isRelay = true;
            stageQueue.offer(relayStage);
        }
        deviceState.runStageQueue();
        logger.d(logTag, "function = doGetGestureStatus-end");
    }

    /**
     * Only stores the flag; onShortReceived later sends it together with the level.
     */
    @Override
    public void onZoneReceived(byte isSidetoneOn) {
        logger.d(logTag, "function = notifySidetoneState");
        sidetoneEnabled = isSidetoneOn != 0;
    }

    // ---- members from piece .3 ----
    // Whether the partner earbud is present; checked in getMultiAiStatus() before a relay query.

    /*
     * get ai status and action key map of earbuds
     */
    public final void getMultiAiStatus(final FlowRequest request) 
    {
        // Earbuds without a partner cancel at once; otherwise the key map query runs with its
        // relay part when partnerExisting is true, and notifyGetVaIndex completes the flow.
        logger.d(logTag, "function = doGetMultiAiStatus-begin");

        if ((flowManager.deviceType == DeviceType.EARBUDS) && (!partnerExisting))
        {
            cancelFlow(request, "Partner is not found.");
            logger.d(logTag, "error = doGetMultiAiStatus: Partner is not found.");
        }
        else
        {
            ancStage.queryKeyMapRelay(partnerExisting);
        }

        logger.d(logTag, "function = doGetMultiAiStatus-end");
    }

    /*
     * update general global response
     */
    @Override
    public final void onRangeReceived(final int moduleId, final int value) 
    {        
        // Handles integer notifications by module id; each branch builds a push message for
        // updateGlobalResult, which drops ids outside its list. Unknown module ids are ignored.
        if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) 
        {
            // The filter code goes into the shared settings first because
            // getAncPassthruFilterIndex reads it from there.
            ancSettings.setAncPassthruFilter(value);

            final int filterIndex = getAncPassthruFilterIndex();
            final LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
            // A new settings object carries only filter and gain, so the pushed message does not
            // share the shared settings object.
            final LorvevelAncSettings filterGainSettings = new LorvevelAncSettings();

            filterGainSettings.setFilter(filterIndex);

            // ANC filters take the ANC gain, pass-through filters the pass-through gain, all others 0.
            if ((filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()))
            {
                filterGainSettings.setGain(ancSettings.getAncGain());
            }
            else if ((filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()) || 
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()) || 
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()))
            {
                filterGainSettings.setGain(ancSettings.getPassthruGain());
            }
            else
            {
                filterGainSettings.setGain(0D);
            }

            settingsList.add(filterGainSettings);

            final LorvevelAncStatusMsg response = new LorvevelAncStatusMsg(settingsList);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue())
        {
            // Each battery branch fills only its own side and sets the other two to -1.
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            batteryInfo.setMasterLevel(value);

            // Set others to -1
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue())
        {
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            // Set others to -1
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(value);
            batteryInfo.setBoxLevel(-1);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue())
        {
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            // Set others to -1
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(value);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) 
        {
            // The TWS push also updates partnerExisting inside updateGlobalResult; afterwards a
            // TWS status request is queued without a listener, and value 1 calls
            // flowManager.partnerSync.onPartnerConnected.
            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.TWS_STATUS);
            response.setMsgContent(value != 0);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);

            getTwsConnectStatus(null);

            // Partner connected
            if (value == 1)
            {
                flowManager.partnerSync.onPartnerConnected();
            }
        }

        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) 
        {
            // The remaining branches wrap the value with fillMessage under their own message ids.
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            ChipLogFormatter.fillMessage(response, LorvevelMessageID.TOUCH_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            ChipLogFormatter.fillMessage(response, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            ChipLogFormatter.fillMessage(response, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            ChipLogFormatter.fillMessage(response, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            ChipLogFormatter.fillMessage(response, LorvevelMessageID.WIND_DETECTION_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
    }

    /*
     * Notify wind information, or its error
     */
    @Override
    public final void notifyWindInfo(final byte status, final byte[] windInfo) 
    {
        // Sends wind speed and direction for the running flow, or a hint text on a failing status;
        // the flow type is not checked.
        logger.d(logTag, "notifyWindInfo");

        // Only handled while a flow is running.
        if (flowManager.runningFlow == null)
        {
            logger.d(logTag, "state = mRunningFlow is null");
        }
        else
        {
            // Any nonzero status fails the flow with describeHint's text instead of wind data.
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.WIND_INFO);
            
            // No error is detected.
            if (status == (byte)0x00)
            {
                // Convert 2-byte wind speed, sent in hundredths, into double.
                final double windSpeed = ByteUtil.toUnsignedShort(windInfo[1], windInfo[0]) / 100.0;
                // Byte 2 is passed through as the direction, so windInfo must hold at least three
                // bytes; the speed takes byte 1 as the first argument and byte 0 as the second.
                final byte windDirection = windInfo[2];

                final LorvevelWindInfo windInfoMsg = new LorvevelWindInfo(windSpeed, windDirection);

                response.setMsgContent(windInfoMsg);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);            
            }
            else
            {
                response.setMsgContent(describeHint(status));
                updateResult(LorvevelStatusCode.STATUS_FAIL, response);
            }
        }
    }

    /**
     * Queues ADD_GROUP_CHAT_INFO with the slot, enable value and context info in its map;
     * FlowCallback2 action 24 runs it and action 19 receives its results.
     */
    @Override
    public final void addGroupChatInfo(final int slot, final int enable, final LorvevelGroupChatContextInfo info, final LorvevelDeviceListener callback) {
        final HashMap<String, Object> requestInfo = new HashMap<>();
        MapHelper.putIntPair(slot, requestInfo, "KEY_GROUP_CHAT_ADD_INFO_ACTIVE", enable, "KEY_GROUP_CHAT_ADD_INFO_ROLE");
        requestInfo.put("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO", info);
        final FlowRequest request = new FlowRequest(FlowType.ADD_GROUP_CHAT_INFO , LorvevelMessageID.GROUP_CHAT_ADD_INFO, requestInfo, callback);
        request.flowCallback = new FlowCallback2(this, 24);
        request.resultUpdate = new FlowCallback2(this, 19);
        this.flowManager.submit(request);
    }

    // ---- members from piece .4 ----
    @Override
    public final void notifyGameModeState(byte status) {
        // Device states are shifted by one for the client, so 0 becomes 1 and 1 becomes 2, the
        // same values onGameModeChanged sends and SET_SMART_SWITCH_STATUS accepts.
        logger.d(logTag, "function = notifyGameModeState");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg smartSwitchStatus = new LorvevelBaseMsg();
        smartSwitchStatus.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        smartSwitchStatus.setMsgContent((int) status + 1);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, smartSwitchStatus);
    }

    /**
     * Routes object notifications by module id. ANC status, environment detection, adaptive EQ
     * index and wind use named ids, and the fixed numbers handle LE audio broadcast and group chat
     * payloads. Every result here is a push through updateGlobalResult, not a flow result.
     */
    @Override
    public final void onObjectReceived(int id, Object obj) {
        if (id == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            // Payload byte 0 is the filter code and byte 3 the mode, so the array must hold at
            // least four bytes.
            byte[] payload = (byte[]) obj;
            ancSettings.setAncPassthruFilter(payload[0]);
            final int filterId = this.getAncPassthruFilterIndex();

            // This local shadows the field of the same name: this.ancSettings is the shared state
            // and supplies the gains, while the local is the copy that is pushed.
            final LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(filterId);
            ancSettings.setAncMode(payload[3]);
            LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
            // Same gain rule as onRangeReceived: ANC filters take the ANC gain, the pass-through
            // kinds the pass-through gain, and anything else 0.
            if (LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal() == filterId) {
                ancSettings.setGain(this.ancSettings.getAncGain());
            } else if (LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal() == filterId) {
                ancSettings.setGain(this.ancSettings.getPassthruGain());
            } else {
                ancSettings.setGain(0D);
            }
            ancList.add(ancSettings);

            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancList);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            if (id == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
                LorvevelBaseMsg rEnvironmentDetectionInfo = new LorvevelBaseMsg();
                rEnvironmentDetectionInfo.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);

                EnvironmentDetectionData data = (EnvironmentDetectionData) obj;
                LorvevelEnvironmentDetectionInfo detail;
                // earSwapped reverses the order of the two side values passed to the constructor.
                if (earSwapped) {
                    detail = new LorvevelEnvironmentDetectionInfo(data.type, data.state, data.value, data.rightValue, data.leftValue);
                } else {
                    detail = new LorvevelEnvironmentDetectionInfo(data.type, data.state, data.value, data.leftValue, data.rightValue);
                }
                rEnvironmentDetectionInfo.setMsgContent(detail);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, rEnvironmentDetectionInfo);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_INDEX.getValue()) {
                byte[] payload = (byte[]) obj;
                // Payloads shorter than two bytes are dropped without a push.
                if (payload.length < 2) return;

                LorvevelAdaptiveEqInfo info;
                // A headset keeps the byte order; earbuds swap the two bytes when the agent is on
                // the right, so payload {3, 5} gives left 5 and right 3 when swapped.
                if (FlowManager.instance.deviceType == DeviceType.HEADSET) {
                    info = new LorvevelAdaptiveEqInfo(payload[0], payload[1]);
                } else {
                    int indexLeft = !earSwapped ? payload[0] : payload[1];
                    int indexRight = earSwapped ? payload[0] : payload[1];
                    info = new LorvevelAdaptiveEqInfo(indexLeft, indexRight);
                }

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_WIND_INFO.getValue()) {
                byte[] payload = (byte[]) obj;
                if (payload.length < 3) return;

                // Speed is a two-byte value in hundredths built from byte 1 and byte 0, and byte 2
                // is the wind type; payloads under three bytes were dropped above.
                double windSpeed = ByteUtil.combineBytes(payload[1], payload[0]) / 100.d;
                byte windType = payload[2];
                LorvevelWindInfo info = new LorvevelWindInfo(windSpeed, windType);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.WIND_INFO);
                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8704) {
                // Broadcast source layout from byte 6: scan status, address type, six address
                // bytes (stored reversed), advertising SID, RSSI, a data length byte at 16, then
                // the advertising data.
                byte[] payload = (byte[]) obj;

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE);

                String tag = this.logTag;
                LorvevelLogger logger = this.logger;
                LorvevelLeAudioBroadcastSource source = new LorvevelLeAudioBroadcastSource();
                try {
                    byte scanStatus = payload[6];
                    int n = 6;
                    byte addrType = payload[7];
                    byte[] addr = Arrays.copyOfRange(payload, 8, 8 + n);
                    // reverse the byte order of the address
                    for (int i = 0, j = addr.length - 1; i < j; i++, j--) {
                        byte tmp = addr[i];
                        addr[i] = addr[j];
                        addr[j] = tmp;
                    }
                    source.scanStatus = scanStatus;
                    logger.d(tag, "scanStatus= " + source.scanStatus);
                    source.addrType = addrType;
                    logger.d(tag, "addrType= " + source.addrType);
                    source.addr = addr;
                    // addrStr joins the reversed address bytes with colons.
                    source.addrStr = ByteUtil.bytesToFormattedString(":", addr);
                    logger.d(tag, "addrStr= " + source.addrStr);
                    source.advertisingSid = payload[8 + n];
                    logger.d(tag, "advertisingSid= " + source.advertisingSid);
                    source.rssi = payload[9 + n];
                    logger.d(tag, "rssi= " + source.rssi);
                    logger.d(tag, "data length= " + payload[10 + n]);
                    // The length byte is only tested for being positive; the data passed to
                    // parsePbpInfo is everything from byte 17 to the end of the payload.
                    if (payload[10 + n] > 0) {
                        byte[] dataBytes = Arrays.copyOfRange(payload, 11 + n, payload.length);
                        logger.d(tag, "data= " + ByteUtil.bytesToFormattedString("", dataBytes));
                        source.pbpInfo = this.parsePbpInfo(dataBytes);
                    } else {
                        source.pbpInfo = null;
                    }
                } catch (Exception e) {
                    // A short payload throws inside the try; the error is logged and the partly
                    // filled source is still pushed.
                    logger.e(e);
                }
                msg.setMsgContent(source);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8705) {
                // Group layout from byte 6: sync status, subgroup count, then per subgroup an
                // index, a five-byte codec id, a codec config length and config, and a metadata
                // length byte. When that byte is nonzero, a BIS count follows, then per BIS an
                // index, a config length and config.
                byte[] payload = (byte[]) obj;
                LorvevelLeAudioGroup group = new LorvevelLeAudioGroup();
                try {
                    byte sync_status = payload[6];
                    group.syncStatus = sync_status;
                    byte n_subgroups = payload[7];
                    group.subGroups = new LorvevelLeAudioSubGroup[n_subgroups];
                    int n = 8;
                    for (int i = 0; i < n_subgroups; ++i) {
                        LorvevelLeAudioSubGroup subGroup = new LorvevelLeAudioSubGroup();

                        subGroup.index = payload[n];
                        subGroup.codecId = Arrays.copyOfRange(payload, n + 1, n + 6);
                        byte codecCfgLen = payload[n + 6];

                        // n moves past the index, codec id and length byte (seven bytes) before
                        // the optional codec config.
                        n += 7;
                        if (codecCfgLen > 0) {
                            byte[] codecCfg = Arrays.copyOfRange(payload, n, n + codecCfgLen);
                            subGroup.codecConfig = this.parseCodecConfig(codecCfg);
                            n += codecCfgLen;
                        }
                        byte subGroupMetaLen = payload[n];
                        n += 1;
                        // the BIS list is only read when this byte is non-zero
                        if (subGroupMetaLen > 0) {
                            // Each BIS entry is two header bytes plus its config, stored in
                            // bisInfos in payload order.
                            byte nBis = payload[n];
                            n += 1;
                            subGroup.bisInfos = new LorvevelLeAudioSubGroupBisInfo[nBis];
                            for (int j = 0; j < nBis; ++j) {
                                LorvevelLeAudioSubGroupBisInfo bisInfo = new LorvevelLeAudioSubGroupBisInfo();
                                bisInfo.index = payload[n];
                                byte bisCodecCfgLen = payload[n + 1];
                                n += 2;
                                if (bisCodecCfgLen > 0) {
                                    byte[] bisCodecCfg = Arrays.copyOfRange(payload, n, n + bisCodecCfgLen);
                                    bisInfo.channelCodecData = bisCodecCfg;
                                    n += bisCodecCfgLen;
                                }
                                subGroup.bisInfos[j] = bisInfo;
                            }
                        }

                        group.subGroups[i] = subGroup;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
                // The parsed group, complete or cut short by an exception, becomes the pending
                // group that metadata notification 8714 completes.
                leAudioGroup = group;

                // restart the timer that waits for the subgroup metadata
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (activeTask != null) {
                    activeTask.cancel();
                    activeTask = null;
                }
                // A single 500 ms FlowTimerTask with variant 1 is scheduled; any earlier timer and
                // task were cancelled above, so only one is pending at a time.
                timer = new Timer();
                activeTask = new FlowTimerTask(1, this);
                timer.schedule(activeTask, 500L);
            } else if (id == 8714) {
                // Metadata with no pending group is ignored.
                if (leAudioGroup == null) return;

                // metadata arrived, stop the waiting timer
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (activeTask != null) {
                    activeTask.cancel();
                    activeTask = null;
                }
                
                byte[] payload = (byte[]) obj;
                String tag = this.logTag;
                LorvevelLogger logger = this.logger;

                try {
                    // Metadata layout: subgroup count at byte 7, then per subgroup an id, a
                    // metadata length and that many bytes of entries; each entry is a length, a
                    // type and length minus one value bytes.
                    byte n_subgroups = payload[7];
                    LorvevelLeAudioMetadata[] metadataArr = new LorvevelLeAudioMetadata[n_subgroups];
                    int n = 8;
                    for (int i = 0; i < n_subgroups; ++i) {
                        byte subGroupId = payload[n];
                        byte subGroupMetaLen = payload[n + 1];
                        n += 2;
                        HashMap<Integer, byte[]> pairs = new HashMap<>();
                        if (subGroupMetaLen > 0) {
                            if (n + subGroupMetaLen > payload.length) {
                                throw new IndexOutOfBoundsException("subgroup metadata exceeds payload");
                            }
                            byte[] subGroupMetaDetail = Arrays.copyOfRange(payload, n, n + subGroupMetaLen);
                            for (int j = 0; j < subGroupMetaDetail.length; ) {
                                byte v_len = subGroupMetaDetail[0+j];
                                byte v_type = subGroupMetaDetail[1+j];
                                // the length counts the type byte
                                int next = j + 1 + v_len;
                                j += 2;
                                // Worked entry {3, 2, 4, 0} at j=0: next = 0+1+3 = 4, j becomes 2
                                // and the value is bytes 2 and 3, {4, 0}. next below j happens
                                // only for a length under 1, which is rejected together with an
                                // overrun.
                                if (next < j || next > subGroupMetaDetail.length) {
                                    throw new IndexOutOfBoundsException("metadata entry exceeds subgroup metadata");
                                }
                                byte[] v_value = Arrays.copyOfRange(subGroupMetaDetail, j, next);
                                j = next;
                                // A repeated type within one subgroup keeps only the last value,
                                // since HashMap.put replaces.
                                pairs.put((int) v_type, v_value);
                                logger.d(tag, ChipLogUtil.logAndCreateBuilder(logger, tag, "L= " + v_len, "T= ").append(ByteUtil.byteToHexString(v_type)).toString());
                                ChipLogFormatter.appendBytesAndLog(v_value, "", new StringBuilder("V= "), logger, tag);
                            }
                            n += subGroupMetaLen;
                        }
                        metadataArr[i] = new LorvevelLeAudioMetadata(subGroupId, pairs);
                    }

                    // Metadata is matched to subgroups by position and attached only where the
                    // subgroup index equals the metadata's subgroup id; extra entries on either
                    // side are skipped.
                    LorvevelLeAudioSubGroup[] subGroups = leAudioGroup.subGroups;
                    if (subGroups != null) {
                        for (int i = 0; i < n_subgroups && i < subGroups.length; ++i) {
                            LorvevelLeAudioSubGroup subGroup = subGroups[i];
                            if (subGroup != null && subGroup.index == metadataArr[i].subGroupId) {
                                subGroup.metadata = metadataArr[i].metadata;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error is logged and the group is still sent, with whatever metadata
                    // was attached before the failure.
                    logger.e(e);
                }

                // notify the group with its metadata to the client
                this.sendLeAudioGroup();
            } else if (id == 8706) {
                // While a group is pending, the sync id at byte 7 is held in bigSyncId for
                // sendLeAudioGroup to push after the group; otherwise it is pushed at once.
                byte[] payload = (byte[]) obj;
                if (leAudioGroup != null) {
                    bigSyncId = (int) payload[7];
                    return;
                }
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
                msg.setMsgContent((int) payload[7]);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8707) {
                // BIS terminated pushes byte 6 as an int; the 8713 branch below pushes whether
                // byte 6 is nonzero.
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_TERMINATED);
                msg.setMsgContent((int) payload[6]);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8713) {
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_INFO);
                boolean flag = payload[6] != 0x00;
                msg.setMsgContent(flag);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8965) {
                // Group chat list layout: byte 6 is the maximum group count, byte 7 the current
                // count, then 56-byte entries from byte 8, read until the payload ends.
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.GROUP_CHAT_NOTIFY_LIST_INFO);

                String tag = this.logTag;
                LorvevelLogger logger = this.logger;
                LorvevelGroupChatListInfo info = new LorvevelGroupChatListInfo();
                try {
                    // 將 payload 中的資料拆解並賦值到指定欄位
                    byte maxGroupNum = payload[6];
                    logger.d(tag, "maxGroupNum = " + maxGroupNum);
                    byte currentGroupNum = payload[7];
                    logger.d(tag, "currentGroupNum = " + currentGroupNum);

                    ArrayList<LorvevelGroupChatInfo> groupChatInfoList = new ArrayList<>();
                    int n = 8; // 初始索引
                    // 迴圈解析每個 group 的資料
                    while (n < payload.length) {
                        // 讀取並記錄每個欄位的資料
                        byte role = payload[n];
                        // Entry offsets: 0 role, 1 group index, 2 packets, 3 state, 4 and 8 two
                        // four-byte ids, 12 maximum speakers, 13 address type, 14 six address
                        // bytes, 20 four reserved bytes, 24 a 32-byte name; 24 + 32 = 56 is the
                        // step at the end of the loop.
                        logger.d(tag, "role = " + role);
                        byte groupIndex = payload[n + 1];
                        logger.d(tag, "groupIndex = " + groupIndex);
                        byte packets = payload[n + 2];
                        logger.d(tag, "packed = " + packets);
                        byte state = payload[n + 3];
                        logger.d(tag, "state = " + state);

                        // 讀取 localGcid 和 gchGcid 並轉換為整數格式
                        int localGcid = ByteUtil.bytesToInt(Arrays.copyOfRange(payload, n + 4, n + 4 + 4));
                        // Each id is four bytes passed to ByteUtil.bytesToInt: the local id at
                        // entry offset 4, the other at offset 8.
                        logger.d(tag, "localGcid = " + localGcid);
                        int gchGcid = ByteUtil.bytesToInt(Arrays.copyOfRange(payload, n + 8, n + 8 + 4));
                        logger.d(tag, "gchGcid = " + gchGcid);
                        byte maxSpeaker = payload[n + 12];
                        logger.d(tag, "maxSpeaker = " + maxSpeaker);
                        byte addressType = payload[n + 13];
                        logger.d(tag, "addressType = " + addressType);

                        // 讀取 bdAddress 並轉換成 16 進制字串顯示
                        byte[] bdAddress = Arrays.copyOfRange(payload, n + 14, n + 14 + 6);
                        logger.d(tag, "addressHex = " + ByteUtil.bytesToHexString(bdAddress));

                        // 讀取 reserved 欄位並轉換成 16 進制字串顯示
                        byte[] reserved = Arrays.copyOfRange(payload, n + 20, n + 20 + 4);
                        logger.d(tag, "reservedHex = " + ByteUtil.bytesToHexString(reserved));

                        // 讀取 groupName 欄位並轉換成字串顯示
                        byte[] groupName = Arrays.copyOfRange(payload, n + 24, n + 24 + 32);
                        logger.d(tag, "groupNameHex = " + ByteUtil.bytesToHexString(groupName));
                        // The name is decoded as UTF-8 only for the log; the raw 32 bytes go into
                        // the info object.
                        logger.d(tag, "groupNameString = " + new String(groupName, StandardCharsets.UTF_8));

                        // 將解析出來的資料創建一個 LorvevelGroupChatInfo 物件並加入清單
                        LorvevelGroupChatInfo lorvevelGroupChatInfo = new LorvevelGroupChatInfo(role, groupIndex, packets, state, localGcid, gchGcid, maxSpeaker, addressType, bdAddress, reserved, groupName);
                        groupChatInfoList.add(lorvevelGroupChatInfo);
                        n += 56; // 調整索引，準備處理下一個 group
                    }

                    // 創建 LorvevelGroupChatListInfo 物件並賦值
                    info = new LorvevelGroupChatListInfo(maxGroupNum, currentGroupNum, groupChatInfoList);
                } catch (Exception e) {
                    // A truncated final entry throws; info then stays the empty object created
                    // before the try, so none of the parsed entries are pushed.
                    logger.e(e);
                }

                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                // Notifications with the unknown id are pushed with their raw payload as content.
                msg.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
                byte[] payload = (byte[]) obj;
                msg.setMsgContent(payload);

                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    /**
     * Earbuds need a partner; otherwise the flow is answered from flowManager.fotaStatus without
     * any device command.
     */
    public final void doGetRunningOTAInfo(FlowRequest request) {
        logger.d(logTag, "function = doGetRunningOTAInfo-begin");
        if (flowManager.deviceType == DeviceType.EARBUDS && !partnerExisting) {
            final String s = "Partner is not found.";
            cancelFlow(request, s);
            logger.d(logTag, "error = doGetRunningOTAInfo: " + s);
            logger.d(logTag, "function = doGetRunningOTAInfo-end");
            return;
        }
        LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
        otaInfo.setFotaStatus(flowManager.fotaStatus);
        LorvevelOTAInfoMsg msg = new LorvevelOTAInfoMsg(otaInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag, "function = doGetRunningOTAInfo-end");
    }

    /**
     * Needs a partner and refuses headsets, checked in that order; then it calls
     * ancStage.restartDevice, and onLeakageDetection completes flows with the SEALING_STATUS id.
     */
    public final void doGetSealingStatus(FlowRequest request) {
        logger.d(logTag, "function = doGetSealingStatus-begin");
        if (!partnerExisting) {
            final String errMsg = "Please check both of earbuds exist.";
            logger.d(logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }
        if (flowManager.deviceType == DeviceType.HEADSET) {
            final String errMsg = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
            logger.d(logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        ancStage.restartDevice();
        logger.d(logTag, "function = doGetSealingStatus-end");
    }

    /**
     * Uses FlowAction objects with codes 12 and 22 as the execute and result hooks, where the
     * other group chat requests use FlowCallback2.
     */
    @Override
    public final void checkGroupChatCapability(LorvevelDeviceListener listener) {
        final FlowRequest request = new FlowRequest(FlowType.CHECK_GROUP_CHAT_CAPABILITY, LorvevelMessageID.GROUP_CHAT_CHECK_CAPABILITY, listener);
        request.flowCallback = new FlowAction(this, 12);
        request.resultUpdate = new FlowAction(this, 22);
        flowManager.addFlow(request);
    }

    /**
     * Completes three flows when the device reports ANC on: restoring user trigger coefficients
     * (status 1 with the stored filter), updating them (status 0, echoing the request's thresholds
     * and coefficient arrays), and setting ear canal compensation.
     */
    @Override
    public final void onAncTurnOn() {
        logger.d(logTag, "OnAncTurnOn");
        if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(1);
            settings.setFilter(AncConstants.userTriggerFilter);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.UPDATE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            userTriggerSettings.setStatus(0);
            userTriggerSettings.setFilter(AncConstants.userTriggerFilter);
            userTriggerSettings.setLeftAncOffset((Integer) flowManager.runningFlow.params.get("LEFT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setRightAncOffset(((Integer) flowManager.runningFlow.params.get("RIGHT_USER_UNAWARE_THRESHOLD")));
            userTriggerSettings.setLeftAncData((byte[]) flowManager.runningFlow.params.get("LEFT_USER_TRIGGER_COEF"));
            userTriggerSettings.setRightAncData((byte[]) flowManager.runningFlow.params.get("RIGHT_USER_TRIGGER_COEF"));
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(userTriggerSettings);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);

            int filter;
            // The reported filter is the compensation filter when compensation was switched on and
            // the default filter otherwise, both stored by onEarCanalCompensationStatus.
            if (earCanalCompensation.getEarCanalCompensationOnOff() == 1) {
                filter = earCanalCompensation.getEarCanalCompensationFilter();
            } else {
                filter = earCanalCompensation.getDefaultFilter();
            }
            earCanalCompensation.setFilter(filter);
            msg.setMsgContent(earCanalCompensation);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    // ---- members from piece .5 ----
    @Override
    public final void onFullAdaptiveAncPerformanceData(DeviceRole deviceRole, byte packetIndex, byte[] bArr) {
        // Collects three packets per side for GET_FULL_ADAPTIVE_ANC_PERFORMANCE and, when the last
        // expected packet arrives, runs NativeAnc158x.getParallelFFResponse on each side's
        // parameters and 300 values. The running flow must carry KEY_FULL_ADAPTIVE_ANC_INDEX and
        // PARTNER_EXIST; both are unboxed without checks.
        this.logger.d(this.logTag, "notifyFullAdaptiveAncPerformanceData");
        int ancIndex = (Integer) this.flowManager.runningFlow.params.get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean partnerExist = (Boolean) this.flowManager.runningFlow.params.get("PARTNER_EXIST");
        // UI ordinals ANC1 to ANC4 become 0 to 3, which selects where in packet 0 the parameters
        // start.
        if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            ancIndex = 0;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            ancIndex = 1;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            ancIndex = 2;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            ancIndex = 3;
        }
        // start = 103 * index + 7 and the copy ends 100 bytes later: ANC3 gives index 2, start 213
        // and bytes 213 to 312.
        int offset = ancIndex * 103;
        int start = offset + 7;
        // Packets 0..2 are buffered per side; the response is computed once the last expected packet arrives.
        boolean complete;
        if (deviceRole == DeviceRole.AGENT) {
            if (packetIndex == 0) {
                offset += 107;
                this.agentAncData = Arrays.copyOfRange(bArr, start, offset);
                complete = false;
            } else if (packetIndex == 1) {
                // Packets 1 and 2 carry their data from byte 4: packet 1 fills the first 640 bytes
                // (values 0 to 159) and packet 2 the last 560 bytes, 1200 in total for 300
                // four-byte values.
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.agentFfData, 0, 640);
                complete = false;
            } else if (packetIndex == 2) {
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.agentFfData, 640, 560);
                // Without a partner the agent's packet 2 ends the collection; with one, the
                // partner's packet 2 does, and the agent's buffers are read as they stand at that
                // moment.
                complete = !partnerExist;
            } else {
                complete = false;
            }
        } else if (deviceRole == DeviceRole.PARTNER) {
            if (packetIndex == 0) {
                offset += 107;
                this.ancParamBufferReply = Arrays.copyOfRange(bArr, start, offset);
                complete = false;
            } else if (packetIndex == 1) {
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.eqBufferReply, 0, 640);
                complete = false;
            } else if (packetIndex == 2) {
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.eqBufferReply, 640, 560);
                complete = true;
            } else {
                complete = false;
            }
        } else {
            complete = false;
        }
        if (complete) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE);
            byte[] agentData = this.agentAncData;
            double[] values = new double[300];
            for (int i = 0; i < 300; i++) {
                byte[] ffData = this.agentFfData;
                int pos = i * 4;
                // Each value is read from four bytes passed to ByteConverter.toNumber highest
                // offset first.
                values[i] = ByteConverter.toNumber(ffData[pos + 3], ffData[pos + 2], ffData[pos + 1], ffData[pos]);
            }
            // The native call gets the 100 parameter bytes, the 300 values and a fixed constant,
            // and returns arrays that are passed below in the order 2, 1, 0.
            Object[] agentResponse = NativeAnc158x.getParallelFFResponse(agentData, values, 1.566751070108149);
            LorvevelFullAdaptiveAncPerformanceInfo info;
            if (partnerExist) {
                byte[] partnerData = this.ancParamBufferReply;
                for (int i = 0; i < 300; i++) {
                    byte[] ffData = this.eqBufferReply;
                    int pos = i * 4;
                    values[i] = ByteConverter.toNumber(ffData[pos + 3], ffData[pos + 2], ffData[pos + 1], ffData[pos]);
                }
                Object[] partnerResponse = NativeAnc158x.getParallelFFResponse(partnerData, values, 1.566751070108149);
                // With a partner, earSwapped puts the partner's arrays first; without one, the
                // agent's arrays go into the first or second group by earSwapped and the other
                // group is null.
                if (this.earSwapped) {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, (double[]) partnerResponse[2],
                            (double[]) partnerResponse[1], (double[]) partnerResponse[0],
                            (double[]) agentResponse[2], (double[]) agentResponse[1],
                            (double[]) agentResponse[0]);
                } else {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, (double[]) agentResponse[2],
                            (double[]) agentResponse[1], (double[]) agentResponse[0],
                            (double[]) partnerResponse[2], (double[]) partnerResponse[1],
                            (double[]) partnerResponse[0]);
                }
            } else {
                info = this.earSwapped ? new LorvevelFullAdaptiveAncPerformanceInfo(false, null, null, null,
                        (double[]) agentResponse[2], (double[]) agentResponse[1],
                        (double[]) agentResponse[0])
                        : new LorvevelFullAdaptiveAncPerformanceInfo(false, (double[]) agentResponse[2],
                        (double[]) agentResponse[1], (double[]) agentResponse[0], null, null, null);
            }
            lorvevelBaseMsg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    /**
     * Same checks as doGetSealingStatus plus an existing music file at SEALING_MUSIC_PATH; then it
     * starts a thread with ConnectableNotifyTask for the path and calls restartDevice.
     * updateResult starts another helper thread when a flow of this type is answered.
     */
    public final void getSealingStatus2(FlowRequest flowRequest) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSealingStatus-begin");
        if (!this.partnerExisting) {
            String str2 = "Please check both of earbuds exist.";
            lorvevelLogger.d(str, "error = doGetSealingStatusWithMusic: " + str2);
            cancelFlow(flowRequest, str2);
            return;
        }
        if (this.flowManager.deviceType == DeviceType.HEADSET) {
            String str3 = "Headset doesn't support getSealingStatusWithMusic. Please use Earbuds instead.";
            lorvevelLogger.d(str, "error = doGetSealingStatusWithMusic: " + str3);
            cancelFlow(flowRequest, str3);
            return;
        }
        String str4 = (String) flowRequest.params.get("SEALING_MUSIC_PATH");
        // File.exists only tests the path; the file is not opened here.
        if (!new File(str4).exists()) {
            String h2 = ChipStringConcat.join("Music file is not found: ", str4);
            lorvevelLogger.d(str, "error = doGetSealingStatusWithMusic: " + h2);
            cancelFlow(flowRequest, h2);
            return;
        }
        new Thread(new ConnectableNotifyTask(0, this, (String) flowRequest.params.get("SEALING_MUSIC_PATH"))).start();
        ChipLogUtil.debugConcat(lorvevelLogger, "state = start music for sealing status: ", str4, str);
        this.ancStage.restartDevice();
        lorvevelLogger.d(str, "function = doGetSealingStatus-end");
    }

    /**
     * The group index goes under KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX; FlowCallback2 action 14
     * runs the request and action 19 receives its results.
     */
    @Override
    public final void deleteGroupChatInfo(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.DELETE_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_DELETE_INFO, hashMap, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this, 14);
        flowRequest.resultUpdate = new FlowCallback2(this, 19);
        this.flowManager.submit(flowRequest);
    }

    /**
     * Completes the get and set full adaptive ANC flows; a nonzero status fails with an empty
     * message.
     */
    @Override
    public final void onFullAdaptiveAncStatus(byte b, FullAdaptiveAncStatusData fullAdaptiveAncStatusData) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "notifyFullAdaptiveAncStatus");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest != null) {
            FlowType flowType = flowRequest.flowType;
            if (flowType == FlowType.GET_FULL_ADAPTIVE_ANC_STATUS || flowType == FlowType.SET_FULL_ADAPTIVE_ANC_STATUS) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
                if (b != 0) {
                    updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                    return;
                }
                byte b2 = fullAdaptiveAncStatusData.mode;
                // Device modes map back to API modes, the inverse of the set path: 10 gives 1, 11
                // gives 2, 12 gives 0, and any other value passes through.
                byte b3 = b2 == 10 ? (byte) 1 : b2 == 11 ? (byte) 2 : b2 == 12 ? (byte) 0 : b2;
                lorvevelBaseMsg.setMsgContent(new LorvevelFullAdaptiveAncInfo(b3, fullAdaptiveAncStatusData.detail1, fullAdaptiveAncStatusData.detail2, fullAdaptiveAncStatusData.detail3, fullAdaptiveAncStatusData.detail4, fullAdaptiveAncStatusData.detail5));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
        }
    }

    /**
     * MmiStageTask variant 2 is queued on commonStage and polled; onUnitReceived reports the state
     * byte.
     */
    public final void getShareModeState2() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetShareModeState-begin");
        MmiManager mmiManager = this.commonStage;
        ConcurrentLinkedQueue concurrentLinkedQueue = mmiManager.stageQueue;
        MmiStageTask mmiStageTask = new MmiStageTask(mmiManager, 2);
        mmiStageTask.stageName = "MmiStageGetShareMode";
        mmiStageTask.raceId = 2305;
        mmiStageTask.raceType = 91;
        concurrentLinkedQueue.offer(mmiStageTask);
        mmiManager.pollStageQueue();
        lorvevelLogger.d(str, "function = doGetShareModeState-end");
    }

    /**
     * 0xFF fails the flow; any other byte becomes true when nonzero.
     */
    @Override
    public final void onFlagReceived(byte b) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        if (b == (byte) 0xFF) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        } else {
            lorvevelBaseMsg.setMsgContent(Boolean.valueOf(b != 0));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    /**
     * For the get and set status flows, status 0 reports the second byte and other statuses fail
     * with describeHint's text. For the info flow only a failing status is reported here, since
     * notifyEnvironmentDetectionInfo sends the success.
     */
    @Override
    public final void onEnvironmentDetectionStatus(byte b, byte b2) {
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest != null) {
            FlowType flowType = flowRequest.flowType;
            if (flowType == FlowType.GET_ENVIRONMENT_DETECTION_STATUS || flowType == FlowType.SET_ENVIRONMENT_DETECTION_STATUS) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
                if (b == 0) {
                    lorvevelBaseMsg.setMsgContent(Integer.valueOf(b2));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                    return;
                }
                lorvevelBaseMsg.setMsgContent(describeHint(b));
                updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                return;
            }
        }
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
            lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (b != 0) {
                lorvevelBaseMsg2.setMsgContent(describeHint(b));
                updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg2);
            }
        }
    }

    /**
     * The state stage is queued and polled before the level stage, so onZoneReceived can store the
     * on/off flag that onShortReceived sends with the level when the replies come back in that
     * order.
     */
    public final void getSidetoneStatus() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSidetoneStatus-begin");
        MmiManager mmiManager = this.commonStage;
        ConcurrentLinkedQueue concurrentLinkedQueue = mmiManager.stageQueue;
        MmiStageTask mmiStageTask = new MmiStageTask(mmiManager, 4);
        mmiStageTask.stageName = "MmiStageGetSidetoneState";
        mmiStageTask.raceId = 11395;
        mmiStageTask.raceType = 91;
        concurrentLinkedQueue.offer(mmiStageTask);
        mmiManager.pollStageQueue();
        ConcurrentLinkedQueue concurrentLinkedQueue2 = mmiManager.stageQueue;
        MmiStageTask mmiStageTask2 = new MmiStageTask(mmiManager, 3);
        mmiStageTask2.stageName = "MmiStageGetSidetoneLevel";
        mmiStageTask2.raceId = 11395;
        mmiStageTask2.raceType = 91;
        concurrentLinkedQueue2.offer(mmiStageTask2);
        mmiManager.pollStageQueue();
        lorvevelLogger.d(str, "function = doGetSidetoneStatus-end");
    }

    /**
     * Stores the raw ANC data on the shared settings only; no result is sent.
     */
    @Override
    public final void onBytesReceived(byte[] bArr) {
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        this.ancSettings.setAncData(bArr);
    }

    /**
     * true maps to 2 and false to 1, the same values notifyGameModeState produces.
     */
    @Override
    public final void onGameModeChanged(boolean z) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = onGameModeStateChanged");
        if (this.flowManager.runningFlow == null) {
            lorvevelLogger.d(str, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            lorvevelBaseMsg.setMsgContent(Integer.valueOf(z ? 2 : 1));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    /**
     * Sends the power state query through ancStage; notifyGameModeState and onGameModeChanged
     * build SMART_SWITCH_STATUS results.
     */
    public final void getSmartSwitchStatus2() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSmartSwitchStatus-begin");
        this.ancStage.getPowerState();
        lorvevelLogger.d(str, "function = doGetSmartSwitchStatus-end");
    }

    /**
     * Like the other plain getters below, this only queues a request without params or hooks, so
     * acceptEvent handles it in its flow-type switch.
     */
    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * PARTNER_EXIST here holds the partner state at request time, not when the flow runs.
     */
    @Override
    public final void getAdaptiveEqInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("PARTNER_EXIST", Boolean.valueOf(this.partnerExisting));
        FlowRequest flowRequest2 = new FlowRequest(FlowType.GET_ADAPTIVE_EQ_INDEX, LorvevelMessageID.ADAPTIVE_EQ_INDEX, hashMap, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest2);
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getAdvancedPassthroughStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * Exposes ancStage as the MMI interface for callers.
     */
    @Override
    public final MmiApi getLorvevelMmiMgr() {
        return this.ancStage;
    }

    @Override
    public final void getAncSetting(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = getAncSetting-begin");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
        lorvevelLogger.d(str, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_AUDIO_FEATURE_CAPABILITY, LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getAutoPlayPauseStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getAutoPlayPauseStatus");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getAutoPowerOffStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getAutoPowerOffStatus");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getBatteryInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * FlowCallback2 action 21 runs this request and action 22, the result hook of the get-style
     * requests, receives its results.
     */
    @Override
    public final void getConversationDenoisingSetting(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_CONVERSATION_DENOISING_SETTING, LorvevelMessageID.CONVERSATION_DENOISING_SETTING, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this, 21);
        flowRequest.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getDeviceInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * The gesture value goes under KEY_DYNAMIC_LR_GESTURE; action 8 runs it and action 22 receives
     * its results.
     */
    @Override
    public final void getDynamicLRGestureStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_DYNAMIC_LR_GESTURE", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, hashMap, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this, 8);
        flowRequest.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getDynamicLRStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getDynamicLRStatus");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * The flow type is what routes the ANC status and compensation callbacks to
     * earCanalCompensation.
     */
    @Override
    public final void getEarCanalCompensationStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "getEarCanalCompensationStatus-begin");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
        lorvevelLogger.d(str, "getEarCanalCompensationStatus-end");
    }

    @Override
    public final void getEnvironmentDetectionInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getEnvironmentDetectionInfo");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getEnvironmentDetectionStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getEnvironmentDetectionStatus");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getFindMyBuds(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * The index is a UI filter ordinal; doGetFullAdaptiveAncPerformance converts and range-checks
     * it.
     */
    @Override
    public final void getFullAdaptiveAncPerformance(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_FULL_ADAPTIVE_ANC_INDEX", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_FULL_ADAPTIVE_ANC_PERFORMANCE, LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE, hashMap, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getFullAdaptiveAncStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getGameChatMixRatio(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getGameChatMixRatio");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getGameMicVolume(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getGameMicVolume");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * GESTURE takes 255 for all gestures, 254 or 253 for one parity, or a single gesture id, as
     * onGestureStatus reads it.
     */
    @Override
    public final void getGestureStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("GESTURE", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, hashMap, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    /**
     * The group index goes under KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX; action 23 runs it
     * and action 22 receives its results.
     */
    @Override
    public final void getGroupChatContextInfo(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GROUP_CHAT_CONTEXT_INFO, LorvevelMessageID.GROUP_CHAT_GET_CONTEXT_INFO, hashMap, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this, 23);
        flowRequest.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    /**
     * Action 15 runs this request and action 22 receives its results.
     */
    @Override
    public final void getGroupChatListInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GROUP_CHAT_LIST_INFO, LorvevelMessageID.GROUP_CHAT_GET_LIST_INFO, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this, 15);
        flowRequest.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    // ---- members from piece .6 ----
    @Override
    public final void getGroupChatSwitchStatus(LorvevelDeviceListener listener) {
        // Action 16 runs this request and action 22 receives its results.
        FlowRequest request = new FlowRequest(FlowType.GET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, listener);
        request.flowCallback = new FlowCallback2(this, 16);
        request.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.addFlow(request);
    }

    /**
     * Action 5 runs this request and action 22 receives its results.
     */
    @Override
    public final void getLeAudioBisState(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_BIS_STATE, LorvevelMessageID.LEAUDIO_GET_BIS_STATE, listener);
        request.flowCallback = new FlowCallback2(this, 5);
        request.resultUpdate = new FlowCallback2(this, 22);
        this.flowManager.addFlow(request);
    }

    /**
     * Only logs an error; the listener gets no result.
     */
    @Override
    public final void getLinkHistory(LorvevelDeviceListener listener) {
        this.logger.e(this.logTag, "error = Not Support");
    }

    /**
     * No hooks are set, so acceptEvent's switch handles it and the multi-AI query path answers.
     */
    @Override
    public final void getMultiAIStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.logTag, "function = getMultiAIStatus-begin");
        FlowRequest request = new FlowRequest(FlowType.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
        this.flowManager.addFlow(request);
        this.logger.d(this.logTag, "function = getMultiAIStatus-end");
    }

    /**
     * acceptEvent sends to the agent when leftRole differs from agentRight and relays to the
     * partner otherwise.
     */
    @Override
    public final void getNvkeyInfo(boolean leftRole, short nvId, LorvevelDeviceListener listener) {
        HashMap map = new HashMap();
        map.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", leftRole);
        map.put("KEY_NVKEY_RESP_NVID_ID", nvId);
        FlowRequest request = new FlowRequest(FlowType.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, map, listener);
        this.flowManager.addFlow(request);
    }

    /**
     * Only logs an error; the listener gets no result.
     */
    @Override
    public final void getPairingModeState(LorvevelDeviceListener listener) {
        this.logger.e(this.logTag, "error = Not Support");
    }

    /**
     * Answered by doGetRunningOTAInfo from the stored FOTA status.
     */
    @Override
    public final void getRunningOTAInfo(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener));
    }

    /**
     * Needs both earbuds when the flow runs; onLeakageDetection supplies the result.
     */
    @Override
    public final void getSealingStatus(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener));
    }

    /**
     * The path is checked for existence only when the flow runs.
     */
    @Override
    public final void getSealingStatusWithMusic(String str, LorvevelDeviceListener listener) {
        HashMap map = new HashMap();
        map.put("SEALING_MUSIC_PATH", str);
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SEALING_STATUS_WITH_MUSIC, LorvevelMessageID.SEALING_STATUS, map, listener));
    }

    @Override
    public final void getShareModeState(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, listener));
    }

    @Override
    public final void getSidetoneState(LorvevelDeviceListener listener) {
        this.logger.d(this.logTag, "function = getSidetoneStatus");
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, listener));
    }

    @Override
    public final void getSmartSwitchStatus(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener));
    }

    @Override
    public final void getTouchStatus(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, listener));
    }

    /**
     * Also called with a null listener from onRangeReceived after a TWS state push.
     */
    @Override
    public final void getTwsConnectStatus(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener));
    }

    @Override
    public final void getWindDetectionStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.logTag, "function = getWindDetectionStatus");
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, listener));
    }

    @Override
    public final void getWindInfo(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_WIND_INFO, LorvevelMessageID.WIND_INFO, listener));
    }

    /**
     * Two-argument form of onAncStatus without a mode: during the compensation get flow only the
     * compensation filter is set, otherwise gain and filter code go into the shared settings.
     */
    @Override
    public final void notifyAncStatus(byte b, short s) {
        this.logger.d(this.logTag, "notifyAncStatus");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            this.earCanalCompensation.setFilter(toAncFilterOrdinal(b));
            return;
        }
        this.logger.d(this.logTag, "function = notifyAncStatus");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        // Gain arrives in hundredths: a raw 120 is stored as 1.2.
        this.ancSettings.setAncGain(((double) s) / 100.0d);
        this.ancSettings.setAncPassthruFilter(b);
    }

    /**
     * setByteContent fills GAME_CHAT_MIX_RATIO with the reply byte, and the running flow is
     * completed with it; there is no running-flow check.
     */
    @Override
    public final void onHeaderReceived(byte b) {
        this.logger.d(this.logTag, "function = notifyGameChatMixRatio");
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        ChipMessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.GAME_CHAT_MIX_RATIO, b);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    /**
     * Sends the touch status query through advancedStage; onOpcodeReceived builds TOUCH_STATUS
     * from the reply.
     */
    public final void doGetTouchStatus() {
        this.logger.d(this.logTag, "function = doGetTouchStatus-begin");
        this.advancedStage.getTouchEnableStatus();
        this.logger.d(this.logTag, "function = doGetTouchStatus-end");
    }

    /**
     * Only logs; the gesture set and reset flows end in notifyReloadNv.
     */
    @Override
    public final void notifySetKeyMap() {
        this.logger.d(this.logTag, "function = notifySetKeyMap");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Stores the version on the matching device. Relay roles on deviceState are set for the agent
     * alone when no partner exists, and for agent and partner once the partner's version arrives.
     */
    @Override
    public final void notifyFwVersion(byte b, String str) {
        this.logger.d(this.logTag, "function = notifyFwVersion: role: " + ((int) b) + "; version: " + str);
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        } else if (b == DeviceRole2.AGENT.getId()) {
            this.agentDevice.setFirmwareVer(str);
            if (!this.partnerExisting) {
                this.deviceState.setRelayRoles(DeviceRole2.AGENT);
            }
        } else {
            this.partnerDevice.setFirmwareVer(str);
            if (this.partnerExisting) {
                this.deviceState.setRelayRoles(DeviceRole2.AGENT);
                this.deviceState.setRelayRoles(DeviceRole2.PARTNER);
            }
        }
    }

    /**
     * Queries device state, then queues MmiStageTask2 and polls the queue; onPartnerExisting
     * completes this flow.
     */
    public final void doGetTwsConnectStatus() {
        this.logger.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        MmiManager mmiManager = this.ancStage;
        mmiManager.getDeviceState();
        mmiManager.stageQueue.offer(new MmiStageTask2(mmiManager));
        mmiManager.pollStageQueue();
        this.logger.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    /**
     * Builds ADAPTIVE_EQ_INDEX results from the agent and partner reports.
     */
    @Override
    public final void notifyAdaptiveEqIndex(DeviceRole2 deviceRole, byte b) {
        this.logger.d(this.logTag, "notifyAdaptiveEqIndex");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        // PARTNER_EXIST must be in the running flow's params, as the adaptive EQ index request put
        // it there.
        boolean z = (boolean) flowRequest.params.get("PARTNER_EXIST");
        if (deviceRole == DeviceRole2.AGENT) {
            if (FlowManager.deviceInfo.deviceType == DeviceType.HEADSET) {
                // A headset reports both indices packed into the two nibbles of one byte
                LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo = new LorvevelAdaptiveEqInfo(b & 0xf, (b & 240) >> 4);
                // A headset packs two indices into one byte: 0x21 gives 1 from the low nibble and
                // 2 from the high nibble.
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                lorvevelBaseMsg.setMsgContent(lorvevelAdaptiveEqInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            } else if (!z) {
                // Earbuds without a partner report the agent's index on the agent's side and -1 on
                // the other; an agent on the right with index 3 gives -1 and 3.
                LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo2 = new LorvevelAdaptiveEqInfo(!this.earSwapped ? b : -1, this.earSwapped ? b : -1);
                LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
                lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                lorvevelBaseMsg2.setMsgContent(lorvevelAdaptiveEqInfo2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
            }
            // The agent's index is stored in every agent case so a later partner report can pair
            // with it; in a pair the agent's report sends nothing.
            this.agentEqIndex = b;
        } else if (deviceRole == DeviceRole2.PARTNER) {
            // The partner's report pairs the stored agent index with its own, swapped when the
            // agent is on the right; agentEqIndex is -1 if no agent report came first.
            LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo3 = new LorvevelAdaptiveEqInfo(!this.earSwapped ? this.agentEqIndex : b, this.earSwapped ? this.agentEqIndex : b);
            LorvevelBaseMsg lorvevelBaseMsg3 = new LorvevelBaseMsg();
            lorvevelBaseMsg3.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
            lorvevelBaseMsg3.setMsgContent(lorvevelAdaptiveEqInfo3);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg3);
        }
    }

    /**
     * Confirms auto power off with the minutes the request asked for, not with a value read back
     * from the device.
     */
    @Override
    public final void onJobDone() {
        this.logger.d(this.logTag, "function = notifySetAutoPowerOffStatus");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "error = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        lorvevelBaseMsg.setMsgContent((Integer) this.flowManager.runningFlow.params.get("AUTO_POWER_OFF_INTERVAL"));
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    /**
     * Builds a RELOAD_NVKEY command for the given role with the Android context from the
     * connection factory, adds the NV key id, and hands it to deviceState; NvkeyReloadCallback
     * gets the request and the flag.
     */
    public final void reloadNvkey(FlowRequest flowRequest, short s, DeviceRole2 deviceRole2, boolean z) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "RELOAD_NVKEY", deviceRole2);
        raceCommand.putShortParam(s, "nvkey_id");
        raceCommand.callback = new NvkeyReloadCallback(this, z, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    /**
     * Sends the level together with the on/off flag stored by onZoneReceived.
     */
    @Override
    public final void onShortReceived(short s) {
        this.logger.d(this.logTag, "function = notifySidetoneLevel");
        LorvevelSidetoneInfo lorvevelSidetoneInfo = new LorvevelSidetoneInfo(this.sidetoneEnabled, s);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        lorvevelBaseMsg.setMsgContent(lorvevelSidetoneInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    /**
     * Without a partner the agent's index completes the flow. In a pair the agent's index is only
     * stored, and the partner's must match it or the flow fails.
     */
    @Override
    public final void notifyGetVaIndex(byte b, byte b2) {
        this.logger.d(this.logTag, "function = notifyGetVaIndex");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        } else if (b == DeviceRole2.AGENT.getId()) {
            if (!this.partnerExisting) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                ChipMessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.MULTI_AI_STATUS, b2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
            this.agentVaIndex = b2;
        } else if (b == DeviceRole2.PARTNER.getId()) {
            // The comparison uses agentVaIndex, which keeps its last value (0 at first) if the
            // agent has not reported in this flow.
            if (b2 == this.agentVaIndex) {
                LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
                ChipMessageUtils.setByteContent(lorvevelBaseMsg2, LorvevelMessageID.MULTI_AI_STATUS, b2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
                return;
            }
            this.logger.d(this.logTag, "error = notifyGetVaIndex: Agent and Partner have the different AI setting.");
            failFlow2(this.flowManager.runningFlow, "Agent and Partner have the different AI setting.");
        }
    }

    /**
     * The payload is the raw command bytes; the response type is unboxed through Byte, so it must
     * be stored as a Byte.
     */
    public final void sendCustomCmd(FlowRequest flowRequest) {
        byte[] bArr = (byte[]) flowRequest.params.get("SEND_CUSTOM_CMD");
        byte b = (byte) flowRequest.params.get("RESP_CUSTOM_TYPE");
        MmiManager mmiManager = this.ancStage;
        mmiManager.sendCustomCommand(b, bArr);
    }

    /**
     * Writes the cached gestureInfoList to NV key -3345 for one role. The static PacketCodec flags
     * are set right before encodeEntries, the encoded bytes become the payload value, and
     * ChipErrorLog receives the outcome.
     */
    public final void updateNvkeyWithoutFlag(FlowRequest flowRequest, DeviceRole2 deviceRole2) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "UPDATE_NVKEY_RESP_NVID", deviceRole2);
        raceCommand.putShortParam((short) -3345, "nvkey_id");
        ArrayList motionGestureList = this.gestureInfoList;
        PacketCodec.reversed = false;
        PacketCodec.odd = false;
        byte[] payload = PacketCodec.encodeEntries(motionGestureList);

        raceCommand.requestValues.put("payload", ByteUtil.encodeBytes(payload));
        raceCommand.callback = new ChipErrorLog(this, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    /**
     * Same as updateNvkeyWithoutFlag except for NV key -3370 and PacketCodec.odd set to true.
     */
    public final void updateNvkeyWithFlag(FlowRequest flowRequest, DeviceRole2 deviceRole2) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "UPDATE_NVKEY_RESP_NVID", deviceRole2);
        raceCommand.putShortParam((short) -3370, "nvkey_id");
        ArrayList motionGestureList = this.gestureInfoList;
        PacketCodec.reversed = false;
        PacketCodec.odd = true;
        byte[] payload = PacketCodec.encodeEntries(motionGestureList);

        raceCommand.requestValues.put("payload", ByteUtil.encodeBytes(payload));
        raceCommand.callback = new ChipErrorLog(this, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    /**
     * Only 0 and 1 are success; any other byte is reported as failure with the same content.
     */
    @Override
    public final void onNibbleReceived(byte b) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        ChipMessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, b);
        if (b == 0 || b == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
    }

    // The data is a sequence of entries, each a length byte and a type byte followed by the value
    public final LorvevelCodecConfig parseCodecConfig(byte[] bArr) {
        // Worked example {2,1,8, 2,2,1, 3,4,40,0}: samplingRate 8, then frameDuration 1, then type
        // 4 gives frameSize from ByteUtil.combineBytes(0, 40), and the loop ends at the array's
        // length.
        byte[] copyOfRange;
        LorvevelCodecConfig lorvevelCodecConfig = new LorvevelCodecConfig();
        // Length bytes are read but not used for stepping; each known type has a fixed width, one
        // byte for types 1 and 2 and two for type 4.
        byte b = bArr[0];
        byte b2 = bArr[1];
        int i = 2;
        while (i < bArr.length) {
            switch (b2) {
                case 1:
                    copyOfRange = Arrays.copyOfRange(bArr, i, i + 1);
                    lorvevelCodecConfig.samplingRate = copyOfRange[0];
                    i++;
                    break;
                case 2:
                    copyOfRange = Arrays.copyOfRange(bArr, i, i + 1);
                    lorvevelCodecConfig.frameDuration = copyOfRange[0];
                    i++;
                    break;
                case 3:
                case 5:
                // Types 3, 5 and unknown types end parsing by moving i past the end, so later
                // entries are not read.
                default:
                    copyOfRange = null;
                    i += bArr.length;
                    break;
                case 4:
                    copyOfRange = Arrays.copyOfRange(bArr, i, i + 2);
                    lorvevelCodecConfig.frameSize = ByteUtil.combineBytes(copyOfRange[1], copyOfRange[0]);
                    i += 2;
                    break;
            }
            if (copyOfRange != null) {
                // After a known type, the next length and type pair is read only when bytes
                // remain.
                if (i < bArr.length) {
                    byte b3 = bArr[i];
                    int i2 = i + 1;
                    byte b4 = bArr[i2];
                    i = i2 + 1;
                    b2 = b4;
                }
            }
        }
        return lorvevelCodecConfig;
    }

    /**
     * Completes GET_ENVIRONMENT_DETECTION_INFO with type, state, level and the two side values,
     * swapped when the agent is on the right; other flows are ignored.
     */
    @Override
    public final void notifyEnvironmentDetectionInfo(EnvironmentDetectionData tm) {
        this.logger.d(this.logTag, "function = notifyEnvironmentDetectionInfo");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            lorvevelBaseMsg.setMsgContent(this.earSwapped
                    ? new LorvevelEnvironmentDetectionInfo(tm.type, tm.state, tm.level, tm.partnerValue, tm.agentValue)
                    : new LorvevelEnvironmentDetectionInfo(tm.type, tm.state, tm.level, tm.agentValue, tm.partnerValue));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    // ---- members from piece .7 ----
    @Override
    public final boolean acceptEvent(FlowRequest flowRequest) {
        // Runs a queued request: records partnerExisting on it, logs it as JSON, and either calls
        // its flowCallback or, when it has none, dispatches on its flow type below. Every path
        // returns true, including flow types with no case.
        this.logger.d(this.logTag, "function = execFlow");
        this.logger.d(this.logTag, "execFlow: " + flowRequest.flowType);
        // Handlers such as getBatteryInfo2 read this copy, so they see the partner state at the
        // moment the flow started.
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
            // Shared defaults for the cases: filter 4 is the code ANC4 keeps, code -1 marks no
            // sync mode or no file check result, and counter 0 serves as a zero value and as a
            // loop index.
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
                        // Only the agent is queried; the GET branch of
                        // notifyAdaptiveEqOutOfEarDetectionStatus completes on the first report.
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
                        // One agent stage with feature type 26 is queued;
                        // notifyAdaptiveEqSuspendUpdateStatus builds the result.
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
                        // AncWindStage variant 3 asks for wind info and notifyWindInfo completes
                        // the flow; the detection-status case below uses variant 2.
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
                        // MmiCommandStage variant 0 with only the race id and name set.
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
                        boolean leftRole = (Boolean) flowRequest.params.get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
                        short nvkeyId = (Short) flowRequest.params.get("KEY_NVKEY_RESP_NVID_ID");
                        MmiManager manager = this.deviceState;
                        // leftRole differing from agentRight selects the agent: with the agent on
                        // the left, a left request goes to the agent and a right one is relayed to
                        // the partner.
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
                    // Earbuds without a partner cannot take a name change; in the other cases
                    // OnRespSuccess confirms the name.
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
                        // Reads the five keys setAncSetting puts; the filter key holds a UI
                        // ordinal that is turned into a device filter code below.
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
                        // Each ANC choice replaces only the ANC gain and each pass-through choice
                        // only the pass-through gain, leaving the other as stored; ANC4 keeps the
                        // default code 4, and OFF or any other ordinal gives code 0.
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
                        // A sync mode of -1 leaves code at -1, which goes out as the byte 0xFF;
                        // any other value goes out as its low byte.
                        if (syncModeValue != -1) {
                            code = (byte) syncModeValue;
                        }
                        // Code 0 switches ANC off and returns with no gain or NV update;
                        // onAncTurnOff answers when the requested ordinal is 0.
                        if (filter == 0) {
                            this.ancStage.setAncOff((byte) code);
                            return true;
                        }
                        // When saving, the ANC NV key is read through commonStage before the new
                        // filter and gain are sent.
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
                        // Gain goes out in hundredths: 0.75 becomes 75.
                        this.ancStage.setAudioParams((short) (int) (gain * 100.0), (byte) code, false);
                        if (saveOrNot) {
                            this.logger.d(this.logTag, "function = saveAncSettingToNv");
                            // NV layout: byte 0 is 1 when a filter is active, byte 1 the filter
                            // code, bytes 2 and 3 stay 0, bytes 4-5 and 6-7 the ANC and
                            // pass-through gains in hundredths, and bytes 8-11 the ANC mode.
                            // writeNvKey also receives partnerExisting.
                            byte[] nvData = new byte[12];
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
                            byte[] ancGainBytes = ByteUtil.shortToBytes((short) (int) (savedAncGain * 100.0));
                            nvData[4] = ancGainBytes[0];
                            nvData[5] = ancGainBytes[1];
                            byte[] passthruGainBytes = ByteUtil.shortToBytes((short) (int) (savedPassthruGain * 100.0));
                            nvData[6] = passthruGainBytes[0];
                            nvData[7] = passthruGainBytes[1];
                            byte[] ancModeBytes = ByteUtil.intToBytes(savedAncMode);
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
                        // Zero or negative minutes disable: 0 sends 0 seconds with enabled false,
                        // and 5 sends 300 seconds enabled.
                        int enabled = seconds > 0 ? 1 : counter;
                        this.commonStage.setAutoPowerOff(seconds, enabled != 0);
                        logger.d(tag, "function = doSetAutoPowerOffStatus-end");
                        return true;
                    }
                case SET_MULTI_AI_STATUS:
                    {
                        this.logger.d(this.logTag, "function = doSetMultiAiStatus-begin");
                        // aiIndex is kept for notifyReloadNv, which reports it when the reload
                        // completes.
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
                        // Channel 0 and 3 give 2, 1 gives 1, anything else 0. Behavior 1 gives
                        // counter 0 and code 1, 2 gives 1 and 0, 3 gives 1 and 1, others 0 and 0;
                        // counter and code are the first two arguments of setDeviceConfig.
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
                        // The requested gestures become the pending list; current gestures the
                        // request does not name are appended below so the full set is written.
                        GestureCache.pendingGestures = toGestureInfoList(list);
                        // without a partner, only gestures of the agent's side may be set
                        checkPartner: {
                            // A right agent rejects any odd gesture id and a left agent any even
                            // id, so without a partner a right agent owns even ids and a left
                            // agent odd ids, the same split RESET_GESTURE_STATUS enforces with 254
                            // and 253.
                            if (!partnerExisting) {
                                ArrayList gestures = GestureCache.pendingGestures;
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
                        // Worked merge: current {1->a, 2->b} and request {2->c} leave pending
                        // {2->c, 1->a}.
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
                        // The flow ends in notifyReloadNv, which answers on the partner's reload
                        // in a pair and on the agent's otherwise.
                        this.deviceState.setGestureStatus(partnerExisting);
                        this.logger.d(this.logTag, "function = doSetGestureStatus-end");
                        return true;
                    }
                case RESET_GESTURE_STATUS:
                    {
                        this.logger.d(this.logTag, "function = doResetGestureStatus-begin");
                        int resetId = (Integer) flowRequest.params.get("RESET_GESTURE");
                        // 255 clears the pending list; other values keep the current gestures of
                        // the parity that is not reset.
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
                            // 254 removes even ids and any other value odd ids: current {1, 2, 3,
                            // 4} with 254 leaves {1, 3}.
                            int removedParity = resetId == 254 ? 0 : 1;
                            LogFormat.logValue("variable = Reset gesture ID: ", resetId, this.logger, this.logTag);
                            this.logger.d(this.logTag, "variable = Got Before: gesture info: ".concat(gestureListToString(GestureCache.currentGestures)));
                            ArrayList list = new ArrayList<>();
                            // counter is still 0 here, so it serves as the index over the current
                            // gestures.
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
                        // 1 turns the switch off and 2 on; other values send no command.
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
                        // 0 disables and 1 enables touch; other values send no command.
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
                        // On/off is sent before the level.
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
                        // Only 0 to 20 inclusive is accepted; anything else cancels with the value
                        // in the text.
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
                        // Only 0 to 100 inclusive is accepted; anything else cancels with the
                        // value in the text.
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
                        // When the manager requires a partner that is not connected, the trigger
                        // is refused before any file is read.
                        if (this.advancedStage.partnerRequired && !this.flowManager.partnerConnected) {
                            this.logger.d(this.logTag,
                                    "StartAncUserTrigger: ANC user trigger init fail, please check partner is connected.");
                            cancelFlow(flowRequest, "ANC user trigger init fail, please check partner is connected.");
                            return true;
                        }
                        // AncUserTriggerHelper.init takes both paths; its errorMessage is appended
                        // to the cancel text when it fails.
                        if (!AncUserTriggerHelper.init(inputPath, outputPath)) {
                            String message = "ANC user trigger init fail, " + AncUserTriggerHelper.errorMessage;
                            this.logger.d(this.logTag, "StartAncUserTrigger: ".concat(message));
                            cancelFlow(flowRequest, message);
                            return true;
                        }
                        int libVersion;
                        try {
                            // A failing version query is logged and recorded as -1; it does not
                            // stop the flow.
                            libVersion = NativeAnc1568.getLibVersion();
                        } catch (Exception ex) {
                            Log.e("hi", ex.getMessage());
                            libVersion = -1;
                        }
                        LogFormat.logValue("lib_version = ", libVersion, this.logger, this.logTag);
                        try {
                            // code stays -1 if checkInputFile throws; only results 1 (parameter
                            // error) and 2 (version error) cancel.
                            code = NativeAnc1568.checkInputFile(AncUserTriggerHelper.inputFile);
                        } catch (Exception ex) {
                            Log.e("hi", ex.getMessage());
                        }
                        LogFormat.logValue("check_file_status = ", code, this.logger, this.logTag);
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
                        // ancTriggerOn was sampled in stopAncUserTrigger when the request was
                        // made; when set, the flow ends with TRUE through notifyResult, otherwise
                        // it is cancelled.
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
                    // onAncTurnOn reports success for this flow when the device turns ANC on.
                    this.advancedStage.restoreAncUserTriggerCoef(partnerExisting);
                    this.logger.d(this.logTag, "doRestoreAncUserTriggerCoef-end");
                    return true;
                case UPDATE_ANC_USER_TRIGGER_COEF:
                    {
                        this.logger.d(this.logTag, "doUpdateAncUserTriggerCoef-begin");
                        // The same four params are echoed back by onAncTurnOn for this flow.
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
                        // Only the requested on/off is copied into the shared info before
                        // applyEarCanalCompensation(false) is called; onEarCanalCompensationStatus
                        // then chooses the filter.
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
                        // The stage carries the requested status as a byte and feature type -3.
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
                        // UI ordinals ANC1 to ANC4 become 1 to 4; other values pass unchanged and
                        // are range-checked below.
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
                        // Checks run in order: index 1-4, mode 0-2, power saving 0-2, freeze 0-3,
                        // and the first failure cancels with its own text. Active rate, passive
                        // rate and update time pass unchecked.
                        if (ancIndex <= 4 && ancIndex >= 1) {
                            if (mode <= 2 && mode >= 0) {
                                if (powerSavingMode <= 2 && powerSavingMode >= 0) {
                                    if (freezeMode <= 3 && freezeMode >= 0) {
                                        int adaptiveMode;
                                        // API mode 1 gives device mode 10, 2 gives 11 and 0 gives
                                        // 12; mode 12 uses race id 3622 and the others 3590.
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
                                        // Sync mode is 2 when the device info reports sync-mode
                                        // support and 1 otherwise.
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
                                        // Defaults are set first and then overwritten with the
                                        // request values.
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
                        // Needs a partner, since the stages below include a relay to it.
                        if (!partnerExisting) {
                            this.logger.d(this.logTag,
                                    "error = doSetAdaptiveEqOutOfEarDetectionStatus: partner does not exist.");
                            cancelFlow(flowRequest, "partner does not exist.");
                            return true;
                        }
                        int requested = (Integer) flowRequest.params.get("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS");
                        AncManager manager = this.advancedStage;
                        int status;
                        // Any request other than 1 is sent as 0.
                        if (requested == 1) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        ConcurrentLinkedQueue queue = manager.stageQueue;
                        // Agent stage first, then a relay stage wrapping the same command for the
                        // partner; only the partner's notification completes this SET flow.
                        AdaptiveEqOutOfEarSetStage agentStage = new AdaptiveEqOutOfEarSetStage(manager, 0);
                        agentStage.featureType = 25;
                        agentStage.stageName = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatus";
                        agentStage.raceId = 2304;
                        agentStage.raceType = 91;
                        agentStage.role = AgentPartnerRole.AGENT;
                        agentStage.status = status;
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
                        // counter is 0 here, so any value but 1 is sent as 0; only one agent stage
                        // is queued, with no relay.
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
                        // The target is chosen as in the NV key get case, and the payload array is
                        // passed as given.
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
                        // Suspend and resume choose their target the same way: the agent command
                        // directly, or the relay wrapper with the command id in relayRaceId.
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
                        // 0 disables and 1 enables wind detection; other values send no command.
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
                        // A sync mode of -1 falls back to code, which is also -1 here, so it goes
                        // out as 0xFF; gain 1.25 goes out as 125.
                        int syncMode = syncModeValue != -1 ? (int) (byte) syncModeValue : code;
                        short gain = (short) (int) (gainValue * 100.0);
                        // setAudioParams gets true here, where SET_ANC_SETTINGS passes false.
                        this.ancStage.setAudioParams(gain, (byte) syncMode, true);
                        logger.d(tag, "function = doSetPureAncGain-end");
                        return true;
                    }
                default:
                    break;
            }
        }
        return true;
    }

    // ---- members from piece .8 ----
    // ==========================================================
    //  設定 / 寫入 指令 (Set / Write / Clear / Reset)
    // ==========================================================
    @Override
    public final void setDeviceName(String deviceName, LorvevelDeviceListener listener) {
        // Like most setters below, this only packs its arguments under the keys acceptEvent reads
        // and queues the request; nothing is sent until the flow runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_NAME", deviceName);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, map, listener));
    }

    /**
     * Only logs an error; the listener gets no result.
     */
    @Override
    public final void setDeviceLink(byte[] val, int type, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * GESTURELIST holds the caller's list, which acceptEvent merges with the current gestures.
     */
    @Override
    public final void setGestureStatus(List list, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("GESTURELIST", list);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener));
    }

    /**
     * The interval is in minutes; acceptEvent multiplies it by 60.
     */
    @Override
    public final void setAutoPowerOffStatus(int timerIndex, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + timerIndex);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_POWER_OFF_INTERVAL", timerIndex);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, map, listener));
    }

    /**
     * The boolean is handed to commonStage.setAutoPlayPause when the flow runs.
     */
    @Override
    public final void setAutoPlayPauseStatus(boolean enable, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot: " + enable);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_PAUSE_ONOFF", enable);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, map, listener));
    }

    /**
     * The 0 to 20 range check happens when the flow runs, not here.
     */
    @Override
    public final void setGameChatMixRatio(int ratio, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setGameChatMixRatio");
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_GAME_CHAT_MIX_RATIO", ratio);
        flowManager.enqueue(new FlowRequest(
                FlowType.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, map, listener));
    }

    /**
     * Action 0 runs this request instead of acceptEvent's switch, and action 19 receives its
     * results.
     */
    @Override
    public final void setDynamicLRStatus(int enable, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DYNAMIC_LR_STATUS", enable);
        FlowRequest request = new FlowRequest(
                FlowType.SET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, map, listener);
        request.flowCallback = new FlowCallback2(this, 0);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Action 7 runs this request and action 19 receives its results.
     */
    @Override
    public final void setDynamicLRGestureStatus(List list, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DYNAMIC_LR_GESTURE_LIST", list);
        FlowRequest request = new FlowRequest(FlowType.SET_DYNAMIC_LR_GESTURE_STATUS,
                LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, map, listener);
        request.flowCallback = new FlowCallback2(this, 7);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * The 0 to 100 range check happens when the flow runs.
     */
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

    /**
     * The whole info object is stored; acceptEvent reads only its on/off value.
     */
    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo compensationInfo,
                                                    LorvevelDeviceListener listener) {
        logger.d(logTag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put("EAR_CANAL_COMPENSATION_STATUS", compensationInfo);
        flowManager.enqueue(new FlowRequest(FlowType.SET_EAR_CANAL_COMPENSATION_STATUS,
                LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener));
        logger.d(logTag, "setEarCanalCompensationStatus-end");
    }

    /**
     * Action 10 runs this request and action 19 receives its results.
     */
    @Override
    public final void setConversationDenoisingPtGainLevel(int gainLevel, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_CONVERSATION_DENOISING_PT_GAIN", gainLevel);
        FlowRequest request = new FlowRequest(FlowType.SET_CONVERSATION_DENOISING_PT_GAIN_LEVEL,
                LorvevelMessageID.CONVERSATION_DENOISING_PT_GAIN_LEVEL, map, listener);
        request.flowCallback = new FlowCallback2(this, 10);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Action 17 runs this request and action 19 receives its results.
     */
    @Override
    public final void setConversationDenoisingEqMode(int mode, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_CONVERSATION_DENOISING_EQ_MODE", mode);
        FlowRequest request = new FlowRequest(FlowType.SET_CONVERSATION_DENOISING_EQ_MODE,
                LorvevelMessageID.CONVERSATION_DENOISING_EQ_MODE, map, listener);
        request.flowCallback = new FlowCallback2(this, 17);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Channel and behavior are mapped to device codes in acceptEvent; OnRespSuccess caches them on
     * success.
     */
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

    /**
     * Action 9 runs this request and action 19 receives its results.
     */
    @Override
    public final void setAncPtInEarDetection(int onOff, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF", onOff);
        FlowRequest request = new FlowRequest(FlowType.SET_ANC_PT_IN_EAR_DETECTION,
                LorvevelMessageID.ANC_PT_IN_EAR_DETECTION, map, listener);
        request.flowCallback = new FlowCallback2(this, 9);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings,
                                    boolean saveToFlash,
                                    LorvevelDeviceListener listener) {
        // syncMode stays -1 unless the capability reports sync-mode support, then it is 2. The
        // ANC_PASSTHRU_FILTER value is the UI ordinal from getFilter.
        logger.d(logTag, "function = setAncSetting-begin");
        int syncMode = -1;
        if (flowManager.capability.isAncSyncModeSupport()) {
            syncMode = 2;
            logger.d(logTag, "use new fw, setSyncMode(2)");
        }
        // setSyncMode writes into the caller's settings object before its values are copied into
        // the map.
        ancSettings.setSyncMode(syncMode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        map.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        map.put("ANC_SAVE_OR_NOT", saveToFlash);
        map.put("ANC_FILTER_MODE", ancSettings.getAncMode());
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

    /**
     * The boolean is the left-role flag that picks agent or relay in acceptEvent.
     */
    @Override
    public final void resumeDsp(boolean mode, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DSP_RESUME_LEFT_ROLE", mode);
        flowManager.enqueue(new FlowRequest(
                FlowType.RESUME_DSP, LorvevelMessageID.DSP_RESUME, map, listener));
    }

    /**
     * RESET_GESTURE takes 255 to clear everything, or 254 or 253 to reset one parity.
     */
    @Override
    public final void resetGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("RESET_GESTURE", gestureId);
        flowManager.enqueue(new FlowRequest(
                FlowType.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener));
    }

    // ==========================================================
    //  觸發 / 執行 動作 (Play / Start / Select / Scan / Restore)
    // ==========================================================
    @Override
    public final void sendCustomCommand(LorvevelCmdSettings settings, LorvevelDeviceListener listener) {
        // The command bytes and response type are stored for sendCustomCmd(FlowRequest) to send.
        HashMap<String, Object> map = new HashMap<>();
        map.put("SEND_CUSTOM_CMD", settings.getCommand());
        map.put("RESP_CUSTOM_TYPE", settings.getRespType());
        flowManager.enqueue(new FlowRequest(
                FlowType.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, map, listener));
    }

    /**
     * No params; onAncTurnOn answers this flow.
     */
    @Override
    public final void restoreAncUserTriggerCoef(LorvevelDeviceListener listener) {
        logger.d(logTag, "restoreAncUserTriggerCoef-begin");
        flowManager.enqueue(new FlowRequest(
                FlowType.RESTORE_ANC_USER_TRIGGER_COEF,
                LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener));
        logger.d(logTag, "restoreAncUserTriggerCoef-end");
    }

    /**
     * The index is a UI ordinal and the other values come straight from the info object; all are
     * checked when the flow runs.
     */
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

    /**
     * Action 1 runs this request and action 19 receives its results.
     */
    @Override
    public final void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(
                FlowType.SET_CONVERSATION_DENOISING_SWITCH,
                LorvevelMessageID.CONVERSATION_DENOISING_SWITCH, listener);
        request.flowCallback = new FlowCallback2(this, 1);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Action 20 runs this request with the chosen source and action 19 receives its results.
     */
    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource info,
                                                   LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_BROADCAST_SOURCE", info);
        FlowRequest request = new FlowRequest(FlowType.SELECT_BROADCAST_SOURCE_BIS,
                LorvevelMessageID.LEAUDIO_SELECT_BROADCAST_SOURCE, map, listener);
        request.flowCallback = new FlowCallback2(this, 20);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Action 6 runs this request and action 19 receives its results.
     */
    @Override
    public final void scanLeAudioBroadcastSource(int broadcastId, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_SCAN_MODE", broadcastId);
        FlowRequest request = new FlowRequest(FlowType.SCAN_BROADCAST_SOURCE_BIS,
                LorvevelMessageID.LEAUDIO_SCAN_BROADCAST_SOURCE, map, listener);
        request.flowCallback = new FlowCallback2(this, 6);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Action 3 runs this request and action 19 receives its results.
     */
    @Override
    public final void resetLeAudioBis(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(
                FlowType.RESET_BIS, LorvevelMessageID.LEAUDIO_BIS_RESET, listener);
        request.flowCallback = new FlowCallback2(this, 3);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    /**
     * Index form of the subgroup play request: action 25 runs it and action 19 receives its
     * results.
     */
    @Override
    public final void playLeAudioBisSubGroup(int subGroupIndex, LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_BIS_PLAY_INDEX", subGroupIndex);
        FlowRequest request = new FlowRequest(
                FlowType.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, map, listener);
        request.flowCallback = new FlowCallback2(this, 25);
        request.resultUpdate = new FlowCallback2(this, 19);
        flowManager.enqueue(request);
    }

    // ==========================================================
    //  內部狀態計算與解析 (Internal Helpers)
    // ==========================================================
    public final void completeFlow(FlowRequest flowRequest, byte result, Object msg) {
        // Result byte 0 means success and anything else failure; the outcome goes through the
        // request's resultUpdate hook, so a request without one gets nothing here.
        LorvevelStatusCode code = result == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL;
        notifyFlowResult(flowRequest, code, msg);
    }

    /**
     * Prefixes FAIL: and returns false when the request has no resultUpdate, letting callers fall
     * back to updateResult.
     */
    public final boolean failFlow(FlowRequest flowRequest, String msg) {
        return notifyFlowResult(flowRequest, LorvevelStatusCode.STATUS_FAIL, "FAIL: " + msg);
    }

    // Walks the length / type / value records of the PBP advertising data
    public final LorvevelPBPInfo parsePbpInfo(byte[] data) {
        // Null or under two bytes returns an empty info. The loop keeps i on the current type
        // byte: the record's value is the length minus one bytes after it, and i + length is the
        // next length byte.
        LorvevelPBPInfo info = new LorvevelPBPInfo();
        if (data == null || data.length < 2) {
            return info;
        }
        byte length = data[0];
        byte type = data[1];
        byte[] values = null;
        for (int i = 1; i < data.length; ) {
            // A length below 1 or one running past the end stops parsing and keeps what was read.
            if (length < 1 || i + length > data.length) {
                logger.d(logTag, "invalid record length: " + length);
                break;
            }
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
                    // A 0x16 record starting 0x52 0x18 with length 6 sets id from value bytes 4, 3
                    // and 2 in that order; one starting 0x56 0x18 sets encrypted from bit 0 of
                    // value byte 2.
                    if (values[0] == 0x52 && values[1] == 0x18 && length == 6) {
                        info.id = new byte[]{values[4], values[3], values[2]};
                        LogText.appendHexAndLog(info.id, "", new StringBuilder("pbpInfo.id= "), logger, logTag);
                    } else if (values[0] == 0x56 && values[1] == 0x18 && values.length >= 3) {
                        info.encrypted = (values[2] & 0x01) != 0;
                        LogText.appendAndLog(new StringBuilder("pbpInfo.encrypted= "), info.encrypted, logger, logTag);
                    }
                    break;
            }

            // Worked example {2,0x30,0x41, 2,0x30,0x42}: the first record at i=1 has value {0x41};
            // 1+2+1 is under 6, so i moves to 3 for the next length and 4 for its type, giving
            // value {0x42}; then 4+2+1 reaches 6 and the loop ends. A second name record replaces
            // the first.
            if (i + length + 1 >= data.length) {
                break;
            }
            i = i + length;
            length = data[i];
            type = data[++i];
        }
        return info;
    }

    /**
     * Null or empty gives the text null; otherwise for example <GestureID,ActionID> <1,5> <2,6>
     * with a trailing space.
     */
    public final String formatGestureList(List list) {
        if (list == null || list.size() == 0) return "null";
        StringBuilder builder = new StringBuilder();
        builder.append("<GestureID,ActionID> ");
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
     * Status codes 1 to 4 map to user hints; any other code gives unknown error.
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

    /**
     * Requests with a resultUpdate hook get TIMEOUT through it; others get it through updateResult
     * with the flow's message id, or with a null message if the running flow became null in
     * between.
     */
    @Override
    public final void onResponseTimeout() {
        FlowRequest running = flowManager.runningFlow;
        if (running == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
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

    /**
     * Same fallback as onResponseTimeout with a FAIL result carrying the reason.
     */
    @Override
    public final void onStopped(String reason) {
        LogHelper.logConcat(logger, "function = onStopped: ", reason, logTag);
        FlowRequest running = flowManager.runningFlow;
        if (running == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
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

    /**
     * An empty name is ignored unless the second flag is set; otherwise the name goes to the agent
     * for the agent id and to the partner for any other slot, and no result is sent.
     */
    @Override
    public final void notifyDeviceName(byte slot, boolean includeRole, String deviceName) {
        StringBuilder builder = TextBuilder.of(slot, "function = notifyDeviceName: role: ", "; deviceName: ", deviceName, "; isDefault: ");
        LogText.appendAndLog(builder, includeRole, logger, logTag);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (deviceName.length() == 0 && !includeRole) return;

        if (slot == DeviceRole2.AGENT.getId()) {
            agentDevice.setDeviceName(deviceName);
        } else {
            partnerDevice.setDeviceName(deviceName);
        }
    }

    @Override
    public final void notifyAgentIsRight(boolean agentIsRight) {
        logger.d(logTag, "function = notifyAgentIsRight: " + agentIsRight);
        // These values are updated even when no flow is running. Only the channel assignment below
        // depends on a running flow.
        earSwapped = agentIsRight;
        agentRight = agentIsRight;
        RaceCommand.verbose = agentIsRight;
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Channels follow the side: a right agent gets STEREO_RIGHT and the partner STEREO_LEFT,
        // and the reverse otherwise.
        if (agentIsRight) {
            agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            agentDevice.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    /**
     * No running-flow check; status 0 reports the percentage and any other status a describeHint
     * text.
     */
    @Override
    public final void notifyEnvironmentDetectionStatus(byte status, byte percentage) {
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
        if (status == 0) {
            message.setMsgContent((int) percentage);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
        } else {
            message.setMsgContent(describeHint(status));
            updateResult(LorvevelStatusCode.STATUS_FAIL, message);
        }
    }

    // ---- members from piece .9 ----
    @Override
    public final void setGroupChatInfoActiveSwitchStatus(int i, int i2, LorvevelDeviceListener callback) {
        // Group index and on/off go into the map; action 11 runs the request and action 19
        // receives its results.
        HashMap map = new HashMap();
        map.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX", Integer.valueOf(i));
        map.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF", Integer.valueOf(i2));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_GROUP_CHAT_ACTIVE_SWITCH, LorvevelMessageID.GROUP_CHAT_SET_INFO_ACTIVE_SWITCH, map, callback);
        flowRequest.flowCallback = new FlowCallback2(this,11);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Action 13 runs this request and action 19 receives its results.
     */
    @Override
    public final void setGroupChatSwitchStatus(int i, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("KEY_GROUP_CHAT_SET_SWITCH", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, map, callback);
        flowRequest.flowCallback = new FlowCallback2(this,13);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * The code bytes are stored as given; action 4 runs the request and action 19 receives its
     * results.
     */
    @Override
    public final void setLeAudioBroadcastCode(byte[] bArr, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("KEY_BROADCAST_CODE", bArr);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_BROADCAST_CODE, LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE, map, callback);
        flowRequest.flowCallback = new FlowCallback2(this,4);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * No hooks, so acceptEvent's switch runs the multi-AI set and notifyReloadNv answers.
     */
    @Override
    public final void setMultiAIStatus(int i, LorvevelDeviceListener callback) {
        this.logger.d(this.logTag, "function = setMultiAIStatus-begin");
        HashMap map = new HashMap();
        map.put("MULTIAI", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, map, callback);
        this.flowManager.enqueue(flowRequest);
        this.logger.d(this.logTag, "function = setMultiAIStatus-end");
    }

    /**
     * The info object carries role, NV key id and payload, all read when the flow runs.
     */
    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("KEY_NVKEY_RESP_NVID_INFO", lorvevelNvkeyInfo);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Only logs an error; the listener gets no result.
     */
    @Override
    public final void setPairingModeState(int i, LorvevelDeviceListener callback) {
        this.logger.e(this.logTag, "error = Not Support");
    }

    /**
     * Sync mode is -1 unless deviceCapability reports sync-mode support, then 2; the gain is
     * multiplied by 100 when the flow runs.
     */
    @Override
    public final void setPureAncGain(double d, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.logTag;
        lorvevelLogger.d(str, "function = setPureAncGain-begin");
        FlowManager flowManager = this.flowManager;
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

    /**
     * The byte is stored boxed, as SET_SHARE_MODE unboxes it as a Byte.
     */
    @Override
    public final void setShareMode(byte b, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("SHARE_MODE_ONOFF", Byte.valueOf(b));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, map, callback);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Logs on/off and level, then stores the whole info object for SET_SIDETONE_STATUS.
     */
    @Override
    public final void setSidetoneState(LorvevelSidetoneInfo lorvevelSidetoneInfo, LorvevelDeviceListener lorvevelDeviceListener) {
        StringBuilder sb = new StringBuilder("function = setSidetoneStatus: isOn: ");
        sb.append(lorvevelSidetoneInfo.isOn());
        sb.append("; level: ");
        sb.append((int) lorvevelSidetoneInfo.getLevel());
        this.logger.d(this.logTag, sb.toString());
        HashMap map = new HashMap();
        map.put("KEY_SIDETONE_INFO", lorvevelSidetoneInfo);
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Accepted values are 1 (off) and 2 (on), as acceptEvent maps them.
     */
    @Override
    public final void setSmartSwitchStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("SMART_SWITCH_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Accepted values are 0 and 1, as acceptEvent maps them.
     */
    @Override
    public final void setTouchStatus(int i, LorvevelDeviceListener callback) {
        HashMap map = new HashMap();
        map.put("TOUCH_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, map, callback);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Accepted values are 0 and 1, as acceptEvent maps them.
     */
    @Override
    public final void setWindDetectionStatus(int i, LorvevelDeviceListener callback) {
        LorvevelLogger logger = this.logger;
        String logTag = this.logTag;
        logger.d(logTag, "function = setWindDetectionStatus");
        HashMap map = new HashMap();
        map.put("KEY_WIND_DETECTION_STATUS", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.SET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, map, callback);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Both paths are checked by AncUserTriggerHelper.init when the flow runs.
     */
    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.logTag;
        lorvevelLogger.d(str, "startAncUserTrigger-begin");
        HashMap map = new HashMap();
        map.put("ANC_USER_TRIGGER_INPUT_PATH", lorvevelAncUserTriggerSettings.getInputPath());
        map.put("ANC_USER_TRIGGER_OUTPUT_PATH", lorvevelAncUserTriggerSettings.getOutputPath());
        FlowRequest flowRequest = new FlowRequest(FlowType.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
        lorvevelLogger.d(str, "startAncUserTrigger-end");
    }

    /**
     * Samples the environment detection manager of the control from getDeviceControl before
     * queuing; that control must be an Ab1568DeviceControl for the cast to work.
     */
    @Override
    public final void stopAncUserTrigger(LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.logTag;
        lorvevelLogger.d(str, "stopAncUserTrigger-begin");
        FlowManager flowManager = this.flowManager;
        this.ancTriggerOn = ((Ab1568DeviceControl) flowManager.getDeviceControl()).environmentDetectionMmi.isEnabled();
        flowManager.enqueue(new FlowRequest(FlowType.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, lorvevelDeviceListener));
        lorvevelLogger.d(str, "stopAncUserTrigger-end");
    }

    /**
     * Action 2 runs this request and action 19 receives its results.
     */
    @Override
    public final void stopLeAudioBis(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.STOP_BIS, LorvevelMessageID.LEAUDIO_STOP_BIS, lorvevelDeviceListener);
        flowRequest.flowCallback = new FlowCallback2(this,2);
        flowRequest.resultUpdate = new FlowCallback2(this,19);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * The boolean is the left-role flag that picks agent or relay in acceptEvent.
     */
    @Override
    public final void suspendDsp(boolean z, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap map = new HashMap();
        map.put("KEY_DSP_SUSPEND_LEFT_ROLE", Boolean.valueOf(z));
        FlowRequest flowRequest = new FlowRequest(FlowType.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
    }

    /**
     * Status 0 reports the value. For the set flow, codes 1 to 4 get their own texts, which differ
     * from describeHint's table; for the get flow a failure carries no text.
     */
    @Override
    public final void notifyAdaptiveEqDetectionStatus(byte b, byte b2) {
        LorvevelBaseMsg lorvevelBaseMsg;
        this.logger.d(this.logTag, "notifyAdaptiveEqDetectionStatus");
        FlowManager flowManager = this.flowManager;
        if (flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
        lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS);
        if (b == 0) {
            lorvevelBaseMsg2.setMsgContent(Integer.valueOf(b2));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
            return;
        }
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
     * Builds the message with the request's own message id; returns false without calling anything
     * when resultUpdate is null.
     */
    public final boolean notifyFlowResult(FlowRequest flowRequest, LorvevelStatusCode status, Object obj) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(flowRequest.messageId);
        lorvevelBaseMsg.setMsgContent(obj);
        if (flowRequest.resultUpdate == null) {
            this.logger.i(this.logTag, "ResultUpdate is null, it is old architecture flow.");
            return false;
        }
        flowRequest.resultUpdate.onResult(status, lorvevelBaseMsg);
        return true;
    }

    /**
     * Share mode state is pushed when no flow runs and sent as the flow result otherwise.
     */
    @Override
    public final void onUnitReceived(byte b) {
        this.logger.d(this.logTag, "function = notifyShareModeState: " + ByteUtil.toHexString(b));
        LorvevelShareModeInfo lorvevelShareModeInfo = new LorvevelShareModeInfo(b);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        lorvevelBaseMsg.setMsgContent(lorvevelShareModeInfo);
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "error = mRunningFlow is null");
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    /**
     * Maps the stored device filter code to its UI ordinal: 1-4 ANC, 5-7 hybrid, 9-11 plain and
     * 12-14 vivid pass-through; code 8 and unknown codes return 0.
     */
    public final int getAncPassthruFilterIndex() {
        switch (this.ancSettings.getAncPassthruFilter()) {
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

    /**
     * Thresholds and coefficient arrays go into the map that acceptEvent copies into an
     * AncUserTriggerCoef.
     */
    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener lorvevelDeviceListener) {
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.logTag;
        lorvevelLogger.d(str, "updateAncUserTriggerCoef-begin");
        HashMap map = new HashMap();
        map.put("LEFT_USER_UNAWARE_THRESHOLD", lorvevelAncUserTriggerSettings.getLeftAncOffset());
        map.put("RIGHT_USER_UNAWARE_THRESHOLD", lorvevelAncUserTriggerSettings.getRightAncOffset());
        map.put("LEFT_USER_TRIGGER_COEF", lorvevelAncUserTriggerSettings.getLeftAncData());
        map.put("RIGHT_USER_TRIGGER_COEF", lorvevelAncUserTriggerSettings.getRightAncData());
        FlowRequest flowRequest = new FlowRequest(FlowType.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, lorvevelDeviceListener);
        this.flowManager.enqueue(flowRequest);
        lorvevelLogger.d(str, "updateAncUserTriggerCoef-end");
    }

    /**
     * The agent's report completes the device info flow only without a partner; the partner's
     * report sends both devices. The second string is stored as both PID and MID. There is no
     * running-flow check.
     */
    @Override
    public final void notifyFwInfo(byte b, String str, String str2) {
        this.logger.d(this.logTag, "function = notifyFwInfo: role: " + ((int) b));
        if (b == DeviceRole2.AGENT.getId()) {
            this.agentDevice.setDeviceVid(str);
            this.agentDevice.setDevicePid(str2);
            this.agentDevice.setDeviceMid(str2);
            if (!this.partnerExisting) {
                LinkedList linkedList = new LinkedList();
                linkedList.add(this.agentDevice);
                LorvevelDeviceInfoMsg lorvevelDeviceInfoMsg = new LorvevelDeviceInfoMsg(linkedList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelDeviceInfoMsg);
                return;
            }
            return;
        }
        this.partnerDevice.setDeviceVid(str);
        this.partnerDevice.setDevicePid(str2);
        this.partnerDevice.setDeviceMid(str2);
        LinkedList linkedList2 = new LinkedList();
        linkedList2.add(this.agentDevice);
        linkedList2.add(this.partnerDevice);
        LorvevelDeviceInfoMsg lorvevelDeviceInfoMsg2 = new LorvevelDeviceInfoMsg(linkedList2);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelDeviceInfoMsg2);
    }

    /**
     * Status 0 reports the value; otherwise a failure is always sent, with a text only for the set
     * flow.
     */
    @Override
    public final void notifyAdaptiveEqSuspendUpdateStatus(byte b, byte b2) {
        this.logger.d(this.logTag, "notifyAdaptiveEqSuspendUpdateStatus");
        FlowManager flowManager = this.flowManager;
        if (flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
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
     * Cancels through updateResult with the CANCEL: prefix, even for requests that have a
     * resultUpdate hook.
     */
    public final void cancelFlow(FlowRequest flowRequest, String str) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(flowRequest.messageId);
        lorvevelBaseMsg.setMsgContent("CANCEL: ".concat(str));
        updateResult(LorvevelStatusCode.STATUS_CANCEL, lorvevelBaseMsg);
    }

    /**
     * Only START_ANC_USER_TRIGGER is answered: the coefficient result is sent first, then
     * environment detection data for module 300 goes to advancedStage's notifier.
     */
    @Override
    public final void notifyAncUserTriggerCoef(AncUserTriggerCoef ancUserTriggerCoef) {
        short level = ByteUtil.bytesToShort((byte) 0, (byte) 0);
        FlowRequest flowRequest = this.flowManager.runningFlow;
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
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            double gain = level / 100.0d;
            short reference = ByteUtil.bytesToShort((byte) 32, (byte) -84);
            EnvironmentDetectionData environmentDetectionData = new EnvironmentDetectionData(0, gain, gain, level, reference);
            this.logger.d(this.logTag, "notifyUpdateDeviceData: module id = 300");
            this.advancedStage.deviceDataNotifier.notifyUpdateDeviceData(300, environmentDetectionData);
        }
    }

    @Override
    public final void notifyReloadNv(boolean z, byte b) {
        this.logger.d(this.logTag, "function = notifyReloadNv");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        FlowType flowType = flowRequest.flowType;
        if (flowType == FlowType.SET_GESTURE_STATUS || flowType == FlowType.RESET_GESTURE_STATUS) {
            LorvevelLogger lorvevelLogger = this.logger;
            String str = this.logTag;
            StringBuilder sb = new StringBuilder("function = notifyReloadNv: SetGestureInfo status: ");
            sb.append(z);
            sb.append("; role: ");
            sb.append(b);
            lorvevelLogger.d(str, sb.toString());
            // For gestures, the agent's reload is ignored in a pair and the partner's completes;
            // other role ids are ignored, and a false status fails the flow.
            if (b == DeviceRole2.AGENT.getId()) {
                if (this.partnerExisting) {
                    return;
                }
            } else if (b != DeviceRole2.PARTNER.getId()) {
                return;
            }
            if (!z) {
                String m = ChipLogUtil.appendBoolean("SetGestureInfo has wrong status:", z);
                this.logger.d(this.logTag, "error = notifySetGestureInfo: ".concat(m));
                failFlow(this.flowManager.runningFlow, m);
                return;
            }
            // The pending settings become the applied ones before the reply is built from them.
            GestureState.appliedSettings = GestureState.pendingSettings;
            LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(toLorvevelGestureSettings(GestureState.pendingSettings));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
            return;
        }
        // In a TWS pair, the partner's successful reload only sets connectedFlag. The agent's
        // later success then completes the flow with the current AI index. Any other combination
        // fails the flow.
        if (flowType == FlowType.SET_MULTI_AI_STATUS) {
            if (b == DeviceRole2.PARTNER.getId() && z) {
                // connectedFlag records the partner's successful reload for the agent check below.
                this.connectedFlag = true;
                return;
            } else if (b == DeviceRole2.AGENT.getId() && z && (!this.partnerExisting || this.connectedFlag)) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                lorvevelBaseMsg.setMsgContent(Integer.valueOf(this.aiIndex));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                return;
            } else {
                this.logger.d(this.logTag, "error = notifyReloadNv: Set AI setting then reload Nv failed.");
                failFlow(this.flowManager.runningFlow, "Set AI setting then reload Nv failed.");
                return;
            }
        }
    }

    /**
     * Only the listed ids are marked as push and passed to notifyGlobalChanged; any other id is
     * dropped without a log.
     */
    public final void updateGlobalResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        this.logger.d(this.logTag, "function = updateGlobalResult");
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
            case TWS_STATUS:
                // TWS_STATUS content must be a Boolean; it also updates partnerExisting here and
                // in flowManager.
                this.partnerExisting = ((Boolean) lorvevelBaseMsg.getMsgContent()).booleanValue();
                this.flowManager.setPartnerExisting(this.partnerExisting);
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.logTag;
                StringBuilder sb = new StringBuilder("variable = partnerExisting: ");
                boolean z2 = this.partnerExisting;
                ChipMessageUtils.appendAndLog(sb, z2, lorvevelLogger, str);
                z = true;
                break;
        }
        if (z) {
            LorvevelLogger lorvevelLogger2 = this.logger;
            String str2 = this.logTag;
            StringBuilder sb2 = new StringBuilder("result = ");
            sb2.append(new Gson().toJson(lorvevelBaseMsg));
            lorvevelLogger2.d(str2, sb2.toString());
            lorvevelBaseMsg.setPush(true);
            notifyGlobalChanged(lorvevelStatusCode, lorvevelBaseMsg);
        }
    }

    /**
     * Logs the message, then under flowManager.lock starts a DeviceUpdateRunnable thread for the
     * running flow. runNextFlow is called in every case, even when the lock was not obtained or no
     * flow is running.
     */
    public final void updateResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        FlowManager flowManager = this.flowManager;
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.logTag;
        StringBuilder sb = new StringBuilder();
        sb.append(ChipLogUtil.logAndBuild(lorvevelLogger, str, "function = updateResult", "result = "));
        sb.append(new Gson().toJson(lorvevelBaseMsg));
        lorvevelLogger.d(str, sb.toString());
        boolean locked = false;
        try {
            // tryLock is tried at once and then with a 3000 ms wait; if both fail, no result is
            // delivered.
            if (flowManager.lock.tryLock() || flowManager.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                locked = true;
                FlowRequest flowRequest = flowManager.runningFlow;
                if (flowRequest != null) {
                    new Thread(new DeviceUpdateRunnable(this, flowRequest, lorvevelStatusCode, lorvevelBaseMsg)).start();
                    FlowType flowType = flowManager.runningFlow.flowType;
                    // A sealing-with-music flow also starts DispatchRunnable2 variant 1 on its own
                    // thread.
                    if (flowType != null && flowType == FlowType.GET_SEALING_STATUS_WITH_MUSIC) {
                        new Thread(new DispatchRunnable2(1, this)).start();
                    }
                }
            }
        } catch (Exception e) {
            lorvevelLogger.e(e);
        } finally {
            if (locked) {
                flowManager.lock.unlock();
            }
            flowManager.runNextFlow();
        }
    }
}
