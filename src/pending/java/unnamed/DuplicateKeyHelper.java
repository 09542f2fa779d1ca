/*
 * Keeps a colliding key and its two values, and turns them into an IllegalArgumentException whose
 * message shows both entries, with the key printed once for each.
 */
package unnamed;

/**
 * Builds the IllegalArgumentException reported when two entries share the same key.
 */
public final class DuplicateKeyHelper {
    public final Object first;
    public final Object second;
    public final Object third;

    public DuplicateKeyHelper(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final IllegalArgumentException duplicateKeyException() {
        String valueOf = String.valueOf(this.first);
        String valueOf2 = String.valueOf(this.second);
        String valueOf3 = String.valueOf(this.first);
        String valueOf4 = String.valueOf(this.third);
        // Capacity 39 covers the fixed text: 32 for the prefix, 5 for " and " and 1 for each "=".
        // Key a with values 1 and 2 gives the pieces "Multiple entries with same key: a=1 and
        // a=2".
        return new IllegalArgumentException(LogUtils.appendAll(new StringBuilder(valueOf.length() + 39 + valueOf2.length() + valueOf3.length() + valueOf4.length()).append("Multiple entries with same key: ").append(valueOf).append("=").append(valueOf2), " and ", valueOf3, "=", valueOf4));
    }
}
