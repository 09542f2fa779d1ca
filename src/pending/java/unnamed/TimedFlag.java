/*
 * An immutable ResultValue pairing a long timestamp with a boolean enabled flag.
 */
package unnamed;

public final class TimedFlag extends ResultValue {
  public final long timestamp;
  
  public final boolean enabled;
  
  public TimedFlag(long paramLong, boolean paramBoolean) {
    this.timestamp = paramLong;
    this.enabled = paramBoolean;
  }
}
