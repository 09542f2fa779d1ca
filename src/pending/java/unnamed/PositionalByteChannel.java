/*
 * A ByteChannel that can also read into a buffer from a given absolute position.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface PositionalByteChannel extends ByteChannel {
    int readAt(ByteBuffer dst, long position) throws IOException;
}
