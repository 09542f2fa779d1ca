/*
 * Sends one MMI setting or query and handles its reply, with the variant picking both the request
 * payload and how the reply is read. buildRequest builds a packet of type 90, offers it to
 * packetQueue and stores it in packetMap under tag. matchesResponse decides whether an incoming
 * reply belongs to this command, and parseResponse fetches the stored packet by tag, sets its
 * status, may update responded and resultCode, and reports to the listener. buildRequest must run
 * before parseResponse so that the tag lookup finds a packet, and value must be set before
 * building because the payload takes it at that moment.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One MMI command class whose packet layout and response handling are chosen by variant; value is
 * the byte being set or queried.
 */
public final class MmiRelayRequest extends MmiCommand {
    /**
     * Read twice: copied into the payload by variants 0, 1, 2, 5 and the default, and passed again
     * to the listener when the reply is parsed. Changing it between build and parse therefore
     * reports a value that was never sent.
     */
    public byte value;
    /**
     * Fixed at construction; 0 to 5 have their own branches and any other number takes the default
     * branch.
     */
    public final int variant;

    /**
     * The int is stored as the variant with no range check, so an out-of-range number silently
     * behaves like the default case.
     */
    public MmiRelayRequest(MmiManager mmiManager, int i) {
        super(mmiManager);
        this.variant = i;
    }

    @Override
    public final void buildRequest() {
        // Every variant both queues its packet and records it under tag, so parseResponse can find
        // it again.
        Map packetMap = this.packetMap;
        ConcurrentLinkedQueue packetQueue = this.packetQueue;
        // All branches use packet type 90; only the payload and the command id differ.
        switch (this.variant) {
            case 0: {
                // The 1, 3, 0 prefix here is what matchesResponse expects to see echoed at bytes 7
                // to 9 of the reply.
                byte[] payload = {1, 3, 0, this.value};
                MmiPacket packet = new MmiPacket((byte) 90, payload, this.commandId);
                packetQueue.offer(packet);
                packetMap.put(this.tag, packet);
                return;
            }
            case 1: {
                // Variants 1 and 2 send the same three bytes ending in value; they differ only in
                // whether the packet is wrapped for relay.
                byte[] payload = {-22, -14, this.value};
                MmiPacket packet = new MmiPacket((byte) 90, payload, this.commandId);
                packetQueue.offer(packet);
                packetMap.put(this.tag, packet);
                return;
            }
            case 2: {
                byte[] payload = {-22, -14, this.value};
                // Variants 2 and 4 wrap the packet for relay and use relayCommandId instead of
                // commandId.
                BasePacket relayPacket = wrapForRelay(new MmiPacket((byte) 90, payload, this.relayCommandId));
                packetQueue.offer(relayPacket);
                packetMap.put(this.tag, relayPacket);
                return;
            }
            case 3: {
                // Variants 3 and 4 send a lone zero and leave value out of the payload; value is
                // used only when the reply is reported.
                byte[] payload = {0};
                MmiPacket packet = new MmiPacket((byte) 90, payload, this.commandId);
                packetQueue.offer(packet);
                packetMap.put(this.tag, packet);
                return;
            }
            case 4: {
                byte[] payload = {0};
                BasePacket relayPacket = wrapForRelay(new MmiPacket((byte) 90, payload, this.relayCommandId));
                packetQueue.offer(relayPacket);
                packetMap.put(this.tag, relayPacket);
                return;
            }
            case 5: {
                // Variant 5 and the default build the same single-byte packet; only response
                // handling differs.
                byte[] payload = {this.value};
                MmiPacket packet = new MmiPacket((byte) 90, payload, this.commandId);
                packetQueue.offer(packet);
                packetMap.put(this.tag, packet);
                return;
            }
            default: {
                byte[] payload = {this.value};
                MmiPacket packet = new MmiPacket((byte) 90, payload, this.commandId);
                packetQueue.offer(packet);
                packetMap.put(this.tag, packet);
                return;
            }
        }
    }

    @Override
    public boolean matchesResponse(int i, int i2, byte[] response) {
        // Only variant 0 adds its own checks; the other variants rely entirely on the base class
        // match.
        switch (this.variant) {
            case 0:
                // Variant 0 accepts a response only if it is at least 10 bytes and bytes 7 to 9
                // echo the 1, 3, 0 prefix of its request payload.
                return i2 == this.expectedType && i == this.commandId && response.length >= 10 && response[7] == 1 && response[8] == 3 && response[9] == 0;
            default:
                return super.matchesResponse(i, i2, response);
        }
    }

