package unnamed;

/**
 * Reads the fields of a RACE packet: head (0x05), type, length (2 bytes LE), race id (2 bytes LE)
 * and payload. The status byte of a response is the first payload byte (offset 6), except for the
 * ids 2304 and 2305, whose first two payload bytes carry the module id (offset 8).
 */
public final class PacketParser {
    private PacketParser() {
    }

    public static int getRaceId(byte[] packet) {
        return ByteUtil.combineBytes(packet[5], packet[4]);
    }

    public static int readRaceId(byte[] packet) {
        return getRaceId(packet);
    }

    public static int parseRaceId(byte[] packet) {
        return getRaceId(packet);
    }

    public static int readMagic(byte[] packet) {
        return getRaceId(packet);
    }

    public static byte getStatus(int raceId, byte[] packet) {
        return raceId == 2304 || raceId == 2305 ? packet[8] : packet[6];
    }

    public static byte readStatus(int raceId, byte[] packet) {
        return getStatus(raceId, packet);
    }

    public static byte readStatusCode(int raceId, byte[] packet) {
        return getStatus(raceId, packet);
    }

    public static byte parseStatusCode(int raceId, byte[] packet) {
        return getStatus(raceId, packet);
    }
}
