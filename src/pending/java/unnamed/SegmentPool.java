/*
 * Keeps reusable Segment objects in buckets chosen by thread id; each bucket is an AtomicReference
 * to the head of a singly linked stack. recycle pushes a detached, unshared segment onto the
 * calling thread's bucket, and take pops one or creates a new Segment. A bucket is locked by
 * swapping in EMPTY_SEGMENT, and the head's limit holds the bucket's total size in bytes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final int NUM_BUCKETS;
    public static final AtomicReference[] buckets;
    // Marks a bucket that another thread is currently using
    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);

    static {
        int processAvailableProcessors = Runtime.getRuntime().availableProcessors() * 2;
        // The bucket count is the highest power of two not above twice the processor count minus
        // one, so a thread id can be masked to an index. For example, 4 processors give
        // highestOneBit(7) = 4 buckets.
        int highestOneBitNum = Integer.highestOneBit(processAvailableProcessors - 1);
        NUM_BUCKETS = highestOneBitNum;
        AtomicReference[] references = new AtomicReference[highestOneBitNum];
        for (int i = 0; i < highestOneBitNum; ++i) {
            references[i] = new AtomicReference();
        }
        buckets = references;
    }

    public static final void recycle(Segment segment) {
        // Only segments that are not linked into any chain may be pooled.
        if (segment.next != null || segment.prev != null) {
            ErrorLogger.fail("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return; // This segment cannot be recycled.
        }
        int bucketCount = NUM_BUCKETS;
        // Masking with bucketCount - 1 maps thread id 13 to bucket 13 & 3 = 1 when there are 4
        // buckets.
        int index = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
        AtomicReference atomicReference = buckets[index];
        Segment first = (Segment) atomicReference.getAndSet(EMPTY_SEGMENT);
        if (first == EMPTY_SEGMENT) {
            // Another thread is using this bucket; the segment is dropped.
            return;
        }
        int firstLimit = first == null ? 0 : first.limit;
        // A full bucket holds 65536 bytes, which is eight 8192-byte segments.
        if (firstLimit >= 65536) {
            // Bucket is full.
            atomicReference.set((Object)first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        // The new head's limit holds the running total, so pushing onto a head with limit 16384
        // sets it to 24576.
        segment.limit = firstLimit + 8192;
        atomicReference.set((Object)segment);
    }

    public static final Segment take() {
        int bucketCount = NUM_BUCKETS;
        int index = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
        AtomicReference result = buckets[index];
        Segment segment = (Segment) result.getAndSet(EMPTY_SEGMENT);
        if (segment == EMPTY_SEGMENT) {
            // Another thread is using this bucket.
            return new Segment();
        }
        if (segment == null) {
            // Puts back the empty state that the EMPTY_SEGMENT swap replaced.
            result.set(null);
            return new Segment();
        }
        result.set(segment.next);
        segment.next = null;
        // Clears the size total kept in limit so the caller gets an empty segment.
        segment.limit = 0;
        return segment;
    }

}
