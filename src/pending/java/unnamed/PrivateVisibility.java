/*
 * Provides one shared visibility named private, with isPublicApi false, created at class
 * initialization.
 */
package unnamed;

public final class PrivateVisibility extends Visibility3 {
    public static final PrivateVisibility PRIVATE;

    static {
        PRIVATE = new PrivateVisibility("private", false);
    }

    public PrivateVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
