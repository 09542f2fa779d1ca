package unnamed;

import com.tallavik.android.core.RazerArgumentException;

/** Outlined throw of the account SDK: a field of a request failed validation. */
public final class RequestFieldErrors {
    private RequestFieldErrors() {
    }

    public static void throwArgumentException(String field, String message) {
        throw new RazerArgumentException(field, message);
    }
}
