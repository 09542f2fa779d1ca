/*
 * Base for a named item whose value subclasses supply through computeValue, with a mutable owner
 * and a timestamp.
 */
package unnamed;

public abstract class NamedResource {
    public final boolean enabled;
    public final String name;
    public TaskRunner owner;
    public long timestamp;

    public NamedResource(String str, boolean z) {
        // A null name throws, and the timestamp starts at -1.
        if (str != null) {
            this.name = str;
            this.enabled = z;
            this.timestamp = -1L;
            return;
        }
        throw new NullPointerException();
    }

    public abstract long computeValue();

    @Override
    public final String toString() {
        return this.name;
    }
}
