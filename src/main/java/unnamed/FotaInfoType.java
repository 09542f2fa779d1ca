package unnamed;

/**
 * The type byte of a record in a FOTA image's header (from offset 256 of the first 4 KB: type,
 * length, value). IC_name (0x20) is the one the relay control reads; its value is the chip name
 * the image is built for. The other values are the SDK's record order as far as the callers show
 * it: they are only skipped over.
 */
public enum FotaInfoType {
    PackageInfo(0x00),
    VersionInfo(0x01),
    MoverInfo(0x10),
    MoverSHA(0x11),
    IC_name(0x20),
    FW_name(0x21);

    private final int value;

    FotaInfoType(int value) {
        this.value = value;
    }

    public byte getValue() {
        return (byte) value;
    }
}
