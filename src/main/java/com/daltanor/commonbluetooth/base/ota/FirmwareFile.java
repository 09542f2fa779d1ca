/*
 * Loads firmware images and their versions from folders under the app cache directory so they can
 * be matched against a device's components. The multi-file loaders work in a fixed order. First
 * they find the first file whose name contains ".bin" and parse it as a version table. Next they
 * create one entry per recognized record, slotted by TYPE ordinal. Then they read every other file
 * and attach its bytes to the entry named by its two-character prefix. Any exception makes a
 * loader log it and return null. A separate helper extracts a zip archive held in memory into a
 * directory.
 */
package com.daltanor.commonbluetooth.base.ota;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FirmwareFile extends  Firmware {

	/**
	 * Whole contents of the image file as read; null until a loader sets it.
	 */
	private byte []data;
	/**
	 * Side flag: the constructor starts it false; the loaders set it true, except for the
	 * right-hand column of getFirmwareFiles.
	 */
	private boolean isLeft;
	/**
	 * Path of the image relative to the cache directory; only the loaders in this class set it.
	 */
	private String path;
	
	public FirmwareFile(){
		super();
		isLeft = false;
	}


	public byte[] getData() {
		return data;
	}

	public boolean isLeft() {
		return isLeft;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getVersion(){
		return version;
	}

	
	/**
	 * Lists cacheDir/version/ and loads every name that does not contain ".bin" into the one
	 * FirmwareFile it returns, so when several names match, the last one listed wins. The type is
	 * always MC. If no name matches, the result has null data and version. If the folder is
	 * missing, list() yields null, the loop throws, and null is returned.
	 */
	public static FirmwareFile getFirmwareFile(Context c,String version){
		FirmwareFile file = new FirmwareFile();
		try {
			String path = version + "/";	
						
			for (String fileName : new File(c.getCacheDir(),path).list()) {
				if ((!fileName.contains(".bin"))&& !TextUtils.isEmpty(fileName)) {
					log("to manipulate fileName:"+fileName);
					String filePath = path + "/"+fileName;
					System.out.println();
					InputStream is = new FileInputStream(new File(c.getCacheDir(),path+"/"+fileName));
					int size = is.available();
					byte [] jdata = new byte[size];
					is.read(jdata);
					is.close();
					FirmwareFile firmware = file;
					// Version is the name up to its first dot with underscores turned into dots,
					// e.g. "1_2_3.img" gives "1.2.3"; a name with no dot makes substring throw, so
					// the call returns null.
					firmware.version = fileName.substring(0, fileName.indexOf(".")).replace("_", ".");
					firmware.path = filePath;
					firmware.setData(jdata);
					firmware.setLeft(true);
					firmware.setType(Firmware.TYPE.MC);
					log("firmware size "+firmware.getType().name()+" size:"+size);
				}
			}			
			return file;
		} catch (Exception e) {
			log("Exception firmwareLoad:"+e.toString());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Single-side load without the AI entry, the same as passing ai = false.
	 */
	public static FirmwareFile[] getFirmwareFilesOneSide(Context c,String version,String model){
		return getFirmwareFilesOneSide(c , version ,model,false);
	}
	
	/**
	 * Returns one entry per component slot, indexed by TYPE ordinal. There are 6 slots, or 7 when
	 * ai is true so that the AI ordinal (6) fits. Slots whose type has no record in the version
	 * table stay null.
	 */
	public static FirmwareFile[] getFirmwareFilesOneSide(Context c,String version,String model , boolean ai){

		int arraySize = ai ? 7 : 6;
		FirmwareFile[] data = new FirmwareFile[arraySize];
		try {
			String path = model + "/"+version;			
			log("searching from version bin file at" + path);
			byte[] versionRawBinFile = null;
			// Reads files in listing order and stops at the first name containing ".bin", keeping
			// its bytes as the version table; files listed before it are read and discarded. If
			// none is found, the table stays null and no entries are created, so any image file in
			// the last step makes the call return null.
			for (String fileName : new File(c.getCacheDir(), path).list()) {

				System.out.println();
				String filePath = path + "/"+fileName;
				
				InputStream is = new FileInputStream(new File(c.getCacheDir(), filePath));
				log("path file:"+filePath);	
				int size = is.available();
				byte[] fileData = new byte[size];
				is.read(fileData);
				is.close();
				
				if (fileName.contains(".bin")) {
					log("found version bin");
					versionRawBinFile = fileData;
					break;
				}
			
			}
			List<Byte> readBuffer = new ArrayList<Byte>();
			for (int ii = 8 ; (versionRawBinFile != null) && ii < versionRawBinFile.length ; ii++) {

				readBuffer.add(versionRawBinFile[ii]);
				if (readBuffer.size() == 6) {

					// Masking with 0xff reads each byte as 0 to 255, so 0xC8 gives 200 rather than
					// -56.
					int carVersion = (readBuffer.get(2) & 0xff);
					int buildVersion = (readBuffer.get(3) & 0xff);
					int internalVersion = (readBuffer.get(4) & 0xff);
					int patchVersion = (readBuffer.get(5) & 0xff);
					String versionString = 
							paddIntString(carVersion) + "." + 
							paddIntString(buildVersion)+ "." +
							paddIntString(internalVersion)+ "." +
							paddIntString(patchVersion) ;
					
					FirmwareFile file = new FirmwareFile();
					file.setVersion(versionString);
					
					// Each record is matched against fixed type byte pairs. A pair that matches
					// none is dropped, and a later record with the same pair replaces the earlier
					// slot entry.
					if ((readBuffer.get(0) & 0xff) == 0x4D && (readBuffer.get(1) & 0xff) == 0x43) {
						data[Firmware.TYPE.MC.ordinal()] = file;
						log("MC version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x43) {
						data[Firmware.TYPE.DC.ordinal()] = file;
						log("DC version"+versionString);
					}		
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x32) {
						data[Firmware.TYPE.D2.ordinal()] = file;
						log("D2 version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x50) {
						data[Firmware.TYPE.DP.ordinal()] = file;
					    log("DP version"+versionString);
					}	
					if ((readBuffer.get(0) & 0xff) == 0x43 && (readBuffer.get(1) & 0xff) == 0x54) {
						data[Firmware.TYPE.CT.ordinal()] = file;
					   log("CT version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x41 && (readBuffer.get(1) & 0xff) == 0x44) {
						data[Firmware.TYPE.AD.ordinal()] = file;
						log("AD version"+versionString);
					}
					readBuffer = new ArrayList<Byte>();
				}
			}
			
			// The AI entry does not come from the version table. Its version is the first four
			// bytes of model/AIVersion.bin, and its image bytes are read from the cache path
			// stored in path, which is the model string alone. A version file shorter than four
			// bytes throws, and the call returns null.
			if (ai) {
				InputStream is1 = new FileInputStream(new File(c.getCacheDir(), model +  "/AIVersion.bin"));
				int size1 = is1.available();
				byte[] bytes1 = new byte[size1];
				is1.read(bytes1);
				int car = (bytes1[0] & 0xff);
				int build  = (bytes1[1] & 0xff);
				int internal  = (bytes1[2] & 0xff);
				int patch  = (bytes1[3] & 0xff);
				data[TYPE.AI.ordinal()] = new FirmwareFile();
				data[TYPE.AI.ordinal()].setType(TYPE.AI);
				data[TYPE.AI.ordinal()].setLeft(true);
				data[TYPE.AI.ordinal()].setVersion(paddIntString(car)+"."+paddIntString(build)+"."+paddIntString(internal)+"."+paddIntString(patch));
				data[TYPE.AI.ordinal()].path = model  + "";
				InputStream is = new FileInputStream(new File(c.getCacheDir(), data[TYPE.AI.ordinal()].path));
				int size = is.available();
				byte [] jdata = new byte[size];
				is.read(jdata);
				is.close();
				data[TYPE.AI.ordinal()].setData(jdata);
			}
		
		
			// Second pass over the same folder: every name without ".bin" is an image whose first
			// two characters must name a TYPE constant, e.g. "DC..." goes to the DC slot. An
			// unknown prefix makes valueOf throw, and a known prefix whose slot got no version
			// record leaves firmware null. Either way the whole call returns null.
			for (String fileName : new File(c.getCacheDir(), path).list()) {
				if ((!fileName.contains(".bin"))&& !TextUtils.isEmpty(fileName)) {
					log("to manipulate fileName:"+fileName);
					String filePath = path + "/"+fileName;
					System.out.println();
					InputStream is = new FileInputStream(new File(c.getCacheDir(), path+"/"+fileName));
					int size = is.available();
					byte [] jdata = new byte[size];
					is.read(jdata);
					is.close();
					int prefixLength = 2;
					String prefix = fileName.substring(0, prefixLength);
					int index = TYPE.valueOf(prefix).ordinal();
					
					FirmwareFile firmware = data[index];
					firmware.path = filePath;
					firmware.setData(jdata);
					firmware.setLeft(true);
					firmware.setType(TYPE.valueOf(prefix));
					
					log("firmware size "+firmware.getType().name()+" size:"+size);
				}
			}
			
			return data;
		} catch (Exception e) {
			log("Exception firmwareLoad:"+e.toString());
			e.printStackTrace();
			return null;
		}
	}	
	
	/**
	 * Two-sided variant: a 6-by-2 array with one row per TYPE ordinal from MC to AD, column 0 for
	 * left and column 1 for right; AI is not covered. Loading follows the same three steps as
	 * getFirmwareFilesOneSide, except that each version record fills both columns of its row.
	 */
	public static FirmwareFile[][] getFirmwareFiles(Context c,String version,String model){

		FirmwareFile[][] data = new FirmwareFile[6][2];
		try {
			String path = model + "/"+version;			
			log("searching from version bin file at" + path);
			byte[] versionRawBinFile = null;
			for (String fileName : new File(c.getCacheDir(), path).list()) {

				System.out.println();
				String filePath = path + "/"+fileName;
				
				InputStream is = new FileInputStream(new File(c.getCacheDir(), filePath));
				log("path file:"+filePath);	
				int size = is.available();
				byte[] fileData = new byte[size];
				is.read(fileData);
				is.close();
				
				if (fileName.contains(".bin")) {
					log("found version bin");
					versionRawBinFile = fileData;
					break;
				}
			
			}
			List<Byte> readBuffer = new ArrayList<Byte>();
			for (int ii = 8 ; (versionRawBinFile != null) && ii < versionRawBinFile.length ; ii++) {

				readBuffer.add(versionRawBinFile[ii]);
				if (readBuffer.size() == 6) {

					int carVersion = (readBuffer.get(2) & 0xff);
					int buildVersion = (readBuffer.get(3) & 0xff);
					int internalVersion = (readBuffer.get(4) & 0xff);
					int patchVersion = (readBuffer.get(5) & 0xff);
					String versionString = 
							paddIntString(carVersion) + "." + 
							paddIntString(buildVersion)+ "." +
							paddIntString(internalVersion)+ "." +
							paddIntString(patchVersion) ;
					
					// Separate objects per side, so attaching an image to one column leaves the
					// other untouched.
					FirmwareFile left = new FirmwareFile();
					FirmwareFile right = new FirmwareFile();
					left.setVersion(versionString);
					right.setVersion(versionString);
					
					if ((readBuffer.get(0) & 0xff) == 0x4D && (readBuffer.get(1) & 0xff) == 0x43) {
						data[Firmware.TYPE.MC.ordinal()][0] = left;
						data[Firmware.TYPE.MC.ordinal()][1] = right;
						log("MC version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x43) {
						data[Firmware.TYPE.DC.ordinal()][0] = left;
						data[Firmware.TYPE.DC.ordinal()][1] = right;
						log("DC version"+versionString);
					}		
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x32) {
						data[Firmware.TYPE.D2.ordinal()][0] = left;
						data[Firmware.TYPE.D2.ordinal()][1] = right;
						log("D2 version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x44 && (readBuffer.get(1) & 0xff) == 0x50) {
						data[Firmware.TYPE.DP.ordinal()][0] = left;
						data[Firmware.TYPE.DP.ordinal()][1] = right;
					    log("DP version"+versionString);
					}	
					if ((readBuffer.get(0) & 0xff) == 0x43 && (readBuffer.get(1) & 0xff) == 0x54) {
						data[Firmware.TYPE.CT.ordinal()][0] = left;
						data[Firmware.TYPE.CT.ordinal()][1] = right;
					   log("CT version"+versionString);
					}
					if ((readBuffer.get(0) & 0xff) == 0x41 && (readBuffer.get(1) & 0xff) == 0x44) {
						data[Firmware.TYPE.AD.ordinal()][0] = left;
						data[Firmware.TYPE.AD.ordinal()][1] = right;
						log("AD version"+versionString);
					}
					readBuffer = new ArrayList<Byte>();
				}
			}
			
		
		
			for (String fileName : new File(c.getCacheDir(), path).list()) {
				if ((!fileName.contains(".bin"))&& !TextUtils.isEmpty(fileName)) {
					log("to manipulate fileName:"+fileName);
					String filePath = path + "/"+fileName;
					System.out.println();
					InputStream is = new FileInputStream(new File(c.getCacheDir(), path+"/"+fileName));
					int size = is.available();
					byte [] jdata = new byte[size];
					is.read(jdata);
					is.close();
					int side = (!fileName.contains("") && !fileName.contains("")) ? 0 :
								(!fileName.contains("") ? 1 : 0) ;
					int prefixLength = 2;
					String prefix = fileName.substring(0, prefixLength);
					int index = TYPE.valueOf(prefix).ordinal();
					
					// The image goes to the row of its two-character prefix and the column chosen
					// by side. That cell must already exist from a version record or the call
					// returns null, and isLeft becomes true only for column 0.
					FirmwareFile firmware = data[index][side];
					firmware.path = filePath;
					firmware.setData(jdata);
					firmware.setLeft(side==0);
					firmware.setType(TYPE.valueOf(prefix));
					
					log("firmware size "+firmware.getType().name()+" size:"+size);
				}
			}
			
			return data;
		} catch (Exception e) {
			log("Exception firmwareLoad:"+e.toString());
			e.printStackTrace();
			return null;
		}
	}
	 
	
	/**
	 * Every message is logged at error level under the tag "Firmware".
	 */
	public static void log(String log) {
		Log.e("Firmware", log);
	}
	
	/**
	 * Pads a one-character part with a leading zero, e.g. "7" gives "07". Longer strings pass
	 * through unchanged, and null comes back as the text "null" through concatenation.
	 */
	public static String paddStringVersion(String i) {
		if (i != null && i.length() < 2)
			return "0" + i;
		return i + "";
	} 
	
	/**
	 * Two-digit padding for ints: 7 gives "07", and 10 gives "10".
	 */
	public static String paddIntString(int i) {
		if (i < 10)
			return "0" + i;
		else
			return i+"";
	} 
	
	/**
	 * Pads each dot-separated part and rejoins them, e.g. "1.2.10" gives "01.02.10". The last
	 * character is cut off to drop the dot appended after the final part.
	 */
	public static String paddVersionString(String vesion) {
		String []a = vesion.split("\\.");
		StringBuffer sb = new StringBuffer();
		for (String s : a) {
			String temp = s;
			sb.append(paddStringVersion(temp));
			sb.append(".");
		}
		String t = sb.toString();
		return t.substring(0, t.length()-1);
	} 
	
	/**
	 * Dereferences type and data, so a FirmwareFile straight from the constructor throws here.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FirmwareFile ").append(type.name()).append(", version:").append(version)
		.append(", path:").append(path).append(",  length:").append(data.length)
		.append(", ").append(this.isLeft ? "left" : "right");
		return sb.toString();
	}
	
	/**
	 * Writes each entry of the zip held in backUp under targetDir, creating parent folders as
	 * needed and overwriting existing files. An entry that resolves outside targetDir stops
	 * extraction with an IOException, and entries written before it stay on disk.
	 */
	public static void unzip(byte []backUp,File targetDir) throws  IOException {
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new ByteArrayInputStream(backUp)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDir.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDir, ze.getName());
                String filePath = file.getCanonicalPath();
                // Comparing canonical paths catches names with ".." segments that resolve outside
                // targetDir. The separator suffix keeps a sibling such as "target2" from passing
                // as inside "target".
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                // Directory entries only need their folder created, so no file is written for
                // them.
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // Copies the current entry in chunks of up to 8192 bytes until read returns -1
                    // at the entry's end.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
	}

}
