/*
 * A chain of scopes: find looks up an int key in this scope's map and asks the parent on a miss.
 * ROOT ends the chain with an empty map and no parent.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class LookupScope {
    public final Map map;
    public final LookupScope parent;
    public final List values;
    public static final LookupScope ROOT = new LookupScope(EmptyList.INSTANCE, EmptyMap.INSTANCE, null);

    public LookupScope(List values, Map map, LookupScope parent) {
        this.values = values;
        this.map = map;
        this.parent = parent;
    }

    /**
     * Example: a scope whose map holds key 3 answers find(3) itself, while find(5) climbs the
     * parents until one holds 5 or the chain ends with null.
     */
    public final ScopeEntry find(int key) {
        ScopeEntry entry = (ScopeEntry) this.map.get(Integer.valueOf(key));
        LookupScope lookupScope = this.parent;
        if (entry != null) {
            return entry;
        }
        if (lookupScope != null) {
            return lookupScope.find(key);
        }
        return null;
    }
}
