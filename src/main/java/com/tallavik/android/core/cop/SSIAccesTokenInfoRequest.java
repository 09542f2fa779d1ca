/*
 * Looks up information about an access token with a GET to the tokeninfo endpoint, passing the
 * token as a query parameter. The request can be run through Execute, which stores a parsed
 * SSIAccessTokenInfoResponse. It can also be fetched with getRequest and sent elsewhere, as the
 * third-party login flow does.
 */
package com.tallavik.android.core.cop;

import android.net.Uri;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.Logger;

import unnamed.AccountStrings;
import okhttp3.Request;

public class SSIAccesTokenInfoRequest extends OAuthRequest
{
	private Request request;
	private SSIAccessTokenInfoResponse response;
	
	public SSIAccesTokenInfoRequest(String accessToken)
	{	
	    AccountStrings.logConcat("accessToken:", "<redacted>", "SSI");
		String fullUrl = URL + "/tokeninfo";
		Uri.Builder uriBuilder = Uri.parse(fullUrl).buildUpon().appendQueryParameter("access_token", accessToken);
		fullUrl = uriBuilder.toString();

		Request.Builder builder = createRequestBuilder();
		
		builder.url(fullUrl);
		builder.method("GET", null);

		request = builder.build();
	}
	
	/**
	 * Any exception, including a network failure, is logged and reported as false.
	 */
	public boolean Execute()
	{
		try
		{
			HttpUtility utility = HttpUtility.getInstance();			
			String stringResponse = utility.getStringResponse(request);
			response = new SSIAccessTokenInfoResponse(stringResponse);

			return response.IsSucces();
		}
		catch (Exception ex)
		{
			Logger.e("LoginRequest", "Execute failed", ex);
		}
		
		return false;
	}

	public Request getRequest()
	{
		return request;
	}
	
	public SSIAccessTokenInfoResponse getResponse()
	{
		return response;
	}
}
