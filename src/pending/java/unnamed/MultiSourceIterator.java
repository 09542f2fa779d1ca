/*
 * One iterator class serves five kinds of source, chosen by the constructor, and every method
 * switches on mode. Mode 0 calls a seed function, then keeps applying a transform to the last
 * value until it yields null. Modes 1 and 2 delegate to a BuilderIterator over a map or list
 * backing, and remove deletes by index. Mode 3 follows a chain of keys through a map, and mode 4
 * passes a running index with each element of an inner iterator. index and next change meaning
 * from mode to mode.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiSourceIterator implements Iterator, TransportListener {
    // 0: generated sequence, 1: map backing, 2: list backing, 3: linked set over a map, 4: indexed transform
    public final int mode;
    public final Object source;
    public int index;
    public Object next;

    /**
     * The byte parameter only tells this overload apart from the mode 0 constructor. Its value is
     * not read.
     */
    public MultiSourceIterator(MappedSequence source, byte marker) {
        mode = 4;
        this.source = source;
        ItemSequence sequence = (ItemSequence) source.source;
        this.next = new SequenceIterator(sequence);
    }

    public MultiSourceIterator(MappedSequence source) {
        mode = 0;
        this.source = source;
        // -2 makes the first hasNext or next call invoke the seed function rather than the
        // transform.
        index = -2;
    }

    public MultiSourceIterator(Map source, Object first) {
        mode = 3;
        // In mode 3, next holds the key to return next, and index counts the keys returned so far.
        this.next = first;
        this.source = source;
    }

    public MultiSourceIterator(MapBacking source) {
        mode = 1;
        this.source = source;
        index = -1;
        // index starts at -1, which remove treats as no current entry. This object is passed to
        // MapBackingIterator together with the backing.
        next = ViewFinder.buildIterator(new MapBackingIterator(source, this, null));
    }

    public MultiSourceIterator(ListBacking source) {
        mode = 2;
        this.source = source;
        index = -1;
        next = ViewFinder.buildIterator(new ListBackingIterator(source, this, null));
    }

    // index -2 means the seed has not been produced yet; afterwards 1 = value ready, 0 = exhausted
    public void computeNext() {
        int index = this.index;
        MappedSequence sequence = (MappedSequence) this.source;
        Object value;
        if (index == -2) {
            value = ((Function0) sequence.source).invoke();
        } else {
            Function1 transform = (Function1) sequence.transform;
            Object current = this.next;
            // On this path next holds the value returned last, which is non-null because a null
            // value ends the sequence.
            current.getClass();
            value = transform.invoke(current);
        }
        this.next = value;
        // Example: a seed of 1 and a transform x -> x < 3 ? x + 1 : null yield 1, 2, 3. The fourth
        // call gets null, sets index to 0 and ends the sequence.
        this.index = value == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                if (index < 0) {
                    // A value is computed only when none is pending, so calling hasNext again does
                    // not advance while index is 1.
                    computeNext();
                }
                return index == 1;
            case 1:
                return ((BuilderIterator) next).hasNext();
            case 2:
                return ((BuilderIterator) next).hasNext();
            case 3:
                // The end is found by counting returned keys against the map's size, not by
                // reaching a null key.
                return index < ((Map) source).size();
            default:
                return ((Iterator) next).hasNext();
        }
    }

    @Override
    public final Object next() {
        Object source = this.source;
        Object value = null;
        switch (mode) {
            case 0:
                if (this.index < 0) {
                    computeNext();
                }
                if (this.index != 0) {
                    value = this.next;
                    value.getClass();
                    // -1 marks the value as consumed, so the next call computes its successor from
                    // the value just returned.
                    this.index = -1;
                } else {
                    Errors.throwNoSuchElement();
                }
                return value;
            case 1:
                return ((BuilderIterator) this.next).next();
            case 2:
                return ((BuilderIterator) this.next).next();
            case 3:
                if (hasNext()) {
                    value = this.next;
                    this.index++;
                    Object entry = ((Map) source).get(value);
                    if (entry == null) {
                        // A key taken from the chain that the map cannot find is reported as an
                        // element whose hash changed after insertion.
                        throw new ConcurrentModificationException("Hash code of an element (" + value
                                + ") has changed after it was added to the persistent set.");
                    }
                    // The LinkEntry stored for the current key gives the key that follows it.
                    this.next = ((LinkEntry) entry).nextKey;
                } else {
                    Errors.throwNoSuchElement();
                }
                return value;
            default:
                {
                    IndexedTransform transform = (IndexedTransform) ((MappedSequence) source).transform;
                    int current = this.index;
                    this.index = current + 1;
                    // Past Integer.MAX_VALUE elements the counter wraps to a negative number and
                    // is rejected.
                    if (current < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    // The transform receives the position and the element, starting at position 0
                    // for the first element.
                    return transform.invoke(current, ((Iterator) this.next).next());
                }
        }
    }

    @Override
    public final void remove() {
        Object source = this.source;
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                {
                    int index = this.index;
                    if (index != -1) {
                        ((MapBacking) source).entries.removeEntry(index);
                        // Resetting to -1 means a second remove without an intervening next does
                        // nothing.
                        this.index = -1;
                    }
                    return;
                }
            case 2:
                {
                    int index = this.index;
                    if (index != -1) {
                        ((ListBacking) source).items.removeItem(index);
                        this.index = -1;
                    }
                    return;
                }
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
