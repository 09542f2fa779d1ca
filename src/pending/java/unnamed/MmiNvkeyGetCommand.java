/*
 * Builds an NV key request from nvId, offers it to the command queue and records it in
 * pendingCommands under logTag. parseResponse later fetches the entry under that same logTag to
 * set its status, so enqueueCommand must run first for that tag. Value responses are checked for
 * address, length and echoed id, and their data bytes then go to the config's handleNvData, while
 * status responses go to handleStatus. The wrapped flag selects the PARTNER or AGENT role reported
 * with each result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * NV key command sent as packet type 0x5A.
 * Variants 0 and 1 query an NV key and read its value from the response;
 * variants 2 and 3 send a reload request and read back a status byte.
 * Variants 1 and 3 send the packet through createTransfer with wrapperRaceId.
 */
public final class MmiNvkeyGetCommand extends RaceCommand {

    /** Selects which request is built and how the response is parsed */
    public final int variant;

    /** The NVKey ID to query */
    public short nvId;

    /**
     * variant is fixed per instance, so one object always builds and parses the same message
     * shape; nvId is read both at enqueue and at parse, so changing it in between can make the
     * echoed-id check fail.
     */
    public MmiNvkeyGetCommand(MmiManager mmiManager, int variant) {
        super(mmiManager);
        this.variant = variant;
    }

