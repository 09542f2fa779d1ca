/*
 * Int key whose equality and hash depend only on the wrapped value, so IntKey(5) equals any other
 * IntKey(5); getValue returns it boxed.
 */
package unnamed;

public final class IntKey extends ValueHolder5 {
    public final int value;

    @Override // unnamed.ValueHolder5
    public final Object getValue() {
        return Integer.valueOf(this.value);
    }

    public IntKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntKey)) {
            return false;
        }
        return this.value == ((IntKey) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
