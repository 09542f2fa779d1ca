/*
 * A lazy sequence that pairs a source with a transform. Each constructor records a mode for its
 * kind of source, and iterator() uses that mode to choose which iterator to build over this
 * object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MappedSequence implements LazySequence {

    public final Object source;
    public final Transform transform;
    public final int mode;

    public MappedSequence(final Function0 source, final Function1 transform) {
        mode = 0;
        // getClass() acts as a null check: a null transform throws NullPointerException before any
        // field is assigned.
        transform.getClass();
        this.source = source;
        // The cast throws ClassCastException unless the function is a Transform.
        this.transform = (Transform) transform;
    }

    public MappedSequence(final LazySequence source, final Function1 transform) {
        mode = 1;
        source.getClass();
        this.source = source;
        this.transform = (Transform) transform;
    }

    public MappedSequence(final FilteredIterable source, final MapperFunction transform) {
        mode = 2;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return switch (mode) {
            case 0 -> new MultiSourceIterator(this);
            case 1 -> new NestedIterator(this);
            // Mode 2 uses the byte-tagged MultiSourceIterator constructor.
            default -> new MultiSourceIterator(this, (byte) 0);
        };
    }
}
