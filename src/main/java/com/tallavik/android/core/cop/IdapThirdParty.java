/*
 * Fetches client information for a third-party app from the OAuth service with a GET request. The
 * method turns its arguments into query parameters on the inherited base URL. It builds the
 * request through OAuthRequest.createRequestBuilder, so the shared User-Agent header is applied,
 * and returns the reply body as a string from the HttpUtility singleton.
 */
package com.tallavik.android.core.cop;

import android.net.Uri;

import com.tallavik.android.core.HttpUtility;

import java.io.IOException;
import okhttp3.Request;


public class IdapThirdParty extends OAuthRequest
{
	private static final String TAG = "IdapThirdParty";

	private static final String REFRESH_TOKEN = "refresh_token";
	private static final String CLIENT_ID = "client_id";
	private static final String GRANT_TYPE = "grant_type";

	public static String getThirdPartyClientInfo(String clientId, String[] scopes, String clientSecret, String packageName,
							  String hash) throws IOException {
		String url = URL.concat("/clientinfo");
		Uri.Builder partialBuilder = Uri.parse(url).buildUpon();

		// client_secret is optional and is left out of the query entirely when null.
		if (clientSecret != null)
			partialBuilder.appendQueryParameter("client_secret", clientSecret);
		partialBuilder.appendQueryParameter("client_id", clientId);
		if (scopes != null && scopes.length > 0) {
			// scopes are sent as one space-separated value
			StringBuffer csv = new StringBuffer();
			// Joins the scopes with single spaces and no trailing separator, so {"read","write"}
			// gives "read write"; Uri.Builder then encodes the space.
			for (int i = 0; i < scopes.length; i++) {
				csv.append(scopes[i]);
				if (i < scopes.length - 1)
					csv.append(" ");
			}
			partialBuilder.appendQueryParameter("scope", csv.toString());
		}
		partialBuilder.appendQueryParameter("package", packageName);
		partialBuilder.appendQueryParameter("hash", hash);
		url = partialBuilder.toString();

		Request.Builder requestBuilder = OAuthRequest.createRequestBuilder();
		requestBuilder.url(url);
		Request request = requestBuilder.build();

		return HttpUtility.getInstance().getStringResponse(request);
	}
}
