/*
 * Interface extending rh5 that exposes a current value as an untyped Object.
 */
package unnamed;

public interface AnimatedValue extends rh5 {
   Object getValue();
}
