/*
 * RuntimeException with an integer errorCode. Each constructor fixes the message and code for one
 * kind of failure, and the code also controls fillInStackTrace and getMessage. withSnippet and
 * withSnippetAt build code 22 exceptions whose message shows a bracketed slice of some input text.
 */
package unnamed;

import java.util.Objects;

public class RequestException extends RuntimeException {
    public final int errorCode;

    public RequestException(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    public RequestException(int code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public RequestException(String message, int code) {
        super(message);
        this.errorCode = code;
    }

    public RequestException(Exception exc) {
        super("An exception was thrown by an Executor", exc);
        // Wraps an exception raised by an executor, with a fixed message and code 5.
        this.errorCode = 5;
    }

    public RequestException(int code) {
        super();
        this.errorCode = code;
    }

    public RequestException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        this.errorCode = 21;
    }

    public RequestException(String message) {
        super("Invalid request builder: ".concat(message));
        this.errorCode = 9;
    }

    public RequestException(Integer size) {
        super("Invalid size: " + size.toString());
        this.errorCode = 0;
    }

    public RequestException(int hardCap, int usedSize, int freeSize, int requestSize) {
        // The hard cap and used size go through MessageUtils.startMessage with their labels, then
        // the free and request sizes are appended.
        super(MessageUtils.startMessage(hardCap, usedSize, "Pool hard cap violation? Hard cap = ", " Used size = ", " Free size = ").append(freeSize).append(" Request size = ").append(requestSize).toString());
        this.errorCode = 1;
    }

    public RequestException(HttpResponse httpResponse) {
        // requireNonNull throws NullPointerException with "response == null" before raw is read.
        super("HTTP " + Objects.requireNonNull(httpResponse, "response == null").raw.code + " " + httpResponse.raw.message);
        this.errorCode = 7;
    }

    public static RequestException withSnippet(int start, int end, String prefix, String input) {
        return new RequestException(formatSnippet(start, end, prefix, input), 22);
    }

    public static RequestException withSnippetAt(int position, String prefix, String input) {
        // Marks a single character, the one at position.
        String snippet = formatSnippet(position, position + 1, prefix, input);
        return new RequestException(snippet, 22);
    }

    // Shows the input around [start, end) with the range in brackets, shortening long context with "..."
    public static String formatSnippet(int start, int end, String prefix, String input) {
        // A negative end means the marked range runs to the end of the input.
        if (end < 0) {
            end = input.length();
        }
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(": ");
        // More than 8 characters before start are shortened to "..." plus the 5 that come just
        // before it.
        if (start > 8) {
            sb.append("...");
            sb.append(input, start - 5, start);
        } else {
            sb.append(input, 0, start);
        }
        sb.append('[');
        // substring throws if start is past end or either one is outside the input.
        sb.append(input.substring(start, end));
        sb.append(']');
        // Example: prefix "bad", the 26 letters a to z, start 10 and end 12 give "bad:
        // ...fghij[kl]mnopq...".
        if (input.length() - end > 8) {
            sb.append(input, end, end + 5);
            sb.append("...");
        } else {
            sb.append(input, end, input.length());
        }
        return sb.toString();
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (this.errorCode) {
            // Code 22 skips capturing a stack trace and returns the exception itself.
            case 22:
                synchronized (this) {
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    @Override
    public String getMessage() {
        switch (this.errorCode) {
            case 3:
                // Code 3 always reports this fixed message and ignores any message given at
                // construction.
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }
}
