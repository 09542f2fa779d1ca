/*
 * Turns a parsed device reply into the outcome of one flow request, with type choosing how the
 * reply is read. Most branches call owner.completeFlow with status byte 0 and a value read from
 * the RaceCommand, or a fixed true. Any exception thrown inside a branch is logged and becomes
 * owner.failFlow for the same request. The gesture branches decode entries through PacketCodec
 * into the owner's shared gestureSettingsList. Type 9 then filters that list by a requested code
 * and delivers the result through the request's resultUpdate callback instead of completeFlow.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelConversationDenoisingSetting;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.ArrayList;
import java.util.List;

// Handles a parsed response for the flow request, chosen by type.
public final class ResponseHandler implements SelectionListener {
    public final int type;
    public final LorvevelDeviceControlImpl owner;
    public final FlowRequest request;

    public ResponseHandler(int type, LorvevelDeviceControlImpl owner, FlowRequest request) {
        super();
        this.type = type;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSelected(RaceCommand command) {
        // 根据 type 进行不同的业务处理
        switch (type) {
            case 0: {
                // The timeout is set to 2000 before the try, so the change stays even when
                // completeFlow throws.
                owner.flowConfig.timeout = 2000;
                // 请求请求完成
                try { owner.completeFlow(request, (byte) 0, true); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 1: {
                try {
                    byte[] data = command.getHexBytes("dsp_realtime_ambient_ctrl_dynamic_resp");
                    // The reply needs at least three bytes: byte 0 equal to 1 becomes true, and
                    // bytes 1 and 2 pass as they are. A shorter array throws
                    // ArrayIndexOutOfBoundsException, which fails the flow.
                    owner.completeFlow(request, (byte) 0, new LorvevelConversationDenoisingSetting(data[0] == 1, data[1], data[2]));
                } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 2: {
                // The short read as "enable" is widened to int before completion, so a value of -1
                // stays -1.
                try { owner.completeFlow(request, (byte) 0, (int) command.getShortValue("enable")); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 3: {
                try { owner.completeFlow(request, (byte) 0, Boolean.TRUE); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 4: {
                try { owner.completeFlow(request, (byte) 0, true); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 5: {
                try { owner.completeFlow(request, (byte) 0, true); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 6: {
                try { owner.completeFlow(request, (byte) 0, true); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 7: {
                try {
                    byte[] data = command.getHexBytes("payload");
                    // PacketCodec.reversed and odd are static fields shared by every caller, so
                    // they are set before the entries are built; type 7 uses odd false and type 9
                    // uses odd true.
                    PacketCodec.reversed = false;
                    PacketCodec.odd = false;
                    // An empty payload skips ByteUtil.convert and parseEntries and takes
                    // buildDefaultList instead.
                    List entries = data.length == 0 ? PacketCodec.buildDefaultList() : PacketCodec.parseEntries(ByteUtil.convert(data));
                    for (Object entry : entries) {
                        // Entries are appended to the owner's gestureSettingsList without clearing
                        // it first, and on success this branch neither completes nor fails the
                        // request.
                        owner.gestureSettingsList.add((GestureInfo) entry);
                    }
                } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 8: {
                try { owner.completeFlow(request, (byte) 0, true); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
            case 9: {
                // These locals are aliases for the owner's shared gesture list, log tag and
                // logger; the list is the same object that type 7 fills.
                ArrayList<GestureInfo> settings = owner.gestureSettingsList;
                String logTag = owner.logTag;
                LorvevelLogger logger = owner.logger;
                try {
                    byte[] data = command.getHexBytes("payload");
                    PacketCodec.reversed = false;
                    PacketCodec.odd = true;
                    List entries = data.length == 0 ? PacketCodec.buildDefaultList() : PacketCodec.parseEntries(ByteUtil.convert(data));
                    for (Object entry : entries) {
                        GestureInfo gesture = (GestureInfo) entry;
                        settings.add(gesture);
                    }
                    // dynamic LR Gesture Setting
                    int gesture_type = (Integer) owner.flowContext.currentRequest.parameters.get("KEY_DYNAMIC_LR_GESTURE");

                    ArrayList<GestureInfo> valid_list = new ArrayList<>();
                    // Every path that reaches setMessageId replaces this message built on null,
                    // and the paths that find nothing return early.
                    LorvevelBaseMsg msg_base = new LorvevelGestureMsg(null);
                    // The code 255 asks for all entries, 254 for even gesture ids, 253 for odd
                    // ones, and any other value for the one entry with that exact id.
                    if(gesture_type == 255) {
                        logger.d(logTag, "state = " + "GetDynamicLRGestureInfo" + ": " + "return all gesture info" + ": " + owner.formatGestureList(settings));
                        msg_base = new LorvevelGestureMsg(owner.toLorvevelGestureSettings(settings));
                    }
                    else if(gesture_type == 254 || gesture_type == 253) {
                        // The parity filter keeps ids whose remainder mod 2 equals this value:
                        // with ids 1, 2, 3 and 4, code 254 keeps 2 and 4, and code 253 keeps 1 and
                        // 3.
                        int gesture_left_right_type = 1;
                        if (gesture_type == 254) {
                            gesture_left_right_type = 0;
                        }
                        for (GestureInfo gesture : settings) {
                            if (gesture.gestureId % 2 == gesture_left_right_type) {
                                // The copies hold only gestureId and actionId, so the returned
                                // list shares no GestureInfo objects with the stored one.
                                GestureInfo valid_gesture = new GestureInfo();
                                valid_gesture.gestureId = gesture.gestureId;
                                valid_gesture.actionId = gesture.actionId;
                                valid_list.add(valid_gesture);
                            }
                        }
                        // When no id matches, the request fails with a fixed message and the
                        // method returns before any callback runs.
                        if (valid_list.size() <= 0) {
                            String error_message = "It can't get corresponding dynamic LR gesture action id.";
                            logger.d(logTag, "error = " + error_message);
                            owner.failFlow(request, error_message);
                            return;

                        }
                        logger.d(logTag, "state = " + "GetDynamicLRGestureInfo" + ": " + "total gesture info" + ": " + owner.formatGestureList(settings));
                        logger.d(logTag, "state = " + "GetDynamicLRGestureInfo" + ": " + "returned gesture info" + ": " + owner.formatGestureList(valid_list));
                        msg_base = new LorvevelGestureMsg(owner.toLorvevelGestureSettings(valid_list));
                    }
                    else {
                        boolean hasValue = false;
                        for (GestureInfo gesture : settings) {
                            if (gesture.gestureId == gesture_type) {
                                GestureInfo valid_gesture = new GestureInfo();
                                valid_gesture.gestureId = gesture.gestureId;
                                valid_gesture.actionId = gesture.actionId;
                                valid_list.add(valid_gesture);
                                hasValue = true;
                                // The break keeps only the first entry with the code, so duplicate
                                // ids yield one result.
                                break;
                            }
                        }
                        if(!hasValue) {
                            String error_message = "It can't get corresponding gesture action id.";
                            logger.d(logTag, "error = " + error_message);
                            owner.failFlow(request, error_message);
                            return;
                        }
                        else {
                            logger.d(logTag, "state = " + "GetDynamicLRGestureInfo" + ": " + "total gesture info" + ": " + owner.formatGestureList(settings));
                            logger.d(logTag, "state = " + "GetDynamicLRGestureInfo" + ": " + "returned gesture info" + ": " + owner.formatGestureList(valid_list));
                            msg_base = new LorvevelGestureMsg(owner.toLorvevelGestureSettings(valid_list));
                        }
                    }
                    msg_base.setMessageId(LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS);
                    boolean useAPI2 = true;
                    LorvevelStatusCode error_code = LorvevelStatusCode.STATUS_SUCCESS;

                    // The result goes only through resultUpdate. When it is null, the gesture
                    // message is dropped and only an info line is logged, with no completeFlow
                    // call.
                    ResultCallback resultCallback = request.resultUpdate;
                    if (resultCallback != null) {
                        resultCallback.onResult(error_code, msg_base);
                    } else {
                        useAPI2 = false;
                    }
                    if (!useAPI2) {
                        String errorMessage = "ResultUpdate is null, it is old architecture flow.";
                        logger.i(logTag, errorMessage);
                    }
                } catch(Exception ex) { handleFlowException(logger, ex, owner, request); }
                return;
            }
            default: {
                // Any type outside 0 to 9 completes with the short read as "stateType", widened to
                // int.
                try { owner.completeFlow(request, (byte) 0, (int) command.getShortValue("stateType")); } catch(Exception ex) { handleFlowException(owner.logger, ex, owner, request); }
                return;
            }
        }
    }

    /** A reply that cannot be turned into a result fails the running flow with the exception's text. */
    private static void handleFlowException(LorvevelLogger logger, Exception e, LorvevelDeviceControlImpl control, FlowRequest request) {
        logger.e(e);
        // String.valueOf turns a null exception message into the text "null", so failFlow always
        // gets a non-null string.
        control.failFlow(request, String.valueOf(e.getMessage()));
    }

}
