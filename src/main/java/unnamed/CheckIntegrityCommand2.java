/*
 * Builds a check-integrity request for one recipient and reads its reply to decide whether the
 * update goes on, skips the partner stages, or fails. sendRequest queues the packet and stores it
 * in pending under the tag, and onResponse looks it up under the same tag. The finished-packet
 * guard therefore only takes effect after sendRequest has run.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;

public final class CheckIntegrityCommand2 extends FotaCommand {
    public final byte recipientByte;
    public boolean responded = false;

    public CheckIntegrityCommand2(FotaCallback stageCallback, byte recipient) {
        super(stageCallback);
        this.tag = "04_CheckIntegrity";
        this.raceId = 7169;
        this.raceType = 93;
        this.recipientByte = recipient;
    }

    @Override
    public void sendRequest() {
        // Packet type 90 and id 7169, which is the same value as raceId.
        RacePacket packet = new RacePacket((byte) 90, null, 7169);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The payload is three bytes: a leading 1, the recipient, then the storage type from the
        // callback.
        outputStream.write(1);
        outputStream.write(recipientByte);
        outputStream.write(callback.getStorageType());
        packet.setPayload(outputStream.toByteArray());
        commandQueue.offer(packet);
        pending.put(tag, packet);
    }

    @Override
    public boolean isCompleted() {
        return responded;
    }

    @Override
    public boolean onResponse(byte status, byte[] payload, int raceType) {
        RacePacket packet = (RacePacket) pending.get(tag);
        if (packet != null) {
            responded = true;
            // A packet already marked finished means this reply is a repeat, so it is reported as
            // not handled.
            if (packet.isFinished()) return false;
        }

        // Reads fixed offsets 7, 8 and 9, so the payload must hold at least ten bytes.
        byte recipientCount = payload[7];
        LorvevelLogger logger = this.logger;
        logger.d(tag, String.format("state = recipientCount: %02X", recipientCount));
        byte recipient = payload[8];
        logger.d(tag, String.format("state = recipient: %02X", recipient));
        byte storageType = payload[9];
        logger.d(tag, String.format("state = storageType: %02X", storageType));

        // On success the partner stages are skipped unless the package is All_stages, in which
        // case nothing is skipped.
        if (status == 0) {
            if (packet != null) packet.markFinished();
            skipType = (callback.getFotaPackage() != FotaPackage.All_stages)
                    ? FotaPackage.WritePartnerStateCheckIntegrity_stages
                    : FotaPackage.None;
            completedCount++;
            return true;
        }

        // A non-zero status for recipient 1 still counts as completed, but the partner stages are
        // skipped.
        if (recipient == 1) {
            if (packet != null) packet.markFinished();
            skipType = FotaPackage.WritePartnerStateCheckIntegrity_stages;
            completedCount++;
            return true;
        }

        // Any other non-zero status marks the command failed, yet the reply still counts as
        // handled.
        skipType = FotaPackage.WritePartnerStateCheckIntegrity_stages;
        failed = true;
        return true;
    }
}
