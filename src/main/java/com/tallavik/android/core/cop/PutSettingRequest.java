/*
 * Saves one named setting for the user by sending its name, path and data in a COP body to
 * /1/setting/put. The product name comes from the shared SDK instance's project name. Execute
 * parses the reply into a plain CopResponse and returns its success flag, or false after logging
 * any failure.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;

import java.util.Locale;

import unnamed.CopRequestText;

public class PutSettingRequest extends CopRequest {
	
	/*
	 * Put Setting Request
	 */
	private CopResponse m_response;
	public PutSettingRequest(IRazerUser user, String path, String name, String data)
	{
		SynapseSDK sdk = SynapseSDK.GetInstance();
		StringBuilder builder = new StringBuilder();
		
		// Encoding is always sent as 1, and the product version as an empty element.
		builder.append("<COP>\n  <User>\n    <ID>").append(user.GetId())
				.append("</ID>\n    <Token>").append(user.GetToken())
				.append("</Token>\n  </User>\n  <Setting>\n    <Name>").append(Sanitize(name))
				.append("</Name>\n    <Path>").append(Sanitize(path))
				.append("</Path>\n    <Data>").append(Sanitize(data))
				.append("</Data>\n    <Encoding>1</Encoding>\n  </Setting>\n  <Product>\n    <Name>")
				.append(Sanitize(sdk.GetProjectName()))
				.append("</Name>\n    <Version></Version>\n  </Product>\n  <ServiceCode>");
		
		// formatRequest fills the ServiceCode element that is still open.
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
			return m_response.IsSucces();
		}
		catch(Exception e)
		{
			Logger.e("PutSettingRequest", "Execute failed", e);
		}

		return false;
	}

	@Override
	public String GetUrl() {
		return URL.concat("/1/setting/put");
	}

	public CopResponse GetResponse() {
		return m_response;	
	}
	
}
