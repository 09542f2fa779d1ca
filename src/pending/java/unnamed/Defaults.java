/*
 * Holds a shared instance and a DefaultSpec built with the argument 7.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final DefaultSpec DEFAULT = new DefaultSpec(7);
}
