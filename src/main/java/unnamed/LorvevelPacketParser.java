package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;

/**
 * Frames RACE packets. On the TX side parse checks that the bytes are whole packets and queues
 * each one (stamped with the channel) in packets; on the RX side append collects the bytes the
 * link delivers and moves every complete packet into packets, keeping a partial one for the next
 * chunk. In TransportMode.Bypass the bytes pass through as they are.
 */
public final class LorvevelPacketParser {
    public final int kind;
    public Object logger = LorvevelLogger.getInstance();
    public final BoundedBuffer packets = new BoundedBuffer(5000);
    public TransportMode mode = TransportMode.H4;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public LorvevelPacketParser(int kind) {
        this.kind = kind;
    }

    /** Queues the packets in data for sending; false when data does not hold whole packets. */
    public boolean parse(int channelId, byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        synchronized (packets) {
            if (mode != TransportMode.H4) {
                packets.add(data);
                return true;
            }
            int offset = 0;
            while (offset < data.length) {
                if (data.length - offset < 6) {
                    ((LorvevelLogger) logger).e("LorvevelPacketParser", "error = packet too short");
                    return false;
                }
                int length = ByteUtil.combineBytes(data[offset + 3], data[offset + 2]) + 4;
                if (offset + length > data.length) {
                    ((LorvevelLogger) logger).e("LorvevelPacketParser", "error = length field exceeds data");
                    return false;
                }
                byte[] packet = new byte[length];
                System.arraycopy(data, offset, packet, 0, length);
                packet[0] = (byte) ((packet[0] & 0x0F) | (channelId << 4));
                packets.add(packet);
                offset += length;
            }
            return true;
        }
    }

    /** Adds received bytes; every complete packet moves to packets. False when nothing was added. */
    public boolean append(byte[] data) {
        if (data == null) {
            return false;
        }
        synchronized (packets) {
            if (mode != TransportMode.H4) {
                packets.add(data);
                return true;
            }
            pending.write(data, 0, data.length);
            byte[] buffer = pending.toByteArray();
            int offset = 0;
            while (buffer.length - offset >= 4) {
                // Bytes before a head byte are noise and are skipped.
                if ((buffer[offset] & 0x0F) != 5) {
                    offset++;
                    continue;
                }
                int length = ByteUtil.combineBytes(buffer[offset + 3], buffer[offset + 2]) + 4;
                if (buffer.length - offset < length) {
                    break;
                }
                byte[] packet = new byte[length];
                System.arraycopy(buffer, offset, packet, 0, length);
                packets.add(packet);
                offset += length;
            }
            pending.reset();
            pending.write(buffer, offset, buffer.length - offset);
            return true;
        }
    }

    public void removeFirstPacket() {
        synchronized (packets) {
            if (!packets.isEmpty()) {
                packets.remove(0);
            }
        }
    }
}
