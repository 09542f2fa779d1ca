/*
 * Gives implementers DefaultInstance.INSTANCE as the constant DEFAULT.
 */
package unnamed;

public interface DefaultInstanceHolder {
    public static final DefaultInstance DEFAULT = DefaultInstance.INSTANCE;
}
