/*
 * Builds a COP request that sends a verification key together with a phone number or email
 * address. Execute posts it to the login verification endpoint and reports the parsed success
 * flag.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;
import com.tallavik.android.core.LoginType;

import java.util.Locale;

import unnamed.ErrorLogger;
import unnamed.CopRequestText;

public class SendVerificationRequest extends CopRequest
{
	private CopResponse m_response;
	
	public SendVerificationRequest(String verificationKey, String accountName, LoginType loginType)
	{
		String accountType;
		
		// Only Phone and Email are accepted. For any other login type, ErrorLogger.fail is called
		// and then throw null ends construction with a NullPointerException.
		if (loginType == LoginType.Phone)
		{
			accountType = "phone";
		}
		else if (loginType == LoginType.Email)
		{
			accountType = "email";
		}
		else
		{
			ErrorLogger.fail("Invalid login type");
			throw null;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("<COP>\n  <User>\n");
		// BuildTag produces both the key tag and the account tag, with accountType naming the
		// second one, for example phone.
		sb.append("    ").append(BuildTag("verification-key", verificationKey)).append("    ");
		sb.append(BuildTag(accountType, accountName));
		sb.append("  </User>\n");
		sb.append("  <ServiceCode>");
		m_request = CopRequestText.formatAndAppend(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
		m_response = new CopResponse();
	}
	
	public boolean Execute()
	{
		try
		{
			String response = ExecuteRequest();
			m_response.Parse(response);
			return m_response.IsSucces();
		}
		catch(Exception e)
		{
			Logger.e("SendVerificationRequest", "Execute failed", e);
			return false;
		}
	}

	public CopResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		return URL.concat("/5/loginverification/post");
	}	
}
