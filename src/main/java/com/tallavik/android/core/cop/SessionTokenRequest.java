/*
 * Requests an access token for a user id. The constructor builds the COP body and picks the
 * endpoint by API version; Execute sends the request, keeps the raw reply and parses it into a
 * LoginResponse.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.LogFormatter;
import unnamed.CopRequestText;

public class SessionTokenRequest extends CopRequest
{
	private String m_url;
	private String m_rawResponse;
	private LoginResponse m_response;
	
	public SessionTokenRequest(String userId, String accessToken, int apiVersion, String overrideServiceCode)
	{		
		// A null or empty override falls back to the default code padded to four digits, so 42
		// becomes 0042; any other override is sent unchanged.
		String serviceCode = (overrideServiceCode == null || overrideServiceCode.isEmpty()) ? String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode()) : overrideServiceCode;

		StringBuilder sb = new StringBuilder();
		sb.append("<COP>\n  <User>\n");
		sb.append("    <ID>").append(Sanitize(userId)).append("</ID>\n");
		sb.append("    <access-token>").append(Sanitize(accessToken)).append("</access-token>\n");
		sb.append("  </User>\n");
		sb.append("  <ServiceCode>");
		m_request = LogFormatter.appendAndBuild(sb, serviceCode, "</ServiceCode>\n</COP>\n");
		m_response = new LoginResponse();
		
		// Only versions 5 and 7 select an endpoint path.
		switch (apiVersion)
		{
		case 5:
			m_url = "/5/token/get";
			break;
		case 7:
			m_url = "/7/token/get";
			break;
		}
	}
	
	public boolean Execute() throws IOException
	{
		try
		{
			m_rawResponse = ExecuteRequest();
			m_response.Parse(m_rawResponse);
			return m_response.IsSucces();
		}
		catch(IOException e)
		{
			// IOException is rethrown so callers can tell network failures apart from a refused or
			// unparsable reply, which yields false.
			throw e;
		}
		catch (Exception e)
		{
			Logger.e("TokenRequest", "Execute failed", e);
			return false;
		}
	}
	
	public String GetRawResponse()
	{
		return m_rawResponse;
	}

	public LoginResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		return URL.concat(m_url);
	}
}
