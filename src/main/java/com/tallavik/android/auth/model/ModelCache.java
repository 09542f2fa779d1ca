/*
 * Process-wide holder of the authentication model, kept together with the application context.
 * Each request for the model rebuilds it when the test-server flag no longer matches. It also
 * makes sure the certificate model is initialized before returning.
 */
package com.tallavik.android.auth.model;

import android.content.Context;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;

/** A class that holds onto our global authentication model.*/
public class ModelCache {

    private static ModelCache instance;

    public synchronized SynapseAuthenticationModel getAuthenticationModel() {
        boolean useStaging=ConfigurationHelper.getInstance(applicationContext).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER");
        // A changed staging flag discards the old model, so callers should not keep a reference
        // across a switch.
        if(authenticationModel==null)authenticationModel=new SynapseAuthenticationModel(applicationContext, useStaging);
         else if(useStaging!=authenticationModel.isStaging())authenticationModel= new SynapseAuthenticationModel(applicationContext, useStaging);

        // getInstance works here as a probe: if it throws, the certificate model is initialized
        // with 0 and the current flag.
        try {
            CertAuthenticationModel.getInstance();
        }catch (Exception e){
            CertAuthenticationModel.initialize(applicationContext, 0, useStaging);
        }

        return authenticationModel;
    }

    private SynapseAuthenticationModel authenticationModel;

    private ModelCache(Context context) {
        // Keeps only the application context, so the singleton holds no activity alive.
        applicationContext = context.getApplicationContext();
    }

    /**
     * Uses double-checked creation. Only the first caller's context is kept, and contexts passed
     * later are ignored.
     */
    public static ModelCache getInstance(Context context) {
        if (instance == null)
            synchronized (ModelCache.class) {
                if (instance == null) {
                    instance = new ModelCache(context);
                }
            }

        return instance;
    }

    /**static so shared across instances*/
    private static final long TOAST_INTERVAL_DELAY_MS = 5000;
    private static long sLastToastTime;
    private Context applicationContext;
}
