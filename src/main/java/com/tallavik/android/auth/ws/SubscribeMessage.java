/*
 * Builds the JSON subscribe frame that the service sends as soon as its socket opens. The frame
 * carries a fresh random id, the API key, and a one-element topic array derived from the user id.
 */
package com.tallavik.android.auth.ws;

import android.util.Log;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeMessage extends SocketMessage
{	
	private final static String TAG = "SubscribeMessage";
	
	public static final String TOPIC = "topic";
	String razerId;
    String apiKey;
	
	
	public SubscribeMessage(String razerId, String apiKey)
	{
		this.razerId = razerId;
		this.apiKey = apiKey;
	}
	
	@Override
	public String getSocketPayload()
	{
		JSONObject subMsg = new JSONObject();
		try
		{
			subMsg.put("event", "subscribe");
			// A new UUID is generated on every call, so two payloads from the same object differ.
			subMsg.put("id", UUID.randomUUID().toString());
            subMsg.put("api_key", apiKey);
            JSONArray topics = new JSONArray();
            // The whole topic is lowercased, so id "AbC" gives "userid.abc" plus the fixed suffix;
            // a null id becomes the text "null" through string concatenation.
            topics.put(("userid." + razerId + "@accounts.example").toLowerCase());
            subMsg.put("data", topics);
		}
		catch (JSONException ex)
		{
			Log.e(TAG, Log.getStackTraceString(ex));
			// Callers receive null instead of a payload when building the JSON fails.
			return null;
		}
		
		return subMsg.toString();
	}
}
