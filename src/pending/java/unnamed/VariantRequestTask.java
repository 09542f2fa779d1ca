/*
 * Builds one of twelve request packets, picked by variant, and interprets the matching reply.
 * enqueueCommand makes a FotaFlags packet with command byte 90, wraps it with toRelayPacket for
 * the relay variants, offers it to commandQueue and records it in pendingCommands under logTag.
 * parseResponse reads that stored packet back, checks reply type, length and status, then sets the
 * packet status, responseSuccess and statusCode and passes decoded data on through config or the
 * registered listeners. Both methods share state outside this object: PacketCodec's static mode
 * fields, GestureState lists and manager.timeoutMs. enqueueCommand must run before parseResponse,
 * which reads the stored packet without a null check.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One task class covering twelve request kinds; variant selects both the packet sent and how its
 * reply is parsed, so both switches must stay aligned per case.
 */
public final class VariantRequestTask extends RaceCommand {

    /**
     * Fixed at construction; values 0 to 10 each have their own case, and every other value,
     * including negatives, takes the default relay suspend path in both methods.
     */
    public final int variant;

    /**
     * The variant is stored without a range check, so an out-of-range value silently behaves like
     * the default case.
     */
    public VariantRequestTask(final MmiManager manager, final int variant) {
        super(manager);
        this.variant = variant;
    }

