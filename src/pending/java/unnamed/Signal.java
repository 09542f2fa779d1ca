/*
 * Immutable value of a name, a code and an address, whose equality, hash and text use all three
 * fields.
 */
package unnamed;

public final class Signal extends AbstractSignal {
    public final long address;
    public final String code;
    public final String name;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractSignal) {
            Signal other = (Signal) (AbstractSignal) obj;
            if (this.name.equals(other.name) && this.code.equals(other.code) && this.address == other.address) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name and code hashes are mixed by xor with and multiplication by 1000003, then xored
        // with the address folded to 32 bits; address 0x100000002 folds to 1 ^ 2 = 3.
        int hash = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long addr = this.address;
        return ((int) (addr ^ (addr >>> 32))) ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Signal{name=").append(this.name).append(", code=").append(this.code)
                .append(", address=");
        return IteratorFailure.appendWithSuffix(this.address, "}", builder);
    }
}
