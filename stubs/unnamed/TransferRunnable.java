/*
 * Stand-in for the Actions "Bluz" OTA SDK's transfer worker (not served by any registry): OtaManager runs it on
 * its worker thread. It reads the device's OTA packets through the manager's channel, in the layout that
 * OtaManager.buildPacket writes (0x09, the packet type, the 0x80 length item, then items of tag, 16-bit
 * little-endian length and value), and answers them:
 * type 0, the device's status (items 1 version, 2 board, 3 hardware version, 4 battery threshold, 5 features):
 * the transfer is PREPARED;
 * type 3, a request for file data (item 1 offset, item 2 length, item 3 the bitmap of blocks already held):
 * the missing blocks are sent as type-4 packets (item 1, the block's data);
 * type 5, the result (item 1: 0 when the device installs the firmware): TRANSFERRED, else an error.
 * A device that stays silent past the channel's wait leaves the transfer in STATE_UNKNOWN.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TransferRunnable implements Runnable {
    private final OtaManager manager;

    public TransferRunnable(OtaManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        IBluzIO channel = OtaManager.getProvider(manager);
        try {
            while (manager.running) {
                byte[] head = new byte[2];
                channel.read(head, 0, 2);
                byte[] body = OtaManager.readResponse(manager, channel);
                if (head[0] != 0x09 || body == null) {
                    continue;
                }
                answer(head[1], items(body));
            }
        } catch (InterruptedException e) {
            if (manager.running) {
                manager.running = false;
                manager.setState(OtaState.STATE_UNKNOWN);
            }
        }
    }

    private void answer(int type, Map<Integer, byte[]> items) {
        OtaCallback callback = OtaManager.getTransferCallback(manager);
        switch (type) {
            case 0: {
                RemoteStatus status = new RemoteStatus();
                status.version = number(items.get(1));
                status.board = number(items.get(2));
                status.hardwareVersion = number(items.get(3));
                status.batteryThreshold = number(items.get(4));
                status.features = number(items.get(5));
                if (callback != null) {
                    callback.onRemoteStatusReceived(status);
                }
                manager.setState(OtaState.STATE_PREPARED);
                break;
            }
            case 3: {
                manager.setState(OtaState.STATE_TRANSFERRING);
                int offset = number(items.get(1));
                byte[] bitmap = items.containsKey(3) ? items.get(3) : new byte[1];
                ArrayList chunks = manager.readChunks(offset, bitmap, number(items.get(2)), 8 * bitmap.length);
                int sent = 0;
                for (Object chunk : chunks) {
                    byte[] data = (byte[]) chunk;
                    ArrayList<byte[]> list = new ArrayList<>();
                    list.add(OtaManager.buildCommand(1, data.length, data));
                    manager.sendPacket(OtaManager.buildPacket(4, list));
                    sent += data.length;
                }
                if (callback != null) {
                    callback.onWriteBytes(sent);
                    callback.onProgress(offset + sent, (int) manager.fileLength);
                }
                break;
            }
            case 5: {
                int result = number(items.get(1));
                manager.running = false;
                if (result == 0) {
                    manager.setState(OtaState.STATE_TRANSFERRED);
                } else if (callback != null) {
                    callback.onError(result, null);
                }
                break;
            }
            default:
                break;
        }
    }

    private static Map<Integer, byte[]> items(byte[] body) {
        Map<Integer, byte[]> items = new HashMap<>();
        int i = 0;
        while (i + 3 <= body.length) {
            int length = (body[i + 1] & 0xFF) | ((body[i + 2] & 0xFF) << 8);
            if (i + 3 + length > body.length) {
                break;
            }
            byte[] value = new byte[length];
            System.arraycopy(body, i + 3, value, 0, length);
            items.put(body[i] & 0xFF, value);
            i += 3 + length;
        }
        return items;
    }

    /** A little-endian number of up to four bytes; 0 when the item is missing. */
    private static int number(byte[] value) {
        int n = 0;
        if (value != null) {
            for (int i = Math.min(value.length, 4) - 1; i >= 0; i--) {
                n = (n << 8) | (value[i] & 0xFF);
            }
        }
        return n;
    }
}
