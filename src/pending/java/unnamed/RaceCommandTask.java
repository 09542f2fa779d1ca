/*
 * Builds one of four RACE commands, chosen by taskType, queues it, and records it in cmdMap under
 * the task tag; it then interprets the matching response. Types 0 to 3 ask for a device name, 4
 * and 5 request an NV reload, and 6 and any higher value send an NV key reclaim. Within each pair
 * the odd type wraps the packet with toRelayPacket. run must come before onResponse, because each
 * response branch reads the request back from cmdMap to set its status. A successful answer resets
 * retryCount, and some branches also mark the task completed.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class RaceCommandTask extends MmiCommand {
    public final int taskType;        // selects the command and whether it is sent over relay
    /**
     * Serialized by ByteUtil.shortToBytes into the first two bytes of every payload built in run;
     * it stays 0 if it is never set.
     */
    public short opCode;

    public RaceCommandTask(LorvevelMmiManager manager, int taskType) {
        super(manager);
        this.taskType = taskType;
    }

    // end index of the name bytes, limited to the bytes actually received
    private static int nameEnd(byte[] data, short length) {
        // Example: a 20-byte response claiming length 100 gives 8 + min(100, 12) = 20, so the copy
        // stops at the array end. Masking with 0xFFFF turns a negative short such as -1 into 65535
        // rather than a negative count.
        return 8 + Math.min(length & 0xFFFF, data.length - 8);
    }

    // ============ RUN — sendet RACE Commands ============

    @Override
    public final void run() {
        // Types 0 and 2 build identical packets, the opCode bytes followed by the short 100 under
        // id 2560, so which name is requested depends only on the opCode.
        switch (taskType) {
            case 0: { // GetDefaultDeviceName
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                byte[] length = ByteUtil.shortToBytes((short) 100);
                byte[] payload = {id[0], id[1], length[0], length[1]};
                // The same id 2560 is the only id onResponse accepts for a name reply.
                FotaFlags packet = new FotaFlags((byte) 90, payload, 2560);
                this.cmdQueue.offer(packet);
                // Storing the packet under the tag is what lets onResponse look it up again and
                // set its status.
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 1: { // GetDefaultDeviceName over relay
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                byte[] length = ByteUtil.shortToBytes((short) 100);
                byte[] payload = {id[0], id[1], length[0], length[1]};
                // In the relay form it is the wrapper, not the inner FotaFlags, that is queued and
                // stored under the tag.
                PrefixedAttribute packet = this.toRelayPacket(new FotaFlags((byte) 90, payload, 2560));
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 2: { // GetUserDeviceName
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                byte[] length = ByteUtil.shortToBytes((short) 100);
                byte[] payload = {id[0], id[1], length[0], length[1]};
                FotaFlags packet = new FotaFlags((byte) 90, payload, 2560);
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 3: { // GetUserDeviceName over relay
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                byte[] length = ByteUtil.shortToBytes((short) 100);
                byte[] payload = {id[0], id[1], length[0], length[1]};
                PrefixedAttribute packet = this.toRelayPacket(new FotaFlags((byte) 90, payload, 2560));
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 4: { // MmiStageReloadNv
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                // Reload requests carry only the two opCode bytes and use the task's raceId; the
                // relay form below uses relayRaceId instead.
                FotaFlags packet = new FotaFlags((byte) 90, id, this.raceId);
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 5: { // MmiStageReloadNv over relay
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                PrefixedAttribute packet = this.toRelayPacket(new FotaFlags((byte) 90, id, this.relayRaceId));
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            case 6: { // RACE_NVKEY_RECLAIM
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                // The reclaim packet is created with a null payload and id 2563, and the opCode
                // bytes are attached afterwards through setPayload.
                FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 2563);
                packet.setPayload(id);
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            default: { // RACE_NVKEY_RECLAIM over relay
                byte[] id = ByteUtil.shortToBytes(this.opCode);
                // Any taskType other than 0 to 6 lands here and sends the relayed reclaim.
                FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 2563);
                packet.setPayload(id);
                PrefixedAttribute relayPacket = this.toRelayPacket(packet);
                this.cmdQueue.offer(relayPacket);
                this.cmdMap.put(this.tag, relayPacket);
            }
        }

    }

    // ============ ONRESPONSE — verarbeitet RACE Response-Packets ============

    @Override
    public final void onResponse(int id, byte[] data, byte status, int type) {
        // Each branch logs the response, fetches the request that run stored under the same tag,
        // and updates its status. isRelay, not taskType, decides whether the log says Relay and
        // whether the result is reported for the partner role or the agent role.
        switch (taskType) {
            case 0:
            case 1: {// GetDefaultDeviceName
                this.logger.d(this.tag,
                        IteratorFailure.buildWithBytes(new StringBuilder("GetDefaultDeviceName "),
                                this.isRelay ? "Relay" : "",
                                " resp packet: ", data, ""));
                // A name reply is used only when id is 2560 and at least eight bytes arrived;
                // otherwise nothing changes and the request keeps its status. The length is read
                // from bytes 6 and 7, passed to bytesToShort as data[7] then data[6].
                if (id == 2560 && data.length >= 8) {
                    FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                    short length = ByteUtil.bytesToShort(data[7], data[6]);
                    this.logger.d(this.tag,
                            ChipMessageUtils.buildWithNumber(new StringBuilder("GetDefaultDeviceName "),
                                    this.isRelay ? "Relay" : "",
                                    " resp length: ", length));
                    // A zero length leaves the name empty. Otherwise the bytes from offset 8 up to
                    // nameEnd are converted; for example, length 5 in a 20-byte reply takes bytes
                    // 8 to 12.
                    String name = "";
                    if (length != 0)
                        name = ByteUtil.bytesToString(Arrays.copyOfRange(data, 8, nameEnd(data, length)));
                    // The flag true marks this as the default name; the user-name branches pass
                    // false.
                    this.eventNotifier.notifyDeviceName(
                            (this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(),
                            true, name);
                    request.status = CommandStatus.Success;
                    this.completed = true;
                    this.retryCount = 0;
                }
                break;
            }
            case 2: {// GetUserDeviceName
                this.logger.d(this.tag,
                        IteratorFailure.buildWithBytes(new StringBuilder("GetUserDeviceName "),
                                this.isRelay ? "Relay" : "",
                                " resp packet: ", data, ""));
                if (id == 2560 && data.length >= 8) {
                    short length = ByteUtil.bytesToShort(data[7], data[6]);
                    this.logger.d(this.tag,
                            ChipMessageUtils.buildWithNumber(new StringBuilder("GetUserDeviceName "),
                                    this.isRelay ? "Relay" : "",
                                    " resp length: ", length));
                    FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                    String name = "";
                    if (length != 0) {
                        byte[] nameBytes = Arrays.copyOfRange(data, 8, nameEnd(data, length));
                        try {
                            // If UTF-8 decoding throws, the exception is logged and
                            // ByteUtil.bytesToString is used for the same bytes instead.
                            name = new String(nameBytes, StandardCharsets.UTF_8);
                        } catch (Exception exception) {
                            this.logger.e(exception);
                            name = ByteUtil.bytesToString(nameBytes);
                        }
                    }
                    this.eventNotifier.notifyDeviceName(
                            (this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(),
                            false, name);
                    request.status = CommandStatus.Success;
                    this.retryCount = 0;
                }
                break;
            }
            case 3: {// GetUserDeviceName over relay
                this.logger.d(this.tag,
                        IteratorFailure.buildWithBytes(new StringBuilder("GetUserDeviceName "),
                                this.isRelay ? "Relay" : "",
                                " resp packet: ", data, ""));
                // Same parsing as type 2, so a length of zero still reports an empty name and
                // marks the request successful.
                if (id == 2560 && data.length >= 8) {
                    short length = ByteUtil.bytesToShort(data[7], data[6]);
                    this.logger.d(this.tag,
                            ChipMessageUtils.buildWithNumber(new StringBuilder("GetUserDeviceName "),
                                    this.isRelay ? "Relay" : "",
                                    " resp length: ", length));
                    FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                    String name = "";
                    if (length != 0) {
                        byte[] nameBytes = Arrays.copyOfRange(data, 8, nameEnd(data, length));
                        try {
                            name = new String(nameBytes, StandardCharsets.UTF_8);
                        } catch (Exception exception) {
                            this.logger.e(exception);
                            name = ByteUtil.bytesToString(nameBytes);
                        }
                    }
                    this.eventNotifier.notifyDeviceName(
                            (this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(),
                            false, name);
                    request.status = CommandStatus.Success;
                    this.retryCount = 0;
                }
                break;
            }

            case 4: {// MmiStageReloadNv
                this.logger.d(this.tag,
                        ChipMessageUtils.buildWithNumber(new StringBuilder("MmiStageReloadNv "),
                                this.isRelay ? "Relay" : "",
                                " resp status: ", status));
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                // The reload status is passed to the notifier before it is checked, so listeners
                // hear about failures too.
                this.eventNotifier.notifyReloadNv(
                        (this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(),
                        status);
                // Only status 0 counts as success; any other value marks the request NotSend and
                // leaves completed and retryCount as they were.
                if (status == 0) {
                    request.status = CommandStatus.Success;
                    this.completed = true;
                    this.retryCount = 0;
                } else {
                    request.status = CommandStatus.NotSend;
                }
                break;
            }
            case 5: {// MmiStageReloadNv over relay
                this.logger.d(this.tag,
                        ChipMessageUtils.buildWithNumber(new StringBuilder("MmiStageReloadNv "),
                                this.isRelay ? "Relay" : "",
                                " resp status: ", status));
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                this.eventNotifier.notifyReloadNv(
                        (this.isRelay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(),
                        status);
                if (status == 0) {
                    request.status = CommandStatus.Success;
                    this.completed = true;
                    this.retryCount = 0;
                } else {
                    request.status = CommandStatus.NotSend;
                }
                break;
            }

            case 6: {// RACE_NVKEY_RECLAIM
                // Reclaim replies are judged by status alone; the id and data are not inspected.
                ChipLogUtil.logStatus("RACE_NVKEY_RECLAIM resp status: ", status, this.logger, this.tag);
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                // As in the other branches, success here is status 0, and any other status marks
                // the request NotSend.
                if (status == 0) {
                    request.status = CommandStatus.Success;
                    this.retryCount = 0;
                } else {
                    request.status = CommandStatus.NotSend;
                }
                break;
            }

            default: {// RACE_NVKEY_RECLAIM over relay
                // Every taskType other than 0 to 6 is handled here, with the same status rule as
                // type 6.
                ChipLogUtil.logStatus("RACE_NVKEY_RECLAIM resp status: ", status, this.logger, this.tag);
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                if (status == 0) {
                    request.status = CommandStatus.Success;
                    this.retryCount = 0;
                } else {
                    request.status = CommandStatus.NotSend;
                }
            }
        }
    }
}
