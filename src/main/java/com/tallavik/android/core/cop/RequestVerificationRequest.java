/*
 * Builds and sends a login-verification request to /5/loginverification/put for either an email
 * address or a phone number. One constructor identifies the user by a registration key, the other
 * by the user's ID and token. Both write the value under a tag named after the login type and
 * close the document through CopRequestText.formatRequest. Execute parses the reply into a
 * CopResponse and reports its success.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.LoginType;

import java.io.IOException;
import java.util.Locale;

import unnamed.ErrorLogger;
import unnamed.CopRequestText;

public class RequestVerificationRequest extends CopRequest
{
	public RequestVerificationRequest( String alk, String alkval, LoginType loginType )
	{
		String requestTmp;
        String alias;

        // Only Email and Phone map to a tag name. Any other login type is reported and
        // construction is aborted, because throwing null raises a NullPointerException.
        if (loginType == LoginType.Email)
        {
        	alias = "email";
        }
        else if (loginType == LoginType.Phone)
        {
        	alias = "phone";
        }

        else
        {
            ErrorLogger.report( "Invalid login type" );
            throw null;
        }
        
		requestTmp = "<COP>\n  <User>\n" +
				"    " + BuildTag("registration-key", alk) + 
				"    " + BuildTag(alias, alkval) +
				"  </User>\n  <ServiceCode>";
		
		m_request =  CopRequestText.formatRequest( Locale.ENGLISH, 
												"%04d",
												new Object[]{ CopRequestText.serviceCode() },
												new StringBuilder(requestTmp),
												"</ServiceCode>\n</COP>\n" );

		m_response = new CopResponse();
	}
	
	/**
	 * Variant for a user who is already signed in; it takes the ID and token from the user object
	 * instead of a registration key.
	 */
	public RequestVerificationRequest( IRazerUser user, String alkval, LoginType loginType )
	{	
		String requestTmp;
		String alias;
        
        if (loginType == LoginType.Email) alias = "email";
        else if (loginType == LoginType.Phone) alias = "phone";
        else
        {
            ErrorLogger.report( "Invalid login type" );
            throw null;
        }
		
		requestTmp = "<COP>\n  <User>\n" +
				"    " + BuildTag("ID", user.GetId()) + 
				"    " + BuildTag("Token", user.GetToken()) +
				"    " + BuildTag(alias, alkval) +
				"  </User>\n  <ServiceCode>";

		// Build the XML request
		m_request =  CopRequestText.formatRequest( Locale.ENGLISH, 
											"%04d",
											new Object[]{ CopRequestText.serviceCode() },
											new StringBuilder(requestTmp),
											"</ServiceCode>\n</COP>\n" );

		m_response = new CopResponse();
	}
	
	/**
	 * Executes the network request using the given parameters.
	 * @return true if request is successful otherwise false
	 */
	public boolean Execute() throws IOException
	{
		// IOException propagates to the caller, while other failures are logged and yield false.
		try
		{
			String stringResponse = ExecuteRequest();
			m_response.Parse(stringResponse);
			return m_response.IsSucces();
		}
		catch(IOException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			Logger.e("RequestVerificationRequest", "Execute failed", ex);
		}
		
		return false;
	}
	
	/**
	 * Retrieve the response sent from the web service.
	 */
	public CopResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		return URL + "/5/loginverification/put";
	}
	
	private CopResponse m_response;
}
