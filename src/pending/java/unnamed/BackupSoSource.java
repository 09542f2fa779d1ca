/*
 * Supplies a SoLoader extraction source backed by a given backup file, and builds the dependency
 * block that describes its inputs. getDepsBlock writes a Parcel with the backup file's canonical
 * path and modification time, the app's version code and, depending on flags, the state of the
 * native library directory, so the bytes change when any of those change. makeUnpacker hands this
 * source to the library's unpacker.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;

public final class BackupSoSource extends ExtractedSoSource {
    public final File backupFile;
    public final String libPathPattern;
    public final int flags;

    public BackupSoSource(Context context, File backupFile, String backupSoPath) {
        super(context, backupSoPath);
        this.backupFile = backupFile;
        // Matches entries such as lib/arm64-v8a/libfoo.so, capturing the ABI folder and the file
        // name.
        this.libPathPattern = "^lib/([^/]+)/([^/]+\\.so)$";
        this.flags = 1;
    }

    @Override
    public final String getName() {
        return "BackupSoSource";
    }

    @Override
    public final byte[] getDepsBlock() throws IOException {
        Context context = this.context;
        File backupFile = this.backupFile.getCanonicalFile();
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeByte((byte) 2);
            parcel.writeString(backupFile.getPath());
            parcel.writeLong(backupFile.lastModified());

            // Stays 0 when there is no PackageManager or the lookup throws, so the block is still
            // produced.
            int versionCode = 0;
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                }
            }
            parcel.writeInt(versionCode);

            // The trailing marker is 0 when bit 1 of flags is clear, and 1 when the native library
            // directory is unknown or missing. Otherwise it is 2, followed by the directory's
            // canonical path and modification time.
            if ((this.flags & 1) == 0) {
                parcel.writeByte((byte) 0);
                return parcel.marshall();
            }

            String nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
            if (nativeLibDir == null) {
                parcel.writeByte((byte) 1);
                return parcel.marshall();
            }

            File nativeLibDirFile = new File(nativeLibDir).getCanonicalFile();
            if (!nativeLibDirFile.exists()) {
                parcel.writeByte((byte) 1);
                return parcel.marshall();
            }

            parcel.writeByte((byte) 2);
            parcel.writeString(nativeLibDirFile.getPath());
            parcel.writeLong(nativeLibDirFile.lastModified());
            return parcel.marshall();
        } finally {
            // Recycled only after marshall has already copied the bytes out.
            parcel.recycle();
        }
    }

    @Override
    public final com.facebook.soloader.e makeUnpacker(boolean folderSource) throws IOException {
        com.facebook.soloader.a delegate = new com.facebook.soloader.a(this, this, folderSource);
        return delegate;
    }
}
