/*
 * Unchecked exception with one fixed message that cannot name which required fields were absent.
 */
package unnamed;

public final class MissingRequiredFieldsException extends RuntimeException {


    public MissingRequiredFieldsException() {
        super(
                "Message was missing required fields.  (Lite runtime could not determine which"
                        + " fields were missing).");
    }
}
