/*
 * Extends HashMap of strings with a copying constructor. The static helpers return one- or
 * two-entry HashMaps wrapped by Collections.unmodifiableMap, not instances of this class.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableStringMap extends HashMap<String, String> {

    public ImmutableStringMap(Map<? extends String, ? extends String> map) {
        super(map);
    }

    public static Map<String, String> singletonMap(String k, String v) {
        Map<String, String> map = new HashMap<>(1);
        map.put(k, v);
        return Collections.unmodifiableMap(map);
    }

    /**
     * If k1 equals k2, the second put overwrites the first, leaving one entry holding v2.
     */
    public static Map<String, String> pairMap(String k1, String v1, String k2, String v2) {
        Map<String, String> map = new HashMap<>(2);
        map.put(k1, v1);
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }
}
