package unnamed;

import com.tallavik.android.core.RazerArgumentException;

/** Outlined throws of the account SDK: a field of the user's data failed validation. */
public final class FieldErrors {
    private FieldErrors() {
    }

    public static void invalidArgument(String field, String message) {
        throw new RazerArgumentException(field, message);
    }

    public static void reject(String field, String message) {
        invalidArgument(field, message);
    }
}
