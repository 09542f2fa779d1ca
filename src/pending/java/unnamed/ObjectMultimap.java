/*
 * Merges two Alignment3 key/value sequences into one read-only map in first-insertion order, then
 * lets a ValueVisitor walk it. Repeatable keys collect every value from both sequences into a
 * read-only list, segment's values before properties'. Other keys keep the last value seen, so
 * properties wins, but the key stays at its first position. Each value is cast to its key's
 * valueClass, so a mismatched value throws ClassCastException during construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectMultimap extends ObjectMultimapBase {
    public final Map entries;

    public ObjectMultimap(Alignment3 segment, Alignment3 properties) {
        LinkedHashMap map = new LinkedHashMap();
        collectEntries(map, segment);
        collectEntries(map, properties);
        for (Map.Entry update : (Set<Map.Entry>) map.entrySet()) {
            if (((MapKey) update.getKey()).canRepeat) {
                // The list is replaced in place through the entry, which a LinkedHashMap allows
                // while its entry set is being iterated.
                update.setValue(Collections.unmodifiableList((List) update.getValue()));
            }
        }
        this.entries = Collections.unmodifiableMap(map);
    }

    public static void collectEntries(LinkedHashMap map, Alignment3 segment) {
        for (int i = 0; i < segment.size(); i++) {
            MapKey key = segment.getKey(i);
            Object obj = map.get(key);
            boolean repeatable = key.canRepeat;
            Class type = key.valueClass;
            if (repeatable) {
                List list = (List) obj;
                if (list == null) {
                    list = new ArrayList();
                    map.put(key, list);
                }
                list.add(type.cast(segment.getValue(i)));
            } else {
                map.put(key, type.cast(segment.getValue(i)));
            }
        }
    }

    @Override
    public final void accept(ValueVisitor visitor, ContextLogFormatter formatter) {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            MapKey key = (MapKey) entry.getKey();
            Object value = entry.getValue();
            if (key.canRepeat) {
                // A repeatable key is visited once, with an iterator over all its values in
                // collection order.
                visitor.visitIterator(key, ((List) value).iterator(), formatter);
            } else {
                visitor.visitValue(key, value, formatter);
            }
        }
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final Set keySet() {
        return this.entries.keySet();
    }
}