    @Override
    public final void enqueueCommand() {
        // Map.put replaces any earlier entry under the same logTag, so only the latest request of
        // this command is tracked.
        ConcurrentLinkedQueue queue = this.commandQueue;
        Map pending = this.pendingCommands;

        switch (this.variant) {

            case 0: {
                // NV id followed by the short value 1000
                byte[] idBytes = ByteUtil.toBytes(nvId);
                byte[] countBytes = ByteUtil.toBytes((short) 1000);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Only the first two bytes of each converted short are copied, so the payload is
                // always four bytes long.
                for (int i = 0; i < 2; i++) {
                    baos.write(idBytes[i]);
                }
                for (int i = 0; i < 2; i++) {
                    baos.write(countBytes[i]);
                }
                byte[] payload = baos.toByteArray();
                // The queue and the map receive the same FotaFlags object, so a status set later
                // on the map entry applies to the queued packet.
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, this.raceId);
                queue.offer(pkt);
                pending.put(this.logTag, pkt);
                break;
            }

            case 1: {
                // same payload as variant 0, wrapped for transfer
                byte[] idBytes = ByteUtil.toBytes(nvId);
                byte[] countBytes = ByteUtil.toBytes((short) 1000);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                for (int i = 0; i < 2; i++) {
                    baos.write(idBytes[i]);
                }
                for (int i = 0; i < 2; i++) {
                    baos.write(countBytes[i]);
                }
                byte[] payload = baos.toByteArray();
                FotaFlags pkt = new FotaFlags((byte) 0x5A, payload, this.wrapperRaceId);
                // Here the queue and the map hold the createTransfer result rather than the inner
                // FotaFlags.
                PrefixedAttribute wrapped = this.createTransfer(pkt);
                queue.offer(wrapped);
                pending.put(this.logTag, wrapped);
                break;
            }

            case 2: {
                // NV id only
                byte[] idBytes = ByteUtil.toBytes(nvId);
                // The payload is the whole array returned by ByteUtil.toBytes, not a two-byte
                // slice as in variants 0 and 1.
                FotaFlags pkt = new FotaFlags((byte) 0x5A, idBytes, this.raceId);
                queue.offer(pkt);
                pending.put(this.logTag, pkt);
                break;
            }

            default: {
                // NV id only, wrapped for transfer
                byte[] idBytes = ByteUtil.toBytes(nvId);
                FotaFlags pkt = new FotaFlags((byte) 0x5A, idBytes, this.wrapperRaceId);
                PrefixedAttribute wrapped = this.createTransfer(pkt);
                queue.offer(wrapped);
                pending.put(this.logTag, wrapped);
                break;
            }
        }
    }

    @Override
    public final void parseResponse(int destinationAddr, byte[] payload, byte msgId, int lorvevelCustomHeaderMsgId) {
        LorvevelDeviceConfig cfg = this.config;
        boolean isPartner = this.wrapped;

        switch (this.variant) {

            case 0: {
                // NV value response
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), this.logger, this.logTag);
                ChipLogFormatter.logBytes(payload, "", new StringBuilder("resp packet: "), this.logger, this.logTag);

                FotaFlags sent = (FotaFlags) this.pendingCommands.get(this.logTag);

                // A minimum of 11 bytes keeps indices 0 to 10 readable for the header fields
                // below. Each failure path marks all three results as failed and breaks before cfg
                // sees anything.
                if (destinationAddr != 0x0A0C || payload.length < 11) {
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                byte lowId = payload[7];
                byte highId = payload[8];
                // The id is rebuilt from bytes 7 and 8, with byte 8 passed to toShort first, and
                // must equal the queried nvId.
                short returnedNvId = ByteUtil.toShort(highId, lowId);

                if (this.nvId != returnedNvId) {
                    this.logger.d(this.logTag,
                            "NV Id does not match. queryNvId=" + this.nvId + " returnNvId=" + returnedNvId);
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                // Success is set provisionally here; the data-length check below can still turn it
                // back into failure.
                sent.status = CommandStatus.Success;
                this.responseSuccess = true;
                this.statusCode = 0;

                byte lenLow = payload[9];
                byte lenHigh = payload[10];
                int dataLen = ByteUtil.toInt(lenHigh, lenLow);

                // Example: a 15-byte payload has 4 bytes after the header, so a length of 4 copies
                // bytes 11 to 14, while a length of 5 or 0 fails.
                if (dataLen == 0 || dataLen > payload.length - 11) {
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                // Copies exactly dataLen bytes starting right after the 11-byte header; any bytes
                // beyond that are ignored.
                byte[] data = new byte[dataLen];
                System.arraycopy(payload, 11, data, 0, dataLen);

                DeviceRole2 role = isPartner ? DeviceRole2.PARTNER : DeviceRole2.AGENT;
                // Byte 6 is passed to the config unchanged, together with the role id, the queried
                // id and the copied data.
                cfg.handleNvData(role.getId(), payload[6], this.nvId, data);
                break;
            }

            case 1: {
                // NV value response, same layout as variant 0
                ChipLogUtil.logValue("resp length: ", ByteUtil.toShort(payload[3], payload[2]), this.logger, this.logTag);
                ChipLogFormatter.logBytes(payload, "", new StringBuilder("resp packet: "), this.logger, this.logTag);

                FotaFlags sent = (FotaFlags) this.pendingCommands.get(this.logTag);

                // Same checks in the same order as variant 0: address and minimum length, then
                // echoed id, then data length.
                if (destinationAddr != 0x0A0C || payload.length < 11) {
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                byte lowId = payload[7];
                byte highId = payload[8];
                short returnedNvId = ByteUtil.toShort(highId, lowId);

                if (this.nvId != returnedNvId) {
                    this.logger.d(this.logTag,
                            "NV Id does not match. queryNvId=" + this.nvId + " returnNvId=" + returnedNvId);
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                sent.status = CommandStatus.Success;
                this.responseSuccess = true;
                this.statusCode = 0;

                byte lenLow = payload[9];
                byte lenHigh = payload[10];
                int dataLen = ByteUtil.toInt(lenHigh, lenLow);

                if (dataLen == 0 || dataLen > payload.length - 11) {
                    this.responseSuccess = false;
                    this.statusCode = -1;
                    sent.status = CommandStatus.NotSend;
                    break;
                }

                byte[] data = new byte[dataLen];
                System.arraycopy(payload, 11, data, 0, dataLen);

                DeviceRole2 role = isPartner ? DeviceRole2.PARTNER : DeviceRole2.AGENT;
                cfg.handleNvData(role.getId(), payload[6], this.nvId, data);
                break;
            }

            case 2: {
                // status-only response
                this.logger.d(this.logTag, ChipLogFormatter.buildStatusMessage(
                        new StringBuilder("MmiStageReloadNv "),
                        this.wrapped ? "Relay" : "",
                        " resp status: ", msgId));

                FotaFlags sent = (FotaFlags) this.pendingCommands.get(this.logTag);
                DeviceRole2 role = isPartner ? DeviceRole2.PARTNER : DeviceRole2.AGENT;
                // The config receives every status, nonzero ones included, before success is
                // decided.
                cfg.handleStatus(role.getId(), msgId);

                // A zero msgId counts as success. Any other value marks only the sent packet
                // NotSend and leaves responseSuccess and statusCode as they were.
                if (msgId == 0) {
                    sent.status = CommandStatus.Success;
                    this.responseSuccess = true;
                    this.statusCode = 0;
                } else {
                    sent.status = CommandStatus.NotSend;
                }
                break;
            }

            default: {
                // status-only response
                this.logger.d(this.logTag, ChipLogFormatter.buildStatusMessage(
                        new StringBuilder("MmiStageReloadNv "),
                        this.wrapped ? "Relay" : "",
                        " resp status: ", msgId));

                FotaFlags sent = (FotaFlags) this.pendingCommands.get(this.logTag);
                DeviceRole2 role = isPartner ? DeviceRole2.PARTNER : DeviceRole2.AGENT;
                // Handled exactly as in variant 2: the config is notified first, then a zero msgId
                // means success.
                cfg.handleStatus(role.getId(), msgId);

                if (msgId == 0) {
                    sent.status = CommandStatus.Success;
                    this.responseSuccess = true;
                    this.statusCode = 0;
                } else {
                    sent.status = CommandStatus.NotSend;
                }
                break;
            }
        }
    }
}
