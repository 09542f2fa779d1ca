/*
 * Builds the start and stop commands for the tutorial and sends them through Commands.sendCommand.
 * It also decodes the device's incoming payloads into gesture TYPE values or an end flag.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class FirmwareTutorial extends Commands {
    /**
     * Returns null unless bytes 0..2 are 0x62, 0x02, 0x02; with that header, byte 3 picks the
     * gesture and an unlisted code gives INVALID. A payload shorter than four bytes throws inside
     * the try and also ends in null. The codes do not follow enum order: 0x04 is TRIPPLE_HOLD and
     * 0x05 is LONGPRESS.
     */
    public static TYPE consumePayload(byte[] payload) {
        try {
            if ((payload[0] & 0xFF) == 0x62 &&
                    (payload[1] & 0xFF) == 0x02 && (payload[2] & 0xFF) == 0x02) {
                switch (payload[3] & 0xff) {
                    case 0x01:
                        return TYPE.SINGLE;
                    case 0x02:
                        return TYPE.DOUBLE;
                    case 0x03:
                        return TYPE.TRIPPLE;
                    case 0x04:
                        return TYPE.TRIPPLE_HOLD;
                    case 0x05:
                        return TYPE.LONGPRESS;
                    case 0x06:
                        return TYPE.DOUBLE_HOLD;
                }
                return TYPE.INVALID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] createStartTutorial() {
        byte[] ret = {(byte) 0xe0, (byte) 0x00, (byte) 0x00};
        return ret;
    }

    public static byte[] createStopTutorial() {
        byte[] ret = {(byte) 0xe1, (byte) 0x00, (byte) 0x00};
        return ret;
    }

    /**
     * Success means response byte 3 is positive. Because a Java byte is signed, only 1..127 count,
     * so 0 and 0x80..0xFF give false.
     */
    public static boolean startTutorial(String address, RazerBleAdapter RazerBleAdapter) throws BleDeviceTimeoutException, InterruptedException {
        boolean ret = false;
        byte[] response = null;


        response = Commands.sendCommand(address, RazerBleAdapter, createStartTutorial());
        if (response[3] > 0) {
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    public static boolean stopTutorial(String address, RazerBleAdapter RazerBleAdapter) throws BleDeviceTimeoutException, InterruptedException {
        boolean ret = false;
        byte[] response = null;


        response = Commands.sendCommand(address, RazerBleAdapter, createStopTutorial());
        if (response[3] > 0) {
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * True only for a payload starting 0xE1, 0x02, 0x01. Anything else, including a payload
     * shorter than three bytes, gives false.
     */
    public static boolean tutorialTimedout(byte[] payload) {
        try {
            if ((payload[0] & 0xFF) == 0xE1 &&
                    (payload[1] & 0xFF) == 0x02 && (payload[2] & 0xFF) == 0x01) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Ordinals do not match the payload codes used in consumePayload, so convert through that
     * method, not by position.
     */
    public enum TYPE {
        SINGLE,DOUBLE,TRIPPLE,LONGPRESS,TRIPPLE_HOLD,INVALID,DOUBLE_HOLD
    }
}
