/*
 * Mutable box for one long; transient keeps it out of Java serialization.
 */
package unnamed;

public final class LongHolder {
    public transient long value;
}
