/*
 * Holds one shared DiskCache, built once when the class loads.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final DiskCache DEFAULT = new DiskCache(18, new ConfigFactory(17), new ConfigMerger(9));
}
