/*
 * Exception for a terms-of-service prompt. It takes the session token and scope from a JSON body,
 * or reads the scope from the Tos/scope element when the body wraps an XML message or is not JSON.
 */
package com.tallavik.android.core;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class RequiresTOSException extends Exception
{
	public String tosOauth2session_token;
	public String tosScope;
	
	public RequiresTOSException (String message)
	{
		super (message);
		JSONObject m;
		try
		{
			m = new JSONObject (message);
			
			if (m.has("message"))
			{
				message = m.getString("message");
				// the inner message is parsed as XML below
				throw new JSONException ("");
			}
			
			tosOauth2session_token = m.getString ("session_token");
			
			if(m.has("tos_scope"))
				tosScope = m.getString("tos_scope");
		}
		catch (JSONException e2)
		{
			SAXBuilder builder = new SAXBuilder();
			try
			{
				StringReader reader = new StringReader(message);
				Document doc = builder.build(reader);
				Element rootNode = doc.getRootElement();
				tosScope = rootNode.getChild("Tos").getChild("scope").getText();
			}
			catch(Exception e)
			{
				
			}
		}
	}
}
