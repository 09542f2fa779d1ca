package unnamed;

/**
 * RACE command packets of fixed form. With a destination pair and an inner packet it is the relay
 * packet (race id 3329): the payload is the destination (type, id) followed by the inner packet,
 * which the device passes to the partner earbud. The int forms build the requests kind names:
 * 1 asks for the available relay destinations (3328), 4 reads the DSP runtime state (3585).
 */
public final class RaceCommandPacket extends RacePacket {
    public static final int RACE_RELAY_GET_AVA_DST = 3328;
    public static final int RACE_RELAY_PASS_TO_DST = 3329;
    public static final int RACE_DSP_GET_REALTIME = 3585;
    public static final int RACE_NVKEY_WRITEFULLKEY = 2561;

    public final BytePair destination;
    public final RacePacket inner;

    public RaceCommandPacket(int kind) {
        super((byte) 0x5A, null, kind == 1 ? RACE_RELAY_GET_AVA_DST : RACE_DSP_GET_REALTIME);
        this.destination = null;
        this.inner = null;
    }

    /** Writes a whole NV key: the key id (little-endian) and its value. */
    public RaceCommandPacket(int nvKeyId, int kind, byte[] value) {
        super((byte) 0x5A, null, RACE_NVKEY_WRITEFULLKEY);
        byte[] payload = new byte[2 + value.length];
        payload[0] = (byte) nvKeyId;
        payload[1] = (byte) (nvKeyId >> 8);
        System.arraycopy(value, 0, payload, 2, value.length);
        setPayload(payload);
        this.destination = null;
        this.inner = null;
    }

    public RaceCommandPacket(BytePair destination, RacePacket inner) {
        super((byte) 0x5A, null, RACE_RELAY_PASS_TO_DST);
        byte[] innerBytes = inner.buildFrame((byte) 0);
        byte[] payload = new byte[2 + innerBytes.length];
        payload[0] = destination.firstByte;
        payload[1] = destination.secondByte;
        System.arraycopy(innerBytes, 0, payload, 2, innerBytes.length);
        setPayload(payload);
        this.destination = destination;
        this.inner = inner;
    }
}
