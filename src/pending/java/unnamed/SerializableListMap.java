/*
 * Maps keys to lists that grow as values are appended, and is serialized as a SerializedMap built
 * from those entries. Both writeReplace and appendValues do nothing when
 * ExceptionGuard.disabledObjects contains this object. Any throwable they raise goes to
 * ExceptionGuard.handleThrowable instead of reaching the caller.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SerializableListMap implements Serializable {
    public final HashMap entries;

    public SerializableListMap() {
        this.entries = new HashMap();
    }

    /**
     * Java serialization calls writeReplace and writes the returned SerializedMap in place of this
     * object. When this object is disabled, or building the replacement fails, null is written
     * instead.
     */
    private final Object writeReplace() throws ObjectStreamException {
        if (ExceptionGuard.disabledObjects.contains(this)) {
            return null;
        }
        try {
            return new SerializedMap(this.entries);
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(th, this);
            return null;
        }
    }

    public final void appendValues(EntryKey key, List list) {
        HashMap hashMap = this.entries;
        if (ExceptionGuard.disabledObjects.contains(this)) {
            return;
        }
        try {
            // The getClass call rejects a null list with NullPointerException, which the catch
            // below hands to the guard.
            list.getClass();
            if (!hashMap.containsKey(key)) {
                // The first list for a key is copied, so later appends never change the caller's
                // list. For example, appending [a] and then [b] under the same key leaves that key
                // mapped to [a, b].
                hashMap.put(key, new ArrayList(list));
                return;
            }
            List list2 = (List) hashMap.get(key);
            // A key that is present but mapped to null is left as it is, and the new values are
            // dropped.
            if (list2 == null) {
                return;
            }
            list2.addAll(list);
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(th, this);
        }
    }

    public SerializableListMap(HashMap hashMap) {
        // A null map fails here. The entries are then copied into a new map, so later changes to
        // the argument do not reach this object.
        hashMap.getClass();
        HashMap hashMap2 = new HashMap();
        this.entries = hashMap2;
        hashMap2.putAll(hashMap);
    }
}
