/*
 * Connects the SDK device-control API to a queue of request flows for an agent device and an
 * optional partner. Each request method packs its arguments into a FlowRequest params map and
 * queues it on the shared FlowManager. When a flow starts, acceptEvent either answers at once from
 * cached state or sends commands through MmiManager. Device replies arrive through the
 * AudioStatusListener callbacks; these update shared state (ancSettings, the agent and partner
 * records, partnerExisting, agentIsRight and the CommandMask gesture lists) and finish the running
 * flow through updateResult, which delivers the result on a new thread and starts the next flow.
 * Unsolicited device notifications go through updateGlobalResult to global listeners instead, and
 * many operations only log that they are not supported.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class AB155xDeviceControl extends BaseDeviceControl implements
        LorvevelDeviceControl,
        AudioStatusListener {
    /**
     * Tag passed with every log line this class writes, so all of its output can be filtered by
     * one string.
     */
    public final String logTag = "AB155xDeviceControl";
    public final LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Shared ANC state. The device callbacks store raw status in it, the SET_ANC_SETTINGS case
     * writes requested values into it, and the same object is sent back in ANC replies. Gains are
     * held as the device's hundredths divided by 100.
     */
    public final LorvevelAncSettings ancSettings = new LorvevelAncSettings();
    /**
     * Last find-me channel and behavior reported as successful. GET_FIND_MY_BUDS replies from
     * these two fields without asking the device, so both read 0 until a SET_FIND_MY_BUDS flow
     * succeeds.
     */
    public volatile int deviceChannel = 0;
    public volatile int behavior = 0;
    /**
     * Set by notifyAgentIsRight even when no flow is running. It decides how the sealing bytes map
     * to left and right, which audio channel each record gets, and which gesture ID parity is
     * treated as the partner's when no partner exists.
     */
    public volatile boolean agentIsRight = false;
    /**
     * Live partner state, written by notifyPartnerIsExisting and by TWS_STATUS pushes and copied
     * to flowManager each time. acceptEvent also copies it onto each flow as the flow starts.
     */
    public volatile boolean partnerExisting = false;
    /**
     * Set when the partner reports a successful NV reload during SET_MULTI_AI_STATUS. The agent's
     * later success completes the flow only if this is set. It is cleared each time that flow
     * starts.
     */
    public volatile boolean multiAiReloadPending = false;
    /**
     * Index requested by the last SET_MULTI_AI_STATUS flow, reported back as the result when the
     * reload succeeds.
     */
    public volatile int multiAiIndex = 0;
    /**
     * Agent's last reported VA index, kept so that the partner's reply in notifyGetVaIndex can be
     * compared against it.
     */
    public volatile int agentVaIndex = 0;
    public final FlowManager flowManager;
    /**
     * The agent record comes from the device context. partnerDevice is a local record that only
     * the reply callbacks and GET_DEVICE_INFO fill in.
     */
    public final LorvevelDevice agentDevice;
    public final LorvevelDevice partnerDevice;
    /**
     * Sends the device commands through its stage queue. This object registers with it as a
     * listener in the constructor.
     */
    public final MmiManager mmiManager;

    /**
     * Builds the partner placeholder from the agent's protocol and registers with MmiManager under
     * the tag "AB155xDeviceControl".
     */
    public AB155xDeviceControl(FlowManager flowManager, DeviceContext deviceContext) {
        super(7);
        this.flowManager = flowManager;

        // The context fields are cast without checks, so a context holding other types throws
        // ClassCastException here.
        this.agentDevice = (LorvevelDevice) deviceContext.device;
        String addr = agentDevice.getTargetAddr();
        // The connection for the agent's target address is the one MmiManager is built on.
        DeviceConnection devctl = ((ConnectionFactory) deviceContext.connectionFactory).getConnection(addr);
        partnerDevice = new LorvevelDevice();
        // The partner record inherits only the agent's preferred protocol. Its address, name,
        // firmware and battery are set later.
        partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());
        if(agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            new BleDeviceLink(agentDevice.getTargetAddr()).relatedDeviceMac = agentDevice.getRelatedDeviceMAC();
        } else {
            new BrEdrDeviceAddress(agentDevice.getTargetAddr());
        }
        mmiManager = new MmiManager(devctl,
                flowManager.context, 2);
        // This adds the object as a listener of the manager, under the same string as logTag.
        mmiManager.addEventListener("AB155xDeviceControl", this);
        // The manager is marked busy from construction onward.
        mmiManager.busy = true;
    }

    /**
     * Turn-on reports nothing. With an active filter, SET_ANC_SETTINGS completes later in
     * notifySetAncPassThruGain, or on the NV write success in OnRespSuccess when saving.
     */
    @Override
    public void notifyAncTurnOn() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    /**
     * Completes the running flow when its ANC_PASSTHRU_FILTER param is 0, replying with the shared
     * ancSettings. The filter is read from the flow's params, not from the device.
     */
    @Override
    public void notifyAncTurnOff() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            FlowRequest flowObj = flowManager.runningFlow;
            // The filter parameter must be present as an Integer, or this unboxing throws. The
            // result is reported only when the requested filter was OFF.
            byte filter = (Integer) flowObj.params.get("ANC_PASSTHRU_FILTER") == 0 ?
                    (byte) 0x00 : (byte) 0x01;
            if (filter == 0) {
                LinkedList<LorvevelAncSettings> queryAncList = new LinkedList<>();
                // The shared ancSettings was already updated by the SET_ANC_SETTINGS case before
                // turnOffAnc was sent, so the reply reflects the request.
                queryAncList.add(ancSettings);
                LorvevelAncStatusMsg msgContent = new LorvevelAncStatusMsg(queryAncList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            }
        }
    }

    /**
     * Answers GET_GESTURE_STATUS from CommandMask.itemList, which acceptEvent clears before
     * queryKeyMap. The GESTURE param picks the answer: 0xFF for all gestures, 0xFE or 0xFD for one
     * parity of IDs, and anything else for that single gesture ID. Replies that arrive while
     * another flow type runs are ignored.
     */
    @Override
    public void notifyGetKeyMap(byte role) {
        logger.d(logTag, "function = notifyGetKeyMap");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        FlowRequest flowObj = flowManager.runningFlow;
        if (flowObj.flowType == FlowType.GET_GESTURE_STATUS) {
            // This check decides which reply completes the flow. With a partner, only the
            // partner's reply completes it; without a partner, only the agent's reply does.
            // Replies from any other role are ignored.
            boolean isRoleVaild = (role == DeviceRole2.AGENT.getId()) ? !partnerExisting :
                    (role == DeviceRole2.PARTNER.getId());
            // The cast needs GESTURE to be an Integer, which getGestureStatus stores by autoboxing
            // its int argument.
            int wantGetId = (Integer) flowManager.runningFlow.params.get("GESTURE");
            boolean isAgent = true;
            ArrayList<GestureInfo> wantToReturn = new ArrayList<>();
            // A 0xFF request from a role that does not complete the flow fails this test and the
            // next one. It then reaches the single-ID branch, where the same role check stops it.
            if ((wantGetId == 0xFF) && (isRoleVaild)) { // requested all GestureId info
                // Gesture IDs 9 and 10 are never returned. The set path cancels any request that
                // includes them.
                for (int j = 0; j < CommandMask.itemList.size(); j++) { // skip gestures 9 and 10
                    if ((CommandMask.itemList.get(j).gestureId != 9) &&
                            (CommandMask.itemList.get(j).gestureId != 10))
                        wantToReturn.add(CommandMask.itemList.get(j));
                }
                logger.d(logTag, "state = GetGestureInfo: return all gesture info: " +
                        gestureListToString(wantToReturn));
                LorvevelGestureMsg msgContent = new LorvevelGestureMsg(toGestureSettings(wantToReturn));
                // Unlike the parity branch, this branch succeeds even when the filtered list is
                // empty.
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            } else if ((wantGetId == 0xFE) || (wantGetId == 0xFD)) { //requested left/right all gestureId info
                if (isRoleVaild) {
                    // 0xFE selects even gesture IDs and 0xFD selects odd ones. In this file,
                    // agentIsRight matches odd IDs to the agent.
                    if (wantGetId == 0xFE) isAgent = false;
                    // Example: for 0xFD, isAgent stays true and the test keeps odd IDs such as 1,
                    // 3 and 5. For 0xFE it keeps 2, 4 and 6. IDs 9 and 10 are dropped either way.
                    for (GestureInfo gtr : CommandMask.itemList) {
                        int tempId = gtr.gestureId;
                        // Entries are copied so that callers cannot change the cached key map.
                        if ((tempId != 9) && (tempId != 10) && (tempId % 2 == (isAgent ? 1 : 0))) {
                            GestureInfo outputGtrInfo = new GestureInfo();
                            outputGtrInfo.gestureId = gtr.gestureId;
                            outputGtrInfo.actionId = gtr.actionId;
                            wantToReturn.add(outputGtrInfo);
                        }
                    }
                    // An empty selection fails the flow with a message instead of returning an
                    // empty list.
                    if (wantToReturn.size() > 0) {
                        logger.d(logTag, "variable = GetGestureInfo: total gesture info: " +
                                gestureListToString(CommandMask.itemList));
                        logger.d(logTag, "variable = GetGestureInfo: returned gesture info: " +
                                gestureListToString(wantToReturn));
                        LorvevelGestureMsg msgContent = new LorvevelGestureMsg(toGestureSettings(wantToReturn));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                    } else {
                        logger.d(logTag, "error = notifyGetGestureInfo: " +
                                "It can't get corresponding gesture action id.");
                        failFlow(flowManager.runningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            } else { // requested 1 gesture Id info
                if (isRoleVaild) {
                    for (GestureInfo gtr : CommandMask.itemList) {
                        int tempId = gtr.gestureId;
                        if (tempId == wantGetId) {
                            GestureInfo outputGtrInfo = new GestureInfo();
                            outputGtrInfo.gestureId = tempId;
                            outputGtrInfo.actionId = gtr.actionId;
                            wantToReturn.add(outputGtrInfo);
                            logger.d(logTag, "variable = GetGestureInfo: total gesture info: " +
                                    gestureListToString(CommandMask.itemList));
                            logger.d(logTag, "variable = GetGestureInfo: returned gesture info: " +
                                    gestureListToString(wantToReturn));
                            LorvevelGestureMsg msgContent = new LorvevelGestureMsg(toGestureSettings(wantToReturn));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                            // Only the first entry with a matching ID is returned. If no entry
                            // matches, the loop ends and the flow fails below.
                            return;
                        }
                    }
                    logger.d(logTag, "error = notifyGetGestureInfo: " +
                            "It can't get corresponding gesture action id.");
                    failFlow(flowManager.runningFlow, "It can't get corresponding gesture action id.");
                }
            }
        }
    }

    /**
     * Converts SDK gesture settings to GestureInfo in the same order; an empty list yields an
     * empty list. Used for the SET_GESTURE_STATUS request and its logging.
     */
    public final ArrayList<GestureInfo> toGestureInfos(List<LorvevelGestureSettings> list) {
        ArrayList<GestureInfo> gestureInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            gestureInfoList.add(new GestureInfo(list.get(i).getGestureId(),
                    list.get(i).getActionId()));
        }
        return gestureInfoList;
    }

    /**
     * Only records the status; no result is sent here. For GET_ANC_SETTINGS, acceptEvent queries
     * ANC status before pass-through gain. notifyGetPassThruGain then completes the flow using the
     * filter code stored here, so it relies on this status being stored first.
     */
    @Override
    public void notifyAncStatus(byte status, short gain, byte mode) {
        logger.d(logTag, "function = notifyAncStatus(byte status, short gain, byte mode)");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // The device reports gain in hundredths. For example, 150 is stored as 1.5.
        ancSettings.setAncGain(gain / 100.0);
        ancSettings.setAncPassthruFilter(status);
    }

    /**
     * Reverse of toGestureInfos. It builds the SDK list that gesture replies carry, in the same
     * order.
     */
    public final ArrayList<LorvevelGestureSettings> toGestureSettings(List<GestureInfo> list) {
        ArrayList<LorvevelGestureSettings> settingsArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            settingsArrayList.add(new LorvevelGestureSettings(list.get(i).gestureId,
                    list.get(i).actionId));
        }
        return settingsArrayList;
    }

    /**
     * An acknowledgement completes nothing. The flow stays open until a callback that carries
     * data, a timeout or a stop ends it.
     */
    @Override
    public void notifyCommandAcked() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    /**
     * Formats a gesture list for log lines only. Example: IDs 1 and 2 with actions 5 and 7 give
     * "<GestureID,ActionID> <1,5> <2,7> ", with a trailing space. A null or empty list gives the
     * text null.
     */
    public final String gestureListToString(List<GestureInfo> list) {
        if (list == null || list.size() == 0) return "null";
        String output = "<GestureID,ActionID> ";
        for (GestureInfo gesture : list) {
            output += "<" + gesture.gestureId;
            output += ",";
            output += gesture.actionId + "> ";
        }
        return output;
    }

    /**
     * Completes GET_SEALING_STATUS from a module 0 reply. Replies for other module IDs are
     * ignored.
     */
    @Override
    public void notifyLeakageDetectionStatus(byte varModuleId, byte[] bsContent) {
        logger.d(logTag, "function = notifyLeakageDetectionStatus");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (varModuleId == (byte) 0) {
            // A sealing reply counts only when it is exactly three bytes long and the first byte
            // is 1. Byte 1 belongs to the agent and byte 2 to the partner, and they are mapped to
            // left or right by agentIsRight. Any other shape of reply leaves the flow waiting.
            if ((bsContent[0] == 1) && (bsContent.length == 3)) {
                LorvevelSealingInfo info = new LorvevelSealingInfo();
                if (agentIsRight) {
                    // A byte is widened with its sign, so a raw value above 127 reaches the result
                    // as a negative int. For example, 0xC8 becomes -56.
                    info.setRightSealing((bsContent[1] == 0) ? 0 : (int) bsContent[1]);
                    info.setLeftSealing((bsContent[2] == 0) ? 0 : (int) bsContent[2]);
                } else {
                    info.setLeftSealing((bsContent[1] == 0) ? 0 : (int) bsContent[1]);
                    info.setRightSealing((bsContent[2] == 0) ? 0 : (int) bsContent[2]);
                }
                LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
                msgContent.setMessageId(LorvevelMessageID.SEALING_STATUS);
                msgContent.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            }
        }
    }

    /**
     * Converts the firmware filter code (0 to 7) to a UI filter ordinal. An unknown code maps to
     * ordinal 0.
     */
    public final int getAncFilterMode() {
        int curFilterMode;
        // This is the inverse of the filter switch in the SET_ANC_SETTINGS case, so a filter
        // written there reads back as the same UI ordinal. For example, code 6 gives PassThrough2.
        switch (ancSettings.getAncPassthruFilter()) {
            case 0:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            case 1:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            case 2:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            case 3:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            case 4:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            case 5:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case 6:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case 7:
                curFilterMode = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;
            default:
                curFilterMode = 0;
                break;
        }
        return curFilterMode;
    }


    @Override
    public void notifySetVaIndex() {
        logger.d(logTag, "function = notifySetVaIndex");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    /**
     * updateResult delivers to flowManager.runningFlow, so flowObj supplies only the message ID.
     * Going through updateResult also moves the queue on, so a cancelled flow does not block the
     * next one.
     */
    public final void cancelFlow(FlowRequest flowObj, String message) {
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(flowObj.messageId);
        msgContent.setMsgContent("CANCEL: " + message);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, msgContent);
    }

    /**
     * Same path as cancelFlow, but with STATUS_FAIL and the text prefixed by FAIL: as the message
     * content.
     */
    public final void failFlow(FlowRequest flowObj, String message) {
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(flowObj.messageId);
        msgContent.setMsgContent("FAIL: " + message);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msgContent);
    }

    /**
     * Pushes device-originated changes to global listeners through notifyGlobalChanged. Unlike
     * updateResult, it neither takes the flow lock nor finishes or advances the running flow, so
     * it can run with or without a flow.
     */
    public final void updateGlobalResult(LorvevelStatusCode code, LorvevelBaseMsg msgContent) {
        logger.d(logTag, "function = updateGlobalResult");
        switch (msgContent.getMsgID()) {

            // There is no break after this case. After partnerExisting is updated, a TWS status
            // falls through and is pushed to global listeners like the cases below it.
            case TWS_STATUS:
                // The cast needs Boolean content, which the NOTIFY_AWS_STATE path in
                // notifyUpdateDeviceStatus supplies.
                partnerExisting = (boolean) msgContent.getMsgContent();
                flowManager.setPartnerExisting(partnerExisting);
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
            case ANC_STATUS:
            case BATTERY_STATUS:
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
            case LEAUDIO_SET_BROADCAST_CODE:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
                logger.d(logTag, "result = " + new Gson().toJson(msgContent));
                msgContent.setPush(true);
                notifyGlobalChanged(code, msgContent);
                break;
            // Message IDs not listed above are dropped and never reach global listeners.
            default:
                break;
        }
    }

    /**
     * Updates the cached partner state before the flow check, so the state is refreshed even when
     * no flow is running. Only a GET_TWS_CONNECT_STATUS flow is completed, with the new state as a
     * Boolean.
     */
    @Override
    public void notifyPartnerIsExisting(boolean isExist) {
        logger.d(logTag, "function = notifyPartnerIsExisting");
        partnerExisting = isExist;
        flowManager.setPartnerExisting(partnerExisting);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            FlowRequest flowObj = flowManager.runningFlow;
            if (flowObj.flowType == FlowType.GET_TWS_CONNECT_STATUS) {
                LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
                msgContent.setMessageId(LorvevelMessageID.TWS_STATUS);
                msgContent.setMsgContent(partnerExisting);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            }
        }
    }

    /**
     * Finishes the running flow. It logs the message as JSON, hands it with the flow and code to a
     * ResultRunnable on a new thread, then unlocks and starts the next flow. The reply callbacks,
     * cancelFlow, failFlow, onResponseTimeout and onStopped all end here.
     */
    public final void updateResult(LorvevelStatusCode code, LorvevelBaseMsg msgContent) {
        FlowManager mgr = flowManager;
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + new Gson().toJson(msgContent));
        try {
            ReentrantLock lock = mgr.lock;
            // tryLock is tried first without waiting. Only if that fails does the call wait up to
            // 3 s for the lock. Either way, the finally block unlocks and calls runNextFlow, so
            // every call to updateResult moves the queue forward.
            if (lock.tryLock() ||
                    mgr.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                FlowRequest currReq = mgr.runningFlow;
                if (currReq != null) {
                    // The result is delivered on a new thread so that listener callbacks do not
                    // run while the flow lock is held. If no flow is running, the result is
                    // dropped.
                    new Thread(new ResultRunnable(
                            this, currReq, code, msgContent, 0)).start();
                }
            }
        } catch (Exception e) {
            // Exceptions here, such as InterruptedException from the timed tryLock, are logged and
            // not rethrown. The finally block still runs.
            logger.e(e);
        } finally {
            // When neither tryLock succeeded, the lock is not held and unlocking it would throw
            // IllegalMonitorStateException. runNextFlow still runs in that case.
            if (flowManager.lock.isHeldByCurrentThread()) {
                flowManager.lock.unlock();
            }
            flowManager.runNextFlow();
        }
    }

    /**
     * Reply to the setAncGain command that SET_ANC_SETTINGS sends after turnOnAnc.
     */
    @Override
    public void notifySetAncPassThruGain() {
        logger.d(logTag, "function = notifySetAncPassThruGain");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // When the settings are being saved, the reply waits for the NV write stage instead of
        // completing here.
        if (!ancSettings.getSaveOrNot()) {
            // The reply carries the shared ancSettings, which the SET_ANC_SETTINGS case filled
            // with the requested filter and gains.
            LinkedList<LorvevelAncSettings> queryAncList = new LinkedList<>();
            queryAncList.add(ancSettings);
            LorvevelAncStatusMsg msgContent = new LorvevelAncStatusMsg(queryAncList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }

    /**
     * Dispatches stage successes by the stage's simple class name, so renaming a stage class
     * changes which branch matches. Four cases complete a flow: setting find-me, setting the
     * device name with or without a partner, and the ANC NV write.
     */
    @Override
    public void OnRespSuccess(String className) {
        if (this.flowManager.runningFlow == null) { //ignore by state
            logger.d(logTag, "state = mRunningFlow is null");
        } else if (className.equals(MmiStageFindMe.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStageFindMe");
            LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
            if (flowManager.runningFlow != null) {
                FlowRequest reqObj = flowManager.runningFlow;
                // Stored so that a later GET_FIND_MY_BUDS answers with these values. The casts
                // need the Integer params that setFindMyBuds puts in.
                deviceChannel = (Integer) reqObj.params.get("DEVICE_CHANNEL");
                behavior = (Integer) reqObj.params.get("BEHAVIOR");
                info.setTargetDeviceChannel(deviceChannel);
                info.setBehavior(behavior);
            }
            LorvevelMyBudsMsg msgContent = new LorvevelMyBudsMsg(info);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (!partnerExisting && // classic device name, partner not exist
                className.equals(RelayCommand.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (flowManager.runningFlow != null) {
                FlowRequest reqObj = flowManager.runningFlow;
                // The reply echoes the requested name from the params, not a name read back from
                // the device.
                msgContent.setMsgContent((String) reqObj.params.get("DEVICE_NAME"));
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (partnerExisting &&
                className.equals(DeviceNameRelayStage.class.getSimpleName())) {
            // classic device name, partner exist
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (flowManager.runningFlow != null) {
                FlowRequest reqObj = flowManager.runningFlow;
                msgContent.setMsgContent((String) reqObj.params.get("DEVICE_NAME"));
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (className.equals(ByteArraySetStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            // A successful NV write completes only SET_ANC_SETTINGS flows.
            if (flowManager.runningFlow.flowType == FlowType.SET_ANC_SETTINGS) {
                LinkedList<LorvevelAncSettings> queryAncList = new LinkedList<>();
                queryAncList.add(ancSettings);
                LorvevelAncStatusMsg msgContent = new LorvevelAncStatusMsg(queryAncList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            }
        }
    }

    /**
     * Stores each reported level on the agent or partner record. Any role other than the agent is
     * treated as the partner.
     */
    @Override
    public void onBattery(byte role, byte level) {
        logger.d(logTag, "function = OnBattery: role: " + role + "; level: " + level);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // With a partner, only the partner's reply completes GET_BATTERY_INFO, which leaves room
        // for the agent level to be stored first. Without a partner, the agent's reply completes
        // it and the partner level is set to -1.
        boolean isRoleVaild = (role == DeviceRole2.AGENT.getId()) ?
                !flowManager.runningFlow.partnerExisting : (role == DeviceRole2.PARTNER.getId());
        // Example with a partner: the agent reports 80, which is stored but completes nothing. The
        // partner then reports 70, and the result carries 80 and 70.
        if (role == DeviceRole2.AGENT.getId()) {
            agentDevice.setBatteryInfo((int) level);
            if (isRoleVaild) {
                partnerDevice.setBatteryInfo(-1); // no partner: level unknown
            }
        } else {
            partnerDevice.setBatteryInfo((int) level);
        }

        // isRoleVaild uses the partner state copied onto the flow in acceptEvent, not the live
        // field, so it agrees with whether the partner was queried at all. Replies during other
        // flow types only update the records.
        if (isRoleVaild && flowManager.runningFlow.flowType == FlowType.GET_BATTERY_INFO) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(agentDevice.getBatteryInfo());
            info.setSlaveLevel(partnerDevice.getBatteryInfo());
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msgContent.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }


    /**
     * Reports the pure gain exactly as received, with no division by 100 as the other gain
     * callbacks apply. For example, 150 stays 150.
     */
    @Override
    public void notifySetAncPassThruPureGainOnly(short passthruPureGain) {
        logger.d(logTag, "function = notifySetAncPassThruPureGainOnly");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
        msgContent.setMsgContent(passthruPureGain);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
    }

    /**
     * There is no running-flow check here. With no flow running, updateResult drops the message
     * but still calls runNextFlow.
     */
    @Override
    public void notifyCustomCommandResp(byte[] bsContent) {
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        msgContent.setMsgContent(bsContent);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
    }

    /**
     * Completes GET_ANC_SETTINGS. The firmware filter code saved by notifyAncStatus becomes a UI
     * ordinal, and queryGain on the shared settings picks the gain for that filter. Example: code
     * 5 with a reported pass-through gain of 80 stores 0.8 and sets the filter to PassThrough1.
     */
    @Override
    public void notifyGetPassThruGain(short ancPassthruGain) {
        logger.d(logTag, "function = notifyGetPassThruGain");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setPassthruGain(ancPassthruGain / 100.0);
        int curFilterMode = getAncFilterMode();
        double curGain;
        curGain = ancSettings.queryGain(curFilterMode);
        ancSettings.setFilter(curFilterMode);
        ancSettings.setGain(curGain);

        LinkedList<LorvevelAncSettings> queryAncList = new LinkedList<>();
        queryAncList.add(ancSettings);
        LorvevelAncStatusMsg msgContent = new LorvevelAncStatusMsg(queryAncList);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
    }

    /**
     * Handles unsolicited notifications, so there is no running-flow check. Each recognised event
     * is pushed through updateGlobalResult without finishing the running flow, and unknown event
     * IDs are ignored.
     */
    @Override
    public void notifyUpdateDeviceStatus(int notifyEvent, int argument) {
        logger.d(logTag, "function = notifyUpdateDeviceStatus");
        if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            // The shared settings take the new filter code, so later ANC replies see it too.
            ancSettings.setAncPassthruFilter(argument);
            int curFilterMode = getAncFilterMode();
            LorvevelAncSettings curAncObj;

            LinkedList<LorvevelAncSettings> queryAncList = new LinkedList<>();
            // A fresh settings object is pushed instead of ancSettings. It carries only the filter
            // and the gain that goes with it.
            curAncObj = new LorvevelAncSettings();
            curAncObj.setFilter(curFilterMode);
            // The gain reported depends on the filter family: ANC gain for ANC1 to ANC4,
            // pass-through gain for PassThrough1 to 3, and 0 when the filter is off.
            if (curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                    curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                    curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                    curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                curAncObj.setGain(ancSettings.getAncGain());
            } else if (curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                    curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                    curFilterMode == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) {
                curAncObj.setGain(ancSettings.getPassthruGain());
            } else {
                curAncObj.setGain(0.0);
            }
            queryAncList.add(curAncObj);
            LorvevelAncStatusMsg msgContent = new LorvevelAncStatusMsg(queryAncList);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
            // Each battery event carries one level, and -1 fills the levels it does not report.
            // Example: an agent event with 75 gives 75, -1, -1.
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(argument);
            info.setSlaveLevel(-1);
            info.setBoxLevel(-1);
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msgContent.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(-1);
            info.setSlaveLevel(argument);
            info.setBoxLevel(-1);
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msgContent.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(-1);
            info.setSlaveLevel(-1);
            info.setBoxLevel(argument);
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msgContent.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        } else if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
            boolean ret;
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.TWS_STATUS);
            // Any non-zero argument counts as connected, but only exactly 1 calls
            // onPartnerAttached below. An argument of 2 sets TWS to true without that call.
            ret = (argument == 0) ? false : true;
            msgContent.setMsgContent(ret);
            // The push updates partnerExisting at once, through the TWS_STATUS fall-through in
            // updateGlobalResult, before the queued query runs.
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            // A new TWS status query is queued after the push, so the cached partnerExisting gets
            // refreshed.
            getTwsConnectStatus(null);
            if (argument == 1) {
                FlowManager mgr = flowManager;
                mgr.partnerMonitor.onPartnerAttached();
            }
        } else if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            ChipMessageUtils.setIntMessage(msgContent, LorvevelMessageID.TOUCH_STATUS, argument);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }

    @Override
    public void addGroupChatInfo(int nInfoType, int nInfoSize, LorvevelGroupChatContextInfo context,
                                 LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Only NOTIFY_UNKNOWN is forwarded. The object must be a byte[], or the cast throws
     * ClassCastException.
     */
    @Override
    public void notifyUpdateDeviceData(int notifyEvent, Object object) {
        if (notifyEvent == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
            LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
            msgContent.setMsgContent((byte[]) object);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }

    /**
     * Reply to queryGameModeState, sent by the GET_SMART_SWITCH_STATUS case.
     */
    @Override
    public void notifyGameModeState(byte smartSwitchStatus) {
        logger.d(logTag, "function = notifyGameModeState");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        // The device reports game mode as 0 or 1. The API value is one higher, so 1 means off and
        // 2 means on, matching onGameModeStateChanged.
        msgContent.setMsgContent(smartSwitchStatus + 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
    }

    @Override
    public void checkGroupChatCapability(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void notifyStageFinished() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public void deleteGroupChatInfo(int nInfoSize, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * There is no running-flow check here. Any value other than 0 and 0xFF means on; for example,
     * 2 gives true.
     */
    @Override
    public void notifyAutoPlayPauseStatus(byte autoPlayPauseStatus) {
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // 0xFF means the device failed to report the state, so the result is a failure with no
        // content.
        if (autoPlayPauseStatus == (byte) 0xFF) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msgContent);
        } else {
            msgContent.setMsgContent((autoPlayPauseStatus == 0) ? false : true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }

    /**
     * Keeps the raw ANC data that the NV save in SET_ANC_SETTINGS reads. Its first byte supplies
     * the flag bits of the record written there.
     */
    @Override
    public void notifyAncData(byte[] ancData) {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        ancSettings.setAncData(ancData);
    }

    @Override
    public void onGameModeStateChanged(boolean isGameModeOn) {
        logger.d(logTag, "function = onGameModeStateChanged");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
        msgContent.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        msgContent.setMsgContent(isGameModeOn ? 2 : 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
    }

    @Override
    public void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getAdaptiveEqDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getAdaptiveEqInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getAdvancedPassthroughStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public MmiApi getLorvevelMmiMgr() {
        return mmiManager;
    }


    /**
     * Queued with no params. acceptEvent queries ANC status and then pass-through gain, and
     * notifyGetPassThruGain completes the flow.
     */
    @Override
    public void getAncSetting(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getAncSetting-begin");
        FlowRequest flowObj = new FlowRequest(FlowType.GET_ANC_SETTINGS,
                LorvevelMessageID.ANC_STATUS, listener);
        flowManager.addFlow(flowObj);
        logger.d(logTag, "function = getAncSetting-end");
    }

    @Override
    public void getAudioFeatureCapability(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * notifyAutoPlayPauseStatus builds the AUTO_PAUSE reply that ends this request.
     */
    @Override
    public void getAutoPlayPauseStatus(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getAutoPlayPauseStatus");
        FlowRequest flowObj = new FlowRequest(FlowType.GET_AUTO_PLAY_PAUSE_STATUS,
                LorvevelMessageID.AUTO_PAUSE, listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getAutoPowerOffStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * acceptEvent queries the agent, and also the partner if one existed when the flow started.
     * onBattery completes the flow.
     */
    @Override
    public void getBatteryInfo(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_BATTERY_INFO,
                LorvevelMessageID.BATTERY_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getConversationDenoisingSetting(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * acceptEvent queries version, name and firmware info for each device. notifyFwInfo completes
     * the flow with one or two device records.
     */
    @Override
    public void getDeviceInfo(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_DEVICE_INFO,
                LorvevelMessageID.DEVICE_INFO,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getDynamicLRGestureStatus(int type, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public void getDynamicLRStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getEarCanalCompensationStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getEnvironmentDetectionInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getEnvironmentDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Answered in acceptEvent from deviceChannel and behavior, without any device traffic.
     */
    @Override
    public void getFindMyBuds(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_FIND_MY_BUDS,
                LorvevelMessageID.FIND_ME_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getFullAdaptiveAncPerformance(int value, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getFullAdaptiveAncStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getGameChatMixRatio(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getGameMicVolume(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * gestureId is boxed to an Integer for the GESTURE param. 0xFF, 0xFE and 0xFD select groups,
     * as handled in notifyGetKeyMap.
     */
    @Override
    public void getGestureStatus(int gestureId, LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("GESTURE", gestureId);
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getGroupChatContextInfo(int nInfoType, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getGroupChatListInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getGroupChatSwitchStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getLeAudioBisState(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getLinkHistory(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Cancelled on earbuds that have no partner. Otherwise notifyGetVaIndex completes it,
     * comparing agent and partner when both exist.
     */
    @Override
    public void getMultiAIStatus(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getMultiAIStatus-begin");
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_MULTI_AI_STATUS,
                LorvevelMessageID.MULTI_AI_STATUS,
                listener);
        flowManager.addFlow(flowObj);
        logger.d(logTag, "function = getMultiAIStatus-end");
    }

    @Override
    public void getNvkeyInfo(boolean requestResourceSize, short index, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getPairingModeState(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Answered at once from flowManager.fotaStatus, except on earbuds with no partner, where it is
     * cancelled.
     */
    @Override
    public void getRunningOTAInfo(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_RUNNING_OTA_INFO,
                LorvevelMessageID.FOTA_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    /**
     * Needs a partner and a device type other than headset. notifyLeakageDetectionStatus completes
     * it from a three-byte reply.
     */
    @Override
    public void getSealingStatus(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_SEALING_STATUS,
                LorvevelMessageID.SEALING_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getSealingStatusWithMusic(String path, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getShareModeState(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getSidetoneState(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * notifyGameModeState or onGameModeStateChanged completes it.
     */
    @Override
    public void getSmartSwitchStatus(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_SMART_SWITCH_STATUS,
                LorvevelMessageID.SMART_SWITCH_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getTouchStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Also queued internally with a null listener after each NOTIFY_AWS_STATE push.
     * notifyPartnerIsExisting completes it.
     */
    @Override
    public void getTwsConnectStatus(LorvevelDeviceListener listener) {
        FlowRequest flowObj = new FlowRequest(
                FlowType.GET_TWS_CONNECT_STATUS,
                LorvevelMessageID.TWS_STATUS,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void getWindDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void getWindInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Same storage as the three-argument notifyAncStatus; the flow completes later in
     * notifyGetPassThruGain. Example: a gain of 250 is stored as 2.5.
     */
    @Override
    public void notifyAncStatus(byte curFilterMode, short ancGain) {
        logger.d(logTag, "function = notifyAncStatus");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncGain(ancGain / 100.0);
        ancSettings.setAncPassthruFilter(curFilterMode);
    }

    /**
     * A key map write completes in notifyReloadNv, not here.
     */
    @Override
    public void notifySetKeyMap() {
        logger.d(logTag, "function = notifySetKeyMap");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    /**
     * Stores the version on the matching record without completing a flow, and any non-agent role
     * goes to the partner. GET_DEVICE_INFO completes in notifyFwInfo.
     */
    @Override
    public void notifyFwVersion(byte role, String fwVer) {
        logger.d(logTag, "function = notifyFwVersion: role: " + role + "; version: " + fwVer);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            if (role == DeviceRole2.AGENT.getId()) {
                agentDevice.setFirmwareVer(fwVer);
            } else {
                partnerDevice.setFirmwareVer(fwVer);
            }
        }
    }


    @Override
    public void notifyGetVaIndex(byte role, byte vaIndex) {
        logger.d(logTag, "function = notifyGetVaIndex");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        } else {
            if (role == DeviceRole2.AGENT.getId()) {
                // With a partner, the agent's index is only remembered. The partner's reply
                // completes the flow, and it succeeds only when both indices are equal.
                if (!partnerExisting) {
                    LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
                    ChipMessageUtils.setIntMessage(msgContent, LorvevelMessageID.MULTI_AI_STATUS, vaIndex);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                }
                // Stored on every agent reply. Example with a partner: agent 2 then partner 2
                // succeeds with 2, while agent 2 then partner 3 fails.
                agentVaIndex = vaIndex;
            } else if (role == DeviceRole2.PARTNER.getId()) {
                if (vaIndex == agentVaIndex) {
                    LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
                    ChipMessageUtils.setIntMessage(msgContent, LorvevelMessageID.MULTI_AI_STATUS, vaIndex);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                } else {
                    logger.d(logTag, "error = notifyGetVaIndex: " +
                            "Agent and Partner have the different AI setting.");
                    failFlow(flowManager.runningFlow, "Agent and Partner have the different AI setting.");
                }
            }
        }
    }

    /**
     * Runs a flow when FlowManager starts it. Each case either sends commands through mmiManager
     * and leaves completion to a reply callback, or finishes at once through updateResult or
     * cancelFlow. It returns true for every handled type, cancelled or not, and false only for
     * types without a case.
     */
    @Override
    public boolean acceptEvent(FlowRequest flowObj) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "execFlow: " + flowObj.flowType);

        boolean bRet = true;

        // The partner state is copied onto the request when it starts, so the later battery
        // replies are checked against the state this flow began with, not against a live change.
        flowObj.partnerExisting = partnerExisting;
        logger.d(logTag, "variable = " + new Gson().toJson(flowObj));

        switch (flowObj.flowType) {
            case GET_FIND_MY_BUDS: {
                logger.d(logTag, "function = doGetFindMyBuds-begin");
                // No device command is sent. The reply is built from the last successful find-me
                // values.
                LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
                info.setTargetDeviceChannel(deviceChannel);
                info.setBehavior(behavior);
                LorvevelBaseMsg msgContent = new LorvevelMyBudsMsg(info);
                msgContent.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                logger.d(logTag, "function = doGetFindMyBuds-end");
                break;
            }
            case GET_GESTURE_STATUS: {
                logger.d(logTag, "function = doGetGestureStatus-begin");
                // The cached key map is cleared before the query, so stale entries from an earlier
                // query are not returned with the new results.
                CommandMask.itemList.clear();
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // The flow completes in notifyGetKeyMap once the key map reply arrives.
                mmiManager.queryKeyMap(partnerExisting);
                logger.d(logTag, "function = doGetGestureStatus-end");
                break;
            }
            case GET_RUNNING_OTA_INFO: {
                logger.d(logTag, "function = doGetRunningOTAInfo-begin");
                // Only earbuds need a partner here. A headset without a partner still gets the
                // status.
                if ((flowManager.deviceType == DeviceType.EARBUDS) && !partnerExisting) {
                    cancelFlow(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doGetRunningOTAInfo: Partner is not found.");
                    logger.d(logTag, "function = doGetRunningOTAInfo-end");
                    break;
                }
                LorvevelOTAInfo info = new LorvevelOTAInfo();
                info.setFotaStatus(flowManager.fotaStatus);
                LorvevelOTAInfoMsg msgContent = new LorvevelOTAInfoMsg(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                logger.d(logTag, "function = doGetRunningOTAInfo-end");
                break;
            }
            case GET_DEVICE_INFO: {
                logger.d(logTag, "function = doGetDeviceInfo-begin");
                MmiManager mgr = mmiManager;
                mgr.resetStages();
                // Version, name and firmware info are queued for each device in that order.
                // notifyFwVersion and notifyDeviceName only store values, and notifyFwInfo sends
                // the result.
                mgr.queryFwVersion(DeviceRole2.AGENT);
                // The agent MAC is taken from the connection address. The partner record below is
                // given the same address.
                agentDevice.setDeviceMAC(agentDevice.getTargetAddr());
                mgr.queryDeviceName(DeviceRole2.AGENT);
                mgr.queryFwInfo(DeviceRole2.AGENT);
                // The partner branch also sets roles and connectability. Without a partner, the
                // agent becomes a plain MASTER and partnerDevice is left as it was.
                if (partnerExisting) {
                    MmiManager mgr2 = mmiManager;
                    mgr2.queryFwVersion(DeviceRole2.PARTNER);
                    mgr2.queryDeviceName(DeviceRole2.PARTNER);
                    mgr2.queryFwInfo(DeviceRole2.PARTNER);

                    agentDevice.setRole(DeviceRole.TWS_MASTER);
                    agentDevice.setConnectable(true);
                    partnerDevice.setDeviceMAC(agentDevice.getTargetAddr());
                    partnerDevice.setRole(DeviceRole.TWS_SLAVE);
                    partnerDevice.setConnectable(false);

                } else {
                    agentDevice.setRole(DeviceRole.MASTER);
                    agentDevice.setConnectable(true);
                }
                logger.d(logTag, "function = doGetDeviceInfo-end");
                break;
            }
            case GET_ANC_SETTINGS: {
                logger.d(logTag, "function = doGetAncSettings-begin");
                MmiManager mgr = mmiManager;
                // Two queries are sent. notifyAncStatus stores the first reply, and
                // notifyGetPassThruGain completes the flow with the second.
                mgr.queryAncStatus();
                mgr.queryPassThruGain();
                logger.d(logTag, "function = doGetAncSettings-end");
                break;
            }
            case SET_DEVICE_NAME: {
                logger.d(logTag, "function = setDeviceName-begin");
                if ((flowManager.deviceType == DeviceType.EARBUDS) && !partnerExisting) {
                    cancelFlow(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = setDeviceName: Partner is not found.");
                } else {
                    String newDeviceName = (String) flowObj.params.get("DEVICE_NAME");
                    // Success is reported in OnRespSuccess, by RelayCommand without a partner or
                    // by DeviceNameRelayStage with one.
                    mmiManager.setDeviceName(newDeviceName, partnerExisting);
                }
                logger.d(logTag, "function = setDeviceName-end");
                break;
            }
            case GET_BATTERY_INFO: {
                logger.d(logTag, "function = doGetBatteryInfo-begin");
                MmiManager mgr = mmiManager;
                // The agent is queried first and the partner second. onBattery completes the flow
                // on the partner's reply when the partner was queried, and otherwise on the
                // agent's.
                mgr.queryBattery(DeviceRole2.AGENT.getId());
                // The partner's battery is queried only if the partner existed when this flow
                // started.
                if (flowObj.partnerExisting) {
                    mgr.queryBattery(DeviceRole2.PARTNER.getId());
                }
                logger.d(logTag, "function = doGetBatteryInfo-end");
                break;
            }
            case SET_MULTI_AI_STATUS: {
                logger.d(logTag, "function = doSetMultiAiStatus-begin");
                // The index is stored before the partner check, so a cancelled request still
                // leaves multiAiIndex set to it.
                multiAiIndex = (Integer) flowObj.params.get("MULTIAI");

                logger.d(logTag, "variable = Ai index: " + multiAiIndex);
                if ((flowManager.deviceType == DeviceType.EARBUDS) && !partnerExisting) {
                    cancelFlow(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doSetMultiAiStatus: Partner is not found.");
                    logger.d(logTag, "function = doSetMultiAiStatus-end");
                    break;
                }
                // The pending flag is cleared before sending, so a reload reported by an earlier
                // request cannot complete this one.
                multiAiReloadPending = false;
                // notifyReloadNv completes the flow once the NV reload results arrive.
                mmiManager.setVaIndex(partnerExisting, (byte) multiAiIndex);
                logger.d(logTag, "function = doSetMultiAiStatus-end");
                break;

            }
            case GET_MULTI_AI_STATUS: {
                logger.d(logTag, "function = doGetMultiAiStatus-begin");
                if ((flowManager.deviceType == DeviceType.EARBUDS) && !partnerExisting) {
                    cancelFlow(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doGetMultiAiStatus: Partner is not found.");
                    logger.d(logTag, "function = doGetMultiAiStatus-end");
                    break;
                }

                // notifyGetVaIndex completes the flow.
                mmiManager.queryVaIndex(partnerExisting);
                logger.d(logTag, "function = doGetMultiAiStatus-end");
                break;
            }
            case SET_GESTURE_STATUS: {
                logger.d(logTag, "function = doSetGestureStatus-begin");

                // The cast is unchecked. The list is the one the caller passed to
                // setGestureStatus.
                List<LorvevelGestureSettings> outputList =
                        (List<LorvevelGestureSettings>) flowObj.params.get("GESTURELIST");
                logger.d(logTag, "variable = From API: gesture info: " +
                        gestureListToString(toGestureInfos(outputList)));
                logger.d(logTag, "variable = Got Before: gesture info: " +
                        gestureListToString(CommandMask.itemList));

                // itemPool holds the list to be written. It replaces itemList only when the NV
                // reload reports success.
                CommandMask.itemPool = toGestureInfos(outputList);

                //fail: SetGestureInfo to partner; but partner does not exist.
                if (!partnerExisting) {
                    // Example: agentIsRight is true and the request holds IDs 2 and 3. ID 3 is
                    // odd, so the flow is cancelled. With agentIsRight false, any even ID cancels
                    // it instead.
                    ArrayList<GestureInfo> currentOri = CommandMask.itemPool;
                    boolean find = false;
                    if (agentIsRight) {
                        for (int i = 0; i < currentOri.size(); i++) {
                            if (currentOri.get(i).gestureId % 2 == 1) {
                                find = true;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < currentOri.size(); i++) {
                            if (currentOri.get(i).gestureId % 2 == 0) {
                                find = true;
                                break;
                            }
                        }
                    }
                    if (find) {
                        logger.d(logTag, "error = SetGestureStatus: " +
                                "SetGestureInfo to partner; but partner does not exist.");
                        cancelFlow(flowObj, "SetGestureInfo to partner; but partner does not exist.");
                        break;
                    }
                }
                //fail: gestures 9 and 10; actions 210 and 211
                for (int i = 0; i < CommandMask.itemPool.size(); i++) {

                    String outputMsg = "";
                    if ((CommandMask.itemPool.get(i).gestureId == 9) || (CommandMask.itemPool.get(i).gestureId == 10)) {
                        outputMsg = "AB155x doesn't support gesture (DLONG)";
                    } else if ((CommandMask.itemPool.get(i).actionId == 210) || (CommandMask.itemPool.get(i).actionId == 211)) {
                        outputMsg = "AB155x doesn't support gesture action (SHARE_MODE_SWITCH/SHARE_MODE_FOLLOWER_SWITCH)";
                    }
                    // This compares references. It works because outputMsg is either the ""
                    // literal or a reassigned literal.
                    if (outputMsg != "") {
                        logger.d(logTag, "error = SetGestureStatus: " + outputMsg);
                        cancelFlow(flowObj, outputMsg);
                        // This case returns straight from acceptEvent and skips the break, which
                        // has the same effect.
                        return true;
                    }
                }


                //Combine setting and original together
                boolean found = false;
                // Gestures not present in the request keep their current action, so the whole key
                // map is written at once.
                for (int i = 0; i < CommandMask.itemList.size(); i++) {
                    found = false;
                    for (int j = 0; j < outputList.size(); j++) {

                        if (outputList.get(j).getGestureId() == CommandMask.itemList.get(i).gestureId) {
                            found = true;
                            break;
                        }
                    }
                    if (found == false) {
                        GestureInfo tmpSet = CommandMask.itemList.get(i);
                        CommandMask.itemPool.add(tmpSet);
                    }
                }

                logger.d(logTag, "state = To set after Combined: gesture info: " +
                        gestureListToString(CommandMask.itemPool));
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // notifyReloadNv completes the flow, and on success it makes itemList refer to
                // itemPool.
                mmiManager.setKeyMap(partnerExisting);

                logger.d(logTag, "function = doSetGestureStatus-end");
                break;
            }
            case RESET_GESTURE_STATUS: {
                logger.d(logTag, "function = doResetGestureStatus-begin");
                // The cast needs an Integer, which resetGestureStatus stores by autoboxing.
                int resetId = (Integer) flowObj.params.get("RESET_GESTURE");

                // 0xFF clears the whole map. 0xFE resets even IDs and 0xFD resets odd IDs by
                // leaving them out of the list that is written.
                if (resetId == 0xFF) {
                    // After a successful write in notifyReloadNv, itemList and itemPool are the
                    // same list, so this clear empties itemList as well.
                    CommandMask.itemPool.clear();
                } else {
                    logger.d(logTag, "variable = mIsAgentRight: " + agentIsRight);
                    if (((partnerExisting == false) && (agentIsRight == true) && (resetId == 0xFD)) ||
                            ((partnerExisting == false) && (agentIsRight == false) && (resetId == 0xFE))) {
                        logger.d(logTag, "error = flowObj: ResetGestureInfo to partner; but partner does not exist.");
                        cancelFlow(flowObj, "ResetGestureInfo to partner; but partner does not exist.");
                        break;
                    }

                    // Any value other than 0xFE, including a single gesture ID such as 5, is
                    // treated like 0xFD and drops every odd ID. Example: IDs 1, 2, 3 and 4 with
                    // 0xFE leave 1 and 3.
                    byte tempLeftRight = (resetId == 0xFE) ? (byte) 0 : (byte) 1;
                    logger.d(logTag, "variable = Reset gesture ID: " + resetId);
                    logger.d(logTag, "variable = Got Before: gesture info: " +
                            gestureListToString(CommandMask.itemList));
                    ArrayList<GestureInfo> newList = new ArrayList<>();
                    for (int j = 0; j < CommandMask.itemList.size(); j++) {
                        if (CommandMask.itemList.get(j).gestureId % 2 != tempLeftRight)
                            newList.add(CommandMask.itemList.get(j));
                    }
                    CommandMask.itemPool = newList;
                }
                logger.d(logTag, "variable = To set after Combined: gesture info: " +
                        gestureListToString(CommandMask.itemPool));
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                mmiManager.setKeyMap(partnerExisting);

                logger.d(logTag, "function = doResetGestureStatus-end");
                break;
            }
            case SET_FIND_MY_BUDS: {
                logger.d(logTag, "function = doSetFindMyBuds-begin");
                // The casts need the Integer params from setFindMyBuds. Example: channel 0 with
                // behavior 3 calls setFindMe(1, 1, 2).
                int mDeviceChannel = (Integer) flowObj.params.get("DEVICE_CHANNEL");
                int mBehavior = (Integer) flowObj.params.get("BEHAVIOR");

                byte byDevicechannel;
                byte byBehavior;
                byte byOnOff;
                // API channel to device channel: 0 and 3 become 2, 1 stays 1, and 2 and anything
                // unknown become 0.
                switch (mDeviceChannel) {
                    case 0:
                        byDevicechannel = (byte) 2;
                        break;
                    case 1:
                        byDevicechannel = (byte) 1;
                        break;
                    case 2:
                        byDevicechannel = (byte) 0;
                        break;
                    case 3:
                        byDevicechannel = (byte) 2;
                        break;
                    default:
                        byDevicechannel = (byte) 0;
                        break;
                }
                // Behavior 1 sets only the behavior bit, 2 sets only on/off, 3 sets both, and
                // anything else clears both.
                switch (mBehavior) {
                    case 1:
                        byBehavior = (byte) 1;
                        byOnOff = (byte) 0;
                        break;
                    case 2:
                        byBehavior = (byte) 0;
                        byOnOff = (byte) 1;
                        break;
                    case 3:
                        byOnOff = (byte) 1;
                        byBehavior = (byte) 1;
                        break;
                    default:
                        byOnOff = (byte) 0;
                        byBehavior = (byte) 0;
                        break;
                }

                // OnRespSuccess completes the flow for MmiStageFindMe and stores the API values
                // from params.
                mmiManager.setFindMe(byOnOff, byBehavior, byDevicechannel);
                logger.d(logTag, "function = doSetFindMyBuds-end");
                break;

            }
            case SET_ANC_SETTINGS: {
                logger.d(logTag, "function = doSetAncSettings-begin");
                // Each cast needs its param to be present with that boxed type, as setAncSetting
                // stores them. A missing key throws NullPointerException on unboxing.
                int filterMode = (int) flowObj.params.get("ANC_PASSTHRU_FILTER");
                double tmpGain = (Double) flowObj.params.get("ANC_PASSTHRU_GAIN");
                boolean off = (boolean) flowObj.params.get("ANC_SAVE_OR_NOT");
                int ancFilterMode = (int) flowObj.params.get("ANC_FILTER_MODE");
                int ancSyncMode = (int) flowObj.params.get("ANC_SYNC_MODE");
                // notifySetAncPassThruGain reads this flag to decide whether it completes the flow
                // itself or leaves it to the NV write.
                ancSettings.setSaveOrNot(off);
                double tmpAncGain = 0;
                double tmpPassGain = 0;
                ancSettings.setAncMode(ancFilterMode);

                // Both stored gains start from their current values. Only the gain that belongs to
                // the selected filter family is replaced, so switching from ANC to pass-through
                // keeps the last ANC gain.
                tmpAncGain = ancSettings.getAncGain();
                tmpPassGain = ancSettings.getPassthruGain();
                byte curFilter = 0;
                // filterMode indexes UI_ANC_FILTER.values() directly, so a filter outside the
                // enum's range throws ArrayIndexOutOfBoundsException here, before anything is sent
                // to the device.
                switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterMode]) {
                    case OFF:
                        curFilter = 0x00;
                        break;
                    case ANC1:
                        tmpAncGain = tmpGain;
                        curFilter = 0x01;
                        break;
                    case ANC2:
                        tmpAncGain = tmpGain;
                        curFilter = 0x02;
                        break;
                    case ANC3:
                        tmpAncGain = tmpGain;
                        curFilter = 0x03;
                        break;
                    case ANC4:
                        tmpAncGain = tmpGain;
                        curFilter = 0x04;
                        break;
                    case PassThrough1:
                        tmpPassGain = tmpGain;
                        curFilter = 0x05;
                        break;
                    case PassThrough2:
                        tmpPassGain = tmpGain;
                        curFilter = 0x06;
                        break;
                    case PassThrough3:
                        tmpPassGain = tmpGain;
                        curFilter = 0x07;
                        break;
                    default:
                        curFilter = 0x00;
                        break;
                }

                ancSettings.setAncGain(tmpAncGain);
                ancSettings.setPassthruGain(tmpPassGain);
                ancSettings.setAncPassthruFilter(curFilter);
                ancSettings.setGain(tmpGain);
                ancSettings.setFilter(filterMode);

                // A sync mode of -1 is sent as 0xFF. Any other value is narrowed to a byte
                // unchanged.
                byte nSyncSettings = (ancSyncMode == -1) ? (byte) 0xFF : (byte) ancSyncMode;

                // Filter code 0 means OFF: the device is only told to turn ANC off, and neither
                // the gain nor the NV save is sent.
                if (curFilter == 0x00) {

                    // notifyAncTurnOff replies on this path, completing the flow when the
                    // ANC_PASSTHRU_FILTER param is 0.
                    mmiManager.turnOffAnc(nSyncSettings);
                    break;
                } else {
                    // The NV read is queued and started before turnOnAnc, so it is ahead of the
                    // ANC commands in the stage queue.
                    if (off) { //save to Nv
                        logger.d(logTag, "function = readAncNV");
                        MmiManager mgr = mmiManager;
                        ConcurrentLinkedQueue<CommandStage> stageQueue = mgr.stageQueue;
                        // This is the same NV key ID that the save below writes.
                        int id = 0xE18C;
                        MmiReadNvTask stage = new MmiReadNvTask(mgr);
                        stage.nvKeyId = id;
                        DeviceRole2 role = DeviceRole2.AGENT;
                        stageQueue.offer(stage);
                        mgr.startStages();
                    }


                    mmiManager.turnOnAnc((byte) curFilter, (byte) ancFilterMode, nSyncSettings);
                    // The gain sent to the device is the requested gain times 100, truncated to a
                    // short. For example, 0.5 is sent as 50.
                    mmiManager.setAncGain((short) (tmpGain * 100), nSyncSettings, false);
                    if (off) { //save to Nv
                        logger.d(logTag, "function = saveAncSettingToNv");
                        int id = 0xE18C;
                        MmiManager mgr = mmiManager;
                        LorvevelAncSettings ancObj = ancSettings;
                        // The record is built from the shared settings updated just above, so it
                        // stores the new filter and gains.
                        byte u8AncFilter = (byte) ancObj.getAncPassthruFilter();
                        double dGain = ancObj.getAncGain();
                        double dPurePassthruGain = ancObj.getPassthruGain();
                        byte[] output = ancObj.getAncData();

                        // The six-byte NV record is laid out as: flag byte, filter code, ANC gain
                        // as two bytes, pass-through gain as two bytes. Both gains are scaled by
                        // 100, so a gain of 1.5 is stored as the short 150.
                        byte[] bsArray = new byte[6];
                        // Only bit 0 of the first byte changes. It is set when a filter is active
                        // and cleared when the filter is off; the other bits are copied from the
                        // stored ANC data. The value 0xFFFE is truncated to a byte, so the mask is
                        // 0xFE.
                        if (u8AncFilter != 0) {
                            // getAncData must hold at least one byte by this point, or this line
                            // throws.
                            bsArray[0] = (byte) (output[0] | 0x0001);
                        } else {
                            bsArray[0] = (byte) (output[0] & 0xFFFE);
                        }
                        bsArray[1] = u8AncFilter;
                        byte[] changeType = ByteUtil.shortToBytes((short) (dGain * 100));
                        bsArray[2] = changeType[0];
                        bsArray[3] = changeType[1];
                        // Example: a pass-through gain of 0.8 is stored as 80.
                        changeType = ByteUtil.shortToBytes((short) (dPurePassthruGain * 100));
                        bsArray[4] = changeType[0];
                        bsArray[5] = changeType[1];
                        // When saving, completion comes from OnRespSuccess for ByteArraySetStage.
                        // notifySetAncPassThruGain leaves the flow open because getSaveOrNot is
                        // true.
                        mgr.writeNv(partnerExisting, id, bsArray);
                    }
                    logger.d(logTag, "function = doSetAncSettings-end");
                }
                break;
            }
            case GET_SEALING_STATUS: {
                logger.d(logTag, "function = doGetSealingStatus-begin");
                // Completed by notifyLeakageDetectionStatus from a three-byte module 0 reply.
                if (!partnerExisting) {
                    logger.d(logTag, "error = doGetSealingStatus: Please check both of earbuds exist.");
                    cancelFlow(flowObj, "Please check both of earbuds exist.");
                    break;
                }
                // The partner check comes first, so a headset with no partner is cancelled with
                // the partner message.
                if (flowManager.deviceType == DeviceType.HEADSET) {
                    logger.d(logTag, "error = doGetSealingStatus: " +
                            "Headset doesn't support getSealingStatus. Please use Earbuds instead.");
                    cancelFlow(flowObj, "Headset doesn't support getSealingStatus. Please use Earbuds instead.");
                    break;
                }
                mmiManager.queryLeakageDetection();
                logger.d(logTag, "function = doGetSealingStatus-end");
                break;
            }
            case GET_TWS_CONNECT_STATUS: {
                logger.d(logTag, "function = doGetTwsConnectStatus-begin");
                MmiManager mgr = mmiManager;
                // The queue is reset and a single stage is started. notifyPartnerIsExisting
                // completes the flow.
                mgr.resetStages();
                mgr.stageQueue.offer(new MmiStageTask2(mgr));
                mgr.startStages();
                logger.d(logTag, "function = doGetTwsConnectStatus-end");
                break;
            }
            case SET_AUTO_PLAY_PAUSE_STATUS: {
                logger.d(logTag, "function = doSetAutoPlayPauseStatus-begin");
                // The cast needs the Boolean param from setAutoPlayPauseStatus.
                boolean oOnOff = (boolean) flowObj.params.get("AUTO_PAUSE_ONOFF");

                byte u8OnOff = (oOnOff == true) ? (byte) 1 : (byte) 0;
                MmiManager mgr = mmiManager;
                ByteStage stage = new ByteStage(mgr, 5);
                stage.stageName = "MmiStage_IR_SetOnOff";
                stage.value = u8OnOff;
                // The ID and type here are written in a different byte order from the query below.
                // Keep them as they are, because responses are matched on these values.
                stage.respRaceId = 0x000a;
                stage.respRaceType = 0x005b;
                stage.expectResponse = true;
                // Unlike GET_TWS_CONNECT_STATUS, the queue is not reset first, so this stage is
                // appended after any stages already queued.
                mgr.stageQueue.offer(stage);
                mgr.startStages();

                logger.d(logTag, "function = doSetAutoPlayPauseStatus-end");
                break;
            }
            case GET_AUTO_PLAY_PAUSE_STATUS: {
                logger.d(logTag, "function = doGetAutoPlayPauseStatus-begin");

                MmiManager mgr = mmiManager;
                ConcurrentLinkedQueue<CommandStage> stageQueue = mgr.stageQueue;
                MmiStageTask2 stage = new MmiStageTask2(mgr, 13);
                stage.stageName = "MmiStage_IR_GetOnOff";
                stage.respRaceId = 0x0A00;
                stage.respRaceType = 0x005B;
                stage.expectResponse = true;
                stageQueue.offer(stage);
                mgr.startStages();

                logger.d(logTag, "function = doGetAutoPlayPauseStatus-end");
                break;
            }
            case SET_SMART_SWITCH_STATUS: {
                MmiManager mgr = mmiManager;
                logger.d(logTag, "function = doSetSmartSwitchStatus-begin");
                // 1 turns game mode off and 2 turns it on, the same values the game mode replies
                // report. Any other value sends no command.
                int mSwitchStatus = (int) flowObj.params.get("SMART_SWITCH_STATUS");

                if (mSwitchStatus == 1) {
                    mgr.setGameMode(false);
                } else if (mSwitchStatus == 2) {
                    mgr.setGameMode(true);
                }

                logger.d(logTag, "function = doSetSmartSwitchStatus-end");
                break;
            }
            case GET_SMART_SWITCH_STATUS: {
                logger.d(logTag, "function = doGetSmartSwitchStatus-begin");

                mmiManager.queryGameModeState();

                logger.d(logTag, "function = doGetSmartSwitchStatus-end");
                break;
            }
            case SEND_CUSTOM_CMD: {
                // The response type must be a Byte for the cast. notifyCustomCommandResp completes
                // the flow with the raw reply bytes.
                byte[] bsContent = (byte[]) flowObj.params.get("SEND_CUSTOM_CMD");
                byte typeContent = (Byte) flowObj.params.get("RESP_CUSTOM_TYPE");
                mmiManager.sendCustomCommand(typeContent, bsContent);
                break;
            }
            default:
                // false tells the caller that this class has no case for the flow type.
                bRet = false;
                break;
        }
        return bRet;
    }

    /**
     * Ends the running flow with STATUS_TIMEOUT and a message naming its flow type, which also
     * moves the queue on.
     */
    @Override
    public void onResponseTimeout() {
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // msgContent stays null only when no flow is running, and that case has already returned
        // above.
        LorvevelBaseMsg msgContent = null;
        if (flowManager.runningFlow != null) {
            logger.d(logTag, "error = onResponseTimeout: " + flowManager.runningFlow.flowType);
            msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(flowManager.runningFlow.messageId);
            msgContent.setMsgContent("TIMEOUT: " + flowManager.runningFlow.flowType);
        }
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msgContent);
    }

    /**
     * Ends the running flow with STATUS_FAIL and the stop reason, which also moves the queue on.
     */
    @Override
    public void onStopped(String reason) {
        logger.d(logTag, "function = onStopped: " + reason);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msgContent = null;
        if (flowManager.runningFlow != null) {
            logger.d(logTag, "onStopped: " + flowManager.runningFlow.flowType);
            msgContent = new LorvevelBaseMsg();
            msgContent.setMessageId(flowManager.runningFlow.messageId);
            msgContent.setMsgContent("FAIL: " + reason);
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, msgContent);
    }

    @Override
    public void playLeAudioBisSubGroup(int subgroup, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subgroup, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Stores the name on the matching record without completing a flow, and any non-agent role
     * goes to the partner. Example: an empty name with isDefault true is stored.
     */
    @Override
    public void notifyDeviceName(byte role, boolean isDefault, String deviceName) {
        logger.d(logTag, "function = notifyDeviceName: role: " + role +
                "; deviceName: " + deviceName + "; isDefault: " + isDefault);
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // An empty name that is not flagged as the default is ignored, so a stored name is not
        // wiped.
        if (deviceName.length() == 0 && !isDefault) {
            return;
        } else {
            if (role == DeviceRole2.AGENT.getId()) {
                agentDevice.setDeviceName(deviceName);
            } else {
                partnerDevice.setDeviceName(deviceName);
            }
        }
    }

    /**
     * 0xFF resets all gestures, while 0xFE and 0xFD reset one parity, as handled in acceptEvent.
     */
    @Override
    public void resetGestureStatus(int gestureId, LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("RESET_GESTURE", gestureId);
        FlowRequest flowObj = new FlowRequest(
                FlowType.RESET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                params, listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void resetLeAudioBis(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void restoreAncUserTriggerCoef(LorvevelDeviceListener listener) {

        logger.e(logTag, "Not Support");
    }

    @Override
    public void resumeDsp(boolean includeDspManager, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Sets the channels of both records from the reported side, but only while a flow is running.
     */
    @Override
    public void notifyAgentIsRight(boolean isRole) {
        logger.d(logTag, "function = notifyAgentIsRight: " + isRole);
        // The side is recorded even when no flow is running, because the gesture and sealing logic
        // depend on it later.
        agentIsRight = isRole;
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (isRole) {
            agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            agentDevice.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    @Override
    public void scanLeAudioBroadcastSource(int secSecond, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource source, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * The command and response type are stored as given. notifyCustomCommandResp completes the
     * flow.
     */
    @Override
    public void sendCustomCommand(LorvevelCmdSettings cmdSettings, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SEND_CUSTOM_CMD", cmdSettings.getCommand());
        params.put("RESP_CUSTOM_TYPE", cmdSettings.getRespType());
        FlowRequest flowObj = new FlowRequest(
                FlowType.SEND_CUSTOM_CMD,
                LorvevelMessageID.SEND_CUSTOM_CMD,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setAdaptiveEqDetectionStatus(int detectionIndex, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setAdaptiveEqOutOfEarDetectionStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setAdaptiveEqSuspendedUpdateStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setAdvancedPassthroughStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setAncPtInEarDetection(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * The parameter shadows the ancSettings field. Only its values are copied into params here,
     * and the field changes when the flow runs in acceptEvent.
     */
    @Override
    public void setAncSetting(LorvevelAncSettings ancSettings, boolean off, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAncSetting-begin");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        params.put("ANC_SAVE_OR_NOT", off);
        params.put("ANC_FILTER_MODE", ancSettings.getAncMode());
        params.put("ANC_SYNC_MODE", ancSettings.getSyncMode());

        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_ANC_SETTINGS,
                LorvevelMessageID.ANC_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
        logger.d(logTag, "function = setAncSetting-end");
    }

    /**
     * enableOrNot is boxed to a Boolean for the AUTO_PAUSE_ONOFF param.
     */
    @Override
    public void setAutoPlayPauseStatus(boolean enableOrNot, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot:" + enableOrNot);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("AUTO_PAUSE_ONOFF", enableOrNot);
        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_AUTO_PLAY_PAUSE_STATUS,
                LorvevelMessageID.AUTO_PAUSE,
                params, listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setAutoPowerOffStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setConversationDenoisingEqMode(int eqMode, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setConversationDenoisingPtGainLevel(int denoisingPtGainLevel, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setDeviceLink(byte[] storeArr, int linkNumber, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Earbuds without a partner cancel this in acceptEvent. Otherwise OnRespSuccess reports the
     * requested name.
     */
    @Override
    public void setDeviceName(String deviceName, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DEVICE_NAME", deviceName);
        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_DEVICE_NAME,
                LorvevelMessageID.DEVICE_NAME,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setDynamicLRGestureStatus(List<LorvevelGestureSettings> settingsList, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public void setDynamicLRStatus(int enableOrNot, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setEarCanalCompensationStatus(
            LorvevelEarCanalCompensationInfo compensationInfo, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setEnvironmentDetectionStatus(int envDetectionStatus, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * The API channel and behavior values are turned into device bytes in acceptEvent.
     */
    @Override
    public void setFindMyBuds(int deviceChannel, int nBehavior, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("DEVICE_CHANNEL", deviceChannel);
        params.put("BEHAVIOR", nBehavior);
        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_FIND_MY_BUDS,
                LorvevelMessageID.FIND_ME_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo info,
                                         LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setGameChatMixRatio(int channnelValue, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setGameMicVolume(int channnelValue, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * The caller's list is stored in params by reference and read when the flow runs, so changes
     * made to it before then are seen.
     */
    @Override
    public void setGestureStatus(List<LorvevelGestureSettings> settingsList, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("GESTURELIST", settingsList);
        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setGroupChatInfoActiveSwitchStatus(int nState, int nGroupChatInfoIndex, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setGroupChatSwitchStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setLeAudioBroadcastCode(byte[] broadcastCode, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * The index is boxed to an Integer for the MULTIAI param.
     */
    @Override
    public void setMultiAIStatus(int index, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setMultiAIStatus-begin");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MULTIAI", index);

        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_MULTI_AI_STATUS,
                LorvevelMessageID.MULTI_AI_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
        logger.d(logTag, "function = setMultiAIStatus-end");
    }

    @Override
    public void setNvkeyInfo(LorvevelNvkeyInfo nvkeyInfo, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setPairingModeState(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setPureAncGain(double value, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setShareMode(byte ctrlCode, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setSidetoneState(LorvevelSidetoneInfo sidetoneInfo, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    /**
     * Only 1 and 2 lead to a command when the flow runs.
     */
    @Override
    public void setSmartSwitchStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("SMART_SWITCH_STATUS", status);

        FlowRequest flowObj = new FlowRequest(
                FlowType.SET_SMART_SWITCH_STATUS,
                LorvevelMessageID.SMART_SWITCH_STATUS,
                params,
                listener);
        flowManager.addFlow(flowObj);
    }

    @Override
    public void setTouchStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void setWindDetectionStatus(int windDetectionStatus, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public void startAncUserTrigger(LorvevelAncUserTriggerSettings ancUserTriggerSettings, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void stopAncUserTrigger(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void stopLeAudioBis(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void suspendDsp(boolean includeDspManager, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings triggerSettings, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Reply to queryFwInfo. It stores the IDs and may complete GET_DEVICE_INFO. There is no
     * running-flow check, so updateResult drops the result when no flow is running.
     */
    @Override
    public void notifyFwInfo(byte role, String modelVid, String modelPid) {
        logger.d(logTag, "function = notifyFwInfo: role: " + role);
        if (role == DeviceRole2.AGENT.getId()) {
            agentDevice.setDeviceVid(modelVid);
            agentDevice.setDevicePid(modelPid);
            agentDevice.setDeviceMid(modelPid);
            // Without a partner, the agent's firmware info completes GET_DEVICE_INFO. With a
            // partner, the partner's reply completes it and carries both devices.
            if (!partnerExisting) {
                LinkedList<LorvevelDevice> devices = new LinkedList<>();
                devices.add(agentDevice);
                LorvevelDeviceInfoMsg msgContent = new LorvevelDeviceInfoMsg(devices);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            }
        } else {
            partnerDevice.setDeviceVid(modelVid);
            partnerDevice.setDevicePid(modelPid);
            partnerDevice.setDeviceMid(modelPid);
            // The list always has the agent first and the partner second.
            LinkedList<LorvevelDevice> devices = new LinkedList<>();
            devices.add(agentDevice);
            devices.add(partnerDevice);
            LorvevelDeviceInfoMsg msgContent = new LorvevelDeviceInfoMsg(devices);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
        }
    }

    /**
     * Completes the gesture and multi-AI write flows from the NV reload result. Other flow types
     * are ignored.
     */
    @Override
    public void notifyReloadNv(boolean isSuccess, byte role) {
        logger.d(logTag, "function = notifyReloadNv");
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        FlowRequest flowObj = flowManager.runningFlow;
        if (flowObj.flowType == FlowType.SET_GESTURE_STATUS || flowObj.flowType == FlowType.RESET_GESTURE_STATUS) {
            logger.d(logTag, "function = notifyReloadNv: SetGestureInfo status: "
                    + isSuccess + "; role: " + role);
            // The same role rule as the key-map query applies: the flow completes on the partner's
            // reply if a partner exists, and on the agent's reply otherwise.
            boolean isRoleVaild = (role == DeviceRole2.AGENT.getId()) ?
                    !partnerExisting : (role == DeviceRole2.PARTNER.getId());
            if (isRoleVaild == true) {
                if (isSuccess == true) { //success
                    // itemList now refers to the same list as itemPool, so later changes to
                    // itemPool also change itemList until itemPool is reassigned.
                    CommandMask.itemList = CommandMask.itemPool;
                    LorvevelGestureMsg msgContent = new LorvevelGestureMsg(toGestureSettings(CommandMask.itemPool));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
                } else {
                    String str = "SetGestureInfo has wrong status =" + isSuccess;
                    logger.d(logTag, "error = notifySetGestureInfo: " + str);
                    failFlow(flowManager.runningFlow, str);
                }
            }
        } else if (flowObj.flowType == FlowType.SET_MULTI_AI_STATUS) {
            // With a partner, the partner's successful reload is recorded first. The agent's later
            // success then completes the flow. Any other result fails it.
            if (role == DeviceRole2.PARTNER.getId() && isSuccess == true) {
                // Example with a partner: a partner success followed by an agent success completes
                // the flow with multiAiIndex. An agent success that comes first, or any failure,
                // fails it.
                multiAiReloadPending = true;
            } else if (role == DeviceRole2.AGENT.getId() && isSuccess == true &&
                    (!partnerExisting || multiAiReloadPending)) {
                LorvevelBaseMsg msgContent = new LorvevelBaseMsg();
                msgContent.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msgContent.setMsgContent(multiAiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgContent);
            } else {
                logger.d(logTag, "error = notifyReloadNv: Set AI setting then reload Nv failed.");
                failFlow(flowManager.runningFlow, "Set AI setting then reload Nv failed.");
            }
        }
    }
}
