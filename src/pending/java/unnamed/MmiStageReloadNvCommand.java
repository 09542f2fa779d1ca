/*
 * Command stage whose integer variant picks one of eight request shapes and the matching reply
 * handling. sendCommand turns the short value into a FotaFlags packet with type byte 0x5a, wraps
 * it through wrap into a RelayCmdPacket for variants 1, 3, 5 and the default, then offers it to
 * stageQueue and stores it in pending under stageName. onResponse later reads that same entry back
 * by stageName, reports the decoded result to errorHandler, and marks the packet Success or
 * NotSend. So sendCommand must run before onResponse, and stageName must not change in between.
 * Variants 0 to 3 request a name, 4 and 5 a reload, and 6 and the default a reclaim.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class MmiStageReloadNvCommand extends CommandStage {

    // Selects which request is sent and how its response is handled.
    public final int variant;
    /**
     * Short carried in the request payload. Only the three-argument constructor assigns it;
     * otherwise it stays 0 unless set from outside.
     */
    public short value;

    /**
     * Sets only the variant, so stageName, the packet ids and relay keep whatever CommandStage
     * gives them.
     */
    public MmiStageReloadNvCommand(MmiManager mmiManager, int variant) {
        super(mmiManager);
        this.variant = variant;
    }

    /**
     * Configures the reload request. Variant 5 gets an outer id 0xd01 and type 0x5d around an
     * inner 0xA09 and 0x5B, with relay set. Every other variant gets the direct 0xa09 and 0x5b.
     * The two stage names keep direct and relayed entries apart in pending.
     */
    public MmiStageReloadNvCommand(MmiManager mmiManager, short partitionId, int variant) {
        super(mmiManager);
        this.variant = variant;

        // Although default is written first, Java still matches case 5 before falling back to it.
        switch (variant) {
            default:
                this.stageName = "MmiStageReloadNv";
                this.value = partitionId;
                this.packetId = 0xa09;
                this.packetType = 0x5b;
                break;

            case 5:
                this.stageName = "MmiStageReloadNvRelay";
                this.value = partitionId;
                this.packetId = 0xd01;
                this.packetType = 0x5d;
                this.packetIdRelay = 0xA09;
                this.packetTypeRelay = 0x5B;
                this.relay = true;
                break;
        }
    }

    @Override
    public final void sendCommand() {

        // In variants 0 to 3, sendBuffer is four bytes: the two bytes of value followed by the two
        // bytes of the constant 100, in whatever order ByteUtil.toBytes gives them.
        switch (this.variant) {
            case 0: {
                final byte[] valueBytes = ByteUtil.toBytes(this.value);
                final byte[] limitBytes = ByteUtil.toBytes((short) 100);
                final byte[] sendBuffer = {valueBytes[0], valueBytes[1], limitBytes[0], limitBytes[1]};
                // 2560 is 0x0a00, the same packet id onResponse requires before it parses a name
                // reply for variants 0 to 3.
                final FotaFlags packet0 = new FotaFlags((byte) 0x5a, sendBuffer, 2560);
                this.stageQueue.offer(packet0);
                this.pending.put(this.stageName, packet0);
                break;
            }

            case 1: {
                byte[] valueBytes = ByteUtil.toBytes(this.value);
                byte[] limitBytes = ByteUtil.toBytes((short) 100);
                final byte[] sendBuffer = {valueBytes[0], valueBytes[1], limitBytes[0], limitBytes[1]};
                final FotaFlags partnerPacket0 = new FotaFlags((byte) 0x5a, sendBuffer, 2560);
                // The four-byte request is wrapped for relaying, and the wrapper, not the inner
                // packet, is what gets queued and kept in pending.
                final RelayCmdPacket packet2 = this.wrap(partnerPacket0);
                this.stageQueue.offer(packet2);
                this.pending.put(this.stageName, packet2);
                break;
            }

            case 2: {
                final byte[] valueBytes = ByteUtil.toBytes(this.value);
                final byte[] limitBytes = ByteUtil.toBytes((short) 100);
                final byte[] sendBuffer = {valueBytes[0], valueBytes[1], limitBytes[0], limitBytes[1]};
                final FotaFlags agentPacket1 = new FotaFlags((byte) 0x5a, sendBuffer, 2560);
                this.stageQueue.offer(agentPacket1);
                this.pending.put(this.stageName, agentPacket1);
                break;
            }

            case 3: {
                final byte[] valueBytes = ByteUtil.toBytes(this.value);
                final byte[] limitBytes = ByteUtil.toBytes((short) 100);
                final byte[] sendBuffer = {valueBytes[0], valueBytes[1], limitBytes[0], limitBytes[1]};
                final FotaFlags packet3 = new FotaFlags((byte) 0x5a, sendBuffer, 2560);
                final RelayCmdPacket packet4 = this.wrap(packet3);
                this.stageQueue.offer(packet4);
                this.pending.put(this.stageName, packet4);
                break;
            }

            case 4: {
                byte[] payload = ByteUtil.toBytes(this.value);
                // Only the two value bytes are sent, under packetId. After the three-argument
                // constructor with variant 4, that id is 0xa09 from the default branch.
                final FotaFlags agentPacket2 = new FotaFlags((byte) 0x5a, payload, this.packetId);
                this.stageQueue.offer(agentPacket2);
                this.pending.put(this.stageName, agentPacket2);
                break;
            }

            case 5: {
                byte[] payload = ByteUtil.toBytes(this.value);
                // The inner packet uses packetIdRelay (0xA09), and wrap supplies the outer packet.
                final RelayCmdPacket packet5 = this.wrap(new FotaFlags((byte) 0x5a, payload, this.packetIdRelay));
                this.stageQueue.offer(packet5);
                this.pending.put(this.stageName, packet5);
                break;
            }

            case 6: {
                final byte[] payload = ByteUtil.toBytes(this.value);
                // The packet is built with no payload, and the two value bytes are attached
                // afterwards through setPayload, addressed to id 0xa03.
                final FotaFlags packet6 = new FotaFlags((byte) 0x5a, (byte[]) null, 0xa03);
                packet6.setPayload(payload);
                this.stageQueue.offer(packet6);
                this.pending.put(this.stageName, packet6);
                break;
            }

            default: {
                final byte[] nvkeyId = ByteUtil.toBytes(this.value);
                // Same reclaim request as variant 6, but wrapped for relaying before it is queued
                // and stored.
                final FotaFlags rawPacket = new FotaFlags((byte) 0x5a, (byte[]) null, 0xa03);
                rawPacket.setPayload(nvkeyId);
                final RelayCmdPacket agentWrappedPacket = this.wrap(rawPacket);
                this.stageQueue.offer(agentWrappedPacket);
                this.pending.put(this.stageName, agentWrappedPacket);
                break;
            }
        }
    }

    @Override
    public final void onResponse(final int packetId, final byte[] data, final byte status, final int partition) {

        // Each branch reads the packet that sendCommand stored under stageName for the same
        // variant.
        switch (this.variant) {
            case 4:
            case 5: {
                // Variants 4 and 5 do not check packetId, so every reply that reaches them is
                // treated as the reload result.
                this.logger.d(this.stageName, TextHelpers.appendValue(new StringBuilder("MmiStageReloadNv "), this.relay ? "Relay" : "", " resp status: ", status));

                FotaFlags packet = (FotaFlags) pending.get(stageName);

                // The role passed on is PARTNER only when relay is true; in this class only the
                // variant-5 constructor sets relay.
                errorHandler.onReloadNvResult((this.relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), status);

                // A zero status completes the stage: Success, done set, phase reset. Any other
                // status marks the packet NotSend and leaves done and phase unchanged.
                if (status == 0) {
                    packet.status = CommandStatus.Success;
                    this.done = true;
                    this.phase = 0;
                } else {
                    packet.status = CommandStatus.NotSend;
                }
                break;
            }

            case 0: {
                this.logger.d(this.stageName, CommonHelpers.appendBytes(new StringBuilder("GetDefaultDeviceName "), this.relay ? "Relay" : "", " resp packet: ", data, ""));

                // Only replies with id 0x0a00 are parsed; any other reply is just logged and
                // leaves the packet as it was.
                if (packetId == 0x0a00) {
                    // Bytes 6 and 7 hold the name length and the name starts at byte 8, so a
                    // shorter reply returns with nothing updated.
                    if (data.length < 8) {
                        return;
                    }

                    final FotaFlags packet2 = (FotaFlags) this.pending.get(stageName);

                    // The length comes from data[7] and data[6], passed to ByteUtil.toShort in
                    // that order.
                    final short length0 = ByteUtil.toShort(data[7], data[6]);
                    this.logger.d(this.stageName, TextHelpers.appendValue(new StringBuilder("GetDefaultDeviceName "), this.relay ? "Relay" : "", " resp length: ", length0));

                    String deviceName = "";

                    if (length0 != 0) {
                        // For example, a length of 5 copies bytes 8 through 12. If the length runs
                        // past the end of data, Arrays.copyOfRange pads the missing bytes with
                        // zeros.
                        deviceName = ByteUtil.toText(Arrays.copyOfRange(data, 8, length0 + 8));
                    }

                    // The true flag marks this as the default name; variants 2 and 3 pass false
                    // for the user name.
                    this.errorHandler.onDeviceName((this.relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), true, deviceName);

                    packet2.status = CommandStatus.Success;
                    this.done = true;
                    this.phase = 0;
                }
                break;
            }

            // Parses the reply exactly like variant 0; it differs only in that sendCommand wrapped
            // the request.
            case 1: {
                this.logger.d(this.stageName, CommonHelpers.appendBytes(new StringBuilder("GetDefaultDeviceName "), this.relay ? "Relay" : "", " resp packet: ", data, ""));

                if (packetId == 0x0a00) {
                    if (data.length < 8) {
                        return;
                    }

                    final FotaFlags packet2 = (FotaFlags) this.pending.get(stageName);

                    final short length0 = ByteUtil.toShort(data[7], data[6]);
                    this.logger.d(this.stageName, TextHelpers.appendValue(new StringBuilder("GetDefaultDeviceName "), this.relay ? "Relay" : "", " resp length: ", length0));

                    String deviceName = "";

                    if (length0 != 0) {
                        deviceName = ByteUtil.toText(Arrays.copyOfRange(data, 8, length0 + 8));
                    }

                    this.errorHandler.onDeviceName((this.relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), true, deviceName);

                    packet2.status = CommandStatus.Success;
                    this.done = true;
                    this.phase = 0;
                }
                break;
            }

            // Reads the user name from the same layout as variant 0, but decodes it as UTF-8. On
            // success it resets phase and leaves done as it was.
            case 2: {
                this.logger.d(this.stageName, CommonHelpers.appendBytes(new StringBuilder("GetUserDeviceName "), this.relay ? "Relay" : "", " resp packet: ", data, ""));

                if (packetId == 0x0a00) {
                    if (data.length < 8) {
                        return;
                    }

                    final short length1 = ByteUtil.toShort(data[7], data[6]);
                    this.logger.d(this.stageName, TextHelpers.appendValue(new StringBuilder("GetUserDeviceName "), this.relay ? "Relay" : "", " resp length: ", length1));

                    final FotaFlags packet3 = (FotaFlags) this.pending.get(stageName);
                    String deviceName2 = "";

                    if (length1 != 0) {
                        byte[] buffer = Arrays.copyOfRange(data, 8, length1 + 8);

                        try {
                            // If building the UTF-8 string throws, the exception is logged and
                            // ByteUtil.toText decodes the same bytes instead.
                            deviceName2 = new String(buffer, StandardCharsets.UTF_8);
                        } catch (final Exception e) {
                            this.logger.e(e);
                            deviceName2 = ByteUtil.toText(buffer);
                        }
                    }

                    this.errorHandler.onDeviceName((this.relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), false, deviceName2);

                    packet3.status = CommandStatus.Success;
                    this.phase = 0;
                }
                break;
            }

            // Handles the reply the same way as variant 2, for the request that sendCommand
            // wrapped.
            case 3: {
                this.logger.d(this.stageName, CommonHelpers.appendBytes(new StringBuilder("GetUserDeviceName "), this.relay ? "Relay" : "", " resp packet: ", data, ""));

                if (packetId == 0x0a00) {
                    if (data.length < 8) {
                        return;
                    }

                    final short length1 = ByteUtil.toShort(data[7], data[6]);
                    this.logger.d(this.stageName, TextHelpers.appendValue(new StringBuilder("GetUserDeviceName "), this.relay ? "Relay" : "", " resp length: ", length1));

                    final FotaFlags packet3 = (FotaFlags) this.pending.get(stageName);
                    String deviceName2 = "";

                    if (length1 != 0) {
                        byte[] buffer = Arrays.copyOfRange(data, 8, length1 + 8);

                        try {
                            deviceName2 = new String(buffer, StandardCharsets.UTF_8);
                        } catch (final Exception e) {
                            this.logger.e(e);
                            deviceName2 = ByteUtil.toText(buffer);
                        }
                    }

                    this.errorHandler.onDeviceName((this.relay ? DeviceRole2.PARTNER : DeviceRole2.AGENT).getId(), false, deviceName2);

                    packet3.status = CommandStatus.Success;
                    this.phase = 0;
                }
                break;
            }

            // For the reclaim reply, packetId and data are ignored; only status decides the
            // outcome.
            case 6: {
                StatusLog.logStatus("RACE_NVKEY_RECLAIM resp status: ", status, this.logger, this.stageName);
                final FotaFlags packet6 = (FotaFlags) pending.get(stageName);

                // Here a zero status marks Success and any other status marks NotSend, as in the
                // reload branches, and done is never set.
                if (status == 0) {
                    packet6.status = CommandStatus.Success;
                    this.phase = 0;
                } else {
                    packet6.status = CommandStatus.NotSend;
                }
                break;
            }

            // Reclaim reply for the wrapped request, handled the same way as variant 6.
            default: {
                StatusLog.logStatus("RACE_NVKEY_RECLAIM resp status: ", status, this.logger, this.stageName);
                final FotaFlags packet7 = (FotaFlags) pending.get(stageName);

                if (status == 0) {
                    packet7.status = CommandStatus.Success;
                    this.phase = 0;
                } else {
                    packet7.status = CommandStatus.NotSend;
                }
                break;
            }
        }
    }
}
