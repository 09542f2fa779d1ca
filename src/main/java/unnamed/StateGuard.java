package unnamed;

import com.tallavik.android.core.NotLoggedInException;

/** Outlined throw of the account SDK: the call needs a signed-in user with a valid session. */
public final class StateGuard {
    private StateGuard() {
    }

    public static void fail() throws NotLoggedInException {
        throw new NotLoggedInException();
    }
}
