/*
 * Builds and tracks the paired flash-erase requests for the TWS stage. sendRequest walks the two
 * partition maps in parallel and pairs one pending entry from each side into a single request.
 * Each request is queued and also indexed in commandMap by its two addresses. onResponse rebuilds
 * that same key from a reply and marks the matching request finished, and isCompleted returns true
 * once every indexed request is finished. sendRequest must run before replies arrive, because it
 * sets the totals that the progress logging uses.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class TwsEraseStage extends FotaCommand {
    /**
     * Number of requests queued by sendRequest; it is the denominator in the progress log.
     */
    public int totalEraseCount;

    public TwsEraseStage(FotaCallback fotaController) {
        super(fotaController);
        this.totalEraseCount = 0;
        this.raceId = 1074;
        this.raceType = 93;
        // Clears the shared task total, which sendRequest later sets to the number of queued
        // requests.
        FotaCommand.totalTaskCount = 0;
        this.isTwsStage = true;
        this.tag = "21_Erase";
    }

    @Override 
    public void sendRequest() {
        Iterator<RaceEntry> firstSlot;
        LorvevelLogger lorvevelLogger = this.logger;
        lorvevelLogger.d("", "fota_step = TWS Erase Flash");
        Collection<RaceEntry> values = primaryPartitions.values();
        Collection<RaceEntry> values2 = secondaryPartitions.values();
        byte[] eraseSize = FotaCommand.eraseSizeBytes;
        byte[] zeroLength = new byte[4];
        // When the agent is right, the first slot walks the primary partitions and the second
        // walks the secondary ones; otherwise the two are swapped.
        if (this.callback.isAgentRight()) {
            firstSlot = values.iterator();
        } else {
            firstSlot = values2.iterator();
        }
        if (this.callback.isAgentRight()) {
            values = values2;
        }
        Iterator<RaceEntry> secondSlot = values.iterator();
        while (true) {
            if (firstSlot.hasNext() || secondSlot.hasNext()) {
                // Each round pairs at most one pending entry per side; a side with none keeps the
                // all-zero address and later gets a zero length.
                byte[] secondAddress = {0, 0, 0, 0};
                byte[] firstAddress = {0, 0, 0, 0};
                byte[] firstLength = null;
                byte[] secondLength = null;
                while (true) {
                    // Skips entries that need no erase or are already erased, and stops at the
                    // first one that qualifies.
                    if (firstSlot.hasNext() && firstLength == null) {
                        RaceEntry firstEntry = firstSlot.next();
                        if (firstEntry.needsErase && !firstEntry.erased) {
                            firstAddress = firstEntry.address;
                            firstLength = eraseSize;
                        }
                    } else {
                        break;
                    }
                }
                while (secondSlot.hasNext() && secondLength == null) {
                    RaceEntry secondEntry = secondSlot.next();
                    if (secondEntry.needsErase && !secondEntry.erased) {
                        secondAddress = secondEntry.address;
                        secondLength = eraseSize;
                    }
                }
                // If both scans ran out without a match, nothing is queued, and the outer loop
                // ends on its next hasNext check.
                if (firstLength != null || secondLength != null) {
                    if (firstLength == null) {
                        firstLength = zeroLength;
                    } else if (secondLength == null) {
                        secondLength = zeroLength;
                    }
                    byte firstStorageType = this.callback.getStorageType();
                    byte secondStorageType = this.callback.getStorageType();
                    RacePacket commandPacket = new RacePacket((byte) 90, null, 1074);
                    // Payload layout: storage type, 4-byte length and 4-byte address for the first
                    // side at bytes 0-8, then the same for the second side at bytes 9-17.
                    byte[] payload = new byte[18];
                    payload[0] = firstStorageType;
                    System.arraycopy(firstLength, 0, payload, 1, 4);
                    System.arraycopy(firstAddress, 0, payload, 5, 4);
                    payload[9] = secondStorageType;
                    System.arraycopy(secondLength, 0, payload, 10, 4);
                    System.arraycopy(secondAddress, 0, payload, 14, 4);
                    commandPacket.setPayload(payload);
                    commandPacket.scratch = firstAddress;
                    this.commandQueue.offer(commandPacket);
                    // The key is the two addresses in hex, which is the key onResponse rebuilds
                    // from a reply to find this request.
                    commandMap.put(ByteUtil.toHexString("", firstAddress) + ByteUtil.toHexString("", secondAddress), commandPacket);
                }
            } else {
                // Both iterators are exhausted: the queue size becomes the expected reply count
                // and progress restarts from zero.
                this.totalEraseCount = commandQueue.size();
                this.completedCount = 0;
                FotaCommand.totalTaskCount = this.totalEraseCount;
                return;
            }
        }
    }

    public String parseResponse(int i, int i2, byte[] bArr) {
        try {
            // Reads the status at byte 6 and the address at bytes 12-15; an array shorter than 7
            // bytes throws and yields an empty string.
            byte b = bArr[6];
            byte b2 = bArr[7];
            byte[] copyOfRange = Arrays.copyOfRange(bArr, 8, 12);
            byte[] bArr2 = Arrays.copyOfRange(bArr, 12, 16);
            return "rsp = " + this.tag + ", race_id = 0x" + ByteUtil.shortToHex((short) i) + ", flash_address = " + ByteUtil.toHexString("", bArr2) + ", status = 0x" + ByteUtil.byteToHex(b);
        } catch (Exception e) {
            this.logger.e(e);
            return "";
        }
    }

    @Override 
    public boolean isCompleted() {
        // An empty map counts as complete at once.
        for (RacePacket packet : commandMap.values()) {
            if (!packet.isFinished()) {
                return false;
            }
        }
        LorvevelLogger lorvevelLogger = this.logger;
        String str = this.tag;
        lorvevelLogger.d(str, "state = all resp collected");
        return true;
    }

    @Override 
    public boolean onResponse(byte status, byte[] data, int raceType) {
        LorvevelLogger lorvevelLogger = this.logger;
        // Only replies of type 93 with zero status are accepted; anything else returns false
        // without touching progress.
        if (raceType != 93) {
            LogHelper.logStateValue("state = raceType: ", raceType, lorvevelLogger, this.tag);
            return false;
        } else if (status != 0) {
            return false;
        } else {
            byte[] firstAddress = new byte[4];
            // The reply carries the first address at bytes 12-15 and the second at bytes 21-24.
            System.arraycopy(data, 12, firstAddress, 0, 4);
            byte[] secondAddress = new byte[4];
            System.arraycopy(data, 21, secondAddress, 0, 4);
            RacePacket packet = commandMap.get(ByteUtil.toHexString("", firstAddress) + ByteUtil.toHexString("", secondAddress));
            if (packet != null) {
                // A reply for a request that is already finished returns false so it is not
                // counted twice; a reply matching no request still returns true.
                if (packet.isFinished()) {
                    return false;
                }
                packet.markFinished();
                this.completedCount++;
                LorvevelLogger lorvevelLogger2 = this.logger;
                String str = this.tag;
                lorvevelLogger2.d(str, "state = ".concat("EraseFlash: " + this.completedCount + " / " + this.totalEraseCount));
            }
            return true;
        }
    }
}
