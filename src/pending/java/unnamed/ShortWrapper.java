/*
 * Holds a short literal with value-based equality. Two wrappers are equal when their shorts match,
 * and hashCode follows Short.hashCode so equal wrappers hash alike.
 */
package unnamed;

public final class ShortWrapper extends LiteralValue {
    public final short value;

    public ShortWrapper(short value) {
        this.value = value;
    }

    @Override // unnamed.LiteralValue
    public final Object getValue() {
        // A new ShortBox is created on every call.
        return new ShortBox(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortWrapper)) {
            return false;
        }
        return this.value == ((ShortWrapper) obj).value;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }
}
