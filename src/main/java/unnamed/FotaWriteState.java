/*
 * Queues one write-state request packet and recognizes its first successful response. Stage 0
 * sends four bytes with id 7187, and other stages send two bytes with id 7174. sendRequest stores
 * the packet in pending under tag, and onResponse looks it up there by the same tag.
 */
package unnamed;

public final class FotaWriteState extends FotaCommand {

    public final int stage;
    public final int intParam;

    public FotaWriteState(FotaCallback callback, int param, int stage) {
        super(callback);
        this.stage = stage;
        this.intParam = param;
        // Any stage other than 1, including 0, gets raceType 93, the type that stage 0's
        // onResponse requires; stage 1 gets raceId 7174 instead.
        if (stage != 1) {
            this.raceType = 93;
            this.tag = "FotaStageTwsWriteState";
        } else {
            this.raceId = 7174;
            this.tag = "FotaStage_WriteState";
        }
    }

    @Override
    public final void sendRequest() {
        switch (this.stage) {
            case 0:
                // little-endian value, written twice
                byte[] bDevice = new byte[4];
                // Only the low 16 bits of intParam are sent; for 0x1234 the bytes are 34 12 34 12.
                bDevice[0] = (byte) (0x000000FF & intParam);
                bDevice[1] = (byte) ((0x0000FF00 & intParam) >> 8);
                bDevice[2] = bDevice[0];
                bDevice[3] = bDevice[1];
                RacePacket wr = new RacePacket((byte) 90, bDevice, 7187);
                raceId = 7187;
                commandQueue.offer(wr);
                // onResponse fetches this packet by tag and dereferences it, so sendRequest must
                // run before a status-0 response is handled.
                pending.put(tag, wr);
                break;
            default:
                byte[] bSingle = new byte[2];
                bSingle[0] = (byte) (0x000000FF & intParam);
                bSingle[1] = (byte) ((0x0000FF00 & intParam) >> 8);
                wr = new RacePacket((byte) 90, bSingle, 7174);
                commandQueue.offer(wr);
                pending.put(tag, wr);
                break;
        }
    }

    @Override
    public final boolean onResponse(byte status, byte[] payload, int raceType) {
        switch (this.stage) {
            case 0:
                // Stage 0 logs and rejects any response whose raceType is not 93 before checking
                // status; other stages accept any raceType.
                if (raceType != 93) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, logger, tag);
                    return false;
                }
                if (status == 0) {
                    RacePacket packet = (RacePacket) pending.get(tag);
                    // Only the first status-0 response returns true; a repeat finds the packet
                    // already finished and, like a nonzero status, returns false.
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return true;
                    }
                }
                break;
            default:
                if (status == 0) {
                    RacePacket packet = (RacePacket) pending.get(tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return true;
                    }
                }
                break;
        }
        return false;
    }
}
