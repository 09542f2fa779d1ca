/*
 * Holds one log tag, built once by LogTagFactory for StorageNotLowTracker.
 */
package unnamed;

public abstract class StorageNotLowLogTags {
    public static final String TAG = LogTagFactory.tagFor("StorageNotLowTracker");
}
