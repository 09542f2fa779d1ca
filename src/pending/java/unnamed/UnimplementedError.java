/*
 * Error for operations that aren't implemented. The int constructor ignores its argument and uses
 * a fixed message.
 */
package unnamed;

public final class UnimplementedError extends Error {
    public UnimplementedError(int flags) {
        super("An operation is not implemented.");
    }

    public UnimplementedError(String str) {
        super(str);
    }
}
