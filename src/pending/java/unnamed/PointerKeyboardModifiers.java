/*
 * Wraps one packed int as an immutable value whose equality, hash and text all derive from that
 * int alone.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object object) {
        // Any other type, including null, is unequal; two instances match only when their packed
        // ints are identical.
        if (object instanceof PointerKeyboardModifiers) {
            int other = ((PointerKeyboardModifiers) object).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(packedValue);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PointerKeyboardModifiers(packedValue=");
        sb.append(packedValue);
        sb.append(')');
        return sb.toString();
    }
}
