/*
 * Builds and parses the request and response for one MMI stage, chosen by stageId when the command
 * is made. enqueue builds a single request object for that stage, offers it to the shared send
 * queue and records it in the pending map under this command's key. handleResponse later fetches
 * that entry by key in most stages and marks it Success, NotSend or Error. matchesResponse decides
 * whether an incoming frame belongs to this command, with extra payload checks for stages 7 and 8.
 * Parsed values go out through the notifier, the manager's registry or each registered listener's
 * owner, and the gesture stages share static state in GestureCodec and GestureStore.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelLinkDeviceStatus;
import com.lorvevel.sdk.api.message.LorvevelLinkHistoryInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One class covers every stage: behaviour is chosen at run time by switching on stageId in
 * enqueue, matchesResponse and handleResponse, so adding a stage means adding a branch to each
 * switch that applies.
 */
public final class MmiQueryCommand extends MmiCommand {
    // selects which MMI stage this command builds and parses
    public final int stageId;

    /**
     * Leaves key, packetId and respId as the superclass sets them; enqueue reads key and packetId
     * in most stages, so they need fitting values before it runs.
     */
    public MmiQueryCommand(LorvevelMmiManager mgr, int stageId) {
        super(mgr);
        this.stageId = stageId;
    }

    /**
     * Presets stage 3 and fixes the key, packetId and respId that this command carries, so this
     * form needs no further setup before enqueue.
     */
    public MmiQueryCommand(LorvevelMmiManager mgr) {
        super(mgr);
        this.stageId = 3;
        this.key = "GetAvaDst";
        this.packetId = 0xD00;
        this.respId = 0x5B;
    }

