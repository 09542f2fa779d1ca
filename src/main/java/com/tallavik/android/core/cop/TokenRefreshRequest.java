/*
 * Refreshes an OAuth token. The constructor builds a form-encoded POST to the token endpoint once,
 * and Execute sends it through HttpUtility, parses the reply into a TokenResponse and reports its
 * success flag. Because the request is prebuilt, repeated Execute calls send the same parameters.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.InvalidAccessTokenException;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;

import org.json.JSONException;

import okhttp3.Request;
import okhttp3.FormBody;

public class TokenRefreshRequest extends OAuthRequest
{
	private static final String TAG = "TokenRefreshRequest";

	private static final String GRANT_TYPE = "grant_type";
	private static final String REFRESH_TOKEN = "refresh_token";
	private static final String CLIENT_ID = "client_id";
	private static final String SCOPE = "scope";

	Request request = null;
	TokenResponse m_response = null;

	public TokenRefreshRequest(String refreshToken, String clientId, String scope)
	{
		// A null or empty clientId or scope falls back to the value configured on the SDK
		// instance.
		clientId = (clientId == null || clientId.isEmpty()) ? SynapseSDK.GetInstance().GetOAuthClientId() : clientId;
		scope = (scope == null || scope.isEmpty()) ? SynapseSDK.GetInstance().GetScope() : scope;
		m_response = new TokenResponse();

		FormBody.Builder requestParams = new FormBody.Builder();
		requestParams.add(GRANT_TYPE, REFRESH_TOKEN);
		requestParams.add(REFRESH_TOKEN, refreshToken);
		requestParams.add(CLIENT_ID, clientId);
		requestParams.add(SCOPE, scope);

		FormBody reqBody = requestParams.build();

		Request.Builder builder = OAuthRequest.createRequestBuilder();
		builder.url(URL.concat("/token"));
		builder.method("POST", reqBody);
		builder.addHeader("CONTENT_TYPE", "application/x-www-form-urlencoded");

		request = builder.build();
	}
	
	/**
	 * Every exception is logged here and not rethrown, including network failures and the
	 * InvalidAccessTokenException thrown for a non-JSON reply. The result is whatever IsSuccess
	 * reports for the response's current state.
	 */
	public boolean Execute() throws InvalidRefreshTokenException
	{
		try
		{
			String rawResponse = HttpUtility.getInstance().getStringResponse(request);

			try
			{
				m_response.Parse(rawResponse);
			}
			catch (JSONException e)
			{
				throw new InvalidAccessTokenException();
			}
			if(!m_response.IsSuccess())
			{
				String error = "Server returned error: " + rawResponse;
				Logger.e(error);
			}
		}
		catch(Exception e)
		{
			Logger.e(TAG, "Execute failed", e);
		}
		return m_response.IsSuccess();
	}

	public TokenResponse GetResponse()
	{
		return m_response;
	}
}
