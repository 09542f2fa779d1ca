/*
 * Presents a window of a shared byte array that starts at offset and spans length bytes, and maps
 * each slice index i to bytes[offset + i]. The constructor checks the window against the array
 * size. byteAt rejects indexes outside 0..length-1, and byteAtUnchecked leaves that to the caller.
 */
package unnamed;

public final class ByteStringSlice extends ByteSequence {

    public final int offset;
    public final int length;

    @Override
    public byte byteAt(int index) {
        int length = this.length;
        // negative when index < 0 or index >= length
        if ((length - (index + 1) | index) < 0) {
            // Worked case: with length 4 and index 4, the test gives 4 - 5 = -1, which is
            // negative. Index is not below zero, so the second message is thrown.
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringConcat.concat(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(StringPairConcat.concatPair(index, length, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public byte byteAtUnchecked(int index) {
        // Skips the range test in byteAt, so the caller must keep index within 0..length-1.
        return this.bytes[this.offset + index];
    }

    @Override
    public int getLength() {
        return this.length;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }

    public ByteStringSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        this.offset = offset;
        this.length = length;
        // Runs after the fields are set and passes start, end (offset + length) and the array
        // size.
        ByteSequence.checkBounds(offset, length + offset, bytes.length);
    }

    @Override
    public void copyTo(int count, byte[] destination) {
        System.arraycopy(this.bytes, this.offset, destination, 0, count);
    }
}
