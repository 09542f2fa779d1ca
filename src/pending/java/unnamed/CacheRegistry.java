/*
 * Keeps a process-wide indexed map and offers a class-synchronized clearAll, which empties the map
 * only when its values view yields no entry.
 */
package unnamed;

import java.util.Iterator;

public abstract class CacheRegistry {

    public static final IndexedMap registry = new IndexedMap(0);

    public static synchronized void clearAll() {
        IndexedMap map = registry;
        Iterator it = ((ValuesView) map.values()).iterator();
        if (!it.hasNext()) {
            map.clear();
            return;
        }
        if (it.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
