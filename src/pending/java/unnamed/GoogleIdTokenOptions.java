/*
 * Options for a Google ID token credential request, built from a server client id. The constructor
 * fills two bundles with the same settings: auto-select off and a type priority of 500. It sets
 * the allowed provider set to empty and then rejects an empty id.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class GoogleIdTokenOptions {
    public final Set allowedProviders;
    public final Bundle requestBundle;
    public final String serverClientId;
    public final Bundle responseBundle;

    public GoogleIdTokenOptions(String serverClientId) {
        // Both bundles are created from the id before it is validated.
        Bundle bundle = DfuCallback.createBundle(serverClientId);
        Bundle bundle2 = DfuCallback.createBundle(serverClientId);
        Set set = EmptyCollections.EMPTY_SET;
        this.requestBundle = bundle;
        this.responseBundle = bundle2;
        this.allowedProviders = set;
        bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
        bundle2.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
        bundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500);
        bundle2.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500);
        this.serverClientId = serverClientId;
        // Only a length of 0 is rejected; a single space has length 1 and passes.
        if (serverClientId.length() <= 0) {
            ErrorLogger.illegalArgument("serverClientId should not be empty");
            // If illegalArgument returns, throw null raises a NullPointerException, so
            // construction never completes with an empty id.
            throw null;
        }
    }
}
