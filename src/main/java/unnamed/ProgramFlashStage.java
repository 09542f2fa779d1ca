package unnamed;

/**
 * Writes the image into the erased blocks that need it, in chunks of chunk bytes (race id 1075:
 * storage type, the chunk's address and its data; the reply carries the address at offset 8).
 */
public final class ProgramFlashStage extends FotaCommand {
    public static final int CHUNK = 512;

    public ProgramFlashStage(FotaCallback callback) {
        super(callback);
        this.raceId = 1075;
        this.tag = "22_ProgramFlash";
    }

    @Override
    public void sendRequest() {
        for (RaceEntry entry : FotaCommand.partitionMap.values()) {
            if (!entry.isDiff || entry.programmed) {
                continue;
            }
            int base = ByteUtil.toInt(entry.address);
            for (int offset = 0; offset < entry.length; offset += CHUNK) {
                int length = Math.min(CHUNK, entry.length - offset);
                byte[] address = ByteUtil.intToBytes(base + offset);
                byte[] payload = new byte[5 + length];
                payload[0] = callback.getStorageType();
                System.arraycopy(address, 0, payload, 1, 4);
                System.arraycopy(entry.data, offset, payload, 5, length);
                RacePacket packet = new RacePacket((byte) 0x5A, payload, raceId);
                packet.address = address;
                commandQueue.offer(packet);
                pending.put(key(address), packet);
            }
        }
        FotaCommand.secondPhaseTotal = commandQueue.size();
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        if (status != 0 || packet.length < 12) {
            return false;
        }
        byte[] address = java.util.Arrays.copyOfRange(packet, 8, 12);
        RacePacket sent = (RacePacket) pending.get(key(address));
        if (sent == null || sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        return true;
    }
}