    /**
     * Plain packets use raceId or the fixed type 2560, and relay packets build their inner packet
     * before wrapping. In every case the wrapper, not the inner packet, is what gets queued and
     * stored.
     */
    @Override
    public final void enqueueCommand() {
        // Every branch stores the queued packet under logTag, and parseResponse reads it back from
        // there, so the two must match.
        switch (variant) {
            case 0:
                // Variant 0 sends six fixed parameter bytes; its reply is accepted only when the
                // reply type equals raceId.
                final byte[] params1 = {0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
                final FotaFlags packet1 = new FotaFlags((byte) 90, params1, raceId);
                commandQueue.offer(packet1);
                pendingCommands.put(logTag, packet1);
                break;
            case 1:
                // These two bytes are the values parseResponse expects to find at payload indices
                // 7 and 8, so changing them here requires changing that check too.
                final byte[] params2 = {0x30, 0x00};
                final FotaFlags packet2 = new FotaFlags((byte) 90, params2, raceId);
                commandQueue.offer(packet2);
                pendingCommands.put(logTag, packet2);
                // Variant 1 shortens the manager timeout while waiting; parseResponse restores
                // 2000 once a matching reply arrives.
                manager.timeoutMs = 1000;
                break;
            case 2:
                // Variants 2 and 3 send two little-or-big-endian shorts as four bytes, in
                // ByteUtil's order, under fixed type 2560 instead of raceId.
                byte[] byteArray1 = ByteUtil.toBytes((short) -3370);
                byte[] byteArray2 = ByteUtil.toBytes((short) 100);
                // Only the first two bytes of each converted short are copied, giving a four-byte
                // parameter block with the first value followed by the second.
                byte[] params3 = {byteArray1[0], byteArray1[1], byteArray2[0], byteArray2[1]};
                // Type 2560 here is also the reply type that parseResponse checks for variants 2
                // and 3.
                final FotaFlags packet3 = new FotaFlags((byte) 90, params3, 2560);
                commandQueue.offer(packet3);
                pendingCommands.put(logTag, packet3);
                break;
            case 3:
                // Variant 3 repeats variant 2's parameter building exactly; keep the two in step
                // so that plain and relayed requests carry identical parameters.
                byte[] byteArray3 = ByteUtil.toBytes((short) -3370);
                byte[] byteArray4 = ByteUtil.toBytes((short) 100);
                byte[] params4 = {byteArray3[0], byteArray3[1], byteArray4[0], byteArray4[1]};
                final FotaFlags packet4 = new FotaFlags((byte) 90, params4, 2560);
                // Odd variants from 3 on send the same request wrapped as a relay packet, using
                // relayRaceId where a plain one would use raceId.
                final PrefixedAttribute relayPacket1 = toRelayPacket(packet4);
                commandQueue.offer(relayPacket1);
                pendingCommands.put(logTag, relayPacket1);
                break;
            case 4:
                // Variants 4 and 10 both send no parameters; they differ only in reporting the
                // reply through notifyDspResume or notifyDspSuspend.
                final FotaFlags packet5 = new FotaFlags((byte) 90, null, raceId);
                commandQueue.offer(packet5);
                pendingCommands.put(logTag, packet5);
                break;
            case 5:
                // The inner packet is created inline with relayRaceId and never stored on its own.
                final PrefixedAttribute relayPacket2 = toRelayPacket(new FotaFlags((byte) 90, null, relayRaceId));
                commandQueue.offer(relayPacket2);
                pendingCommands.put(logTag, relayPacket2);
                break;
            case 6:
                // PacketCodec takes its mode from static fields, so they must be set right before
                // each encode; another task running in between would change the result.
                PacketCodec.reversed = wrapped;
                PacketCodec.odd = verbose;
                // encodeEntries reads GestureState.current at enqueue time, so edits made after
                // this call are not part of the sent packet.
                final byte[] configBytes1 = PacketCodec.encodeEntries(GestureState.current);
                // Two header bytes precede the encoded entries, so the buffer is two longer; for
                // 10 encoded bytes params is 12.
                final byte[] params5 = new byte[configBytes1.length + 2];
                // Variants 6 and 7 put 0xD6 0xF2 before the full entry list, while variants 8 and
                // 9 use 0xEF 0xF2 before the selected entries.
                params5[0] = (byte) 0xD6;
                params5[1] = (byte) 0xF2;
                // Entries are copied starting at index 2 so the two header bytes stay in front.
                System.arraycopy(configBytes1, 0, params5, 2, configBytes1.length);
                final FotaFlags packet6 = new FotaFlags((byte) 90, params5, raceId);
                commandQueue.offer(packet6);
                pendingCommands.put(logTag, packet6);
                break;
            case 7:
                // Variant 7 builds the same bytes as variant 6 but sends them through the relay
                // wrapper.
                PacketCodec.reversed = wrapped;
                PacketCodec.odd = verbose;
                final byte[] configBytes2 = PacketCodec.encodeEntries(GestureState.current);
                final byte[] params6 = new byte[configBytes2.length + 2];
                params6[0] = (byte) 0xD6;
                params6[1] = (byte) 0xF2;
                System.arraycopy(configBytes2, 0, params6, 2, configBytes2.length);
                final PrefixedAttribute relayPacket3 = toRelayPacket(new FotaFlags((byte) 90, params6, relayRaceId));
                commandQueue.offer(relayPacket3);
                pendingCommands.put(logTag, relayPacket3);
                break;
            case 8:
                PacketCodec.reversed = wrapped;
                PacketCodec.odd = verbose;
                // encodeSelected replaces encodeEntries here, so only the selection from
                // GestureState.current is encoded.
                final byte[] configBytes3 = PacketCodec.encodeSelected(GestureState.current);
                final byte[] params7 = new byte[configBytes3.length + 2];
                params7[0] = (byte) 0xEF;
                params7[1] = (byte) 0xF2;
                System.arraycopy(configBytes3, 0, params7, 2, configBytes3.length);
                final FotaFlags packet7 = new FotaFlags((byte) 90, params7, raceId);
                commandQueue.offer(packet7);
                pendingCommands.put(logTag, packet7);
                break;
            case 9:
                // Variant 9 mirrors variant 8 but sends through the relay wrapper.
                PacketCodec.reversed = wrapped;
                PacketCodec.odd = verbose;
                final byte[] configBytes4 = PacketCodec.encodeSelected(GestureState.current);
                final byte[] params8 = new byte[configBytes4.length + 2];
                params8[0] = (byte) 0xEF;
                params8[1] = (byte) 0xF2;
                System.arraycopy(configBytes4, 0, params8, 2, configBytes4.length);
                final PrefixedAttribute relayPacket4 = toRelayPacket(new FotaFlags((byte) 90, params8, relayRaceId));
                commandQueue.offer(relayPacket4);
                pendingCommands.put(logTag, relayPacket4);
                break;
            case 10:
                final FotaFlags packet9 = new FotaFlags((byte) 90, null, raceId);
                commandQueue.offer(packet9);
                pendingCommands.put(logTag, packet9);
                break;
            default:
                // Variant 11 and any unlisted value send an empty relayed request.
                final PrefixedAttribute relayPacket6 = toRelayPacket(new FotaFlags((byte) 90, null, relayRaceId));
                commandQueue.offer(relayPacket6);
                pendingCommands.put(logTag, relayPacket6);
                break;
        }
    }

    /**
     * Each case decides success from the reply type, payload length and device status. On success
     * the packet is marked Success, and most variants also set responseSuccess to true and
     * statusCode to 0; only variants 0 and 1 set statusCode to -1 on rejection.
     */
    @Override
    public final void parseResponse(final int type, final byte[] payload, final byte status, final int length) {
        switch (variant) {
            case 0:
                // The whole payload is logged before validation, so rejected replies still appear
                // in the log.
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("resp packet: "), logger, logTag);
                final FotaFlags pkt11 = (FotaFlags) pendingCommands.get(logTag);
                // Fourteen bytes is the minimum accepted; the capability data is everything after
                // the first 8 bytes.
                if (type == raceId && payload.length >= 14) {
                    pkt11.status = CommandStatus.Success;
                    responseSuccess = true;
                    statusCode = 0;
                    // For a 20-byte payload, xBytes takes indices 8 through 19, which is 12 bytes;
                    // at the 14-byte minimum it holds 6.
                    byte[] xBytes = new byte[payload.length - 8];
                    System.arraycopy(payload, 8, xBytes, 0, payload.length - 8);
                    // Listeners without a running flow only log and receive no result.
                    for (AltListener listener : (Collection<AltListener>) config.listeners.values()) {
                        if (listener != null) {
                            DeviceControlHandler implListener = (DeviceControlHandler) listener;
                            if (implListener.flowManager.runningFlow == null) {
                                implListener.logger.d(implListener.logTag, "state = mRunningFlow is null");
                            } else {
                                // Each listener parses xBytes into its own capabilities object and
                                // keeps it on its flowManager before the message is sent.
                                implListener.flowManager.featureCapabilities = new LorvevelFeatureCapabilities(xBytes);
                                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                                lorvevelBaseMsg.setMessageId(LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES);
                                lorvevelBaseMsg.setMsgContent(implListener.flowManager.featureCapabilities);
                                implListener.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                            }
                        }
                    }
                } else {
                    // This branch covers a wrong reply type or a short payload; for example, a
                    // 13-byte reply of type raceId is rejected.
                    responseSuccess = false;
                    statusCode = -1;
                    pkt11.status = CommandStatus.NotSend;
                }
                break;
            case 1:
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("resp packet: "), logger, logTag);
                final FotaFlags pkt12 = (FotaFlags) pendingCommands.get(logTag);
                // Bytes 7 and 8 must echo the request parameters; byte 9 is read below, so a
                // payload of exactly 9 bytes would throw here.
                if (type == raceId && payload.length >= 9 && payload[7] == 0x30 && payload[8] == 0x00) {
                    // The device status is checked only after both echoed bytes have matched.
                    if (status == 0) {
                        pkt12.status = CommandStatus.Success;
                        responseSuccess = true;
                        // The single byte at index 9 is forwarded as a DYNAMIC_LR_STATUS message
                        // through fillMessage.
                        byte byte1 = payload[9];
                        for (AltListener listener : (Collection<AltListener>) config.listeners.values()) {
                            if (listener != null) {
                                DeviceControlHandler implListener = (DeviceControlHandler) listener;
                                if (implListener.flowManager.runningFlow == null) {
                                    implListener.logger.d(implListener.logTag, "state = mRunningFlow is null");
                                } else {
                                    LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                                    ChipLogFormatter.fillMessage(lorvevelBaseMsg, LorvevelMessageID.DYNAMIC_LR_STATUS, byte1);
                                    implListener.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                                }
                            }
                        }
                    } else {
                        // A nonzero status marks the packet unsent but leaves responseSuccess and
                        // statusCode untouched.
                        pkt12.status = CommandStatus.NotSend;
                    }
                    // The timeout is restored whether the status was zero or not; on the rejection
                    // branch below it stays at 1000.
                    manager.timeoutMs = 2000;
                } else {
                    // This branch covers a wrong type, a short payload or echo bytes that do not
                    // match.
                    pkt12.status = CommandStatus.NotSend;
                    responseSuccess = false;
                    statusCode = -1;
                }
                break;
            case 2:
                // The log label gains "Relay" when wrapped is true, which is also what picks the
                // partner role below.
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageGetKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                // Replies of other types or shorter than 8 bytes fall through without touching
                // packet state or flags.
                if (type == 2560 && payload.length >= 8) {
                    // Bytes 6 and 7 form the reply length, with byte 7 passed first; zero means
                    // the device has no mapping stored.
                    short shortValue = ByteUtil.toShort(payload[7], payload[6]);
                    ChipLogUtil.logValue("MmiStageGetKeyMap resp length: ", shortValue, logger, logTag);
                    // Only a zero length picks the default list; any other value, even one larger
                    // than the data present, takes the parsing branch.
                    if (shortValue == 0) {
                        logger.d(logTag, "It doesn't exist key action setting.");
                        // The codec mode is set again just before buildDefaultList, because the
                        // codec reads these static fields at call time.
                        PacketCodec.reversed = wrapped;
                        PacketCodec.odd = verbose;
                        // With no stored mapping a default list is reported so listeners always
                        // receive entries.
                        ArrayList oddArray = PacketCodec.buildDefaultList();
                        Iterator<GestureInfo> odd = oddArray.iterator();
                        while (odd.hasNext()) {
                            GestureInfo odd2 = odd.next();
                            // Entries are appended to the shared received list and never cleared
                            // here, so repeated replies accumulate.
                            GestureState.received.add(odd2);
                        }
                        // The list is tagged partner for relayed requests and agent otherwise.
                        config.notifyByteListUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), oddArray);
                    } else {
                        // The copy length comes from payload.length, not from shortValue; for a
                        // 12-byte payload, 4 bytes starting at index 8 are unpacked.
                        byte[] bytes = new byte[payload.length - 8];
                        System.arraycopy(payload, 8, bytes, 0, payload.length - 8);
                        PacketCodec.reversed = wrapped;
                        PacketCodec.odd = verbose;
                        // The raw bytes are unpacked first and the result is then parsed into
                        // GestureInfo entries in codec mode.
                        ArrayList parseList = PacketCodec.parseEntries(ByteUtil.unpack(bytes));
                        Iterator parseList2 = parseList.iterator();
                        while (parseList2.hasNext()) {
                            GestureInfo odd = (GestureInfo) parseList2.next();
                            GestureState.received.add(odd);
                        }
                        config.notifyByteListUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), parseList);
                    }
                    ((FotaFlags) pendingCommands.get(logTag)).status = CommandStatus.Success;
                    // The default-list and parsed-list paths both end with the same success flags.
                    responseSuccess = true;
                    statusCode = 0;
                    break;
                }
                // Replies of other types, or shorter than 8 bytes, end here with no state changed.
                break;
            // Variant 3 handles replies exactly like variant 2; only the wrapped flag changes the
            // log label and the reported role.
            case 3:
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageGetKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                if (type == 2560 && payload.length >= 8) {
                    short shortValue = ByteUtil.toShort(payload[7], payload[6]);
                    ChipLogUtil.logValue("MmiStageGetKeyMap resp length: ", shortValue, logger, logTag);
                    if (shortValue == 0) {
                        logger.d(logTag, "It doesn't exist key action setting.");
                        PacketCodec.reversed = wrapped;
                        PacketCodec.odd = verbose;
                        ArrayList oddArray = PacketCodec.buildDefaultList();
                        Iterator<GestureInfo> odd2 = oddArray.iterator();
                        while (odd2.hasNext()) {
                            GestureInfo previous = odd2.next();
                            GestureState.received.add(previous);
                        }
                        config.notifyByteListUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), oddArray);
                    } else {
                        byte[] bytes = new byte[payload.length - 8];
                        System.arraycopy(payload, 8, bytes, 0, payload.length - 8);
                        PacketCodec.reversed = wrapped;
                        PacketCodec.odd = verbose;
                        ArrayList parseList = PacketCodec.parseEntries(ByteUtil.unpack(bytes));
                        Iterator parseList2 = parseList.iterator();
                        while (parseList2.hasNext()) {
                            GestureInfo odd = (GestureInfo) parseList2.next();
                            GestureState.received.add(odd);
                        }
                        config.notifyByteListUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), parseList);
                    }
                    ((FotaFlags) pendingCommands.get(logTag)).status = CommandStatus.Success;
                    responseSuccess = true;
                    statusCode = 0;
                    break;
                }
                break;
            case 4:
                // These variants accept any reply as success and pass its status on to listeners;
                // bytes 2 and 3 are logged as the length, so payloads need at least 4 bytes.
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), logger, logTag);
                // There is no type or length check beyond the four bytes needed for logging.
                final FotaFlags pkt13 = (FotaFlags) pendingCommands.get(logTag);
                // Success is set even when the status byte is nonzero; the status itself goes to
                // notifyDspResume for listeners to judge.
                responseSuccess = true;
                statusCode = 0;
                pkt13.status = CommandStatus.Success;
                config.notifyDspResume((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                break;
            case 5:
                // Variant 5 handles replies exactly like variant 4.
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), logger, logTag);
                final FotaFlags pkt14 = (FotaFlags) pendingCommands.get(logTag);
                responseSuccess = true;
                statusCode = 0;
                pkt14.status = CommandStatus.Success;
                config.notifyDspResume((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                break;
            case 6:
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageSetKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                // Only type 2561 replies are handled; the status is forwarded to listeners before
                // success is decided.
                if (type == 2561) {
                    // The stored packet is read only for matching replies, so other types leave it
                    // untouched.
                    final FotaFlags pkt15 = (FotaFlags) pendingCommands.get(logTag);
                    config.notifyStatusUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                    // A zero status sets all three success markers; any other value sets only the
                    // packet status.
                    if (status == 0) {
                        pkt15.status = CommandStatus.Success;
                        responseSuccess = true;
                        statusCode = 0;
                        break;
                    } else {
                        // A nonzero status leaves responseSuccess and statusCode as they were
                        // before this reply.
                        pkt15.status = CommandStatus.NotSend;
                        break;
                    }
                }
                break;
            case 7:
                // Variant 7 handles replies exactly like variant 6, with type 2561 and the same
                // status forwarding.
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageSetKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                if (type == 2561) {
                    final FotaFlags pkt16 = (FotaFlags) pendingCommands.get(logTag);
                    config.notifyStatusUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                    if (status == 0) {
                        pkt16.status = CommandStatus.Success;
                        responseSuccess = true;
                        statusCode = 0;
                        break;
                    } else {
                        pkt16.status = CommandStatus.NotSend;
                        break;
                    }
                }
                break;
            case 8:
                // Unlike the other set variants, the accepted reply type here is raceId, not 2561.
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageSetPeerKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                // Variant 8 updates only the packet state; responseSuccess and statusCode stay
                // unchanged and no listener is notified.
                if (type == raceId) {
                    final FotaFlags pkt17 = (FotaFlags) pendingCommands.get(logTag);
                    // The status alone decides the packet state; nothing else is updated on either
                    // branch.
                    if (status == 0) {
                        pkt17.status = CommandStatus.Success;
                        break;
                    } else {
                        pkt17.status = CommandStatus.NotSend;
                        break;
                    }
                }
                break;
            case 9:
                // Variant 9 accepts type 2561 and forwards the status through notifyStatusUpdate,
                // as variants 6 and 7 do.
                logger.d(logTag, HexFormatter.append(new StringBuilder("MmiStageSetKeyMap "), wrapped ? "Relay" : "", " resp packet: ", payload, ""));
                if (type == 2561) {
                    final FotaFlags pkt18 = (FotaFlags) pendingCommands.get(logTag);
                    config.notifyStatusUpdate((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                    if (status == 0) {
                        pkt18.status = CommandStatus.Success;
                        responseSuccess = true;
                        statusCode = 0;
                        break;
                    } else {
                        pkt18.status = CommandStatus.NotSend;
                        break;
                    }
                }
                break;
            case 10:
                // Variant 10 follows variant 4's handling but reports through notifyDspSuspend.
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), logger, logTag);
                final FotaFlags pkt19 = (FotaFlags) pendingCommands.get(logTag);
                responseSuccess = true;
                statusCode = 0;
                pkt19.status = CommandStatus.Success;
                config.notifyDspSuspend((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                break;
            default:
                // The default case mirrors variant 10, so variant 11 and any unlisted value report
                // through notifyDspSuspend.
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), logger, logTag);
                final FotaFlags pkt10 = (FotaFlags) pendingCommands.get(logTag);
                responseSuccess = true;
                statusCode = 0;
                pkt10.status = CommandStatus.Success;
                config.notifyDspSuspend((wrapped ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);
                break;
        }
    }
}
