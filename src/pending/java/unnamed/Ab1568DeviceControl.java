/*
 * Translates calls on an earbud control API into queued device commands and turns the device's
 * replies back into results. Each public request method packs its arguments into a FlowRequest
 * under fixed string keys and hands it to the FlowManager, which later passes it to acceptEvent.
 * acceptEvent either runs the flow's own callback or, for the older flows, queues stages on the
 * agent MMI, partner MMI or ANC manager. Replies arrive through the notify and On callbacks, which
 * check the flow manager's currentFlow and its type to decide whether the reply finishes the flow.
 * Flows end through updateResult, which posts the result on a new thread and then releases the
 * flow, or through sendFlowResult for flows with a ResultUpdate; unrequested pushes go out through
 * updateGlobalResult. State such as partner presence, the agent's ear, ANC settings, the gesture
 * cache and a pending LE Audio group lasts across flows, so several callbacks rely on an earlier
 * callback having run.
 */
package unnamed;

import android.util.Log;

import com.lorvevel.libNativeAnc1568.NativeAnc1568;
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
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioMetadata;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Device control for one agent earbud plus an optional partner. Requests arrive as FlowRequests;
 * this class starts device commands in acceptEvent and turns device notifications into results for
 * the running flow (updateResult) or into pushed events (updateGlobalResult).
 */
