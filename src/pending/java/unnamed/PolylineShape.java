/*
 * A BaseShape whose type name is "polyline", with its points held in a float array.
 */
package unnamed;

public class PolylineShape extends BaseShape {
  public float[] points;
  
  @Override
  public String getTypeName() {
    return "polyline";
  }
}
