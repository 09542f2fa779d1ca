/*
 * Immutable pairing of an on/off value with a text label.
 */
package unnamed;

public final class LabeledFlag {
    public final boolean enabled;
    public final String label;
    public LabeledFlag(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
