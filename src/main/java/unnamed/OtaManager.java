/*
 * Runs a firmware update over a byte channel. readHeader opens the file at filePath and takes a
 * name from it, and for some layouts a 16-byte field. startPreparing and startTransfer then build
 * tagged packets with buildPacket and buildCommand and pass them to sendPacket, which logs a hex
 * dump and queues the write to provider on a one-thread executor. readChunks supplies file blocks
 * for the chunks a device bitmap marks as clear, and readResponse parses answers in the same
 * tag-length layout. running is set by start and cleared by stop or a failed send, and it gates
 * every send; state changes reach transferCallback through setState.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.daltanor.device.manager.impl.common.dfu.ActionDfuProviderImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public final class OtaManager {
    public static Semaphore transferPermits;
    public static Semaphore writePermits;
    public static int chunkSize;
    public Context app;
    /**
     * Chunk size in bytes for readChunks, set to 512 by the constructor; startTransfer divides by
     * the literal 512, not by this field.
     */
    public int blockSize;
    public int bufferSize;
    public int chunkIndex;
    public TransferRunnable secondRunnable;
    /**
     * Lets start launch secondRunnable at most once per manager, even across restarts.
     */
    public boolean secondThreadStarted;
    public ScheduledThreadPoolExecutor executor;
    public FirmwarePackage header;
    /**
     * While false, sendPacket drops packets without sending or logging them.
     */
    public boolean running;
    public TransferRunnable runnable;
    public int currentIndex;
    /**
     * Sent by startTransfer as the tag 3 item; readHeader overwrites it only for files whose magic
     * is neither AOTA nor ACTT, so otherwise it keeps its earlier contents, zeros at first.
     */
    public byte[] firmwareBuffer;
    public int retryCount;
    /**
     * readHeader and readChunks open file from this path on first use; a null or empty path makes
     * both give up.
     */
    public volatile String filePath;
    public int headerLength;
    public String fileName;
    /**
     * Set by startTransfer from the current entry's size in multi-part mode, otherwise from the
     * whole file's length.
     */
    public long fileLength;
    /**
     * Opened lazily in read-only mode and shared by header and chunk reads; closeFile closes and
     * clears it.
     */
    public RandomAccessFile file;
    public OtaState state;
    public ActionDfuProviderImpl provider;
    /**
     * startTransfer and startPreparing return at once while this is null.
     */
    public volatile OtaCallback transferCallback;
    public int entryIndex;
    public FirmwareEntry currentEntry;
    /**
     * Switches startTransfer to per-entry lengths from header.entries and makes start launch the
     * second runnable.
     */
    public boolean multiPart;
    public Thread workerThread;
    public boolean resumeFlag;
    public boolean encryptedFlag;
    public boolean verifyFlag;
    public Boolean sendFlag;
    public int fileMapIndex;

    /** The worker that reads the device's answers is started by start(). */
    public OtaManager(Context app, ActionDfuProviderImpl provider) {
        this.app = app;
        this.provider = provider;
        // A single worker thread, so queued packet writes run one at a time in the order they were
        // submitted.
        this.executor = new ScheduledThreadPoolExecutor(1);
        this.blockSize = 512;
        // Stays all zeros unless readHeader fills it.
        this.firmwareBuffer = new byte[16];
        this.runnable = new TransferRunnable(this);
    }

    // Packet layout: 0x09, type, a 0x80 length field, then the concatenated items.
    public static byte[] buildPacket(int type, ArrayList items) {
        // The length field comes from buildCommand with tag 0x80 and no value, so it is 3 bytes
        // and the header is 5. Example: items of 5 and 4 bytes give payload 9 and a 14-byte packet
        // starting 9, type, 0x80, 9, 0. A null or empty list yields only the 5-byte header.
        int payloadLength = 0;
        if (items != null && items.size() > 0) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                payloadLength += ((byte[]) it.next()).length;
            }
        }
        byte[] lengthField = buildCommand(0x80, payloadLength, null);
        byte[] packet = new byte[lengthField.length + 2 + payloadLength];
        packet[0] = 9;
        packet[1] = (byte) type;
        System.arraycopy(lengthField, 0, packet, 2, lengthField.length);
        int position = lengthField.length + 2;
        if (items != null && items.size() > 0) {
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                byte[] item = (byte[]) it2.next();
                System.arraycopy(item, 0, packet, position, item.length);
                position += item.length;
            }
        }
        return packet;
    }

    // Item layout: tag, 16-bit little-endian length, value.
    public static byte[] buildCommand(int tag, int length, byte[] value) {
        // The length field comes from the length argument, not from value.length, so callers must
        // pass matching values; with a null value only the 3-byte header is built, which is how
        // buildPacket makes its length field.
        byte[] command;
        if (value == null) {
            command = new byte[3];
        } else {
            command = new byte[value.length + 3];
        }
        command[0] = (byte) tag;
        // Example: length 300 (0x012C) gives 0x2C then 0x01; bits above 16 are dropped by the byte
        // casts.
        command[1] = (byte) length;
        command[2] = (byte) (length >> 8);
        if (value != null && value.length > 0) {
            System.arraycopy(value, 0, command, 3, value.length);
        }
        return command;
    }

    public static File createLogFile(File directory) {
        // The name has a resolution of one second, so two calls within the same second name the
        // same file.
        return new File(directory, "log_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".txt");
    }

    public static void log(String message) {
        // Appends a timestamped line to a log file in a folder under external storage, then
        // mirrors the message to Timber under the tag OTAManager. If the folder can't be made, one
        // Timber line is logged and nothing else happens.
        long currentTimeMillis = System.currentTimeMillis();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(currentTimeMillis)) + " - OTAManager: " + message + "\n";
        File directory = new File(Environment.getExternalStorageDirectory(), "bluetoothutils ");
        if (!directory.exists() && !directory.mkdirs()) {
            Timber.tag("LogUtil").i("Failed to create log directory");
            return;
        }
        // Reuses the last log_ file in the order listFiles returns them, or creates a name if
        // there is none.
        File[] logFiles = directory.listFiles(file -> file.getName().startsWith("log_"));
        File logFile = (logFiles == null || logFiles.length <= 0) ? null : logFiles[logFiles.length - 1];
        if (logFile == null) {
            logFile = createLogFile(directory);
        }
        // 10485760 bytes is 10 MiB; a file at or past that size makes the line go to a newly named
        // file instead.
        if (logFile.length() >= 10485760) {
            logFile = createLogFile(directory);
        }
        // The file is opened for appending and closed by try-with-resources; Timber is reached
        // only if the write succeeds, and write errors are dropped.
        try (FileOutputStream stream = new FileOutputStream(logFile, true)) {
            stream.write(line.getBytes());
            Timber.Forest tree = Timber.Forest;
            tree.tag("OTAManager");
            tree.i(message);
        } catch (IOException ignored) {
        }
    }

    public final void setState(OtaState newState) {
        // The callback fires only on a real change, so setting the current state again is silent.
        // The field is read once, so a concurrent change of the callback can't null it between the
        // check and the call.
        if (this.state != newState) {
            this.state = newState;
            OtaCallback callback = this.transferCallback;
            if (callback != null) {
                callback.onStatus(newState);
            }
        }
    }

    public final ArrayList readChunks(int offset, byte[] bitmap, int length, int count) {
        // offset is the file position where the data starts, length is the data size and count is
        // the most chunks to return. Returns null if there is no path; any IOException is rethrown
        // unchecked through sneakyThrow.
        try {
            if (this.file == null) {
                if (StringUtils.isEmpty(this.filePath)) {
                    return null;
                }
                this.file = new RandomAccessFile(this.filePath, "r");
            }
            for (byte b : bitmap) {
                while (true) {
                    int next = b + 1;
                    if (next == 0) {
                        break;
                    }
                    b |= next;
                }
            }
            // indices of the chunks whose bit is clear in the bitmap
            int[] missing = new int[bitmap.length * count];
            // bit numbers chunks across the whole bitmap, while bit % 8 picks the bit inside the
            // current byte.
            int bit = 0;
            int missingCount = 0;
            for (byte b : bitmap) {
                for (int j = 0; j < 8; j++) {
                    // Each bitmap byte holds the bits of 8 chunks, lowest bit first.
                    if ((1 << bit % 8 & b) == 0) {
                        missing[missingCount] = bit;
                        missingCount++;
                    }
                    bit++;
                }
            }
            ArrayList<byte[]> chunks = new ArrayList<>();
            // At most count chunks are read, only missing ones, and the loop stops early at the
            // first chunk that starts at or beyond length.
            for (int j = 0; j < Math.min(count, missingCount); j++) {
                // Example: with blockSize 512 and bitmap {0xFD}, only bit 1 is clear, so missing
                // is [1]; with length 700 the chunk starts at 512, remaining is 188, and 188 bytes
                // are read from offset + 512.
                int size = this.blockSize;
                int chunkStart = missing[j] * size;
                int remaining = length - chunkStart;
                if (remaining <= 0) {
                    break;
                }
                int position = chunkStart + offset;
                if (remaining > size) {
                    remaining = size;
                }
                byte[] buffer = new byte[size];
                this.file.seek(position);
                int read = this.file.read(buffer, 0, remaining);
                // A read of 0 or -1 at end of file ends the list instead of adding an empty chunk;
                // a partial read is copied into an array of exactly the bytes read.
                if (read <= 0) {
                    break;
                }
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                chunks.add(chunk);
            }
            return chunks;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void readHeader() {
        // With no path, or if the open fails, nothing is read and fileName keeps its old value.
        if (this.file == null) {
            if (StringUtils.isEmpty(this.filePath)) {
                return;
            }
            try {
                this.file = new RandomAccessFile(this.filePath, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            byte[] magicBytes = new byte[4];
            // The first 4 bytes choose the layout; a file shorter than 4 bytes leaves every field
            // untouched.
            this.file.seek(0L);
            if (this.file.read(magicBytes, 0, 4) < 4) {
                return;
            }
            String magic = new String(magicBytes);
            if (magic.equalsIgnoreCase("AOTA")) {
                // AOTA layout: the name is the 32 bytes at offset 64, decoded with the platform
                // charset, with any zero bytes kept in the string.
                this.file.seek(64L);
                byte[] nameBytes = new byte[32];
                if (this.file.read(nameBytes, 0, 32) < 32) {
                    return;
                }
                this.fileName = new String(nameBytes);
                return;
            }
            if (magic.equalsIgnoreCase("ACTT")) {
                // Double-checked creation of the shared FirmwareNameReader instance before the
                // name is read through it.
                if (FirmwareNameReader.instance == null) {
                    synchronized (FirmwareNameReader.class) {
                        if (FirmwareNameReader.instance == null) {
                            FirmwareNameReader.instance = new FirmwareNameReader();
                        }
                    }
                }
                this.fileName = FirmwareNameReader.readName(this.filePath);
                return;
            }
            // Any other magic: the name is the 4 bytes at offset 12, and firmwareBuffer takes up
            // to 16 bytes from offset 56; a shorter read leaves the rest of the buffer as it was.
            this.file.seek(12L);
            if (this.file.read(magicBytes, 0, 4) < 4) {
                return;
            }
            this.fileName = new String(magicBytes);
            this.file.seek(56L);
            this.file.read(this.firmwareBuffer, 0, 16);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is cleared afterwards, so a later read reopens the file from filePath.
     */
    public final void closeFile() {
        RandomAccessFile randomAccessFile = this.file;
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.file = null;
        }
    }

    /**
     * Static accessors that return the given manager's fields for use outside an instance method.
     */
    public static long getFileLength(OtaManager manager) {
        return manager.fileLength;
    }

    public static IBluzIO getProvider(OtaManager manager) {
        return manager.provider;
    }

    public static OtaCallback getTransferCallback(OtaManager manager) {
        return manager.transferCallback;
    }

    public static RandomAccessFile getFile(OtaManager manager) {
        return manager.file;
    }

    // Reads a 3-byte header with a little-endian length, then that many bytes.
    public static byte[] readResponse(OtaManager manager, IBluzIO channel) throws InterruptedException {
        // Example: header bytes t, 0x10, 0x01 give length 0x0110 = 272. A short read of either the
        // header or the body returns null, and an InterruptedException from the channel
        // propagates.
        byte[] header = new byte[3];
        if (channel.read(header, 0, 3) < 3) {
            return null;
        }
        int length = (header[1] & 0xff) + ((header[2] & 0xff) << 8);
        byte[] body = new byte[length];
        if (channel.read(body, 0, length) < length) {
            return null;
        }
        return body;
    }

    public final void sendPacket(byte[] packet) {
        // Packets are dropped until running is set, so start must already have run; startPreparing
        // calls it before sending, startTransfer does not.
        if (!this.running) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // Hex dump for the log with 16 bytes per line, for example 0x09 0x00 0x80 0x00 0x00
            // for an empty type-0 packet.
            for (byte b : packet) {
                sb.append(String.format("0x%02X ", Integer.valueOf(b & 255)));
                count++;
                if (count % 16 == 0) {
                    sb.append('\n');
                }
            }
            log(sb.toString());
            // The write runs on the executor thread. A submission the executor rejects lands in
            // the catch below and clears running, which drops every later send.
            this.executor.execute(() -> this.provider.write(packet));
        } catch (Exception e) {
            Timber.tag("OTAManager").i("send:" + e);
            this.running = false;
        }
    }

    public final void stop() {
        this.running = false;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
        if (scheduledThreadPoolExecutor != null) {
            scheduledThreadPoolExecutor.remove(null);
        }
        // Returns to IDLE, and the callback hears of it only if the state was something else.
        setState(OtaState.STATE_IDLE);
    }

    public final void start() {
        if (this.workerThread != null) {
            String message = "start() thread state: " + this.workerThread.getState();
            Timber.Forest tree = Timber.Forest;
            tree.tag("OTAManager");
            tree.d(message);
        }
        // A worker is kept only while its state is RUNNABLE; in any other state, finished or
        // waiting, a new thread is started over the same runnable.
        Thread thread = this.workerThread;
        if (thread != null && thread.getState() == Thread.State.RUNNABLE) {
            this.running = true;
        } else {
            log("line:" + new Throwable().getStackTrace()[0].getLineNumber());
            this.running = true;
            Thread newThread = new Thread(this.runnable);
            this.workerThread = newThread;
            newThread.start();
            // The second runnable starts only in multi-part mode, and secondThreadStarted limits
            // it to once.
            if (this.multiPart) {
                log("line:" + new Throwable().getStackTrace()[0].getLineNumber());
                if (!this.secondThreadStarted) {
                    log("line:" + new Throwable().getStackTrace()[0].getLineNumber());
                    this.secondThreadStarted = true;
                    new Thread(this.secondRunnable).start();
                }
            }
        }
    }

    public final void startTransfer() {
        // Besides a callback, this needs fileName set by readHeader and, in single-part mode, an
        // open file.
        if (this.transferCallback == null) {
            return;
        }
        setState(OtaState.STATE_PREPARING);
        readHeader();
        log("line:" + new Throwable().getStackTrace()[0].getLineNumber());
        String name = this.fileName;
        // Items in send order: tag 1 name, 2 block count, 11 resume flag, 12 plain flag, 3
        // firmwareBuffer, then 4 and 9 with the fixed bytes 0 and 1. All go out in one type-1
        // packet.
        ArrayList list = new ArrayList();
        list.add(buildCommand(1, name.length(), name.getBytes()));
        if (this.multiPart) {
            // In multi-part mode the length is the size of the entry at entryIndex in
            // header.entries, not the whole file's size.
            this.currentEntry = (FirmwareEntry) ((ArrayList) this.header.entries).get(this.entryIndex);
            this.fileLength = this.currentEntry.size;
        } else {
            try {
                this.fileLength = this.file.length();
            } catch (IOException e) {
                Assertions.reportError(e);
                return;
            }
        }
        byte[] blockCount = new byte[2];
        // The block count is fileLength / 512 rounded down and sent high byte first, unlike the
        // little-endian length fields. Example: 1049600 bytes give 2050 blocks, 0x0802, sent as
        // 0x08 0x02.
        int blocks = (int) (this.fileLength / 512);
        blockCount[1] = (byte) (blocks & 255);
        blockCount[0] = (byte) ((blocks >> 8) & 255);
        String lengthMessage = "file_length:" + this.fileLength;
        Timber.Forest tree = Timber.Forest;
        tree.tag("OTAManager");
        tree.i(lengthMessage);
        list.add(buildCommand(2, 2, blockCount));
        byte[] resume = {1};
        resume[0] = this.resumeFlag ? (byte) 1 : (byte) 0;
        list.add(buildCommand(11, 1, resume));
        byte[] plain = {1};
        // Tag 12 carries 1 when encryptedFlag is false and 0 when it is true.
        plain[0] = !this.encryptedFlag ? (byte) 1 : (byte) 0;
        list.add(buildCommand(12, 1, plain));
        byte[] firmware = this.firmwareBuffer;
        list.add(buildCommand(3, firmware.length, firmware));
        list.add(buildCommand(4, 1, new byte[]{0}));
        list.add(buildCommand(9, 1, new byte[]{1}));
        sendPacket(buildPacket(1, list));
        log("line:" + new Throwable().getStackTrace()[0].getLineNumber());
    }

    /**
     * Opens the firmware file, starts the worker and asks the device for its status (an empty
     * type-0 packet); the worker moves the state to PREPARED on the device's answer.
     */
    public final void startPreparing() {
        if (this.transferCallback == null) {
            return;
        }
        setState(OtaState.STATE_PREPARING);
        readHeader();
        try {
            this.fileLength = this.file.length();
        } catch (IOException e) {
            Assertions.reportError(e);
            return;
        }
        // start runs before the send because sendPacket drops packets until running is set.
        start();
        sendPacket(buildPacket(0, null));
    }

    public final void sendEndOfFile() {
        // Reports progress as (0, file length) before sending an empty type-2 packet. The progress
        // call is skipped when the file is closed or there is no callback, and an IOException
        // there is printed and the packet is still sent.
        try {
            RandomAccessFile randomAccessFile = this.file;
            if (randomAccessFile != null) {
                int length = (int) randomAccessFile.length();
                OtaCallback callback = this.transferCallback;
                if (callback != null) {
                    callback.onProgress(0, length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendPacket(buildPacket(2, null));
        this.retryCount = 0;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
