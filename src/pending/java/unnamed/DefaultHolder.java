/*
 * Holds one shared MatrixRectHelper, created at class load, as Default.
 */
package unnamed;

public abstract class DefaultHolder extends ViewUtils {
    public static final MatrixRectHelper Default = new MatrixRectHelper();
}
