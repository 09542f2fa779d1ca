/*
 * Builds a UserData from a user-profile XML response by registering android.sax listeners under
 * the "User" element. Parse only attaches the listeners; fields are filled later, in document
 * order, as the parser reaches the end of each element, so GetUserData reflects the response only
 * after parsing has finished. Each simple field listener ignores empty text and catches its own
 * exceptions, so one bad value is logged and skipped without stopping the rest. The birth-date
 * listeners share three cached parts, and the email and phone listeners each share one reusable
 * LoginData that is reset per entry.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.text.TextUtils;

import com.tallavik.android.core.FitnessUnit;
import com.tallavik.android.core.Gender;
import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.Language;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.LoginData;
import com.tallavik.android.core.UserData;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.xml.sax.Attributes;

public class GetUserDataResponse extends CopResponse
{
	private static final String TAG = "GetUserDataResponse";

	/**
	 * Null until Parse runs. Each Parse call replaces it with a fresh object, so listeners from an
	 * earlier call would write into the old instance.
	 */
	private UserData m_userData;
	
	public UserData GetUserData()
	{
		return m_userData;
	}

	/**
	 * The three birth-date parts are cached between listener calls because the date arrives as
	 * three separate elements. Each listener rebuilds the whole date from whatever parts it has so
	 * far, so the last element to close decides the result.
	 */
	private int m_birthYear;
	private int m_birthMonth;
	private int m_birthDay;

	/**
	 * GregorianCalendar is lenient, so the defaults set in Parse roll over until every part has
	 * arrived. For example, with BirthYear 1990, BirthMonth 5 and BirthDay 14 in that order, the
	 * date goes from (1990,0,0), which is Dec 31 1989, to (1990,4,0), which is Apr 30 1990, and
	 * ends at (1990,4,14), which is May 14 1990.
	 */
	private void PopulateBirthDate(Element rootUser)
	{
		rootUser.getChild("BirthYear").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				try
				{
					if(TextUtils.isEmpty(body))
						return;
					// A non-numeric body throws NumberFormatException. It is caught below, leaving
					// the earlier cached year and birthdate in place.
					m_birthYear = Integer.valueOf(body);
					Calendar calendar = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
					m_userData.SetBirthdate(calendar.getTime());
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating BirthYear", ex);
				}
			}
		});
		rootUser.getChild("BirthMonth").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				try
				{
					if(TextUtils.isEmpty(body))
						return;
					m_birthMonth = Integer.valueOf(body);
					// the server take birth month 1-12, so we need to match the Calendar month range (0-11)
					m_birthMonth--;
					// The month is already zero-based here. If BirthDay has not arrived yet, day 0
					// rolls back to the last day of the previous month.
					Calendar calendar = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
					m_userData.SetBirthdate(calendar.getTime());
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating BirthMonth", ex);
				}
			}
		});
		rootUser.getChild("BirthDay").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				try
				{
					if(TextUtils.isEmpty(body))
						return;
					m_birthDay = Integer.valueOf(body);
					Calendar calendar = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
					m_userData.SetBirthdate(calendar.getTime());
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating BirthDay", ex);
				}
			}
		});
	}

	private void PopulateEmailData(Element rootUser)
	{
		// One LoginData is shared by every email entry. The start listener resets it, so an entry
		// missing its address or status does not inherit values from the previous entry.
		final LoginData currentLogin = new LoginData();
		rootUser.getChild("login").getChild("emails").getChild("email").setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				currentLogin.Login = "";
				currentLogin.Verified = false;
			}
		});
		rootUser.getChild("login").getChild("emails").getChild("email").getChild("address").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				if(TextUtils.isEmpty(body))
					return;
				currentLogin.Login = body;
			}
		});
		rootUser.getChild("login").getChild("emails").getChild("email").getChild("status").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				if(TextUtils.isEmpty(body))
					return;
				// The status is matched case-insensitively. An unknown value is only logged, and
				// Verified keeps the false set at the element start.
				if(body.equalsIgnoreCase("verified"))
					currentLogin.Verified = true;
				else if(body.equalsIgnoreCase("unverified"))
					currentLogin.Verified = false;
				else
					Logger.e(TAG, "Unknown status: " + body);
			}
		});
		// Fires once per closed email element, so duplicate entries are added twice. An entry with
		// no address text adds an empty login string.
		rootUser.getChild("login").getChild("emails").getChild("email").setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				m_userData.AddEmailLogin(currentLogin.Login, currentLogin.Verified);
			}
		});

	}

	private void PopulatePhoneData(Element rootUser)
	{
		// Works the same way as the email handling, reading "number" instead of "address" and
		// calling AddPhoneLogin at each phone element's end.
		final LoginData currentLogin = new LoginData();
		rootUser.getChild("login").getChild("phones").getChild("phone").setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				currentLogin.Login = "";
				currentLogin.Verified = false;
			}
		});
		rootUser.getChild("login").getChild("phones").getChild("phone").getChild("number").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				if(TextUtils.isEmpty(body))
					return;
				currentLogin.Login = body;
			}
		});
		rootUser.getChild("login").getChild("phones").getChild("phone").getChild("status").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				if(TextUtils.isEmpty(body))
					return;
				if(body.equalsIgnoreCase("verified"))
					currentLogin.Verified = true;
				else if(body.equalsIgnoreCase("unverified"))
					currentLogin.Verified = false;
				else
					Logger.e(TAG, "Unknown status: " + body);
			}
		});
		rootUser.getChild("login").getChild("phones").getChild("phone").setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				m_userData.AddPhoneLogin(currentLogin.Login, currentLogin.Verified);
			}
		});
	}

	@Override
	public void Parse(RootElement rootElement) 
	{
		// Resets all shared state so a reused response object starts clean before any listener
		// fires.
		m_userData = new UserData();
		// Defaults to the current year, month index 0 and day 0. A response that carries only
		// BirthMonth and BirthDay therefore gets a date in the current year.
		m_birthYear = Calendar.getInstance().get(Calendar.YEAR);
		m_birthMonth = 0;
		m_birthDay = 0;
		Element rootUser = rootElement.getChild("User");
		// Like most text fields below, an empty body returns early, leaving whatever UserData
		// holds by default.
		rootUser.getChild("razer-id").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try 
				{
					if (TextUtils.isEmpty(body))
						return;
					m_userData.SetRazerId(body);
				} 
				catch (Exception e) 
				{
					Logger.e(TAG, "Exception populating razer-id", e);
				}
			}
		});
		rootUser.getChild("LastName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try 
				{
					if (TextUtils.isEmpty(body))
						return;
					m_userData.SetLastName(body);
				} 
				catch (Exception e) 
				{
					Logger.e(TAG, "Exception populating LastName", e);
				}
			}
		});
		rootUser.getChild("FirstName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try 
				{
					if (TextUtils.isEmpty(body))
						return;
					m_userData.SetFirstName(body);
				} 
				catch (Exception e) 
				{
					Logger.e(TAG, "Exception populating FirstName", e);
				}
			}
		});
		rootUser.getChild("Nickname").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try 
				{
					if (TextUtils.isEmpty(body))
						return;
					m_userData.SetNickname(body);
				} 
				catch (Exception e) 
				{
					Logger.e(TAG, "Exception populating Nickname", e);
				}
			}
		});
		rootUser.getChild("Gender").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					// The known values are checked before the empty case, so an empty body simply
					// returns. An unrecognized value is logged at debug level and leaves the
					// gender unset.
					if(body.equalsIgnoreCase("human"))
						m_userData.SetGender(Gender.human);
					else if(body.equalsIgnoreCase("female"))
						m_userData.SetGender(Gender.female);
					else if(body.equalsIgnoreCase("male"))
						m_userData.SetGender(Gender.male);
					else if (body.length() == 0)
						return;
					else
						Logger.d(TAG, "Unrecognized gender: "+body);
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating Gender", ex);
				}
			}
		});
		rootUser.getChild("fitnessInfo").getChild("unit").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					// Uses the same pattern as Gender: a case-insensitive match against the two
					// known units, with anything else logged and ignored.
					if(body.equalsIgnoreCase("metric"))
						m_userData.SetFitnessUnit(FitnessUnit.Metric);
					else if(body.equalsIgnoreCase("imperial"))
						m_userData.SetFitnessUnit(FitnessUnit.Imperial);
					else if (body.length() == 0)
						return;
					else
						Logger.d(TAG, "Unrecognized fitness unit: "+body);
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating fitness unit", ex);
				}
			}
		});
		rootUser.getChild("fitnessInfo").getChild("weight").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					if (TextUtils.isEmpty(body))
						return;
					// Float.valueOf accepts forms such as "72.5" or "1e2". Anything else throws,
					// and the error is caught and logged without setting the weight.
					m_userData.SetWeight(Float.valueOf(body));
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating weight", ex);
				}
			}
		});
		rootUser.getChild("fitnessInfo").getChild("height").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					if (TextUtils.isEmpty(body))
						return;
					m_userData.SetHeight(Float.valueOf(body));
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating height", ex);
				}
			}
		});
		rootUser.getChild("Language").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					if (TextUtils.isEmpty(body))
						return;
					// Codes must match whole strings, ignoring case. For example, "FR-ca" maps to
					// FrenchCanadian, but "en-US" matches nothing and is only logged.
					if(body.equalsIgnoreCase("de"))
						m_userData.SetLanguage(Language.German);
					else if(body.equalsIgnoreCase("en"))
						m_userData.SetLanguage(Language.English);
					else if(body.equalsIgnoreCase("es"))
						m_userData.SetLanguage(Language.Spanish);
					else if(body.equalsIgnoreCase("fr"))
						m_userData.SetLanguage(Language.French);
					else if(body.equalsIgnoreCase("fr-CA"))
						m_userData.SetLanguage(Language.FrenchCanadian);
					else if(body.equalsIgnoreCase("ja"))
						m_userData.SetLanguage(Language.Japanese);
					else if(body.equalsIgnoreCase("kr"))
						m_userData.SetLanguage(Language.Korean);
					else if(body.equalsIgnoreCase("pt-BR"))
						m_userData.SetLanguage(Language.Portuguese);
					else if(body.equalsIgnoreCase("ru"))
						m_userData.SetLanguage(Language.Russian);
					else if(body.equalsIgnoreCase("zh-CN"))
						m_userData.SetLanguage(Language.ChineseSimplified);
					else if(body.equalsIgnoreCase("zh-TW"))
						m_userData.SetLanguage(Language.ChineseTraditional);
					else
						Logger.d(TAG, "Unrecognized language: "+body);
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating weight", ex);
				}
			}
		});
		rootUser.getChild("Locale").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					if(TextUtils.isEmpty(body))
						return;
					// The locale string is stored as received, without the code mapping applied to
					// Language.
					m_userData.SetLocale(body);
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating weight", ex);
				}
			}
		});
		rootUser.getChild("Avatar").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) 
			{
				try
				{
					if (TextUtils.isEmpty(body))
						return;
					// The body is used as the address passed to HttpGetBitmap. The fetch is
					// invoked inside the listener, during parsing, and any failure is caught and
					// logged, leaving the avatar unset.
					m_userData.SetAvatar(HttpUtility.getInstance().HttpGetBitmap(body));
				}
				catch(Exception ex)
				{
					Logger.e(TAG, "Exception populating avatar", ex);
				}
			}
		});
		// Registration order here does not affect when listeners fire. Firing follows the order of
		// elements in the document.
		PopulateBirthDate(rootUser);
		PopulateEmailData(rootUser);
		PopulatePhoneData(rootUser);
	}
}
