/*
 * Declares an interface extending BaseMarker with no members.
 */
package unnamed;

public interface MarkerInterface extends BaseMarker {
}
