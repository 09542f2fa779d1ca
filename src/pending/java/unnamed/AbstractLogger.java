/*
 * An abstract logging front end whose level methods (v, d, i, w, e, wtf) and generic log overloads
 * copy their varargs and pass everything to logMessage. logMessage reads and clears a per-thread
 * one-shot tag, asks isLoggable, builds the final text and hands it to the subclass's abstract log
 * sink. A tag placed in the ThreadLocal returned by getExplicitTag$timber_release applies only to
 * the next logMessage call on that thread.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractLogger {
    /**
     * Per-thread tag; getTag$timber_release removes it after reading, so it never carries over to
     * a second call on the same thread.
     */
    @NotNull
    private final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    @NotNull
    public String formatMessage(@NotNull String message, @NotNull Object[] args) {
        // String.format uses the default locale and throws IllegalFormatException on a mismatched
        // pattern, which propagates out of logMessage; e.g. ("%d items", [3]) gives "3 items".
        return String.format(message, Arrays.copyOf(args, args.length));
    }

    /**
     * Receives the tag as read by getTag$timber_release, possibly null, and a message that already
     * contains the stack trace whenever t is non-null.
     */
    public abstract void log(int priority, String tag, String message, Throwable t);

    @LegacyApi
    public boolean isLoggable(int priority) {
        // Accepts every priority by default; the tag-aware overload delegates here, so overriding
        // either one filters output.
        return true;
    }

    public boolean isLoggable(@Nullable String tag, int priority) {
        return isLoggable(priority);
    }

    public void log(int priority, @Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(priority, t, message, Arrays.copyOf(args, args.length));
    }

    public void log(int priority, @Nullable Throwable t) {
        // No message and no args, so only the stack trace is logged, and nothing at all when t is
        // null.
        logMessage(priority, t, null);
    }

    public void log(int priority, @Nullable String message, @NotNull Object... args) {
        logMessage(priority, null, message, Arrays.copyOf(args, args.length));
    }

    /**
     * Each level method maps to the matching android.util.Log priority constant: VERBOSE, DEBUG,
     * INFO, WARN, ERROR, and ASSERT for wtf.
     */
    public void v(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.VERBOSE, null, message, Arrays.copyOf(args, args.length));
    }

    public void v(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.VERBOSE, t, message, Arrays.copyOf(args, args.length));
    }

    public void v(@Nullable Throwable t) {
        logMessage(Log.VERBOSE, t, null);
    }

    public void d(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.DEBUG, null, message, Arrays.copyOf(args, args.length));
    }

    public void d(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.DEBUG, t, message, Arrays.copyOf(args, args.length));
    }

    public void d(@Nullable Throwable t) {
        logMessage(Log.DEBUG, t, null);
    }

    public void i(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.INFO, null, message, Arrays.copyOf(args, args.length));
    }

    public void i(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.INFO, t, message, Arrays.copyOf(args, args.length));
    }

    public void i(@Nullable Throwable t) {
        logMessage(Log.INFO, t, null);
    }

    public void w(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.WARN, null, message, Arrays.copyOf(args, args.length));
    }

    public void w(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.WARN, t, message, Arrays.copyOf(args, args.length));
    }

    public void w(@Nullable Throwable t) {
        logMessage(Log.WARN, t, null);
    }

    public void e(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.ERROR, null, message, Arrays.copyOf(args, args.length));
    }

    public void e(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.ERROR, t, message, Arrays.copyOf(args, args.length));
    }

    public void e(@Nullable Throwable t) {
        logMessage(Log.ERROR, t, null);
    }

    public void wtf(@Nullable String message, @NotNull Object... args) {
        logMessage(Log.ASSERT, null, message, Arrays.copyOf(args, args.length));
    }

    public void wtf(@Nullable Throwable t, @Nullable String message, @NotNull Object... args) {
        logMessage(Log.ASSERT, t, message, Arrays.copyOf(args, args.length));
    }

    public void wtf(@Nullable Throwable t) {
        logMessage(Log.ASSERT, t, null);
    }

    public final void logMessage(int priority, Throwable t, String message, Object... args) {
        // The tag is read and cleared before the loggable check, so it is consumed even when the
        // message is then dropped.
        String tag = getTag$timber_release();
        if (isLoggable(tag, priority)) {
            // A null or empty message falls back to the stack trace alone; with no throwable
            // either, nothing is logged.
            if (message == null || message.length() == 0) {
                if (t == null) {
                    return;
                }
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                t.printStackTrace(pw);
                pw.flush();
                message = sw.toString();
            } else {
                // Formatting happens only when args exist, so "100%" with no args passes through
                // unparsed instead of throwing.
                if (args.length != 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    String messageString = String.valueOf(message);
                    StringWriter sw = new StringWriter(256);
                    PrintWriter pw = new PrintWriter(sw, false);
                    t.printStackTrace(pw);
                    pw.flush();
                    String t2 = sw.toString();
                    // E.g. "failed" with an exception yields "failed\n" followed by the full
                    // printStackTrace output.
                    message = messageString + "\n" + t2;
                }
            }
            log(priority, tag, message, t);
        }
    }

    /**
     * Exposes the ThreadLocal itself so callers can set a tag for this thread's next log call.
     */
    public final ThreadLocal getExplicitTag$timber_release() {
        return explicitTag;
    }

    public String getTag$timber_release() {
        ThreadLocal<String> threadLocal = explicitTag;
        String tag = threadLocal.get();
        if (tag != null) {
            // Removal makes the tag one-shot for the current thread.
            threadLocal.remove();
        }
        return tag;
    }
}
