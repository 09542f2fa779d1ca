/*
 * Parses a token-info JSON reply into public fields and keeps the raw text for getRawResponse.
 * Each field is read only if its key is present, so absent keys leave it null or zero. A JSON
 * error is logged and stops parsing at that point, leaving the later fields unset.
 */
package com.tallavik.android.core.cop;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class SSIAccessTokenInfoResponse extends CopResponse
{
	public String uuid;
	public String scope;
	public long expires_in;
	public String client_id;
    public String mRawResponse;
    
	public SSIAccessTokenInfoResponse(String response)
	{
	    this.mRawResponse = response;
		try
		{
			JSONObject jObject = new JSONObject(mRawResponse);
			if(jObject.has("client_id"))
			{
				client_id = jObject.getString("client_id");
			}
			if(jObject.has("uuid"))
			{
				uuid = jObject.getString("uuid");
			}
			if(jObject.has("expires_in"))
			{
				expires_in = jObject.getLong("expires_in");
			}
			if(jObject.has("scope"))
			{
				scope = jObject.getString("scope");
			}
		}
		catch (JSONException e)
		{
			LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
		}
	}
	
	@Override
	public String getRawResponse() {
	    return mRawResponse;
	}
}
