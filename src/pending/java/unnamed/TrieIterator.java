/*
 * Walks a hash trie depth first with one MapBucket per level and reads entries from the deepest
 * bucket that still has some. currentIndex holds the level whose bucket yields the next value, and
 * hasMoreValues turns false once every level is exhausted. The constructor seeds level 0 from the
 * root and calls advance. next reads one value and then advances again, so hasNext is always up to
 * date.
 */
package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator<Object>, TransportListener {
   public int currentIndex;
   public final MapBucket[] iterators;
   public boolean hasMoreValues;

   public TrieIterator(MapNode root, MapBucket[] iterators) {
      this.iterators = iterators;
      this.hasMoreValues = true;
      // Each set bitmap bit covers two buffer slots, so a root with 3 bits set has entries in
      // slots 0 to 5 and child nodes after them.
      iterators[0].reset(Integer.bitCount(root.bitmap) * 2, 0, root.buffer);
      this.currentIndex = 0;
      this.advance();
   }

   public final void advance() {
      int level = this.currentIndex;
      MapBucket[] iterators = this.iterators;
      MapBucket current = iterators[level];
      if (current.index < current.size) {
         return;
      }

      // Searches from the current level upward. A level with nothing left bumps its parent's index
      // past this child and is emptied before moving up.
      for (; -1 < level; level--) {
         int next = this.findNextIndex(level);
         if (next == -1) {
            MapBucket bucket = iterators[level];
            if (bucket.index < bucket.items.length) {
               bucket.index++;
               next = this.findNextIndex(level);
            }
         }

         if (next != -1) {
            this.currentIndex = next;
            return;
         }

         if (level > 0) {
            MapBucket parent = iterators[level - 1];
            parent.index += 1;
         }

         iterators[level].reset(0, 0, MapNode.EMPTY.buffer);
      }

      this.hasMoreValues = false;
   }

   public final int findNextIndex(int level) {
      MapBucket bucket = this.iterators[level];
      int index = bucket.index;
      if (index < bucket.size) {
         return level;
      } else {
         Object[] items = bucket.items;
         if (index < items.length) {
            Object item = items[index];
            item.getClass();
            MapNode node = (MapNode) item;
            // Level 6 children have no bitmap split: their whole buffer is read as entries, and
            // level 7 is the deepest bucket used.
            if (level == 6) {
               MapBucket child = this.iterators[level + 1];
               Object[] buffer = node.buffer;
               child.reset(buffer.length, 0, buffer);
            } else {
               MapBucket child = this.iterators[level + 1];
               Object[] buffer = node.buffer;
               child.reset(Integer.bitCount(node.bitmap) * 2, 0, buffer);
            }

            return this.findNextIndex(level + 1);
         } else {
            return -1;
         }
      }
   }

   @Override
   public final boolean hasNext() {
      return this.hasMoreValues;
   }

   @Override
   public Object next() {
      if (this.hasMoreValues) {
         Object value = this.iterators[this.currentIndex].next();
         this.advance();
         return value;
      } else {
         CoroutineErrors.throwIllegalState();
         return null;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
