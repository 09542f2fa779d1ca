/*
 * Callback contract for a session: four hooks that take no arguments, plus methods that take value
 * snapshots, rectangles and the callbacks used while drawing. The interface itself fixes no call
 * order.
 */
package unnamed;

public interface SessionCallbacks {
    void bindTarget(RectValue rectValue);

    void configure(ValueSnapshot valueSnapshot, MappingSpec mappingSpec, cl8 layoutResult, TransformSpec transformSpec, RectValue rectValue, RectValue rectValue2);

    void copyFrom(ValueSnapshot valueSnapshot, ValueSnapshot valueSnapshot2);

    void draw(ValueSnapshot valueSnapshot, InputOptions inputOptions, EditCallback editCallback, ActionCallback actionCallback);

    void finish();

    void release();

    void reset();

    void start();
}
