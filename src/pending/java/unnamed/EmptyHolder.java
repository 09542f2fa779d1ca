/*
 * Provides one shared EmptyHolder result value created at class initialization.
 */
package unnamed;

public final class EmptyHolder extends ResultValue {
    public static final EmptyHolder INSTANCE;

    static {
        INSTANCE = new EmptyHolder();
    }
}
