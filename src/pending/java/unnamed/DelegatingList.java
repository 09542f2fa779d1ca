/*
 * Abstract list whose size comes from the subclass hook computeSize. Its remove by index returns
 * whatever elementAt yields for that index, and both constructors do nothing.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class DelegatingList extends AbstractList implements List, MutableListMarker {

    public DelegatingList() {
    }

    public abstract Object elementAt(int i);

    public abstract int computeSize();

    @Override // java.util.List
    public final Object remove(int i) {
        return elementAt(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return computeSize();
    }

    public DelegatingList(int i) {
    }
}
