package unnamed;

import java.util.ArrayList;

public class RacePacket {
    /**
     * Static, so it applies to every packet at once: while set, frames go out with flag 0x15
     * (relayed to the partner) instead of 0x05.
     */
    public static boolean routeToPartner = false;
    public final byte type;
    public final int raceId;
    public int length;
    public final byte[] raceIdBytes = new byte[2];
    public byte[] payload = null;
    public final byte[] lengthField = new byte[2];
    public final byte headerFlag = 5;
    public byte[] scratch = new byte[4];
    public int position = 0;
    public int counter = 0;
    public volatile boolean finished = false;
    /** Where the packet stands: not sent, sent, answered with success or with an error. */
    public CommandStatus status = CommandStatus.NotSend;
    public int retryCount = 0;
    /** The flash address (or other key) a FOTA packet is about; responses are matched by it. */
    public byte[] address = null;

    /**
     * raceId is stored little-endian in two bytes: 0x1234 gives {0x34, 0x12}. Bits above 16 are
     * dropped.
     */
    public RacePacket(byte type, byte[] payload, int raceId) {
        this.type = type;
        this.raceId = raceId;
        byte[] bArr2 = this.raceIdBytes;
        bArr2[0] = (byte) (255 & raceId);
        bArr2[1] = (byte) ((raceId >> 8) & 255);
        setPayload(payload);
    }

    /**
     * Frame layout: flag byte, type, length (2 bytes LE), race id (2 bytes LE), then the
     * payload. The flag byte is headerFlag (5) ORed with flagBits, so buildRequest yields 0x15
     * while routeToPartner is set and 0x05 otherwise.
     */
    public final byte[] buildFrame(byte flagBits) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(Byte.valueOf((byte) (this.headerFlag | flagBits)));
        arrayList.add(Byte.valueOf(this.type));
        arrayList.add(Byte.valueOf(this.lengthField[0]));
        arrayList.add(Byte.valueOf(this.lengthField[1]));
        arrayList.add(Byte.valueOf(this.raceIdBytes[0]));
        arrayList.add(Byte.valueOf(this.raceIdBytes[1]));
        byte[] bArr = this.payload;
        if (bArr != null) {
            for (byte b2 : bArr) {
                arrayList.add(Byte.valueOf(b2));
            }
        }
        Byte[] bArr2 = (Byte[]) arrayList.toArray(new Byte[arrayList.size()]);
        byte[] bArr3 = new byte[bArr2.length];
        for (int i = 0; i < bArr3.length; i++) {
            bArr3[i] = bArr2[i].byteValue();
        }
        return bArr3;
    }

    /** A race id alone: a command that expects a response and has no payload yet. */
    public RacePacket(int raceId) {
        this((byte) 0x5A, null, raceId);
    }

    /**
     * Asks for the SHA-256 of a flash range (race id 1073): payload role, storage type, the
     * 4-byte address and the 4-byte length. The packet is matched by its address.
     */
    public RacePacket(byte role, byte storageType, byte[] address, byte[] length, int addressLength) {
        this((byte) 0x5A, null, 1073);
        byte[] payload = new byte[2 + addressLength];
        payload[0] = role;
        payload[1] = storageType;
        System.arraycopy(address, 0, payload, 2, 4);
        System.arraycopy(length, 0, payload, 6, 4);
        setPayload(payload);
        this.address = address;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    /** Commands of type 0x5A are answered; 0x5C commands and indications are not. */
    public final boolean expectsResponse() {
        return this.type == (byte) 0x5A;
    }

    public final byte[] buildRequest() {
        return routeToPartner ? buildFrame((byte) 16) : buildFrame((byte) 0);
    }

    public final synchronized boolean isFinished() {
        return this.finished;
    }

    public final synchronized void markFinished() {
        this.finished = true;
    }

    /**
     * length counts the two race id bytes plus the payload. A null payload gives 2, and 10
     * payload bytes give 12, stored as {12, 0}. Lengths above 65535 lose their upper bits.
     */
    public final void setPayload(byte[] payload) {
        this.payload = payload;
        int length = this.raceIdBytes.length;
        this.length = length;
        if (payload != null) {
            this.length = length + payload.length;
            this.payload = payload;
        }
        int i = this.length;
        byte[] bArr2 = this.lengthField;
        bArr2[0] = (byte) (i & 255);
        bArr2[1] = (byte) ((i >> 8) & 255);
    }
}
