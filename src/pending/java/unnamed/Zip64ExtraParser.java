/*
 * Handles one extra field of a zip entry, given its header id and data length, and writes into
 * holders shared with the caller. Id 1 is the zip64 block: it is allowed once through the shared
 * flag and must be at least zip64MinLength long. Each of uncompressed size, compressed size and
 * local header offset that holds 0xFFFFFFFF is replaced with a long read from input. Id 10 skips
 * four bytes and passes the rest to NtfsFieldReader for the three time holders. A rejected block
 * returns null, anything else returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Zip64ExtraParser implements Function2 {
    public final BooleanRef state;

    public final ZipReader input;
    public final LongRef uncompressedSize;
    public final LongRef compressedSize;
    public final LongRef localHeaderOffset;
    public final MutableHolder mtime;
    public final MutableHolder atime;
    public final MutableHolder ctime;
    public final long zip64MinLength;


    public Zip64ExtraParser(BooleanRef booleanRef, long j, LongRef longRef, ZipReader zipReader,
            LongRef longRef2, LongRef longRef3, MutableHolder mutableHolder,
            MutableHolder mutableHolder2, MutableHolder mutableHolder3) {
        this.state = booleanRef;
        this.zip64MinLength = j;
        this.uncompressedSize = longRef;
        this.input = zipReader;
        this.compressedSize = longRef2;
        this.localHeaderOffset = longRef3;
        this.mtime = mutableHolder;
        this.atime = mutableHolder2;
        this.ctime = mutableHolder3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        long longValue = (Long) obj2;
        ZipReader zipReader = this.input;
        if (intValue == 1) {
            if (this.state.seen) {
                ZipLog.warn("bad zip: zip64 extra repeated");
                return null;
            }
            this.state.seen = true;
            if (longValue < this.zip64MinLength) {
                ZipLog.warn("bad zip: zip64 extra too short");
                return null;
            }
            // only fields holding the 0xFFFFFFFF marker are present in the zip64 extra
            LongRef longRef = this.uncompressedSize;
            // Order matters: values are read in this sequence, so if only compressed size holds
            // the marker, the first long read goes to it.
            longRef.value = longRef.value == 4294967295L ? zipReader.readLong() : longRef.value;
            LongRef longRef2 = this.compressedSize;
            longRef2.value = longRef2.value == 4294967295L ? zipReader.readLong() : longRef2.value;
            LongRef longRef3 = this.localHeaderOffset;
            longRef3.value = longRef3.value == 4294967295L ? zipReader.readLong() : longRef3.value;
        } else if (intValue == 10) {
            if (longValue < 4) {
                ZipLog.warn("bad zip: NTFS extra too short");
                return null;
            }
            zipReader.skip(4);
            // The length left after the four skipped bytes is cast to int for consumeBytes.
            RememberScope.consumeBytes(zipReader, (int) (longValue - 4), new NtfsFieldReader(this.mtime, zipReader, this.atime, this.ctime));
        }
        return Unit.INSTANCE;
    }
}
