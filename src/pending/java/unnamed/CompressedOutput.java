/*
 * Holds a byte buffer and, in every mode except 1, a raw deflate stream that writes into it; close
 * shuts whichever stream is present.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Deflater;

public final class CompressedOutput implements Closeable {
    public Closeable output;
    public Object deflater;
    public final ByteArrayBuffer buffer;
    public final boolean noWrap;
    public final int mode;

    public CompressedOutput(boolean x, int mode) {
        this.mode = mode;
        switch (this.mode) {
            default:
                noWrap = x;
                buffer = new ByteArrayBuffer();
                // Level -1 is the default compression level, and true selects raw deflate output
                // with no zlib header or checksum.
                deflater = new Deflater(-1, true);
                output = new DeflaterStream(buffer, (Deflater) deflater);
                break;
            // Mode 1 sets only the buffer, leaving output and deflater null.
            case 1:
                noWrap = x;
                buffer = new ByteArrayBuffer();
        }
    }

    @Override
    public final void close() {
        // Mode 0 closes the deflater stream; other modes close whichever stream output holds,
        // tolerate null and drop both references.
        switch (mode) {
            default:
                if (output instanceof DeflaterStream) {
                    ((DeflaterStream) output).close();
                } else {
                    // For a mode 1 instance whose output was never set, the cast of null succeeds
                    // and the null check skips the close.
                    InflaterStream stream = (InflaterStream) output;
                    if (stream != null) {
                        stream.close();
                    }
                }
                output = null;
                deflater = null;
                break;
            case 0:
                ((DeflaterStream) output).close();
        }
    }
}
