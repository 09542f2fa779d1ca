/*
 * Closeable source that reports whether it is open and prepares SQL statements.
 */
package unnamed;

public interface StatementSource extends AutoCloseable {
    boolean isOpen();

    SqlStatement prepare(String sql);
}
