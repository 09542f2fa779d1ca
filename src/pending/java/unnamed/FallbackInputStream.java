/*
 * Wraps an input stream so that, once the wrapped stream reports end of data, reads continue from
 * a fixed byte buffer until that buffer is used up too. position counts how many buffer bytes have
 * been served. mark and reset save and restore it along with the wrapped stream's own mark, so
 * after a reset the buffer replays from the same point.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FallbackInputStream extends FilterInputStream {
    public final byte[] buffer;
    public int markedPosition;
    public int position;

    public FallbackInputStream(InputStream inputStream, byte[] bArr) {
        super(inputStream);
        this.buffer = bArr;
    }

    @Override
    public final void mark(int i) {
        // If the wrapped stream cannot mark, this does nothing, and a later reset goes to
        // ErrorReporter.fail.
        if (this.in.markSupported()) {
            super.mark(i);
            this.markedPosition = this.position;
        }
    }

    @Override
    public final int read() throws IOException {
        int read = this.in.read();
        if (read != -1) {
            return read;
        }
        // Buffer bytes are served only after the wrapped stream returns -1. The mask & 255 maps a
        // stored byte such as 0xFF to 255, so it is never confused with end of stream.
        int i = this.position;
        byte[] bArr = this.buffer;
        if (i >= bArr.length) {
            return -1;
        }
        this.position = i + 1;
        return bArr[i] & 255;
    }

    @Override
    public final void reset() throws IOException {
        if (this.in.markSupported()) {
            this.in.reset();
            this.position = this.markedPosition;
        } else {
            ErrorReporter.fail("mark is not supported");
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.in.read(bArr, i, i2);
        if (read != -1) {
            return read;
        }
        // A zero-length request returns 0, not -1, even at end of data.
        if (i2 == 0) {
            return 0;
        }
        int i3 = 0;
        while (i3 < i2) {
            // once the wrapped stream is exhausted, serve bytes from the fallback buffer only
            int read2;
            int pos = this.position;
            byte[] buf = this.buffer;
            if (pos >= buf.length) {
                read2 = -1;
            } else {
                this.position = pos + 1;
                read2 = buf[pos] & 255;
            }
            if (read2 == -1) {
                break;
            }
            bArr[i + i3] = (byte) read2;
            i3++;
        }
        // This returns the count copied from the buffer and gives -1 only when the buffer is also
        // exhausted. For example, with 3 buffer bytes, position 1 and a request for 5, it copies 2
        // and returns 2, and the next call returns -1.
        if (i3 > 0) {
            return i3;
        }
        return -1;
    }
}
