/*
 * Compares two items by a derived key, and order chooses the mode. Orders 0 and 1 look up each
 * KeyedEntry's key in a PairValue and compare the results in ascending order. Orders 2 and 3 do
 * the same with the arguments swapped, which gives descending order. Any other order applies a
 * Function1 to each SortableItem and compares the string forms of the results.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class KeyComparator implements Comparator {
    public final int order;
    public final Object keySelector;

    /**
     * keySelector must be a PairValue for orders 0 to 3 and a Function1 for any other order, or
     * compare throws ClassCastException.
     */
    public KeyComparator(int order, Object keySelector) {
        this.order = order;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object keySelector = this.keySelector;
        switch (this.order) {
            case 0:
                {
                    KeyedEntry entry = (KeyedEntry) first;
                    PairValue values = (PairValue) keySelector;
                    return MathUtils.compareValues(values.lookup(entry.getKey()), values.lookup(((KeyedEntry) second).getKey()));
                }
            case 1:
                {
                    KeyedEntry entry = (KeyedEntry) first;
                    PairValue values = (PairValue) keySelector;
                    return MathUtils.compareValues(values.lookup(entry.getKey()), values.lookup(((KeyedEntry) second).getKey()));
                }
            case 2:
                {
                    // Here second is looked up first, so a result that would be negative in
                    // ascending order comes out positive, and the sort is reversed.
                    KeyedEntry entry = (KeyedEntry) second;
                    PairValue values = (PairValue) keySelector;
                    return MathUtils.compareValues(values.lookup(entry.getKey()), values.lookup(((KeyedEntry) first).getKey()));
                }
            case 3:
                {
                    KeyedEntry entry = (KeyedEntry) second;
                    PairValue values = (PairValue) keySelector;
                    return MathUtils.compareValues(values.lookup(entry.getKey()), values.lookup(((KeyedEntry) first).getKey()));
                }
            default:
                {
                    SortableItem firstItem = (SortableItem) first;
                    Function1 selector = (Function1) keySelector;
                    // getClass() throws NullPointerException for a null item before the selector
                    // runs.
                    firstItem.getClass();
                    String firstKey = selector.invoke(firstItem).toString();
                    SortableItem secondItem = (SortableItem) second;
                    secondItem.getClass();
                    // Keys are compared as text, so numeric keys such as 9 and 10 are ordered by
                    // their characters rather than by their values.
                    return MathUtils.compareValues(firstKey, selector.invoke(secondItem).toString());
                }
        }
    }
}
