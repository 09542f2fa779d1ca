/*
 * Serializable key pairing an optional name with a value. A name that CollectIn.isBlank reports as
 * blank is stored as null, so blank and missing names compare equal. Java serialization writes a
 * NameValueSerialized proxy in place of this object.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class NameValueKey implements Serializable {
    public final String name;

    public final String value;

    public NameValueKey(String str, String str2) {
        this.value = str2;
        this.name = CollectIn.isBlank(str) ? null : str;
    }

    private final Object writeReplace() throws ObjectStreamException {
        return new NameValueSerialized(this.name, this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof NameValueKey) {
            NameValueKey other = (NameValueKey) obj;
            String otherName = other.name;
            String thisName = this.name;
            // Names are compared null-aware, and values with equals.
            if ((otherName == null ? thisName == null : otherName.equals(thisName)) && other.value.equals(this.value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.name;
        // A null name contributes 0, so a key with no name hashes to value.hashCode() alone,
        // consistent with equals.
        return (str == null ? 0 : str.hashCode()) ^ this.value.hashCode();
    }
}
