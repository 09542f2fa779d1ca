/*
 * An unchecked exception carrying a message and a cause, both passed straight to RuntimeException.
 */
package unnamed;

public final class WrappedException2 extends RuntimeException {
    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }
}
