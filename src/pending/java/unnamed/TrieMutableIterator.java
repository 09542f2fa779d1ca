/*
 * Mutable iterator over a hash-trie set builder that fails fast when the builder changes outside
 * the iterator. next records the element it is about to return and enables remove. remove deletes
 * that element through the builder. If more values remain, remove then re-walks the trie from the
 * root using the hash of the element now under the cursor, which rebuilds the iterator path
 * against the changed structure. Afterwards the expected count is resynced so the iterator's own
 * change does not trip the check.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public class TrieMutableIterator extends TrieIterator {
    public final TrieSetBuilder map;
    public int expectedModCount;
    public boolean canRemove;
    public Object lastElement;

    public TrieMutableIterator(TrieSetBuilder map, MapBucket[] path) {
        super(map.root, path);
        this.map = map;
        // A snapshot of modCount. Any later builder change not made through remove makes next
        // throw ConcurrentModificationException.
        this.expectedModCount = map.modCount;
    }

    // Re-positions the iterator path at the given element after a removal.
    public final void removeRecursive(int key, MapNode node, Object element, int level) {
        // Each level consumes 5 hash bits. Once the shift passes 30 (level 7, shift 35), no bits
        // remain, so the node's buffer is scanned linearly for the element.
        int index = level * 5;
        if (index > 30) {
            MapBucket buffer = this.iterators[level];
            buffer.reset(node.buffer.length, 0, node.buffer);

            MapBucket defaultNode;
            do {
                defaultNode = this.iterators[level];
                if (Equality.areEqual(defaultNode.items[defaultNode.index], element)) {
                    this.currentIndex = level;
                    return;
                }

                // The scan advances two slots per step. It exits only on a match, so the element
                // is expected to be in this buffer.
                this.iterators[level].index += 2;
            } while(true);
        } else {
            // If this level's hash segment selects an entry bit, the element sits directly in this
            // node. Otherwise the walk descends into the matching child node.
            int bitpos = 1 << ListBuilders.indexSegment(key, index);
            MapBucket bucket;
            if (node.hasEntryAt(bitpos)) {
                int bitIndex = node.entryIndex(bitpos);
                bucket = this.iterators[level];
                // The bucket size is twice the entry count and its cursor is placed at the entry.
                // currentIndex then marks this level as the active one.
                bucket.reset(Integer.bitCount(node.bitmap) * 2, bitIndex, node.buffer);
                this.currentIndex = level;
            } else {
                int bitIndex = node.nodeIndex(bitpos);
                MapNode childNode = node.nodeAt(bitIndex);
                bucket = this.iterators[level];
                bucket.reset(Integer.bitCount(node.bitmap) * 2, bitIndex, node.buffer);
                // The parent's bucket is reset first, so that when the deeper level is found,
                // every level above it points along the path.
                this.removeRecursive(key, childNode, element, level + 1);
            }

        }
    }

    @Override
    public final Object next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (this.hasMoreValues) {
            MapBucket bucket = this.iterators[this.currentIndex];
            // The element is read before super.next advances the cursor, so remove knows what to
            // delete.
            this.lastElement = bucket.items[bucket.index];
            this.canRemove = true;
            return super.next();
        } else {
            CoroutineErrors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            if (this.hasMoreValues) {
                if (!this.hasMoreValues) {
                    CoroutineErrors.throwNoSuchElement();
                    return;
                }

                MapBucket bucket = this.iterators[this.currentIndex];
                // The element now under the cursor is read before the removal so the path can be
                // rebuilt to point at it afterwards. A null element uses hash 0.
                Object current = bucket.items[bucket.index];
                PersistentMapAccess.asMutableCollection(this.map).remove(this.lastElement);
                int hash = current != null ? current.hashCode() : 0;
                this.removeRecursive(hash, this.map.root, current, 0);
            } else {
                // Nothing is left to visit, so no path needs rebuilding.
                PersistentMapAccess.asMutableCollection(this.map).remove(this.lastElement);
            }

            this.lastElement = null;
            this.canRemove = false;
            // Resyncing with the builder's new count keeps this iterator's own removal from
            // failing the check in next.
            this.expectedModCount = this.map.modCount;
        } else {
            // Calling remove without a preceding next, or twice in a row, is illegal.
            StateChecks.throwIllegalState();
        }
    }
}
