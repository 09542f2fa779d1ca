/*
 * An IOException that can carry an input location and extra detail text and folds both into
 * getMessage; subclasses must supply getDetail and may override extraDetails.
 */
package unnamed;

import java.io.IOException;

public abstract class ContextualIOException
        extends IOException {
    public InputLocation origin;

    public ContextualIOException(String message) {
        super(message);
    }

    public ContextualIOException(String message, InputLocation origin, Throwable cause) {
        super(message);
        // initCause is skipped for a null cause, leaving the cause unset so it can still be set
        // later.
        if (cause != null) {
            this.initCause(cause);
        }
        this.origin = origin;
    }

    public String extraDetails() {
        return null;
    }

    /**
     * Returns the message without details or location.
     */
    public final String getBaseMessage() {
        return super.getMessage();
    }

    public abstract Object getDetail();

    @Override
    public String getMessage() {
        // Result: the message, or "N/A" when null, then any details, then a new line with " at "
        // and the location; with neither extra part the plain message is returned.
        String message = super.getMessage();
        if (message == null) {
            message = "N/A";
        }
        InputLocation origin = this.origin;
        String details = this.extraDetails();
        if (origin == null && details == null) {
            return message;
        }
        StringBuilder stringBuilder = LogFormatter.builderOf(100, message);
        if (details != null) {
            stringBuilder.append(details);
        }
        if (origin != null) {
            stringBuilder.append("\n at ");
            stringBuilder.append(origin.toString());
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getClass().getName());
        stringBuilder.append(": ");
        stringBuilder.append(this.getMessage());
        return stringBuilder.toString();
    }
}
