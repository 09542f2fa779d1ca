package unnamed;

/**
 * Erases, one by one, the blocks the compare found different and that are not erased yet (race id
 * 1074: storage type, length and address; the reply carries the address at offset 12). When no
 * block differs the update has nothing to write and the later stages are skipped.
 */
public final class CompareEraseStage extends FotaCommand {
    public CompareEraseStage(FotaCallback callback) {
        super(callback);
        this.raceId = 1074;
        this.tag = "13_CompareErase";
    }

    @Override
    public void sendRequest() {
        int differing = 0;
        for (RaceEntry entry : FotaCommand.partitionMap.values()) {
            if (!entry.isDiff) {
                continue;
            }
            differing++;
            entry.needsErase = true;
            if (entry.erased) {
                continue;
            }
            byte[] payload = new byte[9];
            payload[0] = callback.getStorageType();
            System.arraycopy(FotaCommand.eraseSizeBytes, 0, payload, 1, 4);
            System.arraycopy(entry.address, 0, payload, 5, 4);
            RacePacket packet = new RacePacket((byte) 0x5A, payload, raceId);
            packet.address = entry.address;
            commandQueue.offer(packet);
            pending.put(key(entry.address), packet);
        }
        if (differing == 0) {
            logger.d(tag, "state = all partitions are the same");
            skipType = FotaPackage.All_stages;
            done = true;
        }
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        if (status != 0 || packet.length < 16) {
            return false;
        }
        byte[] address = java.util.Arrays.copyOfRange(packet, 12, 16);
        RacePacket sent = (RacePacket) pending.get(key(address));
        if (sent == null || sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        RaceEntry entry = FotaCommand.partitionMap.get(key(address));
        if (entry != null) {
            entry.erased = true;
        }
        return true;
    }
}
