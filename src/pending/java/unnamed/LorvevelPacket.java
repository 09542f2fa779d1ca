package unnamed;

/**
 * One RACE packet: head 0x05, type (0x5A command, 0x5B response, 0x5C command without response,
 * 0x5D indication), length of race id plus payload (2 bytes LE), race id (2 bytes LE) and the
 * payload. The SDK keeps the send status, the retry count and, for FOTA packets, the flash
 * address the packet is about next to it.
 */
public class LorvevelPacket {
    public static final byte HEAD = 0x05;
    public static final byte TYPE_CMD_EXPECTS_RESPONSE = 0x5A;
    public static final byte TYPE_RESPONSE = 0x5B;
    public static final byte TYPE_CMD_EXPECTS_NO_RESPONSE = 0x5C;
    public static final byte TYPE_INDICATION = 0x5D;

    public final byte type;
    public final int raceId;
    public byte[] payload;
    public CommandStatus status = CommandStatus.NotSend;
    public int retryCount;
    /** The flash address (or other key) a FOTA packet is about; responses are matched by it. */
    public byte[] address;

    /** A command that expects a response and has no payload yet. */
    public LorvevelPacket(int raceId) {
        this(TYPE_CMD_EXPECTS_RESPONSE, null, raceId);
    }

    public LorvevelPacket(byte type, byte[] payload, int raceId) {
        this.type = type;
        this.payload = payload;
        this.raceId = raceId;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setData(byte[] payload) {
        this.payload = payload;
    }

    public final byte[] getPayload() {
        return payload;
    }

    public final byte[] payload() {
        return payload;
    }

    public final boolean expectsResponse() {
        return type == TYPE_CMD_EXPECTS_RESPONSE;
    }

    public final boolean isResponseExpected() {
        return expectsResponse();
    }

    /**
     * The packet's bytes; channel goes into the upper nibble of the head byte, so channel 0 gives
     * the plain head 0x05.
     */
    public final byte[] toBytes(byte channel) {
        int length = payload == null ? 0 : payload.length;
        byte[] out = new byte[6 + length];
        out[0] = (byte) (HEAD | (channel << 4));
        out[1] = type;
        out[2] = (byte) (length + 2);
        out[3] = (byte) ((length + 2) >> 8);
        out[4] = (byte) raceId;
        out[5] = (byte) (raceId >> 8);
        if (length > 0) {
            System.arraycopy(payload, 0, out, 6, length);
        }
        return out;
    }

    public final byte[] build(byte channel) {
        return toBytes(channel);
    }

    /** Parses one packet from its bytes; the length field decides how much payload is read. */
    public static LorvevelPacket parse(byte[] bytes) {
        int length = ByteUtil.combineBytes(bytes[3], bytes[2]) - 2;
        byte[] payload = new byte[Math.max(0, Math.min(length, bytes.length - 6))];
        System.arraycopy(bytes, 6, payload, 0, payload.length);
        return new LorvevelPacket(bytes[1], payload, ByteUtil.combineBytes(bytes[5], bytes[4]));
    }
}
