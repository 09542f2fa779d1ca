/*
 * Declares a test for whether an object matches, and a way to return a value.
 */
package unnamed;

public interface ValueMatcher {
    boolean matches(Object obj);

    Object getValue();
}
