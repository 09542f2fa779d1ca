/*
 * A lazy sequence that only stores a source, a predicate and a transform; each call to iterator
 * returns a new FilteredIterator over this object, so building one does no work.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteredIterable implements LazySequence {
    public final LazySequence source;
    public final Function1 predicate;
    public final Function1 transform;

    public FilteredIterable(LazySequence source, Function1 predicate, Function1 transform) {
        this.source = source;
        this.predicate = predicate;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
