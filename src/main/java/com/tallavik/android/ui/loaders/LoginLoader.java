/*
 * Signs in with email and password on a background thread. The loader's single Object result is
 * either the login result or the exception that stopped it, and the caller tells them apart by
 * type.
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.provider.Settings;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.LoginIDNotVerifiedException;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;

import java.io.IOException;

public class LoginLoader extends BaseTaskLoader<Object>
{
    private final SynapseAuthenticationModel mAuthModel;
    private final String mEmail;
    private final String mPassword;
    private final String mMachineId;
    private String mTosReadToken;
    private String mTosFinalToken;

    public LoginLoader(Context context, SynapseAuthenticationModel authModel, String email, String password, String tosReadToken, String tosFinalToken)
    {
        super(context);
        mAuthModel = authModel;
        mEmail = email;
        mPassword = password;
        mTosReadToken = tosReadToken;
        mTosFinalToken = tosFinalToken;
        // The device's ANDROID_ID is read once here and passed as the machine ID on login.
        mMachineId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void deliverResult(Object data) {
        if (data != null) super.deliverResult(data);
    }

    @Override
    public Object loadInBackground()
    {
        // Missing credentials produce null, which deliverResult drops, so no result is delivered.
        if (mEmail ==null || mPassword == null) return null;
        try
        {
            return mAuthModel.LoginWithEmail(mEmail, mPassword, mMachineId, mTosReadToken, mTosFinalToken);
        }
        catch (LoginIDNotVerifiedException e)
        {
            // A new exception carrying only the registration key is returned in place of the
            // caught one.
            LoginIDNotVerifiedException ve = new LoginIDNotVerifiedException(e.GetRegistrationKey());
            return ve;
        }
        catch (Requires2FaException e2FaExp) {
            return e2FaExp;
        }
        catch (IOException e) {
            return e;
        }
        catch (RequiresTOSException tosExp) {
            return tosExp;
        }
        catch (Exception exp) {
            return exp;
        }
    }
}
