/*
 * Reads firmware versions from a Bluetooth LE device and holds one version string per firmware
 * type. A version is four bytes of a command response, each passed through Commands.paddInt and
 * joined with dots. getVersions sends one command per type in enum order. getFirmwareSingleCommand
 * sends one command and splits its response into four-byte groups, assigned to the types in that
 * same order. Both return one Firmware per type, indexed like TYPE.values().
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class Firmware extends Commands {

	/**
	 * Placed first in the per-type request frame, with GET_ALL_FIRMWARE_VERSION third.
	 */
	static final byte GET_IMAGE_VERSION = 0x31;
	static final byte GET_ALL_FIRMWARE_VERSION = 0x02;
	
    public enum TYPE {
        /**
         * Each type carries a two-byte code sent as the last two bytes of its request, and the
         * declaration order fixes the slot each type gets in both result arrays.
         */
        MC(new byte[]{0x4D, 0x43}), DC(new byte[]{0x44, 0x43}), D2(new byte[]{0x44, 0x32}), DP(new byte[]{0x44, 0x50}), CT(new byte[]{0x43, 0x54}), AD(new byte[]{0x41, 0x44});
    	
    	private byte[] bytes;
    	
        TYPE(byte[] bytes) {
        	this.bytes = bytes;
        }
        
        public byte[] getBytes() {
        	return bytes;
        }
    }

    protected TYPE type;
    protected String version;

    public static byte[] createGetAllFirmwareVersions() {
        byte[] cmd = new byte[] {};
        return cmd;
    }
    
    public static byte[] createGetFirmwareVersionCommand(final byte[] codeByteArray) {
        // Five-byte frame in which only the first two bytes of codeByteArray are used; an array
        // shorter than two throws.
        byte[] cmd = new byte[] {GET_IMAGE_VERSION, 0x00, GET_ALL_FIRMWARE_VERSION, codeByteArray[0], codeByteArray[1]};
        return cmd;
    }
    
    public static String extracFirmwareVersionString(byte[] commandResult) {
    	// The version bytes sit at offsets 3 to 6, and a response shorter than seven bytes throws.
    	// Bytes are signed, so a value above 0x7F reaches paddInt as a negative short.
    	StringBuffer sb = new StringBuffer()
    	.append(Commands.paddInt((short) commandResult[3]))
    	.append(".")
    	.append(Commands.paddInt((short) commandResult[4]))
    	.append(".")
    	.append(Commands.paddInt((short) commandResult[5]))
    	.append(".")
    	.append(Commands.paddInt((short) commandResult[6]));
    	
    	return sb.toString();
    }
    
    /**
     * get all firmware versions with a single ble command.
     */
    public static Firmware[] getFirmwareSingleCommand(String mac, RazerBleAdapter bleAdapter) throws BleDeviceTimeoutException, InterruptedException {
    	byte[] commandResult = sendCommand(mac, bleAdapter, Firmware.createGetAllFirmwareVersions());
    	Firmware[] firmwares = new Firmware[TYPE.values().length];
    	for (int i = 0; i < TYPE.values().length; i++) {
    		final TYPE fwt = TYPE.values()[i];
    		firmwares[i] = new Firmware();
    		firmwares[i].type = fwt;
    	}
    	int count = 0;
    	int fwIdx = 0;
    	byte[] versionBytes = new byte[4];
        // the response carries four version bytes per firmware type, starting at offset 3
        for (int idx = 3; idx < commandResult.length; idx++) {
        	versionBytes[count] = commandResult[idx]; 
        	count++;
        	// Example: a 27-byte response yields groups at offsets 3-6, 7-10 and so on up to
        	// 23-26, filling all six types. Trailing bytes that don't make a full group are
        	// ignored, and types with no group keep a null version.
        	if (count == 4) {
        		
        		firmwares[fwIdx].version = Commands.paddInt((short) versionBytes[0]) 
        			+ "." + Commands.paddInt((short) versionBytes[1]) 
        			+ "." + Commands.paddInt((short) versionBytes[2]) 
        			+ "." + Commands.paddInt((short) versionBytes[3]);
        		count = 0;
        		fwIdx++;
        		versionBytes = new byte[4];
        	}
        }
    	return firmwares;
    }
    
    private static String getFirmwareVersion(String mac, RazerBleAdapter bleAdapter, byte[] codeByteArray) throws BleDeviceTimeoutException, InterruptedException {
    	final byte[] commandBytes = createGetFirmwareVersionCommand(codeByteArray);
    	byte[] commandResult = sendCommand(mac, bleAdapter, commandBytes);
        return extracFirmwareVersionString(commandResult);
    }
    
    public static Firmware[] getVersions(String mac, RazerBleAdapter bleAdapter) throws BleDeviceTimeoutException, InterruptedException {
        Firmware[] firmwares = new Firmware[TYPE.values().length];
        for (int i = 0; i < TYPE.values().length; i++) {
        	final TYPE fwt = TYPE.values()[i];
        	firmwares[i] = new Firmware();
        	firmwares[i].type = fwt;
        	// Each type costs a separate round trip; a timeout or interruption on any of them
        	// propagates, so no partial array is returned.
        	firmwares[i].version = getFirmwareVersion(mac, bleAdapter, TYPE.values()[i].getBytes());
        }
        return firmwares;
    }
    
    public TYPE getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Firmware " + type.name() + " version:" + version;
    }
}
