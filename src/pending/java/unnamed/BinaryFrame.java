/*
 * Builds a frame of message type 90 with a fixed ten-byte payload: the command, then the type,
 * then four bytes each of block and extra.
 */
package unnamed;

public final class BinaryFrame extends FotaFlags {
    public final byte type;

    public BinaryFrame(PacketSource source, byte type, byte command, byte[] block, byte[] extra) {
        super((byte) 90, null, source.sourceId);
        this.type = type;
        // Payload: command, type, 4 bytes of block, 4 bytes of extra
        byte[] payload = new byte[10];
        payload[0] = command;
        payload[1] = type;
        // block and extra must each hold at least four bytes or arraycopy throws; any bytes past
        // the fourth are not put in the payload.
        System.arraycopy(block, 0, payload, 2, 4);
        System.arraycopy(extra, 0, payload, 6, 4);
        setPayload(payload);
        // Stores the caller's whole block array by reference, not the four-byte slice copied into
        // the payload.
        this.block = block;
    }
}
