/*
 * Holds an object array as a ListValue by passing it to the superclass constructor.
 */
package unnamed;

public final class ArrayValue extends ListValue {
    public ArrayValue(Object[] v) {
        super(v);
    }
}
