/*
 * Log statement that discards everything: attaching a cause or context returns itself, and
 * messages are dropped.
 */
package unnamed;

public final class NoOpLogEntry implements LogStatement, Extensible {
    @Override
    public final Extensible attachCause(Throwable th) {
        return this;
    }

    @Override
    public final Extensible attachEmptyContext() {
        return this;
    }

    @Override
    public final void logMessage(String str, Object[] objArr) {
    }
}
