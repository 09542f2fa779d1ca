package bytes;

import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * A command frame being put together: a byte array that is never changed in place (each append gives a new
 * chunk) and the byte order it is read in. {@code data}, {@code bytes} and {@code array} name the same bytes.
 */
public final class ByteChunker {
    public static final ByteChunker EMPTY = new ByteChunker(new byte[0], ByteOrder.BIG_ENDIAN);

    public final byte[] data;
    public final byte[] bytes;
    public final byte[] array;
    public final int length;
    public final ByteOrder order;

    public ByteChunker(byte[] data, ByteOrder order) {
        this.data = data;
        this.bytes = data;
        this.array = data;
        this.length = data.length;
        this.order = order;
    }

    public static ByteChunker wrap(byte[] data) {
        return new ByteChunker(data, ByteOrder.BIG_ENDIAN);
    }

    public static ByteChunker from(byte[] data) {
        return wrap(data);
    }

    public static ByteChunker copyOf(byte[] data, int length) {
        return wrap(Arrays.copyOf(data, length));
    }

    public static ByteChunker fromList(List<Byte> list) {
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return wrap(out);
    }

    public static ByteChunker chunk(List<Byte> list) {
        return fromList(list);
    }

    public ByteChunker append(byte[] tail) {
        byte[] out = Arrays.copyOf(data, length + tail.length);
        System.arraycopy(tail, 0, out, length, tail.length);
        return new ByteChunker(out, order);
    }

    public byte[] array() {
        return array;
    }
}
