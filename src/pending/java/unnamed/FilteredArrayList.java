/*
 * ArrayList whose contains, indexOf, lastIndexOf and remove(Object) search only for FilterItem
 * arguments. Any other argument, including null, gets the not-found answer (false or -1) without
 * scanning.
 */
package unnamed;

import java.util.ArrayList;

public final class FilteredArrayList extends ArrayList implements FilterableList {
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof FilterItem) return super.contains((FilterItem) obj);
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof FilterItem) return super.indexOf((FilterItem) obj);
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof FilterItem) return super.lastIndexOf((FilterItem) obj);
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof FilterItem) return super.remove((FilterItem) obj);
        return false;
    }

    /**
     * capacity is only the initial backing size, not a limit; a negative value makes ArrayList
     * throw IllegalArgumentException.
     */
    public FilteredArrayList(int capacity) {
        super(capacity);
    }
}
