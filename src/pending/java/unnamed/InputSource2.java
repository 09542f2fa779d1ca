/*
 * Value type wrapping an int input kind, equal when types match.
 */
package unnamed;

public final class InputSource2 {
    public final int type;

    public InputSource2(int type) {
        this.type = type;
    }

    public final boolean equals(Object other) {
        if (other instanceof InputSource2) {
            int otherType = ((InputSource2) other).type;
            if (type == otherType) return true;
        }
        return false;
    }

    public final int hashCode() { return Integer.hashCode(type); }

    public final String toString() {
        int type = this.type;
        // Only 1 and 2 have names; any other type, such as 0, prints as Error.
        return type == 1 ? "Touch" : (type == 2 ? "Keyboard" : "Error");
    }
}
