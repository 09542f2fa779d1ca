/*
 * Supplies one shared visibility constant named protected, passing its name and flag to the
 * superclass constructor.
 */
package unnamed;

/**
 * Protected visibility.
 */
public final class ProtectedVisibility extends Visibility3 {

    /**
     * Instance of this class.
     */
    public static final ProtectedVisibility PROTECTED = new ProtectedVisibility("protected", true);

    public ProtectedVisibility(String str, boolean z) {
        super(str, z);
    }
}
