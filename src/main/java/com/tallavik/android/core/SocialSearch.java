/*
 * Runs social-provider search requests as the current authenticated user. If a request fails while
 * the token is still valid, the response is wrapped in a CopException. Otherwise
 * RequestErrors.handleFailure is called; Get then returns null and Put just returns.
 */
package com.tallavik.android.core;

import com.tallavik.android.core.cop.SearchGetRequest;
import com.tallavik.android.core.cop.SearchPutRequest;

import java.util.List;
import java.util.Map;

import unnamed.RequestErrors;

class SocialSearch
{
	public SocialSearch ()
	{
	}
	
	public static Map<String, String> Get (SocialProvider provider, List<String> emailAddresses) throws CopException, InvalidTokenException
	{
		// Each call builds the request from the user Authentication currently holds.
		SearchGetRequest searchGetRequest = new SearchGetRequest (Authentication.getInstance ().GetCurrentUser (), provider, emailAddresses);
		
		if (!searchGetRequest.Execute ())
		{
			if (searchGetRequest.GetResponse ().IsTokenValid ()) throw new CopException (searchGetRequest.GetResponse ());
			else
			{
				RequestErrors.handleFailure();
				return null;
			}
		}
		
		return searchGetRequest.GetResponse ().GetItems ();
	}
	
	public static void Put (SocialProvider provider, String identifier) throws CopException, InvalidTokenException
	{
		SearchPutRequest searchPutRequest = new SearchPutRequest (Authentication.getInstance ().GetCurrentUser (), provider, identifier);
		
		if (!searchPutRequest.Execute ())
		{
			if (searchPutRequest.GetResponse ().IsTokenValid ()) throw new CopException (searchPutRequest.GetResponse ());
			else RequestErrors.handleFailure();
		}
	}
}
