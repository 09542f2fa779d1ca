package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * First stage of a resumable update: splits the image into the partition's 4 KB blocks (their
 * data and SHA-256 go into the shared block list) and asks the device, block by block, whether it
 * is already erased (race id 1072: storage type and address; the reply carries the address at
 * offset 7 and the erase state, 1 for erased, at offset 11). With dual, the partner's image is
 * split into the partner's partition too.
 */
public final class ResumeStage extends FotaCommand {
    public final boolean dual;

    public ResumeStage(FotaCallback callback, boolean dual) {
        super(callback);
        this.dual = dual;
        this.raceId = 1072;
        this.raceType = 91;
        this.tag = "00_GetEraseStatusResume";
    }

    @Override
    public void sendRequest() {
        FotaCommand.partitionMap.clear();
        FotaCommand.primaryPartitions.clear();
        FotaCommand.secondaryPartitions.clear();
        try {
            split(callback.getAgentBinStream(), callback.getPartitionAddress(), FotaCommand.primaryPartitions);
            if (dual && callback.getPartnerBinStream() != null) {
                split(callback.getPartnerBinStream(), callback.getPartnerPartitionAddress(), FotaCommand.secondaryPartitions);
            }
        } catch (IOException e) {
            logger.e(e);
            failed = true;
            errorCode = FotaError.EXCEPTION;
            return;
        }
        FotaCommand.partitionMap.putAll(FotaCommand.primaryPartitions);
        FotaCommand.firstPhaseTotal = FotaCommand.partitionMap.size();
        FotaCommand.secondPhaseTotal = FotaCommand.partitionMap.size();
        for (RaceEntry entry : FotaCommand.partitionMap.values()) {
            RacePacket packet = new RacePacket((byte) 0x5A, new byte[]{callback.getStorageType(), entry.address[0],
                    entry.address[1], entry.address[2], entry.address[3]}, raceId);
            packet.address = entry.address;
            commandQueue.offer(packet);
            pending.put(key(entry.address), packet);
        }
    }

    private void split(InputStream image, int address, java.util.Map<String, RaceEntry> blocks) throws IOException {
        byte[] buffer = new byte[4096];
        int offset = 0;
        int read;
        while ((read = readBlock(image, buffer)) > 0) {
            RaceEntry entry = new RaceEntry();
            entry.address = ByteUtil.intToBytes(address + offset);
            entry.length = read;
            entry.data = java.util.Arrays.copyOf(buffer, read);
            entry.sha1 = ByteUtil.sha256(entry.data);
            entry.sha2 = entry.sha1;
            entry.isDiff = true;
            blocks.put(key(entry.address), entry);
            offset += read;
        }
    }

    private static int readBlock(InputStream image, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = image.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        if (status != 0 || packet.length < 12) {
            return false;
        }
        byte[] address = java.util.Arrays.copyOfRange(packet, 7, 11);
        RacePacket sent = (RacePacket) pending.get(key(address));
        if (sent == null || sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        RaceEntry entry = FotaCommand.partitionMap.get(key(address));
        if (entry != null) {
            entry.erased = packet[11] == 1;
        }
        return true;
    }
}
