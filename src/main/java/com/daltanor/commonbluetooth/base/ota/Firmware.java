/*
 * Reads firmware versions from a connected device and holds one type/version pair per component.
 * Versions are fetched either with one query per TYPE in enum order or with a single request whose
 * reply packs every version. Either way the result array is indexed by TYPE ordinal, and each
 * version is rendered as four zero-padded numbers joined by dots.
 */
package com.daltanor.commonbluetooth.base.ota;

import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

public class Firmware extends  Commands {
    
	static final byte GET_IMAGE_VERSION = (byte) 0x31;
	static final byte GET_ALL_FIRMWARE_VERSION = (byte) 0x02;

	protected TYPE type;
	protected String version;
	
	public Firmware() {
		super();
	}	
	
	public String getVersion() {
		return version;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Dereferences type, so it throws if setType was never called.
		return "Firmware " + type.name() + " version:" + version;
	}

	/**
	 * Component types in a fixed order; their ordinals index the arrays built here and in
	 * FirmwareFile. Each constant carries the two identifying bytes used in device queries and
	 * version records, and AI carries none.
	 */
	public enum TYPE {
		MC(new byte[]{0x4D,0x43}),
		DC(new byte[]{0x44,0x43}),
		D2(new byte[]{0x44,0x32}),
		DP(new byte[]{0x44,0x50}),
		CT(new byte[]{0x43,0x54}),
		AD(new byte[]{0x41,0x44}),
		AI(new byte[]{});

		private byte bytes[];
		TYPE(byte bytes[]){
			this.bytes = bytes;
		}
		public byte[] getBytes(){
			return bytes;
		}
		public String toString() {
			return "TYPE="+this.name();
		}
	}





	
	/**
	 * Builds the 5-byte query 0x31, 0x00, 0x02 followed by the first two bytes of data, normally a
	 * TYPE's bytes; data must hold at least two bytes.
	 */
	public static byte[] createGetFirmwareVersionCommand(byte[] data) {
		byte []command = {GET_IMAGE_VERSION,(byte)0,GET_ALL_FIRMWARE_VERSION};
		byte []r= {command[0],command[1],command[2],data[0],data[1]};
		return r;
	}
	
	/**
	 * Empty payload; getFirmwareSingleCommand parses the device's reply to it.
	 */
	public static byte[] createGetAllFirmwareVersions() {
		byte []command = {};
		return command;
	}
	
	public static String extracFirmwareVersionString(byte []data) {
		StringBuffer s = new StringBuffer();
		s.append(Commands.paddInt(data[3]) + ".");
		s.append(Commands.paddInt(data[4]) + ".");
		s.append(Commands.paddInt(data[5]) + ".");
		s.append(Commands.paddInt(data[6]));		
		return s.toString();
	}
	
	private static String getFirmwareVersion(String address , RazerBleAdapter adapter , byte []data)
			throws BleDeviceTimeoutException, InterruptedException {
		
		return extracFirmwareVersionString(sendCommand(address,adapter,createGetFirmwareVersionCommand(data)));
	}	
	
	/**
	 * Sends one query per TYPE in enum order and stores each result at that type's ordinal; a
	 * timeout on any query propagates, and no array is returned.
	 */
	public static Firmware[] getVersions(String address , RazerBleAdapter adapter)
			throws BleDeviceTimeoutException, InterruptedException {
		Firmware []firmwares = new Firmware[Firmware.TYPE.values().length];
		for (int i = 0 ; i < Firmware.TYPE.values().length ; i++) {
			TYPE type = Firmware.TYPE.values()[i];
			Firmware f = new Firmware();
			firmwares[i] = f;
			f.setType(type);
			f.setVersion(getFirmwareVersion(address,adapter,Firmware.TYPE.values()[i].getBytes()));
		}
		return firmwares;
	}
	
	public static Firmware[] getFirmwareSingleCommand(String address , RazerBleAdapter adapter)
			throws BleDeviceTimeoutException, InterruptedException {
		byte[] data = sendCommand(address,adapter,createGetAllFirmwareVersions());
		Firmware []firmwares = new Firmware[Firmware.TYPE.values().length];
		for (int i = 0 ; i < Firmware.TYPE.values().length ; i++) {
			TYPE type = Firmware.TYPE.values()[i];
			Firmware f = new Firmware();
			firmwares[i] = f;
			f.setType(type);
		}
		int count = 0;
		byte[] unit = new byte[4];
		int j = 0;
		// After the 3 header bytes, each 4-byte group is one version assigned to the next TYPE in
		// enum order. A trailing partial group is dropped, and types past the last group keep a
		// null version.
		for (int i = 3 ; i < data.length ; i++){
			unit[j] = data[i];
			j++;
			if (j==4){
				firmwares[count].setVersion(Commands.paddInt(unit[0]) + "." + Commands.paddInt(unit[1]) + "." + Commands.paddInt(unit[2]) + "." + Commands.paddInt(unit[3]));
				j = 0;
				count++;
				unit = new byte[4];
			}

		}
		return firmwares;
	}
}
