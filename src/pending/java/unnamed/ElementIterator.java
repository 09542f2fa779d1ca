/*
 * Iterates an IndexedMap's keys or values, or an IndexedSet's elements, by position from 0 up to a
 * size captured at construction. next() reads the slot at index and allows one removal; remove()
 * deletes that slot from the source and moves both index and size back by one, so the walk
 * continues from the same position.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, TransportListener {
    /**
     * True only between a next() and the following remove(), so each returned element can be
     * removed at most once.
     */
    public boolean canRemove;
    public int index;
    // 0 iterates map keys, 1 map values, 2 set elements
    public int kind;
    /**
     * Captured once; only this iterator's own remove() lowers it.
     */
    public int size;
    public Object source;

    public ElementIterator(int i) {
        this.size = i;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Example: after next() returns slot 0 of a 3-element set, index is 1; removal deletes
            // slot 0, index goes back to 0 and size drops to 2.
            int i2 = this.index - 1;
            this.index = i2;
            int i3 = this.kind;
            if (i3 == 0) {
                ((IndexedMap) this.source).removeAt(i2);
            } else if (i3 != 1) {
                ((IndexedSet) this.source).removeAt(i2);
            } else {
                ((IndexedMap) this.source).removeAt(i2);
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        CoroutineErrors.illegalState("Call next() before removing an element.");
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    public ElementIterator(IndexedMap indexedMap, int i) {
        this(indexedMap.size);
        this.kind = i;
        if (i != 0) {
            this.source = indexedMap;
        } else {
            this.source = indexedMap;
        }
    }

    public ElementIterator(IndexedSet indexedSet) {
        this(indexedSet.size);
        this.kind = 2;
        this.source = indexedSet;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            int i2 = this.kind;
            Object obj;
            if (i2 == 0) {
                obj = ((IndexedMap) this.source).keyAt(i);
            } else if (i2 == 1) {
                obj = ((IndexedMap) this.source).valueAt(i);
            } else {
                obj = ((IndexedSet) this.source).elements[i];
            }
            this.index++;
            this.canRemove = true;
            return obj;
        }
        CoroutineErrors.noSuchElement();
        return null;
    }
}
