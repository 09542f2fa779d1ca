/*
 * Queries and holds the battery levels of a device's right and left earpieces.
 * createGetBatteryCommand builds the three-byte request, which getBatteryLevels passes to
 * sendCommand with the MAC address and adapter. extractBatteryInformation then reads the two
 * levels from the reply. getBatteryLevels returns a new Battery, while update copies a fresh
 * reading into an existing one and swallows failures.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class Battery extends Commands {
    static final byte GET_BATTERY_STATUS = 0x21;
    /**
     * Both levels stay 0 until a read succeeds.
     */
    private int leftBattery, rightBattery;

    /**
     * The opcode goes in the first byte, and the two trailing bytes are sent as zero.
     */
    public static byte[] createGetBatteryCommand() {
        return new byte[]{GET_BATTERY_STATUS, 0x0, 0x0};
    }

    /**
     * Battery status for right ear = data[3]
     * Battery status for left ear = data[4]
     */
    public static int[] extractBatteryInformation(byte[] data) {
        // Masking with 0xFF makes a raw byte of 0xE4 read as 228 rather than -28. A reply shorter
        // than five bytes throws ArrayIndexOutOfBoundsException.
        int right, left;

        // 4th: Right ear
        right = data[3] & 0xFF;
        // 5th: Left ear
        left = data[4] & 0xFF;
        // The order is right then left, so callers take index 0 for right and index 1 for left.
        return new int[]{right, left};
    }

    /**
     * A timeout or interrupt is rethrown; any other failure, such as a short response, is thrown
     * as an IllegalStateException.
     */
    public static Battery getBatteryLevels(String macAddress, RazerBleAdapter bleAdapter) throws BleDeviceTimeoutException, InterruptedException {
        Battery battery = new Battery();
        try {
            byte[] response = sendCommand(macAddress, bleAdapter, createGetBatteryCommand());

            int[] levels = extractBatteryInformation(response);
            battery.leftBattery = levels[1];
            battery.rightBattery = levels[0];

        } catch (Exception e) {
            // Without these two checks, the catch-all below would wrap a timeout or interrupt in
            // an IllegalStateException.
            if (e instanceof BleDeviceTimeoutException) {
                throw (BleDeviceTimeoutException) e;
            }
            if (e instanceof InterruptedException) {
                throw (InterruptedException) e;
            }
            throw new IllegalStateException("Battery query failed", e);
        }
        return battery;

    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    @Override
    public String toString() {
        return  " Battery left:" + leftBattery + " right:" + rightBattery;
    }

    /**
     * A failed read keeps the previous levels.
     */
    public void update(String macAddress, RazerBleAdapter bleAdapter) {
        try {
            Battery battery = getBatteryLevels(macAddress, bleAdapter);
            leftBattery = battery.leftBattery;
            rightBattery = battery.rightBattery;
        } catch (BleDeviceTimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, consumed by catching here, so code further up this
            // thread can still see it.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
