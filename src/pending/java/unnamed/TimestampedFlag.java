/*
 * Timed event that carries a millisecond timestamp and an enabled flag, both fixed at
 * construction.
 */
package unnamed;

public final class TimestampedFlag extends TimedEvent {
    public final long timeMillis;
    public final boolean enabled;

    public TimestampedFlag(long timeMillis, boolean enabled) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }


}
