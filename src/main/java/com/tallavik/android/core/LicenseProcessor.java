/*
 * Singleton that issues license requests for a user. GetLicense sends a receipt code; PostLicense
 * sends a receipt code with a serial key, email, product, token and trial flag; PutLicense sends
 * an old and a new receipt code. Each method executes its request once and returns the response's
 * app list on success. On failure, a response that still reports a valid token is wrapped in a
 * thrown CopException; otherwise Fallback.fail() is called, and null is returned if that call
 * comes back.
 */
package com.tallavik.android.core;

import com.tallavik.android.core.cop.GetLicenseCodeRequest;
import com.tallavik.android.core.cop.PostLicenseCodeRequest;
import com.tallavik.android.core.cop.PutLicenseCodeRequest;

import java.util.List;

import unnamed.Fallback;

/**
 * Class that gets COP license information
 */
public class LicenseProcessor {

    private static LicenseProcessor instance = null;

    /**
     * Gets the instance of this class.
     */
    public static synchronized LicenseProcessor getInstance() {
        if (null == instance)
            instance = new LicenseProcessor();
        return instance;
    }

    /**
     * Private constructor to prevent creating of this object. Since this is
     * singleton.
     */
    private LicenseProcessor() {
    }



    public List<App> GetLicense(IRazerUser user, String receiptCode) throws CopException, InvalidTokenException, NotLoggedInException {
        GetLicenseCodeRequest apiReq = new GetLicenseCodeRequest(user, receiptCode);
        if (apiReq.Execute())
            return apiReq.GetResponse().GetAppList();
        else if (apiReq.GetResponse().IsTokenValid()) {
            throw new CopException(apiReq.GetResponse());
        }
        // Reached only when Execute failed and the response's token is not valid.
        Fallback.fail();
        return null;
    }


    public List<App> PostLicense(IRazerUser user, String receiptCode, String serialKey, String email, String productId, String productName, String token, boolean isTrial) throws CopException, InvalidTokenException, NotLoggedInException {
        PostLicenseCodeRequest apiReq = new PostLicenseCodeRequest(user, receiptCode, serialKey, email, productId, productName, token, isTrial);
        if (apiReq.Execute())
            return apiReq.GetResponse().GetAppList();
        else if (apiReq.GetResponse().IsTokenValid()) {
            throw new CopException(apiReq.GetResponse());
        }
        Fallback.fail();
        return null;
    }


    public List<App> PutLicense(IRazerUser user, String oldReceiptCode, String newReceiptCode) throws CopException, InvalidTokenException, NotLoggedInException {
        PutLicenseCodeRequest apiReq = new PutLicenseCodeRequest(user, oldReceiptCode, newReceiptCode);
        if (apiReq.Execute())
            return apiReq.GetResponse().GetAppList();
        else if (apiReq.GetResponse().IsTokenValid()) {
            throw new CopException(apiReq.GetResponse());
        }
        Fallback.fail();
        return null;
    }

}
