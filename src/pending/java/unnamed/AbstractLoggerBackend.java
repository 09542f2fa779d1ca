/*
 * Declares a tagged logging backend whose subclasses decide whether logging is on, which levels
 * pass, how a record is written and read back, and how a level maps to an int. It also provides a
 * static string splitter and a default error hook that sends internal failures to the Android log.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public abstract class AbstractLoggerBackend {
    public static final SplitRule DEFAULT_SPLITTER = new SplitRule(11);
    public final String tag;

    public abstract boolean isEnabled();

    public abstract boolean isLoggable(Level level);

    public abstract void log(LogRecordData logItem);

    public abstract List readEvents(LogQuery query);

    public abstract int toLevel(int i);

    public AbstractLoggerBackend(String str) {
        this.tag = str;
    }

    /**
     * The flag i records whether the current token has at least one non-delimiter character, so
     * runs of delimiters never produce empty strings. For example, "a,,b," split on ',' gives
     * ["a","b"], and an empty string gives an empty list.
     */
    public static ArrayList splitOnDelimiters(String s, DelimiterPredicate delimiter) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < s.length(); i3++) {
            if (delimiter.matches(s.charAt(i3))) {
                if (i != 0) {
                    arrayList.add(s.substring(i2, i3));
                    i = 0;
                }
                i2 = i3 + 1;
            } else {
                i = 1;
            }
        }
        if (i != 0) {
            arrayList.add(s.substring(i2));
        }
        return arrayList;
    }

    /**
     * The record is ignored; only the exception is logged, under a fixed tag.
     */
    public void reportLoggingError(RuntimeException runtimeException, LogRecordData logItem) {
        Log.e("AbstractAndroidBackend", "Internal logging error", runtimeException);
    }
}
