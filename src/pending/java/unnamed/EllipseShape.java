/*
 * A shape element tagged "ellipse" that carries four mutable points on top of whatever BaseShape
 * holds.
 */
package unnamed;

public final class EllipseShape extends BaseShape {
    public ShapePoint pointA;
    public ShapePoint pointB;
    public ShapePoint pointC;
    public ShapePoint pointD;

    @Override
    public final String getTagName() {
        return "ellipse";
    }
}
