/*
 * Holds one shared Config instance, created once when the class loads.
 */
package unnamed;

public abstract class ConfigDefaults {
  public static final Config DEFAULT_CONFIG = new Config(-1092249270, false, ContentLambdas.DEFAULT);
}
