/*
 * Serialization delegates to the value when it is a SerializableValue; otherwise it writes
 * String.valueOf(value), so a null value becomes the string "null". Equality and hashing follow
 * the wrapped value.
 */
package unnamed;

/**
 * Holds a value that is written out as its string form, or handed the
 * serialization itself when it is a {@link SerializableValue}.
 */
public final class RawValue implements SerializableValue
{
    public String value;

    @Override
    public final void serialize(Generator gen, Provider provider) {
        if ((Object) value instanceof SerializableValue) {
        	((SerializableValue) (Object) value).serialize(gen, provider);
        } else {
        	gen.writeString(String.valueOf(value));
        }
    }

    @Override
    public final void serializeWithType(Generator gen, Provider serializers,
            TypeHandler typeSer)
    {
        if ((Object) value instanceof SerializableValue) {
        	((SerializableValue) (Object) value).serializeWithType(gen, serializers, typeSer);
        } else {
        	// Without a delegate, no type information is written and the value goes out as a plain
        	// string.
        	serialize(gen, serializers);
        }
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof RawValue)) return false;
        RawValue other = (RawValue) o;
        // Null-safe: two null values compare equal, and hashCode returns 0 for null to stay
        // consistent with this.
        return (value == other.value) || ((value != null) && value.equals(other.value));
    }

    @Override
    public final int hashCode() { return (value == null) ? 0 : value.hashCode(); }

    @Override
    public final String toString() {
        return "[RawValue of type "+com.fasterxml.jackson.databind.util.a.f(value)+"]";
    }
}
