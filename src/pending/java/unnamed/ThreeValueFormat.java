package unnamed;

/**
 * Log-text helpers of the chip SDK, written from their callers: each appends its values to the
 * text it is given and, where it takes a logger, writes the result as a debug line.
 */
public final class ThreeValueFormat {
    private ThreeValueFormat() {
    }

    public static StringBuilder start(byte value, String label, String secondLabel, String text, String thirdLabel) {
        return new StringBuilder(label).append(value).append(secondLabel).append(text).append(thirdLabel);
    }
}
