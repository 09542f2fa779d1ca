/*
 * Appends named values to a shared StringBuilder as one "[CONTEXT name=value ...]" block: the
 * first appendField opens the block and later calls add a single space. Boxed numbers and booleans
 * are written bare, while other objects are quoted, with quotes, backslashes, tab, CR and LF
 * escaped and other control characters replaced.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextLogFormatter {
    public boolean contextStarted = false;
    public final StringBuilder output;

    /**
     * Membership is tested by exact class, so only these seven wrapper types print unquoted;
     * Character and String values are quoted.
     */
    public static final HashSet<Class<?>> simpleTypes = new HashSet<>(Arrays.asList(
            Boolean.class,
            Byte.class,
            Short.class,
            Integer.class,
            Long.class,
            Float.class,
            Double.class
    ));

    public ContextLogFormatter(StringBuilder sb) {
        this.output = sb;
    }

    /**
     * Returns the index of the first control character, quote or backslash at or after start, or
     * -1; for start 0 and the text a"b it returns 1.
     */
    public static int indexOfUnsafeChar(int start, String str) {
        for (int i = start; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch < ' ' || ch == '"' || ch == '\\')
                return i;
        }
        return -1;
    }

    public final void appendField(Object value, String ident) {
        if (contextStarted) {
            output.append(' ');
        }
        else {
            // Existing text is separated by a newline if it exceeds 1000 characters or already
            // holds a newline, by a space otherwise, and by nothing when empty.
            if (output.length() > 0) {
                output.append(
                    (output.length() > 1000 || output.indexOf("\n") != -1) ? '\n' : ' ');
            }
            output.append("[CONTEXT ");
            contextStarted = true;
        }
        output.append(ident);
        output.append('=');
        if (value == null) {
            output.append(true);
        }
        else if (simpleTypes.contains(value.getClass())) {
            output.append(value);
        }
        else {
            output.append('"');

            String str = value.toString();
            int start = 0;
            int markAt;
            // Each pass copies the safe run before the mark and moves start past it; a, tab, b
            // becomes a, then backslash and t, then the tail b.
            while ((markAt = indexOfUnsafeChar(start, str)) != -1) {
                output.append(str, start, markAt);
                start = markAt + 1;

                char ch = str.charAt(markAt);
                switch (ch) {
                    case '"':
                    case '\\':
                        break;
                    case '\t':
                        ch = 't';
                        break;
                    case '\r':
                        ch = 'r';
                        break;
                    case '\n':
                        ch = 'n';
                        break;
                    default:
                        // other control characters are replaced, not escaped
                        output.append('\uFFFD');
                        // continue skips the backslash, so the replacement character stands alone.
                        continue;
                }

                output.append('\\');
                output.append(ch);
            }
            output.append(str, start, str.length());

            output.append('"');
        }
    }
}
