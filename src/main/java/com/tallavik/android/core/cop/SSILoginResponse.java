/*
 * Turns a JSON login reply into public fields. The constructor reads each known key only when it
 * is present, so absent keys leave null, false or 0, and the raw text is kept for getRawResponse.
 * Later keys can overwrite earlier ones: uuid replaces razer_id, and method or alt_method replace
 * phone or email according to their type. Parse errors are logged rather than thrown, so a caller
 * always gets an object and must check the fields itself.
 */
package com.tallavik.android.core.cop;

import android.util.Log;

import com.tallavik.android.core.models.AuthData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class SSILoginResponse extends CopResponse
{
	public AuthData authData;
	private String mRawResponse;
	public String tos_session_token;
	public String tos_scope;
	public boolean exists;
	public String error;
	public String errorType;
	
	public String razer_id;
	public String link_key;
	public String avatar;
	public String refresh_token;
	public String access_token;
	public String token_type;
	public long expires_in;
	public String scope;
	public String nickname;
	public String email;
	public String transactionId;
	public String authId;
	public String methodType;
	public String method;
	public String phone;
	public String altMethodType;
	public String altMethod;

	
	private String generatedPhoneId;
	private String generatedAuthId;
	private int remainingCodes;
	
	public SSILoginResponse (String response)
	{
		try{
			// Stored before parsing, so the raw text survives even when the JSON is malformed and
			// the JSONObject constructor throws.
			mRawResponse = response;
			JSONObject jObject = new JSONObject(response);
			if (jObject.has("session_token"))
				tos_session_token = jObject.getString("session_token");
			
			if (jObject.has("tos_scope"))
				tos_scope = jObject.getString("tos_scope");
			
			if (jObject.has("email_exists"))
				exists = jObject.getBoolean("email_exists");
			
			if (jObject.has("error"))
				error = jObject.getString("error");
			
			if (jObject.has("error_type"))
				errorType = jObject.getString("error_type");
			
			if (jObject.has("razer_id"))
				razer_id = jObject.getString("razer_id");
			
			// Read after razer_id, so when a reply holds both keys the uuid value wins.
			if (jObject.has("uuid"))
				razer_id = jObject.getString("uuid");
			
			if (jObject.has("link_key"))
				link_key = jObject.getString("link_key");
			
			if (jObject.has("avatar"))
				avatar = jObject.getString("avatar");
			
			if (jObject.has("refresh_token"))
				refresh_token = jObject.getString("refresh_token");
			
			if (jObject.has("access_token"))
				access_token = jObject.getString("access_token");
			
			if (jObject.has("token_type"))
				token_type = jObject.getString("token_type");
			
			if (jObject.has("expires_in"))
				expires_in = jObject.getLong("expires_in");
			
			if (jObject.has("scope"))
				scope = jObject.getString("scope");
			
			if (jObject.has("nickname"))
				nickname = jObject.getString("nickname");
			
			if (jObject.has("email"))
				email = jObject.getString("email");
			
			if (jObject.has("transaction_id"))
				transactionId = jObject.getString("transaction_id");
			
			if (jObject.has("auth_id"))
				authId = jObject.getString("auth_id");
			
			if (jObject.has("method_type")) {
				methodType = jObject.getString("method_type");
			}
			
			// method_type is read first because it decides where method goes. For {method_type:
			// phone, method: X}, phone becomes X; for authenticator, email becomes X and
			// overwrites any email key; for other types only method is set.
			if (jObject.has("method")) {
				method = jObject.getString("method");
				if (methodType != null && methodType.equalsIgnoreCase("phone")) {
					phone = method;
				} else if (methodType != null && methodType.equalsIgnoreCase("authenticator")) {
					email = method;
				}
			}
			
			// Both alt keys must be present. The alt value is applied after the primary one, so it
			// overwrites phone or email when its type matches.
			if (jObject.has("alt_method_type") && jObject.has("alt_method")) {
				altMethodType = jObject.getString("alt_method_type");
				altMethod = jObject.getString("alt_method");
				if (altMethodType != null && altMethodType.equalsIgnoreCase("phone")) {
					phone = altMethod;
				} else if (altMethodType != null && altMethodType.equalsIgnoreCase("authenticator")) {
					email = altMethod;
				}
			}
			
			if (jObject.has("alt_transaction_id"))
				generatedPhoneId = jObject.getString("alt_transaction_id");
			
			if (jObject.has("alt_auth_id"))
				generatedAuthId = jObject.getString("alt_auth_id");
			
			if (jObject.has("remaining_backup_codes"))
			{
				// This has its own try block, so a value that is not an int is logged and leaves
				// remainingCodes at 0 without aborting the rest of the parse.
				try
				{
					remainingCodes = jObject.getInt("remaining_backup_codes");
				}catch(Exception e)
				{
					String errormsg = "exception:" + e.getMessage();
					Log.e("exceptionCaught", errormsg);
				}
			}
			System.out.print("");
		}
		catch(JSONException e)
		{
			// A JSON error stops parsing at that key; fields read before it keep their values and
			// the rest stay at their defaults.
			LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
		}
	}
	
	public String getGeneratedAuthId()
	{
		return generatedAuthId;
	}
	
	public int getRemainingCodes()
	{
		return remainingCodes;
	}
	
	public String getGeneratedPhoneId()
	{
		return generatedPhoneId;
	}

	@Override
	public String getRawResponse() {
		return mRawResponse;
	}
}
