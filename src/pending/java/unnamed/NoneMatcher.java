/*
 * Singleton named matcher whose only behavior of its own is returning a fixed description string.
 */
package unnamed;

public final class NoneMatcher extends NamedCharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
