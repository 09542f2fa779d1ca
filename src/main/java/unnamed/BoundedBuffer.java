package unnamed;

import java.util.ArrayList;

/**
 * A FIFO list of byte chunks with a capacity; adding to a full buffer drops the oldest chunk.
 * Callers synchronise on the buffer around each call.
 */
public final class BoundedBuffer extends ArrayList<byte[]> {
    public final int capacity;

    public BoundedBuffer(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(byte[] item) {
        if (size() >= capacity) {
            remove(0);
        }
        return super.add(item);
    }
}
