/*
 * Contract for a flag that has a default on/off state and an integer mask.
 */
package unnamed;

public interface FeatureFlag2 {
    boolean enabledByDefault();

    int getMask();
}
