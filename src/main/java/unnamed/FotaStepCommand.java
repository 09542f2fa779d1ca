/*
 * Runs one step of a FOTA exchange, picked by stepKind, as a request and reply command. The
 * constructor fills in the step's raceId, raceType, timeout and tag. sendRequest builds a
 * RacePacket, offers it to commandQueue and records it in pending under tag. onResponse finds that
 * packet again by tag, marks it finished on the first good reply and hands decoded fields to the
 * callback. Failures are reported by setting done and errorCode, which isCompleted reads back; the
 * calls must run in that order, since onResponse needs the packet that sendRequest stored.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FotaStepCommand extends FotaCommand {
    // Selects which FOTA step this instance performs
    public final int stepKind;

    /**
     * Kind 0 and any kind above 10 fall to the default branch here, so they keep the base class's
     * field values. Kinds 4, 5 and 7 rely on the raceId set here, because sendRequest does
     * not set it for them.
     */
    public FotaStepCommand(FotaCallback fotaCallback, int stepKind) {
        super(fotaCallback);
        this.stepKind = stepKind;
        // Kinds 2, 6, 8 and 10 set raceType 93, the value their onResponse branches require of a
        // reply; kind 3 leaves raceType alone although its replies are checked against 91.
        switch (stepKind) {
            case 1:
                this.raceType = 90;
                // Only kind 1 sets timeoutMillis; every other kind keeps the base class value.
                this.timeoutMillis = 15000;
                this.tag = "TwsCommit";
                return;
            case 2:
                this.raceType = 93;
                this.tag = "FotaStageTwsQueryPartition";
                return;
            case 3:
                this.tag = "00_CheckAgentChannel";
                return;
            case 4:
                this.raceId = 7168;
                this.tag = "00_InquiryFota";
                return;
            case 5:
                this.raceId = 7172;
                this.tag = "00_QueryState";
                return;
            case 6:
                this.raceId = 7186;
                this.raceType = 93;
                this.tag = "00_TwsQueryState";
                return;
            case 7:
                this.raceId = 7178;
                this.tag = "01_StartTranscation";
                return;
            case 8:
                this.raceType = 93;
                this.tag = "01_TwsStartTranscation";
                return;
            case 9:
                // This raceId goes straight into the Commit packet, because sendRequest's kind 9
                // branch reads this.raceId instead of a fixed id.
                this.raceId = 7170;
                this.raceType = 90;
                this.tag = "05_Commit";
                return;
            case 10:
                // Both values are read back later: raceId by sendRequest's default branch as the
                // packet id, and raceType by onResponse's default branch as the expected reply
                // type.
                this.raceId = 7196;
                this.raceType = 93;
                this.tag = "FotaStage_07";
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isCompleted() {
        int i = this.stepKind;
        FotaCallback fotaCallback = this.callback;
        // Only kinds 0, 1 and 9 replace the base class completion check.
        switch (i) {
            case 0:
                // While done is false, each poll logs and calls awaitDisconnect, then returns done
                // as it stands after that call. Within this class, onResponse sets done for this
                // kind only on a nonzero status, so a successful reply does not by itself complete
                // the step here.
                if (!this.done) {
                    this.logger.d(this.tag, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
                    awaitDisconnect();
                }
                return this.done;
            case 1:
                if (!this.done) {
                    this.logger.d(this.tag, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
                    awaitDisconnect();
                }
                return this.done;
            case 9:
                if (!this.done) {
                    this.logger.d(this.tag, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
                    awaitDisconnect();
                }
                return this.done;
            default:
                return super.isCompleted();
        }
    }

    /**
     * Each branch enqueues one packet and stores it in pending under tag. onResponse looks
     * the packet up with the same key, so tag must not change between the two calls.
     */
    @Override
    public final void sendRequest() {
        LorvevelLogger lorvevelLogger = this.logger;
        ConcurrentLinkedQueue concurrentLinkedQueue = this.commandQueue;
        Map map = this.pending;
        int i = this.stepKind;
        switch (i) {
            case 0:
                lorvevelLogger.d("", "fota_step = RHO");
                // Every packet is built with type byte 90, whatever raceType the constructor
                // stored; kind 2, for example, keeps raceType 93 but still sends 90.
                RacePacket commandPacket = new RacePacket((byte) 90, null, 3287);
                // Kinds 0, 1, 2, 3, 6 and 8 set raceId here to the packet id, so it holds that id
                // even where the constructor set none; kind 6 sets 7186 in both places.
                this.raceId = 3287;
                concurrentLinkedQueue.offer(commandPacket);
                // put replaces any packet already stored under this tag, so after a resend a reply
                // is matched against the newest packet.
                map.put(this.tag, commandPacket);
                return;
            case 1:
                lorvevelLogger.d("", "fota_step = TWS Commit");
                RacePacket commandPacket2 = new RacePacket((byte) 90, null, 7185);
                this.raceId = 7185;
                concurrentLinkedQueue.offer(commandPacket2);
                map.put(this.tag, commandPacket2);
                return;
            case 2:
                lorvevelLogger.d("", "fota_step = TWS Query Partition Info");
                // A single zero byte is the payload for kinds 2, 4 and 9; kinds 0, 1, 3, 5, 6, 7
                // and 8 send a null payload.
                RacePacket commandPacket3 = new RacePacket((byte) 90, new byte[]{0}, 7188);
                this.raceId = 7188;
                concurrentLinkedQueue.offer(commandPacket3);
                map.put(this.tag, commandPacket3);
                return;
            case 3:
                RacePacket commandPacket4 = new RacePacket((byte) 90, null, 3284);
                this.raceId = 3284;
                concurrentLinkedQueue.offer(commandPacket4);
                map.put(this.tag, commandPacket4);
                return;
            case 4:
                lorvevelLogger.d("", "fota_step = Query Partition Info");
                RacePacket commandPacket5 = new RacePacket((byte) 90, new byte[]{0}, 7168);
                concurrentLinkedQueue.offer(commandPacket5);
                map.put(this.tag, commandPacket5);
                return;
            case 5:
                lorvevelLogger.d("", "fota_step = FOTA QueryState");
                RacePacket commandPacket6 = new RacePacket((byte) 90, null, 7172);
                concurrentLinkedQueue.offer(commandPacket6);
                map.put(this.tag, commandPacket6);
                return;
            case 6:
                lorvevelLogger.d("", "fota_step = FOTA TwsQueryState");
                RacePacket commandPacket7 = new RacePacket((byte) 90, null, 7186);
                this.raceId = 7186;
                concurrentLinkedQueue.offer(commandPacket7);
                map.put(this.tag, commandPacket7);
                return;
            case 7:
                RacePacket commandPacket8 = new RacePacket((byte) 90, null, 7178);
                concurrentLinkedQueue.offer(commandPacket8);
                map.put(this.tag, commandPacket8);
                return;
            case 8:
                RacePacket commandPacket9 = new RacePacket((byte) 90, null, 7184);
                this.raceId = 7184;
                concurrentLinkedQueue.offer(commandPacket9);
                map.put(this.tag, commandPacket9);
                return;
            case 9:
                lorvevelLogger.d("", "fota_step = Commit");
                // raceId comes from the constructor, 7170 for this kind.
                RacePacket packet = new RacePacket((byte) 90, new byte[]{0}, this.raceId);
                concurrentLinkedQueue.offer(packet);
                map.put(this.tag, packet);
                return;
            // Reached for kind 10, using 7196 from the constructor. It is also reached for any
            // kind above 10 and then sends whatever raceId the base class holds.
            default:
                lorvevelLogger.d("", "fota_step = Query Transmit Interval");
                // Only this branch sends the two-byte payload {1, 0}.
                RacePacket packet2 = new RacePacket((byte) 90, new byte[]{1, 0}, this.raceId);
                concurrentLinkedQueue.offer(packet2);
                map.put(this.tag, packet2);
                return;
        }
    }

    /**
     * Returns true only for the first reply that passes its kind's checks and finds an unfinished
     * packet under tag; it returns false for a wrong raceType, a nonzero status or a repeated
     * reply. A true result can still carry a failure in done and errorCode, as the size checks in
     * kinds 2 and 4 show. Precondition: sendRequest must already have stored a packet under tag,
     * or the lookup yields null and the isFinished call throws NullPointerException.
     */
    @Override
    public final boolean onResponse(byte status, byte[] payload, int raceType) {
        int kind = this.stepKind;
        FotaCallback fotaCallback = this.callback;
        LorvevelLogger lorvevelLogger = this.logger;
        LinkedHashMap map = this.pending;
        // handled is never reassigned, so each return handled returns true.
        boolean handled = true;
        boolean agentIsRight = false;
        switch (kind) {
            case 0: {
                // A nonzero status ends the step at once with RHO_FAIL and returns false, without
                // looking at the pending packet.
                if (status != 0) {
                    this.done = true;
                    this.errorCode = FotaError.RHO_FAIL;
                } else {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    // A packet already marked finished means a repeated reply; it falls through to
                    // return false and changes nothing.
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
            case 1: {
                if (status != 0) {
                    this.done = true;
                    this.errorCode = FotaError.COMMIT_FAIL;
                } else {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
            case 2: {
                // A reply whose raceType is not 93 is only logged and returns false, leaving the
                // packet unfinished so a later matching reply can still be handled.
                if (raceType != 93) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
                } else if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        // Reads a fixed layout: partition id at 7, storage type at 8, address at 9
                        // to 12, length at 13 to 16, partner storage type at 17, partner address
                        // at 18 to 21 and partner length at 22 to 25, so payload must hold at
                        // least 26 bytes. The storage type reaches the callback before the
                        // partition is accepted.
                        byte partitionId = payload[7];
                        byte storageType = payload[8];
                        fotaCallback.setStorageType(storageType);
                        ChipLogUtil.logValue("state = agent storageType: ", storageType, lorvevelLogger, this.tag);
                        byte[] addressBytes = new byte[4];
                        System.arraycopy(payload, 9, addressBytes, 0, 4);
                        byte[] lengthBytes = new byte[4];
                        System.arraycopy(payload, 13, lengthBytes, 0, 4);
                        byte partnerStorageType = payload[17];
                        byte[] partnerAddressBytes = new byte[4];
                        System.arraycopy(payload, 18, partnerAddressBytes, 0, 4);
                        byte[] partnerLengthBytes = new byte[4];
                        System.arraycopy(payload, 22, partnerLengthBytes, 0, 4);
                        int address = ByteUtil.toInt(addressBytes);
                        int length = ByteUtil.toInt(lengthBytes);
                        // The partition is taken when storage type is 1 or the address is nonzero;
                        // storage type 2 with address 0, for instance, skips all setters and size
                        // checks.
                        if (storageType == 1 || address != 0) {
                            fotaCallback.setPartitionAddress(address);
                            fotaCallback.setPartitionLength(length);
                            int partnerAddress = ByteUtil.toInt(partnerAddressBytes);
                            int partnerLength = ByteUtil.toInt(partnerLengthBytes);
                            fotaCallback.setPartnerPartitionAddress(partnerAddress);
                            fotaCallback.setPartnerPartitionLength(partnerLength);
                            InputStream agentStream = fotaCallback.getAgentBinStream();
                            InputStream partnerStream = fotaCallback.getPartnerBinStream();
                            try {
                                int rightLimit;
                                int leftLimit;
                                int rightSize;
                                int leftSize;
                                // When the agent is on the right, the agent's partition size and
                                // stream feed the right-side check and the partner's feed the
                                // left; otherwise the roles swap.
                                if (fotaCallback.isAgentRight()) {
                                    // Each limit is the partition size less one 4096-byte block; a
                                    // partition of 65536 gives a limit of 61440.
                                    rightLimit = fotaCallback.getAgentPartitionSize() - 4096;
                                    leftLimit = fotaCallback.getPartnerPartitionSize() - 4096;
                                    rightSize = agentStream.available();
                                    leftSize = partnerStream.available();
                                } else {
                                    leftLimit = fotaCallback.getAgentPartitionSize() - 4096;
                                    rightLimit = fotaCallback.getPartnerPartitionSize() - 4096;
                                    rightSize = partnerStream.available();
                                    leftSize = agentStream.available();
                                }
                                // Round sizes up to whole 4096-byte blocks
                                if (rightSize % 4096 != 0) {
                                    // For example 5000 bytes becomes (5000 / 4096 + 1) * 4096 =
                                    // 8192, while 8192 and 0 stay as they are.
                                    rightSize = (rightSize / 4096 + 1) * 4096;
                                }
                                if (leftSize % 4096 != 0) {
                                    leftSize = (leftSize / 4096 + 1) * 4096;
                                }
                                // A limit of zero or below, as from a partition size of 4096 or
                                // less, skips the check. Both sides are checked, so both errors
                                // can be logged; either one sets done and
                                // FOTA_BIN_FILE_SIZE_TOO_LARGE, yet the method still returns true.
                                // Example: with limit 61440, a 61441-byte bin rounds to 65536 and
                                // fails.
                                if (rightLimit > 0 && rightSize > rightLimit) {
                                    lorvevelLogger.e(this.tag, "error = Right Bin File Size is too large");
                                    this.done = true;
                                    this.errorCode = FotaError.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                                }
                                if (leftLimit > 0 && leftSize > leftLimit) {
                                    lorvevelLogger.e(this.tag, "error = Left Bin File Size is too large");
                                    this.done = true;
                                    this.errorCode = FotaError.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                                }
                                return handled;
                            } catch (Exception e) {
                                lorvevelLogger.e(e);
                                this.done = true;
                                this.errorCode = FotaError.EXCEPTION;
                                return handled;
                            }
                        }
                        // A rejected partition sets done without setting errorCode here, and the
                        // method then returns false although the packet is already marked
                        // finished.
                        this.done = true;
                    }
                }
                return false;
            }
            case 3: {
                // Kind 3 only accepts replies of raceType 91, a value the constructor never stores
                // in raceType.
                if (raceType != 91) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
                } else if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        // Only a byte of exactly 1 at offset 7 makes agentIsRight true; 0 or any
                        // other value leaves it false.
                        if (payload[7] == 1) {
                            agentIsRight = true;
                        }
                        lorvevelLogger.d(this.tag, "state = agentIsRight: " + agentIsRight);
                        fotaCallback.setAgentRight(agentIsRight);
                        return handled;
                    }
                }
                return false;
            }
            case 4: {
                if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        // Reads partition id at 7, storage type at 8, address at 9 to 12 and
                        // length at 13 to 16, so payload must hold at least 17 bytes.
                        byte partitionId = payload[7];
                        ChipLogUtil.logValue("variable = partition ID: ", partitionId, lorvevelLogger, this.tag);
                        byte storageType = payload[8];
                        fotaCallback.setStorageType(storageType);
                        ChipLogUtil.logValue("variable = storageType: ", storageType, lorvevelLogger, this.tag);
                        byte[] addressBytes = new byte[4];
                        System.arraycopy(payload, 9, addressBytes, 0, 4);
                        int address = ByteUtil.toInt(addressBytes);
                        fotaCallback.setPartitionAddress(address);
                        lorvevelLogger.d(this.tag, "variable = partitionAddress: " + ByteUtil.toHex("", addressBytes) + " =  " + address);
                        byte[] lengthBytes = new byte[4];
                        System.arraycopy(payload, 13, lengthBytes, 0, 4);
                        int length = ByteUtil.toInt(lengthBytes);
                        fotaCallback.setPartitionLength(length);
                        lorvevelLogger.d(this.tag, "variable = partitionLength: " + ByteUtil.toHex("", lengthBytes) + "  = " + length);
                        InputStream agentStream = fotaCallback.getAgentBinStream();
                        int rightLimit;
                        int leftLimit;
                        // Both branches compute the same value, the agent partition size less
                        // 4096, so the side the agent is on does not change these limits.
                        if (fotaCallback.isAgentRight()) {
                            rightLimit = fotaCallback.getAgentPartitionSize() - 4096;
                            leftLimit = fotaCallback.getAgentPartitionSize() - 4096;
                        } else {
                            leftLimit = fotaCallback.getAgentPartitionSize() - 4096;
                            rightLimit = fotaCallback.getAgentPartitionSize() - 4096;
                        }
                        try {
                            // Both sizes come from the same agent stream, so the left and right
                            // checks compare the same rounded size against the same limit and,
                            // when they fail, both log.
                            int rightSize = agentStream.available();
                            int leftSize = agentStream.available();
                            // Round sizes up to whole 4096-byte blocks
                            if (rightSize % 4096 != 0) {
                                rightSize = (rightSize / 4096 + 1) * 4096;
                            }
                            if (leftSize % 4096 != 0) {
                                leftSize = (leftSize / 4096 + 1) * 4096;
                            }
                            if (rightLimit > 0 && rightSize > rightLimit) {
                                lorvevelLogger.e(this.tag, "error = Right Bin File Size is too large");
                                this.done = true;
                                this.errorCode = FotaError.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                            }
                            if (leftLimit > 0 && leftSize > leftLimit) {
                                lorvevelLogger.e(this.tag, "error = Left Bin File Size is too large");
                                this.done = true;
                                this.errorCode = FotaError.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                            }
                            return handled;
                        } catch (Exception e) {
                            lorvevelLogger.e(e);
                            this.done = true;
                            this.errorCode = FotaError.EXCEPTION;
                            return handled;
                        }
                    }
                }
                return false;
            }
            case 5: {
                if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        // Bytes 7 and 8 are copied into a new two-byte array, so payload needs at
                        // least 9 bytes.
                        fotaCallback.setFotaState(new byte[]{payload[7], payload[8]});
                        return handled;
                    }
                }
                return false;
            }
            case 6: {
                if (raceType != 93) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
                } else if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        // Two new two-byte arrays are passed, one from bytes 7 and 8 and one from
                        // bytes 9 and 10, so payload needs at least 11 bytes.
                        fotaCallback.setTwsFotaState(new byte[]{payload[7], payload[8]}, new byte[]{payload[9], payload[10]});
                        return handled;
                    }
                }
                return false;
            }
            case 7: {
                // Kind 7 checks only the status; it reads no payload and sets no error when the
                // status is nonzero.
                if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
            case 8: {
                // Kind 8 has the same raceType 93 check as kinds 2 and 6 but, like kind 7, only
                // marks the packet finished.
                if (raceType != 93) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
                } else if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
            case 9: {
                // Kind 9 fails with the same COMMIT_FAIL code as kind 1, so errorCode alone does
                // not tell the two commits apart.
                if (status != 0) {
                    this.done = true;
                    this.errorCode = FotaError.COMMIT_FAIL;
                } else {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
            default: {
                // Compares against the stored raceType instead of a fixed value: 93 for kind 10,
                // or the base class value for kinds above 10.
                if (raceType != this.raceType) {
                    ChipLogUtil.logValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
                } else if (status == 0) {
                    RacePacket packet = (RacePacket) map.get(this.tag);
                    if (!packet.isFinished()) {
                        // Passes byte 8 and a short built by ByteUtil.toShort from byte 10 then
                        // byte 9, so payload must hold at least 11 bytes. The callback runs before
                        // the packet is marked finished.
                        fotaCallback.notifyTransmitInterval(payload[8], ByteUtil.toShort(payload[10], payload[9]));
                        packet.markFinished();
                        return handled;
                    }
                }
                return false;
            }
        }
    }
}
