/*
 * Writer that gathers characters into a buffer and sends each completed line to Log.d under the
 * tag FragmentManager. A newline triggers the send and is itself dropped, while flush or close
 * sends any partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public LogWriter() {
        tag = "FragmentManager";
    }

    public final void flushBuffer() {
        StringBuilder sb = this.buffer;
        // The length check stops empty lines, such as the second of two consecutive newlines, from
        // being logged.
        if (sb.length() > 0) {
            Log.d(this.tag, sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] charArray, int n, int n2) {
        for (int i = 0; i < n2; ++i) {
            char character = charArray[n + i];
            if (character == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(character);
            }
        }
    }
}
