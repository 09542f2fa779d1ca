/*
 * Adapts a source to Iterable by kind: an Object array, a Function0 supplying an Iterator, a lazy
 * sequence, or an EnumNameBuilder for any kind above 2.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class SwitchIterable implements Iterable, TransportListener {
    public final int kind;
    public final Object source;

    public SwitchIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        Object source = this.source;
        switch (this.kind) {
            case 0:
                return new IndexedIterator((Object[]) source);
            case 1:
                // The Function0 runs on every iterator() call, so each iteration gets a freshly
                // supplied Iterator.
                return new IteratorWrapper((Iterator) ((Function0) source).invoke());
            case 2:
                return ((DoubleArraySet.LazySequence) source).iterator();
            default:
                return new IndexedIterator((EnumNameBuilder) source);
        }
    }
}
