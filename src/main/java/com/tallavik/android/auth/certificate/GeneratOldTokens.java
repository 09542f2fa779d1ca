package com.tallavik.android.auth.certificate;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.loaders.BaseTaskLoader;

/**
 * Makes the OAuth tokens of the signed-in certificate account (a JWT from its certificate,
 * exchanged for tokens and stored in an auth account), for apps that still read those tokens.
 * Returns the account, or the exception that stopped it.
 */
public class GeneratOldTokens extends BaseTaskLoader<Object> {
    private static final String TAG = "GeneratOldTokens";

    public GeneratOldTokens(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        try {
            CertAuthenticationModel model = CertAuthenticationModel.getInstance();
            return model.generateAndSaveTokensFromJwt(null, model.getAndSaveLoggedInUserData(), null);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return e;
        }
    }
}
