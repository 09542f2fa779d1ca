package unnamed;

/**
 * Tells the device to abandon the update (race id 7171: 7, then 3 for both earbuds or 1 for one,
 * and reason 0 for a user cancel); done once the device answers.
 */
public final class CancelStage extends FotaCommand {
    public final boolean dual;

    public CancelStage(FotaCallback callback, boolean dual) {
        super(callback);
        this.dual = dual;
        this.raceId = 7171;
        this.raceType = 91;
        this.tag = "Cancel";
    }

    @Override
    public void sendRequest() {
        RacePacket packet = new RacePacket((byte) 0x5A, new byte[]{7, (byte) (dual ? 3 : 1), 0}, raceId);
        commandQueue.offer(packet);
        pending.put(tag, packet);
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        RacePacket sent = (RacePacket) pending.get(tag);
        if (sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        return true;
    }
}
