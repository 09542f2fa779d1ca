/*
 * Builds the XML bodies for user-registration calls and sends them to one of three user/put
 * endpoints. Each constructor fills m_request with a COP document, picks the response object and
 * sets m_url. Execute then sends m_request, passes the reply text to that response and reports its
 * success. The document is always left open at the ServiceCode tag, so
 * CopRequestText.formatRequest gets the service code with a %04d pattern plus the closing tags.
 * Constructors that create a RegisterResponse also let GetV5Response return it typed.
 */
package com.tallavik.android.core.cop;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SignupRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import unnamed.LogFormatter;
import unnamed.CopRequestText;

public class RegisterRequest extends CopRequest
{
	/**
	 * Email/password registration against /7/user/put; both values pass through Sanitize before
	 * going between tags, and the language is fixed to en.
	 */
	public RegisterRequest(String username, String password)
	{
		int iServiceCode = CopRequestText.serviceCode();
		
		String requestTmp =
			  "<COP>\n"
			+ "  <User>\n"
			+ "    <email>" + Sanitize(username) + "</email>\n"
			+ "    <password>" + Sanitize(password) + "</password>\n"
			+ "    <Language>en</Language>\n"
            + "  </User>\n"
            + "  <ServiceCode>";
		
		// %04d pads the service code to four digits, so a code of 7 reads 0007; the trailing text
		// closes ServiceCode and then the root element.
		m_request =  CopRequestText.formatRequest(Locale.ENGLISH,
										   "%04d", new Object[]{iServiceCode}, new StringBuilder(requestTmp),
										   "</ServiceCode>\n"
										   + "</COP>\n");

		m_response = new RegisterResponse();
		m_url = "/7/user/put";
	}
	
	/**
	 * ID-based registration with two password fields against /1/user/put. The optional r_id and
	 * nickname tags are written only when non-empty. This constructor creates a plain CopResponse,
	 * so GetV5Response must not be used with it.
	 */
	public RegisterRequest( String id, String r_id, String nickname, String password1, String password2 )
	{
		int iServiceCode = CopRequestText.serviceCode();
		
		StringBuilder requestTmp = new StringBuilder(350);
		
		requestTmp.append("<COP>\n")
				  .append("  <User>\n")
				  .append("    <ID>").append(Sanitize(id)).append("</ID>\n")
				  .append("    <Password1>").append(Sanitize(password1)).append("</Password1>\n")
				  .append("    <Password2>").append(Sanitize(password2)).append("</Password2>\n");
		
		if(!TextUtils.isEmpty(r_id))
			requestTmp.append("    <razer-id>").append(Sanitize(r_id)).append("</razer-id>\n");
		
		if(!TextUtils.isEmpty(nickname))
			requestTmp.append("    <Nickname>").append(Sanitize(nickname)).append("</Nickname>\n");
		
		requestTmp.append("    <Language>en</Language>\n")
				  .append("  </User>\n")
				  .append("  <ServiceCode>");
		
		m_request =  CopRequestText.formatRequest(Locale.ENGLISH,
							"%04d", new Object[]{iServiceCode}, requestTmp,
							"</ServiceCode>\n"
							+ "</COP>\n");

		m_response = new CopResponse();
		m_url = "/1/user/put";
	}

	/**
	 * Email registration against /7/user/put that can also carry an ID, a refresh token written as
	 * Token, a nickname, r_id and a terms-of-service block. Each optional tag is skipped when its
	 * value is null or empty.
	 */
	public RegisterRequest(String email, String passwd, boolean newsLetterOptIn, String r_id, String nickname, String access_token, String contextToken, String id, String refreshToken)
	{
		StringBuilder requestXml = new StringBuilder(200);
		
		requestXml.append("<COP>\n" +
				"  <User>\n");
		if(!TextUtils.isEmpty(id))
		{
			CopRequestText.appendTags(requestXml, "    <ID>", id, "</ID>\n");
		}
		
		if(!TextUtils.isEmpty(refreshToken))
		{
			CopRequestText.appendTags(requestXml, "    <Token>", refreshToken, "</Token>\n");
		}
		
		requestXml.append("    <email>").append(Sanitize(email)).append("</email>\n")
				  .append("    <password>").append(Sanitize(passwd)).append("</password>\n")
				  .append("\t<Newsletter>").append((newsLetterOptIn) ? "1" : "0").append("</Newsletter>\n");
		
		
		if (!TextUtils.isEmpty(nickname))
		{
			CopRequestText.appendTags(requestXml, "    <Nickname>", nickname, "</Nickname>\n");
		}
		
		if(!TextUtils.isEmpty(r_id))
		{
			CopRequestText.appendTags(requestXml, "    <razer-id>", r_id, "</razer-id>\n");
		}
		
		requestXml.append("    <Language>en</Language>\n" +
				"  </User>\n");

		// If we have both read and consent tokens, append them to XML
		if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(contextToken))
		{
			LogFormatter.appendTokens(requestXml, "  <Tos>\n<read-token>", access_token, "</read-token><consent-token>", contextToken);
			requestXml.append("</consent-token>  </Tos>\n");
		}
		
