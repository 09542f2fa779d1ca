/*
 * Growable double array that reports how many values it holds and builds a copy trimmed to that
 * count.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleBuffer extends ArrayBuilder {
    public double[] buffer;
    public int position;

    @Override
    public Object build() {
        return Arrays.copyOf(this.buffer, this.position);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        double[] current = this.buffer;
        if(current.length < requiredCapacity) {
            // Growth is at least doubling: with length 4 and 5 required the buffer becomes 8,
            // while 20 required gives exactly 20.
            int doubled = current.length * 2;
            if(requiredCapacity < doubled) {
                requiredCapacity = doubled;
            }
            this.buffer = Arrays.copyOf(current, requiredCapacity);
        }
    }

    @Override
    public int size() {
        return this.position;
    }
}