public final class Ab1568DeviceControl extends BaseDeviceControl
        implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, ResponseCallback2 {

    /**
     * Log tag for every log call in this class. Its value is the same string the constructor
     * passes as the registration key to each of the three managers, so the two must be kept equal
     * by hand if either changes.
     */
    public final String tag = "AB1568DeviceControl";
    public final LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Holds the running flow (currentFlow), the lock taken by updateResult, the partner flag
     * stamped onto new flows, the device type and the FOTA status. Nearly every callback reads
     * currentFlow from here before it decides whether a reply belongs to the flow and whether to
     * answer.
     */
    public final FlowManager flowController;
    /**
     * Read only in the constructor, where it supplies the agent device object and the link
     * registry used to find the shared link.
     */
    public final DeviceContext sessionContext;

    /**
     * The connected earbud taken from the session context. Callbacks overwrite its firmware
     * version, ids, name, battery level and channel, and it is always the first entry in device
     * info results.
     */
    public final LorvevelDevice agentDevice;
    /**
     * Created empty in the constructor and never reached directly; it only stores values the
     * partner reports through the agent, such as firmware version, ids, name, battery level and
     * channel.
     */
    public final LorvevelDevice partnerDevice;

    /**
     * Registered through registerListener. It carries the requests that need both sides or role
     * arguments: device info, names, key maps, multi-AI, ANC routing and NV writes, battery and
     * TWS queries.
     */
    public final MmiManager agentMmi;
    /**
     * Registered through registerCallback. Most single-setting commands go through it: touch, auto
     * play/pause, auto power off, game mic volume and chat mix, share mode, sidetone and advanced
     * passthrough, plus the ANC NV read.
     */
    public final MmiManager partnerMmi;
    /**
     * The ANC manager on the same link. It handles environment detection, ear canal compensation,
     * ANC user trigger start, stop, update and restore, and setAncMode; its notifier is also used
     * to push the module 300 update.
     */
    public final AncManager environmentDetectionMmi;

    /**
     * Last find-my-buds channel and behavior, read back by GET_FIND_MY_BUDS without querying the
     * device.
     */
    public volatile int targetDeviceChannel = 0;
    /**
     * Both fields start at 0, so a GET_FIND_MY_BUDS before any successful find-me stage reports
     * channel 0 and behavior 0.
     */
    public volatile int behavior = 0;

    /**
     * Written from any callback thread, hence volatile. It decides which byte or level is reported
     * as left or right.
     */
    public volatile boolean isAgentRight = false;
    /**
     * Written by notifyPartnerIsExisting and by TWS_STATUS pushes in updateGlobalResult. Many
     * acceptEvent branches cancel, or send a single-side command, when it is false, and gesture
     * and battery callbacks use it to pick the side whose report is last.
     */
    public volatile boolean isPartnerExisting = false;
    /**
     * Set once the partner has confirmed a multi-AI reload, so a later agent confirmation can
     * complete the flow.
     */
    public volatile boolean isMultiAiPending = false;

    /**
     * The index requested by the most recent SET_MULTI_AI_STATUS. notifyReloadNv echoes this
     * value, not a value read from the device, when the agent's reload completes the flow.
     */
    public volatile int multiAiIndex = 0;
    /**
     * The agent's AI index from the last notifyGetVaIndex. A partner report is compared against
     * it, so if no agent report came in the current flow, the value from an earlier flow is used.
     */
    public volatile int vaIndex = 0;

    /**
     * Cached from notifySidetoneState and combined with the level in notifySidetoneLevel. A level
     * report therefore assumes the state report came first.
     */
    public boolean isSidetoneOn = false;
    /**
     * Not volatile and never reset by the STOP_ANC_USER_TRIGGER branch, so it keeps the last value
     * returned by terminateAncUserTrigger until the next stop request overwrites it.
     */
    public boolean isAncUserTriggerRunning = false;

    /**
     * Kept across flows. Notifications fill it in bit by bit, and results are built from the
     * accumulated state.
     */
    public final LorvevelAncSettings ancSettings = new LorvevelAncSettings();
    /**
     * Replaced with a new object at the start of every get compensation flow. The set flow reuses
     * whatever object is current, so filters stored by an earlier get stay in it until this set's
     * notifyEarCanalCompensationStatus overwrites them.
     */
    public LorvevelEarCanalCompensationInfo earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();

    /**
     * A broadcast subgroup report waiting for its metadata. It stays non-null only until
     * sendLeAudioGroupResult hands it out.
     */
    public LorvevelLeAudioGroup leAudioGroup = null;
    /**
     * A sync id that arrived while a group was pending. It is held back so it goes out after the
     * group.
     */
    public Integer bigSyncId = null;
    /**
     * The fallback timer for a pending subgroup report. A new Timer is created for each group, and
     * both group arrival and metadata arrival cancel it and set it to null first.
     */
    public Timer leAudioTimer;
    /**
     * The task scheduled on leAudioTimer after 500 ms. It is built with 0 and this instance, and
     * is canceled together with the timer.
     */
    public FlowTimerTask leAudioTimerTask;

    /**
     * Builds the partner device with the agent's protocol, then makes three managers on one link:
     * agent and partner MMI, plus ANC. Each one registers this class under the same key and is
     * marked active.
     */
    public Ab1568DeviceControl(FlowManager flowController, DeviceContext sessionContext) {
        super(7);
        this.flowController = flowController;
        this.sessionContext = sessionContext;
        // The cast keeps the session's own device object rather than a copy, so values callbacks
        // write to agentDevice are written to the object the session holds.
        agentDevice = (LorvevelDevice) sessionContext.device;
        String targetAddr = agentDevice.getTargetAddr();
        // One link, looked up by the agent's target address, is shared by all three managers
        // created below, so their commands all travel over it.
        DeviceLink link = ((LinkRegistry) sessionContext.linkRegistry).getLink(targetAddr);
        // The partner gets no address from the session. GET_DEVICE_INFO later gives it the agent's
        // address and marks it not connectable.
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());
        // Every protocol other than BLE and LEA is treated as a classic link. The LE link also
        // carries the related device address.
        if (agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE
                && agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
            new ClassicLink(agentDevice.getTargetAddr());
        } else {
            new LeLink(agentDevice.getTargetAddr()).relatedAddress = agentDevice.getRelatedDeviceMAC();
        }
        // The two MMI managers differ only in the integer passed here (2 for the agent, 0 for the
        // partner) and in how this instance registers with them; each registration lets that
        // manager's replies reach the callbacks below.
        agentMmi = new MmiManager(link, flowController.host, 2);
        agentMmi.registerListener("AB1568DeviceControl", this);
        agentMmi.isActive = true;
        partnerMmi = new MmiManager(link, flowController.host, 0);
        partnerMmi.registerCallback("AB1568DeviceControl", this);
        partnerMmi.isActive = true;
        environmentDetectionMmi = new AncManager(link, flowController.host);
        environmentDetectionMmi.addListener("AB1568DeviceControl", this);
        environmentDetectionMmi.isActive = true;
    }

    /**
     * Maps the device's raw filter index to a UI_ANC_FILTER ordinal. Raw 0..4 are OFF and ANC1..4,
     * and 9..11 are PassThrough1..3. Any other value, including the hybrid 5..7, falls back to 0.
     */
    public static int mapAncFilterIndex(int rawFilterIndex) {
        switch (rawFilterIndex) {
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
            case 9:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 10:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 11:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
            // Raw 5..7 and anything above 11 land here. The ear canal compensation code uses this
            // method, so there a hybrid filter cannot be told apart from any filter whose ordinal
            // is 0.
            default:
                return 0;
        }
    }

    @Override
    public final void stopAncUserTrigger(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "stopAncUserTrigger-begin");

        // Calls go through the controller held by the flow manager, which is not necessarily this
        // instance.
        Ab1568DeviceControl controller = (Ab1568DeviceControl) flowController.getController();
        // The returned flag is read later by the STOP_ANC_USER_TRIGGER branch. It must be set
        // before the flow runs, or the stop reports "isn't running".
        this.isAncUserTriggerRunning = controller.environmentDetectionMmi.terminateAncUserTrigger();
        // No params are needed; the STOP branch of acceptEvent answers at once from
        // isAncUserTriggerRunning, without sending any device command.
        flowController.execFlow(new FlowRequest(FlowType.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener));

        this.logger.d(this.tag, "stopAncUserTrigger-end");
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "updateAncUserTriggerCoef-begin");

        // The two offsets and two coefficient arrays are stored under fixed keys. The UPDATE
        // branch of acceptEvent reads them back into an AncUserTriggerResult, and OnAncTurnOn
        // echoes them in the result, so the key strings must match in all three places.
        HashMap<String, Object> params = new HashMap<>();
        params.put("LEFT_USER_UNAWARE_THRESHOLD", settings.getLeftAncOffset());
        params.put("RIGHT_USER_UNAWARE_THRESHOLD", settings.getRightAncOffset());
        params.put("LEFT_USER_TRIGGER_COEF", settings.getLeftAncData());
        params.put("RIGHT_USER_TRIGGER_COEF", settings.getRightAncData());
        FlowRequest request = new FlowRequest(FlowType.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, params, listener);
        flowController.execFlow(request);

        this.logger.d(this.tag, "updateAncUserTriggerCoef-end");
    }

    /**
     * Returns false when the flow has no ResultUpdate. Callers then fall back to updateResult.
     */
    public final boolean failFlow(FlowRequest flow, String msg) {
        // Produces the same "FAIL: " prefix as sendFail, but the result goes through the flow's
        // ResultUpdate instead of updateResult, so nothing is sent when the false return value is
        // ignored.
        msg = ChipStringConcat.concat("FAIL: ", msg);
        return sendFlowResult(flow, LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Device status byte 0 means success, and any other value means failure.
     */
    public final void sendResultByStatus(FlowRequest request, byte status, Object msgBody) {
        LorvevelStatusCode code = status == 0 ? LorvevelStatusCode.STATUS_SUCCESS
                : LorvevelStatusCode.STATUS_FAIL;
        // The return value of sendFlowResult is dropped, so for an old-style flow with no
        // ResultUpdate this method reports nothing and does not release the flow.
        sendFlowResult(request, code, msgBody);
    }

    /**
     * Used only by flows that carry their own ResultUpdate. The old flows return false here and
     * report through updateResult.
     */
    public final boolean sendFlowResult(FlowRequest flow, LorvevelStatusCode code, Object content) {
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        // The message id comes from the flow, so the result always carries the id the request was
        // created with, whatever callback produced the content.
        body.setMessageId(flow.messageId);
        body.setMsgContent(content);
        ResultUpdate resultUpdate = flow.resultUpdate;
        // This path does not call updateResult, so it neither takes the flow lock nor calls
        // releaseFlow; ending the flow is left to the ResultUpdate.
        if (resultUpdate != null) {
            resultUpdate.onResult(code, body);
            return true;
        }
        this.logger.i(this.tag, "ResultUpdate is null, it is old architecture flow.");
        return false;
    }

    @Override
    public final void checkFlowForVaIndex() {
        // Only logs when no flow is running; no result is sent in either case, so a running flow
        // keeps waiting for another callback.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifySetVaIndex() {
        this.logger.d(this.tag, "function = notifySetVaIndex");

        // Like checkFlowForVaIndex, this only logs. The AI index result is produced by
        // notifyGetVaIndex or notifyReloadNv instead.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }

    }

    /**
     * Unlike failFlow, this always goes through updateResult. The flow passed in supplies only the
     * message id.
     */
    public final void sendFail(FlowRequest flow, String msg) {
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(flow.messageId);
        // The body's message id is the passed flow's id, but updateResult posts it to whichever
        // flow is current when the lock is taken. String.concat throws NullPointerException when
        // msg is null.
        body.setMsgContent("FAIL: ".concat(msg));
        updateResult(LorvevelStatusCode.STATUS_FAIL, body);
    }

    public final void sendCancel(FlowRequest flow, String msg) {
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(flow.messageId);
        body.setMsgContent("CANCEL: ".concat(msg));
        // updateResult also releases the flow, which is why acceptEvent can return right after
        // calling this: the request ends with no device command sent.
        updateResult(LorvevelStatusCode.STATUS_CANCEL, body);
    }

    @Override
    public final void checkFlowForGameMode() {
        // Only logs; the game mode state result is sent by notifyGameModeState or
        // notifyGameModeChanged.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }
    }

    /**
     * The device reports a 0-based state, but the API value is 1-based (status 0 gives 1). This
     * matches notifyGameModeChanged, where 1 means off and 2 means on.
     */
    @Override
    public final void notifyGameModeState(byte status) {
        this.logger.d(this.tag, "function = notifyGameModeState");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            // The message id is fixed here, not taken from the running flow, so any running flow
            // receives a SMART_SWITCH_STATUS body.
            body.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            // A byte plus an int widens to int, so a status of 1 is sent as the Integer 2.
            body.setMsgContent(status + 1);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        }
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "startAncUserTrigger-begin");

        // Only the two paths are passed. The START branch of acceptEvent checks partner state, the
        // paths and the native parameter file, in that order, before the ANC manager is started.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ANC_USER_TRIGGER_INPUT_PATH", settings.getInputPath());
        params.put("ANC_USER_TRIGGER_OUTPUT_PATH", settings.getOutputPath());
        FlowRequest request = new FlowRequest(FlowType.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, params, listener);
        flowController.execFlow(request);

        this.logger.d(this.tag, "startAncUserTrigger-end");
    }

    /**
     * Only a successful report whose first byte is 1 and which has exactly 3 bytes produces a
     * result. Any other report is dropped, and the flow is left waiting.
     */
    @Override
    public final void notifyLeakageDetectionStatus(byte status, byte[] data) {
        this.logger.d(this.tag, "function = notifyLeakageDetectionStatus");

        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            if (status == 0 && data[0] == 1 && data.length == 3) {
                LorvevelSealingInfo info = new LorvevelSealingInfo();
                int right;
                int left;
                // data[1] belongs to the agent's ear and data[2] to the partner's. Which of them
                // is right depends on isAgentRight.
                if (this.isAgentRight) {
                    // Example: with the agent on the right and data {1, 40, 55}, right sealing is
                    // 40 and left is 55. Values are signed bytes, so a raw 0xC8 is stored as -56.
                    right = data[1] == 0 ? 0 : data[1];
                    left = data[2] == 0 ? 0 : data[2];
                    info.setRightSealing(right);
                    info.setLeftSealing(left);
                } else {
                    // Example: with the agent on the left and data {1, 40, 55}, left sealing is 40
                    // and right is 55, the same bytes as above with the sides swapped.
                    left = data[1] == 0 ? 0 : data[1];
                    right = data[2] == 0 ? 0 : data[2];
                    info.setLeftSealing(left);
                    info.setRightSealing(right);
                }

                LorvevelBaseMsg body = new LorvevelBaseMsg();
                body.setMessageId(LorvevelMessageID.SEALING_STATUS);
                body.setMsgContent(info);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            }

        }
    }

    /**
     * This callback serves both the get and the set ear canal compensation flows. For other flow
     * types it does nothing.
     */
    @Override
    public final void notifyEarCanalCompensationStatus(byte status, byte filter, byte defaultFilter) {
        this.logger.d(this.tag, "notifyEarCanalCompensationStatus");
        FlowRequest runningFlow = this.flowController.currentFlow;
        byte filterWithCompensation;
        if (runningFlow != null && runningFlow.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            this.earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            // Both filters are turned from raw device indices into UI ordinals before they are
            // stored; raw 10, for example, is stored as PassThrough2's ordinal.
            this.earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterIndex(filter));
            this.earCanalCompensationInfo.setDefaultFilter(mapAncFilterIndex(defaultFilter));
            // getFilter() was filled earlier by notifyAncStatus during the same get flow.
            // Compensation counts as on only when the current filter equals the compensation
            // filter and status is 1.
            if (this.earCanalCompensationInfo.getFilter() == mapAncFilterIndex(filter) && status == 1) {
                // Example: notifyAncStatus stored raw 9 (PassThrough1), this report has filter 9
                // and status 1, so compensation is on. A status of 0, or a current filter that
                // differs, gives 0.
                this.earCanalCompensationInfo.setEarCanalCompensationOnOff(1);
            } else {
                this.earCanalCompensationInfo.setEarCanalCompensationOnOff(0);
            }

            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            body.setMsgContent(this.earCanalCompensationInfo);
            // The whole shared info object is the result content, including the filter stored
            // earlier in this flow by notifyAncStatus.
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        } else if (runningFlow != null && runningFlow.flowType == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            // The requested on/off, stored by acceptEvent, is not touched here; only the device
            // status and both filters are refreshed before the check below.
            this.earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            this.earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterIndex(filter));
            this.earCanalCompensationInfo.setDefaultFilter(mapAncFilterIndex(defaultFilter));
            // Turning compensation on needs a finished ear canal test (status 1). Otherwise the
            // set fails and no mode is applied.
            if (this.earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1 && status != 1) {
                LorvevelBaseMsg body = new LorvevelBaseMsg();
                body.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                body.setMsgContent("Please do ear canal testing first.");
                this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
                return;
            }

            // The requested on/off was stored by the SET_EAR_CANAL_COMPENSATION_STATUS branch of
            // acceptEvent before this runs.
            if (this.earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1) {
                // The raw bytes, not the mapped ordinals stored above, are passed on to
                // setAncMode.
                filterWithCompensation = filter;
            } else {
                filterWithCompensation = defaultFilter;
            }

            // No result is sent here; for this flow type OnAncTurnOn builds the result from the
            // filters just stored.
            this.environmentDetectionMmi.setAncMode(filterWithCompensation);
        }

    }

    @Override
    public final void notifyCustomCommandResponse(byte[] data) {
        // There is no check for a running flow. The raw response bytes go out unparsed, and
        // updateResult drops the body when no flow is running but still releases.
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        result.setMsgContent(data);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    /**
     * Empty, so this report gives no result and leaves any running flow to another callback.
     */
    @Override
    public final void notifyAutoPlayPauseInfo(byte status, byte autoPlayPause) {

    }

    /**
     * Stage completion callback. The stage is identified by the simple class name of the finished
     * stage.
     */
    @Override
    public final void OnRespSuccess(String message) {
        if (this.flowController.currentFlow != null) {
            // Stages are matched by simple class name, so renaming a stage class changes which
            // branch fires; a name that matches no branch only leaves the flow running.
            if (message.equals(FindMeStage.class.getSimpleName())) {
                this.logger.d(this.tag, "state = OnRespSuccess - MmiStageFindMe");
                LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
                FlowRequest runningFlow = this.flowController.currentFlow;
                if (runningFlow != null) {
                    // Find-my-buds values are cached so GET_FIND_MY_BUDS can answer locally.
                    this.targetDeviceChannel = (Integer) runningFlow.params.get("DEVICE_CHANNEL");
                    this.behavior = (Integer) this.flowController.currentFlow.params.get("BEHAVIOR");
                    info.setTargetDeviceChannel(this.targetDeviceChannel);
                    info.setBehavior(this.behavior);
                }

                LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (!this.isPartnerExisting && message.equals(SetDeviceNameStage.class.getSimpleName())) {
                this.logger.d(this.tag, "state = OnRespSuccess - SetClassicDeviceName");
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                FlowRequest runningFlow = this.flowController.currentFlow;
                if (runningFlow != null) {
                    // The reported name is the one requested, read from params, not read back from
                    // the device.
                    msg.setMsgContent((String) runningFlow.params.get("DEVICE_NAME"));
                }

                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (this.isPartnerExisting && message.equals(SetDeviceNameRelayStage.class.getSimpleName())) {
                this.logger.d(this.tag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                FlowRequest runningFlow = this.flowController.currentFlow;
                if (runningFlow != null) {
                    msg.setMsgContent((String) runningFlow.params.get("DEVICE_NAME"));
                }

                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (message.equals(WriteNvStage.class.getSimpleName())) {
                this.logger.d(this.tag, "state = OnRespSuccess - MmiStage_WriteNV");
                // NV writes finish other flows too. Only SET_ANC_SETTINGS gets its result here.
                if (this.flowController.currentFlow.type == FlowType.SET_ANC_SETTINGS) {
                    LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
                    ancList.add(this.ancSettings);
                    LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancList);
                    this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }

        } else {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }
    }

    /**
     * The result depends on which flow turned ANC on. Each branch returns, so at most one result
     * is sent.
     */
    @Override
    public final void OnAncTurnOn() {
        this.logger.d(this.tag, "OnAncTurnOn");
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow != null && runningFlow.flowType == FlowType.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(1);
            // A restore reports status 1 with the default filter. An update (below) reports status
            // 0 and echoes the coefficients it was asked to write.
            settings.setFilter(AncConstants.DEFAULT_FILTER);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            return;
        }
        if (runningFlow != null && runningFlow.flowType == FlowType.UPDATE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings settings_ = new LorvevelAncUserTriggerSettings();
            settings_.setStatus(0);
            settings_.setFilter(AncConstants.DEFAULT_FILTER);
            // The offsets and coefficients are echoed from the request params, not read back from
            // the device; each unboxing needs the key to be present, as updateAncUserTriggerCoef
            // puts all four.
            settings_.setLeftAncOffset((Integer) this.flowController.currentFlow.params.get("LEFT_USER_UNAWARE_THRESHOLD"));
            settings_.setRightAncOffset((Integer) this.flowController.currentFlow.params.get("RIGHT_USER_UNAWARE_THRESHOLD"));
            settings_.setLeftAncData((byte[]) this.flowController.currentFlow.params.get("LEFT_USER_TRIGGER_COEF"));
            settings_.setRightAncData((byte[]) this.flowController.currentFlow.params.get("RIGHT_USER_TRIGGER_COEF"));
            LorvevelBaseMsg msg_ = new LorvevelBaseMsg();
            msg_.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg_.setMsgContent(settings_);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg_);
            return;
        }
        if (runningFlow != null && runningFlow.flowType == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            LorvevelBaseMsg resultMsg = new LorvevelBaseMsg();
            resultMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            // Reports the filter that the set flow selected: the compensation filter when on, the
            // default filter when off.
            int filter = this.earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1 ? this.earCanalCompensationInfo.getEarCanalCompensationFilter() : this.earCanalCompensationInfo.getDefaultFilter();
            // The selected filter is also written into the shared info object, so it stays there
            // until the next get flow replaces the object.
            this.earCanalCompensationInfo.setFilter(filter);
            resultMsg.setMsgContent(this.earCanalCompensationInfo);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, resultMsg);
            return;
        }
        // Any other running flow type is ignored here and keeps waiting for its own callback.
        if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }

    }

    /**
     * Gains arrive in hundredths. A gain of 250 is stored as 2.5.
     */
    @Override
    public final void notifyAncStatus(byte status, short gain, byte ancMode) {
        StringBuilder builder = ChipLogFormatter.startLog(status, gain, "notifyAncStatus, status = ", ", gain = ", ", mode = ");
        ChipLogFormatter.logInt(builder, ancMode, this.logger, this.tag);
        FlowRequest runningFlow = this.flowController.currentFlow;
        // During a get compensation flow, the status byte is a raw filter index. It is recorded
        // for the comparison in notifyEarCanalCompensationStatus.
        if (runningFlow != null && runningFlow.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            // The gain and mode arguments are ignored in this branch, and ancSettings is left
            // unchanged.
            this.earCanalCompensationInfo.setFilter(mapAncFilterIndex(status));
        } else if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // The status is kept as the raw filter index; getPassthruFilterOrdinal and
            // notifyUpdateDeviceDataUpdate turn it into a UI ordinal later. Example: gain -50 is
            // stored as -0.5.
            this.ancSettings.setAncGain(gain / 100.0D);
            this.ancSettings.setAncPassthruFilter(status);
            // No result is sent; GET_ANC_SETTINGS waits for notifyGetPassThruGain, and
            // SET_ANC_SETTINGS waits for notifySetAncPassThruGain or the NV write.
            this.ancSettings.setAncMode(ancMode);
        }

    }

    @Override
    public final void notifyAncStatus(byte status, short gain) {
        this.logger.d(this.tag, "notifyAncStatus");
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow != null && runningFlow.flowType == FlowType.GET_EAR_CANAL_COMPENSATION_STATUS) {
            // The same get compensation rule as the three-argument form: status is a raw filter
            // index, and the gain is ignored.
            earCanalCompensationInfo.setFilter(mapAncFilterIndex(status));
        } else {
            this.logger.d(this.tag, "function = notifyAncStatus");
            if (this.flowController.currentFlow == null) {
                this.logger.d(this.tag, "state = mRunningFlow is null");
            } else {
                // Unlike the three-argument form, the ANC mode is not touched, so the mode stored
                // by an earlier report or by SET_ANC_SETTINGS stays.
                this.ancSettings.setAncGain(gain / 100.0D);
                this.ancSettings.setAncPassthruFilter(status);
            }
        }
    }

    /**
     * When saving was requested, the result comes after the NV write (OnRespSuccess). Here it is
     * sent only for unsaved settings.
     */
    @Override
    public final void notifySetAncPassThruGain() {
        this.logger.d(this.tag, "function = notifySetAncPassThruGain");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // The save flag was stored by the SET_ANC_SETTINGS branch of acceptEvent for this
            // request. When it is true, nothing is sent here and the flow waits for OnRespSuccess.
            if (!this.ancSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
                ancList.add(this.ancSettings);
                LorvevelAncStatusMsg body = new LorvevelAncStatusMsg(ancList);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            }

        }
    }

    @Override
    public final void notifySetAncPassThruPureGainOnly(short gain) {
        this.logger.d(this.tag, "function = notifySetAncPassThruPureGainOnly");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
            // The short is sent raw, without the division by 100 that other gain callbacks in this
            // class apply.
            msg.setMsgContent(gain);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * The last step of GET_ANC_SETTINGS. The current filter and the gain that matches it are
     * filled in before reporting.
     */
    @Override
    public final void notifyGetPassThruGain(short gain) {
        this.logger.d(this.tag, "function = notifyGetPassThruGain");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
            return;
        }
        // The filter below comes from the raw index stored by notifyAncStatus earlier in this
        // flow; if no such report came, the value left from a previous flow is used.
        this.ancSettings.setPassthruGain(gain / 100.0D);
        int filter = getPassthruFilterOrdinal();
        // queryGain is asked for the gain matching the current ordinal, and that value becomes the
        // top-level gain of the result, next to the separate ANC and passthrough gains.
        double queryGain = this.ancSettings.queryGain(filter);
        this.ancSettings.setFilter(filter);
        this.ancSettings.setGain(queryGain);
        LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
        ancList.add(this.ancSettings);
        LorvevelAncStatusMsg body = new LorvevelAncStatusMsg(ancList);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
    }

    /**
     * Like mapAncFilterIndex, but raw 5..7 also map to the hybrid passthrough filters. Any unknown
     * value gives 0.
     */
    public final int getPassthruFilterOrdinal() {

        // The raw index is read from ancSettings, not passed in, so callers must store it first,
        // as notifyUpdateDeviceDataUpdate does right before calling this.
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

            // Raw 8 and anything above 11 fall here.
            default:
                return 0;
        }

    }

    /**
     * Only OFF (filter 0) completes here, because that path sends only setEnableState. Other
     * filters complete in later callbacks.
     */
    @Override
    public final void notifySetAncSettings() {
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
            return;
        }
        // The requested UI ordinal is read from params and compared with 0; any other value leaves
        // the flow to notifySetAncPassThruGain or the NV write. Unboxing needs the key, so only
        // SET_ANC_SETTINGS flows should reach this.
        if (((Integer) runningFlow.params.get("ANC_PASSTHRU_FILTER")).intValue() == 0) {
            LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
            ancList.add(this.ancSettings);
            LorvevelAncStatusMsg body = new LorvevelAncStatusMsg(ancList);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        }
    }

    @Override
    public final void notifyReadAncNv(byte[] data) {
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
            return;
        }
        // Only stores the NV bytes in the shared settings; no result is sent, and the running flow
        // is left to finish elsewhere.
        this.ancSettings.setAncData(data);
    }

    @Override
    public final void notifyGameModeChanged(boolean isPtOn) {
        this.logger.d(this.tag, "function = onGameModeStateChanged");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            // true maps to 2 and false to 1, the same values SET_SMART_SWITCH_STATUS accepts and
            // notifyGameModeState produces.
            body.setMsgContent(isPtOn ? 2 : 1);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        }
    }

    /**
     * After key map or AI settings are written, each side reloads NV and reports its role. The
     * flow completes on the last side expected.
     */
    @Override
    public final void notifyReloadNv(boolean status, byte role) {
        this.logger.d(this.tag, "function = notifyReloadNv");

        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
            return;
        }

        // The flow type picks the completion rule; reloads reported during any other flow type are
        // ignored.
        FlowType type = runningFlow.flowType;
        if (type == FlowType.SET_GESTURE_STATUS || type == FlowType.RESET_GESTURE_STATUS) {
            ChipStringConcat.logByte(role, new StringBuilder("function = notifyReloadNv: SetGestureInfo status: ")
                    .append(status).append("; role: "), this.logger, this.tag);
            // The agent's report is the last one only when there is no partner. Otherwise the
            // partner's report is.
            boolean roleMatched = role == DeviceRole2.AGENT.getId()
                    ? !this.isPartnerExisting
                    : role == DeviceRole2.PARTNER.getId();
            if (roleMatched) {
                // A failed reload reported by the last expected side fails the flow, and a failure
                // from a side that is not last is ignored.
                if (status) {
                    // On success, the written pool becomes the cached list, so later reads return
                    // what was set.
                    CommandMask.itemList = CommandMask.itemPool;
                    // After the assignment above, itemList and itemPool are the same list object,
                    // so a later GET_GESTURE_STATUS that clears itemList also empties the pool
                    // until a set or reset assigns a new one.
                    LorvevelGestureMsg msg = new LorvevelGestureMsg(toGestureSettings(CommandMask.itemPool));
                    this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                } else {
                    String errorMessage = ChipLogUtil.formatWithBoolean("SetGestureInfo has wrong status =", status);
                    this.logger.d(this.tag, "error = notifySetGestureInfo: ".concat(errorMessage));
                    sendFail(
                            this.flowController.currentFlow,
                            errorMessage
                    );
                }
            }
        } else if (type == FlowType.SET_MULTI_AI_STATUS) {
            // The partner's reload is noted, and the agent's reload then completes the flow.
            // Without a partner, the agent alone is enough.
            if (role == DeviceRole2.PARTNER.getId() && status) {
                this.isMultiAiPending = true;
            } else if (role == DeviceRole2.AGENT.getId()
                    && status && (!this.isPartnerExisting || this.isMultiAiPending)) {
                LorvevelBaseMsg body = new LorvevelBaseMsg();
                body.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                body.setMsgContent(this.multiAiIndex);
                // The result is the requested index from multiAiIndex, not a value reported by the
                // device.
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            } else {
                // This branch also catches an agent reload that arrives first while a partner
                // exists, a failed reload from either side, and any other role byte; each fails
                // the flow.
                this.logger.d(this.tag, "error = notifyReloadNv: Set AI setting then reload Nv failed.");
                sendFail(
                        this.flowController.currentFlow,
                        "Set AI setting then reload Nv failed."
                );
            }
        }
    }

    /**
     * Formats the list as "<GestureID,ActionID> <g,a>...". Returns "null" for a null or empty
     * list.
     */
    public final String gestureListToString(List<GestureInfo> items) {
        if (items == null || items.size() == 0) {
            return "null";
        }

        String temp = "<GestureID" + "," + "ActionID" + "> ";

        for (GestureInfo item : items) {
            String tmp = ChipLogFormatter.appendValue(item.actionId, "> ",
                    HashMix.startBuilder(temp, "<").append(item.gestureId).append(","));
            temp = tmp;
        }

        return temp;
    }

    /**
     * Converts API settings to internal pairs, keeping the order. The list must be non-null.
     */
    public final ArrayList<GestureInfo> toGestureFeatures(List<LorvevelGestureSettings> gestureList) {
        ArrayList<GestureInfo> target = new ArrayList<>();

        // An index loop copies each pair in order; duplicate gesture ids are copied as they stand.
        for (int i = 0; i < gestureList.size(); ++i) {
            target.add(new GestureInfo(gestureList.get(i).getGestureId(), gestureList.get(i).getActionId()));
        }

        return target;
    }

    /**
     * Turns internal pairs back into API settings, keeping the order. Every gesture result sent by
     * this class is built with it, from either the whole cache or a filtered copy.
     */
    public final ArrayList<LorvevelGestureSettings> toGestureSettings(List<GestureInfo> gestureList) {
        ArrayList<LorvevelGestureSettings> target = new ArrayList<>();

        for (int i = 0; i < gestureList.size(); ++i) {
            target.add(new LorvevelGestureSettings(gestureList.get(i).gestureId,
                    gestureList.get(i).actionId));
        }

        return target;
    }

    /**
     * Runs once per side after getKeyMap. CommandMask.itemList holds what has been collected so
     * far, and only the last expected side answers.
     */
    @Override
    public final void notifyGestureStatus(byte role) {
        this.logger.d(this.tag, "function = notifyGetKeyMap");

        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "error = mRunningFlow is null");
            return;
        }

        // Key map reports during other flows, such as SET_GESTURE_STATUS, stop here; those flows
        // complete in notifyReloadNv.
        if (this.flowController.currentFlow.type != FlowType.GET_GESTURE_STATUS) {
            return;
        }

        byte localRole = DeviceRole2.AGENT.getId();
        // With a partner, only the partner's report answers; without one, only the agent's. Any
        // role byte that is neither id never matches.
        boolean roleMatched = role == localRole
                ? !this.isPartnerExisting
                : role == DeviceRole2.PARTNER.getId();
        // Gesture selectors: 255 returns all, 254 returns even gesture ids, 253 returns odd ids.
        // Any other value is a single gesture id.
        int gesture = (Integer) this.flowController.currentFlow.params.get("GESTURE");
        ArrayList<GestureInfo> temp = new ArrayList<>();
        int evenOdd;
        // When roleMatched is false, every branch below does nothing, so the first of two side
        // reports is passed over without a result.
        if (gesture == 255) {
            if (roleMatched) {
                this.logger.d(
                        this.tag,
                        "state = GetGestureInfo: return all gesture info: " +
                                this.gestureListToString(CommandMask.itemList)
                );

                LorvevelGestureMsg body = new LorvevelGestureMsg(this.toGestureSettings(CommandMask.itemList));
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            }
        } else if (gesture != 254 && gesture != 253) {
            if (roleMatched) {
                // Example: itemList [(3,1),(4,2)] with gesture 4 returns [(4,2)]; with gesture 9
                // nothing matches and the flow fails below.
                for (GestureInfo item : CommandMask.itemList) {
                    // Only the first entry with a matching id is returned.
                    if (item.gestureId == gesture) {
                        // A new GestureInfo is built, so the result does not share objects with
                        // the cached list.
                        GestureInfo gestureInfo_ = new GestureInfo();
                        gestureInfo_.gestureId = item.gestureId;
                        gestureInfo_.actionId = item.actionId;
                        temp.add(gestureInfo_);

                        this.logger.d(
                                this.tag,
                                "state = GetGestureInfo: total gesture info: " +
                                        this.gestureListToString(CommandMask.itemList)
                        );
                        this.logger.d(
                                this.tag,
                                "state = GetGestureInfo: returned gesture info: " +
                                        this.gestureListToString(temp)
                        );

                        LorvevelGestureMsg body = new LorvevelGestureMsg(this.toGestureSettings(temp));
                        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
                        return;
                    }
                }
                this.logger.d(
                        this.tag,
                        "error = notifyGetGestureInfo: It can't get corresponding gesture action id."
                );
                // Reached only when no cached entry has the requested id, including when the cache
                // is empty.
                sendFail(
                        this.flowController.currentFlow,
                        "It can't get corresponding gesture action id."
                );
            }
        } else if (roleMatched) {
            // 254 selects ids with id % 2 == 0, and 253 those with id % 2 == 1. Ids 4 and 6 match
            // 254; ids 3 and 5 match 253.
            if (gesture == 254) {
                evenOdd = 0;
            } else {
                evenOdd = 1;
            }

            // Example: cache [(3,1),(4,2),(6,5)] with selector 254 returns [(4,2),(6,5)]; with 253
            // it returns [(3,1)].
            for (GestureInfo item : CommandMask.itemList) {
                if (item.gestureId % 2 == evenOdd) {
                    GestureInfo gestureInfo_ = new GestureInfo();
                    gestureInfo_.gestureId = item.gestureId;
                    gestureInfo_.actionId = item.actionId;
                    temp.add(gestureInfo_);
                }
            }

            // An empty selection is a failure, not an empty success.
            if (temp.size() > 0) {
                this.logger.d(
                        this.tag,
                        "state = GetGestureInfo: total gesture info: " +
                                this.gestureListToString(CommandMask.itemList)
                );
                this.logger.d(
                        this.tag,
                        "state = GetGestureInfo: returned gesture info: " +
                                this.gestureListToString(temp)
                );

                LorvevelGestureMsg body = new LorvevelGestureMsg(this.toGestureSettings(temp));
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
                return;
            }

            this.logger.d(
                    this.tag,
                    "error = notifyGetGestureInfo: It can't get corresponding gesture action id."
            );
            sendFail(
                    this.flowController.currentFlow,
                    "It can't get corresponding gesture action id."
            );
        }

    }

    @Override
    public final void notifyFwVersion(byte role, String version) {
        this.logger.d(this.tag, "function = notifyFwVersion: role: "
                + role + "; version: " + version);

        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // Any role other than the agent's id updates the partner device. No result is sent
            // here; notifyFwInfo sends the device info that carries these versions.
            if (role == DeviceRole2.AGENT.getId()) {
                this.agentDevice.setFirmwareVer(version);
            } else {
                // The partner's version is stored even without a partner; it is only reported if
                // the partner's notifyFwInfo arrives.
                this.partnerDevice.setFirmwareVer(version);
            }

        }
    }

    /**
     * The same string fills both PID and MID, and the first parameter goes to VID. The agent
     * completes the flow alone only without a partner. The partner's report always completes it
     * and lists both devices.
     */
    @Override
    public final void notifyFwInfo(byte role, String modelId, String deviceVid) {
        ChipLogUtil.logInt("function = notifyFwInfo: role: ", role, this.logger, this.tag);
        LinkedList<LorvevelDevice> deviceList;
        // There is no running-flow check; updateResult then drops the result if no flow is
        // running, but still releases.
        if (role == DeviceRole2.AGENT.getId()) {
            this.agentDevice.setDeviceVid(modelId);
            this.agentDevice.setDevicePid(deviceVid);
            this.agentDevice.setDeviceMid(deviceVid);
            if (!this.isPartnerExisting) {
                deviceList = new LinkedList<>();
                deviceList.add(this.agentDevice);
                LorvevelDeviceInfoMsg deviceInfoMsg = new LorvevelDeviceInfoMsg(deviceList);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceInfoMsg);
            }
        } else {
            // Any role that is not the agent's, not only the partner's id, is stored on the
            // partner and completes the flow with both devices listed.
            this.partnerDevice.setDeviceVid(modelId);
            this.partnerDevice.setDevicePid(deviceVid);
            this.partnerDevice.setDeviceMid(deviceVid);
            deviceList = new LinkedList<>();
            deviceList.add(this.agentDevice);
            deviceList.add(this.partnerDevice);
            LorvevelDeviceInfoMsg deviceInfoMsg = new LorvevelDeviceInfoMsg(deviceList);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceInfoMsg);
        }
    }

    @Override
    public final void notifyDeviceName(byte role, boolean isDefault, String name) {
        StringBuilder builder = ThreeValueFormat.start(role, "function = notifyDeviceName: role: ",
                "; deviceName: ", name, "; isDefault: ");
        ChipLogFormatter.logBoolean(builder, isDefault, this.logger, this.tag);
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
            return;
        } else if (name.length() == 0 && !isDefault) {
            return;
        } else {
            // No result is sent; the name is only stored on the device object, and any role other
            // than the agent's is treated as the partner.
            if (role == DeviceRole2.AGENT.getId()) {
                this.agentDevice.setDeviceName(name);
            } else {
                this.partnerDevice.setDeviceName(name);
            }
        }
    }

    @Override
    public final void OnBattery(byte role, byte level) {
        this.logger.d(this.tag, TwoValueFormat.format(role, level, "function = OnBattery: role: ", "; level: "));
        // Without a running flow the report is not stored at all, so pushed battery levels go
        // through notifyUpdateDeviceDataUpdate instead.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // The report is complete after the agent's level alone, or after the partner's level.
            boolean isLastReport = role == DeviceRole2.AGENT.getId()
                    ? !this.flowController.currentFlow.partnerExisting
                    : role == DeviceRole2.PARTNER.getId();
            // A level of -1 for the partner marks a missing partner in the battery result.
            LorvevelBatteryInfo batteryInfo;
            // isLastReport uses the partner flag stamped on the flow when it started, not the live
            // field, so a partner that connects mid-flow does not change when the result is sent.
            if (role == DeviceRole2.AGENT.getId()) {
                this.agentDevice.setBatteryInfo(level);
                if (isLastReport) {
                    this.partnerDevice.setBatteryInfo(-1);
                }
            } else {
                this.partnerDevice.setBatteryInfo(level);
            }

            // Battery reports also come for other flows, such as device info, but only
            // GET_BATTERY_INFO is completed here.
            if (isLastReport && this.flowController.currentFlow.type == FlowType.GET_BATTERY_INFO) {
                // Example: no partner, agent reports 80: master 80, slave -1, sent at once. With a
                // partner, the agent's 80 is stored, then the partner's 70 sends master 80, slave
                // 70.
                batteryInfo = new LorvevelBatteryInfo();
                batteryInfo.setMasterLevel(this.agentDevice.getBatteryInfo());
                batteryInfo.setSlaveLevel(this.partnerDevice.getBatteryInfo());
                LorvevelBaseMsg body = new LorvevelBaseMsg();
                body.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                body.setMsgContent(batteryInfo);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            }

        }
    }

    @Override
    public final void notifyRole(boolean isRight) {
        this.logger.d(this.tag, "function = notifyAgentIsRight: " + isRight);
        // Stored before the null-flow check, so the left/right mapping used by sealing, gestures
        // and environment detection stays current even without a running flow.
        this.isAgentRight = isRight;
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // The partner always takes the opposite stereo channel from the agent.
            if (isRight) {
                // Channels are only stored on the device objects; no result is sent from this
                // callback.
                this.agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
                this.partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
            } else {
                this.agentDevice.setChannel(AudioChannel.STEREO_LEFT);
                this.partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
            }

        }
    }

    @Override
    public final void notifyPartnerIsExisting(boolean isExist) {
        this.logger.d(this.tag, "function = notifyPartnerIsExisting");
        // Kept in step with the flow manager, whose copy is stamped onto each new flow in
        // acceptEvent.
        this.isPartnerExisting = isExist;
        // Both copies are updated before the flow check, so the state is current even without a
        // running flow.
        this.flowController.setPartnerExisting(this.isPartnerExisting);
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // Only GET_TWS_CONNECT_STATUS is answered here; for any other flow the state is
            // updated without a result.
            if (this.flowController.currentFlow.type == FlowType.GET_TWS_CONNECT_STATUS) {
                LorvevelBaseMsg body = new LorvevelBaseMsg();
                body.setMessageId(LorvevelMessageID.TWS_STATUS);
                body.setMsgContent(this.isPartnerExisting);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            }

        }
    }

    /**
     * Empty, so single key map reports are dropped by this class; notifyGestureStatus reads the
     * cached CommandMask lists instead.
     */
    @Override
    public final void notifyKeyMap(byte keyId, byte actionId) {
    }

    @Override
    public final void notifySetKeyMap() {
        this.logger.d(this.tag, "function = notifySetKeyMap");
        // Only logs; SET_GESTURE_STATUS and RESET_GESTURE_STATUS are completed by notifyReloadNv.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        }

    }

    /**
     * The agent's index is stored for comparison. A partner report completes the flow only if both
     * sides agree, and fails otherwise.
     */
    @Override
    public final void notifyGetVaIndex(byte role, byte index) {
        this.logger.d(this.tag, "function = notifyGetVaIndex");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // Without a partner the agent's report finishes the flow; with one, it is only stored
            // for the partner's report to compare.
            if (role == DeviceRole2.AGENT.getId()) {
                if (!this.isPartnerExisting) {
                    LorvevelBaseMsg body = new LorvevelBaseMsg();
                    ChipLogFormatter.setByteContent(body, LorvevelMessageID.MULTI_AI_STATUS, index);
                    this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
                }

                // Stored after a possible result, so it is still saved when there is no partner.
                this.vaIndex = index;
            } else {
                // A role that is neither the agent's nor the partner's id is ignored and leaves
                // the flow running.
                if (role != DeviceRole2.PARTNER.getId()) {
                    return;
                }

                // Example: agent 2 then partner 2 completes with 2; agent 2 then partner 1 fails.
                // If the partner reports first, it is compared with the agent value from an
                // earlier flow.
                if (index == this.vaIndex) {
                    LorvevelBaseMsg body = new LorvevelBaseMsg();
                    ChipLogFormatter.setByteContent(body, LorvevelMessageID.MULTI_AI_STATUS, index);
                    this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
                    return;
                }

                this.logger.d(this.tag, "error = notifyGetVaIndex: Agent and Partner have the different AI setting.");
                this.sendFail(this.flowController.currentFlow, "Agent and Partner have the different AI setting.");
            }

        }
    }

    /**
     * This callback and the next five are empty, so relay, role, raw data and payload reports
     * produce no result and leave any running flow to another callback.
     */
    @Override
    public final void onRelayStatus(byte role, byte id) {
    }

    @Override
    public final void onRelayResponse(byte role, byte id) {
    }

    @Override
    public final void notifyRoleStatus(DeviceRole2 role, byte status) {
    }

    @Override
    public final void notifyRoleResult(DeviceRole2 role, byte status) {
    }

    /**
     * Empty, so unparsed raw data produces no result here; custom command replies use
     * notifyCustomCommandResponse instead.
     */
    @Override
    public final void notifyRawData(byte status, byte[] data) {
    }

    @Override
    public final void notifyRoleData(DeviceRole2 role, byte status, byte[] data) {
    }

    /**
     * Empty, so payload reports produce no result here.
     */
    @Override
    public final void notifyPayload(byte status, NotifyPayload payload) {
    }

    /**
     * The device reports seconds and the API uses minutes: 300 becomes 5. Integer division drops
     * any remainder.
     */
    @Override
    public final void notifyAutoPowerOffStatus(int autoPowerTime) {
        String tag = this.tag;
        // No running-flow check; updateResult drops the body when none is running but still
        // releases.
        logger.d(tag, "function = notifyAutoPowerOffStatus");
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        body.setMsgContent(autoPowerTime / 60);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
    }

    @Override
    public final void notifySetAutoPowerOffStatus() {
        this.logger.d(this.tag, "function = notifySetAutoPowerOffStatus");
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "error = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        // Echoes the requested interval in minutes, not the converted seconds.
        Integer interval = (Integer) this.flowController.currentFlow.params.get("AUTO_POWER_OFF_INTERVAL");
        // The cast unboxes nothing, so a missing interval is sent as null content rather than
        // throwing.
        body.setMsgContent(interval);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
    }

    @Override
    public final void notifyTouchState(byte touchState) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        // The message id and raw byte are set whether the state is valid or not, so a failure
        // still carries the value received.
        ChipLogFormatter.setByteContent(msg, LorvevelMessageID.TOUCH_STATUS, touchState);

        // Only 0 and 1 are valid touch states. Any other value is sent back with a failure status.
        if (touchState == 0 || touchState == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    @Override
    public final void notifySetAutoPlayPause(byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // 0xFF marks a failed set. Any other non-zero value means enabled.
        if ((status & 0xFF) == 0xFF) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            return;
        }
        // Example: status 1 gives true and 0 gives false; the failure result above carries no
        // content.
        msg.setMsgContent(status != 0);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifySidetoneState(byte status) {
        this.logger.d(this.tag, "function = notifySidetoneState");
        // Any non-zero status counts as on. Nothing is reported until the level arrives in
        // notifySidetoneLevel.
        this.isSidetoneOn = status != 0;
    }

    @Override
    public final void notifySidetoneLevel(short level) {
        this.logger.d(this.tag, "function = notifySidetoneLevel");
        // The level is passed raw; each level report sends a result with the last cached state,
        // whether it was reported in this flow or earlier.
        LorvevelSidetoneInfo info = new LorvevelSidetoneInfo(this.isSidetoneOn, level);
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        body.setMsgContent(info);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
    }

    @Override
    public final void notifySetShareModeState(byte status) {
        ChipStringConcat.logByte(status, new StringBuilder("function = notifySetShareModeStatus: "), this.logger, this.tag);

        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow == null) {
            this.logger.d(this.tag, "error = mRunningFlow is null");
            return;
        }

        // Only status 0 is a success, and then the content is always STATE_SET_SUCCESS rather than
        // the device's value.
        if (status == 0) {
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            body.setMsgContent(info);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        } else {
            // The failure message carries the status as hex text from ByteUtil.toHex.
            this.sendFail(
                    runningFlow,
                    "Failed to set share mode: status= " + ByteUtil.toHex(status)
            );
        }
    }

    /**
     * This state can arrive unrequested. Without a running flow it is pushed as a global event.
     */
    @Override
    public final void notifyShareModeState(byte status) {
        String msg = "function = notifyShareModeState: " + ByteUtil.toHex(status);
        this.logger.d(this.tag, msg);
        // The raw status byte is wrapped as is, unlike the set callback, which always reports
        // STATE_SET_SUCCESS.
        LorvevelShareModeInfo info = new LorvevelShareModeInfo(status);
        LorvevelBaseMsg body = new LorvevelBaseMsg();
        body.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        body.setMsgContent(info);
        // With no flow running the push goes through updateGlobalResult, which lets
        // SHARE_MODE_STATE through.
        if (this.flowController.currentFlow == null) {
            this.logger.d(this.tag, "error = mRunningFlow is null");
            this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        } else {
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        }
    }

    @Override
    public final void notifyGameChatMixRatio(byte ratio) {
        this.logger.d(this.tag, "function = notifyGameChatMixRatio");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        // Reported raw and always as success; the 0..20 range check in SET_GAME_CHAT_MIX_RATIO
        // applies only to requests.
        ChipLogFormatter.setByteContent(msg, LorvevelMessageID.GAME_CHAT_MIX_RATIO, ratio);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyGameMicVolume(byte volume) {
        this.logger.d(this.tag, "function = notifyGameMicVolume");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        // Reported raw and always as success; the 0..100 range check in SET_GAME_MIC_VOLUME
        // applies only to requests.
        ChipLogFormatter.setByteContent(msg, LorvevelMessageID.GAME_MIC_VOLUME, volume);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyAdvancedPassthroughStatus(byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        ChipLogFormatter.setByteContent(msg, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, status);

        // Same rule as notifyTouchState: only 0 and 1 succeed, and any other value is still sent
        // with a failure status.
        if (status == 0 || status == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * levelA and levelB are swapped when the agent is on the right, so the info is always given in
     * the same ear order.
     */
    @Override
    public final void notifyEnvironmentDetectionInfo(EnvironmentDetectionData info) {
        this.logger.d(this.tag, "function = notifyEnvironmentDetectionInfo");
        FlowRequest runningFlow = this.flowController.currentFlow;
        // Outside GET_ENVIRONMENT_DETECTION_INFO the report is dropped; the pushed form in
        // notifyObjectUpdateDeviceData applies the same swap.
        if (runningFlow != null && runningFlow.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            // Only the two levels are swapped; source and both gains keep their order.
            body.setMsgContent(this.isAgentRight ? new LorvevelEnvironmentDetectionInfo(
                    info.source, info.gainA, info.gainB, info.levelB, info.levelA)
                    : new LorvevelEnvironmentDetectionInfo(
                            info.source, info.gainA, info.gainB, info.levelA, info.levelB));
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
        }
    }

    /**
     * The same status codes are used for both flow kinds. For the info flow, a status of 0 sends
     * nothing here, because the result comes from notifyEnvironmentDetectionInfo.
     */
    @Override
    public final void notifyEnvironmentDetectionStatus(byte status, byte enableOrNot) {
        FlowRequest runningFlow = this.flowController.currentFlow;
        // Get and set share this branch, so a set flow reports the device's enable state from
        // enableOrNot rather than echoing the request.
        if (runningFlow != null
                && (runningFlow.flowType == FlowType.GET_ENVIRONMENT_DETECTION_STATUS
                || runningFlow.flowType == FlowType.SET_ENVIRONMENT_DETECTION_STATUS)) {
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            // Example: status 0 with enableOrNot 1 sends Integer 1; status 3 sends the feature
            // enable message with a failure.
            if (status == 0) {
                body.setMsgContent((int) enableOrNot);
                this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, body);
            } else {
                String errMessage;
                // Status codes: 1 means ANC off, 2 a partner problem, 3 feature disabled, 4
                // passthrough on. Any other non-zero value is unknown.
                switch (status) {
                    case 1:
                        errMessage = "Please turn on ANC.";
                        break;
                    case 2:
                        errMessage = "Please check partner status.";
                        break;
                    case 3:
                        errMessage = "Please check feature enable status.";
                        break;
                    case 4:
                        errMessage = "Please turn off PassThrough.";
                        break;
                    default:
                        errMessage = "unknown error";
                }
                body.setMsgContent(errMessage);
                this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
            }
        } else if (runningFlow != null && runningFlow.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg body = new LorvevelBaseMsg();
            body.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);

            // These cases repeat the status messages of the branch above, under
            // ENVIRONMENT_DETECTION_INFO; status 0 sends nothing so the info report can finish the
            // flow.
            switch (status) {
                case 0:
                    break;
                case 1:
                    body.setMsgContent("Please turn on ANC.");
                    this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
                    break;
                case 2:
                    body.setMsgContent("Please check partner status.");
                    this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
                    break;
                case 3:
                    body.setMsgContent("Please check feature enable status.");
                    this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
                    break;
                case 4:
                    body.setMsgContent("Please turn off PassThrough.");
                    this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
                    break;
                default:
                    body.setMsgContent("unknown error");
                    this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
            }
        }
    }

    /**
     * After reporting the trigger result, an environment detection update is pushed through the
     * ANC notifier as module 300, with gain 0.
     */
    @Override
    public final void notifyAncUserTriggerResult(AncUserTriggerResult result) {
        // The raw gain is built from two zero bytes and used below both as the short and, divided
        // by 100, as the double gain.
        short rawGain = ByteUtil.bytesToShort((byte) 0, (byte) 0);
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow != null && runningFlow.flowType == FlowType.START_ANC_USER_TRIGGER) {
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(result.status);
            settings.setFilter(result.filter);
            settings.setLeftAncOffset(result.leftOffset);
            settings.setLeftAncData(result.leftData);
            settings.setRightAncOffset(result.rightOffset);
            settings.setRightAncData(result.rightData);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            // The result is sent first, so updateResult has already released the flow when the
            // module 300 update below goes out.
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            double gain = rawGain / 100.0;
            // A fixed threshold is built from two constant bytes and passed as the last
            // constructor value.
            short rawThreshold = ByteUtil.bytesToShort((byte) 32, (byte) -84);
            EnvironmentDetectionData data = new EnvironmentDetectionData(0, gain, gain, rawGain, rawThreshold);
            this.logger.d(this.tag, "notifyUpdateDeviceData: module id = 300");
            // The push is made only for START_ANC_USER_TRIGGER; reports for any other flow type
            // are dropped without a result.
            this.environmentDetectionMmi.notifier.notifyObjectUpdate(300, data);
        }
    }

    /**
     * Flows carrying a callback run through it. The rest are handled by the switch below. Always
     * returns true.
     */
    @Override
    public final boolean acceptEvent(FlowRequest flow) {
        this.logger.d(this.tag, "function = execFlow");

        this.logger.d(this.tag, "execFlow: " + flow.flowType);
        // The partner state is stamped onto the flow here, so callbacks see the state as it was
        // when the flow started.
        flow.partnerExisting = isPartnerExisting;
        // The whole flow is serialized with Gson on every call, only for the log line.
        this.logger.d(this.tag, "variable = " + new Gson().toJson(flow));

        boolean isInvoked = false;

        if (flow.flowCallback != null) {
            // A flow with its own callback skips the switch entirely, so its type needs no case
            // below, and it is ended through its ResultUpdate.
            flow.flowCallback.execute(flow);
            isInvoked = true;
        }

        if (!isInvoked) {

            this.logger.i(this.tag, "FlowExecution is null, it is old architecture flow.");

            // Each case queues device work, answers from cached state, or cancels. Results from
            // queued work arrive later through the callbacks, unless the case calls updateResult
            // or sendCancel itself.
            switch (flow.flowType) {
                case GET_DEVICE_INFO: {
                    this.logger.d(this.tag, "function = doGetDeviceInfo-begin");

                    // Each call queues device stages. Results come back through notifyFwInfo,
                    // notifyFwVersion and related callbacks.
                    this.agentMmi.getDeviceState();
                    this.agentMmi.setPairRoles(DeviceRole2.AGENT);

                    // The agent's MAC is set from its target address before any reply arrives, so
                    // it is in place when notifyFwInfo sends the device list.
                    this.agentDevice.setDeviceMAC(agentDevice.getTargetAddr());
                    this.agentMmi.getFwVersion(DeviceRole2.AGENT);
                    this.agentMmi.setRelayRoles(DeviceRole2.AGENT);

                    // The partner's requests go through the agent manager with the partner role;
                    // the partner is never addressed by its own manager.
                    if (this.isPartnerExisting) {
                        this.agentMmi.setPairRoles(DeviceRole2.PARTNER);

                        this.agentMmi.getFwVersion(DeviceRole2.PARTNER);
                        this.agentMmi.setRelayRoles(DeviceRole2.PARTNER);

                        // Roles and connectability are set locally at request time, from the live
                        // partner flag, not from any device reply.
                        this.agentDevice.setRole(DeviceRole.TWS_MASTER);
                        this.agentDevice.setConnectable(true);

                        // The partner is reported with the agent's address and is marked not
                        // connectable. Only the agent is reached directly.
                        this.partnerDevice.setDeviceMAC(this.agentDevice.getTargetAddr());
                        this.partnerDevice.setRole(DeviceRole.TWS_SLAVE);
                        this.partnerDevice.setConnectable(false);
                    } else {
                        // Without a partner the agent is a plain MASTER, and notifyFwInfo finishes
                        // the flow on the agent's report alone.
                        this.agentDevice.setRole(DeviceRole.MASTER);
                        this.agentDevice.setConnectable(true);
                    }

                    this.logger.d(this.tag, "function = doGetDeviceInfo-end");
                }
                break;
                case SET_DEVICE_NAME: {
                    this.logger.d(this.tag, "function = setDeviceName-begin");
                    // On earbuds, the name needs both sides, so without a partner the flow is
                    // cancelled.
                    if (this.flowController.deviceType == DeviceType.EARBUDS && !this.isPartnerExisting) {
                        this.sendCancel(flow, "Partner is not found.");
                        this.logger.d(this.tag, "error = setDeviceName: Partner is not found.");
                    } else {
                        String localNameValue = (String) flow.params.get("DEVICE_NAME");
                        // OnRespSuccess completes this flow from the direct or the relay name
                        // stage, picked by the same partner flag passed here.
                        this.agentMmi.setDeviceName(localNameValue, this.isPartnerExisting);
                    }

                    this.logger.d(this.tag, "function = setDeviceName-end");
                }
                break;
                case GET_ANC_SETTINGS: {
                    this.logger.d(this.tag, "function = doGetAncSettings-begin");

                    // The result is sent by notifyGetPassThruGain, which relies on the raw filter
                    // stored by notifyAncStatus earlier in this flow.
                    this.agentMmi.getAudioState();
                    this.agentMmi.getPassThruGain();

                    this.logger.d(this.tag, "function = doGetAncSettings-end");
                }
                break;
                // The incoming filter is a UI ordinal. It is turned into a raw device index, and
                // the gain is given to the ANC or the passthrough side depending on the filter.
                case SET_ANC_SETTINGS: {
                    this.logger.d(this.tag, "function = doSetAncSettings-begin");

                    // setAncSetting puts all five keys; unboxing throws NullPointerException if a
                    // flow reaches here without them.
                    int ancPassthruFilter = (Integer) flow.params.get("ANC_PASSTHRU_FILTER");
                    double ancPassthruGain = (Double) flow.params.get("ANC_PASSTHRU_GAIN");
                    boolean saveOrNot = (Boolean) flow.params.get("ANC_SAVE_OR_NOT");
                    int ancFilterMode = (Integer) flow.params.get("ANC_FILTER_MODE");
                    int ancSyncMode = (Integer) flow.params.get("ANC_SYNC_MODE");

                    // The save flag is cached because notifySetAncPassThruGain reads it later to
                    // decide whether to answer now or wait for the NV write.
                    this.ancSettings.setSaveOrNot(saveOrNot);
                    this.ancSettings.setAncMode(ancFilterMode);

                    // Both gains start from the cached values, so only the side matching the
                    // chosen filter changes. Example: ANC2 with gain 1.2 sets the ANC gain to 1.2
                    // and keeps the cached passthrough gain.
                    double ancGain = this.ancSettings.getAncGain();
                    double passthruGain = this.ancSettings.getPassthruGain();
                    byte rawFilterIndex = 0;
                    // An ordinal outside UI_ANC_FILTER throws ArrayIndexOutOfBoundsException.
                    switch (LorvevelAncSettings.UI_ANC_FILTER.values()[ancPassthruFilter]) {
                        case OFF:
                            rawFilterIndex = 0;
                            break;
                        case ANC1:
                            rawFilterIndex = 1;
                            ancGain = ancPassthruGain;
                            break;
                        case ANC2:
                            rawFilterIndex = 2;
                            ancGain = ancPassthruGain;
                            break;
                        case ANC3:
                            rawFilterIndex = 3;
                            ancGain = ancPassthruGain;
                            break;
                        case ANC4:
                            rawFilterIndex = 4;
                            ancGain = ancPassthruGain;
                            break;
                        case PassThrough1:
                            rawFilterIndex = 9;
                            passthruGain = ancPassthruGain;
                            break;
                        case PassThrough2:
                            rawFilterIndex = 10;
                            passthruGain = ancPassthruGain;
                            break;
                        case PassThrough3:
                            rawFilterIndex = 11;
                            passthruGain = ancPassthruGain;
                            break;
                        case HybridPassThrough1:
                            rawFilterIndex = 5;
                            passthruGain = ancPassthruGain;
                            break;
                        case HybridPassThrough2:
                            rawFilterIndex = 6;
                            passthruGain = ancPassthruGain;
                            break;
                        case HybridPassThrough3:
                            rawFilterIndex = 7;
                            passthruGain = ancPassthruGain;
                            break;
                    }

                    // The UI ordinal goes into filter and the raw index into AncPassthruFilter; a
                    // later notifyAncStatus report may overwrite the raw index.
                    this.ancSettings.setAncGain(ancGain);
                    this.ancSettings.setPassthruGain(passthruGain);
                    this.ancSettings.setAncPassthruFilter(rawFilterIndex);
                    this.ancSettings.setGain(ancPassthruGain);
                    this.ancSettings.setFilter(ancPassthruFilter);

                    // A sync mode of -1 is passed on as is. It is the default when the settings
                    // carry none.
                    byte syncMode = -1;
                    if (ancSyncMode != -1) {
                        syncMode = (byte) ancSyncMode;
                    }

                    // Filter OFF only changes the enable state and returns early. Its result comes
                    // from notifySetAncSettings.
                    if (rawFilterIndex != 0) {
                        // When saving, the current NV is read first. The read stage is queued on
                        // the partner manager.
                        if (saveOrNot) {
                            this.logger.d(this.tag, "function = readAncNV");
                            MmiManager mmi = this.partnerMmi;
                            ConcurrentLinkedQueue stageQueue = mmi.stageQueue;
                            MmiStage_ReadAncNv stage = new MmiStage_ReadAncNv(mmi);
                            // The NV key id read here is the same one sendLargeData writes below.
                            stage.nvKeyId = 0xe1e0;
                            DeviceRole2 role = DeviceRole2.AGENT;
                            stage.stageName = "MmiStageReadAncNv1568";
                            stageQueue.offer(stage);
                            mmi.pollStageQueue();
                        }

                        // Example: PassThrough2 (raw 10) with sync mode -1 sends routing index 10,
                        // the filter mode as a byte and -1.
                        this.agentMmi.setAudioRouting(rawFilterIndex, (byte) ancFilterMode, syncMode);
                        // Gain is sent in hundredths. 1.5 becomes 150, and the cast truncates, so
                        // 1.499 becomes 149.
                        this.agentMmi.setAudioParams((short) (int) (ancPassthruGain * 100.0D), syncMode, false);
                        if (saveOrNot) {
                            // NV layout, 12 bytes: [0] enabled flag, [1] raw filter, [2..3] left
                            // 0, [4..5] ANC gain, [6..7] passthrough gain, [8..11] mode; byte
                            // order within each field follows ByteUtil.
                            this.logger.d(this.tag, "function = saveAncSettingToNv");
                            //save anc param to nvKey
                            byte[] passthruFilterArray = new byte[12];
                            int passthruFilterIndex = this.ancSettings.getAncPassthruFilter();
                            // The local names are swapped against their contents.
                            // passthruAncPassthruGain holds the ANC gain, and ancGainValue holds
                            // the passthrough gain.
                            double passthruAncPassthruGain = this.ancSettings.getAncGain();
                            double ancGainValue = this.ancSettings.getPassthruGain();

                            int ancMode = this.ancSettings.getAncMode();
                            if (passthruFilterIndex != 0) {
                                // On this path the raw filter stored just above is non-zero, so
                                // the flag byte is 1. Example: ANC3 gives byte 0 = 1 and byte 1 =
                                // 3.
                                passthruFilterArray[0] = 1;
                            } else {
                                passthruFilterArray[0] = 0;
                            }

                            passthruFilterArray[1] = (byte) passthruFilterIndex;
                            // Example: an ANC gain of 1.25 becomes the short 125; a gain above
                            // 327.67 overflows the short.
                            byte[] bytesOfPassthruAncPassthruGain = ByteUtil.shortToBytes((short) ((int) (passthruAncPassthruGain * 100.0D)));
                            passthruFilterArray[4] = bytesOfPassthruAncPassthruGain[0];
                            passthruFilterArray[5] = bytesOfPassthruAncPassthruGain[1];
                            byte[] bytesOfAncGainValue = ByteUtil.shortToBytes((short) ((int) (ancGainValue * 100.0D)));
                            passthruFilterArray[6] = bytesOfAncGainValue[0];
                            passthruFilterArray[7] = bytesOfAncGainValue[1];
                            // All four bytes of the int mode are written, unlike the gains, which
                            // take two bytes each.
                            byte[] bytesOfAncMode = ByteUtil.intToBytes(ancMode);
                            passthruFilterArray[8] = bytesOfAncMode[0];
                            passthruFilterArray[9] = bytesOfAncMode[1];
                            passthruFilterArray[10] = bytesOfAncMode[2];
                            passthruFilterArray[11] = bytesOfAncMode[3];
                            // The partner flag is passed with the data, and OnRespSuccess answers
                            // the flow when the completed stage is WriteNvStage.
                            this.agentMmi.sendLargeData(this.isPartnerExisting, 0xe1e0, passthruFilterArray);
                        }

                    } else {
                        // Only the sync mode is sent for OFF; the gains just cached in ancSettings
                        // are not written to the device.
                        this.agentMmi.setEnableState(syncMode);
                        return true;
                    }

                    this.logger.d(this.tag, "function = doSetAncSettings-end");
                }
                break;
                case GET_AUTO_PLAY_PAUSE_STATUS: {
                    this.logger.d(this.tag, "function = doGetAutoPlayPauseStatus-begin");
                    // No params are needed; the get and set for auto play/pause both go through
                    // partnerMmi.
                    this.partnerMmi.getInearEnableStatus();
                    this.logger.d(this.tag, "function = doGetAutoPlayPauseStatus-end");
                }
                break;
                case SET_AUTO_PLAY_PAUSE_STATUS: {
                    this.logger.d(this.tag, "function = doSetAutoPlayPauseStatus-begin");
                    boolean enableOrNot = (Boolean) flow.params.get("AUTO_PAUSE_ONOFF");
                    // The boolean is unboxed from params; a flow without AUTO_PAUSE_ONOFF throws
                    // NullPointerException here.
                    this.partnerMmi.setInearEnableStatus(enableOrNot);
                    this.logger.d(this.tag, "function = doSetAutoPlayPauseStatus-end");
                }
                break;
                case GET_AUTO_POWER_OFF_STATUS: {
                    this.logger.d(this.tag, "function = doGetAutoPowerOffStatus-begin");
                    // The reply is converted from seconds to minutes by notifyAutoPowerOffStatus.
                    this.partnerMmi.getAutoPowerOffStatus();
                    this.logger.d(this.tag, "function = doGetAutoPowerOffStatus-end");
                }
                break;
                case SET_AUTO_POWER_OFF_STATUS: {
                    this.logger.d(this.tag, "function = doSetAutoPowerOffStatus-begin");
                    int autoPowerOff = (Integer) flow.params.get("AUTO_POWER_OFF_INTERVAL");
                    // Minutes from the API, seconds to the device: 5 becomes 300. Zero or a
                    // negative value disables auto power off.
                    autoPowerOff *= 60;
                    boolean enableOrNot = autoPowerOff > 0;
                    // Example: 0 minutes sends 0 seconds with enable false; 10 minutes sends 600
                    // with enable true.
                    this.partnerMmi.setAutoPowerOffStatus(autoPowerOff, enableOrNot);
                    this.logger.d(this.tag, "function = doSetAutoPowerOffStatus-end");
                }
                break;
                case GET_MULTI_AI_STATUS: {
                    this.logger.d(this.tag, "function = doGetMultiAiStatus-begin");

                    if (this.flowController.deviceType == DeviceType.EARBUDS && !this.isPartnerExisting) {
                        this.sendCancel(flow, "Partner is not found.");
                        this.logger.d(this.tag, "error = doGetMultiAiStatus: Partner is not found.");
                        this.logger.d(this.tag, "function = doGetMultiAiStatus-end");
                    } else {
                        // The live partner flag is passed, so the query covers one side or both
                        // depending on the state at this moment.
                        this.agentMmi.queryKeyMapRelay(this.isPartnerExisting);
                        this.logger.d(this.tag, "function = doGetMultiAiStatus-end");
                    }

                }
                break;
                case SET_MULTI_AI_STATUS: {
                    this.logger.d(this.tag, "function = doSetMultiAiStatus-begin");

                    // Stored before the partner check, so even a cancelled request changes the
                    // index that a later notifyReloadNv echoes.
                    this.multiAiIndex = (Integer) flow.params.get("MULTIAI");
                    ChipLogFormatter.logInt(new StringBuilder("variable = Ai index: "), this.multiAiIndex, this.logger, this.tag);
                    if (this.flowController.deviceType == DeviceType.EARBUDS && !this.isPartnerExisting) {
                        this.sendCancel(flow, "Partner is not found.");
                        this.logger.d(this.tag, "error = doSetMultiAiStatus: Partner is not found.");
                        this.logger.d(this.tag, "function = doSetMultiAiStatus-end");
                    } else {
                        // The pending flag is cleared before sending, so a partner confirmation
                        // from an earlier flow cannot complete this one.
                        this.isMultiAiPending = false;
                        // The cast to byte wraps an index above 127 to a negative value.
                        this.agentMmi.setPeerRole(this.isPartnerExisting, (byte) this.multiAiIndex);
                        this.logger.d(this.tag, "function = doSetMultiAiStatus-end");
                    }
                }
                break;
                case GET_FIND_MY_BUDS: {
                    this.logger.d(this.tag, "function = doGetFindMyBuds-begin");

                    // Built only from the cached fields; updateResult sends it at once and
                    // releases the flow, with no device command.
                    LorvevelMyBudsInfo info_ = new LorvevelMyBudsInfo();
                    info_.setTargetDeviceChannel(this.targetDeviceChannel);
                    info_.setBehavior(this.behavior);
                    LorvevelBaseMsg msg = new LorvevelMyBudsMsg(info_);
                    msg.setMsgContent(info_);
                    this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

                    this.logger.d(this.tag, "function = doGetFindMyBuds-end");
                }
                break;
                case SET_FIND_MY_BUDS: {
                    this.logger.d(this.tag, "function = doSetFindMyBuds-begin");
                    int deviceChannel = (Integer) flow.params.get("DEVICE_CHANNEL");
                    int behaviorValue = (Integer) flow.params.get("BEHAVIOR");
                    int agentChannelValue;
                    // Channel 0 or 3 maps to 2 and channel 1 to 1. Anything else maps to 0.
                    switch (deviceChannel) {
                        case 0:
                        case 3:
                            agentChannelValue = 2;
                            break;
                        case 1:
                            agentChannelValue = 1;
                            break;
                        default:
                            agentChannelValue = 0;
                            break;
                    }

                    byte agentBehaviorValue = 0;
                    byte partnerBehaviorValue = 0;
                    // Behavior is a bit set: 1 for the agent, 2 for the partner, 3 for both. Other
                    // values leave both at 0.
                    switch (behaviorValue) {
                        case 1:
                            agentBehaviorValue = 1;
                            break;
                        case 2:
                            partnerBehaviorValue = 1;
                            break;
                        case 3:
                            agentBehaviorValue = 1;
                            partnerBehaviorValue = 1;
                            break;
                    }

                    // Argument order is partner behavior, agent behavior, channel. Example:
                    // channel 1 with behavior 3 sends (1, 1, 1); channel 3 with behavior 2 sends
                    // (1, 0, 2).
                    this.agentMmi.setDeviceConfig(partnerBehaviorValue, agentBehaviorValue, (byte) agentChannelValue);
                    this.logger.d(this.tag, "function = doSetFindMyBuds-end");
                }
                break;
                case GET_GESTURE_STATUS: {
                    this.logger.d(this.tag, "function = doGetGestureStatus-begin");

                    // Cleared so that key maps from this query are collected fresh by the notify
                    // callbacks.
                    CommandMask.itemList.clear();
                    ChipLogFormatter.logBoolean(new StringBuilder("variable = mIsPartnerExisting: "), this.isPartnerExisting, this.logger, this.tag);
                    // The result comes from notifyGestureStatus, once the last expected side has
                    // reported.
                    this.agentMmi.getKeyMap(this.isPartnerExisting);

                    this.logger.d(this.tag, "function = doGetGestureStatus-end");
                }
                break;
                case SET_GESTURE_STATUS:
                    this.logger.d(this.tag, "function = doSetGestureStatus-begin");
                    // The unchecked cast trusts setGestureStatus to have stored a List of
                    // LorvevelGestureSettings; a raw list of another type fails later, when an
                    // element is read.
                    List<LorvevelGestureSettings> roundGestureList_ = (List<LorvevelGestureSettings>) flow.params.get("GESTURELIST");
                    this.logger.d(
                            this.tag,
                            "state = From API: gesture info: " +
                                    this.gestureListToString(this.toGestureFeatures(roundGestureList_))
                    );
                    this.logger.d(
                            this.tag,
                            "state = Got Before: gesture info: " +
                                    this.gestureListToString(CommandMask.itemList)
                    );
                    // The pool starts as the requested gestures. Cached gestures the request does
                    // not mention are added afterwards, so the write covers the full map.
                    CommandMask.itemPool = this.toGestureFeatures(roundGestureList_);
                    if (!this.isPartnerExisting) {
                        // Without a partner, gestures of the partner's side cannot be set.
                        ArrayList<GestureInfo> tmp = CommandMask.itemPool;
                        boolean targetsPartner = false;
                        int idx;
                        // With the agent on the right, odd ids belong to the partner's side. With
                        // it on the left, even ids do. Any such id cancels the flow when there is
                        // no partner.
                        if (this.isAgentRight) {
                            for (idx = 0; idx < tmp.size(); ++idx) {
                                if (tmp.get(idx).gestureId % 2 == 1) {
                                    targetsPartner = true;
                                    break;
                                }
                            }
                        } else {
                            for (idx = 0; idx < tmp.size(); ++idx) {
                                if (tmp.get(idx).gestureId % 2 == 0) {
                                    targetsPartner = true;
                                    break;
                                }
                            }
                        }

                        if (targetsPartner) {
                            this.logger.d(
                                    this.tag,
                                    "error = SetGestureStatus: SetGestureInfo to partner; " +
                                    "but partner does not exist."
                            );
                            this.sendCancel(
                                    flow,
                                    "SetGestureInfo to partner; but partner does not exist."
                            );
                            return true;
                        }
                    }

                    // For each cached gesture, the flag stays true only if the request has no
                    // entry with the same id.
                    for (int i = 0; i < CommandMask.itemList.size(); ++i) {
                        boolean targetGestureIsPoolIncluded = true;
                        for (int j = 0; j < roundGestureList_.size(); ++j) {
                            if (roundGestureList_.get(j).getGestureId() ==
                                    CommandMask.itemList.get(i).gestureId) {
                                targetGestureIsPoolIncluded = false;
                                break;
                            }
                        }
                        if (targetGestureIsPoolIncluded) {
                            GestureInfo item = CommandMask.itemList.get(i);
                            // Example: cache [(1,a),(2,b)] with request [(2,c)] gives pool
                            // [(2,c),(1,a)]: requested entries first, then untouched cached ones.
                            CommandMask.itemPool.add(item);
                        }
                    }
                    this.logger.d(
                            this.tag,
                            "state = To set after Combined: gesture info: " +
                                    this.gestureListToString(CommandMask.itemPool)
                    );
                    ChipLogFormatter.logBoolean(new StringBuilder("state = mIsPartnerExisting: "), this.isPartnerExisting, this.logger, this.tag);
                    // The written pool becomes itemList only when notifyReloadNv sees a successful
                    // reload from the last expected side.
                    this.agentMmi.setKeyMaps(this.isPartnerExisting);
                    this.logger.d(this.tag, "function = doSetGestureStatus-end");
                    break;
                case RESET_GESTURE_STATUS:
                    this.logger.d(this.tag, "function = doResetGestureStatus-begin");
                    int resetPrimaryId = (Integer) flow.params.get("RESET_GESTURE");
                    // 255 resets everything by clearing the pool. The value 254 or 253 resets only
                    // the even or odd ids, by keeping the other side's cached gestures.
                    if (resetPrimaryId == 255) {
                        // Clearing the pool means an empty key map is written; on success itemList
                        // becomes this same empty list.
                        CommandMask.itemPool.clear();
                    } else {
                        ChipLogFormatter.logBoolean(new StringBuilder("variable = mIsAgentRight: "), this.isAgentRight, this.logger, this.tag);
                        // Without a partner, resetting the partner's side is refused. With the
                        // agent on the right that side is 253 (odd); with it on the left, 254
                        // (even).
                        if ((this.isPartnerExisting
                                || !this.isAgentRight
                                || resetPrimaryId != 253)
                                && (this.isPartnerExisting
                                || this.isAgentRight
                                || resetPrimaryId != 254)) {
                            // Ids that are neither 254 nor 253 are treated like 253, resetting odd
                            // ids.
                            int evenOdd = 1;
                            if (resetPrimaryId == 254) {
                                evenOdd = 0;
                            }

                            ChipLogUtil.logInt("variable = Reset gesture ID: ", resetPrimaryId, this.logger, this.tag);
                            this.logger.d(
                                    this.tag, "variable = Got Before: gesture info: " +
                                    this.gestureListToString(CommandMask.itemList)
                            );
                            ArrayList<GestureInfo> temp_ = new ArrayList<>();

                            for (int i = 0; i < CommandMask.itemList.size(); ++i) {
                                // Entries whose parity differs from the reset side are kept.
                                // Example: reset 254 on [(1,a),(2,b),(4,c)] keeps [(1,a)].
                                if (CommandMask.itemList.get(i).gestureId % 2 != evenOdd) {
                                    temp_.add(CommandMask.itemList.get(i));
                                }
                            }

                            // The pool is a new list, so itemList stays unchanged until the write
                            // succeeds.
                            CommandMask.itemPool = temp_;
                        } else {
                            this.logger.d(
                                    this.tag,
                                    "error = flowObj: ResetGestureInfo to partner; " +
                                            "but partner does not exist."
                            );
                            this.sendCancel(
                                    flow,
                                    "ResetGestureInfo to partner; but partner does not exist."
                            );
                            return true;
                        }
                    }

                    this.logger.d(
                            this.tag,
                            "variable = To set after Combined: gesture info: " +
                                    this.gestureListToString(CommandMask.itemPool)
                    );
                    ChipLogFormatter.logBoolean(new StringBuilder("variable = mIsPartnerExisting: "), this.isPartnerExisting, this.logger, this.tag);
                    this.agentMmi.setKeyMaps(this.isPartnerExisting);
                    this.logger.d(this.tag, "function = doResetGestureStatus-end");
                    break;
                case SET_TOUCH_STATUS: {
                    MmiManager mmi = this.partnerMmi;
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetTouchStatus-begin");
                    int touchStatus = (Integer) flow.params.get("TOUCH_STATUS");
                    // Values other than 0 and 1 send no command, leaving the flow without a device
                    // reply.
                    if (touchStatus == 0) {
                        mmi.setTouchEnableStatus(false);
                    } else if (touchStatus == 1) {
                        mmi.setTouchEnableStatus(true);
                    }
                    logger.d(tag, "function = doSetTouchStatus-end");
                    break;
                }
                case GET_TOUCH_STATUS: {
                    MmiManager mmi = this.partnerMmi;
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetTouchStatus-begin");
                    mmi.getTouchEnableStatus();
                    logger.d(tag, "function = doGetTouchStatus-end");
                }
                break;
                case SET_GAME_MIC_VOLUME: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetGameMicVolume-begin");
                    Integer level = (Integer) flow.params.get("KEY_GAME_MIC_VOLUME");
                    // Volumes outside 0..100 cancel the flow without touching the device.
                    if (level <= 100 && level >= 0) {
                        this.partnerMmi.setGameMicVolume(level);
                        logger.d(tag, "function = doSetGameMicVolume-end");
                    } else {
                        String message = String.format("SetGameMicVolume: invalid value = %d.", level);
                        logger.d(tag, "error = ".concat(message));
                        sendCancel(flow, message);
                    }
                }
                break;
                case GET_GAME_MIC_VOLUME: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetGameMicVolume-begin");
                    MmiManager mmi = this.partnerMmi;
                    ConcurrentLinkedQueue stageQueue = mmi.stageQueue;
                    // The query stage is built by hand with its name and two numeric fields set
                    // before queuing; the integer passed to the constructor differs for each
                    // query.
                    MmiStage stage = new MmiStageQuery(mmi, 1);
                    stage.stageName = "MmiStageGetGameMicVolume";
                    stage.raceId = 11395;
                    stage.raceType = 91;
                    stageQueue.offer(stage);
                    // pollStageQueue is called right after offer, the same pair used for every
                    // stage queued by hand in this class.
                    mmi.pollStageQueue();
                    logger.d(tag, "function = doGetGameMicVolume-end");
                }
                break;
                case SET_GAME_CHAT_MIX_RATIO: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetGameChatMixRatio-begin");
                    Integer ratio = (Integer) flow.params.get("KEY_GAME_CHAT_MIX_RATIO");
                    // Ratios outside 0..20 cancel the flow.
                    if (ratio <= 20 && ratio >= 0) {
                        // The reply is reported by notifyGameChatMixRatio as a raw byte.
                        this.partnerMmi.setGameChatMixRatio(ratio);
                        logger.d(tag, "function = doSetGameChatMixRatio-end");
                    } else {
                        String message = String.format("SetGameChatMixRatio: invalid value = %d.", ratio);
                        logger.d(tag, "error = ".concat(message));
                        sendCancel(flow, message);
                    }
                }
                break;
                case GET_GAME_CHAT_MIX_RATIO: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetGameChatMixRatio-begin");
                    MmiManager mmi = this.partnerMmi;
                    ConcurrentLinkedQueue stageQueue = mmi.stageQueue;
                    MmiStage stage = new MmiStageQuery(mmi, 0);
                    stage.stageName = "MmiStageGetGameChatMixRatio";
                    stage.raceId = 11395;
                    stage.raceType = 91;
                    stageQueue.offer(stage);
                    mmi.pollStageQueue();
                    logger.d(tag, "function = doGetGameChatMixRatio-end");
                }
                break;
                case SET_SMART_SWITCH_STATUS: {
                    MmiManager mmi = this.agentMmi;
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetSmartSwitchStatus-begin");
                    int switchStatus = (Integer) flow.params.get("SMART_SWITCH_STATUS");
                    // 1 turns the feature off and 2 turns it on. Any other value sends nothing.
                    if (switchStatus == 1) {
                        mmi.setFeatureEnabled(false);
                    } else if (switchStatus == 2) {
                        mmi.setFeatureEnabled(true);
                    }
                    logger.d(tag, "function = doSetSmartSwitchStatus-end");
                }
                break;
                case GET_SMART_SWITCH_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetSmartSwitchStatus-begin");
                    // Both notifyGameModeState and notifyGameModeChanged report
                    // SMART_SWITCH_STATUS on the same 1/2 scale this flow sets.
                    this.agentMmi.getPowerState();
                    logger.d(tag, "function = doGetSmartSwitchStatus-end");
                }
                break;
                case SET_SHARE_MODE: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetShareMode-begin");
                    // Unboxing needs a Byte under this key, as setShareMode puts; the reply comes
                    // through notifySetShareModeState.
                    byte shareModeOnOff = (Byte) flow.params.get("SHARE_MODE_ONOFF");
                    this.partnerMmi.setShareMode(shareModeOnOff);
                    logger.d(tag, "function = doSetShareMode-end");
                }
                break;
                case SET_SIDETONE_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetSidetoneStatus-begin");
                    LorvevelSidetoneInfo info = (LorvevelSidetoneInfo) flow.params.get("KEY_SIDETONE_INFO");
                    // State and level go out as two separate commands, state first.
                    this.partnerMmi.setSidetoneState(info.isOn());
                    this.partnerMmi.setSidetoneLevel(info.getLevel());
                    logger.d(tag, "function = doSetSidetoneStatus-end");
                }
                break;
                case GET_SHARE_MODE_STATE: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetShareModeState-begin");
                    MmiManager mmi = this.partnerMmi;
                    ConcurrentLinkedQueue stageQueue = mmi.stageQueue;
                    // Same hand-built query pattern as the game queries, on partnerMmi, with its
                    // own integer and numeric fields.
                    MmiStage stage = new MmiStageQuery(mmi, 2);
                    stage.stageName = "MmiStageGetShareMode";
                    stage.raceId = 2305;
                    stage.raceType = 91;
                    stageQueue.offer(stage);
                    mmi.pollStageQueue();
                    logger.d(tag, "function = doGetShareModeState-end");
                }
                break;
                case GET_SIDETONE_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetSidetoneStatus-begin");
                    MmiManager mmi = this.partnerMmi;
                    // Two queries are queued in order: state, then level. notifySidetoneLevel
                    // reports the cached state, so the state must arrive first.
                    ConcurrentLinkedQueue stateQueue = mmi.stageQueue;
                    MmiStage stateStage = new MmiStageQuery(mmi, 4);
                    stateStage.stageName = "MmiStageGetSidetoneState";
                    stateStage.raceId = 11395;
                    stateStage.raceType = 91;
                    stateQueue.offer(stateStage);
                    mmi.pollStageQueue();
                    // levelQueue is the same queue object as stateQueue, since both read
                    // mmi.stageQueue, so the level stage is queued behind the state stage.
                    ConcurrentLinkedQueue levelQueue = mmi.stageQueue;
                    MmiStage levelStage = new MmiStageQuery(mmi, 3);
                    levelStage.stageName = "MmiStageGetSidetoneLevel";
                    levelStage.raceId = 11395;
                    levelStage.raceType = 91;
                    levelQueue.offer(levelStage);
                    mmi.pollStageQueue();
                    logger.d(tag, "function = doGetSidetoneStatus-end");
                }
                break;
                case GET_BATTERY_INFO: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetBatteryInfo-begin");
                    // The agent's level is always requested; OnBattery stores each reply and
                    // answers after the last expected one.
                    this.agentMmi.getDeviceInfo(DeviceRole2.AGENT.getId());
                    // Uses the flow's stamped partner state, the same one OnBattery uses to find
                    // the last report.
                    if (flow.partnerExisting) {
                        this.agentMmi.getDeviceInfo(DeviceRole2.PARTNER.getId());
                    }
                    logger.d(tag, "function = doGetBatteryInfo-end");
                }
                break;
                case GET_TWS_CONNECT_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetTwsConnectStatus-begin");
                    MmiManager mmi = this.agentMmi;
                    mmi.getDeviceState();
                    // An MmiStageTask2 stage is queued after the state request;
                    // notifyPartnerIsExisting answers this flow type.
                    mmi.stageQueue.offer(new MmiStageTask2(mmi));
                    mmi.pollStageQueue();
                    logger.d(tag, "function = doGetTwsConnectStatus-end");
                }
                break;
                case GET_ENVIRONMENT_DETECTION_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetEnvironmentDetectionStatus-begin");
                    // notifyEnvironmentDetectionStatus answers get and set alike with the enable
                    // state or a status message.
                    this.environmentDetectionMmi.queueEnvironmentDetectionStatus();
                    logger.d(tag, "function = doGetEnvironmentDetectionStatus-end");
                }
                break;
                case SET_ENVIRONMENT_DETECTION_STATUS: {
                    AncManager mmi = this.environmentDetectionMmi;
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetEnvironmentDetectionStatus-begin");
                    int envDetectionStatus = (Integer) flow.params.get("KEY_ENVIRONMENT_DETECTION_STATUS");
                    // Values other than 0 and 1 send no command.
                    if (envDetectionStatus == 0) {
                        mmi.setEnvironmentDetectionStatus(false);
                    } else if (envDetectionStatus == 1) {
                        mmi.setEnvironmentDetectionStatus(true);
                    }
                    logger.d(tag, "function = doSetEnvironmentDetectionStatus-end");
                }
                break;
                case GET_ADVANCED_PASSTHROUGH_STATUS: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetAdvancedPassthroughStatus-begin");
                    // notifyAdvancedPassthroughStatus reports this id, and only 0 or 1 count as
                    // success.
                    this.partnerMmi.getAdvancedPassthroughStatus();
                    logger.d(tag, "function = doGetAdvancedPassthroughStatus-end");
                }
                break;
                case SET_ADVANCED_PASSTHROUGH_STATUS: {
                    MmiManager mmi = this.partnerMmi;
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doSetAdvancedPassthroughStatus-begin");
                    int status = (Integer) flow.params.get("ADVANCED_PASSTHROUGH_STATUS");
                    // Values other than 0 and 1 send no command, leaving the flow without a reply.
                    if (status == 0) {
                        mmi.setAdvancedPassthroughStatus(false);
                    } else if (status == 1) {
                        mmi.setAdvancedPassthroughStatus(true);
                    }
                    logger.d(tag, "function = doSetAdvancedPassthroughStatus-end");
                }
                break;
                case GET_RUNNING_OTA_INFO: {
                    this.logger.d(this.tag, "function = doGetRunningOTAInfo-begin");
                    if (this.flowController.deviceType == DeviceType.EARBUDS && !this.isPartnerExisting) {
                        this.sendCancel(flow, "Partner is not found.");
                        this.logger.d(this.tag, "error = doGetRunningOTAInfo: Partner is not found.");
                        this.logger.d(this.tag, "function = doGetRunningOTAInfo-end");
                    } else {
                        LorvevelOTAInfo info_ = new LorvevelOTAInfo();
                        // The FOTA status is read from the flow manager and answered at once; no
                        // device command is sent.
                        info_.setFotaStatus(this.flowController.fotaStatus);
                        LorvevelOTAInfoMsg msg = new LorvevelOTAInfoMsg(info_);
                        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                        this.logger.d(this.tag, "function = doGetRunningOTAInfo-end");
                    }
                }
                break;
                case GET_SEALING_STATUS:
                    this.logger.d(this.tag, "function = doGetSealingStatus-begin");
                    // Sealing needs both earbuds, and a headset is refused as well.
                    if (!this.isPartnerExisting) {
                        this.logger.d(this.tag, "error = doGetSealingStatus: Please check both of earbuds exist.");
                        this.sendCancel(
                                flow,
                                "Please check both of earbuds exist."
                        );
                        return true;
                    }
                    if (this.flowController.deviceType == DeviceType.HEADSET) {
                        this.logger.d(
                                this.tag,
                                "error = doGetSealingStatus: Headset doesn't support getSealingStatus. " +
                                "Please use Earbuds instead."
                        );
                        this.sendCancel(
                                flow,
                                "Headset doesn't support getSealingStatus. Please use Earbuds instead."
                        );
                        return true;
                    }
                    // restartDevice is the only command sent for a sealing check;
                    // notifyLeakageDetectionStatus is the callback that builds SEALING_STATUS
                    // results.
                    this.agentMmi.restartDevice();
                    this.logger.d(this.tag, "function = doGetSealingStatus-end");
                    break;
                case SEND_CUSTOM_CMD: {
                    byte[] customCmd = (byte[]) flow.params.get("SEND_CUSTOM_CMD");
                    byte respType = (Byte) flow.params.get("RESP_CUSTOM_TYPE");
                    // The response returns through notifyCustomCommandResponse as raw bytes, with
                    // no parsing.
                    this.agentMmi.sendCustomCommand(respType, customCmd);
                }
                break;
                case GET_ENVIRONMENT_DETECTION_INFO: {
                    LorvevelLogger logger = this.logger;
                    String tag = this.tag;
                    logger.d(tag, "function = doGetEnvironmentDetectionInfo-begin");
                    AncManager mmi = this.environmentDetectionMmi;
                    // Status is queued before info; a non-zero status fails the flow before the
                    // info report is handled.
                    mmi.queueEnvironmentDetectionStatus();
                    mmi.queueEnvironmentDetectionInfo();
                    logger.d(tag, "function = doGetEnvironmentDetectionInfo-end");
                }
                break;
                case RESTORE_ANC_USER_TRIGGER_COEF: {
                    logger.d(tag, "doRestoreAncUserTriggerCoef-begin");
                    // No coefficients are passed; OnAncTurnOn reports status 1 with the default
                    // filter for this flow type.
                    environmentDetectionMmi.updateAncUserTriggerCoefWithoutCallback(isPartnerExisting);
                    logger.d(tag, "doRestoreAncUserTriggerCoef-end");
                }
                break;
                case UPDATE_ANC_USER_TRIGGER_COEF: {
                    logger.d(tag, "doUpdateAncUserTriggerCoef-begin");
                    AncUserTriggerResult coef = new AncUserTriggerResult();
                    coef.leftOffset = (Integer) flow.params.get("LEFT_USER_UNAWARE_THRESHOLD");
                    coef.rightOffset = (Integer) flow.params.get("RIGHT_USER_UNAWARE_THRESHOLD");
                    coef.leftData = (byte[]) flow.params.get("LEFT_USER_TRIGGER_COEF");
                    coef.rightData = (byte[]) flow.params.get("RIGHT_USER_TRIGGER_COEF");
                    // Uses the live partner field rather than the flow's stamped copy.
                    environmentDetectionMmi.updateAncUserTriggerCoef(isPartnerExisting, coef);
                    logger.d(tag, "doUpdateAncUserTriggerCoef-end");
                }
                break;
                case START_ANC_USER_TRIGGER: {
                    logger.d(tag, "doStartAncUserTrigger-begin");
                    // run is the prefix of every cancel message in this case.
                    String run = "ANC user trigger init fail, ";
                    String inputPath = (String) flow.params.get("ANC_USER_TRIGGER_INPUT_PATH");
                    String outputPath = (String) flow.params.get("ANC_USER_TRIGGER_OUTPUT_PATH");

                    // When ANC is enabled, the trigger needs the partner connected.
                    if (environmentDetectionMmi.enabled && !flowController.partnerExisting) {
                        String message = run + "please check partner is connected.";
                        logger.d(tag, "StartAncUserTrigger: " + message);
                        sendCancel(flow, message);
                        return true;
                    }
                    // Checked after the partner rule, so a missing partner is reported even when
                    // the paths are also invalid.
                    if (!AncConstants.isPathsValid(inputPath, outputPath)) {
                        String message = run + AncConstants.ERROR_DETAIL;
                        logger.d(tag, "StartAncUserTrigger: ".concat(message));
                        sendCancel(flow, message);
                        return true;
                    }
                    // The library version is only logged. A native failure is logged and becomes
                    // -1.
                    int result;
                    try {
                        result = NativeAnc1568.getLibVersion();
                    } catch (Exception e) {
                        Log.e("hi", e.getMessage());
                        result = -1;
                    }
                    // The version is logged only; it does not affect whether the trigger starts.
                    ChipLogUtil.logInt("lib_version = ", result, logger, tag);
                    int status = -1;
                    try {
                        // -1 stays when the native check throws, and it does not block the start.
                        // Only results 1 and 2 cancel.
                        status = NativeAnc1568.checkInputFile(AncConstants.paraFilePath);
                    } catch (Exception e) {
                        Log.e("hi", e.getMessage());
                    }
                    ChipLogUtil.logInt("check_file_status = ", status, logger, tag);
                    // Only 1 and 2 cancel; 0, -1 from a thrown check, and any other value go on to
                    // start the trigger.
                    if (status == 1) {
                        String message = run + "parameters error in ut_para.txt file.";
                        sendCancel(flow, message);
                        return true;
                    }
                    if (status == 2) {
                        String message = run + "version error in ut_para.txt file.";
                        sendCancel(flow, message);
                        return true;
                    }
                    // The result comes from notifyAncUserTriggerResult, which also pushes the
                    // module 300 update.
                    environmentDetectionMmi.startAncUserTrigger(isPartnerExisting, isAgentRight);
                    logger.d(tag, "doStartAncUserTrigger-end");
                }
                break;
                case STOP_ANC_USER_TRIGGER: {
                    logger.d(tag, "doStopAncUserTrigger-begin");
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
                    // Reports the flag captured in stopAncUserTrigger before this flow ran.
                    if (isAncUserTriggerRunning) {
                        msg.setMsgContent(Boolean.TRUE);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    } else {
                        // The cancel message is sent through updateResult, so this flow always
                        // ends right here, either way.
                        sendCancel(flow, "ANC user trigger isn't running.");
                    }
                    logger.d(tag, "doStopAncUserTrigger-end");
                }
                break;
                case GET_EAR_CANAL_COMPENSATION_STATUS: {
                    logger.d(tag, "doGetEarCanalCompensationStatus-begin");
                    // A fresh info object, so no values from an earlier flow leak into the
                    // comparison in notifyEarCanalCompensationStatus.
                    earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
                    // The ear canal result needs notifyAncStatus to store the current filter
                    // before notifyEarCanalCompensationStatus compares it.
                    environmentDetectionMmi.queueEarCompensationStatus(true);
                    logger.d(tag, "doGetEarCanalCompensationStatus-end");
                }
                break;
                case SET_EAR_CANAL_COMPENSATION_STATUS: {
                    logger.d(tag, "doSetEarCanalCompensationStatus-begin");
                    // Only the requested on/off is stored here. The device status and filters are
                    // filled in by notifyEarCanalCompensationStatus.
                    earCanalCompensationInfo.setEarCanalCompensationOnOff(
                            ((LorvevelEarCanalCompensationInfo) flow.params.get("EAR_CANAL_COMPENSATION_STATUS"))
                                    .getEarCanalCompensationOnOff());
                    // The get path passes true and the set path false to the same queue call.
                    environmentDetectionMmi.queueEarCompensationStatus(false);
                    logger.d(tag, "doSetEarCanalCompensationStatus-end");
                }
                break;
                // Unhandled types return true without a command or result, so such a flow stays
                // running until something else ends it.
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * New flows get a TIMEOUT through their ResultUpdate. Old flows get it through updateResult.
     */
    @Override
    public final void onResponseTimeout() {
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else {
            // Example: a stuck battery flow times out with the text "TIMEOUT: GET_BATTERY_INFO".
            String timeoutMsg = "TIMEOUT: ".concat("" + this.flowController.currentFlow.type);
            if (!this.sendFlowResult(runningFlow, LorvevelStatusCode.STATUS_TIMEOUT, timeoutMsg)) {
                LorvevelBaseMsg body = null;
                // currentFlow is read again here; if it has become null, a null body is passed to
                // updateResult.
                if (this.flowController.currentFlow != null) {
                    this.logger.d(this.tag, "error = onResponseTimeout: " + this.flowController.currentFlow.type);
                    body = new LorvevelBaseMsg();
                    body.setMessageId(this.flowController.currentFlow.messageId);
                    body.setMsgContent("TIMEOUT: " + this.flowController.currentFlow.type);
                }
                this.updateResult(LorvevelStatusCode.STATUS_TIMEOUT, body);
            }
        }
    }

    @Override
    public final void onStopped(String msg) {
        ChipLogUtil.logConcat(this.logger, "function = onStopped: ", msg, this.tag);
        FlowRequest runningFlow = this.flowController.currentFlow;
        if (runningFlow == null) {
            this.logger.d(this.tag, "state = mRunningFlow is null");
        } else if (!this.failFlow(runningFlow, msg)) {
            LorvevelBaseMsg body = null;
            if (this.flowController.currentFlow != null) {
                this.logger.d(this.tag, "onStopped: " + this.flowController.currentFlow.type);
                body = new LorvevelBaseMsg();
                body.setMessageId(this.flowController.currentFlow.messageId);
                body.setMsgContent("FAIL: " + msg);
            }

            this.updateResult(LorvevelStatusCode.STATUS_FAIL, body);
        }
    }

    @Override
    public final void notifyUpdateDeviceDataUpdate(int moduleId, int value) {
        if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            // The pushed raw index also updates the cached settings, so a later GET_ANC_SETTINGS
            // reads it.
            this.ancSettings.setAncPassthruFilter(value);
            int passthruFilterIndex = getPassthruFilterOrdinal();
            LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
            LorvevelAncSettings ancSetting_ = new LorvevelAncSettings();
            // A fresh settings object holding only filter and gain is pushed. Example: value 10
            // gives PassThrough2 with the cached passthrough gain; value 5 gives a hybrid ordinal
            // with gain 0.0.
            ancSetting_.setFilter(passthruFilterIndex);
            // ANC filters report the ANC gain, PassThrough1..3 report the passthrough gain, and
            // anything else (OFF, hybrid) reports 0.
            if (passthruFilterIndex != LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()
                    && passthruFilterIndex != LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()
                    && passthruFilterIndex != LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()
                    && passthruFilterIndex != LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                if (passthruFilterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()
                        || passthruFilterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()
                        || passthruFilterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) {
                    // Uses the gain cached in ancSettings; the push itself carries no gain.
                    ancSetting_.setGain(this.ancSettings.getPassthruGain());
                } else {
                    ancSetting_.setGain(0.0);
                }
            } else {
                ancSetting_.setGain(this.ancSettings.getAncGain());
            }

            ancList.add(ancSetting_);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancList);
            this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            // Each battery push fills one slot and sets the others to -1, meaning not reported.
            if (moduleId == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
                // Each battery push returns at once, skipping the checks below.
                LorvevelBatteryInfo batteryInfo_ = new LorvevelBatteryInfo();
                batteryInfo_.setMasterLevel(value);
                batteryInfo_.setSlaveLevel(-1);
                batteryInfo_.setBoxLevel(-1);
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(batteryInfo_);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            if (moduleId == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
                LorvevelBatteryInfo batteryInfo_ = new LorvevelBatteryInfo();
                batteryInfo_.setMasterLevel(-1);
                batteryInfo_.setSlaveLevel(value);
                batteryInfo_.setBoxLevel(-1);
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(batteryInfo_);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            if (moduleId == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
                LorvevelBatteryInfo batteryInfo_ = new LorvevelBatteryInfo();
                batteryInfo_.setMasterLevel(-1);
                batteryInfo_.setSlaveLevel(-1);
                batteryInfo_.setBoxLevel(value);
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(batteryInfo_);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            if (moduleId == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
                LorvevelBaseMsg msgPairStatus = new LorvevelBaseMsg();
                msgPairStatus.setMessageId(LorvevelMessageID.TWS_STATUS);
                // Any non-zero value counts as connected; updateGlobalResult then copies it into
                // isPartnerExisting and the flow manager.
                msgPairStatus.setMsgContent(value != 0);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgPairStatus);
                // A TWS state change also queues a status query. When the partner connects (value
                // 1), the scheduler is told to dispatch.
                this.getTwsConnectStatus(null);
                if (value == 1) {
                    this.flowController.scheduler.dispatch();
                }
            } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
                // Touch, advanced passthrough, environment detection and wind states are pushed as
                // byte content; unlisted module ids are dropped.
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                ChipLogFormatter.setByteContent(msg, LorvevelMessageID.TOUCH_STATUS, value);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                ChipLogFormatter.setByteContent(msg, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, value);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                ChipLogFormatter.setByteContent(msg, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, value);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                ChipLogFormatter.setByteContent(msg, LorvevelMessageID.WIND_DETECTION_STATUS, value);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    @Override
    public final void notifyObjectUpdateDeviceData(int moduleId, Object data) {
        if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
            LorvevelBaseMsg msgEnvironmentDetectionInfo = new LorvevelBaseMsg();
            msgEnvironmentDetectionInfo.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            EnvironmentDetectionData envDetectionData = (EnvironmentDetectionData) data;
            // Same left/right level swap as notifyEnvironmentDetectionInfo, but pushed whether a
            // flow is running or not.
            msgEnvironmentDetectionInfo.setMsgContent(isAgentRight
                    ? new LorvevelEnvironmentDetectionInfo(
                            envDetectionData.source, envDetectionData.gainA, envDetectionData.gainB,
                            envDetectionData.levelB, envDetectionData.levelA)
                    : new LorvevelEnvironmentDetectionInfo(
                            envDetectionData.source, envDetectionData.gainA, envDetectionData.gainB,
                            envDetectionData.levelA, envDetectionData.levelB));
            this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgEnvironmentDetectionInfo);
            return;
        } else if (moduleId == 8704) {
            // The cast assumes byte[] data for this module, as for the other LE Audio modules
            // below.
            byte[] originData = (byte[]) data;
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE);
            String tag = this.tag;
            LorvevelLogger logger = this.logger;
            LorvevelLeAudioBroadcastSource bsInfo = new LorvevelLeAudioBroadcastSource();

            // Any exception inside is caught and logged, and the partly filled source is still
            // pushed.
            try {
                // Broadcast source payload: byte 6 scan status, byte 7 address type, bytes 8..13
                // address, byte 14 SID, byte 15 RSSI, byte 16 data length, then the data from byte
                // 17.
                byte scanStatus = originData[6];
                byte addrType = originData[7];
                // Six address bytes, 8 through 13; the end index of copyOfRange is exclusive.
                byte[] addr = Arrays.copyOfRange(originData, 8, 14);
                // The address arrives in reverse byte order.
                for (int i = 0, j = addr.length - 1; i < j; i++, j--) {
                    byte tmp = addr[i];
                    addr[i] = addr[j];
                    addr[j] = tmp;
                }
                // Example: address bytes 11 22 33 44 55 66 are reversed to 66 55 44 33 22 11
                // before joinHex builds addrStr.
                bsInfo.scanStatus = scanStatus;
                logger.d(tag, "scanStatus= " + bsInfo.scanStatus);
                bsInfo.addrType = addrType;
                logger.d(tag, "addrType= " + bsInfo.addrType);
                bsInfo.addr = addr;
                bsInfo.addrStr = ByteUtil.joinHex(":", addr);
                logger.d(tag, "addrStr= " + bsInfo.addrStr);
                bsInfo.advertisingSid = originData[14];
                logger.d(tag, "advertisingSid= " + bsInfo.advertisingSid);
                bsInfo.rssi = originData[15];
                logger.d(tag, "rssi= " + bsInfo.rssi);

                // pbpInfo
                logger.d(tag, "data length= " + (int) originData[16]);
                // A length byte of 0x80 or more is negative as a signed byte and skips parsing.
                if (originData[16] > 0) {
                    // The slice runs to the end of the payload; the length byte only decides
                    // whether to parse.
                    byte[] data_ = Arrays.copyOfRange(originData, 17, originData.length);
                    logger.d(tag, "data= " + ByteUtil.joinHex("", data_));
                    bsInfo.pbpInfo = parsePbpInfo(data_);
                } else {
                    bsInfo.pbpInfo = null;
                }
            } catch (Exception e) {
                logger.e(e);
            }

            msg.setMsgContent(bsInfo);
            this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (moduleId == 8705) {
            // Subgroup payload from byte 8, for each subgroup: index, 5-byte codec id, codec
            // config length and config, a BIS-present flag, then optionally a BIS count and, per
            // BIS, an index, a length and data.
            byte[] originData = (byte[]) data;
            LorvevelLeAudioGroup group = new LorvevelLeAudioGroup();
            try {
                // A payload shorter than 8 bytes throws here; the catch leaves the group empty,
                // and it is still held and sent.
                group.syncStatus = originData[6];
                byte subGroupCount = originData[7];
                // A negative count throws NegativeArraySizeException; the catch logs it and the
                // group is held with subGroups unset.
                group.subGroups = new LorvevelLeAudioSubGroup[subGroupCount];
                int idx = 8;
                for (int i = 0; i < subGroupCount; i++) {
                    LorvevelLeAudioSubGroup subGroup = new LorvevelLeAudioSubGroup();
                    subGroup.index = originData[idx];
                    // Example: a subgroup at idx 8 with codec config length 3 reads the config
                    // from 15..17 and its BIS flag at 18.
                    subGroup.codecId = Arrays.copyOfRange(originData, idx + 1, idx + 6);
                    // Lengths are signed bytes. A value of 0x80 or more reads as negative and is
                    // treated as absent.
                    byte codecConfigLength = originData[idx + 6];

                    idx += 7;
                    if (codecConfigLength > 0) {
                        byte[] tmp = Arrays.copyOfRange(originData, idx, idx + codecConfigLength);
                        subGroup.codecConfig = parseCodecConfig(tmp);
                        idx += codecConfigLength;
                    }
                    // After this flag, idx points at the BIS count or, when the flag is 0, at the
                    // next subgroup's index.
                    byte bisPresent = originData[idx];
                    idx++;
                    if (bisPresent > 0) {
                        byte bisCount = originData[idx];
                        idx++;
                        subGroup.bisInfos = new LorvevelLeAudioSubGroupBisInfo[bisCount];
                        // Each BIS takes two header bytes plus its data; a negative data length
                        // leaves channelCodecData unset.
                        for (int j = 0; j < bisCount; j++) {
                            LorvevelLeAudioSubGroupBisInfo bisInfo = new LorvevelLeAudioSubGroupBisInfo();
                            bisInfo.index = originData[idx];
                            byte codecDataLength = originData[idx + 1];
                            idx += 2;
                            if (codecDataLength > 0) {
                                bisInfo.channelCodecData = Arrays.copyOfRange(originData, idx, idx + codecDataLength);
                                idx += codecDataLength;
                            }
                            subGroup.bisInfos[j] = bisInfo;
                        }
                    }
                    group.subGroups[i] = subGroup;
                }
            } catch (Exception e) {
                this.logger.e(e);
            }

            // The group is held, not pushed. Metadata (8714) completes it, or the timer sends it
            // as is.
            this.leAudioGroup = group;
            // A new group replaces any older pending one, which is not sent, and any running
            // fallback timer is canceled.
            if (this.leAudioTimer != null) {
                this.leAudioTimer.cancel();
                this.leAudioTimer = null;
            }

            if (this.leAudioTimerTask != null) {
                this.leAudioTimerTask.cancel();
                this.leAudioTimerTask = null;
            }

            // Send the group when no metadata arrives within 500 ms.
            this.leAudioTimer = new Timer();
            this.leAudioTimerTask = new FlowTimerTask(0, this);
            // Each group gets its own new Timer; the canceled one is discarded.
            this.leAudioTimer.schedule(this.leAudioTimerTask, 500L);
        } else {
            byte[] originData;
            if (moduleId == 8714) {
                // Metadata without a pending group is dropped.
                if (this.leAudioGroup == null) {
                    return;
                }

                // Canceling first stops the 500 ms fallback from firing while metadata is
                // attached.
                if (this.leAudioTimer != null) {
                    this.leAudioTimer.cancel();
                    this.leAudioTimer = null;
                }

                if (this.leAudioTimerTask != null) {
                    this.leAudioTimerTask.cancel();
                    this.leAudioTimerTask = null;
                }

                originData = (byte[]) data;
                String tag = this.tag;
                LorvevelLogger logger = this.logger;
                try {
                    // Metadata payload: byte 7 is the subgroup count, then from byte 8, per
                    // subgroup, an index, a length and LTV entries.
                    int idx = 8;
                    // The count here is independent of the group's count; only positions present
                    // in both are matched below.
                    byte subGroupCount = originData[7];
                    LorvevelLeAudioMetadata[] metadatas = new LorvevelLeAudioMetadata[subGroupCount];

                    for (int i = 0; i < subGroupCount; i++) {
                        byte subGroupIndex = originData[idx];
                        byte metadataLength = originData[idx + 1];
                        idx += 2;

                        // A fresh map per subgroup, so types from one subgroup never leak into
                        // another.
                        HashMap<Integer, byte[]> maps = new HashMap<>();

                        if (metadataLength > 0) {
                            // end points past this subgroup's metadata, and idx jumps there after
                            // the entries are parsed.
                            int end = metadataLength + idx;
                            byte[] metadataBytes = Arrays.copyOfRange(originData, idx, end);

                            int next;
                            // Each entry's length byte counts the type and the value. For example,
                            // 03 02 04 00 is type 02 with value 04 00, and the next entry starts 4
                            // bytes later.
                            for (int pos = 0; pos < metadataBytes.length; pos = next) {
                                byte entryLength = metadataBytes[pos];
                                int typePos = pos + 1;
                                byte entryType = metadataBytes[typePos];
                                pos += 2;
                                next = typePos + entryLength;
                                byte[] value = Arrays.copyOfRange(metadataBytes, pos, next);
                                // A repeated type overwrites the earlier value in the map.
                                maps.put((int) entryType, value);

                                logger.d(tag, ChipLogUtil.buildLog(logger, tag, "L= " + (int) entryLength, "T= ")
                                        .append(ByteUtil.toHex(entryType)).toString());

                                ChipLogFormatter.logHex(value, "", new StringBuilder("V= "), logger, tag);
                            }
                            // With a length of 0 or less, idx stays just past the index and length
                            // bytes.
                            idx = end;
                        }
                        metadatas[i] = new LorvevelLeAudioMetadata(subGroupIndex, maps);
                    }

                    LorvevelLeAudioSubGroup[] subGroups = this.leAudioGroup.subGroups;
                    if (subGroups != null) {
                        // Metadata is attached by position, and only where the subgroup index
                        // matches.
                        for (int i = 0; i < subGroupCount && i < subGroups.length; i++) {
                            LorvevelLeAudioSubGroup subGroup = subGroups[i];
                            // Example: metadata for indices [0,1] and subgroups with indices [0,2]
                            // attaches only the first.
                            if (subGroup != null && subGroup.index == metadatas[i].subGroupId) {
                                subGroup.metadata = metadatas[i].metadata;
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.e(e);
                }

                // Sent even if parsing threw, so the group goes out with whatever metadata was
                // attached.
                this.sendLeAudioGroupResult();
                return;
            } else if (moduleId == 8706) {
                originData = (byte[]) data;
                // Without a pending group, the sync id is pushed at once. Otherwise it waits until
                // the group has been sent.
                if (this.leAudioGroup == null) {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
                    // Byte 7 is the sync id, widened from a signed byte.
                    msg.setMsgContent((int) originData[7]);
                    this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                } else {
                    // Held until sendLeAudioGroupResult, which pushes it right after the group.
                    this.bigSyncId = (int) originData[7];
                }
                return;
            } else if (moduleId == 8707) {
                originData = (byte[]) data;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_TERMINATED);
                // Byte 6 is reported, widened to int.
                msg.setMsgContent((int) originData[6]);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            } else if (moduleId == 8713) {
                originData = (byte[]) data;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_INFO);
                // Any non-zero byte 6 reads as true.
                msg.setMsgContent(originData[6] != 0);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                // Unknown pushes pass the raw bytes through under UNKNOWN_NOTIFY_FROM_DEVICE.
                byte[] rawData = (byte[]) data;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
                msg.setMsgContent(rawData);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            } else {
                // Other module ids are ignored.
                return;
            }
        }
    }

    /**
     * The result is delivered on a new thread, and the flow is released afterwards in any case,
     * even when no flow is running or the lock was not taken.
     */
    public final void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg resultBody) {
        // The body is serialized for the log before the lock is tried; a null body serializes
        // without error.
        this.logger.d(this.tag, ChipLogUtil.buildLog(
                this.logger, this.tag, "function = updateResult", "result = ")
                .append(new Gson().toJson(resultBody)).toString());

        ReentrantLock lock = this.flowController.lock;
        try {
            // Tries an immediate lock, then waits up to 3 s.
            if (lock.tryLock()
                    || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                // currentFlow is read while the lock is held; if both attempts fail, no result is
                // posted, but the flow is still released below.
                FlowRequest runningFlow = this.flowController.currentFlow;
                // The listener code runs on the new thread, not on the caller's thread.
                if (runningFlow != null) {
                    (new Thread(new FlowResultRunnable(this, runningFlow, statusCode, resultBody))).start();
                }
            }
        } catch (Exception e) {
            // An InterruptedException from the timed tryLock is caught here and only logged.
            this.logger.e(e);
        } finally {
            // isHeldByCurrentThread guards the unlock, since the lock may not have been taken.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        // Called on every path, so each call here ends the current flow from this class's side,
        // whether or not a result was posted.
        this.flowController.releaseFlow();

    }

    /**
     * Only the listed message ids are pushed. All others are dropped silently. A TWS status also
     * updates the stored partner state.
     */
    public final void updateGlobalResult(LorvevelStatusCode statusCode, LorvevelBaseMsg body) {
        this.logger.d(this.tag, "function = updateGlobalResult");
        // Dispatches on the body's message id, which every sender sets before calling.
        switch (body.getMsgID()) {
            case TWS_STATUS:
                // The cast needs Boolean content, as notifyUpdateDeviceDataUpdate puts for
                // TWS_STATUS.
                this.isPartnerExisting = (Boolean) body.getMsgContent();
                this.flowController.setPartnerExisting(this.isPartnerExisting);
                ChipLogFormatter.logBoolean(new StringBuilder("variable = mIsPartnerExisting: "), this.isPartnerExisting, this.logger, this.tag);
                break;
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
            case LEAUDIO_BIG_INFO:
            case LEAUDIO_BIS_TERMINATED:
            case LEAUDIO_SET_BROADCAST_CODE:
            case ENVIRONMENT_DETECTION_STATUS:
            case WIND_DETECTION_STATUS:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
                break;
            default:
                // Any other id returns before logging or pushing.
                return;
        }

        this.logger.d(this.tag, "result = " + (new Gson()).toJson(body));
        // Marked as a push before notifyGlobalChanged hands it on.
        body.setPush(true);
        this.notifyGlobalChanged(statusCode, body);

    }

    /**
     * Clears the pending group before pushing it, then sends any held sync id, so listeners see
     * the group before the sync.
     */
    public final void sendLeAudioGroupResult() {
        LorvevelLeAudioGroup groupResult = this.leAudioGroup;
        // Clearing the field first means a sync id that arrives afterwards goes out directly in
        // notifyObjectUpdateDeviceData.
        this.leAudioGroup = null;
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.LEAUDIO_SUBGROUP);
        // groupResult is null if no group was pending; it is pushed anyway.
        msg.setMsgContent(groupResult);
        this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        Integer syncId = this.bigSyncId;
        if (syncId != null) {
            this.bigSyncId = null;
            LorvevelBaseMsg msgBigSync = new LorvevelBaseMsg();
            msgBigSync.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
            msgBigSync.setMsgContent(syncId);
            this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msgBigSync);
        }

    }

    /**
     * Parses LTV entries where L counts the type byte too. Type 0x30 is the name in UTF-8. Type
     * 0x16 carries service data: a 6-byte entry starting 52 18 yields the id with bytes 2..4
     * reversed, and one starting 56 18 yields the encrypted flag from bit 0.
     */
    public final LorvevelPBPInfo parsePbpInfo(byte[] data) {
        LorvevelPBPInfo pbpInfo = new LorvevelPBPInfo();
        // The first length and type are read before the loop; data shorter than 2 bytes throws.
        byte L = data[0];
        byte T = data[1];
        // idx points at the type byte of the current entry; L counts the type byte too.
        int idx = 1;
        // A length that runs past the end throws from copyOfRange. The caller catches it.
        while (idx < data.length) {
            // Example: 05 30 41 42 43 44 gives start 2 and idx 6, so V is the four bytes 41 42 43
            // 44, stored as the UTF-8 name.
            int start = idx + 1;
            idx += L;
            byte[] V = Arrays.copyOfRange(data, start, idx);
            String lengthText = "L= " + (int) L;
            LorvevelLogger logger = this.logger;
            String tag = this.tag;
            logger.d(tag, lengthText);
            logger.d(tag, "T= " + ByteUtil.toHex(T));
            ChipLogFormatter.logHex(V, "", new StringBuilder("V= "), logger, tag);

            switch (T) {
                case 0x30:
                    // The name is built from the raw bytes.
                    pbpInfo.name = new String(V, StandardCharsets.UTF_8);
                    break;
                case 0x16:
                    if (V[0] == (byte) 0x52 && V[1] == (byte) 0x18 && L == (byte) 6) {
                        // Example: V = 52 18 A1 B2 C3 gives id C3 B2 A1.
                        pbpInfo.id = new byte[]{V[4], V[3], V[2]};
                        StringBuilder sb = new StringBuilder("pbpInfo.id= ");
                        ChipLogFormatter.logHex(pbpInfo.id, "", sb, logger, tag);
                    } else if (V[0] == 0x56 && V[1] == 0x18) {
                        // The 0x56 case has no length check, so V must hold at least three bytes
                        // or indexing throws.
                        pbpInfo.encrypted = (V[2] & 0x01) != 0;
                        ChipLogFormatter.logBoolean(new StringBuilder("pbpInfo.encrypted= "), pbpInfo.encrypted, logger, tag);
                    }
                    break;
                default:
                    break;
            }
            // After the last entry idx equals the length, so no header is read and the loop ends.
            if (idx < data.length) {
                L = data[idx];
                idx++;
                T = data[idx];
            }
        }
        return pbpInfo;
    }

    /**
     * Reads LTV entries of types 1 (sampling rate), 2 (frame duration) and 4 (frame size, passed
     * to bytesToInt as V[1], V[0]). Each type's value size is fixed here and L is not used. An
     * unknown type ends the parse.
     */
    public final LorvevelCodecConfig parseCodecConfig(byte[] originData) {
        LorvevelCodecConfig config = new LorvevelCodecConfig();
        int idx = 0;
        // L is read but never used to size values.
        byte L = originData[idx];
        idx++;
        byte T = originData[idx];
        idx++;
        while (idx < originData.length) {
            byte[] V;
            switch (T) {
                case 0x01:
                    // Example: 02 01 08 03 04 28 00 sets samplingRate 8, then frameSize from
                    // bytesToInt(0x00, 0x28).
                    V = Arrays.copyOfRange(originData, idx, idx + 1);
                    config.samplingRate = V[0];
                    idx++;
                    break;
                case 0x02:
                    V = Arrays.copyOfRange(originData, idx, idx + 1);
                    config.frameDuration = V[0];
                    idx++;
                    break;
                case 0x04:
                    V = Arrays.copyOfRange(originData, idx, idx + 2);
                    // Passed high byte first: V[1], then V[0].
                    config.frameSize = ByteUtil.bytesToInt(V[1], V[0]);
                    idx += 2;
                    break;
                default:
                    // Adding the full length pushes idx past the end, and V = null skips the
                    // header read, so the loop stops.
                    idx += originData.length;
                    V = null;
                    break;
            }


            // A known entry that ends exactly at the array end also stops the loop without reading
            // a header.
            if (V != null && idx < originData.length) {
                L = originData[idx];
                idx++;
                T = originData[idx];
                idx++;
            }
        }
        return config;
    }

    /**
     * Empty overload; the overload taking a subgroup object is the one that starts a flow.
     */
    @Override
    public final void playLeAudioBisSubGroup(int index, LorvevelDeviceListener listener) {}

    /**
     * Unsupported: logs an error and returns; the listener is not used and no flow starts.
     */
    @Override
    public final void addGroupChatInfo(int index, int type, LorvevelGroupChatContextInfo info, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void checkGroupChatCapability(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void deleteGroupChatInfo(int index, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    /**
     * Adaptive EQ requests are all unsupported, logged only.
     */
    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqInfo(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdvancedPassthroughStatus(LorvevelDeviceListener listener) {
        // notifyAdvancedPassthroughStatus reports this id, and only 0 or 1 succeed.
        FlowRequest request = new FlowRequest(FlowType.GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final MmiMgr getLorvevelMmiMgr() {
        // Returns the agent manager as the MMI manager for outside callers.
        return agentMmi;
    }

    @Override
    public final void getAncSetting(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getAncSetting-begin");
        // The result is the accumulated ancSettings, sent by notifyGetPassThruGain.
        FlowRequest request = new FlowRequest(FlowType.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAutoPlayPauseStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getAutoPlayPauseStatus");
        // Answered through partnerMmi's in-ear status query.
        FlowRequest request = new FlowRequest(FlowType.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getAutoPowerOffStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getAutoPowerOffStatus");
        // The reported value is in minutes after notifyAutoPowerOffStatus divides by 60.
        FlowRequest request = new FlowRequest(FlowType.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getBatteryInfo(LorvevelDeviceListener listener) {
        // OnBattery answers after the agent's level, or the partner's if a partner was present at
        // start.
        FlowRequest request = new FlowRequest(FlowType.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void getConversationDenoisingSetting(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getDeviceInfo(LorvevelDeviceListener listener) {
        // notifyFwInfo completes it, listing one or two devices depending on partner state.
        FlowRequest request = new FlowRequest(FlowType.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
        flowController.execFlow(request);
    }

    /**
     * Dynamic left/right gestures are unsupported, logged only.
     */
    @Override
    public final void getDynamicLRGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not support");
    }

    @Override
    public final void getDynamicLRStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void getEarCanalCompensationStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "getEarCanalCompensationStatus-begin");
        // The flow's id, used only for timeout, stop and fail bodies, is ANC_USER_TRIGGER_STATUS;
        // success bodies carry EAR_CANAL_COMPENSATION_STATUS.
        FlowRequest request = new FlowRequest(FlowType.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "getEarCanalCompensationStatus-end");
    }

    @Override
    public final void getEnvironmentDetectionInfo(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getEnvironmentDetectionInfo");
        // Status is queried before info, so a failing status ends the flow first.
        FlowRequest request = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getEnvironmentDetectionStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getEnvironmentDetectionStatus");
        // The same callback answers both this get and the set.
        FlowRequest request = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getFindMyBuds(LorvevelDeviceListener listener) {
        // Answered locally from cached fields in acceptEvent.
        FlowRequest request = new FlowRequest(FlowType.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, listener);
        flowController.execFlow(request);
    }

    /**
     * Full adaptive ANC is unsupported, logged only.
     */
    @Override
    public final void getFullAdaptiveAncPerformance(int index, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getGameChatMixRatio(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getGameChatMixRatio");
        // Read by a hand-queued query stage on partnerMmi.
        FlowRequest request = new FlowRequest(FlowType.GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getGameMicVolume(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getGameMicVolume");
        // Read by a hand-queued query stage on partnerMmi.
        FlowRequest request = new FlowRequest(FlowType.GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Stored as an Integer, which notifyGestureStatus unboxes as the selector.
        params.put("GESTURE", gestureId);
        FlowRequest request = new FlowRequest(FlowType.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Group chat requests are all unsupported, logged only.
     */
    @Override
    public final void getGroupChatContextInfo(int index, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getGroupChatListInfo(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getGroupChatSwitchStatus(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getLeAudioBisState(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_BIS_STATE, LorvevelMessageID.LEAUDIO_GET_BIS_STATE, listener);
        // LE Audio flows carry both a callback and a ResultUpdate, so acceptEvent skips its
        // switch, and results go through sendFlowResult.
        request.flowCallback = new LeAudioFlowHandler(this, 3);
        request.resultUpdate = new LeAudioFlowHandler(this, 4);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void getLinkHistory(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getMultiAIStatus-begin");
        // A missing partner on earbuds cancels this in acceptEvent.
        FlowRequest request = new FlowRequest(FlowType.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "function = getMultiAIStatus-end");
    }

    /**
     * NV key access is unsupported, logged only.
     */
    @Override
    public final void getNvkeyInfo(boolean isRelay, short nvKeyId, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getPairingModeState(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void getRunningOTAInfo(LorvevelDeviceListener listener) {
        // A missing partner on earbuds cancels this; otherwise the cached FOTA status is returned.
        FlowRequest request = new FlowRequest(FlowType.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getSealingStatus(LorvevelDeviceListener listener) {
        // acceptEvent cancels this without a partner or on a headset.
        FlowRequest request = new FlowRequest(FlowType.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void getSealingStatusWithMusic(String musicPath, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void getShareModeState(LorvevelDeviceListener listener) {
        // Read by a hand-queued query on partnerMmi; notifyShareModeState answers.
        FlowRequest request = new FlowRequest(FlowType.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getSidetoneState(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = getSidetoneStatus");
        // State then level are queried; notifySidetoneLevel sends the result.
        FlowRequest request = new FlowRequest(FlowType.GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getSmartSwitchStatus(LorvevelDeviceListener listener) {
        // Answered on the 1/2 scale: 1 off, 2 on.
        FlowRequest request = new FlowRequest(FlowType.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getTouchStatus(LorvevelDeviceListener listener) {
        // notifyTouchState answers, failing for values other than 0 and 1.
        FlowRequest request = new FlowRequest(FlowType.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void getTwsConnectStatus(LorvevelDeviceListener listener) {
        // Also started internally with a null listener on TWS state pushes.
        FlowRequest request = new FlowRequest(FlowType.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);
        flowController.execFlow(request);
    }

    /**
     * Empty: no flow starts and the listener is not used.
     */
    @Override
    public final void getWindDetectionStatus(LorvevelDeviceListener listener) {}

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void getWindInfo(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup group, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Handled by the two LeAudioFlowHandler objects, not by the acceptEvent switch.
        params.put("KEY_BIS_PLAY_SBUGROUP", group);
        FlowRequest request = new FlowRequest(FlowType.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, params, listener);
        request.flowCallback = new LeAudioFlowHandler(this, 7);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    @Override
    public final void resetGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // 255 resets all; 254 or 253 resets the even or odd ids.
        params.put("RESET_GESTURE", gestureId);
        FlowRequest request = new FlowRequest(FlowType.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void resetLeAudioBis(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.RESET_BIS, LorvevelMessageID.LEAUDIO_BIS_RESET, listener);
        // Handled by LeAudioFlowHandler objects, not the switch.
        request.flowCallback = new LeAudioFlowHandler(this, 0);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    @Override
    public final void restoreAncUserTriggerCoef(LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "restoreAncUserTriggerCoef-begin");
        // OnAncTurnOn answers with status 1 and the default filter.
        FlowRequest request = new FlowRequest(FlowType.RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "restoreAncUserTriggerCoef-end");
    }

    /**
     * DSP control is unsupported, logged only.
     */
    @Override
    public final void resumeDsp(boolean isRelay, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void scanLeAudioBroadcastSource(int scanMode, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The scan mode is stored for the handler; broadcast sources come back as pushes.
        params.put("KEY_BIS_SCAN_MODE", scanMode);
        FlowRequest request = new FlowRequest(FlowType.SCAN_BROADCAST_SOURCE_BIS, LorvevelMessageID.LEAUDIO_SCAN_BROADCAST_SOURCE, params, listener);
        request.flowCallback = new LeAudioFlowHandler(this, 5);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource source, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole source object is stored in params for the handler.
        params.put("KEY_BIS_BROADCAST_SOURCE", source);
        FlowRequest request = new FlowRequest(FlowType.SELECT_BROADCAST_SOURCE_BIS, LorvevelMessageID.LEAUDIO_SELECT_BROADCAST_SOURCE, params, listener);
        request.flowCallback = new LeAudioFlowHandler(this, 2);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings settings, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The command bytes and response type are read back in SEND_CUSTOM_CMD.
        params.put("SEND_CUSTOM_CMD", settings.getCommand());
        params.put("RESP_CUSTOM_TYPE", settings.getRespType());
        FlowRequest request = new FlowRequest(FlowType.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Adaptive EQ settings are unsupported, logged only.
     */
    @Override
    public final void setAdaptiveEqDetectionStatus(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setAdvancedPassthroughStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only 0 and 1 send a command.
        params.put("ADVANCED_PASSTHROUGH_STATUS", status);
        FlowRequest request = new FlowRequest(FlowType.SET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setAncPtInEarDetection(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings settings, boolean saveOrNot, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = setAncSetting-begin");
        HashMap<String, Object> params = new HashMap<>();
        // getFilter is a UI ordinal; acceptEvent turns it into a raw index and applies the gain to
        // the ANC or the passthrough side.
        params.put("ANC_PASSTHRU_FILTER", settings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", settings.getGain());
        params.put("ANC_SAVE_OR_NOT", saveOrNot);
        params.put("ANC_FILTER_MODE", settings.getAncMode());
        // A sync mode of -1 is passed through unchanged to the device.
        params.put("ANC_SYNC_MODE", settings.getSyncMode());
        FlowRequest request = new FlowRequest(FlowType.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, LorvevelDeviceListener listener) {
        String msg = "function = setAutoPlayPauseStatus: enableOrNot: " + enableOrNot;
        this.logger.d(this.tag, msg);
        HashMap<String, Object> params = new HashMap<>();
        // notifySetAutoPlayPause answers, failing on 0xFF.
        params.put("AUTO_PAUSE_ONOFF", enableOrNot);
        FlowRequest request = new FlowRequest(FlowType.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setAutoPowerOffStatus(int autoPowerOff, LorvevelDeviceListener listener) {
        String msg = "function = setAutoPowerOffStatus: autoPowerOff: " + autoPowerOff;
        this.logger.d(this.tag, msg);
        HashMap<String, Object> params = new HashMap<>();
        // The interval is in minutes; acceptEvent multiplies it by 60, and 0 or less disables.
        params.put("AUTO_POWER_OFF_INTERVAL", autoPowerOff);
        FlowRequest request = new FlowRequest(FlowType.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Conversation denoising is unsupported, logged only.
     */
    @Override
    public final void setConversationDenoisingEqMode(int mode, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setConversationDenoisingPtGainLevel(int level, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setDeviceLink(byte[] addr, int index, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void setDeviceName(String name, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // On earbuds without a partner, acceptEvent cancels this.
        params.put("DEVICE_NAME", name);
        FlowRequest request = new FlowRequest(FlowType.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setDynamicLRGestureStatus(List gestureList, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not support");
    }

    @Override
    public final void setDynamicLRStatus(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo info, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> params = new HashMap<>();
        // Only the on/off of info is read in acceptEvent; its other fields are ignored.
        params.put("EAR_CANAL_COMPENSATION_STATUS", info);
        FlowRequest request = new FlowRequest(FlowType.SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, params, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int status, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> params = new HashMap<>();
        // The same callback answers set and get.
        params.put("KEY_ENVIRONMENT_DETECTION_STATUS", status);
        FlowRequest request = new FlowRequest(FlowType.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, params,
                listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setFindMyBuds(int deviceChannel, int behavior, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // OnRespSuccess caches both values when the find-me stage completes.
        params.put("DEVICE_CHANNEL", deviceChannel);
        params.put("BEHAVIOR", behavior);
        FlowRequest request = new FlowRequest(FlowType.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo info, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setGameChatMixRatio(int ratio, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = setGameChatMixRatio");
        HashMap<String, Object> params = new HashMap<>();
        // Out-of-range ratios are cancelled in acceptEvent, not here.
        params.put("KEY_GAME_CHAT_MIX_RATIO", ratio);
        FlowRequest request = new FlowRequest(FlowType.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setGameMicVolume(int volume, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = setGameMicVolume");
        HashMap<String, Object> params = new HashMap<>();
        // Volumes outside 0..100 are cancelled in acceptEvent.
        params.put("KEY_GAME_MIC_VOLUME", volume);
        FlowRequest request = new FlowRequest(FlowType.SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setGestureStatus(List gestureList, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The raw list is stored; acceptEvent casts it to LorvevelGestureSettings elements.
        params.put("GESTURELIST", gestureList);
        FlowRequest request = new FlowRequest(FlowType.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Group chat switching is unsupported, logged only.
     */
    @Override
    public final void setGroupChatInfoActiveSwitchStatus(int index, int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setGroupChatSwitchStatus(int status, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setLeAudioBroadcastCode(byte[] code, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The code bytes are stored for the LeAudioFlowHandler.
        params.put("KEY_BROADCAST_CODE", code);
        FlowRequest request = new FlowRequest(FlowType.SET_BROADCAST_CODE, LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE, params, listener);
        request.flowCallback = new LeAudioFlowHandler(this, 8);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    @Override
    public final void setMultiAIStatus(int index, LorvevelDeviceListener listener) {
        this.logger.d(this.tag, "function = setMultiAIStatus-begin");
        HashMap<String, Object> params = new HashMap<>();
        // The result echoes this index after the reloads succeed.
        params.put("MULTIAI", index);
        FlowRequest request = new FlowRequest(FlowType.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, params, listener);
        flowController.execFlow(request);
        this.logger.d(this.tag, "function = setMultiAIStatus-end");
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo info, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setPairingModeState(int state, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "error = Not Support");
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void setPureAncGain(double gain, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

    @Override
    public final void setShareMode(byte onOff, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Stored as a Byte, which acceptEvent unboxes.
        params.put("SHARE_MODE_ONOFF", onOff);
        FlowRequest request = new FlowRequest(FlowType.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setSidetoneState(LorvevelSidetoneInfo info, LorvevelDeviceListener listener) {
        String msg = "function = setSidetoneStatus: isOn: " + info.isOn() + "; level: " + (int) info.getLevel();
        this.logger.d(this.tag, msg);
        HashMap<String, Object> params = new HashMap<>();
        // State is sent before level.
        params.put("KEY_SIDETONE_INFO", info);
        FlowRequest request = new FlowRequest(FlowType.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setSmartSwitchStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only 1 and 2 send a command.
        params.put("SMART_SWITCH_STATUS", status);
        FlowRequest request = new FlowRequest(FlowType.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, params, listener);
        flowController.execFlow(request);
    }

    @Override
    public final void setTouchStatus(int status, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only 0 and 1 send a command.
        params.put("TOUCH_STATUS", status);
        FlowRequest request = new FlowRequest(FlowType.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, params, listener);
        flowController.execFlow(request);
    }

    /**
     * Empty: no flow starts and the listener is not used.
     */
    @Override
    public final void setWindDetectionStatus(int status, LorvevelDeviceListener listener) {}

    @Override
    public final void stopLeAudioBis(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.STOP_BIS, LorvevelMessageID.LEAUDIO_STOP_BIS, listener);
        // Handled by LeAudioFlowHandler objects.
        request.flowCallback = new LeAudioFlowHandler(this, 6);
        request.resultUpdate = new LeAudioFlowHandler(this, 1);
        flowController.execFlow(request);
    }

    /**
     * Unsupported, logged only.
     */
    @Override
    public final void suspendDsp(boolean isRelay, LorvevelDeviceListener listener) {
        this.logger.e(this.tag, "Not Support");
    }

}
