/*
 * Exception for a sign-in conflict that copies link_key, avatar, email and razer_id from a JSON
 * message when each key is present. Absent keys, or a non-JSON message, which is only logged,
 * leave the fields null.
 */
package com.tallavik.android.core;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class SSIConflictException extends Exception {
	public String link_key;
	public String avatar;
	public String email;
	public String razer_id;
	
	public SSIConflictException(String message)
	{
		super (message);

		JSONObject m;
		try
		{
			m = new JSONObject (message);
			if (m.has("link_key")){
				link_key = m.getString ("link_key");
			}
			if (m.has("avatar")){
				avatar = m.getString ("avatar");
			}
			if (m.has("email")){
				email = m.getString ("email");
			}
			if (m.has("razer_id")){
				razer_id = m.getString ("razer_id");
			}
			System.out.print("");
			
		}
		catch (JSONException e2)
		{
			LogFormatter.logException(e2, new StringBuilder("exception:"), "exceptionCaught");
		}
	}
}
