package unnamed;

import com.tallavik.android.core.InvalidTokenException;

/**
 * Outlined throw of the account SDK: a COP request was refused because the session token is
 * invalid or expired.
 */
public final class SessionHelper {
    private SessionHelper() {
    }

    public static void handleExpired() throws InvalidTokenException {
        throw new InvalidTokenException();
    }
}
