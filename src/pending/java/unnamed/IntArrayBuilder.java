/*
 * Collects ints into a growable array whose first position entries are filled, and hands out a
 * trimmed copy as the built result.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayBuilder {
    public int[] elements;
    public int position;

    @Override
    public Object build() {
        // The result is a new array cut to position, so later writes to elements leave it
        // unchanged.
        int[] copy = Arrays.copyOf(this.elements, this.position);
        return new IntArrayResult(copy);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        int[] current = this.elements;
        if (current.length < requiredCapacity) {
            int doubled = current.length * 2;
            // Grows to at least double: with length 4, a request of 5 gives 8 and a request of 9
            // gives 9. An empty array takes the requested size.
            this.elements = Arrays.copyOf(this.elements, requiredCapacity < doubled ? doubled : requiredCapacity);
        }
    }

    @Override
    public int size() {
        return this.position;
    }
}
