/*
 * Checked exception carrying a message and, optionally, the cause behind it.
 */
package unnamed;

public final class LibraryException extends Exception {
    public LibraryException(String str) {
        super(str);
    }

    public LibraryException(String str, Throwable th) {
        super(str, th);
    }
}
