/*
 * Loads firmware images from folders under the app's cache directory and wraps each one with its
 * version, type, side, cache-relative path and raw bytes. getFirmwareFiles and
 * getFirmwareFilesOneSide work in two passes over the same folder. The first pass reads a version
 * table (the first entry whose name contains ".bin") and turns its 6-byte records into versioned
 * placeholders indexed by TYPE ordinal. The second pass reads every other entry and fills in the
 * matching placeholder's data, path, side and type. The other loaders skip the table: they take a
 * single file, create only the AD slots, or give AD a fixed version. Each loader logs an
 * IOException and returns null instead of throwing.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the image bytes, the side and the path to the version and type inherited from Firmware.
 * Instances are built by the static loaders below and filled through setters and direct field
 * writes, not through a constructor.
 */
public class FirmwareFile extends Firmware {
    /**
     * Whole contents of one image file; null until a loader calls setData.
     */
    private byte[] data;
    /**
     * False by default, so an object whose side was never set reports itself as right.
     */
    private boolean isLeft = false;
    /**
     * Path relative to the cache directory, not an absolute path.
     */
    private String path;

    /**
     * Reads each entry of cacheDir/folderName whose name lacks ".bin" into the same returned
     * object, so when several match, the last one listed wins. If none match, the object comes
     * back with no data, path or version. The version is the name up to its first dot with
     * underscores turned into dots: "01_02_03.img" gives "01.02.03". Each loaded file marks the
     * object left and typed MC.
     */
    public static FirmwareFile getFirmwareFile(Context context, String folderName) {
        FirmwareFile ret = new FirmwareFile();
        try {
            String firmwarePath = folderName + "/";
            String[] nrBins = new File(context.getCacheDir(), firmwarePath).list();
            for (String nrname : nrBins) {
                // The .bin entry is the version table read by the other loaders, so it is never
                // taken as an image here.
                if(nrname.contains(".bin")){
                    continue;
                }
                // An empty name is passed over before any substring or file read is attempted.
                if(TextUtils.isEmpty(nrname)){
                    continue;
                }
                log("to manipulate fileName:" + nrname);
                // load firmware
                String path = firmwarePath+"/" + nrname;
                System.out.println();
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), firmwarePath + "/" + nrname));
                // available() sets the buffer size and a single read fills it; the stream is
                // closed before the next entry is opened.
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                ret.version = nrname.substring(0, nrname.indexOf(".")).replace("_",  ".");
                ret.path = path;
                ret.setData(buffer);
                ret.setLeft(true);
                ret.setType(TYPE.MC);
                log("firmware size " + ret.getType().name() + " size:" + size);
            }
            return ret;
        } catch (IOException e) {
            log("Exception firmwareLoad:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a 6 x 2 grid: the row is a TYPE ordinal, column 0 holds the left image and column 1
     * the right. Slots exist only for types named in the version table; every other slot stays
     * null. Both passes list cacheDir/parentFolder/versionFileName, so the table and the images
     * must sit in the same folder.
     */
    public static FirmwareFile[][] getFirmwareFiles(Context context, String versionFileName, String parentFolder) {
        FirmwareFile[][] ret = new FirmwareFile[6][2];

        try {
            byte[] versionFile = null;
            String versionFilePath = parentFolder + "/" + versionFileName;
            log("searching from version bin file at" +versionFilePath);

            String[] folderContent = new File(context.getCacheDir(), versionFilePath).list();

            // Reads entries in listing order until the first whose name contains ".bin". That
            // buffer becomes the table, and the buffers of entries read before it are not kept.
            for (String nrname : folderContent) {
                System.out.println();
                String path = versionFilePath + "/" + nrname;
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), path));
                log("path file:" + path);
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                if (nrname.contains(".bin")) {
                    versionFile = buffer;
                    log("found version bin");
                    break;
                }
            }

            List<Byte> byteList = new ArrayList<>();
            for (int i = 8; versionFile != null && i < versionFile.length; i++) {
                byteList.add(versionFile[i]);
                if (byteList.size() == 6) {
                    // The & 0xff turns the signed byte into 0..255, so a stored 200 reads as 200,
                    // not -56.
                    int major = byteList.get(2) & 0xff;
                    int minor = byteList.get(3) & 0xff;
                    int revision = byteList.get(4) & 0xff;
                    int build = byteList.get(5) & 0xff;
                    String version = paddIntString(major) + "." + paddIntString(minor) + "." + paddIntString(revision) + "." + paddIntString(build);

                    // Left and right get separate objects with the same version, so filling one
                    // side later leaves the other untouched. If a record's tag matches none of the
                    // pairs below, its objects are dropped.
                    FirmwareFile left = new FirmwareFile();
                    FirmwareFile right = new FirmwareFile();
                    left.setVersion(version);
                    right.setVersion(version);
                    // Each tag pair selects one TYPE row. A later record with the same tag
                    // replaces the earlier pair of objects.
                    if (byteList.get(0) == 77 && byteList.get(1) == 67) {
                        ret[TYPE.MC.ordinal()][0] = left;
                        ret[TYPE.MC.ordinal()][1] = right;
                        log("MC version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 67) {
                        ret[TYPE.DC.ordinal()][0] = left;
                        ret[TYPE.DC.ordinal()][1] = right;
                        log("DC version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 50) {
                        ret[TYPE.D2.ordinal()][0] = left;
                        ret[TYPE.D2.ordinal()][1] = right;
                        log("D2 version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 80) {
                        ret[TYPE.DP.ordinal()][0] = left;
                        ret[TYPE.DP.ordinal()][1] = right;
                        log("DP version" + version);
                    }

                    if (byteList.get(0) == 67 && byteList.get(1) == 84) {
                        ret[TYPE.CT.ordinal()][0] = left;
                        ret[TYPE.CT.ordinal()][1] = right;
                        log("CT version" + version);
                    }

                    if (byteList.get(0) == 65 && byteList.get(1) == 68) {
                        ret[TYPE.AD.ordinal()][0] = left;
                        ret[TYPE.AD.ordinal()][1] = right;
                        log("AD version" + version);
                    }

                    // A fresh list lets the size == 6 check fire again after every six bytes.
                    byteList = new ArrayList<>();
                }
            }


            String firmwarePath = parentFolder + "/" + versionFileName;
            String[] nrBins = new File(context.getCacheDir(), firmwarePath).list();
            // Second pass: every non-.bin entry is an image whose first two characters name its
            // type and whose "_L" or "_R" marks its side.
            for (String nrname : nrBins) {
                if(nrname.contains(".bin")){
                    continue;
                }
                if(TextUtils.isEmpty(nrname)){
                    continue;
                }
                log("to manipulate fileName:" + nrname);
                // load firmware
                String path = firmwarePath+"/" + nrname;
                System.out.println();
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), firmwarePath + "/" + nrname));
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                // The side defaults to 0 (left) when the name has neither marker. A name
                // containing "_L" counts as left even if it also contains "_R". For example,
                // "DC_2_R.img" goes to [DC][1].
                int isLeft = 0;
                if(nrname.contains("_L") || nrname.contains("_R")){

                    isLeft = nrname.contains("_L") ? 0 : 1;
                }

                // A file whose first two characters match no TYPE constant name, or whose slot
                // was not created from the version table, is skipped.
                String type = nrname.substring(0, 2);
                TYPE fileType;
                try {
                    fileType = TYPE.valueOf(type);
                } catch (IllegalArgumentException e) {
                    log("unknown firmware type:" + nrname);
                    continue;
                }
                if (ret[fileType.ordinal()][isLeft] == null) {
                    log("firmware type not in version table:" + nrname);
                    continue;
                }
                // Only the path, data, side and type are set here; the version stays the one read
                // from the table.
                ret[TYPE.valueOf(type).ordinal()][isLeft].path = path;
                ret[TYPE.valueOf(type).ordinal()][isLeft].setData(buffer);
                ret[TYPE.valueOf(type).ordinal()][isLeft].setLeft(isLeft == 0 ? true : false);
                ret[TYPE.valueOf(type).ordinal()][isLeft].setType(TYPE.valueOf(type));
                log("firmware size " + ret[TYPE.valueOf(type).ordinal()][isLeft].getType().name() + " size:" + size);
            }
            return ret;
        } catch (IOException e) {
            log("Exception firmwareLoad:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same 6 x 2 grid but creates only the AD row, with no version read from any table.
     * Images are placed by their two-character type prefix and side marker as in getFirmwareFiles,
     * so only AD images find an existing slot.
     */
    public static FirmwareFile[][] getFirmwareFilesADsOnly(Context context, String versionFileName, String parentFolder) {
        FirmwareFile[][] ret = new FirmwareFile[6][2];

        try {
            String versionFilePath = parentFolder + "/" + versionFileName;
            log("searching from version bin file at" +versionFilePath);

            String[] folderContent = new File(context.getCacheDir(), versionFilePath).list();

            for (String nrname : folderContent) {
                System.out.println();
                String path = versionFilePath + "/" + nrname;
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), path));
                log("path file:" + path);
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                if (nrname.contains(".bin")) {
                    log("found version bin");
                    break;
                }
            }

            // Both AD objects are created up front because the loop below only writes into
            // existing slots and never creates them.
            ret[TYPE.AD.ordinal()][0] = new FirmwareFile();
            ret[TYPE.AD.ordinal()][1] = new FirmwareFile();

            String firmwarePath = parentFolder + "/" + versionFileName;
            String[] nrBins = new File(context.getCacheDir(), firmwarePath).list();
            for (String nrname : nrBins) {
                if(nrname.contains(".bin")){
                    continue;
                }
                if(TextUtils.isEmpty(nrname)){
                    continue;
                }
                log("to manipulate fileName:" + nrname);
                // load firmware
                String path = firmwarePath+"/" + nrname;
                System.out.println();
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), firmwarePath + "/" + nrname));
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                // Same side rule as in getFirmwareFiles: "_L" or no marker goes to column 0, and
                // "_R" alone goes to column 1.
                int isLeft = 0;
                if(nrname.contains("_L") || nrname.contains("_R")){

                    isLeft = nrname.contains("_L") ? 0 : 1;
                }

                String type = nrname.substring(0, 2);
                ret[TYPE.valueOf(type).ordinal()][isLeft].path = path;
                ret[TYPE.valueOf(type).ordinal()][isLeft].setData(buffer);
                ret[TYPE.valueOf(type).ordinal()][isLeft].setLeft(isLeft == 0 ? true : false);
                ret[TYPE.valueOf(type).ordinal()][isLeft].setType(TYPE.valueOf(type));
                log("firmware size " + ret[TYPE.valueOf(type).ordinal()][isLeft].getType().name() + " size:" + size);
            }
            return ret;
        } catch (IOException e) {
            log("Exception firmwareLoad:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }
        /**
         * Single-side form of getFirmwareFiles. It returns a 6-slot array indexed by TYPE ordinal,
         * built from the same version table, and every loaded image is marked left whatever its
         * name says. Its catch takes any Exception, so a failure anywhere, not only in I/O, makes
         * it return null.
         */
        public static FirmwareFile[] getFirmwareFilesOneSide(Context context, String versionFileName, String parentFolder) {
        FirmwareFile[] ret = new FirmwareFile[6];

        try {
            byte[] versionFile = null;
            String versionFilePath = parentFolder + "/" + versionFileName;
            log("searching from version bin file at" +versionFilePath);

            String[] folderContent = new File(context.getCacheDir(), versionFilePath).list();

            for (String nrname : folderContent) {
                System.out.println();
                String path = versionFilePath + "/" + nrname;
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), path));
                log("path file:" + path);
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                if (nrname.contains(".bin")) {
                    versionFile = buffer;
                    log("found version bin");
                    break;
                }
            }

            List<Byte> byteList = new ArrayList<>();
            for (int i = 8; versionFile != null && i < versionFile.length; i++) {
                byteList.add(versionFile[i]);
                if (byteList.size() == 6) {
                    int major = byteList.get(2) & 0xff;
                    int minor = byteList.get(3) & 0xff;
                    int revision = byteList.get(4) & 0xff;
                    int build = byteList.get(5) & 0xff;
                    String version = paddIntString(major) + "." + paddIntString(minor) + "." + paddIntString(revision) + "." + paddIntString(build);

                    // One object per record. A later record with the same tag replaces the earlier
                    // object for that type.
                    FirmwareFile left = new FirmwareFile();
                    left.setVersion(version);
                    if (byteList.get(0) == 77 && byteList.get(1) == 67) {
                        ret[TYPE.MC.ordinal()] = left;
                        log("MC version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 67) {
                        ret[TYPE.DC.ordinal()] = left;
                        log("DC version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 50) {
                        ret[TYPE.D2.ordinal()] = left;
                        log("D2 version" + version);
                    }

                    if (byteList.get(0) == 68 && byteList.get(1) == 80) {
                        ret[TYPE.DP.ordinal()] = left;
                        log("DP version" + version);
                    }

                    if (byteList.get(0) == 67 && byteList.get(1) == 84) {
                        ret[TYPE.CT.ordinal()] = left;
                        log("CT version" + version);
                    }

                    if (byteList.get(0) == 65 && byteList.get(1) == 68) {
                        ret[TYPE.AD.ordinal()] = left;
                        log("AD version" + version);
                    }

                    byteList = new ArrayList<>();
                }
            }


            String firmwarePath = parentFolder + "/" + versionFileName;
            String[] nrBins = new File(context.getCacheDir(), firmwarePath).list();
            for (String nrname : nrBins) {
                if(nrname.contains(".bin")){
                    continue;
                }
                if(TextUtils.isEmpty(nrname)){
                    continue;
                }
                log("to manipulate fileName:" + nrname);
                // load firmware
                String path = firmwarePath+"/" + nrname;
                System.out.println();
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), firmwarePath + "/" + nrname));
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                // The type comes from the first two characters. A name that is not a TYPE, or a
                // type with no table record, fails the lookup and ends in the catch with a null
                // result.
                String type = nrname.substring(0, 2);
                ret[TYPE.valueOf(type).ordinal()].path = path;
                ret[TYPE.valueOf(type).ordinal()].setData(buffer);
                ret[TYPE.valueOf(type).ordinal()].setLeft(true);
                ret[TYPE.valueOf(type).ordinal()].setType(TYPE.valueOf(type));
                log("firmware size " + ret[TYPE.valueOf(type).ordinal()].getType().name() + " size:" + size);
            }
            return ret;
        } catch (Exception e) {
            log("Exception firmwareLoad:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    public static FirmwareFile[] getFirmwareUpdateVoicePrompt(Context context, String versionFileName, String parentFolder) {
        FirmwareFile[] ret = new FirmwareFile[6];

        try {
            String versionFilePath = parentFolder + "/" + versionFileName;
            log("searching from version bin file at" +versionFilePath);

                    if (ret[TYPE.AD.ordinal()] == null ) {
                        ret[TYPE.AD.ordinal()] = new FirmwareFile();
                        ret[TYPE.AD.ordinal()].version = "01.01.01.01";
                    }


            String firmwarePath = parentFolder + "/" + versionFileName;
            String[] nrBins = new File(context.getCacheDir(), firmwarePath).list();
            for (String nrname : nrBins) {
                if(nrname.contains(".bin")){
                    continue;
                }
                if(TextUtils.isEmpty(nrname)){
                    continue;
                }
                log("to manipulate fileName:" + nrname);
                // load firmware
                String path = firmwarePath+"/" + nrname;
                System.out.println();
                InputStream instream = new FileInputStream(new File(context.getCacheDir(), firmwarePath + "/" + nrname));
                int size = instream.available();
                byte[] buffer = new byte[size];
                instream.read(buffer);
                instream.close();
                String type = nrname.substring(0, 2);
                ret[TYPE.valueOf(type).ordinal()].path = path;
                ret[TYPE.valueOf(type).ordinal()].setData(buffer);
                ret[TYPE.valueOf(type).ordinal()].setLeft(true);
                ret[TYPE.valueOf(type).ordinal()].setType(TYPE.valueOf(type));
                log("firmware size " + ret[TYPE.valueOf(type).ordinal()].getType().name() + " size:" + size);
            }
            return ret;
        } catch (Exception e) {
            log("Exception firmwareLoad:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Every message is written at error level under the tag "Firmware".
     */
    public static void log(String str) {
        Log.e("Firmware", str);
    }

    public byte[] getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    /**
     * Pads 0..9 to two digits: 7 gives "07", while 12 stays "12".
     */
    public static String paddIntString(int val) {
        return val < 10 ? "0" + val : val + "";
    }

    /**
     * Adds a leading zero to a part shorter than two characters, so "5" becomes "05" and ""
     * becomes "0". Longer parts pass unchanged, and null becomes the text "null" through string
     * concatenation.
     */
    public static String paddStringVersion(String val) {
        return val != null && val.length() < 2 ? "0" + val : val + "";
    }

    /**
     * Pads each dot-separated part, so "1.2.10" becomes "01.02.10". A dot is appended after every
     * part, and the final substring cuts off the trailing one.
     */
    public static String paddVersionString(String version) {
        String[] versions = version.split("\\.");
        StringBuffer buffer = new StringBuffer();
        for (String val : versions) {
            buffer.append(paddStringVersion(val));
            buffer.append(".");
        }

        String str = buffer.toString();
        return str.substring(0, str.length() - 1);
    }

    @Override
    public String toString() {
        return "FirmwareFile " + type.name() + ", version:" + version + ", path:" + path + ",  length:" + data.length + ", " + (isLeft ? "left" : "right");
    }
}
