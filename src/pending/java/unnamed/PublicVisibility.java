package unnamed;

public final class PublicVisibility extends Visibility3 {
    /**
     * A shared instance for public visibility.
     */
    public static final PublicVisibility INSTANCE = new PublicVisibility("public", true);

    public PublicVisibility(String str, boolean z) {
        super(str, z);
    }
}
