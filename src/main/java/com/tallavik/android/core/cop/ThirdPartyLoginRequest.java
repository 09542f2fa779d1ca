/*
 * Sends a GET to a third-party code URL built once in the constructor and parses the reply as a
 * LoginResponse. The raw text stays available through GetRawResponse.
 */
package com.tallavik.android.core.cop;

import java.io.IOException;

import unnamed.LogFormatter;
import unnamed.StringConcat;

public class ThirdPartyLoginRequest extends CopRequest
{
	private String m_rawResponse;
	private LoginResponse m_response;
	private String m_url;

	public ThirdPartyLoginRequest(String version, String accessToken, String thirdPartyName, String returnToken, String language)
	{
		// Arguments go in as version, accessToken, thirdPartyName and returnToken, with language
		// appended last as the app value.
		StringBuilder urlBuilder = StringConcat.newBuilder("/razerapi/", version, "/thirdpartycode/", accessToken, ".xml?thirdparty_name=");
		LogFormatter.appendAll(urlBuilder, thirdPartyName, "&return_token=", returnToken, "&app=");
		m_url = urlBuilder.append(language).toString();
		m_response = new LoginResponse();
	}

	public boolean Execute() throws IOException
	{
		m_rawResponse = ExecuteGetRequest();
		m_response.Parse(m_rawResponse);
		return m_response.IsSucces();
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
