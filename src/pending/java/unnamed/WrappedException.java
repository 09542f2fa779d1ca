/*
 * Unchecked exception linking a failure to a database lifecycle event; the cause is given to the
 * superclass and also kept in a field that getCause returns.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
    public final DatabaseLifecycleEvent owner;
    public final Throwable cause;

    public WrappedException(DatabaseLifecycleEvent owner, Throwable cause) {
        super(cause);
        this.owner = owner;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
