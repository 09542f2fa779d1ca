/*
 * Stand-in for the Actions "Bluz" OTA SDK's read buffer (not served by any registry): the members that
 * ActionDfuProviderImpl calls. It holds the device's last OTA notification for OtaManager's reads.
 */
package unnamed;

public final class DfuReadBuffer {
    /** How long a read waits for the device's answer before it gives up. */
    private static final long READ_TIMEOUT_MS = 10000;

    private byte[] data = new byte[0];
    private int length;
    private int position;

    /** Drops what is left unread and makes room for a notification of the given size. */
    public synchronized void reset(int size) {
        data = new byte[size];
        length = 0;
        position = 0;
    }

    public synchronized void put(byte[] bytes) {
        if (length + bytes.length > data.length) {
            byte[] grown = new byte[length + bytes.length];
            System.arraycopy(data, 0, grown, 0, length);
            data = grown;
        }
        System.arraycopy(bytes, 0, data, length, bytes.length);
        length += bytes.length;
        notifyAll();
    }

    /** Copies the next byteCount bytes, waiting for them; throws when the device stays silent. */
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws InterruptedException {
        long end = System.currentTimeMillis() + READ_TIMEOUT_MS;
        while (length - position < byteCount) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new InterruptedException("No answer from the device");
            }
            wait(left);
        }
        System.arraycopy(data, position, buffer, byteOffset, byteCount);
        position += byteCount;
        return byteCount;
    }
}
