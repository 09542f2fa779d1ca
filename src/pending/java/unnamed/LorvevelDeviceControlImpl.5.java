package unnamed;
import com.lorvevel.libNativeAnc158x.NativeAnc158x;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {

    public final String logTag;
    public final AncManager advancedStage;
    public final DeviceContext contextHolder;
    public final LorvevelLogger logger;
    public final MmiManager ancStage;
    public final MmiManager commonStage;
    public volatile boolean partnerExisting;
    public byte[] ancParamBufferReply;
    public final byte[] eqBufferReply;
    public byte[] agentAncData;
    public final byte[] agentFfData;
    public volatile boolean earSwapped;
    public final LorvevelAncSettings ancSettings;
    public final FlowManager flowManager;

    @Override
    public final void onFullAdaptiveAncPerformanceData(DeviceRole deviceRole, byte packetIndex, byte[] bArr) {
        this.logger.d(this.logTag, "notifyFullAdaptiveAncPerformanceData");
        // Both casts unbox values from the running flow's params. The running flow must therefore
        // carry KEY_FULL_ADAPTIVE_ANC_INDEX and PARTNER_EXIST when performance packets arrive.
        int ancIndex = (Integer) this.flowManager.runningFlow.params.get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean partnerExist = (Boolean) this.flowManager.runningFlow.params.get("PARTNER_EXIST");
        // Maps the UI filter ordinal to a slot index 0..3. Any other value is used unchanged as
        // the slot index, so it must already be a valid slot.
        if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            ancIndex = 0;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            ancIndex = 1;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            ancIndex = 2;
        } else if (ancIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            ancIndex = 3;
        }
        // Each ANC filter owns a 103-byte slot in packet 0. The filter's data starts 7 bytes into
        // the slot and runs 100 bytes. For example, index 1 gives start 110, and packet 0 below
        // copies bytes 110 up to 210.
        int offset = ancIndex * 103;
        int start = offset + 7;
        // Packets 0..2 are buffered per side; the response is computed once the last expected packet arrives.
        boolean complete;
        if (deviceRole == DeviceRole.AGENT) {
            if (packetIndex == 0) {
                // The end of the copy is offset + 107, which is start + 100, so exactly 100 bytes
                // are kept.
                offset += 107;
                this.agentAncData = Arrays.copyOfRange(bArr, start, offset);
                complete = false;
            } else if (packetIndex == 1) {
                // Packet 1 carries 640 bytes after a 4-byte header. They fill the first 640 of the
                // 1200-byte feed-forward buffer.
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.agentFfData, 0, 640);
                complete = false;
            } else if (packetIndex == 2) {
                // Packet 2 also carries a 640-byte body, but only 560 bytes are used, filling
                // positions 640..1199. That gives 1200 bytes in total, which is 300 four-byte
                // values.
                System.arraycopy(Arrays.copyOfRange(bArr, 4, 644), 0, this.agentFfData, 640, 560);
                // With a partner, the agent's last packet does not finish the request. The
                // partner's packet 2 does, so the agent's buffers must already be filled before
                // the partner's last packet arrives.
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
                // Finishing on the partner's packet 2 reads the agent buffers too. Stale agent
                // data is used if the agent packets have not arrived for this request.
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
                // Bytes are passed highest-offset first, so each value is read little-endian from
                // 4 consecutive bytes. Value i uses bytes 4i..4i+3; for example, value 299 uses
                // bytes 1196..1199.
                values[i] = ByteConverter.toNumber(ffData[pos + 3], ffData[pos + 2], ffData[pos + 1], ffData[pos]);
            }
            // The agent response is computed before values is refilled with partner data, because
            // the same array is reused for both sides.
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
                // When the ears are swapped, the partner's response takes the first three slots
                // and the agent's the last three. Each side's arrays are passed in index order 2,
                // 1, 0.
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
                // Without a partner, the single agent response goes into the first or the second
                // group of slots depending on earSwapped. The other group is null.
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

    public final void getSealingStatus2(FlowRequest flowRequest) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSealingStatus-begin");
        // The checks run in this order: partner present, not a headset, music file exists. The
        // first one that fails cancels the flow with its message and nothing is started.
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
        // SEALING_MUSIC_PATH must be present, because new File throws on a null path.
        String str4 = (String) flowRequest.params.get("SEALING_MUSIC_PATH");
        if (!new File(str4).exists()) {
            String h2 = StringConcat.join("Music file is not found: ", str4);
            lorvevelLogger.d(str, "error = doGetSealingStatusWithMusic: " + h2);
            cancelFlow(flowRequest, h2);
            return;
        }
        // Music playback starts on its own thread before the device call below, so playback runs
        // while the measurement proceeds.
        new Thread(new ConnectableNotifyTask(0, this, (String) flowRequest.params.get("SEALING_MUSIC_PATH"))).start();
        LogUtil.debugConcat(lorvevelLogger, "state = start music for sealing status: ", str4, str);
        this.ancStage.restartDevice();
        lorvevelLogger.d(str, "function = doGetSealingStatus-end");
    }

    @Override
    public final void deleteGroupChatInfo(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.DELETE_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_DELETE_INFO, hashMap, lorvevelDeviceListener);
        // Handler codes 14 and 19 select the callbacks used for this flow; other requests reuse
        // code 22 as their secondary handler.
        flowRequest.primaryHandler = new FlowCallback2(this, 14);
        flowRequest.secondaryHandler = new FlowCallback2(this, 19);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void onFullAdaptiveAncStatus(byte b, FullAdaptiveAncStatusData fullAdaptiveAncStatusData) {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "notifyFullAdaptiveAncStatus");
        FlowRequest flowRequest = this.flowManager.runningFlow;
        // Status notifications are turned into a result only while a get or set full adaptive ANC
        // status flow is running; otherwise they are dropped.
        if (flowRequest != null) {
            FlowType flowType = flowRequest.flowType;
            if (flowType == FlowType.GET_FULL_ADAPTIVE_ANC_STATUS || flowType == FlowType.SET_FULL_ADAPTIVE_ANC_STATUS) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
                // A nonzero status byte reports failure with no content.
                if (b != 0) {
                    updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                    return;
                }
                byte b2 = fullAdaptiveAncStatusData.mode;
                // Device modes 10, 11 and 12 are remapped to 1, 2 and 0. Every other mode value is
                // passed through as is.
                byte b3 = b2 == 10 ? (byte) 1 : b2 == 11 ? (byte) 2 : b2 == 12 ? (byte) 0 : b2;
                lorvevelBaseMsg.setMsgContent(new LorvevelFullAdaptiveAncInfo(b3, fullAdaptiveAncStatusData.detail1, fullAdaptiveAncStatusData.detail2, fullAdaptiveAncStatusData.detail3, fullAdaptiveAncStatusData.detail4, fullAdaptiveAncStatusData.detail5));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
        }
    }

    public final void getShareModeState2() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetShareModeState-begin");
        MmiManager mmiManager = this.commonStage;
        ConcurrentLinkedQueue concurrentLinkedQueue = mmiManager.stageQueue;
        // Queuing the stage and then polling the queue is the sequence that starts the exchange;
        // the stage does not run until pollStageQueue is called.
        MmiStageTask mmiStageTask = new MmiStageTask(mmiManager, 2);
        mmiStageTask.stageName = "MmiStageGetShareMode";
        mmiStageTask.raceId = 2305;
        mmiStageTask.raceType = 91;
        concurrentLinkedQueue.offer(mmiStageTask);
        mmiManager.pollStageQueue();
        lorvevelLogger.d(str, "function = doGetShareModeState-end");
    }

    @Override
    public final void onFlagReceived(byte b) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // 0xFF marks a failed read. Any other nonzero byte means enabled, and 0 means disabled.
        if (b == (byte) 0xFF) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        } else {
            lorvevelBaseMsg.setMsgContent(Boolean.valueOf(b != 0));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    @Override
    public final void onEnvironmentDetectionStatus(byte b, byte b2) {
        FlowRequest flowRequest = this.flowManager.runningFlow;
        if (flowRequest != null) {
            FlowType flowType = flowRequest.flowType;
            if (flowType == FlowType.GET_ENVIRONMENT_DETECTION_STATUS || flowType == FlowType.SET_ENVIRONMENT_DETECTION_STATUS) {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
                // Status 0 reports success with b2 as the value. Since b2 is a byte, values above
                // 127 arrive as negative integers.
                if (b == 0) {
                    lorvevelBaseMsg.setMsgContent(Integer.valueOf(b2));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                    return;
                }
                // A nonzero status fails the request with the text from describeHint.
                lorvevelBaseMsg.setMsgContent(describeHint(b));
                updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                return;
            }
        }
        // For the info flow only failures are reported here; a zero status produces no result from
        // this callback.
        if (flowRequest != null && flowRequest.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
            lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (b != 0) {
                lorvevelBaseMsg2.setMsgContent(describeHint(b));
                updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg2);
            }
        }
    }

    public final void getSidetoneStatus() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSidetoneStatus-begin");
        MmiManager mmiManager = this.commonStage;
        ConcurrentLinkedQueue concurrentLinkedQueue = mmiManager.stageQueue;
        // Two stages are queued: the sidetone state first, then the level. Both use the same race
        // ID and type, and they are told apart by the task code (4, then 3). The queue is polled
        // after each offer.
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

    @Override
    public final void onBytesReceived(byte[] bArr) {
        FlowRequest flowRequest = this.flowManager.runningFlow;
        // Data arriving with no running flow is discarded rather than stored in the ANC settings.
        if (flowRequest == null) {
            this.logger.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        this.ancSettings.setAncData(bArr);
    }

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
            // Game mode on is reported as 2 and off as 1.
            lorvevelBaseMsg.setMsgContent(Integer.valueOf(z ? 2 : 1));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    public final void getSmartSwitchStatus2() {
        String str = this.logTag;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d(str, "function = doGetSmartSwitchStatus-begin");
        // The smart switch status is read through the power-state query. Its reply arrives through
        // onGameModeChanged.
        this.ancStage.getPowerState();
        lorvevelLogger.d(str, "function = doGetSmartSwitchStatus-end");
    }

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

    @Override
    public final void getAdaptiveEqInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        // The partner flag is captured when the request is built. A partner that connects or drops
        // later does not change this request.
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

    @Override
    public final void getConversationDenoisingSetting(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_CONVERSATION_DENOISING_SETTING, LorvevelMessageID.CONVERSATION_DENOISING_SETTING, lorvevelDeviceListener);
        // Handler codes 21 and 22 are fixed pairings for this flow type.
        flowRequest.primaryHandler = new FlowCallback2(this, 21);
        flowRequest.secondaryHandler = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getDeviceInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getDynamicLRGestureStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_DYNAMIC_LR_GESTURE", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, hashMap, lorvevelDeviceListener);
        // Code 8 handles the gesture-status reply; code 22 is the shared secondary handler.
        flowRequest.primaryHandler = new FlowCallback2(this, 8);
        flowRequest.secondaryHandler = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getDynamicLRStatus(LorvevelDeviceListener lorvevelDeviceListener) {
        String str = this.logTag;
        this.logger.d(str, "function = getDynamicLRStatus");
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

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

    @Override
    public final void getFullAdaptiveAncPerformance(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        // The index is stored here and read back by onFullAdaptiveAncPerformanceData to choose the
        // filter slot in packet 0.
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

    @Override
    public final void getGestureStatus(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("GESTURE", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, hashMap, lorvevelDeviceListener);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getGroupChatContextInfo(int i, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap hashMap = new HashMap();
        hashMap.put("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX", Integer.valueOf(i));
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GROUP_CHAT_CONTEXT_INFO, LorvevelMessageID.GROUP_CHAT_GET_CONTEXT_INFO, hashMap, lorvevelDeviceListener);
        flowRequest.primaryHandler = new FlowCallback2(this, 23);
        flowRequest.secondaryHandler = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }

    @Override
    public final void getGroupChatListInfo(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowRequest flowRequest = new FlowRequest(FlowType.GET_GROUP_CHAT_LIST_INFO, LorvevelMessageID.GROUP_CHAT_GET_LIST_INFO, lorvevelDeviceListener);
        flowRequest.primaryHandler = new FlowCallback2(this, 15);
        flowRequest.secondaryHandler = new FlowCallback2(this, 22);
        this.flowManager.submit(flowRequest);
    }
}
