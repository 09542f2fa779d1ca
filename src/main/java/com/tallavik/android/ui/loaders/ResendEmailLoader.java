/*
 * Asks CertAuthenticationModel in the background to resend a verification email. The loader's
 * Object result is the call's return value, or the exception itself if anything is thrown.
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;

public class ResendEmailLoader extends BaseTaskLoader<Object>
{
    private static final String TAG = "SSOLoginLoader";
    private final SynapseAuthenticationModel mAuthModel;
    private final Context mContext;
    private final String mRegistrationKey;
    private String mEmail;

    public ResendEmailLoader(Context context, SynapseAuthenticationModel authModel, String registrationKey, String email)
    {
        super(context);
        mContext = context;
        mAuthModel = authModel;
        mEmail = email;
        mRegistrationKey = registrationKey;
    }

    @Override
    public void deliverResult(Object data) {
        if (data != null) super.deliverResult(data);
    }

    @Override
    public Object loadInBackground()
    {
        try
        {
            // A registration key takes precedence: mEmail is used only when the key is null, and
            // it is then passed even if it is null too.
            if (mRegistrationKey != null)
            {
                //if registration key provided, specifically ask for that key
                return CertAuthenticationModel.getInstance().ResendVerificationEmailWithRegistrationKey(mRegistrationKey);
            }
            else
            {
                // if no registration key provided, just resend verification to email provided
                return CertAuthenticationModel.getInstance().ResendVerificationEmail(mEmail);
            }
        } catch (Exception e)
        {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            // Returning the exception rather than null matters, because deliverResult drops null
            // results and the caller would hear nothing.
            return e;
        }
    }
}
