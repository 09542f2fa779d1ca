/*
 * Carries two indexes plus arrays of names and item descriptors. It is filled either from a
 * ConfigSource or from two arrays, in which case both indexes are zero.
 */
package unnamed;

public final class ConfigBundle {
    public final int primaryIndex;
    public final ItemDescriptor[] entries;
    public final String[] names;
    public final int secondaryIndex;

    public ConfigBundle(ConfigSource configSource) {
        this.primaryIndex = configSource.primaryIndex;
        this.secondaryIndex = configSource.secondaryIndex;
        // Only the array references are assigned, so later changes to the source's arrays show
        // through here.
        this.names = configSource.names;
        this.entries = configSource.entries;
    }

    public ConfigBundle(String[] namesStage, ItemDescriptor[] entriesStage) {
        this.primaryIndex = 0;
        this.secondaryIndex = 0;
        this.names = namesStage;
        this.entries = entriesStage;
    }
}
