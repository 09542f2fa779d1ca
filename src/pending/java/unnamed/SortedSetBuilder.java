/*
 * Collects elements in an inherited array and turns them into an immutable sorted set. The live
 * portion is sorted with the comparator, adjacent duplicates are dropped, the freed tail is
 * cleared, and the array is shrunk when less than half of it is used. Afterwards size holds the
 * deduplicated count and built is set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedSetBuilder extends ArrayBuilder {
    public final Comparator comparator;

    public SortedSetBuilder(Comparator comparator) {
        super(4);
        // Throws NullPointerException at construction when the comparator is null.
        comparator.getClass();
        this.comparator = comparator;
    }

    public final ImmutableSortedSet buildSortedSet() {
        Object[] elements = this.elements;
        int size = this.size;
        Comparator comparator = this.comparator;
        ImmutableSortedSet immutableSortedSet;
        if (size == 0) {
            int sizeLimit = ImmutableSets.sizeLimit;
            if (Ordering.NATURAL == comparator) {
                immutableSortedSet = ImmutableSortedSet.EMPTY_SET;
            } else {
                immutableSortedSet = new ImmutableSortedSet(ImmutableList.EMPTY, comparator);
            }
        } else {
            int sizeLimit = ImmutableSets.sizeLimit;
            MathUtils.checkElements(size, elements);
            Arrays.sort(elements, 0, size, comparator);
            // Keep only the first of each run of equal elements.
            int uniqueCount = 1;
            for (int index = 1; index < size; index++) {
                Object element = elements[index];
                // Duplicates are judged by the comparator, not by equals. Because the run is
                // sorted, comparing with the last kept element is enough. For example, [3,1,3,2]
                // sorts to [1,2,3,3], keeps [1,2,3] and nulls the fourth slot.
                if (comparator.compare(element, elements[uniqueCount - 1]) != 0) {
                    elements[uniqueCount] = element;
                    uniqueCount++;
                }
            }
            Arrays.fill(elements, uniqueCount, size, null);
            if (uniqueCount < elements.length / 2) {
                elements = Arrays.copyOf(elements, uniqueCount);
            }
            immutableSortedSet = new ImmutableSortedSet(ImmutableCollections.create(uniqueCount, elements), comparator);
        }
        this.size = immutableSortedSet.elements.size();
        this.built = true;
        return immutableSortedSet;
    }
}
