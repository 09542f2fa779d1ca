package unnamed;

import android.content.Context;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Device-control front end: each public getter queues a FlowRequest on flowManager, and the
 * notify/on* callbacks turn device replies into LorvevelBaseMsg results for whichever flow is
 * running, so replies are only meaningful while runningFlow is set.
 */
public final class LorvevelDeviceControlImpl extends BaseDeviceControl
        implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {

    public final LorvevelLogger logger;
    public final String logTag;

    public volatile int agentVaIndex;
    public volatile boolean earSwapped;
    public volatile boolean partnerExisting;

    public final MmiManager ancStage;
    public int agentEqIndex;
    public final DeviceContext contextHolder;
    public final LorvevelDevice agentDevice;
    public final LorvevelDevice partnerDevice;
    public ArrayList gestureInfoList;
    public final MmiManager advancedStage;
    public final MmiManager deviceState;
    public final ControlStage commonStage;
    public boolean sidetoneEnabled;
    public LorvevelEarCanalCompensationInfo earCanalCompensation;
    public final FlowManager flowManager;
    public final LorvevelAncSettings ancSettings;

    @Override
    public final void getGroupChatSwitchStatus(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, listener);
        request.resultHandler = new FlowCallback2(this, 16);
        request.commonHandler = new FlowCallback2(this, 22);
        this.flowManager.addFlow(request);
    }

    @Override
    public final void getLeAudioBisState(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_BIS_STATE, LorvevelMessageID.LEAUDIO_GET_BIS_STATE, listener);
        request.resultHandler = new FlowCallback2(this, 5);
        request.commonHandler = new FlowCallback2(this, 22);
        this.flowManager.addFlow(request);
    }

    @Override
    public final void getLinkHistory(LorvevelDeviceListener listener) {
        this.logger.e(this.logTag, "error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.logTag, "function = getMultiAIStatus-begin");
        FlowRequest request = new FlowRequest(FlowType.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
        this.flowManager.addFlow(request);
        this.logger.d(this.logTag, "function = getMultiAIStatus-end");
    }

    @Override
    public final void getNvkeyInfo(boolean leftRole, short nvId, LorvevelDeviceListener listener) {
        HashMap map = new HashMap();
        map.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", leftRole);
        map.put("KEY_NVKEY_RESP_NVID_ID", nvId);
        FlowRequest request = new FlowRequest(FlowType.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, map, listener);
        this.flowManager.addFlow(request);
    }

    @Override
    public final void getPairingModeState(LorvevelDeviceListener listener) {
        this.logger.e(this.logTag, "error = Not Support");
    }

    @Override
    public final void getRunningOTAInfo(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener));
    }

    @Override
    public final void getSealingStatus(LorvevelDeviceListener listener) {
        this.flowManager.addFlow(new FlowRequest(FlowType.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener));
    }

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

    @Override
    public final void notifyAncStatus(byte b, short s) {
        this.logger.d(this.logTag, "notifyAncStatus");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        // During an ear-canal compensation flow, the status byte is read only as a filter, and the
        // gain and passthrough settings are left untouched.
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            this.earCanalCompensation.setFilter(toAncFilterOrdinal(b));
            return;
        }
        this.logger.d(this.logTag, "function = notifyAncStatus");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        // The gain arrives in hundredths, e.g. s = 250 gives 2.5.
        this.ancSettings.setAncGain(((double) s) / 100.0d);
        this.ancSettings.setAncPassthruFilter(b);
    }

    @Override
    public final void onHeaderReceived(byte b) {
        this.logger.d(this.logTag, "function = notifyGameChatMixRatio");
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        MessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.GAME_CHAT_MIX_RATIO, b);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    public final void doGetTouchStatus() {
        this.logger.d(this.logTag, "function = doGetTouchStatus-begin");
        this.advancedStage.getTouchEnableStatus();
        this.logger.d(this.logTag, "function = doGetTouchStatus-end");
    }

    @Override
    public final void notifySetKeyMap() {
        this.logger.d(this.logTag, "function = notifySetKeyMap");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyFwVersion(byte b, String str) {
        this.logger.d(this.logTag, "function = notifyFwVersion: role: " + ((int) b) + "; version: " + str);
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        } else if (b == DeviceRole2.AGENT.getId()) {
            this.agentDevice.setFirmwareVer(str);
            // With no partner, the relay roles are set once the agent reports; with a partner,
            // that waits for the partner's version so both roles are set together.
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

    public final void doGetTwsConnectStatus() {
        this.logger.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        MmiManager mmiManager = this.ancStage;
        mmiManager.getDeviceState();
        // The task is queued after getDeviceState, and then the queue is polled so the stages run
        // in that order.
        mmiManager.stageQueue.offer(new MmiStageTask2(mmiManager));
        mmiManager.pollStageQueue();
        this.logger.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    @Override
    public final void notifyAdaptiveEqIndex(DeviceRole2 deviceRole, byte b) {
        this.logger.d(this.logTag, "notifyAdaptiveEqIndex");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        // The params map must hold PARTNER_EXIST for the running flow, because unboxing a missing
        // value throws NullPointerException.
        boolean z = (boolean) flowRequest.params.get("PARTNER_EXIST");
        if (deviceRole == DeviceRole2.AGENT) {
            if (FlowManager.deviceInfo.deviceType == DeviceType.HEADSET) {
                // A headset reports both indices packed into the two nibbles of one byte
                LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo = new LorvevelAdaptiveEqInfo(b & 0xf, (b & 240) >> 4);
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                lorvevelBaseMsg.setMsgContent(lorvevelAdaptiveEqInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            } else if (!z) {
                // With no partner, only the agent's side is filled and the other side is -1;
                // earSwapped decides which of the two positions the agent value takes.
                LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo2 = new LorvevelAdaptiveEqInfo(!this.earSwapped ? b : -1, this.earSwapped ? b : -1);
                LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
                lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                lorvevelBaseMsg2.setMsgContent(lorvevelAdaptiveEqInfo2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
            }
            // The agent index is stored even after sending, so a later PARTNER reply can be paired
            // with it; this relies on the agent reply arriving first.
            this.agentEqIndex = b;
        } else if (deviceRole == DeviceRole2.PARTNER) {
            // The left and right order swaps with earSwapped, the same way as in the agent-only
            // case above.
            LorvevelAdaptiveEqInfo lorvevelAdaptiveEqInfo3 = new LorvevelAdaptiveEqInfo(!this.earSwapped ? this.agentEqIndex : b, this.earSwapped ? this.agentEqIndex : b);
            LorvevelBaseMsg lorvevelBaseMsg3 = new LorvevelBaseMsg();
            lorvevelBaseMsg3.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
            lorvevelBaseMsg3.setMsgContent(lorvevelAdaptiveEqInfo3);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg3);
        }
    }

    @Override
    public final void onJobDone() {
        this.logger.d(this.logTag, "function = notifySetAutoPowerOffStatus");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "error = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        // The reply carries no value of its own, so the result repeats the interval the request
        // put in its params; a missing entry gives null content.
        lorvevelBaseMsg.setMsgContent((Integer) this.flowManager.runningFlow.params.get("AUTO_POWER_OFF_INTERVAL"));
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    public final void reloadNvkey(FlowRequest flowRequest, short s, DeviceRole2 deviceRole2, boolean z) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "RELOAD_NVKEY", deviceRole2);
        raceCommand.putShortParam(s, "nvkey_id");
        // The callback gets z and the flow, so it can decide how to carry on once the reload is
        // done.
        raceCommand.callback = new NvkeyReloadCallback(this, z, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    @Override
    public final void onShortReceived(short s) {
        this.logger.d(this.logTag, "function = notifySidetoneLevel");
        // The level uses the sidetoneEnabled flag that was last stored, so that flag must be
        // updated before the level reply arrives.
        LorvevelSidetoneInfo lorvevelSidetoneInfo = new LorvevelSidetoneInfo(this.sidetoneEnabled, s);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        lorvevelBaseMsg.setMsgContent(lorvevelSidetoneInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public final void notifyGetVaIndex(byte b, byte b2) {
        this.logger.d(this.logTag, "function = notifyGetVaIndex");
        if (this.flowManager.runningFlow == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
        } else if (b == DeviceRole2.AGENT.getId()) {
            // With a partner present, the result is held back until the partner's index arrives
            // and is compared.
            if (!this.partnerExisting) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                MessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.MULTI_AI_STATUS, b2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
            this.agentVaIndex = b2;
        } else if (b == DeviceRole2.PARTNER.getId()) {
            // A partner reply only succeeds when it matches the agent's stored index; this relies
            // on the agent reply arriving first, and any mismatch fails the whole flow.
            if (b2 == this.agentVaIndex) {
                LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
                MessageUtils.setByteContent(lorvevelBaseMsg2, LorvevelMessageID.MULTI_AI_STATUS, b2);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg2);
                return;
            }
            this.logger.d(this.logTag, "error = notifyGetVaIndex: Agent and Partner have the different AI setting.");
            failFlow2(this.flowManager.runningFlow, "Agent and Partner have the different AI setting.");
        }
    }

    public final void sendCustomCmd(FlowRequest flowRequest) {
        byte[] bArr = (byte[]) flowRequest.params.get("SEND_CUSTOM_CMD");
        // Unboxing needs RESP_CUSTOM_TYPE to be stored as a Byte; any other boxed type throws
        // ClassCastException.
        byte b = (byte) flowRequest.params.get("RESP_CUSTOM_TYPE");
        MmiManager mmiManager = this.ancStage;
        mmiManager.sendCustomCommand(b, bArr);
    }

    public final void updateNvkeyWithoutFlag(FlowRequest flowRequest, DeviceRole2 deviceRole2) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "UPDATE_NVKEY_RESP_NVID", deviceRole2);
        raceCommand.putShortParam((short) -3345, "nvkey_id");
        ArrayList motionGestureList = this.gestureInfoList;
        // PacketCodec is set up through static flags just before encoding, so this pair of calls
        // must stay together; the only difference from updateNvkeyWithFlag is odd = false and the
        // nvkey id.
        PacketCodec.reversed = false;
        PacketCodec.odd = false;
        byte[] payload = PacketCodec.encodeEntries(motionGestureList);

        raceCommand.requestValues.put("payload", ByteUtil.encodeBytes(payload));
        raceCommand.callback = new ErrorLogger(this, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    public final void updateNvkeyWithFlag(FlowRequest flowRequest, DeviceRole2 deviceRole2) {
        RaceCommand raceCommand = new RaceCommand(this.deviceState, (Context) ((ConnectionFactory) (this.contextHolder.connectionFactory)).context, "UPDATE_NVKEY_RESP_NVID", deviceRole2);
        raceCommand.putShortParam((short) -3370, "nvkey_id");
        ArrayList motionGestureList = this.gestureInfoList;
        PacketCodec.reversed = false;
        // Same as updateNvkeyWithoutFlag except for odd = true and a different nvkey id; both
        // encode the shared gestureInfoList as it stands when called.
        PacketCodec.odd = true;
        byte[] payload = PacketCodec.encodeEntries(motionGestureList);

        raceCommand.requestValues.put("payload", ByteUtil.encodeBytes(payload));
        raceCommand.callback = new ErrorLogger(this, flowRequest);
        this.deviceState.enqueueKeyMapStage(raceCommand);
    }

    @Override
    public final void onNibbleReceived(byte b) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        MessageUtils.setByteContent(lorvevelBaseMsg, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, b);
        // Only 0 and 1 are valid states, and any other byte is still sent back as the content, but
        // with STATUS_FAIL.
        if (b == 0 || b == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }
    }

    // The data is a sequence of entries, each a length byte and a type byte followed by the value
    public final LorvevelCodecConfig parseCodecConfig(byte[] bArr) {
        byte[] copyOfRange;
        LorvevelCodecConfig lorvevelCodecConfig = new LorvevelCodecConfig();
        // The first byte is read into an unused local and the second byte is taken as the first
        // entry's type, so bArr must hold at least two bytes or this throws
        // ArrayIndexOutOfBoundsException.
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
                default:
                    copyOfRange = null;
                    // Types 3, 5 and any unknown type stop the parse: adding the full length
                    // pushes i past the end, so later entries are ignored and fields not yet seen
                    // keep their defaults.
                    i += bArr.length;
                    break;
                case 4:
                    copyOfRange = Arrays.copyOfRange(bArr, i, i + 2);
                    // Frame size is two bytes with the second one passed first to combineBytes,
                    // which reads as little-endian, e.g. bytes 0x28 0x00 give 0x0028 = 40,
                    // assuming combineBytes takes the high byte first.
                    lorvevelCodecConfig.frameSize = ByteUtil.combineBytes(copyOfRange[1], copyOfRange[0]);
                    i += 2;
                    break;
            }
            if (copyOfRange != null) {
                // After a value, the next length byte is skipped and its type byte becomes the
                // next switch key; if only one byte remains, bArr[i2] reads past the end and
                // throws.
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

    @Override
    public final void notifyEnvironmentDetectionInfo(EnvironmentDetectionData tm) {
        this.logger.d(this.logTag, "function = notifyEnvironmentDetectionInfo");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        // Replies that arrive outside a GET_ENVIRONMENT_DETECTION_INFO flow are dropped.
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            // The agent and partner values are swapped when the ears are swapped, so each value
            // lines up with the physical side.
            lorvevelBaseMsg.setMsgContent(this.earSwapped
                    ? new LorvevelEnvironmentDetectionInfo(tm.type, tm.state, tm.level, tm.partnerValue, tm.agentValue)
                    : new LorvevelEnvironmentDetectionInfo(tm.type, tm.state, tm.level, tm.agentValue, tm.partnerValue));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }
}
