/*
 * Sends one command packet of type 90 and parses its response, reporting the value read or the
 * event acknowledgement to the sender. enqueueCommand builds the payload for the chosen command,
 * puts the packet on the shared queue and stores it in pending under key. onResponse later takes
 * the packet back by that key, so enqueueCommand has to run first. Commands 0, 1 and 2 send the
 * low sequence byte followed by 0 and read a value from byte 9 onward. Any other command sends 6,
 * 0 and the full 16-bit sequence. A response with the wrong id, too few bytes or a header that
 * doesn't match the request marks the packet NotSend, clears active and sets waitState to -1.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CommandPacketTask extends CommandPollerB {
    /**
     * For commands 0 to 2 only the low byte is sent and compared. For example, 0x0134 goes out and
     * must come back as 0x34.
     */
    public short sequence;
    /**
     * Selects both the payload layout in enqueueCommand and the response parsing in onResponse.
     */
    public final int command;

    public CommandPacketTask(FlowOwner flowOwner, int command) {
        super(flowOwner);
        this.command = command;
    }

    @Override
    public final void enqueueCommand() {
        Map map = this.pending;
        ConcurrentLinkedQueue concurrentLinkedQueue = this.queue;
        switch (this.command) {
            case 0: {
                // Example: sequence 300 (0x012C) gives the payload {0x2C, 0}.
                byte[] payload = {(byte) (this.sequence & 255), 0};
                FotaFlags commandPacket = new FotaFlags((byte) 90, payload, this.expectedId);
                concurrentLinkedQueue.offer(commandPacket);
                // put replaces any earlier packet under the same key, so onResponse only sees the
                // most recent one.
                map.put(this.key, commandPacket);
                return;
            }
            case 1: {
                byte[] payload = {(byte) (this.sequence & 255), 0};
                FotaFlags commandPacket = new FotaFlags((byte) 90, payload, this.expectedId);
                concurrentLinkedQueue.offer(commandPacket);
                map.put(this.key, commandPacket);
                return;
            }
            case 2: {
                byte[] payload = {(byte) (this.sequence & 255), 0};
                FotaFlags commandPacket = new FotaFlags((byte) 90, payload, this.expectedId);
                concurrentLinkedQueue.offer(commandPacket);
                map.put(this.key, commandPacket);
                return;
            }
            default: {
                short s = this.sequence;
                // little-endian sequence after the 6, 0 header
                byte[] payload = {6, 0, (byte) (s & 255), (byte) ((s >> 8) & 255)};
                FotaFlags commandPacket = new FotaFlags((byte) 90, payload, this.expectedId);
                concurrentLinkedQueue.offer(commandPacket);
                map.put(this.key, commandPacket);
                return;
            }
        }
    }

    @Override
    public final void onResponse(int id, byte[] packet, byte status, int extra) {
        switch (this.command) {
            case 0: {
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.key;
                // The packet is logged before it is checked, so malformed responses show up in the
                // log too.
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), lorvevelLogger, str);
                // If no packet was stored under key, commandPacket is null and the status writes
                // below throw NullPointerException.
                FotaFlags commandPacket = (FotaFlags) this.pending.get(this.key);
                // Bytes 7 and 8 must echo the two payload bytes that were sent. A length of at
                // least 10 makes sure byte 9, the value read, exists.
                if (id == this.expectedId && packet.length >= 10 && packet[7] == ((byte) (this.sequence & 255)) && packet[8] == 0) {
                    if (status == 0) {
                        commandPacket.status = CommandStatus.Success;
                        this.sender.onByteRead(packet[9]);
                    } else {
                        // A nonzero status only marks NotSend and leaves active and waitState
                        // alone, unlike a mismatched response.
                        commandPacket.status = CommandStatus.NotSend;
                    }
                } else {
                    commandPacket.status = CommandStatus.NotSend;
                    this.active = false;
                    this.waitState = -1;
                }
                return;
            }
            case 1: {
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.key;
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), lorvevelLogger, str);
                FotaFlags commandPacket = (FotaFlags) this.pending.get(this.key);
                if (id == this.expectedId && packet.length >= 13 && packet[7] == ((byte) (this.sequence & 255)) && packet[8] == 0) {
                    // Bytes are sign-extended before they are added, and onWordRead receives only
                    // the low 8 bits of value. For example, byte 9 = 0 and byte 10 = 1 give value
                    // 256, which is nonzero, so parameter is passed with (byte) 256 = 0.
                    int value = packet[9] + (packet[10] << 8);
                    // Unsigned little-endian 16-bit value: bytes 0x34 and 0x12 give 0x1234 = 4660.
                    // The 65280 mask drops the sign extension of the high byte.
                    int parameter = (packet[11] & 255) + ((packet[12] << 8) & 65280);
                    if (status == 0) {
                        commandPacket.status = CommandStatus.Success;
                        CommandSender commandSender = this.sender;
                        // When the whole combined value is zero, parameter is replaced by 0 before
                        // it reaches the sender.
                        if (value == 0) {
                            commandSender.onWordRead((byte) value, 0);
                        } else {
                            commandSender.onWordRead((byte) value, parameter);
                        }
                    } else {
                        commandPacket.status = CommandStatus.NotSend;
                    }
                } else {
                    commandPacket.status = CommandStatus.NotSend;
                    this.active = false;
                    this.waitState = -1;
                }
                return;
            }
            case 2: {
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.key;
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), lorvevelLogger, str);
                FotaFlags commandPacket = (FotaFlags) this.pending.get(this.key);
                if (id == this.expectedId && packet.length >= 10 && packet[7] == ((byte) (this.sequence & 255)) && packet[8] == 0) {
                    if (status == 0) {
                        commandPacket.status = CommandStatus.Success;
                        this.sender.onFlagRead(packet[9]);
                    } else {
                        commandPacket.status = CommandStatus.NotSend;
                    }
                } else {
                    commandPacket.status = CommandStatus.NotSend;
                    this.active = false;
                    this.waitState = -1;
                }
                return;
            }
            default: {
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.key;
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), lorvevelLogger, str);
                FotaFlags commandPacket = (FotaFlags) this.pending.get(this.key);
                // The response must echo 6, 0 at bytes 7 and 8. A length of 9 covers indexes up to
                // 8, including the device status at byte 6.
                if (id == this.expectedId && packet.length >= 9 && packet[7] == 6 && packet[8] == 0) {
                    // In this branch byte 6 decides the outcome and the status argument is not
                    // read. A nonzero byte gives Error and resets waitState but leaves active set.
                    if (packet[6] != 0) {
                        LorvevelLogger statusLogger = this.logger;
                        String statusKey = this.key;
                        StringBuilder sb = new StringBuilder("status= ");
                        LogUtils.logValue(packet[6], sb, statusLogger, statusKey);
                        commandPacket.status = CommandStatus.Error;
                        this.waitState = -1;
                    } else {
                        commandPacket.status = CommandStatus.Success;
                        // On success the sender receives the full 16-bit sequence, not only its
                        // low byte.
                        this.sender.onEventEnabled(this.sequence);
                    }
                } else {
                    commandPacket.status = CommandStatus.NotSend;
                    this.active = false;
                    this.waitState = -1;
                }
                return;
            }
        }
    }
}
