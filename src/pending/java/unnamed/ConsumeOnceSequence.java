/*
 * Wraps a LazySequence so it can be iterated only once: iterator() atomically takes the wrapped
 * sequence and clears the reference, so any later or concurrent call finds null and raises an
 * IllegalStateHelper error.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence implements LazySequence {
    public final AtomicReference sequence;

    public ConsumeOnceSequence(LazySequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        LazySequence andSet = (LazySequence) this.sequence.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        IllegalStateHelper.raise("This sequence can be consumed only once.");
        return null;
    }
}
