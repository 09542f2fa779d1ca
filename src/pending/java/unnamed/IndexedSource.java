/*
 * A ValueSource that can also return an element for an integer index.
 */
package unnamed;

public interface IndexedSource extends ValueSource {
   Object get(int index);
}
