/*
 * Builds a COP XML request that asks the search service about a list of external ids from one
 * social provider, then sends it on Execute and parses the answer into a SearchGetResponse. The
 * provider's tag names each id element and is also handed to the response, so the reply is read
 * under the same tag that was sent.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SocialProvider;

import java.util.List;
import java.util.Locale;

import unnamed.CopRequestText;

public class SearchGetRequest extends CopRequest
{
	private SearchGetResponse m_response;
	
	public SearchGetRequest(IRazerUser user, SocialProvider provider, List<String> ids)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<COP>\n  <User>\n");
		sb.append("    <ID>").append(user.GetId()).append("</ID>\n");
		sb.append("    <Token>").append(user.GetToken()).append("</Token>\n");
		sb.append("  </User>\n");
		sb.append("  <externalids>\n");
		// Writes one self-closing element per id, with each id passed through Sanitize; an empty
		// list leaves externalids empty.
		for (String id : ids)
		{
			sb.append("    <").append(GetTag(provider)).append(" key=").append("\"").append(Sanitize(id)).append("\"").append(" />\n");
		}
		sb.append("  </externalids>\n");
		sb.append("  <ServiceCode>");
		// The service code uses the %04d format, so a code of 7 is written as 0007.
		m_request = CopRequestText.formatAndAppend(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
		m_response = new SearchGetResponse(GetTag(provider));
	}
	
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
			String response = ExecuteRequest();
			m_response.Parse(response);
			return m_response.IsSucces();
		}
		catch(Exception e)
		{
			Logger.e("SearchGetRequest", "Execute failed", e);
			return false;
		}
	}

	public SearchGetResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		return URL.concat("/1/search/get");
	}	
}
