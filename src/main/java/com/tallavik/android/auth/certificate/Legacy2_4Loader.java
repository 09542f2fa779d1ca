/*
 * Turns a legacy access-token session into a certificate-based account. loadInBackground refreshes
 * the access token, retrying once after an IOException. It then has the server sign a fresh CSR
 * through tokenLogin, builds a JWT from the signed certificate and fetches the user profile with
 * it. Next it saves and grants the account, derives and stores tokens, and records SIGNIN as the
 * authentication method. Failures come back as returned exception objects rather than thrown ones.
 * null means either an authenticated certificate already exists with no usable token, or a
 * UsageException was reported.
 */
package com.tallavik.android.auth.certificate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.exceptions.CannotGenerateCertException;
import com.tallavik.android.auth.loaders.BaseTaskLoader;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.CopException;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;
import com.tallavik.android.core.TFAFailed;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.UserProfileProcessor;
import com.tallavik.android.core.WSException;
import com.tallavik.android.core.cert.CertAuthentication;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UnreachableCode;

/**
 * Generates a certificate from a legacy access token and saves the account and the shared prefs.
 */
public class Legacy2_4Loader extends BaseTaskLoader<Object>
{
    SynapseAuthenticationModel mSynapseAuthenticationModel;
    CertAuthenticationModel mCertAuthenticationModel;
    private static final String TAG = "Legacy2_4Loader";


    public Legacy2_4Loader(Context context)
    {
        super(context);
        mSynapseAuthenticationModel = ModelCache.getInstance(context).getAuthenticationModel();
        mCertAuthenticationModel = CertAuthenticationModel.getInstance();


    }

    @Override
    public void deliverResult(Object data)
    {
        super.deliverResult(data);
        // loadInBackground saves and grants its account itself. For an AccountAndBundleModel,
        // registering the account and then granting it app access must follow super.deliverResult
        // in this order; the grant needs the account to exist.
        if (data instanceof AccountAndBundleModel)
        {
            AccountManager accountManager = (AccountManager)getContext().getSystemService(Context.ACCOUNT_SERVICE);
            AccountAndBundleModel accountAndBundleModel = (AccountAndBundleModel) data;
            Account account = accountAndBundleModel.getAccount();
            accountManager.addAccountExplicitly(account, null, accountAndBundleModel.getBundle());
            CertAuthenticationModel.getInstance().allowAccountToUseThisApp(account);
        }
    }

    /**
     * @return the saved account, or an exception describing the error
     */
    @Override
    public Object loadInBackground()
    {

        // Start time for the duration written to the debug log after saving.
        long now = System.currentTimeMillis();
        String accessToken;
        Log.d("legacyLoader", "Generating Certificate from access Token");
        try
        {
            accessToken = mSynapseAuthenticationModel.refreshAndGetAccessToken();
        }
        catch (IOException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            try
            {
                // Only an IOException gets this single retry; a second IOException is returned
                // itself, while any other failure is wrapped.
                accessToken = mSynapseAuthenticationModel.refreshAndGetAccessToken(); //retry once
            }
            catch (IOException e1)
            {
                Log.e(TAG, Log.getStackTraceString(e1));
                return e1;
            }
            catch (Exception e1)
            {
                Log.e(TAG, Log.getStackTraceString(e1));
                e1.printStackTrace();
                return new CannotGenerateCertException("Cannot get a valid accessToken. unable to request for cert");
            }

        }
        catch (Exception e)
        {
            // Any non-IO failure on the first attempt is treated as having no token, which the
            // check below resolves.
            Log.e(TAG, Log.getStackTraceString(e));
            //could not do anything if no auth token
            accessToken = null;
        }

        if (accessToken == null)
        {
            // Without a token, an existing authenticated certificate means nothing to update
            // (null); otherwise the caller gets a CannotGenerateCertException.
            if (CertAuthenticationModel.getInstance().hasAuthenticatedCert() == true)
            {
                System.out.print("");
                //no updates required.
                return null;
            }
            return new CannotGenerateCertException("Cannot get a valid accessToken. unable to request for cert");
        }

        try
        {
            // A new CSR comes from the model, and its CSR is what the server signs.
            CertModel uncheckedCert = CertAuthenticationModel.getInstance().getnewCSR();
            String responseString = null;
            try
            {
                responseString = CertAuthentication.getInstance().tokenLogin(accessToken, null, uncheckedCert.getCsr(), 30758400000L, true, true, false, null);
            }
            catch (Requires2FaException e)
            {
                // These three exceptions are logged and wrapped as CannotGenerateCertException.
                Log.e(TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            }
            catch (RequiresTOSException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                return new CannotGenerateCertException(e.getMessage());
            }
            catch (TFAFailed tfaFailed)
            {
                tfaFailed.printStackTrace();
                Log.e(TAG, Log.getStackTraceString(tfaFailed));
                return new CannotGenerateCertException(tfaFailed.getMessage());
            }
            // The response must be JSON with a "cert" string; otherwise a JSONException is wrapped
            // as CannotGenerateCertException below.
            JSONObject certObject = new JSONObject(responseString);
            uncheckedCert.setSignedCert(certObject.getString("cert"));


            // The signed certificate must be set before this step, since the JWT is built from it.
            String newJwt = CertAuthenticationModel.getInstance().buildJwtFromCert(uncheckedCert, true, true, null);
            // The profile is fetched with the certificate's UUID and the new JWT, and the same
            // data is used both to save the account and to generate tokens.
            UserDataV7 data = UserProfileProcessor.getInstance().jwtGetUserDataV7(uncheckedCert.getUUid(), newJwt);

            // The account must exist before it can be granted to this app, so saving comes first.
            Account account = CertAuthenticationModel.getInstance().saveAuthenticatedCert(uncheckedCert, true, data);
            CertAuthenticationModel.getInstance().allowAccountToUseThisApp(account);

            // Tokens are limited to the apps the legacy model lists as permitted.
            CertAuthenticationModel.getInstance().generateAndSaveTokensFromJwt(newJwt, data, mSynapseAuthenticationModel.getPermittedApps());


            long end = System.currentTimeMillis();
            long diff = end - now;
            Log.d("legacyLoader", "generating certificate time:" + diff);
            // commit writes synchronously, which is acceptable on this background thread; its
            // success flag is not checked.
            ConfigurationHelper.getInstance(getContext()).getPreferences().edit().putString("AUTHENTICATION_METHOD", AUTHENTICATION_METHOD.SIGNIN.toString()).commit();

            // The result is a plain Account, not an AccountAndBundleModel, so deliverResult does
            // not register it again.
            return account;
        }
        catch (WSException | JSONException | IOException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            // IO, parsing and service failures all reach the caller as
            // CannotGenerateCertException.
            return new CannotGenerateCertException(e.getMessage());
        }
        catch (UsageException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            // After reporting, control falls through to the final return null.
            UnreachableCode.reportUnreachable("Taronga dong");
        }
        catch (UnauthorizedException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            // Authorization, token, CopException and security failures are returned unwrapped so
            // the caller can react by type.
            return e;
        }
        catch (InvalidTokenException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            return e;
        }
        catch (CopException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            return e;
        }
        catch (GeneralSecurityException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            return e;
        }
        return null;
    }


}
