/*
 * Combines two ints and a context into one int result.
 */
package unnamed;

public interface IntAccumulator {
    int accumulate(int i, int i2, AccumulatorContext context);
}
