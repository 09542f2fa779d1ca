/*
 * A set-style view over a trie-backed source map. Every operation reads the source's size, lookups
 * and root at call time, so the view follows later changes to the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

// Mode 0 is the entry view of the source map, any other mode is its key view.
public final class MapViewSet extends AbstractMapView {
    public final int mode;
    public final MapSource source;

    public MapViewSet(MapSource mapSource, int mode) {
        this.mode = mode;
        this.source = mapSource;
    }

    @Override
    public final int getSize() {
        // Both modes report the source's entry count, since a map has exactly one key per entry.
        switch (this.mode) {
            case 0:
                return this.source.size;
            default:
                return this.source.size;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.mode) {
            case 0:
                boolean isEntry = element instanceof Map.Entry;
                // Any element that is not a Map.Entry leaves matches false, so the entry view
                // answers false for it.
                boolean matches = false;
                if (isEntry) {
                    Map.Entry entry = (Map.Entry) element;
                    Object value = this.source.get(entry.getKey());
                    if (value != null) {
                        matches = value.equals(entry.getValue());
                    } else if (entry.getValue() == null && this.source.containsKey(entry.getKey())) {
                        matches = true;
                    }
                }
                return matches;
            default:
                return this.source.containsKey(element);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: {
                TrieNode root = this.source.root;
                // The iterator gets eight fresh cursors. The constructor argument 0 here, against
                // 1 in the key branch, is the only difference between the two modes.
                TrieNodeCursor[] cursors = new TrieNodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new TrieEntryCursor(0);
                }
                return new TrieMapIterator(root, cursors);
            }
            default: {
                TrieNode root = this.source.root;
                TrieNodeCursor[] cursors = new TrieNodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new TrieEntryCursor(1);
                }
                return new TrieMapIterator(root, cursors);
            }
        }
    }
}
