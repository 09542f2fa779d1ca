/*
 * Holds the integer constant VALUE, set to zero in a static initializer.
 */
package unnamed;

public abstract class Defaults5 {

    public static final int VALUE;

    static {
        VALUE = 0;
        Defaults5.class.getClassLoader();
    }

}
