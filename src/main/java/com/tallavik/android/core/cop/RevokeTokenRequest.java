/*
 * Prepares and runs a GET call to the revoke endpoint, carrying the token's refresh token as a
 * query parameter. The request is fully built in the constructor. Execute sends it through the
 * shared HttpUtility instance, lets RevokeTokenResponse decide success, and stores the raw body as
 * the error when the call did not succeed.
 */
package com.tallavik.android.core.cop;

import android.net.Uri;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.Logger;
import okhttp3.Request;


public class RevokeTokenRequest extends OAuthRequest
{
    private static final String TAG = "RevokeTokenRequest";
    private static final String REFRESH_TOKEN = "refresh_token";
    Request request = null;
    RevokeTokenResponse m_response;
    
    public RevokeTokenRequest(Token token)
    {
        String fullUrl = URL + "/revoke";
        Uri.Builder uriBuilder = Uri.parse(fullUrl).buildUpon().appendQueryParameter(REFRESH_TOKEN, token.refreshToken);
        fullUrl = uriBuilder.build().toString();
        
        m_response = new RevokeTokenResponse();
        Request.Builder builder = createRequestBuilder();
        
        builder.url(fullUrl);
		builder.method("GET", null);
		
		request = builder.build();
    }

    public boolean Execute()
    {
        // Any exception is logged rather than thrown. The result then comes from the response's
        // current flag, which is still false if Parse never set it.
        try
        {
            HttpUtility utility = HttpUtility.getInstance();         
            String stringResponse = utility.getStringResponse(request);
            m_response.Parse(stringResponse);
            if (!m_response.IsSuccess())
            {
                m_response.SetError(stringResponse);
            }
        }
        catch (Exception ex)
        {
            Logger.e(TAG, "Execute failed", ex);
        }
        return m_response.IsSuccess();
    }
}
