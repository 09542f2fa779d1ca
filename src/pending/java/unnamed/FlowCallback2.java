/*
 * Runs one of many device flows, picked by flowType, and routes their replies back. execute reads
 * typed values from request.params and builds a RaceCommand named by a command string, with named
 * byte, short, int or byte-array fields. It attaches a callback carrying controlImpl, the request
 * and a numeric tag, then enqueues the command on controlImpl.commandQueue; the begin/end log pair
 * therefore brackets only the queuing. onResult logs the reply as JSON and, while holding
 * flowState.lock, hands it with flowState.currentRequest to a ResultDispatcher on a new thread
 * before calling flowState.runNextFlow. Shared state lives on controlImpl: the queue, the flow
 * state and the two gesture lists.
 */
package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One class serves as both FlowCallback and ResultCallback; which branch runs in either method
 * depends only on flowType, fixed at construction.
 */
public final class FlowCallback2 implements FlowCallback, ResultCallback {
    /**
     * execute has no case for 19 or 22, so those values, and any other unlisted value, fall to the
     * default play-by-index branch; onResult singles out only 19.
     */
    public final int flowType;
    public final LorvevelDeviceControlImpl controlImpl;

    public FlowCallback2(LorvevelDeviceControlImpl lorvevelDeviceControlImpl, int i) {
        this.flowType = i;
        this.controlImpl = lorvevelDeviceControlImpl;
    }

