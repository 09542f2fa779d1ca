/*
 * Form-data part made of a key and a value that formats as key:value, with equality and hashing
 * based on both strings.
 */
package unnamed;

public final class KeyValuePair extends FormDataPartFactory {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        // getClass() throws NullPointerException on a null key or value before the superclass
        // constructor runs.
        key.getClass();
        value.getClass();
        super(11);
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyValuePair)) return false;
        KeyValuePair other = (KeyValuePair) o;
        if (!Equality.areEqual(key, other.key)) return false;
        if (!Equality.areEqual(value, other.value)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * key.hashCode() + value.hashCode(), which is consistent with equals
        // comparing both fields.
        int result = key.hashCode() * 31;
        return value.hashCode() + result;
    }

    @Override
    public final String format() {
        // For example, key "a" and value "b" format as "a:b".
        return key + ":" + value;
    }
}
