/*
 * Renews the signed certificate of the active account once the expiry time stored in its
 * AccountManager user data has been reached. loadInBackground skips anonymous sessions and
 * accounts without a certificate. Otherwise it asks the shared CertAuthenticationModel for a new
 * signed certificate using the logged-in JWT. It then writes the certificate, its padded expiry
 * and the refresh time back to the same account. The result is Boolean.TRUE after a renewal, null
 * when nothing was done, or an exception object when renewal failed.
 */
package com.tallavik.android.auth.certificate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.exceptions.CannotGenerateCertException;
import com.tallavik.android.auth.loaders.BaseTaskLoader;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UnreachableCode;

public class CheckCertificateIfNeedRenewingLoader extends BaseTaskLoader<Object>
{
    CertAuthenticationModel mCertAuthenticationModel;
    private static final String TAG = "CheckCertIfNeedRenewing";


    public CheckCertificateIfNeedRenewingLoader(Context context)
    {
        super(context);
        mCertAuthenticationModel = CertAuthenticationModel.getInstance();

    }

    @Override
    public void deliverResult(Object data)
    {
        super.deliverResult(data);
        // Only an AccountAndBundleModel result registers an account; null, Boolean and exception
        // results are just handed on by super.deliverResult.
        if (data != null && data instanceof AccountAndBundleModel)
        {
            AccountManager accountManager = (AccountManager)getContext().getSystemService(Context.ACCOUNT_SERVICE);
            AccountAndBundleModel accountAndBundleModel = (AccountAndBundleModel) data;
            accountManager.addAccountExplicitly(accountAndBundleModel.mAccount, null, accountAndBundleModel.getBundle());

        }
    }

    @Override
    public Object loadInBackground()
    {
        long now = System.currentTimeMillis();

        Account account = CertAuthenticationModel.getInstance().getActiveAccountWithCert();
        if (account == null)
        {
            return null;//if there's no account signed in, do nothing.
        }
        // Anonymous certificate sessions are never renewed here.
        if (CertAuthenticationModel.getInstance().isCertLoggedInAnon()) { return null;}

        AccountManager am = (AccountManager)getContext().getSystemService(Context.ACCOUNT_SERVICE);
        // The expiry is kept as a decimal string of epoch milliseconds; if the key was never set,
        // getUserData gives null and parseLong throws NumberFormatException, which none of the
        // catches below handle.
        long expiryDate = Long.parseLong(am.getUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY"));

        // The test is inclusive: with an expiry of 5000 and now equal to 5000, renewal runs.
        if (now >= expiryDate) { //proceed with renewal
            CertModel certModel = new CertModel(am, account);
            String accessToken;
            try{
                accessToken = mCertAuthenticationModel.getLoggedInJWTToken();
                String responseString ;

                responseString = mCertAuthenticationModel.updateCert(accessToken, 30758400L, true, true, false, null);
                JSONObject certObject = new JSONObject(responseString);
                // Only the "cert" field of the response is read; a missing field raises
                // JSONException, which becomes a CannotGenerateCertException below.
                certModel.setSignedCert(certObject.getString("cert"));

                am.setUserData(account, "com.tallavik.account.sso.cert.signedcert", certModel.getSignedCert());
                // The new expiry is stored in the same string form that the next run parses at the
                // top of this method.
                am.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY", String.valueOf(certModel.getPaddedExpiry()));
                am.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_REFRESH", String.valueOf(System.currentTimeMillis()));

                return Boolean.TRUE;

            } catch (WSException | JSONException | IOException e) {
                // Failures are returned as values rather than thrown, so the caller must check the
                // result's type.
                Log.e(TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            } catch (UsageException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // After reporting, this branch falls through to the final return null.
                UnreachableCode.reportUnreachable("Taronga dong");
            } catch (UnauthorizedException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // UnauthorizedException is returned unwrapped, so callers can tell it apart from a
                // generation failure.
                return e;
            }
        }
        return null;
    }

}
