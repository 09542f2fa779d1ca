/*
 * Represents a sequence whose first count elements are skipped; iteration is handed to a
 * DropIterator built over this object.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements LazySequence, DropTarget {

   public final LazySequence sequence;
   public final int count;

   public DropSequence(LazySequence sequence, int count) {
      this.sequence = sequence;
      this.count = count;
      // A negative count aborts construction with IllegalArgumentException.
      if(count < 0) {
         StringBuilder message = new StringBuilder("count must be non-negative, but was ");
         message.append(count);
         message.append('.');
         throw new IllegalArgumentException(message.toString().toString());
      }
   }

   @Override
   public final LazySequence drop(int n) {
      // Example: count 5 with n 3 gives a total of 8 over the same source, so chained drops stay
      // one level deep. Count Integer.MAX_VALUE with n 1 wraps to a negative total.
      int total = count + n;
      // on overflow, drop from this sequence instead of merging the counts
      return total < 0?new DropSequence((LazySequence)this, n):new DropSequence(sequence, total);
   }

   @Override
   public final Iterator iterator() {
      return new DropIterator(this);
   }
}
