/*
 * Drives an over-the-air firmware update of a Bluetooth LE device. A firmware image is kept in an
 * app cache folder, seeded from bundled assets by assetsToCache or downloaded by
 * checkForFirmwareUpdateFromWeb. loadToMemory reads it into firmwareFileBinary, and the version,
 * transfer and flash steps all depend on those loaded bytes, so loading must happen first. Each
 * step begins with the same status query, and the fourth byte of the reply selects a fresh start,
 * a resume or an install. Progress and results go to the inherited listener, and the shared isBusy
 * flag is cleared when a transfer or flash finishes.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import bytes.ByteChunker;
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;
import kotlin.io.FilesKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import androidx.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FirmwareupdateOpusBase extends IFirmwareUpdateAdapter {
    /**
     * Static, so one single-thread executor is shared by every instance; it delivers progress
     * callbacks off the thread that is sending chunks.
     */
    public static ThreadPoolExecutor nonUIExecutor;

    static {
        ThreadFactory priorityThreadFactory = FirmwareupdateOpusBase::createThread;
        // Core and maximum size are both 1 and core timeout is not enabled, so the 40 ms
        // keep-alive never applies; at most 100 tasks can wait.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 40, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(100), priorityThreadFactory);
        nonUIExecutor = threadPoolExecutor;
        // When 100 tasks are already waiting, the oldest is dropped instead of blocking, so the
        // transfer loop never stalls and the newest progress value still gets through.
        threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Byte offsets in the image of four single-character version fields (major, minor, revision,
     * build) that extractFirmwareVersion reads.
     */
    int MAJOR_POSITION = 25;

    int MINOR_POSITION = 27;
    int REVISION_POSITION = 29;
    int BUILD_POSITION = 31;
    protected String packageSuffix;
    /**
     * Holds the whole image as read from the cache. It stays null until loadBaseFirmwareFiles
     * finds a matching file, and every method that reads it fails before then.
     */
    protected byte[] firmwareFileBinary;

    /**
     * Builds the executor's worker thread; an uncaught exception is printed by the handler, and
     * priority 5 is the normal Java thread priority.
     */
    private static Thread createThread(Runnable r) {
        Thread t = new Thread(r);
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                FirmwareupdateOpusBase.logUncaughtException(t, e);
            }
        });
        t.setPriority(5);
        return t;
    }

    private static void logUncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
    }

    @Override
    public boolean startTransfer(Context context, RazerBleAdapter gattWrapper, List<AudioDevice> mConnectedDevices) {

        try {
            // Only the first connected device is updated. An empty list or any failure during the
            // transfer ends up in the catch and returns false.
            startTransfer(context, gattWrapper, mConnectedDevices.get(0).address);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    public void startTransfer(Context context, RazerBleAdapter gattWrapper, String address) throws BleDeviceTimeoutException, InterruptedException {

        // The first two bytes of the image are never sent, so sending starts at offset 2; the
        // offsets are floats so that progress divides fractionally.
        float currentOffset = 2;
        float total = firmwareFileBinary.length;


        // query the current OTA status
        byte[] startResponse = gattWrapper.sendSchronizedCommandByAddress(address, new byte[]{0x30, 0x00, 0x00}, 800, 4, "Getting ota status");

        if (startResponse[3] == 0x00) {
            freshStartTransfer(context, gattWrapper, address);
        } else if (startResponse[3] == 0x02) {
            // Status 0x02 means the device already holds part of the image, and the transfer
            // resumes from there.
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            // Reply bytes 4 to 6 are a big-endian 24-bit count, widened by a leading zero byte;
            // for example 00 01 2C gives 300, so sending resumes at offset 302.
            byte[] responseSize = Arrays.copyOfRange(startResponse, 4, 7);
            Log.e("dfuupdate", "size:" + ByteArrayhelper.toString(responseSize));
            byteBuffer.put(new byte[]{0, responseSize[0], responseSize[1], responseSize[2]});
            currentOffset = byteBuffer.getInt(0) + 2;
            Log.e("dfuupdate", "currentOffset:" + (currentOffset));
        }

        // First progress report, e.g. resuming at 302 of a 1002-byte image reports about 0.30.
        listener.onTotalProgress(currentOffset / total);

        ArrayList<Byte> sendMe = new ArrayList<>();
        int finalIterator;
        byte[] chunkResponse = null;


        // Bytes are gathered in 90-byte chunks, and each chunk waits for the device's reply before
        // the next byte is added.
        for (finalIterator = (int) currentOffset; finalIterator < total; finalIterator++) {
            // Copy of the index of the chunk's last byte, captured by the progress runnable below.
            final float finalCurrentOffset = finalIterator;
            sendMe.add(firmwareFileBinary[finalIterator]);

            if (sendMe.size() == 90) {

                chunkResponse = sendChunk(gattWrapper, address, ByteChunker.fromList(sendMe).bytes, false);

                sendMe = new ArrayList<>();
                // Progress is handed to the executor so the listener callback cannot delay the
                // next chunk.
                nonUIExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("progress update", "update" + finalCurrentOffset / total);
                        listener.onTotalProgress(finalCurrentOffset / total);
                    }
                });
            }
        }

        // The remainder, under 90 bytes, is sent with the long timeout; e.g. 1000 bytes to send
        // gives 11 full chunks (990) and a final 10. When the count is an exact multiple of 90, no
        // chunk is flagged as last.
        if (sendMe.size() > 0) {

            chunkResponse = sendChunk(gattWrapper, address, ByteChunker.fromList(sendMe).bytes, true);

        }

        // Only a last chunk answered with 0x03 (transferred) completes the transfer; any other status is an error.
        if (chunkResponse[3] == 0x03) {
            listener.onTotalProgress(1f);
            IFirmwareUpdateAdapter.isBusy = false;
            return;
        } else {
            IFirmwareUpdateAdapter.isBusy = false;
            listener.onError(new Exception("Failed to transfer"));
        }

    }

    /**
     * assetPath, an inherited field, names the cache subfolder, and packageSuffix is the substring
     * that identifies firmware files in it and among the assets.
     */
    public FirmwareupdateOpusBase(String assetPath, String packageSuffix) {
        super();
        this.assetPath = assetPath;
        this.packageSuffix = packageSuffix;
    }

    /**
     * Builds an 11-byte start frame: a 4-byte header, the version bytes in reverse order (build
     * first), then a 3-byte size. Byte 2 (0x08) equals the number of bytes that follow it.
     */
    private byte[] freshStartTransfer(Context context, RazerBleAdapter gattWrapper, String address) throws BleDeviceTimeoutException, InterruptedException {
        byte[] data = new byte[11];
        data[0] = (byte) 0xB0;
        data[1] = 0x00;
        data[2] = 0x08;
        data[3] = 0x01;
        int[] versions = extractFirmwareVersion(context);
        data[4] = (byte) versions[3];
        data[5] = (byte) versions[2];
        data[6] = (byte) versions[1];
        data[7] = (byte) versions[0];

        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The size leaves out the two skipped leading bytes and is written little-endian, keeping
        // the low three bytes; e.g. a length of 102402 gives 102400 = 0x019000, sent as 00 90 01.
        buf.putInt(firmwareFileBinary.length - 2);
        byte[] size = (buf.array());
        data[8] = size[0];
        data[9] = size[1];
        data[10] = size[2];
        Log.e("dfuupdate", "size" + ByteArrayhelper.toString(size));
        Log.e("dfuupdate", "finaldata" + ByteArrayhelper.toString(data));
        return gattWrapper.sendSchronizedCommandByAddress(address, data, 1000, 3, "start ota");


    }

    /**
     * Only values below 10 get a leading zero: 7 gives "07", while 12 and 123 are left as they
     * are.
     */
    public static String paddInt(short num) {
        String result;
        if (num < 10) {
            result = "0" + num;
        } else {
            result = "" + num;
        }
        return result;
    }

    private byte[] sendChunk(RazerBleAdapter gattWrapper, String address, byte[] chunk, boolean isLastChunk) throws BleDeviceTimeoutException, InterruptedException {
        byte[] bytesToSend = new byte[4 + chunk.length];
        bytesToSend[0] = (byte) 0xb0;
        bytesToSend[1] = 0x00;
        // Like the start frame, byte 2 counts the bytes after it (the 0x02 opcode plus the data),
        // so a 90-byte chunk gives 91.
        bytesToSend[2] = (byte) (1 + chunk.length);
        bytesToSend[3] = 0x02;


        System.arraycopy(chunk, 0, bytesToSend, 4, chunk.length);

        Log.e("dfuupdate", "sending chunk" + ByteArrayhelper.toString(bytesToSend));


        // Each ordinary chunk waits up to 2 s for a reply, and the last one up to 60 s.
        long duration = 2000;
        if (isLastChunk) {
            duration = 60000;
        }

        // The device's status reply is returned; startTransfer checks its byte 3 after the final
        // chunk.
        return gattWrapper.sendSchronizedCommandByAddress(address, bytesToSend, duration, 4, "ota sending chunk");


    }

    @Override
    public void loadToMemory(Context context, String version) {
        loadBaseFirmwareFiles(context);
    }

    private void loadBaseFirmwareFiles(Context context) {
        File cacheDir = new File(context.getCacheDir(), assetPath);
        // listFiles returns null when the cache folder is missing, and then there is nothing to read.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }

        // Each matching file overwrites firmwareFileBinary, so with several matches the one listed
        // last wins, and listFiles gives no order guarantee.
        for (File f : files) {

            if (f.getName().contains(packageSuffix)) {


                try (FileInputStream fin = new FileInputStream(f);) {
                    long fileLength = f.length();
                    byte[] byteArray = null;
                    byteArray = fileLength > 0 ? ByteStreamsKt.readBytes(fin) : ByteStreamsKt.readBytes(fin);
                    firmwareFileBinary = byteArray;

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Any file whose name contains ".json", in any letter case, is read as UTF-8 into the
            // inherited release-notes field; a read failure leaves the notes empty.
            if (f.getName().toLowerCase().contains(".json")) {

                try (InputStream in_s = new FileInputStream(f);) {
                    Charset encoding = null;
                    if (null == encoding) {
                        encoding = Charset.forName("UTF-8");
                    }


                    cachedReleaseNotes = TextStreamsKt.readText(new java.io.InputStreamReader(in_s, encoding));

                    System.out.println("");
                } catch (IOException e) {
                    e.printStackTrace();
                    cachedReleaseNotes = "";
                }
            }
        }
        System.out.println();
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public void assetsToCache(Context context) {

        String version = "";
        String releaseNotes = "";

        try {
            for (String f : context.getApplicationContext().getAssets().list(assetPath)) {


                // Asset names are lowercased before the match, so only a lowercase packageSuffix
                // can match.
                if (f.toLowerCase().contains(packageSuffix)) {
                    version = f;

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failing to list the firmware assets is fatal, while the same failure for release
            // notes below is only printed.
            throw new RuntimeException("ask sam to fix this." + e.getMessage());

        }

        try {
            for (String f : context.getApplicationContext().getAssets().list(assetPath)) {


                if (f.toLowerCase().contains(".json")) {
                    releaseNotes = f;

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // With no bundled firmware the method stops here, and the release notes are not copied
        // either.
        if (TextUtils.isEmpty(version)) {
            return;
        }


        String sourceAssetPath = assetPath + "/" + version;
        boolean newVersionReq = false;


        // A refresh is needed when the cache folder is missing, holds no firmware file, or holds
        // an older one.
        File cacheDir = new File(context.getCacheDir(), assetPath);
        if (!cacheDir.exists()) {
            newVersionReq = true;
        } else {


            File toCheck = null;//get first firmware file in cache
            for (File f : cacheDir.listFiles()) {

                if (f.getName().contains(packageSuffix)) {

                    toCheck = f;
                    break;
                }
            }

            try {
                InputStream is = context.getApplicationContext().getAssets().open(sourceAssetPath);
                int size = is.available();
            } catch (IOException e) {
                e.printStackTrace();
            }


            if (toCheck == null) {
                newVersionReq = true;
            }

            if (!newVersionReq) {

                // Names are compared as plain strings after the suffix is removed; e.g. cached
                // "0102" against bundled "0103" is negative, so the copy is replaced, while an
                // equal or newer cached file is kept.
                if (toCheck.getName().replace(packageSuffix, "").compareTo(version.replace(packageSuffix, "")) < 0) {
                    // bundled asset is newer than the cached copy

                    newVersionReq = true;
                }

                System.out.println("");
            }
        }

        File dstPath = new File(new File(context.getCacheDir(), assetPath), version);
        AssetManager assets = context.getApplicationContext().getAssets();
        // The whole folder is wiped before copying, so loadBaseFirmwareFiles finds only this one
        // firmware file; any failure here is fatal.
        if (newVersionReq) {
            try {
                File cacheBank = new File(context.getCacheDir(), assetPath);
                FilesKt.deleteRecursively(cacheBank);
                cacheBank.mkdir();
                InputStream in = assets.open(sourceAssetPath);
                copyToFile(dstPath, in);
                System.out.println();


            } catch (Exception e) {

                throw new RuntimeException("ask sam to fix this." + e.getMessage());
            }
        }


        // Release notes are copied on every call, overwriting the cached JSON even when the
        // firmware file is kept.
        try {
            if (!TextUtils.isEmpty(releaseNotes)) {

                InputStream in = assets.open(assetPath + "/" + releaseNotes);
                copyToFile(new File(new File(context.getCacheDir(), assetPath), releaseNotes), in);
                System.out.println("");
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    @Override
    public String getLoadedVersion(Context context) {
        int[] versionInInts = extractFirmwareVersion(context);

        String parsedVersion = paddInt((short) versionInInts[0]) + "." +
                paddInt((short) versionInInts[1]) + "." +
                paddInt((short) versionInInts[2]) + "." +
                paddInt((short) versionInInts[3]);

        return parsedVersion;
    }

    @Override
    public String getProdUrl(Context context) {


        return "https://downloads.example/opus/blue/firmware_update.json";
    }

    @Override
    public String getStagingUrl(Context context) {

        return "https://downloads-test.example/opus/blue/firmware_update.json";
    }

    @Override
    public boolean hasInterruptedTransfer(Context applicationContext, RazerBleAdapter gattWrapper, List<AudioDevice> mConnectedDevices) {

        // With no device or no adapter it answers false without contacting the device.
        if (mConnectedDevices.isEmpty() || gattWrapper == null) {
            return false;
        }
        try {
            // Waits 3 s before querying, blocking the calling thread.
            Thread.sleep(3000);
            byte[] startResponse = gattWrapper.sendSchronizedCommandByAddress(mConnectedDevices.get(0).address, new byte[]{0x30, 0x00, 0x00}, 800, 4, "Getting ota status");


            if (startResponse[3] == 0x00) {
                //no interrupted transfer
                return false;
            } else if (startResponse[3] == 0x02) {
                //has interrupted transfer
                ByteBuffer byteBuffer = ByteBuffer.allocate(4);
                byteBuffer.order(ByteOrder.BIG_ENDIAN);
                byte[] responseSize = Arrays.copyOfRange(startResponse, 4, 7);
                Log.e("dfuupdate", "size:" + ByteArrayhelper.toString(responseSize));
                byteBuffer.put(new byte[]{0, responseSize[0], responseSize[1], responseSize[2]});
                // The resume offset is only computed for logging; callers get just true.
                float currentOffset = byteBuffer.getInt(0) + 2;
                Log.e("dfuupdate", "currentOffset:" + (currentOffset));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Any other status, such as 0x03, counts as no interrupted transfer.
        return false;

    }

    /** The whole image is on the headset once its OTA status is 0x03; until then the update begins with the transfer. */
    @Override
    public boolean isFinishedUpload(Context context, RazerBleAdapter gattWrapper, List<AudioDevice> mConnectedDevices) {
        try {
            // An empty device list throws inside the try and also yields false.
            return gattWrapper.sendSchronizedCommandByAddress(mConnectedDevices.get(0).address, new byte[]{0x30, 0x00, 0x00}, 800, 4, "Getting ota status")[3] == 0x03;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void checkForFirmwareUpdateFromWeb(Context context) {
        String localFirmwareVersion = null;
        try {
            // With no image loaded this throws and the version becomes "", which sorts below any
            // non-empty server version, so the download always runs.
            localFirmwareVersion = getLoadedVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
            localFirmwareVersion = "";
        }

        // Stays 1 if the package lookup fails.
        int currentAppBuildVer = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentAppBuildVer = pInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            String endpoint;


            // The boolean "staging" preference chooses the test endpoint instead of production.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", false)) {
                endpoint = getStagingUrl(context);
            } else {
                endpoint = getProdUrl(context);
            }


            Log.e("firmware", "checking with server for updates" + endpoint);
            byte[] firmwareJSON = getRequestShortTimeout(endpoint);

            // The reply body is decoded with the platform default charset and must be a JSON
            // object, or the outer catch logs the error.
            JSONObject serverUpdate = new JSONObject(new String(firmwareJSON));
            Log.e("firmware", "serverUpdate:" + serverUpdate.toString());
            int buildRequired = 1;
            // With no minimum given, the requirement is 1, which any app build meets.
            if (serverUpdate.has("min_android_build_version")) {

                buildRequired = serverUpdate.getInt("min_android_build_version");
            }


            if (currentAppBuildVer >= buildRequired) {


                try {
                    // Release notes are updated whenever the build requirement passes, even if no
                    // firmware is downloaded.
                    setNewFwReleaseNotes(context, serverUpdate.getString("changes"));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                String serverVersion = FirmwareFile.paddVersionString(serverUpdate.getString("firmware_version"));

                Log.e("firmware", "server version:" + serverVersion + " vs local" + localFirmwareVersion);
                if (localFirmwareVersion.compareTo(serverVersion) < 0) {
                    Log.e("firmware", "server version higher. need update.");
                    String firmwareUrl = serverUpdate.getString("url");
                    byte[] includedFirmwareFile = getRequest(firmwareUrl);

                    if (firmwareUrl.contains(".bin")) {

                    }
                    Log.e("firmware", "server Url:" + firmwareUrl);
                    // The download is first written to the cache root so it survives the folder
                    // wipe below.
                    File tempFile = new File(context.getCacheDir(), serverVersion + packageSuffix);

                    copyToFile(tempFile, new ByteArrayInputStream(includedFirmwareFile));
                    Log.e("firmware", "copied to local" + tempFile.getAbsolutePath());

                    File path = new File(context.getCacheDir(), assetPath);
                    // The asset folder and a sibling file named assetPath plus suffix are removed,
                    // and the folder is then recreated empty.
                    FilesKt.deleteRecursively(path);
                    Log.e("firmware", "deleting" + path.getAbsolutePath());

                    File oldPath = new File(context.getCacheDir(), (assetPath + packageSuffix));
                    oldPath.delete();
                    Log.e("firmware", "deleting" + oldPath.getAbsolutePath());
                    path.mkdir();


                    // Moved into the folder as serverVersion plus suffix, it becomes the only
                    // firmware file there, and assetsToCache later compares its name with the
                    // bundled one.
                    tempFile.renameTo(new File(path, serverVersion + packageSuffix));
                    System.out.println();

                    Log.e("firmware", "success");

                    try {
                        String filename = "/firmware_update.json";
                        // The server's JSON is saved in the folder, where loadBaseFirmwareFiles
                        // reads it as release notes because of its .json name.
                        FilesKt.writeText(new File(context.getCacheDir(), assetPath + filename), new String(firmwareJSON), Charset.defaultCharset());
                        System.out.println("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reloads so firmwareFileBinary and the release notes reflect the download.
                    loadBaseFirmwareFiles(context);
                } else {
                    Log.e("firmware", "update from server not required.");
                }
            }

        } catch (Exception e) {
            // Network, JSON and file errors are only logged, and no listener is told.
            Log.e("firmware", "error" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Each field is one byte read as a UTF-8 character and then parsed, so a byte holding '7'
     * gives 7. A non-digit byte throws NumberFormatException, and an image under 32 bytes throws
     * an index error.
     */
    public int[] extractFirmwareVersion(Context context) {
        int[] result = new int[4];


        byte[] modifiers = new byte[1];
        modifiers[0] = firmwareFileBinary[MAJOR_POSITION];

        result[0] = Integer.decode("".concat(new String(modifiers, StandardCharsets.UTF_8)));
        modifiers[0] = firmwareFileBinary[MINOR_POSITION];
        result[1] = Integer.decode("".concat(new String(modifiers, StandardCharsets.UTF_8)));
        modifiers[0] = firmwareFileBinary[REVISION_POSITION];

        result[2] = Integer.decode("".concat(new String(modifiers, StandardCharsets.UTF_8)));
        modifiers[0] = firmwareFileBinary[BUILD_POSITION];

        result[3] = Integer.decode("".concat(new String(modifiers, StandardCharsets.UTF_8)));


        return result;
    }

    @Override
    public void startFlash(Context context, RazerBleAdapter gattWrapper, List<AudioDevice> mConnectedDevices, boolean logDebugDataEveryTime) {

        // With no device or no adapter it returns at once, with no callback and without clearing
        // isBusy.
        if (mConnectedDevices.isEmpty() || gattWrapper == null) {

            return;
        }
        // The waits below run on a new thread so the caller is not blocked.
        new Thread() {

            @Override
            public void run() {
                super.run();

                String address = mConnectedDevices.get(0).address;
                int total = firmwareFileBinary.length;

                byte[] startResponse;


                try {
                    startResponse = gattWrapper.sendSchronizedCommandByAddress(address, new byte[]{0x30, 0x00, 0x00}, 800, 4, "Getting ota status");

                    // Install is only requested when the status is 0x03 (whole image transferred);
                    // any other state is reported as invalid.
                    if (startResponse[3] == 0x03) {
                        startResponse = gattWrapper.sendSchronizedCommandByAddress(address, new byte[]{(byte) 0xB0, 0x00, 0x01, 0x03}, 10000, 4, "install ota");


                        // A 0x04 reply means the install was accepted.
                        if (startResponse[3] == 0x04) {

                            Thread.sleep(2000);

                            Thread.sleep(2000);

                            Thread.sleep(2000);


                            Thread.sleep(1000);

                            new Thread() {

                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                            // The fixed waits before the first connection check add up to 9.5 s.
                            Thread.sleep(2500);

                            // Up to five rounds, 4 s apart: ask the listener to reconnect, then
                            // succeed as soon as the device reports connected; after the fifth
                            // miss onFailedToRecon is called.
                            for (int i = 0; i < 5; i++) {
                                listener.onReconRequest();

                                if (gattWrapper.isConnected(address)) {
                                    listener.onSuccess();

                                    IFirmwareUpdateAdapter.isBusy = false;
                                    return;
                                }

                                Thread.sleep(4000);

                            }
                            listener.onFailedToRecon();

                        } else {
                            listener.onError(new Exception("Failed to flash"));

                        }

                    } else {
                        listener.onError(new Exception("invalid ota state"));
                    }
                } catch (Exception e) {
                    // An exception here is only printed; the listener gets no callback.
                    e.printStackTrace();

                }


                // Clears isBusy on every path except success, which clears it and returns earlier.
                IFirmwareUpdateAdapter.isBusy = false;
            }
        }.start();

    }
}
