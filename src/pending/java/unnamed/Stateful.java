/*
 * Contract for objects that report whether they are active and whether they are visible.
 */
package unnamed;

public interface Stateful {
    boolean isActive();

    boolean isVisible();
}
