/*
 * A holder with a get and set pair for one StoredValue.
 */
package unnamed;

public interface ValueHolder {
    void set(StoredValue value);

    StoredValue get();
}
