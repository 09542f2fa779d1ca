/*
 * Builds a login request as a COP XML body and parses the reply into a LoginResponse. Each
 * constructor writes the credentials, any optional blocks and the service code in that order, then
 * chooses the endpoint path. Execute sends the body, stores and parses the reply and reports
 * success; GetResponse then exposes the parsed values.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import com.tallavik.android.core.LoginType;

import java.io.IOException;
import java.util.Locale;

import unnamed.ErrorLogger;
import unnamed.CopRequestText;

public class LoginRequest extends CopRequest {

	private String m_url;
	private LoginResponse m_response;

	/*
	 * Login Request
	 */
	public LoginRequest(String username, String password)
	{
		// The ServiceCode element is left open here and closed by formatRequest, which inserts a
		// four-digit code from CopRequestText.serviceCode().
		StringBuilder builder = new StringBuilder("<COP>\n  <User>\n    <ID>").append(Sanitize(username))
				.append("</ID>\n    <Password>").append(Sanitize(password))
				.append("</Password>\n  </User>\n  <ServiceCode>");
		m_request = CopRequestText.formatRequest(Locale.ENGLISH,
				"%04d",
				new Object[]{ CopRequestText.serviceCode() },
				builder,
				"</ServiceCode>\n</COP>\n");
		m_response = new LoginResponse();
		m_url = "/1/login/get";
	}
	
	/**
	 * Delegates with no confirmation code and no terms tokens, so neither optional block is
	 * written.
	 */
	public LoginRequest(String id, String password, LoginType idtype, int version) {
		this(id, password, idtype, version, null, null, null);
	}

	public LoginRequest(String id, String password, LoginType idtype, int version, String confirmationCode, String readToken, String consentToken) {
		// Only Email and Phone map to a tag name; any other type is reported and construction ends
		// with the NullPointerException raised by throw null.
		String forType;
		if (idtype == LoginType.Email)
			forType = "email";
		else if (idtype == LoginType.Phone)
			forType = "phone";
		else {
			ErrorLogger.report("Invalid login type");
			throw null;
		}

		StringBuilder builder = new StringBuilder("<COP>\n  <User>\n    ");
		builder.append( BuildTag(forType, id))
				.append("    ").append( BuildTag("password", password) )
				.append("  </User>\n");

		// The machine fingerprint block is added only for a non-empty confirmation code.
		if(!TextUtils.isEmpty(confirmationCode)){
			builder.append("  <auth-opts>\n    <machine>\n");
			builder.append("      <fingerprint>").append(Sanitize(confirmationCode)).append("</fingerprint>\n");
			builder.append("    </machine>\n  </auth-opts>\n");
		}

		// The terms block needs both tokens; if either is null or empty, the whole block is left
		// out.
		if(!TextUtils.isEmpty(readToken) && !TextUtils.isEmpty(consentToken)){
			builder.append("  <Tos>\n<read-token>").append(Sanitize(readToken))
					.append("</read-token><consent-token>").append(Sanitize(consentToken));
			builder.append("</consent-token>  </Tos>\n");
		}

		builder.append("  <ServiceCode>");
		
		m_request = CopRequestText.formatRequest(Locale.ENGLISH,
				"%04d",
				new Object[]{ CopRequestText.serviceCode() },
				builder, 
				"</ServiceCode>\n</COP>\n");

		m_response = new LoginResponse();

		// Version 5 selects /5/login/get and 7 selects /7/login/get; any other value leaves m_url
		// unassigned.
		switch (version) {
			default:
				break;
			case 5:
				m_url = "/5/login/get";
				break;
			case 7:
				m_url = "/7/login/get";
				break;
		}
	}

	public boolean Execute() throws IOException {
		try
		{
			String res = ExecuteRequest();
			// The raw text is stored before parsing, so it is still available if Parse throws.
			m_response.SetRawResponse(res);
			m_response.Parse(res);
			return m_response.IsSucces();
		}
		catch(IOException io){
			// IOException is rethrown here so network failures reach the caller instead of being
			// absorbed by the general catch below.
			throw io;
		}
		catch(Exception e)
		{
			// any other failure counts as an unsuccessful login
		}

		return false;
	}

	@Override
	public String GetUrl() {
		return URL.concat(m_url);
	}

	public LoginResponse GetResponse() {
		return m_response;
	}

}
