/*
 * Holds one SharedCache, built from CacheParams(27) when the class is initialized.
 */
package unnamed;

public abstract class SharedCacheHolder {
    public static final SharedCache sharedCache;

    static {
        CacheParams cacheParams = new CacheParams(27);
        sharedCache = new SharedCache(cacheParams);
    }
}
