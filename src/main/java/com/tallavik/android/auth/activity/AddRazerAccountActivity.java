/*
 * Handles the add-account request that Authenticator.addAccount hands to the system. It launches
 * the splash intent from CertAuthenticationModel, then reports the request as canceled and closes.
 * If that intent can't be fetched or started, a short toast is shown instead.
 */
package com.tallavik.android.auth.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;

public class AddRazerAccountActivity extends Activity {

    private static final String TAG = "AddRazerAccountActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from fetching or starting the login intent is caught here, so the cancel
        // report and finish below still run.
        try {
            Intent loginIntent = CertAuthenticationModel.getInstance().getApplicationSplashIntent();
            startActivity(loginIntent);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            Toast.makeText(this, "add account disabled", Toast.LENGTH_SHORT).show();
        }
        // No account is created here, so a waiting caller is told the request ended without one.
        AccountAuthenticatorResponse response =
                getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
        }
        finish();
    }
}