		requestXml.append("  <ServiceCode>");
		
		m_request =  CopRequestText.formatRequest(Locale.ENGLISH,
										   "%04d", new Object[]{CopRequestText.serviceCode()},
										   requestXml, "</ServiceCode>\n"
										   + "</COP>\n");

		m_response = new RegisterResponse();
		m_url = "/7/user/put";
	}

	/**
	 * Profile-based registration against /5/user/put. Password, email, phone and
	 * phone-conflict-check are always written; every other field is written only when the
	 * profile's matching Has check passes.
	 */
	public RegisterRequest(SignupRequest signupRequest)
	{
		StringBuilder temp = new StringBuilder(850);
		temp.append("<COP>\n");
		temp.append("  <User>\n");

		// User info
		if (signupRequest.UserProfile.HasRazerId())
		{		
			temp.append("    ");
			temp.append(BuildTag("razer-id", signupRequest.UserProfile.GetRazerId()));
		}
		
		temp.append("    ");
		temp.append(BuildTag("password", signupRequest.GetPassword()));
		
		temp.append("    ");
		temp.append(BuildTag("email", signupRequest.GetEmail()));

		temp.append("    ");
		temp.append(BuildTag("phone", signupRequest.GetPhone()));

		temp.append("    ");
		// The conflict check is the inverse of the transfer flag, so a user who transfers the
		// phone sends false here.
		temp.append(BuildTag("phone-conflict-check", !signupRequest.GetTrasnferPhone()));
		
		// Social Networks
		if (signupRequest.HasSocialNetwork())
		{
			// The social network's own XML is re-indented to sit inside sns: each newline gains
			// six spaces, trim drops the whitespace this leaves at the ends, and one newline is
			// restored. For "<a/>\n<b/>\n" this gives "<a/>\n      <b/>\n", and the opening prefix
			// supplies the indent of the first line.
			String sns = signupRequest.GetSocialNetwork().BuidXml();			
			// Indent string
			sns = sns.replaceAll("\n", "\n      ");
			sns = sns.trim();
			if (!sns.endsWith("\n")) sns += "\n";
			
			CopRequestText.appendTags(temp, "    <sns>\n      ", sns, "    </sns>\n");
		}

		// User Profile
		if (signupRequest.UserProfile.HasLastName())
		{
			temp.append("    ");
			temp.append(BuildTag("LastName", signupRequest.UserProfile.GetLastName()));
		}
		if (signupRequest.UserProfile.HasFirstName())
		{
			temp.append("    ");
			temp.append(BuildTag("FirstName", signupRequest.UserProfile.GetFirstName()));
		}
		if (signupRequest.UserProfile.HasNickname())
		{
			temp.append("    ");
			temp.append(BuildTag("Nickname", signupRequest.UserProfile.GetNickname()));
		}
		if (signupRequest.UserProfile.HasGender())
		{
			temp.append("    ");
			temp.append(BuildTag("Gender", signupRequest.UserProfile.GetGender().name()));
		}
		if (signupRequest.UserProfile.HasBirthdate())
		{
			// Calendar.getInstance uses the device's default time zone, so the day, month and year
			// reflect that zone.
			Calendar c = Calendar.getInstance();
			c.setTime(signupRequest.UserProfile.GetBirthdate());
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH counts from zero, so March reads as 2 and is sent as 3.
			int month = c.get(Calendar.MONTH) + 1;
			int year = c.get(Calendar.YEAR);

			temp.append("    ");
			temp.append(BuildTag("BirthYear", year));

			temp.append("    ");
			temp.append(BuildTag("BirthMonth", month));

			temp.append("    ");
			temp.append(BuildTag("BirthDay", day));
		}
		
		// fitnessInfo is written only if at least one of its three children exists, so an empty
		// wrapper is never sent.
		if (	signupRequest.UserProfile.HasWeight() 
			 || signupRequest.UserProfile.HasHeight()
			 || signupRequest.UserProfile.HasFitnessUnit()
		    ) 
		{
			temp.append("    <fitnessInfo>\n");
			if(signupRequest.UserProfile.HasWeight())
			{
				temp.append("      ");
				temp.append(BuildTag("weight", signupRequest.UserProfile.GetWeight()));
			}
			if(signupRequest.UserProfile.HasHeight())
			{
				temp.append("      ");
				temp.append(BuildTag("height", signupRequest.UserProfile.GetHeight()));
			}
			if(signupRequest.UserProfile.HasFitnessUnit())
			{
				temp.append("      ");
				// Lower-casing with Locale.US keeps the unit text independent of the device
				// locale.
				temp.append(BuildTag("unit", signupRequest.UserProfile.GetFitnessUnit().name().toLowerCase(Locale.US)));
			}
			temp.append("    </fitnessInfo>\n");
		}
		
		if (signupRequest.UserProfile.HasLanguage())
		{
			temp.append("    ");
			temp.append(BuildTag("Language", signupRequest.UserProfile.GetLanguage().GetCopValue()));
		}
		if (signupRequest.UserProfile.HasLocale())
		{
			temp.append("    ");
			temp.append(BuildTag("Locale", signupRequest.UserProfile.GetLocale()));
		}
		if (signupRequest.UserProfile.HasAvatar())
		{
			// The avatar string carries its own indent and newline, and it is empty when the
			// bitmap is null.
			temp.append(BuildAvatarString(signupRequest.UserProfile.GetAvatar()));
		}    	
		temp.append("  </User>\n");

		temp.append("  <ServiceCode>");

		// Set request
		m_request =  CopRequestText.formatRequest(Locale.ENGLISH,
				"%04d", new Object[]{CopRequestText.serviceCode()},
				temp, "</ServiceCode>\n"
				+ "</COP>\n");

		m_response = new RegisterResponse();
		m_url = "/5/user/put";
	}

	/**
	 * Encodes the bitmap as PNG and wraps it in an Avatar tag. PNG is lossless, so the quality
	 * value of 100 has no effect, and Base64.DEFAULT inserts line breaks into long output.
	 */
	private String BuildAvatarString(Bitmap bitmap)
	{
		if (bitmap == null) return "";
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return "    <Avatar>" + Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT) + "</Avatar>\n";
	}

	/**
	 * Executes the network request using the given parameters.
	 *
	 * @return true if request is successful otherwise false
	 */
	public boolean Execute() throws IOException
	{
		// Network and I/O failures are rethrown so callers can tell them apart from a rejected
		// registration. Any other exception, such as a parse failure, is logged and becomes false.
		try
		{
			String stringResponse = ExecuteRequest();
			m_response.Parse(stringResponse);
			return m_response.IsSucces();
		}
		catch(IOException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			Logger.e("RegisterRequest", "Execute failed", ex);
		}

		return false;
	}
	
	/**
	 * Retrieve the response sent from the web service.
	 */
	public CopResponse GetResponse()
	{
		return m_response;
	}
	
	@Override
	public String GetUrl()
	{
		// URL is the inherited base address; m_url adds the versioned user/put path the
		// constructor chose.
		return URL + m_url;
	}
	
	/**
	 * Get the the web service response associated with this request
	 * casted as a register response.
	 * 
	 * @return register response object
	 */
	public RegisterResponse GetV5Response()
	{
		// The cast succeeds only for requests whose constructor created a RegisterResponse. The
		// plain CopResponse made by the ID/password constructor would raise ClassCastException.
		return (RegisterResponse)m_response;
	}

	private CopResponse m_response;
	private String m_url;
}
