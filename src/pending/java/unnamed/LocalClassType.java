/*
 * Describes a type by a single KType, and takes its equality, hash and text form from that value.
 */
package unnamed;

public final class LocalClassType extends TypeDescriptor {
    public final KType type;

    public LocalClassType(KType rawType) {
        this.type = rawType;
    }

    //------------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only another LocalClassType with an equal
        // type matches.
        if (this != obj) {
            if (obj instanceof LocalClassType)
                return this.type.equals(((LocalClassType) obj).type);
            else
                return false;
        } else
            return true;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
