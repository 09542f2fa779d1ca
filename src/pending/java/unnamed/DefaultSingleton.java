/*
 * Provides one shared instance of a default value type.
 */
package unnamed;

public final class DefaultSingleton extends DefaultValueBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
