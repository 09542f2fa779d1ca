/*
 * Compares the partitions in FotaCommand.partitionMap against digests the device reports, then
 * marks which partitions differ and sets skipType to the stages that can be skipped. sendRequest
 * recreates the shared maps and calls buildRequests. buildRequests queues one request for the last
 * entry before the first excluded one, checked against its sha2 field, and one request per group
 * of earlier entries, checked against a digest over their sha1 fields; each request is registered
 * in pending. onResponse marks the matching pending packet finished and stores the returned
 * 32-byte digest under its key. isCompleted waits for every pending packet, then compares expected
 * and received digests. sendRequest must run first, because it creates the maps the other methods
 * read.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CompareExtStep extends FotaCommand {

    /**
     * Requests queued by the last sendRequest and responses counted since then; onResponse logs
     * both as progress.
     */
    public int totalCount = 0;
    public int comparedCount = 0;
    /**
     * Group key (hex address of the group's first entry, role "0") mapped to the entries of that
     * group.
     */
    public HashMap groupsByKey;
    public HashMap partitionsByKey;
    /**
     * Role mapped to the final entry of the whole partition list; isCompleted compares its address
     * with the address of the sha2-checked entry.
     */
    public HashMap lastPartitionByRole;
    /**
     * Group key mapped to the ByteUtil.sha256 digest over the sha1 fields of the group's entries,
     * joined in list order.
     */
    public HashMap sha1DigestByKey;
    /**
     * Key of the single sha2-checked entry mapped to that entry's own sha2 field.
     */
    public HashMap sha2DigestByKey;
    /**
     * Digests taken from responses, stored only under keys the matching expected map already
     * holds.
     */
    public HashMap receivedSha1ByKey;
    public HashMap receivedSha2ByKey;

    public CompareExtStep(FotaCallback fotaCallback) {
        super(fotaCallback);
        this.raceId = 1073;
        // 93 is the only raceType onResponse accepts.
        this.raceType = 93;
        this.tag = "14_CompareExt";
    }

    /**
     * Expects a non-empty list in partition order, and tags every key and request with role 0. An
     * empty list throws at get(size - 1), and sendRequest catches it.
     */
    public final void buildRequests(ArrayList arrayList) {
        Byte role = (byte) 0;
        int size = arrayList.size();
        // Recorded before the scan and regardless of exclusion, so isCompleted can tell whether
        // the sha2-checked entry is the list's very last one.
        lastPartitionByRole.put(String.valueOf(role), (RaceEntry) arrayList.get(size - 1));

        // index of the last entry before the first excluded one
        int lastIncluded = -1;
        for (int index = 0; index < size; index++) {
            RaceEntry entry = (RaceEntry) arrayList.get(index);
            if (entry.excluded) {
                break;
            }
            lastIncluded = index;
        }

        Map map = this.pending;
        ConcurrentLinkedQueue concurrentLinkedQueue = this.commandQueue;
        FotaCallback fotaCallback = this.callback;
        // lastIncluded stays -1 when the first entry is excluded, so nothing is queued.
        if (lastIncluded >= 0) {
            RaceEntry entry = (RaceEntry) arrayList.get(lastIncluded);
            byte[] partitionAddrBytes = entry.address;
            byte[] totalLenBytes = ByteUtil.intToBytes(entry.length);
            // The pending key is the hex address plus role byte "00", the same form onResponse
            // rebuilds from the response's address and role bytes.
            String responseKey = ByteUtil.toHex("", partitionAddrBytes) + ByteUtil.byteToHex((byte) 0);
            PartitionKey key = new PartitionKey();
            key.role = String.valueOf(role);
            key.address = ByteUtil.toHex("", partitionAddrBytes);
            partitionsByKey.put(key, entry);
            sha2DigestByKey.put(key, entry.sha2);
            RacePacket commandPacket = new RacePacket((byte) 0, fotaCallback.getStorageType(), partitionAddrBytes, totalLenBytes, 8);
            concurrentLinkedQueue.offer(commandPacket);
            map.put(responseKey, commandPacket);
        }

        // Entries 0..lastIncluded-1 go into groups of compareBlockSize / 4096 entries. With 16384
        // and lastIncluded = 10, groups start at 0, 4 and 8, and the last one holds two entries.
        if (lastIncluded > 0) {
            ArrayList currentGroup = new ArrayList();
            byte[] bytes = new byte[0];
            // A compareBlockSize below 4096 makes groupSize zero; the modulo below then throws
            // ArithmeticException, which sendRequest catches.
            int groupSize = FotaCommand.compareBlockSize / 4096;
            PartitionKey groupKey = null;

            for (int index = 0; index < lastIncluded; index++) {
                RaceEntry entry2 = (RaceEntry) arrayList.get(index);
                int slot = index % groupSize;

                if (slot == 0) {
                    currentGroup = new ArrayList();
                    groupKey = new PartitionKey();
                    groupKey.address = ByteUtil.toHex("", entry2.address);
                    groupKey.role = String.valueOf(role);
                    bytes = new byte[0];
                }

                if (!entry2.excluded) {
                    currentGroup.add(entry2);
                    bytes = ByteUtil.concat(bytes, entry2.sha1);
                }

                // A group closes at its last slot or at the final entry before lastIncluded, so a
                // short tail group is still stored.
                if (slot == groupSize - 1 || index == lastIncluded - 1) {
                    groupsByKey.put(groupKey, currentGroup);
                    sha1DigestByKey.put(groupKey, ByteUtil.sha256(bytes));
                }
            }

            // Group requests enter the queue in HashMap iteration order, not list order.
            Collection collection = groupsByKey.values();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ArrayList group = (ArrayList) it.next();
                if (group.size() > 0) {
                    RaceEntry entry3 = (RaceEntry) group.get(0);
                    Iterator it2 = group.iterator();
                    // The request length is the sum of the group's entry lengths; four entries of
                    // 4096 give 16384.
                    int groupLength = 0;
                    while (it2.hasNext()) {
                        groupLength += ((RaceEntry) it2.next()).length;
                    }
                    byte[] addrBytes = entry3.address;
                    byte[] partitionLenBytes = ByteUtil.intToBytes(groupLength);
                    String responseKey = ByteUtil.toHex("", addrBytes) + ByteUtil.byteToHex((byte) 0);
                    RacePacket commandPacket = new RacePacket((byte) 0, fotaCallback.getStorageType(), addrBytes, partitionLenBytes, 8);
                    concurrentLinkedQueue.offer(commandPacket);
                    map.put(responseKey, commandPacket);
                }
            }
        }
    }

    @Override
    public final void sendRequest() {
        this.logger.d("", "fota_step = Compare Partition");
        this.groupsByKey = new HashMap();
        this.partitionsByKey = new HashMap();
        this.lastPartitionByRole = new HashMap();
        this.sha1DigestByKey = new HashMap();
        this.sha2DigestByKey = new HashMap();
        this.receivedSha1ByKey = new HashMap();
        this.receivedSha2ByKey = new HashMap();
        byte[] bArr = new byte[4096];
        Arrays.fill(bArr, (byte) -1);
        try {
            // An empty partition map throws at get(0); the catch logs it and returns before
            // totalCount and comparedCount are set.
            ArrayList arrayList = new ArrayList(FotaCommand.partitionMap.values());
            if (!((RaceEntry) arrayList.get(0)).excluded) {
                buildRequests(arrayList);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
            return;
        }
        // totalCount is the whole size of commandQueue, including anything queued before this
        // call.
        this.totalCount = this.commandQueue.size();
        this.comparedCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        Iterator it = this.pending.values().iterator();
        while (it.hasNext()) {
            if (!((RacePacket) it.next()).isFinished()) {
                return false;
            }
        }

        String tag = this.tag;
        LorvevelLogger logger = this.logger;
        logger.d(tag, "state = all resp collected");

        String roleKey = String.valueOf(0);
        FotaPackage agentSkipType = FotaPackage.None;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        PartitionKey lastSha2Key = new PartitionKey();

        // buildRequests stores at most one sha2 key per run, so lastSha2Key ends as that key. When
        // there is none, agentSkipType becomes Erase_stages.
        for (PartitionKey key : (Set<PartitionKey>) this.sha2DigestByKey.keySet()) {
            if (key.role.equals(roleKey)) {
                arrayList2.add(key);
                lastSha2Key = key;
            }
        }

        boolean equal;
        if (arrayList2.size() == 0) {
            agentSkipType = FotaPackage.Erase_stages;
        } else {
            for (PartitionKey key : (Set<PartitionKey>) this.sha1DigestByKey.keySet()) {
                if (key.role.equals(roleKey)) {
                    arrayList.add(key);
                }
            }

            boolean allSha2Equal = true;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                PartitionKey sha2Key = (PartitionKey) it2.next();
                byte[] sha2 = (byte[]) this.sha2DigestByKey.get(sha2Key);
                // A key that never got a response leaves receivedSha2 null, and Arrays.equals
                // treats that as unequal.
                byte[] receivedSha2 = (byte[]) this.receivedSha2ByKey.get(sha2Key);
                boolean sha2Equal = Arrays.equals(sha2, receivedSha2);
                String logTag = this.tag;
                if (sha2Equal) {
                    logger.d(logTag, "variable = SHA2 address: " + sha2Key.address + ", role: " + sha2Key.role + ", mIsDiff: false");
                    RaceEntry raceEntry = (RaceEntry) this.partitionsByKey.get(sha2Key);
                    raceEntry.isDiff = false;
                } else {
                    logger.d(logTag, "variable = SHA2 address: " + sha2Key.address + ", role: " + sha2Key.role + ", isSha2Equal: false");
                    allSha2Equal = false;
                }
            }
            equal = allSha2Equal;

            // When the sha2 digest matched and no groups exist, the else branch picks Erase_stages
            // without further checks.
            if (!equal || arrayList.size() != 0) {
                boolean allShaOneEqual = true;
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    PartitionKey sha1Key = (PartitionKey) it3.next();
                    byte[] sha1 = (byte[]) this.sha1DigestByKey.get(sha1Key);
                    byte[] receivedSha1 = (byte[]) this.receivedSha1ByKey.get(sha1Key);
                    if (Arrays.equals(sha1, receivedSha1)) {
                        ArrayList arrayList3 = (ArrayList) this.groupsByKey.get(sha1Key);
                        Iterator it4 = arrayList3.iterator();
                        while (it4.hasNext()) {
                            RaceEntry entry = (RaceEntry) it4.next();
                            logger.d(this.tag, "variable = SHA1 address: " + sha1Key.address + ", role: " + sha1Key.role + ", mIsDiff: false");
                            entry.isDiff = false;
                        }
                    } else {
                        logger.d(this.tag, "variable = SHA1 address: " + sha1Key.address + ", role: " + sha1Key.role + ", mIsDiff: true, isAllShaOneEqual: false");
                        allShaOneEqual = false;
                    }
                }

                // If all groups and the sha2 digest match, the result is All_stages only when the
                // sha2 entry is the list's last entry, otherwise Erase_stages. If the groups match
                // but sha2 differs, the result stays None. Any group mismatch leaves None and
                // marks every partition isDiff.
                if (allShaOneEqual) {
                    if (equal) {
                        byte[] lastPartitionAddress = ((RaceEntry) this.lastPartitionByRole.get(roleKey)).address;
                        byte[] sha2PartitionAddress = ((RaceEntry) this.partitionsByKey.get(lastSha2Key)).address;
                        agentSkipType = Arrays.equals(lastPartitionAddress, sha2PartitionAddress) ? FotaPackage.All_stages : FotaPackage.Erase_stages;
                    }
                } else {
                    logger.d(this.tag, "step = reset all partition mIsDiff = true");
                    // This also sets isDiff again on partitions cleared earlier in this call.
                    Iterator it5 = new ArrayList(FotaCommand.partitionMap.values()).iterator();
                    while (it5.hasNext()) {
                        ((RaceEntry) it5.next()).isDiff = true;
                    }
                }
            } else {
                agentSkipType = FotaPackage.Erase_stages;
            }
        }

        FotaPackage clientSkipType = FotaPackage.All_stages;
        logger.d(this.tag, "state = agentSkipType: " + agentSkipType.toString());
        logger.d(this.tag, "state = clientSkipType: " + clientSkipType);

        // skipType changes only for All_stages or Erase_stages; None keeps the earlier value.
        if (agentSkipType == clientSkipType) {
            this.skipType = clientSkipType;
            return true;
        }

        FotaPackage eraseStages = FotaPackage.Erase_stages;
        if (agentSkipType == eraseStages) {
            this.skipType = eraseStages;
        }
        return true;
    }

    @Override
    public final boolean onResponse(byte status, byte[] data, int raceType) {
        String tag = this.tag;
        LorvevelLogger logger = this.logger;
        if (raceType != 93) {
            ChipLogUtil.logInt("state = raceType: ", raceType, logger, tag);
            return false;
        }
        if (status != 0) {
            return false;
        }

        // The count is raised before the duplicate check, so a repeated response also advances
        // comparedCount.
        int i = ++this.comparedCount;
        this.logger.d(this.tag, "state = " + ("Comparing: " + i + " / " + this.totalCount));

        byte partitionId = data[7];
        byte role = data[8];
        byte[] addrBytes = new byte[4];
        System.arraycopy(data, 9, addrBytes, 0, 4);

        String addrHex = ByteUtil.toHex("", addrBytes);
        String responseKey = addrHex + ByteUtil.byteToHex(role);

        PartitionKey key = new PartitionKey();
        key.address = addrHex;
        key.role = String.valueOf(role);

        RacePacket flags = (RacePacket) this.pending.get(responseKey);
        // A response with no pending entry is not rejected, and its digest is still stored if its
        // key is expected. A second response for a finished entry returns false.
        if (flags != null) {
            if (flags.isFinished()) {
                return false;
            }
            flags.markFinished();
        }

        byte[] lenBytes = new byte[4];
        System.arraycopy(data, 13, lenBytes, 0, 4);

        byte[] sha256 = new byte[32];
        System.arraycopy(data, 17, sha256, 0, 32);

        // key is a fresh object, so this lookup depends on PartitionKey's own equals and hashCode.
        // The same digest goes into both maps if both hold the key.
        if (this.sha1DigestByKey.containsKey(key)) {
            this.receivedSha1ByKey.put(key, sha256);
        }
        if (this.sha2DigestByKey.containsKey(key)) {
            this.receivedSha2ByKey.put(key, sha256);
        }
        return true;
    }
}
