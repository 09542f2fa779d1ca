/*
 * Relay command that, for each selected partition not yet completed, queues one packet naming the
 * partition's address and length for every relay target. prepareCommands files each packet in
 * pendingPackets under the hex of its address; onResponse finds it again by the same hex key read
 * from the reply and records success or error; checkResponses returns true only once every pending
 * packet has succeeded, and then marks the command completed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FileSystemEraseCommand
        extends LorvevelCommandBase {
    /**
     * Index into commandCounts for the partner role, reset and counted up in prepareCommands.
     */
    public final int partnerId;

    public FileSystemEraseCommand(FotaManager fotaManager) {
        super(fotaManager);
        this.partnerId = DeviceRole2.PARTNER.getId();
        this.tag = "21_EraseFlashPartitionRelay";
        this.commandId = 3329;
        this.commandType = 93;
        this.relayCommandId = 1028;
        this.relayCommandType = 93;
        this.isRelay = true;
        this.fotaStatus = FotaStatus2.TwsErasePartition;
    }

    @Override
    public final void prepareCommands() {
        int[] counts = LorvevelCommandBase.commandCounts;
        int roleId = partnerId;
        // Reset before counting so the reported total covers only the packets queued in this pass.
        counts[roleId] = 0;
        LorvevelCommandBase.reportProgress();
        Iterator iterator = LorvevelCommandBase.partitions.iterator();
        ConcurrentLinkedQueue queue;
        while (true) {
            boolean hasNext = iterator.hasNext();
            queue = this.requestQueue;
            if (!hasNext) {
                break;
            }
            PartitionInfo partition = (PartitionInfo) iterator.next();
            boolean selected = partition.selected;
            byte[] address = partition.address;
            if (selected && !partition.completed) {
                // Payload layout: one byte with the target count, then for each target its type
                // byte, its id byte, the partition address bytes and the length bytes from
                // ByteUtil.toBytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(LorvevelCommandBase.relayTargets.length);
                int index = 0;
                try {
                    while (true) {
                        RelayTarget[] targets = LorvevelCommandBase.relayTargets;
                        if (index >= targets.length) {
                            break;
                        }
                        stream.write(targets[index].type);
                        stream.write(LorvevelCommandBase.relayTargets[index].id);
                        stream.write(address);
                        stream.write(ByteUtil.toBytes(partition.length));
                        index++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                byte[] payload = stream.toByteArray();
                FotaFlags packet = new FotaFlags((byte) 90, null, 1028);
                packet.setPayload(payload);
                // Must match the key onResponse builds from the reply, or that packet is never
                // found.
                String key = ByteUtil.toHex("", address);
                QueuedRequest request = createRequest(packet);
                queue.offer(request);
                pendingPackets.put(key, request);
                counts[roleId]++;
            }
        }
        LorvevelCommandBase.reportProgress();
        queue.size();
    }

    @Override
    public final boolean checkResponses() {
        // The first packet not at Success stops the check and logs its address; markCompleted runs
        // only when all are Success, which includes an empty map.
        for (FotaFlags packet : (Collection<FotaFlags>) pendingPackets.values()) {
            if (packet.status != CommandStatus.Success) {
                String tag = this.tag;
                StringBuilder stringBuilder = new StringBuilder("addr is not resp yet: ");
                ChipLogFormatter.appendAndLog(packet.address, "", stringBuilder, logger, tag);
                return false;
            }
        }
        markCompleted();
        return true;
    }

    @Override
    public final CommandStatus onResponse(byte[] data, byte status, int code) {
        String tag = this.tag;
        ChipLogUtil.logWithValue("resp status: ", status, logger, tag);
        // Bytes 10 to 13 of the reply are read as the address and turned into the lookup key.
        String key = ByteUtil.toHex("", Arrays.copyOfRange(data, 10, 14));
        FotaFlags packet = (FotaFlags) pendingPackets.get(key);
        if (packet != null) {
            // 0, 0xD0 and 0xD1 all count as success
            if (status != 0 && status != -48 && status != -47) {
                packet.status = CommandStatus.Error;
            } else {
                packet.status = CommandStatus.Success;
            }
            return packet.status;
        }
        // An unknown address changes no packet and reports Sent.
        return CommandStatus.Sent;
    }
}
