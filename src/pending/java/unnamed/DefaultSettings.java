/*
 * Holds a single shared ComposableBlock, created once when the class loads.
 */
package unnamed;

public abstract class DefaultSettings {

 public static final ComposableBlock DEFAULT_SETTINGS= new ComposableBlock(1680461578, false, new SettingsBuilder(29));

}
