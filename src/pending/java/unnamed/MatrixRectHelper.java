/*
 * Declares a final HelperBase subclass that adds no members of its own.
 */
package unnamed;

public final class MatrixRectHelper extends HelperBase {
}
