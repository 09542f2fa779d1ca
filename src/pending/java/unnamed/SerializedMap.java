/*
 * Serializable carrier of a HashMap; during deserialization, readResolve replaces it with a
 * MapSnapshot built from that map.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SerializedMap implements Serializable {
    public final HashMap map;

    public SerializedMap(HashMap source) {
        this.map = source;
    }

    private final Object readResolve() throws ObjectStreamException {
        return new MapSnapshot(this.map);
    }
}
