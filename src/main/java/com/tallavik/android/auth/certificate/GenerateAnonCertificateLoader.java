/*
 * Produces an anonymous certificate in the background unless the shared CertAuthenticationModel
 * already holds one. loadInBackground returns Boolean.TRUE when an anonymous certificate exists.
 * Otherwise it returns the CertModel that the model generates and saves, or an exception object
 * describing why generation failed. deliverResult adds nothing beyond the base class.
 */
package com.tallavik.android.auth.certificate;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.exceptions.CannotGenerateCertException;
import com.tallavik.android.auth.loaders.BaseTaskLoader;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;

import org.json.JSONException;

import unnamed.UnreachableCode;

/**
 * Use this to generate anonymous certificates.
 */
public class GenerateAnonCertificateLoader extends BaseTaskLoader<Object>
{
    SynapseAuthenticationModel mSynapseAuthenticationModel;
    CertAuthenticationModel mCertAuthenticationModel;
    private static final String TAG = "GenerateAnonCertLoader";

    public GenerateAnonCertificateLoader(Context context)
    {
        super(context);
        mSynapseAuthenticationModel = ModelCache.getInstance(context).getAuthenticationModel();
        mCertAuthenticationModel = CertAuthenticationModel.getInstance();
    }

    @Override
    public void deliverResult(Object data)
    {
        super.deliverResult(data);

    }

    @Override
    public Object loadInBackground()
    {
        // An existing anonymous certificate short-circuits the load; no new one is generated.
        if (mCertAuthenticationModel.hasAnon())
        {
            return Boolean.TRUE;
        }
        else
        {
            long now = System.currentTimeMillis();
            try
            {
                // Generation is timed only for the debug log line below.
                CertModel cert = CertAuthenticationModel.getInstance().generateAonCertAndSave();
                long end = System.currentTimeMillis();
                long diff = end - now;
                Log.d("GenerateAnonCert", "generating certificate time:" + diff);
                try
                {
                    // The 500 ms pause happens after the certificate is saved; if interrupted, the
                    // interrupt flag is set again for the thread's owner and the certificate is
                    // still returned.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    Log.e(TAG, Log.getStackTraceString(e));
                    Thread.currentThread().interrupt();
                }
                return cert;
            }
            catch (SecurityException e)
            {
                // SecurityException is returned without logging, unlike the other failures.
                return e;
            }
            catch (WSException | JSONException | IOException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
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
                //cannot generate anon cert
                return e;
            }
        }
        // Reached only through the UsageException branch.
        return null;
    }
}
