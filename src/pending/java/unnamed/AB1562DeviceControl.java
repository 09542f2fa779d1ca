/*
 * Implements LorvevelDeviceControl for one connected device and, when one is known, its partner.
 * Each public API call packs its arguments into a string-keyed parameter map, wraps them in a
 * FlowRequest with a flow type and message ID, and enqueues it on the FlowManager session.
 * acceptEvent switches on a request's flowType and then does one of three things: queues command
 * stages on the MMI or ANC manager and starts polling, answers from cached state, or cancels the
 * request. Results go through updateResult, which hands the session's current request and outcome
 * to a new thread and then asks the session for its next request. Shared state such as
 * partnerExisting, agentRight and the static GestureStore lists decides which stages are queued
 * and which requests are cancelled.
 */
package unnamed;

import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Owns one LorvevelMmiManager and one AncManager, both built over the same DeviceConnection in the
 * constructor. Most flow types are served through the MMI manager's stage queue; only the
 * environment-detection flows use the AncManager.
 */
public final class AB1562DeviceControl extends BaseDeviceControl implements LorvevelDeviceControl {
    public final String logTag = "AB1562DeviceControl";
    public final LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Request queue shared with the API callers. updateResult takes its lock to read
     * currentRequest. Its deviceType and fotaStatus are read by the OTA and device-name branches,
     * and it receives partnerExisting updates.
     */
    public final FlowManager session;
    /**
     * Built field by field in the constructor. Most acceptEvent branches offer stages to its
     * stageQueue and then call startPolling or pollNextStage.
     */
    public final LorvevelMmiManager mmiManager;
    /**
     * AncManager on the same connection and handler as the MMI manager. The environment-detection
     * branches use its own stageQueue and pollStageQueue, not the MMI queue.
     */
    public final AncManager environmentDetector;
    /**
     * Cached ANC state written by SET_ANC_SETTINGS and read by getAncFilterOrdinal and the NV
     * record encoding. The gain of the filter family that a request does not touch keeps its
     * previous value here.
     */
    public final LorvevelAncSettings ancSettings;
    /**
     * Taken from the context. GET_DEVICE_INFO sets its MAC from its own target address and its
     * role to TWS_MASTER or MASTER, depending on partnerExisting.
     */
    public final LorvevelDevice localDevice;
    /**
     * Created empty apart from the local device's preferred protocol. Only GET_DEVICE_INFO, and
     * only when partnerExisting is true, fills its MAC and role.
     */
    public final LorvevelDevice partnerDevice;
    /**
     * Last known pairing-mode value. SET_PAIRING_MODE_STATE compares each request against it. This
     * class reads the value but never assigns it. The fields from here on are volatile, so a write
     * on one thread is visible to a later read on another.
     */
    public volatile byte pairingModeValue;
    /**
     * Last known share-mode value. SET_SHARE_MODE cancels when the request equals it, and uses it
     * to work out the enable flag it sends.
     */
    public volatile byte shareModeValue;
    /**
     * deviceChannel and findMyBudsBehavior are reported as they are by GET_FIND_MY_BUDS, with no
     * device round trip.
     */
    public volatile int deviceChannel = 0;
    public volatile int findMyBudsBehavior = 0;
    /**
     * Written from the request in SET_MULTI_AI_STATUS before the partner check, so it changes even
     * when that request is then cancelled.
     */
    public volatile int multiAiIndex = 0;
    /**
     * Chooses the gesture-ID parity that the set and reset gesture branches treat as needing the
     * partner: 1 when true, 0 when false.
     */
    public volatile boolean agentRight = false;
    /**
     * Set from TWS_STATUS messages in updateGlobalResult. Decides whether partner or relayed
     * stages are queued, and whether partner-dependent requests are cancelled.
     */
    public volatile boolean partnerExisting = false;
    public ArrayList gestureCache = null;
    public volatile int pendingFlag = 0;

