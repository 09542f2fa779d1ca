/*
 * Marker interface that adds no members to vs.
 */
package unnamed;

public interface ComposedMarker extends vs {
}
