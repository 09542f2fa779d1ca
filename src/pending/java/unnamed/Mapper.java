/*
 * A composed marker that turns a MappingSource into a MappedValue.
 */
package unnamed;

public interface Mapper extends ComposedMarker {
    MappedValue map(MappingSource source);
}
