/*
 * Metadata with no entries. size is 0, indexed reads always throw IndexOutOfBoundsException, and
 * findValue returns null for any key. EMPTY is one shared instance for callers to reuse.
 */
package unnamed;

public final class EmptyMetadata extends MetadataBase {
    public static final EmptyMetadata EMPTY = new EmptyMetadata();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final MetadataKey getEntry(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object getValue(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object findValue(MetadataKey metadataKey) {
        return null;
    }
}