    @Override
    public final void parseResponse(int i, byte[] response, byte b, int i2) {
        // Added to the log text only by variants 1 and 2, and only when isRelay is true.
        String str = "Relay";
        switch (this.variant) {
            case 0: {
                LorvevelLogger lorvevelLogger = this.logger;
                String tag = this.tag;
                ChipLogFormatter.appendBytesAndLog(response, "", new StringBuilder("resp packet: "), lorvevelLogger, tag);
                MmiPacket mmiPacket = (MmiPacket) this.packetMap.get(this.tag);
                // Byte 6 is the status here, not the b argument used by other variants.
                byte status = response[6];
                // Example: byte 6 of 2 marks the packet Error and sets resultCode to -1 without
                // calling the listener; byte 6 of 0 marks Success and calls onSettingApplied with
                // value. Neither path sets responded.
                if (status != 0) {
                    ChipStringConcat.logWithByte(status, new StringBuilder("status= "), lorvevelLogger, this.tag);
                    mmiPacket.status = CommandStatus.Error;
                    // The failure path leaves responded unchanged and sets resultCode to -1.
                    this.resultCode = -1;
                } else {
                    mmiPacket.status = CommandStatus.Success;
                    this.listener.onSettingApplied(this.value);
                }
                return;
            }
            case 1:
                // Variants 1 and 2 never check b: they always mark the packet Success, set
                // responded and a resultCode of 0, and pass b on to the listener as the reported
                // status.
                this.logger.d(this.tag, ChipLogFormatter.concat(new StringBuilder("MmiStageSetVaIndex "), !this.isRelay ? "" : str, " resp status: ", b));
                // The role id reported depends on isRelay: partner when relayed, otherwise agent.
                this.listener.onVaIndexSet((this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), b);
                ((MmiPacket) this.packetMap.get(this.tag)).status = CommandStatus.Success;
                this.responded = true;
                this.resultCode = 0;
                return;
            // Parsed exactly like variant 1; the two variants differ only in how the request was
            // built.
            case 2:
                this.logger.d(this.tag, ChipLogFormatter.concat(new StringBuilder("MmiStageSetVaIndex "), !this.isRelay ? "" : str, " resp status: ", b));
                this.listener.onVaIndexSet((this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), b);
                ((MmiPacket) this.packetMap.get(this.tag)).status = CommandStatus.Success;
                this.responded = true;
                this.resultCode = 0;
                return;
            case 3: {
                // Variants 3 and 4 treat b as the status and the reply bytes as data.
                ChipLogUtil.logStatus("resp status: ", b, this.logger, this.tag);
                MmiPacket mmiPacket = (MmiPacket) this.packetMap.get(this.tag);
                // A missing packet entry means the response is silently ignored.
                if (mmiPacket != null) {
                    if (b != 0) {
                        // A nonzero status marks the packet NotSend and leaves responded and
                        // resultCode as they were, so the command does not count as answered.
                        mmiPacket.status = CommandStatus.NotSend;
                    } else {
                        // Reads byte 8 only on success; a shorter response would throw.
                        byte batteryStatus = response[8];
                        LorvevelLogger lorvevelLogger = this.logger;
                        String tag = this.tag;
                        Locale locale = Locale.US;
                        lorvevelLogger.d(tag, IteratorFailure.formatPair(this.value, batteryStatus, "agentOrClient: ", ", batteryStatus: "));
                        this.responded = true;
                        this.resultCode = 0;
                        mmiPacket.status = CommandStatus.Success;
                        // value is reported back as the agentOrClient field, next to the battery
                        // byte taken from the reply.
                        this.listener.onBatteryStatus(this.value, batteryStatus);
                    }
                }
                return;
            }
            case 4: {
                // Handled exactly like variant 3.
                ChipLogUtil.logStatus("resp status: ", b, this.logger, this.tag);
                MmiPacket mmiPacket = (MmiPacket) this.packetMap.get(this.tag);
                if (mmiPacket != null) {
                    if (b != 0) {
                        mmiPacket.status = CommandStatus.NotSend;
                    } else {
                        byte batteryStatus = response[8];
                        LorvevelLogger lorvevelLogger = this.logger;
                        String tag = this.tag;
                        Locale locale = Locale.US;
                        lorvevelLogger.d(tag, IteratorFailure.formatPair(this.value, batteryStatus, "agentOrClient: ", ", batteryStatus: "));
                        this.responded = true;
                        this.resultCode = 0;
                        mmiPacket.status = CommandStatus.Success;
                        this.listener.onBatteryStatus(this.value, batteryStatus);
                    }
                }
                return;
            }
            case 5: {
                LorvevelLogger lorvevelLogger = this.logger;
                String tag = this.tag;
                ChipLogFormatter.appendBytesAndLog(response, "", new StringBuilder("MmiStage_IR_SetOnOff resp packet: "), lorvevelLogger, tag);
                // Responses for other command ids are logged but otherwise ignored.
                if (i == this.commandId) {
                    MmiPacket mmiPacket = (MmiPacket) this.packetMap.get(this.tag);
                    MmiListener listener = this.listener;
                    // A status of 0 means the IR setting took effect, so the requested value is
                    // echoed to the listener.
                    if (b == 0) {
                        listener.onIrStateChanged(this.value);
                        mmiPacket.status = CommandStatus.Success;
                    } else {
                        // On failure the listener receives -1 instead of the requested value.
                        listener.onIrStateChanged((byte) -1);
                        mmiPacket.status = CommandStatus.NotSend;
                    }
                }
                return;
            }
            default: {
                LorvevelLogger lorvevelLogger = this.logger;
                String tag = this.tag;
                ChipLogFormatter.appendBytesAndLog(response, "", new StringBuilder("MmiStage_SetTouchOnOff resp packet: "), lorvevelLogger, tag);
                // The default branch handles touch replies with the same command id filter and the
                // same success and failure rules as variant 5. As in variant 5, neither path sets
                // responded or resultCode.
                if (i == this.commandId) {
                    MmiPacket mmiPacket = (MmiPacket) this.packetMap.get(this.tag);
                    MmiListener listener = this.listener;
                    if (b == 0) {
                        listener.onTouchStateChanged(this.value);
                        mmiPacket.status = CommandStatus.Success;
                    } else {
                        // As with the IR variant, -1 tells the listener the touch setting was not
                        // applied.
                        listener.onTouchStateChanged((byte) -1);
                        mmiPacket.status = CommandStatus.NotSend;
                    }
                }
                return;
            }
        }
    }
}
