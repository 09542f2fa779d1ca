/*
 * Helpers shared by the firmware command classes: sending a byte command to a device by address
 * through the adapter and returning its reply, plus small formatting and bit-test helpers. The
 * three-argument send picks its timeout from the phone's manufacturer before making the same
 * adapter call as the four-argument one.
 */
package com.daltanor.commonbluetooth.base.ota;

import android.os.Build;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

abstract class Commands {
	
	public final static int PACKET_TYPE_WRITE = 0;
	public final static int PACKET_TYPE_NOTIFY = 1;
	

	public final static byte STATUS_OTHER_ERROR = -1;
	public final static byte STATUS_CRC_PASS = 1;
	public final static byte STATUS_CRC_FAIL = 2;
	public final static byte STATUS_FILE_VERIFICATION_FAILED = 3;
	public final static byte STATUS_INVALID_LENGTH = 4;
	final static byte STATUS_SUCCESS = 0;
	
	public Commands() {}

	/**
	 * Picks the reply timeout from Build.MANUFACTURER: 1000 when it matches the one name checked
	 * (ignoring case), 450 for every other device.
	 */
	public static byte[] sendCommand(String address , RazerBleAdapter adapter ,  byte[] data)
			throws BleDeviceTimeoutException, InterruptedException {
		
		long timeout ;
		if (Build.MANUFACTURER.equalsIgnoreCase("razer")) {
			timeout = 1000;
		}else{
			timeout = 450;
		}
		
		
		return adapter.sendSchronizedCommandByAddress(address,data,timeout);
	}
	

    public static byte[] sendCommand(String address , RazerBleAdapter adapter ,  byte[] data , long timeout)
            throws BleDeviceTimeoutException, InterruptedException {
        return adapter.sendSchronizedCommandByAddress(address, data, timeout);
    }

    /**
     * Pads to two digits: 7 gives "07", while 10 and above come back unchanged, e.g. 12 gives
     * "12".
     */
    public static String paddInt(short i) {
		if (i >= 10) {
			return i+"";
		} else {
			return "0" + i;
		}
	}
	
	/**
	 * bit is 1-based, so bit 1 tests the lowest bit; e.g. value 0x04 with bit 3 gives mask 1<<2 =
	 * 4, and 4 & 4 = 4, so the result is true.
	 */
	public static boolean isSet(byte value, int bit) {
		return (value & (1 << (bit - 1))) >= 1;
	}
	
	public static String toString(byte b) {
		return String.format("",b);
	}
	
	public static String toString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		if (b != null) {
			for (int i = 0; i < b.length; i++) {
				sb.append(" "+String.format("",b[i])); 
				if ((i+1)%8 ==0) 
					sb.append("\n");
			}
		}
		return sb.toString();
	}


}
