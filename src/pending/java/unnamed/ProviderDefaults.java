/*
 * Exposes the shared DefaultProvider instance as a constant named DEFAULT.
 */
package unnamed;

public interface ProviderDefaults {
    public static final DefaultProvider DEFAULT = DefaultProvider.instance;
}
