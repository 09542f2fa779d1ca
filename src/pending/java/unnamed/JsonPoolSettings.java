/*
 * Holds a pool size read once, when the class initializes, from a JVM system property. Any
 * Throwable raised while reading or parsing it is caught, and the size then falls back to 2097152.
 */
package unnamed;

public abstract class JsonPoolSettings {

    public static final int poolSize;

    // Pool size from the system property, or the default when it is absent or unreadable
    static {
        Object poolSizeValue;
        Object parsed;
        Object result;
        try {
            String systemProperty = System.getProperty("kotlinx.serialization.json.pool.size");
            if (systemProperty != null) {
                // The value is parsed in radix 10 before the result is cast to Integer.
                parsed = IntParser.parseInt(10, systemProperty);
            } else {
                parsed = null;
            }
            result = parsed;
        } catch (Throwable th) {
            result = new ParseFailure(th);
        }
        // A caught failure and an absent property both end as null here, so either one selects the
        // default.
        if (result instanceof ParseFailure) {
            poolSizeValue = null;
        } else {
            poolSizeValue = result;
        }
        Integer configured = (Integer) poolSizeValue;
        poolSize = configured != null ? configured.intValue() : 2097152;
    }

}
