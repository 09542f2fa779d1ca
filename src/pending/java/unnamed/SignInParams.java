/*
 * A mutable holder of sign-in settings, built empty or filled from a GoogleSignInOptions instance.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.HashSet;

public final class SignInParams {
    public HashSet scopes = new HashSet();
    public String hostedDomain;
    public boolean requestIdToken;
    public boolean requestServerAuthCode;
    public boolean requestEmail;
    public String serverClientId;
    public String logSessionId;
    public Account account;
    public HashMap extensions = new HashMap();

    public SignInParams() {
    }

    public SignInParams(GoogleSignInOptions options) {
        Checks.notNull(options);
        // A new HashSet, so later changes to scopes here do not reach the collection inside
        // options.
        this.scopes = new HashSet(options.b);
        this.requestIdToken = options.e;
        this.requestServerAuthCode = options.f;
        this.requestEmail = options.d;
        this.serverClientId = options.g;
        this.account = options.c;
        this.hostedDomain = options.h;
        // Replaces the empty map from the field initializer with whatever GoogleSignInOptions.b
        // returns for options.j.
        this.extensions = GoogleSignInOptions.b(options.j);
        this.logSessionId = options.k;
    }
}
