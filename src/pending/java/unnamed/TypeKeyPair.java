/*
 * A map key that pairs a DiskCache, compared by identity, with a name, compared by value; hashCode
 * uses the key's identity hash so that it agrees with equals.
 */
package unnamed;

public final class TypeKeyPair {
    public final DiskCache key;
    public final String name;

    public TypeKeyPair(DiskCache key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TypeKeyPair
                && this.key == ((TypeKeyPair) obj).key
                && this.name.equals(((TypeKeyPair) obj).name);
    }

    @Override
    public final int hashCode() {
        // A null name makes both equals and hashCode throw a NullPointerException.
        return this.name.hashCode()
                + (System.identityHashCode(this.key) * 31);
    }
}
