/*
 * Holds the outcome of a token revocation, where an empty reply body signals success and the
 * caller can store other text as the error.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import org.json.JSONException;

public class RevokeTokenResponse
{
    private static final String TAG = "RevokeTokenResponse";
    
    private String m_Error;
    private boolean isSuccess;
    
    public RevokeTokenResponse()
    {
        
    }
    
    public boolean IsSuccess()
    {
        return isSuccess;
    }
    
    public String GetError()
    {
        return m_Error;
    }

    public void Parse(String jsonString) throws JSONException
    {
        // Only a null or empty body sets success; a non-empty body leaves the flag unchanged.
        if(TextUtils.isEmpty(jsonString))
           isSuccess = true;
    }
    
    public void SetError(String error)
    {
        m_Error = error;
    }
}
