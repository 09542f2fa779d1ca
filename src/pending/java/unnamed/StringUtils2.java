/*
 * String helpers; isNullOrEmpty is true for null or a zero-length string, but false for a string
 * of only whitespace.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class StringUtils2 {
    public static final int DEFAULT_FLAG = 0;

    static {
        Logger.getLogger(StringUtils2.class.getName());
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
