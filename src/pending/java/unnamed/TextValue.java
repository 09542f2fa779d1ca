/*
 * Wraps a single immutable String as a primitive-type value.
 */
package unnamed;

public final class TextValue extends PrimitiveTypes {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
