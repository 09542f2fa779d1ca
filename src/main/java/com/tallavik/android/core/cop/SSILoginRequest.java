/*
 * Drives third-party sign-in with two kinds of request. One constructor builds a GET to the
 * third-party callback carrying the provider's token; the other builds a JSON POST that accepts
 * the terms of service for a pending session. Execute sends the request and turns special replies
 * into dedicated exceptions. When the server returns an access token, Execute looks up its UUID
 * through a token-info call and exchanges it for a refresh token with TokenRequest. The results
 * are stored in the SSILoginResponse that getResponse returns.
 */
package com.tallavik.android.core.cop;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.InvalidAccessTokenException;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;
import com.tallavik.android.core.UnableToExtactEmail;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountStrings;
import unnamed.LogFormatter;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SSILoginRequest extends OAuthRequest {
	private Request request;
	private SSILoginResponse response;
	

	/**
	 * Shared JSON media type, set once in the static block; it stays null if parsing fails.
	 */
	protected static final MediaType MEDIA_TYPE_JSON;
	private String mUrl = "/7/thirdparty_callback";

	static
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
		MEDIA_TYPE_JSON = mediaType;
	}

	public SSILoginRequest(String accessToken, String providerString, String clientId, String fingerPrint, HashMap<String, String> range)
	{
		AccountStrings.logConcat("accessToken:", "<redacted>", "SSI");
		
		String fullUrl = URL + "/thirdparty_callback";

		Uri.Builder uriBuilder;

		// For this one provider value, the callback path segment is swapped for a
		// provider-specific route, keeping the same base and query parameters.
		if(providerString.equals("wechat")) {
			fullUrl = fullUrl.replace("thirdparty_callback", "auth/wechat/callback");
		}

		uriBuilder = Uri.parse(fullUrl).buildUpon()
				.appendQueryParameter("token", accessToken)
				.appendQueryParameter("provider", providerString)
				.appendQueryParameter("client_id", clientId);

		// The device fingerprint and the device name, sent as nickname, go together and only when
		// a fingerprint is given.
		if (!TextUtils.isEmpty(fingerPrint))
		{
			uriBuilder.appendQueryParameter("machine_fingerprint", fingerPrint);
			uriBuilder.appendQueryParameter("nickname", getDeviceName());
		}

		// Extra query parameters come from the map as they are. A HashMap gives no fixed order, so
		// their position in the URL can vary.
		if(range != null) {
			for (String s: range.keySet()) {
				uriBuilder.appendQueryParameter(s, range.get(s));
			}
		}

		fullUrl = uriBuilder.build().toString();
		Request.Builder builder = createRequestBuilder();

		builder.url(fullUrl);
		builder.method("GET", null);

		request = builder.build();
	}
	
	/**
	 * Terms-of-service step: sends the session token from the earlier reply, together with the
	 * read and consent tokens, as JSON to thirdparty_tos.
	 */
	public SSILoginRequest(String sessionToken, String readToken, String consentToken)
	{
		
		String fullUrl = URL + "/thirdparty_tos";
		
		JSONObject jObject = new JSONObject();
		// Each key is put separately, so one failure is logged without losing the others.
		try
		{
			jObject.put("session_token", sessionToken);
			
		} 
		catch (JSONException e)
		{
			LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
		}
		
		try
		{
			jObject.put("read_token", readToken);
		} 
		catch (JSONException e)
		{
			LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
		}
		
		try
		{
			jObject.put("consent_token", consentToken);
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
	
		 Request.Builder builder = createRequestBuilder();

		 builder.url(fullUrl);
		 builder.method("POST", RequestBody.create(MEDIA_TYPE_JSON, jObject.toString()));
			
			request = builder.build();

	}
	

	public SSILoginResponse getResponse()
	{
		return response;
	}

	/**
	 * Checks run in a fixed order: an email-extraction failure in the raw text, then a TOS session
	 * token, then a 2FA method, then an existing account, and only then the access-token exchange.
	 * The first match decides the result.
	 */
	public boolean Execute() throws IOException, InvalidAccessTokenException, Requires2FaException,
                                    RequiresTOSException, UnableToExtactEmail {	
		HttpUtility utility = HttpUtility.getInstance();			
		String stringResponse = utility.getStringResponse(request);

		// The raw body is searched for this message before it is parsed into a response.
		if(stringResponse != null && stringResponse.contains("Unable to retrieve email from the provider")) {
			throw new UnableToExtactEmail(stringResponse);
		}

		response = new SSILoginResponse(stringResponse);

		if(!TextUtils.isEmpty(response.tos_session_token))
		{
			throw new RequiresTOSException(stringResponse);
		}

        if(response.methodType!=null)
        {
            throw new Requires2FaException(response);
        }
        // An account that already exists counts as success without any token exchange.
        if(response.exists)
        {
            return true;
        }

        // Only the prepared Request of the token-info lookup is used. It is sent through the same
        // HttpUtility, and its body is parsed here.
        if(response.access_token!=null)
		{
			SSIAccesTokenInfoRequest ssiInfoRequest = new SSIAccesTokenInfoRequest(response.access_token);
			String stringResponse2 = utility.getStringResponse(ssiInfoRequest.getRequest());
			SSIAccessTokenInfoResponse infoResponse = new SSIAccessTokenInfoResponse(stringResponse2);
			
			if(infoResponse!=null && infoResponse.uuid!=null)
			{
				// The UUID from token info becomes the account id on the login response. Together
				// with the access token, it is exchanged for a refresh token.
				response.razer_id = infoResponse.uuid;
				TokenRequest request;
				try
				{
					request = new TokenRequest(infoResponse.uuid, response.access_token);
				} 
				catch (InvalidTokenException e)
				{
					Log.e("exceptionCaught", "exception:"+ e.getMessage());
					// A token rejected while building the TokenRequest is reported as an invalid
					// access token, keeping the original message.
					throw new InvalidAccessTokenException(e.getMessage());
				}

				if(request.Execute())
				{
					TokenResponse loginResponse = request.GetResponse();
					// The refresh token is stored as the token's JSON string, not as a bare token
					// value.
					response.refresh_token = loginResponse.GetToken().getJsonString();
					System.out.print("");
			
					return true;
				}
				else
				{
					throw new InvalidAccessTokenException(request.GetResponse().GetError());
				}
			}
			else
			{
				// A missing UUID in the token-info reply also makes the access token count as
				// invalid.
				throw new InvalidAccessTokenException();
			}
		}

	
		// Reached only when the reply had no TOS token, no 2FA method, no existing account and no
		// access token.
		return false;
	}
}
