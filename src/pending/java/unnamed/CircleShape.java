/*
 * Circle shape with center coordinates and radius as shape points, named "circle".
 */
package unnamed;

public final class CircleShape extends BaseShape {
   public ShapePoint centerX;
   public ShapePoint centerY;
   public ShapePoint radius;

   @Override
   public final String getShapeName() {
      return "circle";
   }
}