    /**
     * Converts API gesture settings to internal GestureInfo pairs, keeping the order. Every
     * element must be an LorvevelGestureSettings or the cast throws. A null list throws on size().
     */
    public static ArrayList toGestureInfoList(List settings) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < settings.size(); i++)
            list.add(new GestureInfo(((LorvevelGestureSettings) settings.get(i)).getGestureId(), ((LorvevelGestureSettings) settings.get(i)).getActionId()));
        return list;
    }

    /**
     * Reverse of toGestureInfoList. Each GestureInfo becomes an LorvevelGestureSettings with the
     * same gesture and action IDs, in list order. A non-GestureInfo element makes the cast throw.
     */
    public static ArrayList toGestureSettings(AB1562DeviceControl ctrl, List gestures) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < gestures.size(); i++)
            list.add(new LorvevelGestureSettings(((GestureInfo) gestures.get(i)).gestureId, ((GestureInfo) gestures.get(i)).actionId));
        return list;
    }

    /**
     * Filters a device message before it reaches the global listeners. Only the IDs listed in the
     * switch are logged as JSON, marked as a push and passed to notifyGlobalChanged; any other
     * message ID is dropped without a log.
     */
    public static void updateGlobalResult(final AB1562DeviceControl manager, final LorvevelStatusCode code, final LorvevelBaseMsg msg) {
        manager.logger.d(manager.logTag, "function = updateGlobalResult");

        switch (msg.getMsgID()) {
            // TWS_STATUS has no break. After recording partnerExisting and passing it to the
            // session, it falls into the shared branch, so it is also forwarded as a push. Its
            // content must be a Boolean, or the cast throws before anything is forwarded.
            case TWS_STATUS:
                manager.partnerExisting = (boolean) msg.getMsgContent();
                manager.session.setPartnerExisting(manager.partnerExisting);
                manager.logger.d(manager.logTag, "variable = mIsPartnerExisting: " + manager.partnerExisting);
            case ANC_STATUS:
            case BATTERY_STATUS:
            case SHARE_MODE_STATE:
            case LINK_DEVICE_STATUS:
            case PAIRING_MODE_STATE:
            case ENVIRONMENT_DETECTION_INFO:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
                manager.logger.d(manager.logTag, "result = " + new Gson().toJson(msg));
                msg.setPush(true);
                manager.notifyGlobalChanged(code, msg);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a one-line log string. A null or empty list gives the literal text "null". For
     * example, gestures <1,5> and <2,7> give "<GestureID,ActionID> <1,5> <2,7> ", with a trailing
     * space. Every element must be a GestureInfo.
     */
    public static String describeGestures(List gestures) {
        if (gestures == null || gestures.size() == 0)
            return "null";

        String info = "<GestureID,ActionID> ";
        for (Object obj : gestures) {
            GestureInfo gesture = (GestureInfo) obj;
            info = info + "<" + gesture.gestureId + ",";
            info = info + gesture.actionId + "> ";
        }

        return info;
    }

    /**
     * Reports STATUS_CANCEL under the flow's own message ID, with content "CANCEL: " followed by
     * the reason. Because this goes through updateResult, the session also moves on to its next
     * request.
     */
    public final void notifyCancelled(final FlowRequest flowObj, final String message) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flowObj.messageId);
        msg.setMsgContent("CANCEL: " + message);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
    }

    /**
     * Same as notifyCancelled but with STATUS_FAIL and a "FAIL: " prefix. The result is dispatched
     * to the session's current request, not necessarily to flowObj itself.
     */
    public final void notifyFailed(final FlowRequest flowObj, final String message) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flowObj.messageId);
        msg.setMsgContent("FAIL: " + message);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Turns a one-byte error code into a hint for the user. Codes 0x01 to 0x04 map to the four
     * fixed texts, and any other byte, including 0, gives "unknown error".
     */
    public static String getErrorMessage(AB1562DeviceControl manager, byte errId) {
        String message = "unknown error";

        switch (errId) {
            case (byte) 0x01:
                message = "Please turn on ANC.";
                break;

            case (byte) 0x02:
                message = "Please check partner status.";
                break;

            case (byte) 0x03:
                message = "Please check feature enable status.";
                break;

            case (byte) 0x04:
                message = "Please turn off PassThrough.";
                break;
        }

        return message;
    }

    /**
     * Reverse of the filter mapping in SET_ANC_SETTINGS. The device filter values 0 to 4 map to
     * OFF and ANC1 to ANC4, and 9 to 11 map to PassThrough1 to PassThrough3. Values 5 to 8, or
     * above 11, return a plain 0 instead of a looked-up ordinal.
     */
    public static int getAncFilterOrdinal(AB1562DeviceControl manager) {
        int ancFilter = manager.ancSettings.getAncPassthruFilter();
        switch (ancFilter) {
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
            default:
                return 0;
        }
    }

    /**
     * Routes every result produced by this class, whether success, cancel or fail, to the
     * session's current request, then advances the session. The message is logged as JSON before
     * the lock is taken.
     */
    public final void updateResult(final LorvevelStatusCode code, final LorvevelBaseMsg msg) {
        FlowManager session = this.session;
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + (new Gson()).toJson(msg));
        final ReentrantLock lock = session.lock;
        boolean locked = false;
        try {
            // A free lock is taken at once; otherwise the call waits up to 3000 ms. If the wait
            // times out, nothing is dispatched, but the finally block still runs. An interrupt
            // during the wait is caught and logged.
            locked = lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS);
            if (locked) {
                FlowRequest current = session.currentRequest;
                if (current != null) {
                    // The result is dispatched on a new thread, so this method returns without
                    // waiting for listener code. When there is no current request, the result is
                    // logged but goes nowhere.
                    new Thread(new DispatchRunnable(this, current, code, msg, 1)).start();
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (locked) {
                lock.unlock();
            }
            // Runs on every path, including lock timeout and exceptions, so the session advances
            // even when the result was not dispatched.
            session.processNext();
        }
    }

    /**
     * Handles one FlowRequest by flowType. It returns true for every type that has a branch,
     * including requests it cancels or answers from cache. It returns false only for types without
     * a branch. Branches that queue stages only start the work here; their result is not produced
     * by this method.
     */
    @Override
    public final boolean acceptEvent(FlowRequest flowObj) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "variable = " + (new Gson()).toJson(flowObj));

        switch (flowObj.flowType) {
            case GET_DEVICE_INFO: {
                logger.d(logTag, "function = doGetDeviceInfo-begin");
                // The agent queries are queued in a fixed order: pairing command, version, name,
                // then address. When a partner is known, its version, name and address queries
                // follow.
                mmiManager.enqueuePairingCommand();
                final LorvevelMmiManager manager = mmiManager;
                final DeviceRole2 agent = DeviceRole2.AGENT;
                manager.queueGetVersion(agent);
                // The local MAC is copied from the target address at once, not taken from a device
                // reply.
                localDevice.setDeviceMAC(localDevice.getTargetAddr());
                mmiManager.queueGetName(agent);
                mmiManager.queueGetAddress(agent);
                if (partnerExisting) {
                    final DeviceRole2 partner = DeviceRole2.PARTNER;
                    mmiManager.queueGetVersion(partner);
                    mmiManager.queueGetName(partner);
                    mmiManager.queueGetAddress(partner);
                    localDevice.setRole(DeviceRole.TWS_MASTER);
                    localDevice.setConnectable(true);
                    // With a partner, the partner's MAC is also set to the local target address,
                    // and only the local device is marked connectable.
                    partnerDevice.setDeviceMAC(localDevice.getTargetAddr());
                    partnerDevice.setRole(DeviceRole.TWS_SLAVE);
                    partnerDevice.setConnectable(false);
                } else {
                    localDevice.setRole(DeviceRole.MASTER);
                    localDevice.setConnectable(true);
                }
                logger.d(logTag, "function = doGetDeviceInfo-end");
                return true;
            }

            case GET_FIND_MY_BUDS: {
                logger.d(logTag, "function = doGetFindMyBuds-begin");
                // Answers straight from the cached channel and behavior, with no stage queued. The
                // info is passed to the message constructor and also set again through
                // setMsgContent.
                LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
                info.setTargetDeviceChannel(deviceChannel);
                info.setBehavior(findMyBudsBehavior);
                LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
                msg.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                logger.d(logTag, "function = doGetFindMyBuds-end");
                return true;
            }

            case SET_FIND_MY_BUDS: {
                logger.d(logTag, "function = doSetFindMyBuds-begin");
                int ringFlag = 0;
                int behavior = 0;
                int deviceChannelValue;

                // Both parameters are unboxed from the map, so a missing key or a non-Integer
                // value throws before any stage is queued.
                final int targetChannel = (int) flowObj.params.get("DEVICE_CHANNEL");
                final int ringType = (int) flowObj.params.get("BEHAVIOR");
                // Map the API channel to the value the device expects
                switch (targetChannel) {
                    // Traced: API channels 0 and 3 both become 2, 1 stays 1, and any other
                    // channel, such as 2, becomes 0.
                    case 0:
                    case 3:
                        deviceChannelValue = 2;
                        break;
                    case 1:
                        deviceChannelValue = 1;
                        break;
                    default:
                        deviceChannelValue = 0;
                        break;
                }

                // The ring type maps to two independent flags. Type 1 sets behavior only, 2 sets
                // ringFlag only, 3 sets both, and any other value leaves both at 0. For example,
                // channel 3 with type 3 sends channel 2, behavior 1 and ringFlag 1.
                switch (ringType) {
                    case 1:
                        behavior = 1;
                        break;
                    case 2:
                        ringFlag = 1;
                        break;
                    case 3:
                        behavior = 1;
                        ringFlag = 1;
                        break;
                }
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final FindMyBudsStage request = new FindMyBudsStage(manager);
                request.commandId = 0x2C01;
                request.responseId = 0x5B;
                request.ringFlag = (byte) ringFlag;
                request.behavior = (byte) behavior;
                request.channel = (byte) deviceChannelValue;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doSetFindMyBuds-end");
                return true;
            }

            case GET_MULTI_AI_STATUS: {
                logger.d(logTag, "function = doGetMultiAiStatus-begin");
                // Multi-AI needs both sides, so without a known partner the request is cancelled
                // and nothing is queued.
                if (!partnerExisting) {
                    notifyCancelled(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doGetMultiAiStatus: Partner is not found.");
                    logger.d(logTag, "function = doGetMultiAiStatus-end");
                    return true;
                }
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                // Two queries are queued in order: a direct one to the agent, then a relayed one.
                // The relayed stage's outer command and response IDs are 3329 and 93, and it
                // carries the agent-side IDs 2560 and 91 as its relay pair.
                final HostStateDispatcher agentRequest = new HostStateDispatcher(manager, 11);
                agentRequest.commandId = 2560;
                agentRequest.responseId = 91;
                queue.offer(agentRequest);
                final HostStateDispatcher partnerRequest = new HostStateDispatcher(manager, 12);
                partnerRequest.commandId = 3329;
                partnerRequest.responseId = 93;
                partnerRequest.relayCommandId = 2560;
                partnerRequest.relayResponseId = 91;
                partnerRequest.relayed = true;
                queue.offer(partnerRequest);
                manager.startPolling();
                logger.d(logTag, "function = doGetMultiAiStatus-end");
                return true;
            }

            case SET_MULTI_AI_STATUS: {
                logger.d(logTag, "function = doSetMultiAiStatus-begin");
                multiAiIndex = (int) flowObj.params.get("MULTIAI");
                logger.d(logTag, "variable = doSetMultiAiStatus: Ai index: " + multiAiIndex);
                if (!partnerExisting) {
                    notifyCancelled(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doSetMultiAiStatus: Partner is not found.");
                    logger.d(logTag, "function = doSetMultiAiStatus-end");
                    return true;
                }
                final LorvevelMmiManager manager = mmiManager;
                // The byte cast keeps only the low 8 bits of the index, so for example 258 becomes
                // 2.
                final byte aiIndex = (byte) multiAiIndex;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                // Queue order is partner write, agent write, partner reload, agent reload. Each
                // relayed stage wraps the agent command, 2561 or 2569, inside the outer 3329/93
                // pair.
                final ByteParamStage partnerRequest = new ByteParamStage(manager, 2);
                partnerRequest.commandId = 3329;
                partnerRequest.responseId = 93;
                partnerRequest.value = aiIndex;
                partnerRequest.relayCommandId = 2561;
                partnerRequest.relayResponseId = 91;
                partnerRequest.relayed = true;
                queue.offer(partnerRequest);
                final ByteParamStage agentRequest = new ByteParamStage(manager, 1);
                agentRequest.value = aiIndex;
                agentRequest.commandId = 2561;
                agentRequest.responseId = 91;
                queue.offer(agentRequest);
                // Both reload stages pass the same short argument, -3350. They are queued after
                // both writes, so each side reloads only after the writes ahead of them in the
                // queue.
                final ShortParamStage reloadPartner = new ShortParamStage(manager, 5);
                reloadPartner.stageName = "MmiStageReloadNvRelay";
                reloadPartner.argument = -3350;
                reloadPartner.commandId = 3329;
                reloadPartner.responseId = 93;
                reloadPartner.relayCommandId = 2569;
                reloadPartner.relayResponseId = 91;
                reloadPartner.relayed = true;
                queue.offer(reloadPartner);
                final ShortParamStage reloadAgent = new ShortParamStage(manager, 4);
                reloadAgent.stageName = "MmiStageReloadNv";
                reloadAgent.argument = -3350;
                reloadAgent.commandId = 2569;
                reloadAgent.responseId = 91;
                queue.offer(reloadAgent);
                manager.startPolling();
                logger.d(logTag, "function = doSetMultiAiStatus-end");
                return true;
            }

            case GET_AUTO_PLAY_PAUSE_STATUS: {
                logger.d(logTag, "function = doGetAutoPlayPauseStatus-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final HostStateDispatcher request = new HostStateDispatcher(manager, 16);
                request.stageName = "MmiStage_IR_GetOnOff";
                request.commandId = 11281;
                request.responseId = 91;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doGetAutoPlayPauseStatus-end");
                return true;
            }

            case SET_AUTO_PLAY_PAUSE_STATUS: {
                logger.d(logTag, "function = doSetAutoPlayPauseStatus-begin");
                // The boolean is sent as a single byte, 1 for true and 0 for false. The stage is
                // marked needsAck, unlike the matching get stage.
                final boolean enableOrDisable = (boolean) flowObj.params.get("AUTO_PAUSE_ONOFF");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final ByteParamStage request = new ByteParamStage(manager, 5);
                request.stageName = "MmiStage_IR_SetOnOff";
                request.value = (byte) (enableOrDisable ? 1 : 0);
                request.commandId = 11280;
                request.responseId = 91;
                request.needsAck = true;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doSetAutoPlayPauseStatus-end");
                return true;
            }

            case GET_LINK_HISTORY: {
                logger.d(logTag, "function = doGetLinkHistory-begin");
                LorvevelMmiManager manager = mmiManager;
                ConcurrentLinkedQueue queue = manager.stageQueue;

                HostStateDispatcher handler = new HostStateDispatcher(manager, 7);
                handler.stageName = "MmiStageGetLinkHistory";
                handler.commandId = 11398;
                handler.responseId = 91;
                queue.offer(handler);
                manager.startPolling();

                logger.d(logTag, "function = doGetLinkHistory-end");
                return true;
            }

            case SET_DEVICE_LINK: {
                logger.d(logTag, "function = doSetDeviceLink-begin");
                // The address array is passed to the stage as it is. The action int is narrowed to
                // one byte, so only its low 8 bits are sent.
                final byte[] address = (byte[]) flowObj.params.get("DEVICE_OPERATION_ADDRESS");
                final int action = (int) flowObj.params.get("DEVICE_OPERATION_ACTION");
                LorvevelMmiManager manager = mmiManager;
                ConcurrentLinkedQueue queue = manager.stageQueue;

                ParamDataStage handler = new ParamDataStage(manager, 1);
                handler.stageName = "MmiStageSetDeviceLink";
                handler.commandId = 11398;
                handler.responseId = 91;
                handler.param = (byte) action;
                handler.data = address;
                queue.offer(handler);
                manager.startPolling();

                logger.d(logTag, "function = doSetDeviceLink-end");
                return true;
            }

            case GET_BATTERY_INFO:
                logger.d(logTag, "function = doGetBatteryInfo-begin");
                // The agent's battery is always queried; the partner's only when partnerExisting
                // is true. No polling call is made in this branch.
                mmiManager.enqueueBatteryCommand(DeviceRole2.AGENT.getId());
                if (partnerExisting)
                    mmiManager.enqueueBatteryCommand(DeviceRole2.PARTNER.getId());
                logger.d(logTag, "function = doGetBatteryInfo-end");
                return true;

            case GET_ENVIRONMENT_DETECTION_INFO: {
                logger.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");
                AncManager ancManager = environmentDetector;
                // Two requests go to the AncManager: the detection status query, then a generic
                // relay stage with stageType 3. pollStageQueue then drives the AncManager's own
                // queue.
                ancManager.queueEnvironmentDetectionStatus();
                ConcurrentLinkedQueue queue = ancManager.stageQueue;

                AncStageGenericRelay request = new AncStageGenericRelay(ancManager, 0);
                request.stageType = 3;
                request.stageName = "AncStageGetEnvironmentDetectionInfo1562";
                request.commandId = 0xE18;
                request.responseId = 91;
                queue.offer(request);
                ancManager.pollStageQueue();

                logger.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
                return true;
            }

            case SET_ENVIRONMENT_DETECTION_STATUS: {
                AncManager ancManager = environmentDetector;
                logger.d(logTag, "function = doSetEnvironmentDetectionStatus-begin");
                // Only 0 and 1 are acted on, mapping to off and on. Any other status makes no call
                // at all.
                int status = (int) flowObj.params.get("KEY_ENVIRONMENT_DETECTION_STATUS");
                if (status == 0) {
                    ancManager.setEnvironmentDetectionStatus(false);
                } else if (status == 1) {
                    ancManager.setEnvironmentDetectionStatus(true);
                }
                logger.d(logTag, "function = doSetEnvironmentDetectionStatus-end");
                return true;
            }

            case GET_ENVIRONMENT_DETECTION_STATUS:
                logger.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");
                this.environmentDetector.queueEnvironmentDetectionStatus();
                logger.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
                return true;

            // Get ANC setting
            case GET_ANC_SETTINGS: {
                logger.d(logTag, "function = doGetAncSettings-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                // The two stages share command 0x0901 and response 0x5B and differ only in their
                // type code, 1 or 9. pollNextStage is called after each offer, rather than
                // startPolling.
                final HostStateDispatcher ancRequest = new HostStateDispatcher(manager, 1);
                ancRequest.commandId = 0x0901;
                ancRequest.responseId = 0x5B;
                queue.offer(ancRequest);
                manager.pollNextStage();
                final HostStateDispatcher passThroughRequest = new HostStateDispatcher(manager, 9);
                passThroughRequest.commandId = 0x0901;
                passThroughRequest.responseId = 0x5B;
                queue.offer(passThroughRequest);
                manager.pollNextStage();
                logger.d(logTag, "function = doGetAncSettings-end");
                return true;
            }

            case SET_ANC_SETTINGS: {
                logger.d(logTag, "function = doSetAncSettings-begin");
                // All four parameters come from setAncSetting. The filter is an ordinal of
                // UI_ANC_FILTER, so a value outside values() throws ArrayIndexOutOfBoundsException
                // at the switch.
                final int ancFilterIndex = (int) flowObj.params.get("ANC_PASSTHRU_FILTER");
                final double ancGain = (double) flowObj.params.get("ANC_PASSTHRU_GAIN");
                final boolean saveOrNot = (boolean) flowObj.params.get("ANC_SAVE_OR_NOT");
                final int ancFilterMode = (int) flowObj.params.get("ANC_FILTER_MODE");

                // saveOrNot and the mode are stored before the OFF check, so they change even on
                // the early OFF return that skips the NV write.
                this.ancSettings.setSaveOrNot(saveOrNot);
                this.ancSettings.setAncMode(ancFilterMode);
                LorvevelAncSettings settings = this.ancSettings;

                // Both gains start from their cached values. The switch overwrites only the gain
                // of the chosen family, so the other keeps its previous value in the settings and
                // in the NV record.
                double ancGainValue = settings.getAncGain();
                double passThroughGainValue = settings.getPassthruGain();
                int filters;

                // Example: PassThrough2 with gain 0.5 gives filters 10 and a passthrough gain of
                // 0.5, while the ANC gain stays as cached. OFF, and any ordinal not listed, give
                // filters 0.
                switch (LorvevelAncSettings.UI_ANC_FILTER.values()[ancFilterIndex]) {
                    case ANC1:
                        filters = 1;
                        ancGainValue = ancGain;
                        break;
                    case ANC2:
                        filters = 2;
                        ancGainValue = ancGain;
                        break;
                    case ANC3:
                        filters = 3;
                        ancGainValue = ancGain;
                        break;
                    case ANC4:
                        filters = 4;
                        ancGainValue = ancGain;
                        break;
                    case PassThrough1:
                        filters = 9;
                        passThroughGainValue = ancGain;
                        break;
                    case PassThrough2:
                        filters = 10;
                        passThroughGainValue = ancGain;
                        break;
                    case PassThrough3:
                        filters = 11;
                        passThroughGainValue = ancGain;
                        break;
                    case OFF:
                    default:
                        filters = 0;
                        break;
                }

                settings.setAncGain(ancGainValue);
                settings.setPassthruGain(passThroughGainValue);
                settings.setAncPassthruFilter(filters);
                // The raw requested gain and filter ordinal are stored as well as the split
                // values. getFilter and getGain therefore return the last request, whichever
                // family it set.
                settings.setGain(ancGain);
                settings.setFilter(ancFilterIndex);

                // Filter OFF: turn ANC off and reset the gain
                if (filters == 0) {
                    // With OFF, one stage of type 0 is queued and the touch parameter is set to 0.
                    // Returning here skips the NV write even when saveOrNot is true.
                    LorvevelMmiManager manager = mmiManager;
                    ConcurrentLinkedQueue queue = manager.stageQueue;
                    HostStateDispatcher request = new HostStateDispatcher(manager, 0);
                    request.commandId = 3590;
                    request.responseId = 91;
                    queue.offer(request);
                    manager.pollNextStage();
                    this.mmiManager.queueTouchParam((short) 0);
                    return true;
                }

                if (saveOrNot) {
                    LorvevelMmiManager manager = mmiManager;
                    ConcurrentLinkedQueue queue = manager.stageQueue;
                    // When saving, an NvKeyStage for key 0xE1E0 is queued and polling is started
                    // before the filter and gain commands are queued.
                    NvKeyStage request = new NvKeyStage(manager);
                    request.nvKeyId = 0xE1E0;
                    DeviceRole2 role = DeviceRole2.AGENT;
                    queue.offer(request);
                    manager.startPolling();
                }

                LorvevelMmiManager manager = mmiManager;
                // Passthrough filters 9 to 11 send 0x04 as the second byte in place of the
                // requested mode. ANC filters send the requested mode, narrowed to a byte.
                switch (filters) {
                    case 9:
                    case 10:
                    case 11:
                        manager.queueSetKeyValue((byte) filters, (byte) 0x04);
                        break;
                    default:
                        manager.queueSetKeyValue((byte) filters, (byte) ancFilterMode);
                }
                // The gain is sent in hundredths, truncated toward zero, so 1.5 becomes 150 and
                // 0.257 becomes 25. It keeps its meaning only while gain times 100 fits in a
                // short, that is up to 327.67.
                manager.queueTouchParam((short) (ancGain * 100));

                if (saveOrNot) {
                    logger.d(logTag, "function = saveAncSettingToNv");
                    // The record is 12 bytes. Byte 0 is 1 when any filter is on; byte 1 is the
                    // filter value; bytes 2 and 3 stay 0; bytes 4 and 5 hold the ANC gain and
                    // bytes 6 and 7 the passthrough gain, both in hundredths; bytes 8 to 11 hold
                    // the mode. Each value is split in ByteUtil's own byte order.
                    final byte[] data = new byte[12];
                    final LorvevelAncSettings settingsForSave = this.ancSettings;

                    // The values are read back from ancSettings after the updates above, so the
                    // family that was not chosen contributes its cached gain. For example,
                    // PassThrough2 at 0.5 with an ANC gain cached at 1.2 writes 120 and 50.
                    int ancFilter = settingsForSave.getAncPassthruFilter();
                    double gain = settingsForSave.getAncGain();
                    double ptGain = settingsForSave.getPassthruGain();
                    int ancMode = settingsForSave.getAncMode();

                    if (ancFilter != 0) {
                        data[0] = 1;
                    } else {
                        data[0] = 0;
                    }
                    data[1] = (byte) ancFilter;

                    byte[] payload = ByteUtil.shortToBytes((short) (gain * 100.0D));
                    data[4] = payload[0];
                    data[5] = payload[1];

                    payload = ByteUtil.shortToBytes((short) (ptGain * 100.0D));
                    data[6] = payload[0];
                    data[7] = payload[1];

                    payload = ByteUtil.intToBytes(ancMode);
                    data[8] = payload[0];
                    data[9] = payload[1];
                    data[10] = payload[2];
                    data[11] = payload[3];

                    final boolean hasPartner = partnerExisting;
                    final ConcurrentLinkedQueue queue = manager.stageQueue;
                    final int agentResponse = 91;
                    final int partnerResponse = 93;

                    // The agent stages come first: a reload with argument 0xC, then the write of
                    // the record to key 0xE1E0 with up to 3 retries. Both need an ack.
                    final ShortParamStage reloadAgent = new ShortParamStage(manager, 6);
                    reloadAgent.commandId = 2563;
                    reloadAgent.responseId = agentResponse;
                    reloadAgent.argument = 0xC;
                    reloadAgent.needsAck = true;
                    queue.offer(reloadAgent);

                    final ParamDataStage writeAgent = new ParamDataStage(manager, 0);
                    writeAgent.commandId = 0xA01;
                    writeAgent.responseId = 91;
                    writeAgent.param = 0xE1E0;
                    writeAgent.data = data;
                    writeAgent.needsAck = true;
                    writeAgent.retries = 3;
                    queue.offer(writeAgent);
                    if (hasPartner) {
                        // With a partner, a type-less HostStateDispatcher is queued before the
                        // relayed reload and write. These mirror the agent's command IDs, argument
                        // and record inside the outer 3329/93 pair.
                        final HostStateDispatcher waitPartnerCmd = new HostStateDispatcher(manager);
                        queue.offer(waitPartnerCmd);
                        final ShortParamStage reloadPartner = new ShortParamStage(manager, 7);
                        reloadPartner.commandId = 3329;
                        reloadPartner.responseId = partnerResponse;
                        reloadPartner.relayCommandId = 2563;
                        reloadPartner.relayResponseId = agentResponse;
                        reloadPartner.argument = 0xC;
                        reloadPartner.needsAck = true;
                        reloadPartner.relayed = true;
                        queue.offer(reloadPartner);
                        final ParamDataStage writePartner = new ParamDataStage(manager, 2);
                        writePartner.commandId = 3329;
                        writePartner.responseId = partnerResponse;
                        writePartner.relayCommandId = 0xA01;
                        writePartner.relayResponseId = 91;
                        writePartner.relayed = true;
                        writePartner.param = 0xE1E0;
                        writePartner.data = data;
                        writePartner.needsAck = true;
                        writePartner.retries = 3;
                        queue.offer(writePartner);
                    }
                }

                logger.d(logTag, "function = doSetAncSettings-end");
                return true;
            }

            case GET_TOUCH_STATUS: {
                logger.d(logTag, "function = doGetTouchStatus-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                // Reads the touch on/off state with a single agent stage that needs an ack. There
                // is no partner or relayed stage for this query.
                HostStateDispatcher request = new HostStateDispatcher(manager, 15);
                request.stageName = "MmiStage_GetTouchOnOff";
                request.commandId = 0xA00;
                request.responseId = 91;
                request.needsAck = true;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doGetTouchStatus-end");
                return true;
            }

            case SET_TOUCH_STATUS: {
                logger.d(logTag, "doSetTouchStatus-begin");

                final LorvevelMmiManager manager = this.mmiManager;
                final int touchStatus = (int) flowObj.params.get("TOUCH_STATUS");

                // Only 0 and 1 are acted on, mapping to off and on. Any other value makes no call.
                if (touchStatus == 0) {
                    manager.setTouchOnOff(false);
                } else if (touchStatus == 1) {
                    manager.setTouchOnOff(true);
                }

                logger.d(logTag, "doSetTouchStatus-end");
                return true;
            }

            case GET_RUNNING_OTA_INFO: {
                logger.d(logTag, "function = doGetRunningOTAInfo-begin");
                // Earbuds need a known partner, so the request is cancelled without one. Other
                // device types are answered without that check.
                final boolean isEarbuds = this.session.deviceType == DeviceType.EARBUDS;

                if (isEarbuds && (!partnerExisting)) {
                    notifyCancelled(flowObj, "Partner is not found.");
                    logger.d(logTag, "error = doGetRunningOTAInfo: Partner is not found.");
                    logger.d(logTag, "function = doGetRunningOTAInfo-end");
                    return true;

                } else {
                    // Answered from session.fotaStatus at once; no stage is queued.
                    LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
                    otaInfo.setFotaStatus(session.fotaStatus);
                    LorvevelOTAInfoMsg otaInfoMsg = new LorvevelOTAInfoMsg(otaInfo);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, otaInfoMsg);
                    logger.d(logTag, "function = doGetRunningOTAInfo-end");
                    return true;
                }
            }

            // Read the key actions from RAM of the agent and, if present, the partner
            case GET_GESTURE_STATUS: {
                logger.d(logTag, "function = doGetGestureStatus-begin");
                // The shared static GestureStore.gestures list is cleared before the new reads are
                // queued. Until they complete, the set and reset branches would see an empty
                // cache.
                GestureStore.gestures.clear();
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                final boolean isPartnerExisting = partnerExisting;
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                // The agent is read directly, then the partner through a relayed stage that wraps
                // the same 0xA0B command. Both expect response 93.
                final HostStateDispatcher agentRequest = new HostStateDispatcher(manager, 5);
                agentRequest.stageName = "MmiStageGetKeyActionFromRam";
                agentRequest.commandId = 0xA0B;
                agentRequest.responseId = 93;
                queue.offer(agentRequest);
                if (isPartnerExisting) {
                    final HostStateDispatcher partnerRequest = new HostStateDispatcher(manager, 6);
                    partnerRequest.stageName = "MmiStageGetKeyActionFromRamRelay";
                    partnerRequest.commandId = 0xD01;
                    partnerRequest.responseId = 93;
                    partnerRequest.relayCommandId = 0xA0B;
                    partnerRequest.relayResponseId = 93;
                    partnerRequest.relayed = true;
                    queue.offer(partnerRequest);
                }
                manager.startPolling();
                logger.d(logTag, "function = doGetGestureStatus-end");
                return true;
            }

            // Set the Customize Action & Gesture Index
            case SET_GESTURE_STATUS: {
                logger.d(logTag, "function = doSetGestureStatus-begin");
                // The list must be non-null and hold LorvevelGestureSettings. toGestureInfoList
                // runs twice, so the logged list and GestureStore.combined are separate objects.
                List tempSettings = (List) flowObj.params.get("GESTURELIST");
                logger.d(logTag, "variable = From API: gesture info: " + describeGestures(toGestureInfoList(tempSettings)));
                logger.d(logTag, "variable = Got Before: gesture info: " + describeGestures(GestureStore.gestures));
                GestureStore.combined = toGestureInfoList(tempSettings);

                if (!partnerExisting) {
                    // Gesture IDs whose parity belongs to the partner's side need the partner
                    final ArrayList combined = GestureStore.combined;
                    // Without a partner, any requested ID with the partner's parity cancels the
                    // whole request before anything is written. For example, with agentRight true,
                    // ID 3 gives 3 % 2 == 1 and cancels. A negative ID gives -1 and matches
                    // neither parity.
                    final int partnerParity = agentRight ? 1 : 0;
                    boolean toPartner = false;
                    for (int i = 0; i < combined.size(); i++) {
                        if (((GestureInfo) combined.get(i)).gestureId % 2 == partnerParity) {
                            toPartner = true;
                            break;
                        }
                    }
                    if (toPartner) {
                        logger.d(logTag, "error = SetGestureStatus: SetGestureInfo to partner; but partner does not exist.");
                        notifyCancelled(flowObj, "SetGestureInfo to partner; but partner does not exist.");
                        return true;
                    }
                }

                // Each cached gesture whose ID is not in the request is appended after the
                // requested ones. For example, cache <1,a> <2,b> <4,c> with request <2,x> gives
                // <2,x> <1,a> <4,c>.
                for (int i = 0; i < GestureStore.gestures.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < tempSettings.size(); j++) {
                        if (((LorvevelGestureSettings) tempSettings.get(j)).getGestureId() == ((GestureInfo) GestureStore.gestures.get(i)).gestureId) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        GestureInfo gesture = (GestureInfo) GestureStore.gestures.get(i);
                        GestureStore.combined.add(gesture);
                    }
                }

                logger.d(logTag, "state = To set after Combined: gesture info: " + describeGestures(GestureStore.combined));
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // Writes the list held in GestureStore.combined, passing the current
                // partnerExisting flag.
                mmiManager.setKeyActionToRam(partnerExisting);
                logger.d(logTag, "function = doSetGestureStatus-end");
                return true;
            }

            // Reset the Customize Action & Gesture Index
            case RESET_GESTURE_STATUS: {
                logger.d(logTag, "function = doResetGestureStatus-begin");
                final int gestureValue = (int) flowObj.params.get("RESET_GESTURE");

                // 0xFF clears the whole combined list, so an empty list is written.
                if (gestureValue == 0xFF) {
                    GestureStore.combined.clear();

                } else {
                    logger.d(logTag, "variable = mIsAgentRight: " + agentRight);
                    // The cancel test matches the parity rule in SET_GESTURE_STATUS. With
                    // agentRight true, 0xFD removes odd IDs, the parity treated as the partner's;
                    // with agentRight false, 0xFE removes even IDs.
                    if ((!partnerExisting) && ((agentRight && gestureValue == 0xFD) || ((!agentRight) && gestureValue == 0xFE))) {
                        logger.d(logTag, "error = flowObj: ResetGestureInfo to partner; but partner does not exist.");
                        notifyCancelled(flowObj, "ResetGestureInfo to partner; but partner does not exist.");
                        return true;
                    }

                    // 0xFE gives isRight 0 and removes even IDs. Every other value, 0xFD included,
                    // gives 1 and removes odd IDs. For example, cache IDs 1, 2, 3 reset with 0xFE
                    // keep 1 and 3.
                    final int isRight = gestureValue == 0xFE ? 0 : 1;
                    logger.d(logTag, "variable = Reset gesture ID: " + gestureValue);
                    logger.d(logTag, "variable = Got Before: gesture info: " + describeGestures(GestureStore.gestures));
                    ArrayList<GestureInfo> tempGesture = new ArrayList();

                    for (int i = 0; i < GestureStore.gestures.size(); i++)
                        if (((GestureInfo) GestureStore.gestures.get(i)).gestureId % 2 != isRight)
                            tempGesture.add((GestureInfo) GestureStore.gestures.get(i));

                    // combined is replaced by a filtered copy; GestureStore.gestures itself is not
                    // changed here.
                    GestureStore.combined = tempGesture;
                }

                logger.d(logTag, "variable = To set after Combined: gesture info: " + describeGestures(GestureStore.combined));
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                mmiManager.setKeyActionToRam(partnerExisting);
                logger.d(logTag, "function = doResetGestureStatus-end");
                return true;
            }

            // Get Share mode status
            case GET_SHARE_MODE_STATE: {
                logger.d(logTag, "function = doGetShareModeState-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final HostStateDispatcher request = new HostStateDispatcher(manager, 10);
                request.stageName = "MmiStageGetShareMode";
                request.commandId = 0x1401;
                request.responseId = 91;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doGetShareModeState-end");
                return true;
            }

            // Set Share mode
            case SET_SHARE_MODE: {
                logger.d(logTag, "function = doSetShareMode-begin");
                // setShareMode stores a boxed Byte, which this cast needs.
                byte onOrOff = (byte) flowObj.params.get("SHARE_MODE_ONOFF");

                // A request equal to the cached value is cancelled, and the current state is
                // reported under SHARE_MODE_STATE, not the flow's message ID. Nothing is sent to
                // the device.
                if (onOrOff == shareModeValue) {
                    LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(shareModeValue);
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
                    msg.setMsgContent(shareModeInfo);
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
                    return true;
                }

                // The flag is 1 when the request is 2, or when the request is 0 while the cached
                // value is 2; otherwise it is 0. For example, cached 2 with request 0 gives
                // enabled true, and cached 1 with request 0 gives false.
                final int shareModeFlag = (onOrOff == 2 || (onOrOff == 0 && shareModeValue == 2)) ? 1 : 0;

                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final ShareModeStage request = new ShareModeStage(manager, 1);
                request.stageName = "MmiStageSetShareMode";
                request.enabled = (shareModeFlag != 0);
                request.commandId = 0x1101;
                request.responseId = 0x5B;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doSetShareMode-end");
                return true;
            }

            // Get Pairing state
            case GET_PAIRING_MODE_STATE: {
                logger.d(logTag, "function = doGetPairingModeState-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;

                final HostStateDispatcher request = new HostStateDispatcher(manager, 8);
                request.stageName = "MmiStageGetPairingModeState";
                request.commandId = 0x2C86;
                request.responseId = 0x5B;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doGetPairingModeState-end");
                return true;
            }

            // Set Pairing mode
            case SET_PAIRING_MODE_STATE: {
                logger.d(logTag, "function = doSetPairingMode-begin");
                final int pairingModeStatus = (int) flowObj.params.get("PAIRING_MODE_ONOFF");

                // The int request is compared with the byte field after the byte is sign-extended.
                // On a match, the cached value is reported as cancelled, carried in a
                // LorvevelShareModeInfo under PAIRING_MODE_STATE.
                if (pairingModeStatus == pairingModeValue) {
                    LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(pairingModeValue);
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
                    msg.setMsgContent(shareModeInfo);
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
                    return true;
                }

                LorvevelMmiManager manager = mmiManager;
                // Any non-zero request, not only 1, is sent as 0x01.
                final byte pairingModeEnable = (pairingModeStatus == 0 ? (byte) 0x00 : (byte) 0x01);
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final ByteParamStage request = new ByteParamStage(manager, 0);
                request.stageName = "MmiStageSetPairingModeState";
                request.value = pairingModeEnable;
                request.commandId = 0x2C86;
                request.responseId = 91;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doSetPairingMode-end");
                return true;
            }

            // Get TWS Connect Status
            case GET_TWS_CONNECT_STATUS: {
                logger.d(logTag, "function = doGetTwsConnectStatus-begin");
                final LorvevelMmiManager manager = mmiManager;
                // Queues the pairing command, then a HostStateDispatcher built without a type
                // code, and polls the next stage.
                manager.enqueuePairingCommand();
                manager.stageQueue.offer(new HostStateDispatcher(manager));
                manager.pollNextStage();
                logger.d(logTag, "function = doGetTwsConnectStatus-end");
                return true;
            }

            case GET_SEALING_STATUS: {
                logger.d(logTag, "function = doGetSealingStatus-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final SealingStatusStage request = new SealingStatusStage(manager);
                // The sealing query uses a 10000 ms timeout, a two-byte zeroed packet and side 1.
                request.timeoutMs = 10000;
                request.packet = new byte[2];
                request.commandId = 0xE13;
                request.responseId = 0x5D;
                request.side = 1;
                queue.offer(request);
                manager.startPolling();
                logger.d(logTag, "function = doGetSealingStatus-end");
                return true;
            }

            case GET_SMART_SWITCH_STATUS: {
                logger.d(logTag, "function = doGetSmartSwitchStatus-begin");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final HostStateDispatcher request = new HostStateDispatcher(manager, 4);
                request.stageName = "GetGameMode";
                // Reads the smart-switch state with one stage named GetGameMode, using command
                // 2305 and response 91.
                request.commandId = 2305;
                request.responseId = 91;
                queue.offer(request);
                manager.pollNextStage();
                logger.d(logTag, "function = doGetSmartSwitchStatus-end");
                return true;
            }

            case SET_SMART_SWITCH_STATUS: {
                final LorvevelMmiManager manager = mmiManager;
                logger.d(logTag, "function = doSetSmartSwitchStatus-begin");
                final int enable = (int) flowObj.params.get("SMART_SWITCH_STATUS");

                // Only 1 and 2 are acted on: 1 turns game mode off and 2 turns it on. Any other
                // value, 0 included, makes no call.
                if (enable == 1) {
                    manager.setGameMode(false);
                } else if (enable == 2) {
                    manager.setGameMode(true);
                }

                logger.d(logTag, "function = doSetSmartSwitchStatus-end");
                return true;
            }

            case SET_DEVICE_NAME: {
                logger.d(logTag, "function = setDeviceName-begin");
                final boolean isEarbuds = this.session.deviceType == DeviceType.EARBUDS;

                // Earbuds need a known partner to rename both sides; without one the request is
                // cancelled and an error is logged.
                if (isEarbuds && !partnerExisting) {
                    notifyCancelled(flowObj, "Partner is not found.");
                    logger.e(logTag, "error = setDeviceName: Partner is not found.");

                } else {
                    String deviceName = (String) flowObj.params.get("DEVICE_NAME");
                    final LorvevelMmiManager manager = mmiManager;
                    final boolean partner = partnerExisting;
                    final ConcurrentLinkedQueue queue = manager.stageQueue;

                    try {
                        final DeviceNameStage request = new DeviceNameStage(manager);
                        // The limit is 30 UTF-8 bytes, not characters. Ten characters of three
                        // bytes each pass, but eleven give 33 bytes and throw. A null name makes
                        // getBytes throw, which the same catch handles.
                        request.payload = deviceName.getBytes(StandardCharsets.UTF_8);

                        if (request.payload != null && request.payload.length <= 30) {
                            request.commandId = 2561;
                            request.responseId = 91;
                            queue.offer(request);
                        } else {
                            throw new Exception("invalid device name");
                        }

                        // The partner stage encodes the same name, so its length check gives the
                        // same answer as the agent's. It is relayed inside the 3329/93 pair.
                        if (partner) {
                            final DeviceNameRelayStage partnerRequest = new DeviceNameRelayStage(manager);
                            partnerRequest.payload = deviceName.getBytes(StandardCharsets.UTF_8);

                            if (partnerRequest.payload != null && partnerRequest.payload.length <= 30) {
                                partnerRequest.commandId = 3329;
                                partnerRequest.responseId = 93;
                                partnerRequest.relayCommandId = 2561;
                                partnerRequest.relayResponseId = 91;
                                partnerRequest.relayed = true;
                                queue.offer(partnerRequest);
                            } else {
                                throw new Exception("invalid device name");
                            }
                        }
                        manager.startPolling();
                    } catch (Exception e) {
                        // On any failure, polling is not started and a DispatchRunnable2 with code
                        // 7 runs on a new thread. The agent stage may already be in the queue by
                        // then.
                        new Thread(new DispatchRunnable2(7, manager)).start();
                    }
                }

                logger.d(logTag, "function = setDeviceName-end");
                return true;
            }

            case SEND_CUSTOM_CMD: {
                final byte[] cmd = (byte[]) flowObj.params.get("SEND_CUSTOM_CMD");
                final byte type = (byte) flowObj.params.get("RESP_CUSTOM_TYPE");
                final LorvevelMmiManager manager = mmiManager;
                final ConcurrentLinkedQueue queue = manager.stageQueue;
                final CustomCommand command = new CustomCommand(manager);
                // Only bytes 1, 4 and 5 of the header are read: byte 1 is the op type, and bytes 5
                // and 4, in that argument order, form the command ID. The response ID comes from
                // RESP_CUSTOM_TYPE.
                command.commandId = ByteUtil.toShort(cmd[5], cmd[4]);
                command.opType = cmd[1];
                command.responseId = type;
                // The payload is everything from index 6 on. Exactly 6 bytes give an empty
                // payload, and fewer than 6 throw at the header reads.
                final int payloadLength = cmd.length - 6;
                command.payload = new byte[payloadLength];
                System.arraycopy(cmd, 6, command.payload, 0, payloadLength);
                queue.offer(command);
                manager.startPolling();
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Wires both managers onto one connection made for the local device's target address. The MMI
     * manager is fully built and its callbacks registered before it is marked running. The
     * AncManager is created afterwards with the same handler.
     */
    public AB1562DeviceControl(FlowManager flowManager, DeviceContext context) {
        super(7);
        StatusCallbacks statusListener = new StatusCallbacks(this);
        FlowListener deviceListener = new FlowListener(this);
        session = flowManager;
        localDevice = (LorvevelDevice) context.device;
        String targetAddr = localDevice.getTargetAddr();
        // The connection comes from the context's factory, keyed by the local target address, and
        // is shared by both managers.
        DeviceConnection connection = ((ConnectionFactory) context.factory).createConnection(targetAddr);

        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(localDevice.getPreferredProtocol());
        ancSettings = new LorvevelAncSettings();

        // The transport parameters are resolved here but not passed on
        if (localDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                localDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            localDevice.getTargetAddr();
            TransportType transportType = TransportType.SPP;
            LinkType linkType = LinkType.AUTO;
            UUID serviceUuid = GattUuids.DEFAULT;
            UUID txUuid = GattUuids.DEFAULT;
            UUID rxUuid = GattUuids.DEFAULT;
            localDevice.getRelatedDeviceMAC();
        } else {
            localDevice.getTargetAddr();
            TransportType transportType = TransportType.SPP;
            UUID serviceUuid = GattUuids.DEFAULT;
        }

        Handler handler = flowManager.handler;
        LorvevelMmiManager mmiManager = new LorvevelMmiManager();
        mmiManager.logger = LorvevelLogger.getInstance();
        // The MMI manager gets a 2000 ms timeout, an empty stage queue and its own queue lock. It
        // stays not running until the listener registration below is done.
        mmiManager.timeoutMs = 2000;
        mmiManager.running = false;
        mmiManager.stageQueue = new ConcurrentLinkedQueue<>();
        mmiManager.queueLock = new Object();
        // These callbacks are registered under the key "LorvevelMmiMgr". Adding them again with the
        // same key would be handled by the connection.
        MmiConnectionCallback connectionCallback = new MmiConnectionCallback(4, mmiManager);
        MmiDataCallback dataCallback = new MmiDataCallback(5, mmiManager);
        mmiManager.handler = handler;
        LorvevelMmiEventNotifier notifier = new LorvevelMmiEventNotifier();
        notifier.logger = LorvevelLogger.getInstance();
        ConcurrentHashMap listeners = new ConcurrentHashMap<>();
        notifier.listeners = listeners;
        mmiManager.eventNotifier = notifier;
        mmiManager.connection = connection;
        // Both connection callbacks go in under one key, "LorvevelMmiMgr", after the manager's
        // connection field is set.
        connection.registerPacketListener("LorvevelMmiMgr", dataCallback);
        connection.registerStateListener("LorvevelMmiMgr", connectionCallback);
        this.mmiManager = mmiManager;
        // The status listener is put into the notifier's map under "AB1562DeviceControl" while
        // holding the notifier's monitor.
        synchronized (notifier) {
            if (!listeners.contains("AB1562DeviceControl"))
                listeners.put("AB1562DeviceControl", statusListener);
        }
        // Set only after the connection, callbacks and notifier are in place.
        this.mmiManager.running = true;

        handler = flowManager.handler;
        environmentDetector = new AncManager(connection, handler);
        this.environmentDetector.addListener("AB1562DeviceControl", deviceListener);
        // The AncManager gets the flow listener under the same key, and responsePending is set to
        // true before any request is made.
        this.environmentDetector.responsePending = true;
    }

    @Override
    public final LorvevelMmiMgr getLorvevelMmiMgr() {
        // Exposes the MMI manager built in the constructor, for callers that need it as a
        // LorvevelMmiMgr.
        return mmiManager;
    }

    @Override
    public final void getDeviceInfo(LorvevelDeviceListener listener) {
        // Parameterless requests like this one carry only a flow type, a message ID and the
        // listener; results for them come back through updateResult.
        FlowRequest request = new FlowRequest(FlowType.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot:" + enableOrNot);
        HashMap<String, Object> params = new HashMap();
        // The boolean is boxed into the map under AUTO_PAUSE_ONOFF, the key that the
        // SET_AUTO_PLAY_PAUSE_STATUS branch reads.
        params.put("AUTO_PAUSE_ONOFF", enableOrNot);
        FlowRequest request = new FlowRequest(FlowType.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getAutoPlayPauseStatus(LorvevelDeviceListener listener) {
        logger.d(this.logTag, "function = getAutoPlayPauseStatus");
        FlowRequest request = new FlowRequest(FlowType.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings setting, LorvevelDeviceListener listener) {
        // Only logs an error. No request is enqueued, and the listener is never called.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void restoreAncUserTriggerCoef(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAncSetting(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getAncSetting-begin");
        FlowRequest request = new FlowRequest(FlowType.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);
        this.session.enqueue(request);
        logger.d(this.logTag, "function = getAncSetting-end");
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings settings, boolean applyFlash, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAncSetting-begin");

        HashMap<String, Object> params = new HashMap();
        // The filter is passed as its UI ordinal and the gain as a double. applyFlash becomes
        // ANC_SAVE_OR_NOT, which decides whether the NV record is written.
        params.put("ANC_PASSTHRU_FILTER", settings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", settings.getGain());
        params.put("ANC_SAVE_OR_NOT", applyFlash);
        params.put("ANC_FILTER_MODE", settings.getAncMode());

        FlowRequest request = new FlowRequest(FlowType.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);
        this.session.enqueue(request);
        logger.d(logTag, "function = setAncSetting-end");
    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings settings, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The command bytes are passed in full; the SEND_CUSTOM_CMD branch splits them into a
        // header and payload. The response type is stored under RESP_CUSTOM_TYPE, which that
        // branch casts to byte.
        params.put("SEND_CUSTOM_CMD", settings.getCommand());
        params.put("RESP_CUSTOM_TYPE", settings.getRespType());
        final FlowRequest request = new FlowRequest(FlowType.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getBatteryInfo(LorvevelDeviceListener listener) {
        // The partner's battery is read only if partnerExisting is already true when the request
        // is handled.
        FlowRequest request = new FlowRequest(FlowType.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setFindMyBuds(int deviceChannel, int behavior, LorvevelDeviceListener listener) {
    }

    @Override
    public final void getFindMyBuds(LorvevelDeviceListener listener) {
    }

    @Override
    public final void getMultiAIStatus(LorvevelDeviceListener listener) {
    }

    @Override
    public final void setMultiAIStatus(int platformIndex, LorvevelDeviceListener listener) {
    }

    @Override
    public final void getEnvironmentDetectionInfo(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getEnvironmentDetectionInfo");
        // Uses the ENVIRONMENT_DETECTION_INFO message ID, which updateGlobalResult also forwards
        // as a push.
        FlowRequest request = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getEnvironmentDetectionStatus(LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getEnvironmentDetectionStatus");
        FlowRequest request = new FlowRequest(FlowType.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setEnvironmentDetectionStatus(int onOrOff, LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> params = new HashMap();
        // The status goes in as an int; only 0 and 1 lead to a call when the request is handled.
        params.put("KEY_ENVIRONMENT_DETECTION_STATUS", onOrOff);
        final FlowRequest request = new FlowRequest(FlowType.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setGestureStatus(List gestures, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The list object itself is stored, and it is read only when the request is handled.
        // Changes the caller makes in between are therefore seen by that branch.
        params.put("GESTURELIST", gestures);
        FlowRequest request = new FlowRequest(FlowType.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void resetGestureStatus(int index, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // 0xFF clears all gestures, 0xFE removes even IDs, and other values remove odd IDs, as
        // traced in RESET_GESTURE_STATUS.
        params.put("RESET_GESTURE", index);
        FlowRequest request = new FlowRequest(FlowType.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getGestureStatus(int gestureIndex, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The index is stored under GESTURE; the GET_GESTURE_STATUS branch reads every gesture on
        // the agent and, if known, the partner.
        params.put("GESTURE", gestureIndex);
        FlowRequest request = new FlowRequest(FlowType.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setShareMode(byte onOrOff, LorvevelDeviceListener listener) {
        // A share-mode read is enqueued ahead of the set request, with no listener. The
        // SET_SHARE_MODE branch compares the request against shareModeValue when it runs.
        FlowRequest request = new FlowRequest(FlowType.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, null);
        this.session.enqueue(request);

        HashMap<String, Object> params = new HashMap();
        params.put("SHARE_MODE_ONOFF", onOrOff);
        final FlowRequest shareModeRequest = new FlowRequest(FlowType.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, params, listener);
        this.session.enqueue(shareModeRequest);
    }

    @Override
    public final void getShareModeState(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setPairingModeState(int pairingModeState, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // Stored as an int, so the SET_PAIRING_MODE_STATE branch compares it with the byte field
        // after sign extension.
        params.put("PAIRING_MODE_ONOFF", pairingModeState);
        FlowRequest request = new FlowRequest(FlowType.SET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getPairingModeState(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getLinkHistory(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_LINK_HISTORY, LorvevelMessageID.LINK_HISTORY, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setDeviceLink(byte[] address, int action, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The address array is passed by reference and sent as it is; the action is narrowed to
        // one byte when the request is handled.
        params.put("DEVICE_OPERATION_ADDRESS", address);
        params.put("DEVICE_OPERATION_ACTION", action);
        FlowRequest request = new FlowRequest(FlowType.SET_DEVICE_LINK, LorvevelMessageID.LINK_DEVICE_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getTouchStatus(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setTouchStatus(int enableFlag, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The flag goes in as an int; only 0 and 1 change the touch state when the request is
        // handled.
        params.put("TOUCH_STATUS", enableFlag);
        FlowRequest request = new FlowRequest(FlowType.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getTwsConnectStatus(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getSmartSwitchStatus(LorvevelDeviceListener listener) {
        FlowRequest request = new FlowRequest(FlowType.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setSmartSwitchStatus(int switchValue, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // Only 1 and 2 change game mode when the request is handled; other values finish the
        // request without a call.
        params.put("SMART_SWITCH_STATUS", switchValue);
        FlowRequest request = new FlowRequest(FlowType.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, params, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void setDeviceName(String deviceName, LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap();
        // The name is encoded and length-checked only when the request is handled, not here, so a
        // name that is too long still enters the queue.
        params.put("DEVICE_NAME", deviceName);

        FlowRequest request = new FlowRequest(FlowType.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, listener);
        session.enqueue(request);
    }

    @Override
    public final void suspendDsp(boolean enable, LorvevelDeviceListener listener) {
        // Not offered by this device control; the call only logs an error and returns.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void resumeDsp(boolean enable, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo info, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getNvkeyInfo(boolean enable, short nvkeyId, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getRunningOTAInfo(LorvevelDeviceListener listener) {
        // For earbuds with no known partner, this request is cancelled when handled; otherwise
        // fotaStatus is reported from the session.
        FlowRequest request = new FlowRequest(FlowType.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void getSealingStatus(LorvevelDeviceListener listener) {
        // Handled by a single sealing stage with a 10000 ms timeout.
        FlowRequest request = new FlowRequest(FlowType.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);
        this.session.enqueue(request);
    }

    @Override
    public final void stopAncUserTrigger(LorvevelDeviceListener listener) {
        // The ANC user-trigger and full-adaptive-ANC calls here only log "Not Support"; none
        // enqueues a request or calls its listener.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo info, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncPerformance(int index, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getWindInfo(LorvevelDeviceListener listener) {
        // The wind calls only log an error and return without touching the session.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getWindDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setWindDetectionStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setSidetoneState(LorvevelSidetoneInfo info, LorvevelDeviceListener listener) {
        // The sidetone calls log "error = Not support" and leave the listener uncalled.
        logger.e(this.logTag, "error = Not support");
    }

    @Override
    public final void getSidetoneState(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getSealingStatusWithMusic(String musicPath, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getAudioFeatureCapability(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setPureAncGain(double gain, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo info, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getEarCanalCompensationStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setGroupChatInfoActiveSwitchStatus(int index, int status, LorvevelDeviceListener listener) {
        // None of the group-chat calls below enqueues anything; each only logs an error.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void deleteGroupChatInfo(int index, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void addGroupChatInfo(int index, int status, LorvevelGroupChatContextInfo info, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getGroupChatContextInfo(int index, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setGroupChatSwitchStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getGroupChatSwitchStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getGroupChatListInfo(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void checkGroupChatCapability(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setGameMicVolume(int volume, LorvevelDeviceListener listener) {
        // The game microphone and chat-mix calls only log an error and return.
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getGameMicVolume(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void setGameChatMixRatio(int ratio, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getGameChatMixRatio(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void setAutoPowerOffStatus(int status, LorvevelDeviceListener listener) {
        // Auto power-off is not handled here either; both calls only log.
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getAutoPowerOffStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void setLeAudioBroadcastCode(byte[] code, LorvevelDeviceListener listener) {
        // The LE Audio broadcast calls, including both playLeAudioBisSubGroup overloads, only log
        // "Not Support".
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void resetLeAudioBis(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void stopLeAudioBis(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup group, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getLeAudioBisState(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void playLeAudioBisSubGroup(int index, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource source, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void scanLeAudioBroadcastSource(int timeout, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int status, LorvevelDeviceListener listener) {
        // The adaptive EQ setters and getters below only log an error; their listeners are never
        // called.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener) {
        // The conversation-denoising calls only log and return.
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setConversationDenoisingEqMode(int mode, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setConversationDenoisingPtGainLevel(int level, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getConversationDenoisingSetting(LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdvancedPassthroughStatus(int status, LorvevelDeviceListener listener) {
        // The advanced-passthrough calls only log an error.
        logger.e(this.logTag, "error = Not support");
    }

    @Override
    public final void getAdvancedPassthroughStatus(LorvevelDeviceListener listener) {
        logger.e(this.logTag, "error = Not support");
    }

    @Override
    public final void setAncPtInEarDetection(int status, LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setDynamicLRStatus(int status, LorvevelDeviceListener listener) {
        // The dynamic L/R calls, for status and gestures, only log an error.
        logger.e(logTag, "error = Not Support");
    }

    @Override
    public final void setDynamicLRGestureStatus(List gestures, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getDynamicLRGestureStatus(int gestureId, LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getDynamicLRStatus(LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not Support");
    }
}
