/*
 * Runs one device command stage, chosen by stageType, as a request/reply pair: enqueueRequest
 * builds a packet, offers it to the inherited queue and records it in pending, and onResponse
 * later reads that same pending entry back to set its status. Each stageType value from 0 to 12
 * has its own request and reply branch, and any other value uses the default branch in both
 * methods. Replies mostly set finished and resultCode and pass decoded bytes to listeners, tagged
 * PARTNER or AGENT by relay. State outlives a single stage: stage 0 writes the static
 * CommandStage.agentIsRight, which the key-map branches later copy into the static CommandCodec
 * settings before they encode or parse. The stage 4 and 5 replies also append to the static
 * CommandMask.itemList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One command stage whose request and response handling are both chosen by stageType; each
 * stageType value pairs one request branch with the same-numbered response branch.
 */
public final class MmiStageTask2 extends CommandStage {
    // Selects which MMI stage this instance runs.
    public final int stageType;

    /**
     * Unlike the one-argument constructor, this one leaves stageCommandId and expectedCode
     * untouched. Branches that send stageCommandId or relayCommandId therefore use whatever values
     * those inherited fields already hold.
     */
    public MmiStageTask2(MmiManager manager, int stageType) {
        super(manager);
        this.stageType = stageType;
    }

    /**
     * Defaults to stage 2, the PrefixedAttribute request, and presets the command id and expected
     * code that other stages would get elsewhere.
     */
    public MmiStageTask2(MmiManager manager) {
        super(manager);
        this.stageType = 2;
        this.stageCommandId  = 0x0D00;
        this.expectedCode  = 0x5B;
    }
    @Override
    public final void enqueueRequest() {
        FotaFlags requestPacket;
        // Every request in this class is sent with mode 0x5A, including the relay branches that
        // write the literal.
        byte commandMode = (byte)0x5A;
        // Holds either a module id that is sent as the payload (stages 1 and 3) or the 0x0A00
        // command id used by the read requests (stages 4, 5, 7, 8 and the default).
        int commandId;
        // Each case builds exactly one request, offers it to queue and stores it in pending.
        // onResponse casts and marks the stored entry later, so the key written here must match
        // the key the matching response branch reads.
        switch (stageType) {
            case 0:
                // Build and enqueue the CheckAgentChannel request
                requestPacket = new FotaFlags(commandMode, null, stageCommandId);
                queue.offer(requestPacket);
                // Stage 0 is keyed by a fixed name instead of stageName, so onResponse must read
                // it back under the same literal.
                pending.put("MmiStageCheckAgentChannel", requestPacket);
                break;
            case 1:
                {
                    commandId = 5;
                    // The short 5 becomes the module id; the stage 1 response is matched by module
                    // id 5 read from payload[6..7].
                    byte[] cmdBytes = ByteUtil.buildBytes((short) commandId);
                    requestPacket = new FotaFlags(commandMode, cmdBytes, stageCommandId);
                    queue.offer(requestPacket);
                    pending.put(stageName, requestPacket);
                }
                break;
            case 2:
            {
                // The stage 2 response branch never looks this entry up, so its status is left as
                // the constructor set it.
                PrefixedAttribute requestAttribute = new PrefixedAttribute(1);
                queue.offer(requestAttribute);
                pending.put(stageName, requestAttribute);
            }
            break;
            case 3:
                {
                    // Uses the same layout as stage 1 with module id 6. The stage 3 response
                    // accepts a reply only when payload[6] is 0x06.
                    commandId = 6;
                    byte[] cmdBytes = ByteUtil.buildBytes((short)commandId);
                    requestPacket = new FotaFlags(commandMode, cmdBytes, stageCommandId);
                    queue.offer(requestPacket);
                    pending.put(stageName, requestPacket);
                }
                break;
            case 4:
                {
                    // Payload is four bytes: the two bytes of 0xF2E7 as buildBytes orders them,
                    // then the two bytes of 100.
                    byte[] cmdId = ByteUtil.buildBytes((short)0xF2E7);
                    byte[] len = ByteUtil.buildBytes((short)100);

                    // The payload has a fixed layout of the id's two bytes followed by the two
                    // bytes of 100. On the reply side, only the length field at payload[6..7]
                    // decides how much data is parsed.
                    byte[] payload = new byte[4];
                    payload[0] = cmdId[0];
                    payload[1] = cmdId[1];
                    payload[2] = len[0];
                    payload[3] = len[1];
                    // These key-map reads go out as command 0x0A00, which is why the matching
                    // response branches test cmdId against 0xA00.
                    commandId = 0x0A00;
                    // Unlike stages 0 to 3, this request uses the local commandId rather than
                    // stageCommandId, so it does not depend on how the stage was constructed.
                    FotaFlags packet = new FotaFlags(commandMode, payload, commandId);
                    this.queue.offer(packet);
                    this.pending.put(this.stageName, packet);
                }
                break;
            case 5:
                {
                    byte[] cmdId = ByteUtil.buildBytes((short)0xF2E7);
                    byte[] len = ByteUtil.buildBytes((short)100);

                    byte[] payload = new byte[4];
                    payload[0] = cmdId[0];
                    payload[1] = cmdId[1];
                    payload[2] = len[0];
                    payload[3] = len[1];
                    commandId = 0x0A00;
                    FotaFlags packet = new FotaFlags(commandMode, payload, commandId);
                    // Same request as stage 4, but wrapped so the pending entry is the wrapper,
                    // not the inner packet.
                    PrefixedAttribute framed = wrapPacket(packet);
                    this.queue.offer(framed);
                    this.pending.put(this.stageName, framed);
                }
                break;
            case 6:
                // get pass thru gain
                requestPacket = new FotaFlags(commandMode, ByteUtil.buildBytes((short)7), stageCommandId);
                queue.offer(requestPacket);
                pending.put(stageName, requestPacket);
                break;
            case 7:
                {
                    // Stages 7 and 8 mirror stages 4 and 5, with 0xF2EA in place of 0xF2E7. Their
                    // replies carry a one-byte value at payload[8].
                    byte[] cmdId = ByteUtil.buildBytes((short)0xF2EA);
                    byte[] len = ByteUtil.buildBytes((short)100);

                    byte[] payload = new byte[4];
                    payload[0] = cmdId[0];
                    payload[1] = cmdId[1];
                    payload[2] = len[0];
                    payload[3] = len[1];
                    commandId = 0x0A00;
                    FotaFlags packet = new FotaFlags(commandMode, payload, commandId);
                    this.queue.offer(packet);
                    this.pending.put(this.stageName, packet);
                }
                break;
            case 8:
                {
                    byte[] cmdId = ByteUtil.buildBytes((short)0xF2EA);
                    byte[] len = ByteUtil.buildBytes((short)100);

                    byte[] payload = new byte[4];
                    payload[0] = cmdId[0];
                    payload[1] = cmdId[1];
                    payload[2] = len[0];
                    payload[3] = len[1];
                    commandId = 0x0A00;
                    FotaFlags packet = new FotaFlags(commandMode, payload, commandId);
                    PrefixedAttribute framed = wrapPacket(packet);
                    this.queue.offer(framed);
                    this.pending.put(this.stageName, framed);
                }
                break;
            case 9:
                // set key mapping
                {
                    // CommandCodec settings are static, so they must be set right before building;
                    // another stage can change them in between.
                    CommandCodec.inverted = this.relay;
                    CommandCodec.alternate = CommandStage.agentIsRight;
                    // buildPayload encodes CommandMask.itemPool using the two static settings just
                    // assigned. The prefix then makes the request body two bytes longer; for
                    // example, a 10-byte encoding gives a 12-byte body, with the copy starting at
                    // index 2.
                    byte[] packet = CommandCodec.buildPayload(CommandMask.itemPool);
                    byte[] framedPayload = new byte[packet.length + 2];
                    // The prefix bytes are written by hand, low byte first, so they read as 0xF2E7
                    // when combined little-endian.
                    framedPayload[0] = (byte) 0xE7;
                    framedPayload[1] = (byte) 0xF2;
                    System.arraycopy(packet, 0, framedPayload, 2, packet.length);
                    requestPacket = new FotaFlags(commandMode, framedPayload, stageCommandId);
                    queue.offer(requestPacket);
                    pending.put(stageName, requestPacket);
                }
                break;
            case 10:
                {
                    // Builds the payload exactly as stage 9 does; only the command id and the
                    // wrapping differ.
                    CommandCodec.inverted = relay;
                    CommandCodec.alternate = CommandStage.agentIsRight;
                    byte[] packet = CommandCodec.buildPayload(CommandMask.itemPool);
                    byte[] framedPayload = new byte[packet.length + 2];
                    framedPayload[0] = (byte) 0xE7;
                    framedPayload[1] = (byte) 0xF2;
                    System.arraycopy(packet, 0, framedPayload, 2, packet.length);
                    // The relay variant uses relayCommandId instead of stageCommandId and goes
                    // through wrapPacket.
                    FotaFlags lorvevelPacket = new FotaFlags((byte) 0x5A, framedPayload, relayCommandId);
                    PrefixedAttribute prefixed = wrapPacket(lorvevelPacket);
                    queue.offer(prefixed);
                    pending.put(stageName, prefixed);
                }
                break;
            case 11:
                // set peer key mapping
                {
                    CommandCodec.inverted = this.relay;
                    CommandCodec.alternate = CommandStage.agentIsRight;
                    // Reads the same itemPool as stages 9 and 10; only the encoder and the prefix
                    // differ.
                    byte[] packetA = CommandCodec.buildAltPayload(CommandMask.itemPool);
                    byte[] framedPayloadA = new byte[packetA.length + 2];
                    // The peer key map uses prefix 0xF2EF and the alternate payload builder.
                    framedPayloadA[0] = (byte) 0xEF;
                    framedPayloadA[1] = (byte) 0xF2;
                    System.arraycopy(packetA, 0, framedPayloadA, 2, packetA.length);
                    requestPacket = new FotaFlags(commandMode, framedPayloadA, stageCommandId);
                    queue.offer(requestPacket);
                    pending.put(stageName, requestPacket);
                }
                break;
            case 12:
                {
                    // Mirrors stage 11 in the same way that stage 10 mirrors stage 9:
                    // relayCommandId is used and the packet is wrapped.
                    CommandCodec.inverted = this.relay;
                    CommandCodec.alternate = CommandStage.agentIsRight;
                    byte[] packetA = CommandCodec.buildAltPayload(CommandMask.itemPool);
                    byte[] framedPayloadA = new byte[packetA.length + 2];
                    framedPayloadA[0] = (byte) 0xEF;
                    framedPayloadA[1] = (byte) 0xF2;
                    System.arraycopy(packetA, 0, framedPayloadA, 2, packetA.length);
                    FotaFlags lorvevelPacket = new FotaFlags((byte) 0x5A, framedPayloadA, relayCommandId);
                    PrefixedAttribute prefixed = wrapPacket(lorvevelPacket);
                    queue.offer(prefixed);
                    pending.put(stageName, prefixed);
                }
                break;
            default:
                {
                    // Any stageType outside 0 to 12 sends this request, asking for a one-byte
                    // value from 0xF2F0.
                    byte[] cmdId = ByteUtil.buildBytes((short)0xF2F0);
                    byte[] len = ByteUtil.buildBytes((short)1);

                    byte[] payload = new byte[4];
                    payload[0] = cmdId[0];
                    payload[1] = cmdId[1];
                    payload[2] = len[0];
                    payload[3] = len[1];
                    // Like the other read requests, this goes out as 0x0A00. The default response
                    // branch expects an 8-byte header followed by the one value.
                    commandId = 0x0A00;
                    FotaFlags packet = new FotaFlags(commandMode, payload, commandId);
                    this.queue.offer(packet);
                    this.pending.put(this.stageName, packet);
                }
                break;
        }
    }
    /**
     * Dispatches on stageType to the branch that matches the request sent. A reply that fails a
     * branch's cmdId, module or length test leaves pending, finished and resultCode unchanged, so
     * the stage keeps waiting. Stages 1, 3 and 6 read payload[8] or later before any length check,
     * so they assume the reply holds at least that many bytes.
     */
    @Override
    public final void onResponse(int cmdId, byte[] payload, byte respCode, int expectedCode) {
        FotaFlags p;
        switch (stageType) {
            case 0:
                // Only the expectedCode argument is checked here, not cmdId.
                if (expectedCode == 0x5B){
                    ChipLogUtil.logValue("resp status: ", respCode,this.logger,"MmiStageCheckAgentChannel");
                    // Uses the same fixed key that the stage 0 request stored under.
                    p = (FotaFlags) this.pending.get("MmiStageCheckAgentChannel");
                    if (respCode == 0) {
                        // Stage 0 never sets finished or resultCode, even when it succeeds. A
                        // non-zero respCode leaves agentIsRight unchanged.
                        p.status = CommandStatus.Success;
                        // Byte 7 equal to 1 sets the shared static flag that later key-map stages
                        // copy into CommandCodec.alternate.
                        CommandStage.agentIsRight = payload[7] == (byte) 0x01;
                        // Stage 0 reaches listeners through manager.listenerHub cast to
                        // AudioManager, rather than through the inherited listenerManager that the
                        // other branches use. Every non-null listener gets the new value.
                        for (AudioStatusListener l : (Collection<AudioStatusListener>) ((AudioManager) this.manager.listenerHub).listeners.values()) {
                            if (l != null) {
                                l.notifyAgentIsRight(CommandStage.agentIsRight);
                            }
                        }
                    } else {
                        p.status = CommandStatus.NotSend;
                    }
                }
                break;
            case 1:
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("MmiStageGetAncStatus resp packet: "), this.logger, this.stageName);
                // The reply is accepted only when cmdId equals stageCommandId and payload[8] is 0.
                // Otherwise nothing changes.
                if (cmdId == this.stageCommandId && payload[8] == 0) {
                    // Bytes 6 and 7 combine with payload[7] as the high byte; e.g. 05 00 gives
                    // module id 5.
                    short moduleId = ByteUtil.toShort(payload[7], payload[6]);
                    ChipLogUtil.logValue("module id = ", moduleId, this.logger, this.stageName);
                    // Replies for any other module id are ignored, and the stage keeps waiting.
                    if (moduleId == 5) {
                        p = (FotaFlags) this.pending.get(this.stageName);
                        if (respCode == 0) {
                            p.status = CommandStatus.Success;
                            this.finished = true;
                            this.resultCode = 0;
                        } else {
                            p.status = CommandStatus.NotSend;
                        }
                        // Listeners are notified whether or not respCode was 0. ancState is always
                        // read from payload[9].
                        byte ancState = payload[9];
                        // Longer replies carry more fields: 13 or more bytes give gain and flags,
                        // 12 give gain only, shorter ones report a gain of 100.
                        if (payload.length >= 13) {
                            // Gain takes payload[10] as the low byte and payload[11] as the high
                            // byte; for example, 2C 01 gives 300.
                            short gain = ByteUtil.toShort(payload[11], payload[10]);
                            byte flags = payload[12];
                            for (AudioStatusListener l : (Collection<AudioStatusListener>) this.listenerManager.listeners.values()) {
                                if (l != null) {
                                    l.notifyAncStatusWithMode(ancState, gain, flags);
                                }
                            }
                        } else if (payload.length >= 12) {
                            short gain = ByteUtil.toShort(payload[11], payload[10]);
                            for (AudioStatusListener l : (Collection<AudioStatusListener>) this.listenerManager.listeners.values()) {
                                if (l != null) {
                                    l.notifyAncStatus2(ancState, gain);
                                }
                            }
                        } else {
                            // Replies shorter than 12 bytes still report ancState, with the gain
                            // fixed at 100.
                            for (AudioStatusListener l : (Collection<AudioStatusListener>) this.listenerManager.listeners.values()) {
                                if (l != null) {
                                    l.notifyAncStatus2(ancState, (short) 100);
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                // For example, an 11-byte payload gives the pairs at indices 6–7 and 8–9, and byte
                // 10 is left out.
                ArrayList<BytePair> partnerInfoOut = new ArrayList<>();

                // Reads (first, second) byte pairs from index 6; a trailing odd byte is dropped.
                for (int i = 6; i < payload.length-1; i+=2) {
                    BytePair bytePair = new BytePair();
                    bytePair.firstByte = payload[i];
                    bytePair.secondByte = payload[i+1];
                    partnerInfoOut.add(bytePair);
                }

                BytePair matchingPartnerInfo = null;
                for (BytePair info : partnerInfoOut) {
                    // Only the first pair whose first byte is 0x05 is kept. It is used only to
                    // decide whether to log that no partner was found.
                    if (info.firstByte == 0x05) {
                        matchingPartnerInfo = info;
                        break;
                    }
                }

                if (matchingPartnerInfo == null) {
                    logger.d(this.stageName, "partner not existing");
                }

                // Finishes successfully whether or not a pair starting with 0x05 was found.
                this.finished = true;
                this.resultCode = 0;
                break;
            case 3:
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("MmiStageGetGameMode resp packet: "), this.logger, this.stageName);
                // Accepts only replies for stageCommandId where payload[8] is 0 and payload[6] is
                // 0x06, the module id stage 3 sends. payload[7] is not checked.
                if (cmdId == this.stageCommandId && payload[8] == 0 && payload[6] == 0x06) {
                    byte gameModeStatus = payload[9];
                    p = (FotaFlags) this.pending.get(this.stageName);
                    // Stage 3 never sets finished or resultCode. Only the packet status and the
                    // listener call record the reply.
                    if (respCode == 0) {
                        p.status = CommandStatus.Success;
                    } else {
                        p.status = CommandStatus.NotSend;
                    }
                    // The game-mode byte payload[9] goes to listeners even when respCode is
                    // non-zero.
                    for (AudioStatusListener l : (Collection<AudioStatusListener>) this.listenerManager.listeners.values()) {
                        if (l != null) {
                            l.notifyGameModeState(gameModeStatus);
                        }
                    }
                }

                break;
            case 4:
                // Logging: "MmiStageGetKeyMap {situation} resp packet: {payload}"
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageGetKeyMap "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                if (cmdId == 0xA00) {
                    if (payload.length >= 8) {
                        // The length is read low byte first from bytes 6 and 7, so 00 00 means
                        // nothing is stored. This value is not compared with payload.length.
                        short len = ByteUtil.toShort(payload[7], payload[6]);
                        ChipLogUtil.logValue("MmiStageGetKeyMap resp length: ", len, this.logger, this.stageName);
                        // A zero length means no stored setting, so the default list is reported
                        // in its place.
                        if (len == 0) {
                            logger.d(this.stageName, "It doesn't exist key action setting.");

                            // These are set before buildDefaultList so the defaults follow this
                            // stage's relay flag and the agentIsRight value stored by stage 0.
                            CommandCodec.inverted = relay;
                            CommandCodec.alternate = CommandStage.agentIsRight;
                            ArrayList<GestureInfo> commands = CommandCodec.buildDefaultList();
                            for (GestureInfo info : commands) {
                                // Appends to the static CommandMask.itemList without clearing it,
                                // so repeated runs add more entries.
                                CommandMask.itemList.add(info);
                            }
                            // Listeners receive the same list, tagged PARTNER when relay is true
                            // and AGENT otherwise.
                            this.listenerManager.notifyBatchReceived((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), commands);
                        } else {
                            // Everything after the 8-byte header is treated as key-map data and
                            // passed to the parser as hex.
                            byte[] rawValue = new byte[payload.length - 8];
                            System.arraycopy(payload, 8, rawValue, 0, payload.length - 8);
                            String hexValue = ByteUtil.bytesToHex(rawValue);
                            CommandCodec.inverted = relay;
                            CommandCodec.alternate = CommandStage.agentIsRight;
                            ArrayList<GestureInfo> commands = CommandCodec.parseHexCommands(hexValue);
                            for (GestureInfo info : commands) {
                                CommandMask.itemList.add(info);
                            }
                            this.listenerManager.notifyBatchReceived((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), commands);
                        }
                        // Success is set only when the payload has at least 8 bytes; shorter
                        // replies leave the stage unfinished.
                        p = (FotaFlags) this.pending.get(this.stageName);
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    }
                }
                break;
            case 5:
                // Logging: "MmiStageGetKeyMap {situation} resp packet: {payload}"
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageGetKeyMap "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                // Handled exactly like stage 4, including the append to itemList and the default
                // list when the length is zero.
                if (cmdId == 0xA00) {
                    if (payload.length >= 8) {
                        short len = ByteUtil.toShort(payload[7], payload[6]);
                        ChipLogUtil.logValue("MmiStageGetKeyMap resp length: ", len, this.logger, this.stageName);
                        if (len == 0) {
                            logger.d(this.stageName, "It doesn't exist key action setting.");

                            CommandCodec.inverted = relay;
                            CommandCodec.alternate = CommandStage.agentIsRight;
                            ArrayList<GestureInfo> commands = CommandCodec.buildDefaultList();
                            for (GestureInfo info : commands) {
                                CommandMask.itemList.add(info);
                            }
                            this.listenerManager.notifyBatchReceived((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), commands);
                        } else {
                            byte[] rawValue = new byte[payload.length - 8];
                            System.arraycopy(payload, 8, rawValue, 0, payload.length - 8);
                            String hexValue = ByteUtil.bytesToHex(rawValue);
                            CommandCodec.inverted = relay;
                            CommandCodec.alternate = CommandStage.agentIsRight;
                            ArrayList<GestureInfo> commands = CommandCodec.parseHexCommands(hexValue);
                            for (GestureInfo info : commands) {
                                CommandMask.itemList.add(info);
                            }
                            this.listenerManager.notifyBatchReceived((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), commands);
                        }
                        p = (FotaFlags) this.pending.get(this.stageName);
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    }
                }
                break;
            case 6:
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("resp packet: "), this.logger, this.stageName);
                // This branch tests cmdId against the fixed 0x901 rather than stageCommandId, and
                // payload[8] must be 0.
                if (cmdId == 0x901 && payload[8] == 0) {
                    short moduleId = ByteUtil.toShort(payload[7], payload[6]);
                    ChipLogUtil.logValue("module id = ", moduleId, this.logger, this.stageName);
                    if (moduleId == 7) {
                        // Gain is read little-endian from bytes 9 and 10, after the status byte at
                        // 8.
                        int gain = ByteUtil.toShort(payload[10], payload[9]);
                        // Success also sets finished and resultCode. A non-zero respCode only
                        // marks the packet NotSend.
                        p = (FotaFlags) this.pending.get(this.stageName);
                        if (respCode == 0) {
                            p.status = CommandStatus.Success;
                            this.finished = true;
                            this.resultCode = 0;
                        } else {
                            p.status = CommandStatus.NotSend;
                        }
                        // The gain goes to listeners whatever respCode was; for example,
                        // payload[9..10] of F4 01 gives 500.
                        for (AudioStatusListener l : (Collection<AudioStatusListener>) this.listenerManager.listeners.values()) {
                            if (l != null) {
                                l.notifyGetPassThruGain((short)gain);
                            }
                        }
                    }
                }
                break;
            case 7:
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageGetVaIndex "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                if (cmdId == 0xA00) {
                    // payload[6] and payload[7] are read before any length check, so the reply
                    // must hold at least 8 bytes.
                    short nvkeyLength = ByteUtil.toShort(payload[7], payload[6]);
                    // A length-1 reply is exactly 9 bytes, so payload[8] is the index; any other
                    // accepted reply reports -1.
                    if (nvkeyLength == 0 || payload.length == 9) {
                        logger.d(this.stageName,
                                ChipLogFormatter.formatValue(new StringBuilder("MmiStageGetVaIndex "), this.relay ? "Relay" : "", " nvkeyLength: ", nvkeyLength));

                        if (nvkeyLength == 1) {
                            byte vaIndex = payload[8];
                            // Listeners receive the one-byte index, tagged PARTNER when relay is
                            // true and AGENT otherwise.
                            this.listenerManager.notifyStateChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), vaIndex);
                        } else {
                            this.listenerManager.notifyStateChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), (byte) -1);
                        }

