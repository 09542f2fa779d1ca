package unnamed;

import java.io.Serializable;

/**
 * Immutable pair of an injected value and an optional useInput flag; EMPTY holds null for both.
 */
public final class InjectionValue implements Serializable {
    public static final InjectionValue EMPTY = new InjectionValue(null, null);
    public final Object value;
    public final Boolean useInput;

    public InjectionValue(Object obj, Boolean bool) {
        this.value = obj;
        this.useInput = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Only the exact InjectionValue class can match; useInput goes through LenientMode.equals
        // and value through equals, with nulls handled explicitly.
        if (obj.getClass() == InjectionValue.class) {
            InjectionValue injectionValue = (InjectionValue) obj;
            return LenientMode.equals(this.useInput, injectionValue.useInput) && (this.value == null ? injectionValue.value == null : this.value.equals(injectionValue.value));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // Starts at 1 plus the value's hash and adds the flag's hash only when set: value null
        // with useInput TRUE gives 1 + 1231 = 1232.
        int iHashCode = 1 + (obj == null ? 0 : obj.hashCode());
        Boolean bool = this.useInput;
        return bool == null ? iHashCode : iHashCode + bool.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("JacksonInject.Value(id=%s,useInput=%s)", this.value, this.useInput);
    }
}
