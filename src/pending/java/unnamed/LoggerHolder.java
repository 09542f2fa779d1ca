/*
 * Creates one shared log channel when the class is first initialized.
 */
package unnamed;

public abstract class LoggerHolder {
    public static final LogChannel LOGGER;

    static {
        LOGGER = LogChannels.create();
    }
}
