/*
 * Declares a single-method test that accepts or rejects one char.
 */
package unnamed;

public interface CharPredicate {
   boolean test(char c);
}
