/*
 * Holds the email, phone and password for a new account, checking each value as it is set, plus an
 * optional social network and profile data. Both constructors call SetEmail, SetPhone and
 * SetPassword in that order and turn phone transfer on. A failing setter passes its FIELD_ name to
 * RequestFieldErrors.throwArgumentException.
 */
package com.tallavik.android.core;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

import unnamed.RequestFieldErrors;

public class SignupRequest
{
	public static final String	FIELD_EMAIL		= "SignupRequest Email";
	public static final String	FIELD_PASSWORD	= "SignupRequest Password";
	public static final String	FIELD_PHONE		= "SignupRequest Phone";
	
	private String				m_email;
	private String				m_password;
	private String				m_phone;
	private ISocialNetwork		m_socialNetwork;
	private boolean				m_transferPhone;
	public UserData				UserProfile		= new UserData();
	
	public SignupRequest (String email, String phone, String password) throws RazerArgumentException
	{
		SetEmail (email);
		SetPhone (phone);
		SetPassword (password);
		SetTransferPhone (true);
	}
	
	public SignupRequest (String razerId, String email, String phone, String password) throws RazerArgumentException
	{
		// A null or empty razerId leaves the profile's Razer ID untouched.
		if (!TextUtils.isEmpty (razerId)) UserProfile.SetRazerId (razerId);
		SetEmail (email);
		SetPhone (phone);
		SetPassword (password);
		SetTransferPhone (true);
	}
	
	public void ClearSocialNetwork ()
	{
		SetSocialNetwork (null);
	}
	
	public String GetEmail () { return m_email; }
	
	public String GetPassword () { return m_password; }
	
	public String GetPhone () { return m_phone; }
	
	public ISocialNetwork GetSocialNetwork () { return m_socialNetwork; }
	
	public boolean GetTrasnferPhone () { return m_transferPhone; }
	
	public boolean HasSocialNetwork () { return m_socialNetwork != null; }
	
	public void SetEmail (String value) throws RazerArgumentException
	{
		if (!TextUtils.isEmpty (value))
		{
			// Null or empty input, and addresses rejected by Android's Patterns.EMAIL_ADDRESS,
			// leave m_email unchanged.
			if (Patterns.EMAIL_ADDRESS.matcher (value).matches ()) m_email = value;
			else RequestFieldErrors.throwArgumentException (FIELD_EMAIL, "Email address is not well-formed");
		}
		else RequestFieldErrors.throwArgumentException (FIELD_EMAIL, "Email cannot be NULL or empty");
	}
	
	public void SetPassword (String value) throws RazerArgumentException
	{
		if (!TextUtils.isEmpty (value))
		{
			// The length bounds are inclusive: an 8-character value such as "abcd1234" passes and
			// 7 characters fail. Nothing else about the content is checked.
			if (value.length () >= 8 && value.length () <= 200) m_password = value;
			else RequestFieldErrors.throwArgumentException (FIELD_PASSWORD, "Password must be between 8 and 200 characters");
		}
		else RequestFieldErrors.throwArgumentException (FIELD_PASSWORD, "Password cannot be NULL or empty");
	}
	
	public void SetPhone (String value) throws RazerArgumentException
	{
		if (!TextUtils.isEmpty (value))
		{
			// A leading plus followed only by 7 to 15 digits. "+1234567" passes, while "1234567"
			// (no plus) and "+12 345 678" (spaces) fail.
			Pattern pattern = Pattern.compile ("^\\+[0-9]{7,15}$");
			if (pattern.matcher (value).matches ()) m_phone = value;
			else RequestFieldErrors.throwArgumentException (FIELD_PHONE, "Phone number is not well-formed");
		}
		else RequestFieldErrors.throwArgumentException (FIELD_PHONE, "Phone cannot be NULL or empty");
	}
	
	/**
	 * Stores the result of Clone() rather than the caller's object; null clears it, which
	 * ClearSocialNetwork relies on.
	 */
	public void SetSocialNetwork (ISocialNetwork socialNetwork) { m_socialNetwork = socialNetwork == null ? null : socialNetwork.Clone (); }
	
	public void SetTransferPhone (boolean value) { m_transferPhone = value; }
}
