/*
 * Wraps a CacheStore built from a size limit, sink and clock. clear() runs under the store's lock:
 * it flushes pending work, evicts every entry and then marks the store inactive.
 */
package unnamed;

import kotlin.Unit;

public final class CacheOwner implements Cache {
    public final CacheStore cache;
    public final Sink sink;

    public CacheOwner(long limit, Sink sink, Clock timeSource) {
        this.sink = sink;
        this.cache = new CacheStore(limit, sink, timeSource);
    }

    public final void clear() {
        CacheStore cacheStore = this.cache;
        synchronized (cacheStore.lock) {
            cacheStore.flushPending();
            // The loop runs over a snapshot array, so changes that evictEntry makes to the map
            // can't disturb the iteration.
            for (CacheEntry cacheEntry : (CacheEntry[]) cacheStore.entries.values().toArray(new CacheEntry[0])) {
                cacheStore.evictEntry(cacheEntry);
            }
            cacheStore.active = false;
            Unit unit = Unit.INSTANCE;
        }
    }
}
