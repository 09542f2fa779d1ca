/*
 * Builds and checks one mode command for an AncManager. buildRequest assembles a payload from mode
 * and, when extended is set, a value plus 188 coefficient bytes from peerInfo. It puts the payload
 * in a FotaFlags packet with byte 90, queues the packet and stores it in packetMap under tag.
 * onResponse then fetches that packet by tag and sets its status. variant 0 uses the first value
 * set and the inherited commandId; any other variant uses the second set, command 3604 and
 * wrapPacket. Set mode, extended and peerInfo before calling buildRequest.
 */
package unnamed;

public final class LorvevelModeCommand
extends AncStage {
    /**
     * Written at payload index 1, and expected back at index 7 of the response.
     */
    public byte mode;
    public byte[] payload;
    /**
     * Must be non-null whenever extended is true, since buildRequest then reads its value and
     * coefficients.
     */
    public AncUserTriggerCoef peerInfo;
    /**
     * Chooses the 202-byte payload over the 10-byte one.
     */
    public boolean extended;
    public final int variant;

    public LorvevelModeCommand(AncManager ancManager, int variant) {
        this.variant = variant;
        super(ancManager);
    }

    @Override
    public final void buildRequest() {
        switch (this.variant) {
            case 0: {
                AncUserTriggerCoef info = this.peerInfo;
                byte b = this.mode;
                if (this.extended) {
                    // 202 bytes = 10 header bytes + 4 value bytes at offsets 10 to 13 + 188
                    // coefficient bytes at 14 to 201.
                    this.payload = new byte[202];
                    this.payload[0] = 0;
                    this.payload[1] = b;
                    this.payload[2] = 17;
                    this.payload[3] = 2;
                    this.payload[4] = 0;
                    this.payload[5] = 0;
                    this.payload[6] = 0;
                    this.payload[7] = 18;
                    this.payload[8] = -64;
                    this.payload[9] = 0;
                    // firstCoefficients must hold at least 188 bytes, or arraycopy throws
                    // IndexOutOfBoundsException.
                    System.arraycopy(ByteUtil.intToBytes(info.firstValue), 0, this.payload, 10, 4);
                    System.arraycopy(info.firstCoefficients, 0, this.payload, 14, 188);
                } else {
                    // Same header bytes, except that index 2 is 19 instead of 17 and indexes 3 and
                    // 8 are 0; no value or coefficients follow.
                    this.payload = new byte[10];
                    this.payload[0] = 0;
                    this.payload[1] = b;
                    this.payload[2] = 19;
                    this.payload[3] = 0;
                    this.payload[4] = 0;
                    this.payload[5] = 0;
                    this.payload[6] = 0;
                    this.payload[7] = 18;
                    this.payload[8] = 0;
                    this.payload[9] = 0;
                }
                // Variant 0 queues the raw FotaFlags packet with the inherited commandId, without
                // wrapping it.
                int commandId = this.commandId;
                FotaFlags packet = new FotaFlags((byte)90, this.payload, commandId);
                this.packetQueue.offer(packet);
                // Stored under tag so that onResponse can find this same packet.
                this.packetMap.put(tag, packet);
                return;
            }
            // Same layout, built from secondValue and secondCoefficients; the packet gets the
            // fixed command 3604 and passes through wrapPacket before it is queued.
            default: {
                AncUserTriggerCoef info = this.peerInfo;
                byte b = this.mode;
                if (this.extended) {
                    this.payload = new byte[202];
                    this.payload[0] = 0;
                    this.payload[1] = b;
                    this.payload[2] = 17;
                    this.payload[3] = 2;
                    this.payload[4] = 0;
                    this.payload[5] = 0;
                    this.payload[6] = 0;
                    this.payload[7] = 18;
                    this.payload[8] = -64;
                    this.payload[9] = 0;
                    System.arraycopy(ByteUtil.intToBytes(info.secondValue), 0, this.payload, 10, 4);
                    System.arraycopy(info.secondCoefficients, 0, this.payload, 14, 188);
                } else {
                    this.payload = new byte[10];
                    this.payload[0] = 0;
                    this.payload[1] = b;
                    this.payload[2] = 19;
                    this.payload[3] = 0;
                    this.payload[4] = 0;
                    this.payload[5] = 0;
                    this.payload[6] = 0;
                    this.payload[7] = 18;
                    this.payload[8] = 0;
                    this.payload[9] = 0;
                }
                byte[] payload = this.payload;
                WrappedPacket wrappedPacket = this.wrapPacket(new FotaFlags((byte)90, payload, 3604));
                this.packetQueue.offer(wrappedPacket);
                this.packetMap.put(tag, wrappedPacket);
                return;
            }
        }
    }

    @Override
    public final void onResponse(int n, byte[] byArray, byte by, int n2) {
        switch (this.variant) {
            case 0: {
                byte by2 = this.mode;
                ChipLogUtil.logByte("resp status: ", by, this.logger, tag);
                // The packet stored by buildRequest under tag must be present, or setting its
                // status throws NullPointerException.
                FotaFlags commandPacket = (FotaFlags)this.packetMap.get(tag);
                if (by != 0) {
                    commandPacket.status = CommandStatus.NotSend;
                } else {
                    by = byArray[7];
                    ChipLogUtil.logByte("mode = ", by, this.logger, tag);
                    if (by != by2) {
                        ChipLogUtil.logByte("expected mode = ", by2, this.logger, tag);
                    } else {
                        AncConstants.modeResult = byArray[8];
                        this.statusCode = 0;
                        commandPacket.status = CommandStatus.Success;
                    }
                }
                return;
            }
            // The default variant handles the response exactly as variant 0 does.
            default: {
                byte by3 = this.mode;
                ChipLogUtil.logByte("resp status: ", by, this.logger, tag);
                FotaFlags commandPacket = (FotaFlags)this.packetMap.get(tag);
                if (by != 0) {
                    commandPacket.status = CommandStatus.NotSend;
                } else {
                    by = byArray[7];
                    ChipLogUtil.logByte("mode = ", by, this.logger, tag);
                    if (by != by3) {
                        ChipLogUtil.logByte("expected mode = ", by3, this.logger, tag);
                    } else {
                        AncConstants.modeResult = byArray[8];
                        this.statusCode = 0;
                        commandPacket.status = CommandStatus.Success;
                    }
                }
                return;
            }
        }
    }
}