    @Override
    public final void enqueue() {
        // Local copies of the inherited queue and pending map. Every branch offers one object to
        // the queue and puts that same object in the map under key, replacing any earlier entry
        // stored with that key.
        ConcurrentLinkedQueue queue = this.queue;
        Map map = this.pending;

        switch (stageId) {
            case 0: {
                // Stage 0 writes a fixed three-byte payload one byte at a time;
                // ByteArrayOutputStream.write(int) keeps only the low eight bits of each value.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(0x00);
                out.write(0x0B);
                out.write(0x01);
                byte[] payload = out.toByteArray();
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 1: {
                // The payload comes from ByteUtil.buildPayload with 5; the stage 1 handler accepts
                // only module id 5, and stages 4 and 9 follow the same pattern with 6 and 7.
                byte[] payload = ByteUtil.buildPayload((short) 5);
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 2: {
                // This stage alone goes through buildPacket and not the FotaFlags constructor,
                // so its framing depends on what buildPacket adds.
                FotaFlags pkt = buildPacket(new byte[]{(byte) 0xB5, (byte) 0xF2});
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 3: {
                // Stage 3 queues a PrefixedAttribute rather than a FotaFlags packet, so its
                // pending entry is of a different type; its handler reads only the payload and
                // never fetches that entry.
                PrefixedAttribute pa = new PrefixedAttribute(1);
                queue.offer(pa);
                map.put(this.key, pa);
                return;
            }
            case 4: {
                // Uses the fixed id 0x901 rather than packetId.
                byte[] payload = ByteUtil.buildPayload((short) 6);
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, 0x901);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 5: {
                // No payload: the request is identified only by id 0xA0B, which the stage 5
                // handler compares against rId.
                FotaFlags pkt = new FotaFlags((byte) 0x5A, null, 0xA0B);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 6: {
                FotaFlags inner = new FotaFlags((byte) 0x5A, null, 0xA0B);
                // Same request as stage 5, but passed through wrap; the wrapped object is what is
                // queued and stored under key.
                PrefixedAttribute wrapped = wrap(inner);
                queue.offer(wrapped); //enqueue
                map.put(this.key, wrapped);
                return;
            }
            case 7: {
                // These three bytes are what matchesResponse expects echoed at response bytes 7 to
                // 9 for stage 7; stage 8 differs only in its middle byte.
                byte[] payload = {0x02, 0x01, 0x00};
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 8: {
                byte[] payload = {0x02, 0x03, 0x00};
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 9: {
                byte[] payload = ByteUtil.buildPayload((short) 7);
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 10: {
                FotaFlags pkt = new FotaFlags((byte) 0x5A, null, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 11: {
                // The payload is four bytes: the first two bytes of the buildPayload result for
                // -3350 followed by the first two for 100.
                byte[] h = ByteUtil.buildPayload((short) -3350);
                byte[] l = ByteUtil.buildPayload((short) 100);
                byte[] payload = new byte[]{h[0], h[1], l[0], l[1]};
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, 0xA00);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }

            case 12: {
                // Same four-byte request as stage 11, but wrapped before it is queued.
                byte[] h = ByteUtil.buildPayload((short) -3350);
                byte[] l = ByteUtil.buildPayload((short) 100);
                byte[] payload = new byte[]{h[0], h[1], l[0], l[1]};
                FotaFlags inner = new FotaFlags((byte) 0x5A, payload, 0xA00);
                PrefixedAttribute wrapped = wrap(inner);
                queue.offer(wrapped); //enqueue
                map.put(this.key, wrapped);
                return;
            }

            case 13: {
                // GestureCodec keeps relay and agentRight in static fields, so they are copied
                // from this command just before encode reads them; encode runs with whatever those
                // fields hold at that moment.
                GestureCodec.relay = relay;
                GestureCodec.agentRight = agentRight;
                // Encodes the shared GestureStore.defaults list, so the payload reflects whatever
                // that list holds when this stage is enqueued.
                byte[] payload = GestureCodec.encode(GestureStore.defaults);
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, 0xA0A);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            case 14: {
                GestureCodec.relay = relay;
                GestureCodec.agentRight = agentRight;
                byte[] payload = GestureCodec.encode(GestureStore.defaults);
                FotaFlags ataB = new FotaFlags((byte) 0x5A, payload, 0xA0A);
                // Same encoded request as stage 13, but wrapped before it is queued.
                PrefixedAttribute wrapped = wrap(ataB);
                queue.offer(wrapped);
                map.put(this.key, wrapped);
                return;
            }
            case 15: {
                // Four-byte payload made from the first two bytes for -3341 and the first two for
                // 1; the stage 15 handler accepts only a 9-byte response.
                byte[] h = ByteUtil.buildPayload((short) -3341);
                byte[] l = ByteUtil.buildPayload((short) 1);
                byte[] payload = new byte[]{h[0], h[1], l[0], l[1]};
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, 0xA00);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
            default: {
                // Stages without their own branch send an empty request with packetId; the
                // matching handler branch expects a 7-byte response.
                FotaFlags pkt = new FotaFlags((byte) 0x5A, null, packetId);
                queue.offer(pkt);
                map.put(this.key, pkt);
                return;
            }
        }
    }

    @Override
    public boolean matchesResponse(int rId, int val, byte[] pay) {
        switch (stageId) {
            case 7: {
                if (val != respId || rId != packetId) return false; //identity gate
                // The length is checked first so that reading bytes 7 to 9 cannot run past a short
                // payload; a 9-byte payload returns false here instead of throwing.
                if (pay.length < 10
                        || pay[7] != (byte) 0x02
                        || pay[8] != (byte) 0x01
                        || pay[9] != (byte) 0x00) {
                    return false;
                }
                return true;
            }
            case 8: {
                if (val != respId || rId != packetId) return false; //identity gate
                if (pay.length < 10
                        || pay[7] != (byte) 0x02
                        || pay[8] != (byte) 0x03
                        || pay[9] != (byte) 0x00) {
                    return false;
                }
                return true;
            }
            default:
                return super.matchesResponse(rId, val, pay);
        }
    }

    @Override
    public final void handleResponse(int rId, byte[] pay, byte code, int pairId) {
        switch (stageId) {
            case 0: {
                // Any byte 7 other than 11 ends the stage as failed: success false, state -1 and
                // the pending packet back to NotSend, with no listener notified.
                boolean isOk = pay[7] != (byte) 11;
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                if (isOk) {
                    this.success = false;
                    this.state = -1;
                    patch.status = CommandStatus.NotSend;
                    return;
                }
                LogHelper.logValue("MmiStageAncOff resp status: ", code, this.logger, this.key);
                // Each non-null listener's owner with a running flow gets an ANC status message
                // built from its current ancSettings, but only when that flow's
                // ANC_PASSTHRU_FILTER parameter is 0; owners without a running flow are logged and
                // skipped.
                Iterator iter_s = ((ConcurrentHashMap) notifier.listeners).values().iterator();
                while (iter_s.hasNext()) {
                    discriminator dlg = (StatusCallbacks) iter_s.next();
                    Object invoker = dlg;
                    if (invoker == null) {
                        continue;
                    }
                    AB1562DeviceControl ctrl = ((StatusCallbacks) invoker).owner;
                    if (ctrl.session.runningFlow == null) {
                        ctrl.logger.d(ctrl.logTag, "state = mRunningFlow is null");
                        continue;
                    }
                    int v = (Integer) ctrl.session.runningFlow.params.get("ANC_PASSTHRU_FILTER");
                    if (v == 0) {
                        java.util.LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
                        ancSettingList.add(ctrl.ancSettings);
                        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingList);
                        ctrl.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg); //dispatch downstream
                    }
                }
                // The final status depends on code alone and is set after listeners have already
                // been notified.
                if (code == (byte) 0) {
                    patch.status = CommandStatus.Success;
                } else {
                    patch.status = CommandStatus.NotSend;
                }
                return;
            }
            case 1: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("MmiStageGetAncStatus resp packet: "), this.logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Frames with another id are ignored and the pending entry keeps its status.
                if (rId != packetId) {
                    return;
                }
                // A nonzero status at byte 8 marks NotSend; with a zero status the module id from
                // bytes 6 and 7 must be 5, otherwise the frame is ignored and no success is
                // recorded.
                byte statusByte = (byte) pay[8];
                if (statusByte != (byte) 0) {
                    patch.status = CommandStatus.NotSend;
                    return;
                }
                short modId = ByteUtil.bytesToShort(pay[7], pay[6]);
                LogHelper.logValue("module id = ", modId, this.logger, this.key);
                if (modId != 5) {
                    return;
                }
                this.success = true;
                this.state = 0;
                patch.status = CommandStatus.Success;
                byte ancStatus = pay[9];
                // The pass-through volume is optional: with at least 12 bytes it is read from
                // bytes 10 and 11, otherwise 100 is reported, so an 11-byte payload reports its
                // status byte at index 9 with volume 100.
                if (pay.length >= 12) {
                    short passthruVol = ByteUtil.bytesToShort(pay[11], pay[10]);
                    notifier.notifyAncStatus(ancStatus, passthruVol);
                } else {
                    notifier.notifyAncStatus(ancStatus, (short) 100);
                }
                return;
            }
            case 2: {
                LogHelper.logValue("resp status: ", code, this.logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Role data is read only from payloads of 13 bytes or more; shorter ones still end
                // in Success below, with agentRight left unchanged.
                if (pay.length >= 13) {
                    final byte agentOrPartner = (byte) pay[9];
                    // Byte 9 equal to 2 puts the agent on the right; any other value puts it on
                    // the left.
                    if (agentOrPartner == (byte) 0x02) {
                        agentRight = true;
                    } else {
                        agentRight = false;
                    }
                    {
                        Iterator iter_s = ((ConcurrentHashMap) manager.registry.listeners).values().iterator();
                        while (true) {
                            if (!iter_s.hasNext()) {
                                break;
                            }
                            discriminator tmp = (StatusCallbacks) iter_s.next();
                            Object invoker = tmp;
                            if (invoker == null) {
                                continue;
                            }
                            boolean notifyAgentIsRight$flag = agentRight;
                            AB1562DeviceControl ctrl = ((StatusCallbacks) invoker).owner;
                            String logtag = ctrl.logTag;
                            ctrl.logger.d(logtag, "function = notifyAgentIsRight: " + notifyAgentIsRight$flag);
                            // The owner's agentRight is updated before the running-flow check, so
                            // it changes even for owners whose channels are then skipped.
                            ctrl.agentRight = notifyAgentIsRight$flag;
                            if (ctrl.session.runningFlow == null) {
                                ctrl.logger.d(ctrl.logTag, "state = mRunningFlow is null");
                                continue;
                            }
                            LorvevelDevice localDevice = ctrl.localDevice;
                            // Local and partner devices always get opposite stereo channels: a
                            // right agent sets local right and partner left, and the reverse
                            // otherwise.
                            if (notifyAgentIsRight$flag) {
                                localDevice.setChannel(AudioChannel.STEREO_RIGHT);
                                ((StatusCallbacks) invoker).owner.partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
                            } else {
                                localDevice.setChannel(AudioChannel.STEREO_LEFT);
                                ((StatusCallbacks) invoker).owner.partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
                            }
                        }
                    }
                }
                // Status and state are set on every response to this stage, whatever its length.
                patch.status = CommandStatus.Success;
                this.state = 0;
                return;
            }
            case 3: {
                ArrayList<BytePair> lst = new ArrayList<>();
                // Reads the payload from index 6 as consecutive byte pairs; the bound pay.length -
                // 1 drops a trailing odd byte, so an 11-byte payload yields pairs at 6 and 8 and
                // ignores byte 10, and a payload of 7 bytes or fewer yields none.
                for (int i = 6; i < pay.length - 1; i += 2) {
                    BytePair p = new BytePair();
                    p.firstByte = pay[i];
                    p.secondByte = pay[i + 1];
                    lst.add(p);
                }
                Iterator iterator = lst.iterator();

                // the partner is the first pair whose first byte is 5
                BytePair partner;
                while (true) {
                    if (!iterator.hasNext()) {
                        partner = null;
                        break;
                    }
                    partner = (BytePair) iterator.next();
                    if (partner.firstByte == 5) {
                        break;
                    }
                }

                if (partner == null) {
                    logger.d(this.key, "partner not existing");
                }
                // manager.partner is overwritten on every response, so it becomes null when no
                // pair starting with 5 is found.
                manager.partner = partner;
                LorvevelMmiEventNotifier notifier = manager.registry;
                if (partner != null) {
                    notifier.notifyPartnerIsExisting(true);
                } else {
                    notifier.notifyPartnerIsExisting(false);
                }
                return;
            }
            case 4: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("resp packet: "), logger, this.key);
                // Stage 4 acts only on frames whose rId equals packetId; others return with the
                // status untouched.
                if (rId == packetId) {
                    FotaFlags patch = (FotaFlags) pending.get(this.key);
                    // Byte 8 decides the outcome: zero gives Success and anything else Error.
                    // Listeners are told only when byte 6 is also 6.
                    boolean condition = (byte) pay[8] == 0;
                    if (condition) {
                        success = true;
                        patch.status = CommandStatus.Success;
                        if (pay[6] == 6) {
                            byte ser = (byte) pay[9];
                            Iterator iterator = ((ConcurrentHashMap) notifier.listeners).values().iterator();
                            while (iterator.hasNext()) {
                                discriminator listener = (StatusCallbacks) iterator.next();
                                Object invoker = listener;
                                if (invoker != null) {
                                    AB1562DeviceControl ctrl = ((StatusCallbacks) invoker).owner;
                                    ctrl.logger.d(ctrl.logTag, "function = notifyGameModeState");
                                    if (ctrl.session.runningFlow == null) {
                                        ctrl.logger.d(ctrl.logTag, "state = mRunningFlow is null");
                                    } else {
                                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                                        msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
                                        // The state is sent one higher than the raw byte, so a
                                        // device value of 0 reaches listeners as 1.
                                        msg.setMsgContent(ser + 1);
                                        ctrl.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    success = false;
                    patch.status = CommandStatus.Error;
                    return;
                }
                return;
            }
            case 5: {
                logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageGetKeyActionFromRam "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                // Only responses with id 0xA0B are handled; the bytes after the six-byte header
                // become the gesture map.
                if (rId == 0xA0B) {
                    byte[] fromIndex = null;
                    // A payload of six bytes or fewer leaves the map null, which selects the
                    // default gesture list instead of parsing.
                    if (pay.length > 6) {
                        byte[] newPay = new byte[pay.length - 6];
                        System.arraycopy(pay, 6, newPay, 0, pay.length - 6);
                        fromIndex = newPay;
                    }
                    byte[] theMap = fromIndex;
                    if (theMap == null) {
                        logger.d(this.key, "It doesn't exist key action setting.");
                        boolean isRelay = relay;
                        boolean isAgentRight = agentRight;
                        // loadDefault and parse read GestureCodec's static relay and agentRight,
                        // so these are set first from this command's own fields.
                        GestureCodec.relay = isRelay;
                        GestureCodec.agentRight = isAgentRight;
                        java.util.ArrayList<GestureInfo> defaultList = GestureCodec.loadDefault();
                        java.util.Iterator iterator = defaultList.iterator();
                        while (iterator.hasNext()) {
                            GestureInfo match = (GestureInfo) iterator.next();
                            // Gestures are appended to the shared GestureStore.gestures list;
                            // nothing here clears it, so repeated responses add more entries.
                            GestureStore.gestures.add(match);
                        }
                        // The notified role id is PARTNER when this command relays and AGENT
                        // otherwise.
                        notifier.notifyGestureMap((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId());
                    } else {
                        boolean isRelay = relay;
                        boolean isAgentRight = agentRight;
                        GestureCodec.relay = isRelay;
                        GestureCodec.agentRight = isAgentRight;
                        java.util.ArrayList<GestureInfo> gestures = GestureCodec.parse(ByteUtil.decode(theMap));
                        Iterator iterator = gestures.iterator();
                        while (iterator.hasNext()) {
                            GestureInfo gesture = (GestureInfo) iterator.next();
                            GestureStore.gestures.add(gesture);
                        }
                        notifier.notifyGestureMap((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId());
                    }

                    FotaFlags patch = (FotaFlags) pending.get(this.key);
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    this.state = 0;
                    return;
                }
                return;
            }
            case 6: {
                logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageGetKeyActionFromRam "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                // Same handling as stage 5; this stage differs only in that its request was sent
                // wrapped.
                if (rId == 0xA0B) {
                    byte[] fromIndex = null;
                    if (pay.length > 6) {
                        byte[] newPay = new byte[pay.length - 6];
                        System.arraycopy(pay, 6, newPay, 0, pay.length - 6);
                        fromIndex = newPay;
                    }
                    byte[] theMap = fromIndex;
                    if (theMap == null) {
                        logger.d(this.key, "It doesn't exist key action setting.");
                        boolean isRelay = relay;
                        boolean isAgentRight = agentRight;
                        GestureCodec.relay = isRelay;
                        GestureCodec.agentRight = isAgentRight;
                        java.util.ArrayList<GestureInfo> defaultList = GestureCodec.loadDefault();
                        java.util.Iterator iterator = defaultList.iterator();
                        while (iterator.hasNext()) {
                            GestureInfo match = (GestureInfo) iterator.next();
                            GestureStore.gestures.add(match);
                        }
                        notifier.notifyGestureMap((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId());
                    } else {
                        boolean isRelay = relay;
                        boolean isAgentRight = agentRight;
                        GestureCodec.relay = isRelay;
                        GestureCodec.agentRight = isAgentRight;
                        java.util.ArrayList<GestureInfo> gestures = GestureCodec.parse(ByteUtil.decode(theMap));
                        Iterator iterator = gestures.iterator();
                        while (iterator.hasNext()) {
                            GestureInfo gesture = (GestureInfo) iterator.next();
                            GestureStore.gestures.add(gesture);
                        }
                        notifier.notifyGestureMap((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId());
                    }

                    FotaFlags patch = (FotaFlags) pending.get(this.key);
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    this.state = 0;
                }
                return;
            }
            case 7: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("resp packet: "), this.logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                if (code == (byte) 0) {
                    // count is a signed byte, so a raw value above 127 reads as negative and the
                    // loop adds no entries.
                    byte count = pay[10];
                    LinkedList<byte[]> entries = new LinkedList<>();
                    int idx = 0;
                    int offset = 11;
                    // each link history entry is 37 bytes long
                    while (idx < count) {
                        // Entries follow back to back from offset 11; with count 2 they span 11 to
                        // 48 and 48 to 85. Arrays.copyOfRange pads with zeros when end passes the
                        // payload length and throws when offset itself is past the end.
                        int end = offset + 37;
                        entries.add(Arrays.copyOfRange(pay, offset, end));
                        idx++;
                        offset = end;
                    }
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    LogHelper.logValue("notifyLinkHistory: count= ", count, (LorvevelLogger) notifier.logger, "LorvevelMmiListenerMgr");
                    Iterator iterator = ((ConcurrentHashMap) notifier.listeners).values().iterator();
                    while (iterator.hasNext()) {
                        discriminator listener = (StatusCallbacks) iterator.next();
                        Object invoker = listener;
                        if (invoker == null) {
                            continue;
                        }
                        AB1562DeviceControl ctrl = ((StatusCallbacks) invoker).owner;
                        LogHelper.logValue("function = notifyLinkHistory: count: ", count, ctrl.logger, ctrl.logTag);
                        if (ctrl.session.runningFlow == null) {
                            ctrl.logger.d(ctrl.logTag, "state = mRunningFlow is null");
                            continue;
                        }
                        // Each owner with a running flow gets a fresh linkDeviceList rebuilt from
                        // the same entries, replacing its previous list.
                        ctrl.linkDeviceList = new ArrayList<>();
                        for (byte[] entry : entries) {
                            // Each entry splits into one leading byte, six bytes at 1 to 6 and
                            // thirty bytes at 7 to 36; the leading byte fills both of the first
                            // two constructor arguments.
                            byte firstByte = entry[0];
                            byte[] addrBytes = Arrays.copyOfRange(entry, 1, 7);
                            byte[] infoBytes = Arrays.copyOfRange(entry, 7, 37);
                            LorvevelLinkDeviceStatus linkStatus = new LorvevelLinkDeviceStatus(firstByte, firstByte, addrBytes, infoBytes);
                            ctrl.linkDeviceList.add(linkStatus);
                        }
                        LorvevelLinkHistoryInfo info = new LorvevelLinkHistoryInfo(ctrl.linkDeviceList);
                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                        msg.setMessageId(LorvevelMessageID.LINK_HISTORY);
                        msg.setMsgContent(info);
                        ctrl.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }
                } else {
                    // A nonzero code marks NotSend and skips all notification.
                    patch.status = CommandStatus.NotSend;
                }
                return;
            }
            case 8: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("resp packet: "), this.logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                if (code == (byte) 0) {
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    // The reported setting is the single byte at index 10.
                    notifier.notifyLinkSetting(pay[10]);
                } else {
                    patch.status = CommandStatus.NotSend;
                }
                return;
            }
            case 9: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("MmiStageGetPassThruGain resp packet: "), logger, this.key);

                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Only frames with id 0x901 are handled here; others return with the status
                // untouched.
                if (rId != 0x901) {
                    return;
                }
                byte status = (byte) pay[8];
                if (status != (byte) 0) {
                    patch.status = CommandStatus.NotSend;
                    return;
                }
                short modId = ByteUtil.bytesToShort(pay[7], pay[6]);
                LogHelper.logValue("module id = ", modId, this.logger, this.key);
                // The module id must be 7; a mismatch returns without recording success or
                // failure.
                if (modId != 7) {
                    return;
                }
                success = true;
                state = 0;
                patch.status = CommandStatus.Success;
                // The gain arrives scaled by 100 and is divided back when stored, so a raw 250
                // becomes 2.5.
                short passthruGain100 = ByteUtil.bytesToShort(pay[10], pay[9]);

                Iterator iterator = ((ConcurrentHashMap) notifier.listeners).values().iterator();
                while (iterator.hasNext()) {
                    discriminator listener = (StatusCallbacks) iterator.next();
                    if (listener == null) { continue; }
                    Object invoker = listener;
                    AB1562DeviceControl ctrl = ((StatusCallbacks) invoker).owner;
                    LorvevelLogger logger = ctrl.logger;
                    String logTag = ctrl.logTag;
                    LorvevelAncSettings ancSettings = ctrl.ancSettings;
                    logger.d(logTag, "function = notifyGetPassThruGain");
                    if (ctrl.session.runningFlow == null) {
                        ctrl.logger.d(ctrl.logTag, "state = mRunningFlow is null");
                    } else {
                        ancSettings.setPassthruGain(passthruGain100 / 100.0);
                        // The filter ordinal and its gain are read again for the owner and written
                        // back with the new pass-through gain, so listeners receive a full ANC
                        // settings snapshot.
                        int anc_filter = AB1562DeviceControl.getAncFilterOrdinal(ctrl);
                        double anc_gain = ancSettings.queryGain(anc_filter);

                        ancSettings.setFilter(anc_filter);
                        ancSettings.setGain(anc_gain);
                        LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
                        ancSettingList.add(ancSettings);
                        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingList);
                        ctrl.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }
                }
                return;
            }
            case 10: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("resp packet: "), logger, this.key);
                // Frames with another id are ignored before the pending entry is fetched.
                if (rId != packetId) {
                    return;
                }
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Byte 6 is a status here: nonzero logs it through appendStatus and marks Error
                // with state -1, while zero reports the mode held at byte 7.
                if (pay[6] != (byte) 0) {
                    String logTag = this.key;
                    StringBuilder stb = new StringBuilder("status= ");
                    ChipStringConcat.appendStatus(pay[6], stb, logger, logTag);
                    patch.status = CommandStatus.Error;
                    this.state = -1;
                    return;
                }
                patch.status = CommandStatus.Success;
                byte mode = pay[7];
                notifier.notifyShareModeState(mode);
                return;
            }
            case 11: {
                this.logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageGetVaIndex "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                if (rId != 0xA00) {
                    return;
                }
                // Bytes 6 and 7 give the stored length; only a zero length or an exactly 9-byte
                // payload is handled, and anything else returns with the pending status unchanged.
                short nvkeyLength = ByteUtil.bytesToShort(pay[7], pay[6]);
                if (nvkeyLength == 0 || pay.length == 9) {
                    logger.d(this.key, ChipLogFormatter.formatNvkeyLength(new StringBuilder("MmiStageGetVaIndex "), (relay ? "Relay" : ""), " nvkeyLength: ", nvkeyLength));
                    // A length of 1 carries the index at byte 8 and is reported as found; any
                    // other accepted case reports not found with -1. A 9-byte payload with length
                    // 1 therefore reports byte 8.
                    if (nvkeyLength == (short) 1) {
                        byte vaIndex = pay[8];
                        notifier.notifyVaIndex((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), true, vaIndex);
                    } else {
                        notifier.notifyVaIndex((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), false, (byte) -1);
                    }
                    FotaFlags patch = (FotaFlags) pending.get(this.key);
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    this.state = 0;
                }
                return;
            }

            case 12: {
                this.logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageGetVaIndex "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                if (rId != 0xA00) {
                    return;
                }

                // Same parsing as stage 11, for the wrapped request.
                short nvkeyLength = ByteUtil.bytesToShort(pay[7], pay[6]);
                if (nvkeyLength == 0 || pay.length == 9) {
                    logger.d(this.key, ChipLogFormatter.formatNvkeyLength(new StringBuilder("MmiStageGetVaIndex "), (relay ? "Relay" : ""), " nvkeyLength: ", nvkeyLength));
                    if (nvkeyLength == (short) 1) {
                        byte vaIndex = pay[8];
                        notifier.notifyVaIndex((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), true, vaIndex);
                    } else {
                        notifier.notifyVaIndex((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), false, (byte) -1);
                    }
                    FotaFlags patch = (FotaFlags) pending.get(this.key);
                    patch.status = CommandStatus.Success;
                    this.success = true;
                    this.state = 0;
                }
                return;
            }
            case 13: {
                logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageSetKeyActionToRam "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                if (rId != 0xA0A) {
                    return;
                }
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // The partner status is notified with the raw code before the code is checked, so
                // listeners hear failures as well as successes.
                notifier.notifyPartnerStatus((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), code);
                if (code == (byte) 0) {
                    patch.status = CommandStatus.Success;
                    success = true;
                    state = 0;
                } else {
                    patch.status = CommandStatus.NotSend;
                }
                return;
            }
            case 14: {
                logger.d(this.key, PacketLog.describe(new StringBuilder("MmiStageSetKeyActionToRam "), relay ? "Relay" : "",
                        " resp packet: ", pay, ""));
                if (rId != 0xA0A) {
                    return;
                }

                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Same order as stage 13: listeners get the raw code before the pending status is
                // chosen.
                notifier.notifyPartnerStatus((relay ? DeviceRole.PARTNER : DeviceRole.AGENT).getId(), code);

                if (code == (byte) 0) {
                    patch.status = CommandStatus.Success;
                    success = true;
                    state = 0;
                } else {
                    patch.status = CommandStatus.NotSend;
                }

                return;
            }
            case 15: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("MmiStage_GetTouchOnOff resp packet: "), this.logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Only a 9-byte payload is accepted: bytes 6 and 7 must give a length of 1 and the
                // touch value sits at byte 8; any other shape fails with state -1 and NotSend.
                if (pay.length != 9) {
                    this.success = false;
                    this.state = -1;
                    patch.status = CommandStatus.NotSend;
                    return;
                }

                short nvkey11 = ByteUtil.bytesToShort(pay[7], pay[6]);
                if (nvkey11 != (short) 1) {
                    this.success = false;
                    this.state = -1;
                    patch.status = CommandStatus.NotSend;
                    return;
                }
                patch.status = CommandStatus.Success;
                this.success = true;
                this.state = 0;
                byte touchValue = pay[8];
                notifier.notifyTouchOnOff(touchValue);
                return;
            }
            default: {
                ChipLogFormatter.formatPayload(pay, "", new StringBuilder("MmiStage_IR_GetOnOff resp packet: "), logger, this.key);
                FotaFlags patch = (FotaFlags) pending.get(this.key);
                // Stages without their own branch expect exactly a 7-byte payload whose single
                // value at byte 6 is reported; other lengths fail with state -1.
                if (pay.length != 7) {
                    this.success = false;
                    this.state = -1;
                    patch.status = CommandStatus.NotSend;
                    return;
                }
                patch.status = CommandStatus.Success;
                this.success = true;
                this.state = 0;
                byte classifier = pay[6];
                notifier.notifyAutoPause(classifier);
            }
        }
    }

}
