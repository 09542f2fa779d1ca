/*
 * A read-only IndexedArray view holding one entry at a fixed index.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonListView extends IndexedArray {

    public final ArrayEntry value;
    public final int index;

    public SingletonListView(int i, ArrayEntry entry) {
        this.value = entry;
        this.index = i;
    }

    @Override
    public final int count() {
        // Stays 1 whatever the index, so count isn't the highest index plus one.
        return 1;
    }

    @Override
    public final void set(int i, ArrayEntry entry) {
        // Every write throws; the view can't be changed.
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int i) {
        // Example: for index 3 holding e, get(3) returns e and get(0) returns null.
        if (i == this.index) {
            return this.value;
        }
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(2, this);
    }
}
