/*
 * Ends a session by sending the user's ID and token in a COP XML body to /7/login/delete. Execute
 * sends the body built in the constructor, parses the reply into a plain CopResponse and returns
 * its success flag.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class LogoutRequest extends CopRequest {

	/*
	 * Logout Request
	 */
	CopResponse m_response;
	
	public LogoutRequest(IRazerUser user)
	{		
		StringBuilder builder = new StringBuilder("<COP>\n  <User>\n    <ID>").append(user.GetId())
				.append("</ID>\n    <Token>").append(user.GetToken())
				.append("</Token>\n  </User>\n  <ServiceCode>");
		
		m_request = CopRequestText.formatRequest(Locale.ENGLISH,
                "%04d",
                new Object[]{ CopRequestText.serviceCode() },
                builder,
                "</ServiceCode>\n</COP>\n");
		
		m_response = new CopResponse();
	}

	public boolean Execute()
	{
		try
		{
			String res = ExecuteRequest();
			m_response.Parse(res);
			return  m_response.IsSucces();
		}
		catch(Exception e)
		{
			// Every failure, network errors included, is logged and reported as false rather than
			// thrown.
			Logger.e("LogoutRequest", "Execute failed", e);
		}

		return false;
	}

	@Override
	public String GetUrl() {
		return URL.concat("/7/login/delete");
	}

	public CopResponse GetResponse() {
		return m_response;
	}
}
