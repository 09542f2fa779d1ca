package unnamed;

/**
 * One 4 KB block of a flash partition in a FOTA run: its address and length, the digests of the
 * image data for it, and whether it differs from the device, needs erasing and was erased.
 */
public final class RaceEntry {
    public byte[] address;
    public int length;
    public byte[] sha1;
    public byte[] sha2;
    public boolean excluded;
    public boolean isDiff;
    public boolean needsErase;
    public boolean erased;
    public boolean programmed;
    public byte[] data;
}
