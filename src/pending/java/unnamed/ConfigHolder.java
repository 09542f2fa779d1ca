/*
 * Holds a single shared Config created once at class initialization.
 */
package unnamed;

public abstract class ConfigHolder {

    public static final Config config = new Config(1798043444, false, new Settings(5));

}
