/*
 * Stores a license code for one of the user's apps by sending a COP body to /1/license/put, then
 * parses the reply into a PutLicenseCodeResponse. Execute returns the success flag, or logs any
 * failure and returns false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class PutLicenseCodeRequest extends CopRequest {
	
	PutLicenseCodeResponse m_response;
	
	public PutLicenseCodeRequest(IRazerUser user, String appid, String licensecode)
	{
		StringBuilder builder = new StringBuilder();		
		builder.append("<COP>\n  <User>\n    <ID>").append(user.GetId())
			.append("</ID>\n    <Token>").append(user.GetToken())
			.append("</Token>\n  </User>\n  <AppList>\n  \t<App>\n    \t<AppID>").append(Sanitize(appid));
		// The prefix passed here closes AppID, and the suffix leaves ServiceCode open for
		// formatRequest to fill.
		CopRequestText.appendWrapped(builder, "</AppID>\n    \t<LicenseCode>", licensecode,
				"</LicenseCode>\n  \t</App>\n  </AppList>\n  <ServiceCode>");
		
		m_request = CopRequestText.formatRequest(Locale.ENGLISH,
                "%04d",
                new Object[]{ CopRequestText.serviceCode() },
                builder,
                "</ServiceCode>\n</COP>\n");
		
		m_response = new PutLicenseCodeResponse();		
	}

	public boolean Execute()
	{
		try
		{
			String res = ExecuteRequest();	
			m_response.Parse(res);			
			return m_response.IsSucces();
		}
		catch(Exception e)
		{
			Logger.e("GetUserDataRequest", "Execute failed", e);
		}

		return false;
	}

	@Override
	public String GetUrl() {
		return URL.concat("/1/license/put");
	}

	public PutLicenseCodeResponse GetResponse() {
		return m_response;
	}
}
