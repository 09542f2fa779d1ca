/*
 * Builds and checks a single request/response command that sends the low byte of speakerLevel
 * together with an enabled byte. enqueueCommand puts the request packet on cmdQueue and records
 * the same packet in pendingCommands under tag. parseResponse later fetches that packet by tag and
 * sets its status from the reply. On success it copies enabled into one of two config flags,
 * chosen by mode2, so enqueueCommand must run before parseResponse.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

public final class AdvancedPassthroughStage extends BaseCommand {
    /**
     * Only the low 8 bits go into the request and the reply check, so 0x0103 is sent and matched
     * as 3.
     */
    public short speakerLevel;
    public boolean enabled;
    /**
     * Fixed at construction; 0 makes a success update the first config flag, and any other value
     * updates the second.
     */
    public final int mode2;

    public AdvancedPassthroughStage(FlowOwner flowOwner, int i) {
        super(flowOwner);
        this.mode2 = i;
    }

    /**
     * The packet lookup relies on enqueueCommand having stored an entry under tag; with no entry,
     * the status assignments dereference null.
     */
    @Override
    public final void parseResponse(int i, byte[] bArr, byte b, int i2) {
        switch (this.mode2) {
            case 0:
                ChipLogFormatter.logBytes(bArr, "", new StringBuilder("resp packet: "), this.logger, this.tag);
                FotaFlags packet = (FotaFlags) this.pendingCommands.get(this.tag);
                // A reply counts only if its id equals raceId, it has at least 9 bytes, byte 7
                // echoes the sent level byte and byte 8 is 0; for level 0x0103 that means bArr[7]
                // == 3.
                if (i == this.raceId && bArr.length >= 9 && bArr[7] == ((byte) (this.speakerLevel & 255)) && bArr[8] == 0) {
                    // A matched reply with a nonzero byte 6 is an error status; it is logged and
                    // marks the packet Error.
                    if (bArr[6] != 0) {
                        LorvevelLogger lorvevelLogger = this.logger;
                        String str = this.tag;
                        StringBuilder sb = new StringBuilder("status= ");
                        ChipStringConcat.logStatus(bArr[6], sb, lorvevelLogger, str);
                        packet.status = CommandStatus.Error;
                        this.statusCode = -1;
                        break;
                    } else {
                        packet.status = CommandStatus.Success;
                        // The config flag changes only on a success reply, so a failed or
                        // unmatched reply leaves it unchanged.
                        this.config.setFirstFlag(this.enabled ? (byte) 1 : (byte) 0);
                        break;
                    }
                } else {
                    // A reply that is short or does not echo the request marks the packet NotSend
                    // and clears isSuccess.
                    packet.status = CommandStatus.NotSend;
                    this.isSuccess = false;
                    this.statusCode = -1;
                    break;
                }
            // Every mode other than 0 runs the same checks, but a success sets the second flag.
            default:
                ChipLogFormatter.logBytes(bArr, "", new StringBuilder("resp packet: "), this.logger, this.tag);
                FotaFlags packet2 = (FotaFlags) this.pendingCommands.get(this.tag);
                if (i == this.raceId && bArr.length >= 9 && bArr[7] == ((byte) (this.speakerLevel & 255)) && bArr[8] == 0) {
                    if (bArr[6] != 0) {
                        LorvevelLogger lorvevelLogger2 = this.logger;
                        String str2 = this.tag;
                        StringBuilder sb2 = new StringBuilder("status= ");
                        ChipStringConcat.logStatus(bArr[6], sb2, lorvevelLogger2, str2);
                        packet2.status = CommandStatus.Error;
                        this.statusCode = -1;
                    } else {
                        packet2.status = CommandStatus.Success;
                        this.config.setSecondFlag(this.enabled ? (byte) 1 : (byte) 0);
                    }
                } else {
                    packet2.status = CommandStatus.NotSend;
                    this.isSuccess = false;
                    this.statusCode = -1;
                }
                break;
        }
    }

    @Override
    public final void enqueueCommand() {
        switch (this.mode2) {
            case 0:
                // Payload is [level low byte, 0, enabled as 1 or 0]; both switch branches build
                // the same packet.
                FotaFlags lorvevelPacket = new FotaFlags((byte) 90, new byte[]{(byte) (this.speakerLevel & 255), 0, this.enabled ? (byte) 1 : (byte) 0}, this.raceId);
                this.cmdQueue.offer(lorvevelPacket);
                this.pendingCommands.put(this.tag, lorvevelPacket);
                break;
            default:
                FotaFlags lorvevelPacket2 = new FotaFlags((byte) 90, new byte[]{(byte) (this.speakerLevel & 255), 0, this.enabled ? (byte) 1 : (byte) 0}, this.raceId);
                this.cmdQueue.offer(lorvevelPacket2);
                this.pendingCommands.put(this.tag, lorvevelPacket2);
                break;
        }
    }
}
