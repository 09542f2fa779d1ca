/*
 * Loads the logged-in user's profile data, calling the service at most once a minute and serving
 * the cached copy in between. loadInBackground compares the last profile update time with the
 * current time. It returns either the cached data or freshly fetched and saved data, or the
 * exception that stopped it. deliverResult passes every result on and also logs exception results
 * through ExceptionLogger.
 */
package com.tallavik.android.auth.certificate;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.loaders.BaseTaskLoader;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.NotLoggedInException;

import unnamed.ExceptionLogger;

public class UserDataJWTV7Loader extends BaseTaskLoader<Object>
{
    private static final String TAG = "UserDataJWTV7Loader";
    private CertAuthenticationModel model;

    public UserDataJWTV7Loader(Context context)
    {
        super(context);
        model = CertAuthenticationModel.getInstance();

    }

    @Override
    public void deliverResult(Object data)
    {
        super.deliverResult(data);
        if (data instanceof Exception)
        {
            // The prefix is handed to ExceptionLogger together with the exception and a fixed tag.
            StringBuilder sb = new StringBuilder("userData error:");
            ExceptionLogger.log((Exception) data, sb, "UserDataLoaderv7");
        }
    }

    @Override
    public Object loadInBackground()
    {
        long now = System.currentTimeMillis();
        long lastUpdate;
        try
        {
            lastUpdate = model.getLastProfileUpdate();
        }
        catch (NotLoggedInException e)
        {
            Log.e(TAG, Log.getStackTraceString(e));
            // With no logged-in user there is no update time to compare, so the exception is the
            // result.
            return e;
        }
        //minimize retrieving content to once a minute
        if (now - lastUpdate < 1000 * 60)
        {
            // The test is strict: 30,000 ms since the last update serves the cache, while exactly
            // 60,000 ms triggers a fetch.
            try
            {
                return model.getCachedLoggedInUserData();
            }
            catch (NotLoggedInException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                return e;
            }
        }
        else
        {
            //if it already a minute, then do the call
            try
            {
                return model.getAndSaveLoggedInUserData();
            }
            catch (InvalidTokenException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                //drop the invalid login
                model.logout();
                // The logout happens before returning, so the session is already cleared when the
                // caller sees the exception.
                return e;
            }
            catch (Exception e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                // Any other failure is returned without logging out, leaving the session in place.
                return e;
            }
        }
    }
}
