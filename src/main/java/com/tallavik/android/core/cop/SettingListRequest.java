/*
 * Builds a COP request that lists the settings stored under a name and path for the current
 * project. Execute sends it and parses the reply into a SettingListResponse of Setting entries.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;

import java.util.Locale;

import unnamed.CopRequestText;

public class SettingListRequest extends CopRequest
{
	private SettingListResponse m_response;
	
	public SettingListRequest(IRazerUser user, String path, String name)
	{
		// The Product name is read from the SynapseSDK instance when the request is built, not
		// when Execute runs.
		SynapseSDK sdk = SynapseSDK.GetInstance();
		
		StringBuilder sb = new StringBuilder();
		sb.append("<COP>\n  <User>\n");
		sb.append("    <ID>").append(user.GetId()).append("</ID>\n");
		sb.append("    <Token>").append(user.GetToken()).append("</Token>\n");
		sb.append("  </User>\n");
		// Data and the Product Version are sent empty. Name, path and project name pass through
		// Sanitize, while the user id and token are written as given.
		sb.append("  <Setting>\n");
		sb.append("    <Name>").append(Sanitize(name)).append("</Name>\n");
		sb.append("    <Path>").append(Sanitize(path)).append("</Path>\n");
		sb.append("    <Data></Data>\n");
		sb.append("  </Setting>\n");
		sb.append("  <Product>\n");
		sb.append("    <Name>").append(Sanitize(sdk.GetProjectName())).append("</Name>\n");
		sb.append("    <Version></Version>\n");
		sb.append("  </Product>\n");
		sb.append("  <ServiceCode>");
		m_request = CopRequestText.formatAndAppend(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
		m_response = new SettingListResponse();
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
			Logger.e("SettingListRequest", "Execute failed", e);
			return false;
		}
	}

	public SettingListResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		return URL.concat("/1/settingslist/get");
	}
}
