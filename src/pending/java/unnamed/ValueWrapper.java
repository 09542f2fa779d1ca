/*
 * Base for wrapped constant values that subclasses resolve to a type in a module. equals, hashCode
 * and toString all go through getValue, so overriding getValue changes all three.
 */
package unnamed;

public abstract class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public abstract JType resolve(ModuleContext module);

    public Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An argument that is not a ValueWrapper is compared as null.
        return SharedUtils.areEqual(getValue(), obj instanceof ValueWrapper ? ((ValueWrapper) obj).getValue() : null);
    }

    @Override
    public final int hashCode() {
        Object value = getValue();
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
