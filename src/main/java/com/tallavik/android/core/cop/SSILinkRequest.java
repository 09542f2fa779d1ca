/*
 * Links a third-party account by POSTing a JSON body to the thirdparty_link endpoint. The
 * constructor assembles the body from the link key, access token, UUID, client ID and optional OTP
 * token, then builds the request. Execute sends it through the shared HttpUtility and wraps the
 * reply in an SSILoginResponse. A reported error is turned into a WSException.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.WSException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SSILinkRequest extends OAuthRequest {
    
    private Request request;
    private SSILoginResponse response;
    /**
     * Media type for the request body, set per instance in the constructor; it stays null if
     * parsing the content type fails.
     */
    MediaType JSON;
    
    public SSILinkRequest(String linkKey, String accessToken, String uuid, String clientId, String otpToken)
    {
        // Falls back to no media type when the value cannot be parsed
        MediaType mediaType = null;
        try
        {
            mediaType = MediaType.parse("application/json; charset=utf-8");
        }
        catch (IllegalArgumentException e)
        {
        }
        JSON = mediaType;
        
        Log.e("SSI", "accessToken:" + "<redacted>");
        
        // Each put has its own try, so a failure on one key is logged without skipping the keys
        // after it.
        JSONObject jObject = new JSONObject();
        try
        {
            jObject.put("link_key", linkKey);
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            jObject.put("token", accessToken);
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            jObject.put("uuid", uuid);
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            jObject.put("client_id", clientId);
            
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            // The link and jwt flags are sent as the strings "1" and "0", not as numbers.
            jObject.put("link", "1");
            
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            jObject.put("jwt", "0");
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        try
        {
            // The OTP token is added only when non-empty, so requests without two-factor input
            // leave the key out entirely.
            if(!TextUtils.isEmpty(otpToken)) {
                jObject.put("otp_token", otpToken);
            }
        }
        catch (JSONException e)
        {
            LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
        
        String fullUrl = URL + "/thirdparty_link";
        
        Request.Builder builder = createRequestBuilder();

        builder.url(fullUrl);
        builder.method("POST", RequestBody.create(JSON, jObject.toString()));
		
        request = builder.build();
    }
    
    /**
     * Exceptions from sending the request, such as IOException, are thrown before the try and
     * reach the caller unchanged.
     */
    public boolean Execute() throws IOException, WSException, UnauthorizedException
    {
        HttpUtility utility = HttpUtility.getInstance();          
        String stringResponse = utility.getStringResponse(request);
        response = new SSILoginResponse(stringResponse);
        try
        {
            // A non-null error field becomes a WSException with code 1 and the server's error
            // type. The first catch rethrows it as is, so it is not replaced by the generic
            // message.
            if(response.error!=null)
            {
                throw new WSException(1,response.errorType);
            }
            return response.IsSucces();
        }
        catch (WSException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure while reading the result is logged and reported as a WSException
            // with code 1 and an unknown-error message.
            Log.e("exceptionCaught", "exception:"+ex.getMessage());
            throw new WSException(1, "Unknown error");
        }
        
    }
    
    public SSILoginResponse getResponse()
    {
        return response;
    }
}
