/*
 * Holds one shared ConfigWrapper built from ComposeNodeFactory.factory at class load.
 */
package unnamed;

public abstract class DefaultConfigs {
    public static final ConfigWrapper defaultConfig = new ConfigWrapper(ComposeNodeFactory.factory);
}
