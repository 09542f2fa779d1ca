/*
 * Base for read-only collections: add, remove, clear and the bulk mutators throw
 * UnsupportedOperationException, while subclasses supply size, contains, an iterator and copyInto.
 * toArray fills the caller's array when big enough, otherwise copies the backing array range or
 * allocates a new array. Serialization replaces the object with a SerializedForm of its elements.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public abstract Storage getStorage();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(Object[] dst);

    /**
     * Null by default; a subclass returning a backing array must also override getStart and
     * getEnd, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public abstract boolean contains(Object object);

    public int getEnd() {
        throw new UnsupportedOperationException();
    }

    public int getStart() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return createIterator();
    }

    public abstract boolean hasArray();

    public abstract ReadOnlyIterator createIterator();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] other) {
        // Null-checks the target array before its length is read.
        other.getClass();
        int size = size();
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // Copies only the start-to-end range of the backing array, typed like the given
                // array.
                return Arrays.copyOfRange(internal, getStart(), getEnd(), other.getClass());
            }
            // Allocates exactly size elements of the same component type; e.g. a String[0]
            // argument with 3 elements gives a new String[3].
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            // A larger array gets null right after the last element; e.g. size 2 in a length-5
            // array clears index 2.
            other[size] = null;
        }
        copyInto(other);
        return other;
    }

    public Object writeReplace() {
        // Serializes an array snapshot of the elements instead of this object's fields.
        return new SerializedForm(toArray(EMPTY_ARRAY));
    }
}
