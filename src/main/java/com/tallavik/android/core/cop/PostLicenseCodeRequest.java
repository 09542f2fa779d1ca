/*
 * Submits one app's license details for a user as a COP body to /1/license/post. The reply is
 * parsed into a PostLicenseCodeResponse, whose app list the caller reads through GetResponse after
 * Execute.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class PostLicenseCodeRequest extends CopRequest {
	
	PostLicenseCodeResponse m_response;
	
	public PostLicenseCodeRequest(IRazerUser user, String appid, String language, 
			String serialnumber, String prodcode, String edition, String layout,
			boolean validation)
	{
		StringBuilder builder = new StringBuilder();		
		builder.append("<COP>\n  <User>\n    <ID>").append(user.GetId())
			.append("</ID>\n    <Token>").append(user.GetToken())
			.append("</Token>\n  </User>\n  <AppList>\n  \t<App>\n    \t<AppID>").append(Sanitize(appid))
			.append("</AppID>\n");

		// Language, ProdCode, Edition and Layout are each written only when non-empty; AppID and
		// SerialNumber are always written, even when empty.
		if(!TextUtils.isEmpty(language)) {
			CopRequestText.appendWrapped(builder, "    \t<Language>", language, "</Language>\n");
		}
		
		builder.append("    \t<SerialNumber>").append(Sanitize(serialnumber)).append("</SerialNumber>\n");
		
		if(!TextUtils.isEmpty(prodcode)) {
			CopRequestText.appendWrapped(builder, "    \t<ProdCode>", prodcode, "</ProdCode>\n");
		}
		
		if(!TextUtils.isEmpty(edition)) {
			CopRequestText.appendWrapped(builder, "    \t<Edition>", edition, "</Edition>\n");
		}
		
		if(!TextUtils.isEmpty(layout)) {
			CopRequestText.appendWrapped(builder, "    \t<Layout>", layout, "</Layout>\n");
		}
		// The flag is written as 1 for true and 0 for false.
		builder.append("    \t<Validation>").append(validation ? "1" : "0")
		.append("</Validation>\n  \t</App>\n  </AppList>\n  <ServiceCode>");
		
		// The body still ends in an open ServiceCode tag. formatRequest receives the closing text
		// and %04d, a pattern that zero-pads, so 7 becomes 0007.
		m_request = CopRequestText.formatRequest(Locale.ENGLISH,
                "%04d",
                new Object[]{ CopRequestText.serviceCode() },
                builder,
                "</ServiceCode>\n</COP>\n");
		
		m_response = new PostLicenseCodeResponse();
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
			// Any failure, network errors included, is logged and returns false.
			Logger.e("GetUserDataRequest", "Execute failed", e);
		}

		return false;
	}

	@Override
	public String GetUrl() {
		return URL.concat("/1/license/post");
	}

	public PostLicenseCodeResponse GetResponse() {
		return m_response;
	}
}
