/*
 * Extends ValueState with a setter, which makes the held value writable.
 */
package unnamed;

public interface MutableValueState extends ValueState {
    void setValue(Object value);
}
