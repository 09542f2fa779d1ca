/*
 * Builds a COP XML request that registers a single external id for one social provider with the
 * search service, then posts it on Execute. The reply carries no data of its own, so a plain
 * CopResponse is used and Execute reports only its success flag.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SocialProvider;

import java.util.Locale;

import unnamed.CopRequestText;

public class SearchPutRequest extends CopRequest
{
	private CopResponse m_response;
	
	public SearchPutRequest(IRazerUser user, SocialProvider provider, String id)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<COP>\n  <User>\n");
		sb.append("    <ID>").append(user.GetId()).append("</ID>\n");
		sb.append("    <Token>").append(user.GetToken()).append("</Token>\n");
		sb.append("  </User>\n");
		sb.append("  <externalids>\n");
		sb.append("    <").append(GetTag(provider)).append(" key=").append("\"").append(Sanitize(id)).append("\"").append(" />\n");
		sb.append("  </externalids>\n");
		sb.append("  <ServiceCode>");
		m_request = CopRequestText.formatAndAppend(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
		m_response = new CopResponse();
	}
	
	/**
	 * Facebook maps to fb and Skype to skype; every other provider is sent as Unknown.
	 */
	private String GetTag(SocialProvider provider)
	{
		switch (provider)
		{
		case FACEBOOK:
			return "fb";
		case SKYPE:
			return "skype";
		default:
			return "Unknown";
		}
	}
	
	public boolean Execute()
	{
		try
		{
			// Any exception, from the network or from parsing, is logged and reported as false, so
			// callers cannot tell the kinds of failure apart.
			String response = ExecuteRequest();
			m_response.Parse(response);
			return m_response.IsSucces();
		}
		catch(Exception e)
		{
			Logger.e("SearchPutRequest", "Execute failed", e);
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
		return URL.concat("/1/search/put");
	}	
}
