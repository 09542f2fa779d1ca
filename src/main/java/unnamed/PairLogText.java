package unnamed;

/**
 * Log-text helpers of the chip SDK: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class PairLogText {
    private PairLogText() {
    }

    public static String formatPair(byte first, byte second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
