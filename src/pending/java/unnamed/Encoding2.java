/*
 * Immutable value naming an encoding. Two instances are equal exactly when their names are equal,
 * and the hash and text form come from the name alone.
 */
package unnamed;

public final class Encoding2 {

    public final String name;

    public Encoding2(String name) {
        if (name == null) {
            ViewErrors.reportNull("name is null");
            // Reports the null, then throw null raises a NullPointerException, so no instance is
            // built with a null name.
            throw null;
        }
        this.name = name;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding2)) {
            return false;
        }
        String other = ((Encoding2) o).name;
        return this.name.equals(other);
    }

    public final int hashCode() {
        // XOR with 1000003 mixes the name's String hash.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        return LogFormatter.finish(sb, this.name, "\"}");
    }
}
