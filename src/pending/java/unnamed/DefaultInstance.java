/*
 * Holds a shared default Config built from fixed arguments and Mapping.DEFAULT.
 */
package unnamed;

public abstract class DefaultInstance {
    public static final Config DEFAULT = new Config(-1759434350, false, Mapping.DEFAULT);

}