    /**
     * Every branch that queues a command reads the Context through
     * controlImpl.session.contextHolder, so that holder must be a ContextHolder whose context is a
     * Context, or the casts throw ClassCastException.
     */
    @Override
    public void execute(FlowRequest request) {
        switch (this.flowType) {
            case 0: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetDynamicLRStatus-begin");
                // Unboxing the map value means a missing key throws NullPointerException. The
                // (byte) cast keeps only the low 8 bits: 300 is sent as 44, while the callback
                // below still receives the full 300.
                int intValue = (Integer) request.params.get("KEY_DYNAMIC_LR_STATUS");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "SET_DYNAMIC_LR_STATUS");
                command.putByte((byte) intValue, "onoff");
                // The last argument is a tag. In this method the IntFlowCallback tags are all
                // distinct (0 to 4 and 6 to 9), as are the FlowResultCallback tags (0 to 10) and
                // the ObjectFlowCallback tags (3 to 5), so check what a tag selects before reusing
                // one.
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 4);
                queue.enqueue(command);
                logger.d(logTag, "doSetDynamicLRStatus-end");
                return;
            }
            case 1: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "DSP_REALTIME_ANC");
                // The dynamic parameter goes out as the hex string of these five fixed bytes
                // instead of through a typed put; nothing is read from request.params here.
                command.params.put("anc_dynamic_param", ByteUtil.toHexString(new byte[]{0, 10, 1, 11, 2}));
                command.callback = new FlowResultCallback(3, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-end");
                return;
            }
            case 2: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doStopLeAudioBis-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_STOP_BIS");
                // Field-less command: only the name and a callback are set, and the request's
                // params are not consulted; the reset and BIS-state branches below follow the same
                // shape.
                command.callback = new FlowResultCallback(8, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doStopLeAudioBis-end");
                return;
            }
            case 3: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doResetLeAudioBis-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_BIS_RESET");
                command.callback = new FlowResultCallback(4, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doResetLeAudioBis-end");
                return;
            }
            case 4: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetLeAudioBroadcastCode-begin");
                // Cast with no length check. The array goes out unchanged under "data", and a
                // missing key passes null to putBytes.
                byte[] broadcastCode = (byte[]) request.params.get("KEY_BROADCAST_CODE");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_SET_BROADCAST_CODE");
                command.putBytes("data", broadcastCode);
                // The callback gets the same array object that was queued, so changing that array
                // after execute returns changes what the callback sees.
                command.callback = new ObjectFlowCallback(controlImpl, request, broadcastCode, 5);
                queue.enqueue(command);
                logger.d(logTag, "doSetLeAudioBroadcastCode-end");
                return;
            }
            case 5: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doGetLeAudioBisState-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_GET_BIS_STATE");
                command.callback = new FlowResultCallback(10, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doGetLeAudioBisState-end");
                return;
            }
            case 6: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doScanLeAudioBroadcastSource-begin");
                // The scan mode follows the same unboxing and byte-truncation rules as the dynamic
                // L/R value.
                int intValue = (Integer) request.params.get("KEY_BIS_SCAN_MODE");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_SCAN_BROADCAST_SOURCE");
                command.putByte((byte) intValue, "scan_mode");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 6);
                queue.enqueue(command);
                logger.d(logTag, "doScanLeAudioBroadcastSource-end");
                return;
            }
            case 7: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetDynamicLRGestureStatusFlow-begin");
                // Clears the list object currently held in the field before the field is pointed
                // at a fresh list below.
                controlImpl.gesturesToSet.clear();
                // Each element is cast to LorvevelGestureSettings in the merge loop, so any other
                // element type fails there with ClassCastException.
                List list = (List) request.params.get("KEY_DYNAMIC_LR_GESTURE_LIST");
                // The incoming list is converted here only for this log line; it is converted
                // again below to build the list that is actually sent.
                logger.d(logTag, "variable = From API: gesture info: ".concat(controlImpl.formatGestures(controlImpl.toGestureInfoList(list))));
                ArrayList readGestures = controlImpl.readGestures;
                logger.d(logTag, "variable = Got Before: gesture info: ".concat(controlImpl.formatGestures(readGestures)));
                // gesturesToSet now starts as exactly the caller's gestures; entries from the
                // earlier read are appended by the merge loop.
                controlImpl.gesturesToSet = controlImpl.toGestureInfoList(list);
                // Without a partner the flow ends at once with STATUS_CANCEL: nothing is merged or
                // queued, and the end log line is not written.
                if (!controlImpl.flowState.isPartnerExisting) {
                    logger.d(logTag, "error = SetDynamicLRGestureStatus to partner; but partner does not exist.");
                    String message = "CANCEL: "
                            .concat("SetDynamicLRGestureStatus to partner; but partner does not exist.");
                    controlImpl.notifyFlowResult(request, LorvevelStatusCode.STATUS_CANCEL, message);
                } else {
                    // keep the previously read gestures that the new list does not replace
                    for (int i = 0; i < readGestures.size(); i++) {
                        boolean found = false;
                        // A read gesture is kept only when no incoming setting has its gestureId;
                        // the search is linear, so cost is read size times incoming size. Example:
                        // read ids 1, 2, 3 and incoming id 2 give a list of 2 (from the caller),
                        // then 1 and 3.
                        for (int j = 0; j < list.size(); j++) {
                            if (((LorvevelGestureSettings) list.get(j)).getGestureId() == ((GestureInfo) readGestures.get(i)).gestureId) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            controlImpl.gesturesToSet.add((GestureInfo) readGestures.get(i));
                        }
                    }
                    logger.d(logTag, "variable = To set after Combined: gesture info: ".concat(controlImpl.formatGestures(controlImpl.gesturesToSet)));
                    DeviceRole partner = DeviceRole.PARTNER;
                    // The calls run in a fixed order: settings to partner then agent, commits to
                    // partner then agent, then each of the two nvkeys written partner first, then
                    // agent.
                    controlImpl.sendGestureSettings(request, partner);
                    DeviceRole agent = DeviceRole.AGENT;
                    controlImpl.sendGestureSettings(request, agent);
                    controlImpl.sendGestureCommit(request, partner);
                    controlImpl.sendGestureCommit(request, agent);
                    controlImpl.writeGestureNvkey(request, (short) -3345, partner, false);
                    controlImpl.writeGestureNvkey(request, (short) -3345, agent, false);
                    controlImpl.writeGestureNvkey(request, (short) -3370, partner, false);
                    // Only this final write passes true; the three writes before it pass false.
                    controlImpl.writeGestureNvkey(request, (short) -3370, agent, true);
                    logger.d(logTag, "doSetDynamicLRGestureStatusFlow-end");
                }
                return;
            }
            case 8: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doGetDynamicLRGestureStatusFlow-begin");
                // Empties the earlier read results before the two reads are queued.
                controlImpl.readGestures.clear();
                DeviceSession session = controlImpl.session;
                Context context = (Context) ((ContextHolder) session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "READ_NVKEY_RESP_NVID");
                // Both reads ask for up to 1000 bytes. They differ only in nvkey id and callback
                // tag (7 for this one, 9 for the second), and are queued back to back, this one
                // first.
                command.putShort((short) -3345, "nvkey_id");
                command.putShort((short) 1000, "length_of_read_bytes");
                command.callback = new FlowResultCallback(7, controlImpl, request);
                queue.enqueue(command);
                // The context is fetched again from the same session for the second command.
                Context context2 = (Context) ((ContextHolder) session.contextHolder).context;
                RaceCommand command2 = new RaceCommand(queue, context2, "READ_NVKEY_RESP_NVID");
                command2.putShort((short) -3370, "nvkey_id");
                command2.putShort((short) 1000, "length_of_read_bytes");
                command2.callback = new FlowResultCallback(9, controlImpl, request);
                queue.enqueue(command2);
                logger.d(logTag, "doGetDynamicLRGestureStatusFlow-end");
                return;
            }
            case 9: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetAncPtInEarDetectionFlow-begin");
                // The on/off value follows the same unboxing and byte-truncation rules as the
                // other integer parameters.
                int intValue = (Integer) request.params.get("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "SET_ANC_PT_IN_EAR_DETECTION");
                command.putByte((byte) intValue, "onoff");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 2);
                queue.enqueue(command);
                logger.d(logTag, "doSetAncPtInEarDetectionFlow-end");
                return;
            }
            case 10: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-begin");
                int intValue = (Integer) request.params.get("KEY_CONVERSATION_DENOISING_PT_GAIN");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                // This branch and the EQ-mode and settings-read branches build the same
                // ambient-control frame. They differ only in scenario_event (9 here, 12 and 11
                // there), in value, and in the callback.
                RaceCommand command = new RaceCommand(queue, context, "DSP_REALTIME_AMBIENT_CTRL");
                command.putInt(16, "ambient_event");
                command.putByte((byte) 3, "ambient_type");
                command.putByte((byte) 0, "scenario_submode");
                command.putByte((byte) 9, "scenario_event");
                command.putInt(intValue, "value");
                command.putShort((short) 0, "param1");
                command.putByte((byte) 0, "param2");
                // The callback receives the full int; the frame carries it through putInt, so it
                // is not truncated to a byte here.
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 7);
                queue.enqueue(command);
                logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-end");
                return;
            }
            case 11: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetGroupChatInfoActiveSwitch-begin");
                HashMap params = request.params;
                // Both values are unboxed, so either missing key throws NullPointerException
                // before any command is built.
                int groupIndex = (Integer) params.get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX");
                int onOff = (Integer) params.get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_SET_ACTIVE");
                command.putByte((byte) groupIndex, "group_index");
                command.putByte((byte) onOff, "active");
                // The callback is given the group index, not onOff, so the on/off value reaches
                // only the command.
                command.callback = new IntFlowCallback(controlImpl, request, groupIndex, 3);
                queue.enqueue(command);
                logger.d(logTag, "doSetGroupChatInfoActiveSwitch-end");
                return;
            }
            case 12: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doCheckGroupChatCapability-begin");
                RaceCommandQueue queue = controlImpl.commandQueue;
                // Sets the timeout on the shared queue object itself, so the 500 ms stays in force
                // for commands queued after this one too, until something sets it again.
                queue.timeoutMs = 500;
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_GET_SWITCH");
                // The switch-read branch below sends the same GROUP_CHAT_GET_SWITCH command with
                // tag 2 and leaves the timeout untouched; only this branch uses tag 0.
                command.callback = new FlowResultCallback(0, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doCheckGroupChatCapability-end");
                return;
            }
            case 13: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetGroupChatSwitchFlow-begin");
                int intValue = (Integer) request.params.get("KEY_GROUP_CHAT_SET_SWITCH");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_SET_SWITCH");
                command.putByte((byte) intValue, "enable");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 9);
                queue.enqueue(command);
                logger.d(logTag, "doSetGroupChatSwitchFlow-end");
                return;
            }
            case 14: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doDeleteGroupChatInfo-begin");
                // The group index follows the same unboxing and byte-truncation rules as the other
                // integer parameters.
                int intValue = (Integer) request.params.get("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_DELETE_GROUP");
                command.putByte((byte) intValue, "group_index");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 1);
                queue.enqueue(command);
                logger.d(logTag, "doDeleteGroupChatInfo-end");
                return;
            }
            case 15: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doGetGroupChatListInfo-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_CAPABILITY");
                // need_group_list is always sent as 1; nothing is read from the request.
                command.putByte((byte) 1, "need_group_list");
                command.callback = new FlowResultCallback(6, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doGetGroupChatListInfo-end");
                return;
            }
            case 16: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doGetGroupChatSwitchFlow-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_GET_SWITCH");
                command.callback = new FlowResultCallback(2, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doGetGroupChatSwitchFlow-end");
                return;
            }
            case 17: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSetConversationDenoisingEqModeFlow-begin");
                int intValue = (Integer) request.params.get("KEY_CONVERSATION_DENOISING_EQ_MODE");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "DSP_REALTIME_AMBIENT_CTRL");
                command.putInt(16, "ambient_event");
                command.putByte((byte) 3, "ambient_type");
                command.putByte((byte) 0, "scenario_submode");
                command.putByte((byte) 12, "scenario_event");
                command.putInt(intValue, "value");
                command.putShort((short) 0, "param1");
                command.putByte((byte) 0, "param2");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 8);
                queue.enqueue(command);
                logger.d(logTag, "doSetConversationDenoisingEqModeFlow-end");
                return;
            }
            case 18: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doPlayLeAudioBisSubGroup-begin");
                // A missing entry leaves group null, and the field read below then throws
                // NullPointerException. Only group.index is sent, cast to a byte; the whole object
                // goes to the callback.
                LorvevelLeAudioSubGroup group = (LorvevelLeAudioSubGroup) request.params.get("KEY_BIS_PLAY_SBUGROUP");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_PLAY_BIS");
                command.putByte((byte) group.index, "sub_group_idx");
                command.callback = new ObjectFlowCallback(controlImpl, request, group, 4);
                queue.enqueue(command);
                logger.d(logTag, "doPlayLeAudioBisSubGroup-end");
                return;
            }
            case 20: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doSelectLeAudioBroadcastSource-begin");
                LorvevelLeAudioBroadcastSource source = (LorvevelLeAudioBroadcastSource) request.params.get("KEY_BIS_BROADCAST_SOURCE");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_SELECT_BROADCAST_SOURCE");
                // the address is sent in reversed byte order
                command.putByte(source.getAddr()[5], "source_bd_addr_0");
                command.putByte(source.getAddr()[4], "source_bd_addr_1");
                command.putByte(source.getAddr()[3], "source_bd_addr_2");
                command.putByte(source.getAddr()[2], "source_bd_addr_3");
                command.putByte(source.getAddr()[1], "source_bd_addr_4");
                command.putByte(source.getAddr()[0], "source_bd_addr_5");
                // Indexes 0 to 5 are read, so an address shorter than six bytes throws
                // ArrayIndexOutOfBoundsException. The address type and SID follow the six address
                // bytes, each truncated to a byte.
                command.putByte((byte) source.getAddrType(), "source_addr_type");
                command.putByte((byte) source.getAdvertisingSid(), "source_adv_sid");
                // The whole source object goes to ObjectFlowCallback with tag 3, not just the
                // fields sent.
                command.callback = new ObjectFlowCallback(controlImpl, request, source, 3);
                queue.enqueue(command);
                logger.d(logTag, "doSelectLeAudioBroadcastSource-end");
                return;
            }
            case 21: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                // Unlike the other branches, this one prefixes its log lines with "function = ".
                logger.d(logTag, "function = doGetConversationDenoisingSettingFlow-begin");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "DSP_REALTIME_AMBIENT_CTRL");
                command.putInt(16, "ambient_event");
                command.putByte((byte) 3, "ambient_type");
                command.putByte((byte) 0, "scenario_submode");
                command.putByte((byte) 11, "scenario_event");
                // Query-style frame: value is fixed at 0, and the reply goes to FlowResultCallback
                // tag 1 instead of an IntFlowCallback carrying a requested value.
                command.putInt(0, "value");
                command.putShort((short) 0, "param1");
                command.putByte((byte) 0, "param2");
                command.callback = new FlowResultCallback(1, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "function = doGetConversationDenoisingSettingFlow-end");
                return;
            }
            case 23: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doGetGroupChatContextInfo-begin");
                int intValue = (Integer) request.params.get("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_GET_GROUP_CONTEXT");
                command.putByte((byte) intValue, "group_index");
                // Uses the other IntFlowCallback constructor, with the index first and no trailing
                // tag.
                command.callback = new IntFlowCallback(intValue, controlImpl, request);
                queue.enqueue(command);
                logger.d(logTag, "doGetGroupChatContextInfo-end");
                return;
            }
            case 24: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doAddGroupChatInfo-begin");
                HashMap params = request.params;
                // Both role values are unboxed, so a missing key throws NullPointerException; a
                // missing context info fails at the length check just below.
                int active = (Integer) params.get("KEY_GROUP_CHAT_ADD_INFO_ACTIVE");
                int role = (Integer) params.get("KEY_GROUP_CHAT_ADD_INFO_ROLE");
                LorvevelGroupChatContextInfo info = (LorvevelGroupChatContextInfo) params.get("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO");
                // getGroupName() returns a byte array, so this counts bytes, not characters. A
                // name longer than 32 bytes ends the flow with STATUS_CANCEL and queues nothing.
                if (info.getGroupName().length > 32) {
                    String message = "CANCEL: "
                            .concat("The length of the Group Name exceeds the maximum length of 31 bytes.");
                    controlImpl.notifyFlowResult(request, LorvevelStatusCode.STATUS_CANCEL, message);
                } else {
                    Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                    RaceCommandQueue queue = controlImpl.commandQueue;
                    RaceCommand command = new RaceCommand(queue, context, "GROUP_CHAT_ADD_GROUP");
                    command.putByte((byte) active, "info_active");
                    command.putByte((byte) role, "info_role");
                    command.putByte((byte) info.getGroupIdaType(), "context_group_ida_type");
                    // Only the group name's length is checked; the ida, giv, gskd, irk and key
                    // arrays are passed exactly as returned.
                    command.putBytes("context_group_ida", info.getGroupIda());
                    command.putBytes("context_giv", info.getGiv());
                    command.putBytes("context_gskd", info.getGskd());
                    command.putBytes("context_group_irk", info.getGroupIrk());
                    command.putBytes("context_group_key", info.getGroupKey());
                    command.putInt(info.getAaPrime(), "context_aa_prime");
                    command.putBytes("context_group_name", info.getGroupName());
                    command.callback = new FlowResultCallback(5, controlImpl, request);
                    queue.enqueue(command);
                    logger.d(logTag, "doAddGroupChatInfo-end");
                }
                return;
            }
            default: {
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, "doPlayLeAudioBisIndex-begin");
                // Reached for every flowType without its own case, including 19 and 22. The index
                // is sent as a full int, and the callback uses tag 0.
                int intValue = (Integer) request.params.get("KEY_BIS_PLAY_INDEX");
                Context context = (Context) ((ContextHolder) controlImpl.session.contextHolder).context;
                RaceCommandQueue queue = controlImpl.commandQueue;
                RaceCommand command = new RaceCommand(queue, context, "LEAUDIO_PLAY_BIS_BY_INDEX");
                command.putInt(intValue, "bis_index");
                command.callback = new IntFlowCallback(controlImpl, request, intValue, 0);
                queue.enqueue(command);
                logger.d(logTag, "doPlayLeAudioBisIndex-end");
                return;
            }
        }
    }

    @Override
    public void onResult(LorvevelStatusCode status, LorvevelBaseMsg msg) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        switch (this.flowType) {
            // Only flowType 19 reaches this branch. It differs from the default only in the logged
            // function name and in passing 2 instead of 1 to ResultDispatcher.
            case 19: {
                FlowState flowState = controlImpl.flowState;
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                // A new Gson instance serialises the message for each result, solely to build this
                // log text.
                logger.d(logTag, ChipLogUtil.logAndBuild(logger, logTag, "function = performChangedResult", "result = ").append(new Gson().toJson(msg))
                        .toString());
                ReentrantLock lock = flowState.lock;
                try {
                    // tryLock() takes the lock at once if it is free; otherwise this waits up to
                    // 3000 ms. If both fail, the result is dropped without dispatch, yet
                    // runNextFlow below still runs. The timed wait can throw InterruptedException,
                    // which the catch logs.
                    if (lock.tryLock() || lock.tryLock(3000L, unit)) {
                        // currentRequest is read while the lock is held; when it is null nothing
                        // is dispatched.
                        FlowRequest currentRequest = flowState.currentRequest;
                        if (currentRequest != null) {
                            // deliver the result to the pending request off the caller's thread
                            new Thread(new ResultDispatcher(controlImpl, status, msg, currentRequest, 2)).start();
                        }
                    }
                } catch (Exception e) {
                    logger.e(e);
                } finally {
                    // Unlocks only when this thread holds the lock, since both tryLock calls may
                    // have failed or thrown. Unlocking a ReentrantLock that is not held throws
                    // IllegalMonitorStateException.
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                // Runs after the lock is released and on every path, including timeout,
                // interruption and no pending request. The dispatcher thread may still be running,
                // so its work and the next flow can overlap in either order.
                flowState.runNextFlow();
                return;
            }
            default: {
                FlowState flowState = controlImpl.flowState;
                LorvevelLogger logger = controlImpl.logger;
                String logTag = controlImpl.logTag;
                logger.d(logTag, ChipLogUtil.logAndBuild(logger, logTag, "function = performReadResult", "result = ").append(new Gson().toJson(msg))
                        .toString());
                ReentrantLock lock = flowState.lock;
                try {
                    // Same locking as the changed-result branch: immediate attempt, then up to
                    // 3000 ms, with the result dropped if neither succeeds.
                    if (lock.tryLock() || lock.tryLock(3000L, unit)) {
                        FlowRequest currentRequest = flowState.currentRequest;
                        if (currentRequest != null) {
                            // The thread is started while the lock is held, but the dispatcher
                            // runs without it, so it may finish before or after runNextFlow below.
                            new Thread(new ResultDispatcher(controlImpl, status, msg, currentRequest, 1)).start();
                        }
                    }
                } catch (Exception e) {
                    logger.e(e);
                } finally {
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                // As in the branch above, this runs whether or not a result was dispatched.
                flowState.runNextFlow();
                return;
            }
        }
    }
}
