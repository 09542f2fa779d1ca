package unnamed;

/**
 * Marks the image of one earbud (role 0 agent, 1 partner) as written and ready to commit: writes
 * the FOTA state 0x0211 for that role (race id 7174: role and the state, little-endian).
 */
public final class PartnerStateStage extends FotaCommand {
    public static final int STATE_READY_TO_COMMIT = 0x0211;
    public final byte role;

    public PartnerStateStage(FotaCallback callback, byte role) {
        super(callback);
        this.role = role;
        this.raceId = 7174;
        this.raceType = 91;
        this.tag = "30_WriteState";
    }

    @Override
    public void sendRequest() {
        RacePacket packet = new RacePacket((byte) 0x5A, new byte[]{role, (byte) STATE_READY_TO_COMMIT,
                (byte) (STATE_READY_TO_COMMIT >> 8)}, raceId);
        commandQueue.offer(packet);
        pending.put(tag, packet);
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        RacePacket sent = (RacePacket) pending.get(tag);
        if (status != 0 || sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        return true;
    }
}