                        // The stage succeeds even when -1 was reported, for example after a zero
                        // length.
                        p = (FotaFlags) this.pending.get(this.stageName);
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    }
                }
                break;
            case 8:
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageGetVaIndex "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                // Same handling as stage 7, with the same 9-byte or zero-length acceptance rule.
                if (cmdId == 0xA00) {
                    short nvkeyLength = ByteUtil.toShort(payload[7], payload[6]);
                    if (nvkeyLength == 0 || payload.length == 9) {
                        logger.d(this.stageName,
                                ChipLogFormatter.formatValue(new StringBuilder("MmiStageGetVaIndex "), this.relay ? "Relay" : "", " nvkeyLength: ", nvkeyLength));

                        if (nvkeyLength == 1) {
                            byte vaIndex = payload[8];
                            this.listenerManager.notifyStateChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), vaIndex);
                        } else {
                            this.listenerManager.notifyStateChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), (byte) -1);
                        }

                        p = (FotaFlags) this.pending.get(this.stageName);
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    }
                }
                break;
            case 9:
                // Logging: "MmiStageSetKeyMap {situation} resp packet: {payload}"
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageSetKeyMap "), relay ? "Relay" : "", " resp packet: ", payload, ""));
                // The reply is matched against the fixed 0xA01, not against the stageCommandId the
                // request was sent with.
                if (cmdId == 0xA01) {
                    p = (FotaFlags) this.pending.get(this.stageName);
                    // Listeners get the raw respCode, including failures, before the status is
                    // set.
                    this.listenerManager.notifyRecordChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), respCode);
                    if (respCode == 0) {
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    } else {
                        // A failed write leaves finished false and resultCode unchanged, so the
                        // stage stays open.
                        p.status = CommandStatus.NotSend;
                    }
                }
                break;
            case 10:
                // Logging: "MmiStageSetKeyMap {situation} resp packet: {payload}"
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageSetKeyMap "), relay ? "Relay" : "", " resp packet: ", payload, ""));
                // Handled the same as stage 9, even though this request went out with
                // relayCommandId.
                if (cmdId == 0xA01) {
                    p = (FotaFlags) this.pending.get(this.stageName);
                    this.listenerManager.notifyRecordChanged((relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), respCode);
                    if (respCode == 0) {
                        p.status = CommandStatus.Success;
                        this.finished = true;
                        this.resultCode = 0;
                    } else {
                        p.status = CommandStatus.NotSend;
                    }
                }
                break;
            case 11:
                // Set Key Mapping
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageSetPeerKeyMap "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                // Peer key-map stages set the packet status but never set finished.
                if (cmdId == this.stageCommandId) {
                    // A non-zero respCode marks the packet NotSend and nothing else changes.
                    p = (FotaFlags) this.pending.get(this.stageName);
                    if (respCode == 0) {
                        p.status = CommandStatus.Success;
                    } else {
                        p.status = CommandStatus.NotSend;
                    }
                }
                break;
            case 12:
                // Set Key Mapping
                logger.d(this.stageName,
                        IteratorFailure.formatPacket(new StringBuilder("MmiStageSetPeerKeyMap "), this.relay ? "Relay" : "", " resp packet: ", payload, ""));
                // Matched on stageCommandId like stage 11, even though the stage 12 request was
                // built with relayCommandId.
                if (cmdId == this.stageCommandId) {
                    p = (FotaFlags) this.pending.get(this.stageName);
                    if (respCode == 0) {
                        p.status = CommandStatus.Success;
                    } else {
                        p.status = CommandStatus.NotSend;
                    }
                }
                break;
            default:
                ChipLogFormatter.logPacket(payload, "", new StringBuilder("MmiStage_IR_GetOnOff resp packet: "), this.logger, this.stageName);
                // The pending entry is fetched before validation so that both failure paths can
                // mark it NotSend.
                p = (FotaFlags) this.pending.get(this.stageName);
                // A valid reply is exactly 9 bytes with a length field of 1; anything else fails
                // with resultCode -1.
                if (payload.length != 9) {
                    this.finished = false;
                    this.resultCode = -1;
                    p.status = CommandStatus.NotSend;
                    return;
                }
                // For example, bytes 01 00 at indices 6 and 7 give 1, the only value accepted.
                int lengthField = ByteUtil.toShort(payload[7], payload[6]);
                if (lengthField != 1) {
                    this.finished = false;
                    this.resultCode = -1;
                    p.status = CommandStatus.NotSend;
                    return;
                } else {
                    p.status = CommandStatus.Success;
                    this.finished = true;
                    this.resultCode = 0;
                    // payload[8] is the single value byte, passed unchanged to notifyIrOnOff after
                    // the stage is marked finished.
                    byte irState = payload[8];
                    this.listenerManager.notifyIrOnOff(irState);
                }
                break;
        }
    }
}
