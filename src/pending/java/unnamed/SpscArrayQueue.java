/*
 * A bounded single-producer, single-consumer queue stored in an AtomicReferenceArray, where a null
 * slot means the slot is empty. The producer writes a slot and then advances producerIndex. The
 * consumer reads the slot at consumerIndex, advances it, and then clears the slot.
 * producerLookAhead caches a probed free position so that offers before it skip the full-queue
 * check. Only one thread may offer and only one may poll.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue extends AtomicReferenceArray implements PollableChannel {
   public static final Integer maxLookaheadStep;
   public final int lookAheadStep;
   public final int mask = length() - 1;
   public final AtomicLong consumerIndex = new AtomicLong();
   public final AtomicLong producerIndex = new AtomicLong();
   public long producerLookAhead;

   static {
      maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
   }

   // Capacity is rounded up to the next power of two.
   public SpscArrayQueue(int capacity) {
      // Rounds capacity up to a power of two, so mask can wrap indices with a bitwise and. For
      // example, capacity 100 gives 1 << (32 - 25) = 128 slots and mask 127.
      super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
      // A quarter of the requested capacity, capped by the system property value (4096 by
      // default); for example, capacity 100 gives a step of 25.
      this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
   }

   @Override
   public final void clear() {
      // Polls until a null is returned and the indices also match, so an element published during
      // the loop is drained as well.
      Object item;
      do {
         item = this.poll();
      } while(item != null || !this.isEmpty());

   }

   @Override
   public final boolean isEmpty() {
      return this.producerIndex.get() == this.consumerIndex.get();
   }

   @Override
   public final boolean offer(Object element) {
      if (element != null) {
         AtomicLong index = this.producerIndex;
         long current = index.get();
         int mask = this.mask;
         int offset = (int)current & mask;
         // The producer probes again only after passing the cached position. If the slot
         // lookAheadStep ahead is empty, the cache moves there; otherwise an occupied current slot
         // means the queue is full and offer returns false.
         if (current >= this.producerLookAhead) {
            long lookAhead = (long)this.lookAheadStep + current;
            if (this.get(mask & (int)lookAhead) == null) {
               this.producerLookAhead = lookAhead;
            } else if (this.get(offset) != null) {
               return false;
            }
         }

         // The element is stored before producerIndex advances, so the consumer finds the element
         // at the slot whenever it sees the slot as non-null.
         this.lazySet(offset, element);
         index.lazySet(current + 1L);
         return true;
      } else {
         ViewErrors.throwNpe((String)"Null is not a valid element");
         return false;
      }
   }

   public final Object poll() {
      AtomicLong index = this.consumerIndex;
      long current = index.get();
      int offset = (int)current & this.mask;
      Object element = this.get(offset);
      if (element == null) {
         return null;
      } else {
         // consumerIndex advances before the slot is cleared, and the cleared slot is what lets
         // the producer reuse it.
         index.lazySet(current + 1L);
         this.lazySet(offset, null);
         return element;
      }
   }
}
