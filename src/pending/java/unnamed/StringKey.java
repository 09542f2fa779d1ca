/*
 * A TypedKey wrapping a string; two StringKeys are equal exactly when their strings are, and the
 * hash follows the string. value must be non-null, since equals and hashCode call methods on it.
 */
package unnamed;

public final class StringKey extends TypedKey {
    public final String value;

    public StringKey(String value) {
        super();
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringKey)) {
            return false;
        }
        return value.equals(((StringKey) other).value);
    }

    public final int hashCode() {
        return value.hashCode();
    }
}
