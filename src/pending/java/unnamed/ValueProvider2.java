/*
 * Single-method source that produces a value on demand, typed as Object.
 */
package unnamed;

public interface ValueProvider2 {
    Object provideValue();
}
