package unnamed;

import com.tallavik.android.core.InvalidTokenException;

/**
 * Outlined throw of the account SDK: a COP request was refused because the session token is
 * invalid or expired.
 */
public final class SessionErrorHandler {
    private SessionErrorHandler() {
    }

    public static void handle() throws InvalidTokenException {
        throw new InvalidTokenException();
    }
}
