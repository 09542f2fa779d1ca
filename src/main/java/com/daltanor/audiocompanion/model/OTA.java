package com.daltanor.audiocompanion.model;

import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * The headset's firmware transfer commands: opcode 0xB0, a two-byte length, then the step (1 enter OTA mode,
 * 2 erase the load region, 3 announce the image size, 4 a chunk of the image, 5 check the CRC, 6 write it to
 * flash, 7 reboot). A reply repeats the opcode and step; byte 4 is its status.
 */
public class OTA extends Commands {
    static final byte OTA_COMMAND = (byte) 0xB0;
    /** Bytes of the image in one chunk command (its length byte counts the step byte too). */
    static final int CHUNK_SIZE = 232;
    /** How long after the last OTA command the headset may still be rebooting into its new firmware. */
    static final long RECENT_OTA_MS = 60_000;

    public static long lastOtaCommand = 0;

    public interface FileTransferProgressListener {
        /** The bytes of the image that the last chunk carried. */
        void onProgress(long currentProgressInPercentage);

        void onFileTransferCompleted(long size);
    }

    public static boolean isRecentOta() {
        return System.currentTimeMillis() - lastOtaCommand < RECENT_OTA_MS;
    }

    private static byte[] command(byte step, byte... arguments) {
        byte[] cmd = new byte[4 + arguments.length];
        cmd[0] = OTA_COMMAND;
        cmd[2] = (byte) (arguments.length + 1);
        cmd[3] = step;
        System.arraycopy(arguments, 0, cmd, 4, arguments.length);
        return cmd;
    }

    private static byte[] send(String address, RazerBleAdapter adapter, byte[] command, long timeout) throws BleDeviceTimeoutException, InterruptedException {
        lastOtaCommand = System.currentTimeMillis();
        return sendCommand(address, adapter, command, timeout);
    }

    private static boolean succeeded(byte[] reply) {
        return reply != null && reply.length > 4 && reply[4] == STATUS_SUCCESS;
    }

    private static byte[] size(int size) {
        return ByteBuffer.allocate(4).putInt(size).array();
    }

    public static boolean enterOta(String address, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        return succeeded(send(address, adapter, command((byte) 1, (byte) 1), 5000));
    }

    public static boolean eraseRegion(String address, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        return succeeded(send(address, adapter, command((byte) 2), 20000));
    }

    public static void setLoadInformation(String address, RazerBleAdapter adapter, int imageSize) throws BleDeviceTimeoutException, InterruptedException {
        byte[] s = size(imageSize);
        send(address, adapter, command((byte) 3, (byte) 0, s[0], s[1], s[2], s[3]), 20000);
    }

    public static void otaLoadDataMore(String address, RazerBleAdapter adapter, byte[] data, FileTransferProgressListener listener, String tag) throws BleDeviceTimeoutException, InterruptedException {
        for (int from = 0; from < data.length; from += CHUNK_SIZE) {
            byte[] chunk = Arrays.copyOfRange(data, from, Math.min(data.length, from + CHUNK_SIZE));
            send(address, adapter, command((byte) 4, chunk), 10000);
            if (listener != null) {
                listener.onProgress(chunk.length);
            }
        }
        if (listener != null) {
            listener.onFileTransferCompleted(data.length);
        }
    }

    /** True when the CRC-16 the headset computed over the loaded image (reply bytes 5 on) is the image's own. */
    public static boolean otaCalculateCrc(String address, RazerBleAdapter adapter, byte[] data) throws BleDeviceTimeoutException, InterruptedException {
        byte[] s = size(data.length);
        byte[] reply = send(address, adapter, command((byte) 5, s[0], s[1], s[2], s[3]), 10000);
        List<Byte> crc = new CRCUtils().crc16(data);
        return reply != null && reply.length == 5 + crc.size() && reply[5] == crc.get(0) && reply[6] == crc.get(1);
    }

    public static void flash(String address, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        send(address, adapter, command((byte) 6, (byte) 1), 10000);
    }

    public static void reboot(String address, RazerBleAdapter adapter) throws BleDeviceTimeoutException, InterruptedException {
        send(address, adapter, command((byte) 7, (byte) 1), 5000);
    }
}
