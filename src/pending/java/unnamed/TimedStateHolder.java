/*
 * Mutable holder of a TimedStateValue, a long timestamp and an active flag.
 */
package unnamed;

public final class TimedStateHolder extends GeneratedBase {
    public TimedStateValue state;
    public long lastUpdateMillis;
    public boolean active;
}
