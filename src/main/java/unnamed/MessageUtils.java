package unnamed;

import android.util.Log;

/** Outlined helper of the account SDK that logs a caught exception under a tag. */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(throwable.getMessage()).toString());
    }
}
