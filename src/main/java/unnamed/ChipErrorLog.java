package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/** Logs a misuse the SDK does not stop on, such as a firmware file path that does not exist. */
public final class ChipErrorLog {
    private ChipErrorLog() {
    }

    public static void logError(String message) {
        LorvevelLogger.getInstance().e("LorvevelSDK", "error = " + message);
    }
}
