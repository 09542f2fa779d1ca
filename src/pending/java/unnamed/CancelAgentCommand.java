/*
 * Builds the cancel command for the firmware-update flow. It encodes a payload from the cancel
 * data and a fill byte, wraps it in a packet, queues the packet for sending and records it in the
 * pending map under its tag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class CancelAgentCommand extends LorvevelCommandBase {
    public final byte fill;
    public final byte[] data;
    public FotaFlags packet;

    {
        tag = "06_Stop";
        commandId = 0x1C03;
        opcode = 0x5D;
    }

    public CancelAgentCommand(FotaManager manager, byte[] cancelDataManager, byte fill) {
        super(manager);
        this.data = cancelDataManager;
        this.fill = fill;
        stage = FotaStage.Cancel;
    }

    @Override
    public final void encode() {
        ByteArrayOutputStream payloadStream = new ByteArrayOutputStream();
        payloadStream.write((byte) 7);
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a data length above 255
        // wraps; data {0x01, 0x02} with fill 0 encodes as 07 02 01 00 02 00.
        payloadStream.write(data.length);
        // Each data byte is followed by the fill byte.
        for (byte b : data) {
            payloadStream.write(b);
            payloadStream.write(fill);
        }
        byte[] payload = payloadStream.toByteArray();
        packet = new FotaFlags((byte) 0x5A, null, 0x1C03);
        packet.setPayload(payload);
        // Each encode call builds a new packet and records it under the same tag "06_Stop".
        queue.offer(packet);
        pending.put(tag, packet);
    }
}
