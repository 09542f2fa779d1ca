package unnamed;

import android.util.Log;

/**
 * Outlined helpers of the account SDK: logging a caught exception under a tag, and appending runs
 * of strings to a builder.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** Logs the builder's text followed by the exception's message as an error under the tag. */
    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logError(Throwable throwable, StringBuilder builder, String tag) {
        logException(throwable, builder, tag);
    }

    public static void logCaught(Throwable throwable, StringBuilder builder, String tag) {
        logException(throwable, builder, tag);
    }

    public static void log(Throwable throwable, StringBuilder builder, String tag) {
        logException(throwable, builder, tag);
    }

    /** Appends the first tag, the read token, the second tag and the consent token. */
    public static StringBuilder appendTokens(StringBuilder builder, String open, String readToken, String middle, String consentToken) {
        return builder.append(open).append(readToken).append(middle).append(consentToken);
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    /** "chunk i of n:" as a builder to append the chunk to. */
    public static StringBuilder chunkHeader(int index, int count, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(index).append(middle).append(count).append(suffix);
    }
}
