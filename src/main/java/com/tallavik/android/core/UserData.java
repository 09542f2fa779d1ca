package com.tallavik.android.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.FieldErrors;

/**
 * Represents a collection of user information.\n
 */
public class UserData {
	/**
	 * User's first name\n
	 */
	private String m_firstName;
	/**
	 * User's last name\n
	 */
	private String m_lastName;
	/**
	 * User's RazerId\n
	 */
	private String m_razerId;
	/**
	 * User's nick name\n
	 */
	private String m_nickname;
	/**
	 * User's gender\n
	 */
	private Gender m_gender;
	/**
	 * User's birth day\n
	 */
	private Date m_birthdate;
	/**
	 * User's locale string\n
	 */
	private String m_locale;
	/**
	 * User's language settings\n
	 * 用户语言设置
	 */
	private Language m_language;
	/**
	 * User's email logins\n
	 */
	private List<LoginData> m_emailLogins;
	/**
	 * User's phone logins\n
	 * 用户电话联系方式
	 */
	private List<LoginData> m_phoneLogins;
	/**
	 * The fitness unit used by the user\n
	 * 用户所设置的习惯的fitness单位
	 */
	private FitnessUnit m_fitnessUnit;
	/**
	 * The user's height\n
	 * 用户的身高
	 */
	private float m_height;
	/**
	 * The user's weight\n
	 * 用户体重
	 */
	private float m_weight;
	/**
	 * The user's avatar\n
	 * 用户的图像
	 */
	private Bitmap m_avatar;

	/////////////////////////////////////////////////////////////////////////////
	// Constants
	/////////////////////////////////////////////////////////////////////////////

	public static final String FIELD_WEIGHT = "UserData Weight";

	/**
	 * These keys name the field passed to FieldErrors.invalidArgument when a setter rejects a
	 * value, so callers can tell which field failed.
	 */
	public static final String FIELD_FIRST_NAME = "UserData First Name";
	public static final String FIELD_LAST_NAME = "UserData Last Name";
	public static final String FIELD_NICKNAME = "UserData Nickname";
	public static final String FIELD_LOCALE = "UserData Locale";
	public static final String FIELD_RAZER_ID = "UserData RazerId";
	public static final String FIELD_HEIGHT = "UserData Height";

	/////////////////////////////////////////////////////////////////////////////
	// Creation
	/////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a new UserData instance with undefined values.\n
	 * 创建一个默认空的UserData对象
	 */
	public UserData() {
		// The clear calls put gender, fitness unit and language at Undefined rather than null, so
		// the Has checks and toString, which calls name() on gender and fitness unit, work on a
		// fresh instance.
		ClearGender();
		ClearFitnessUnit();
		ClearLanguage();
		// Both login lists start empty, never null, so the count and add methods need no null
		// check.
		this.m_emailLogins = new ArrayList<LoginData>();
		this.m_phoneLogins = new ArrayList<LoginData>();

	}

	/////////////////////////////////////////////////////////////////////////////
	// UserData Methods
	/////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds to the set of email logins\n
	 * 添加一个Email 登陆信息
	 * 
	 * @param login
	 * @param isVerfied
	 */
	public void AddEmailLogin(String login, boolean isVerfied) {
		// Duplicates are not filtered; adding the same login twice gives two entries.
		LoginData data = new LoginData(login, isVerfied);
		m_emailLogins.add(data);
	}

	/**
	 * Adds to the set of phone logins\n
	 * 添加一个电话 登陆信息
	 * 
	 * @param maskedPhoneNumber
	 * @param isVerfied
	 */
	public void AddPhoneLogin(String maskedPhoneNumber, boolean isVerfied) {
		LoginData data = new LoginData(maskedPhoneNumber, isVerfied);
		m_phoneLogins.add(data);
	}

	/**
	 * Clears the avatar\n
	 * 清空用户头像
	 */
	public void ClearAvatar() {
		// Clearing means null here, and HasAvatar then reports false.
		SetAvatar(null);
	}

	/**
	 * Clears the birth date\n
	 * 清空用户出生日期
	 */
	public void ClearBirthdate() {
		SetBirthdate(null);
	}

	/**
	 * Clears the first name\n
	 * 清空用户的名字
	 */
	public void ClearFirstName() {
		// Null is accepted by SetFirstName without validation, so clearing never reports an error.
		SetFirstName(null);
	}

	/**
	 * Clears the fitness unit\n
	 * 清空用户的fitness单位
	 * 
	 * @see FitnessUnit
	 */
	public void ClearFitnessUnit() {
		SetFitnessUnit(FitnessUnit.Undefined);
	}

	/**
	 * Clears the gender\n
	 * 清空用户的性别
	 */
	public void ClearGender() {
		SetGender(Gender.Undefined);
	}

	/**
	 * Clears the height\n
	 * 清空用户身高
	 */
	public void ClearHeight() {
		// Zero counts as unset, because HasHeight only accepts values above zero.
		SetHeight(0);
	}

	/**
	 * Clears the language\n
	 * 清空语言设置
	 * 
	 * @see Language
	 */
	public void ClearLanguage() {
		SetLanguage(Language.Undefined);
	}

	/**
	 * Clears the last name\n
	 */
	public void ClearLastName() {
		SetLastName(null);
	}

	/**
	 * Clears the locale\n
	 * 清空Locale
	 */
	public void ClearLocale() {
		SetLocale(null);
	}

	/**
	 * Clears the Nickname\n
	 * 清空昵称
	 */
	public void ClearNickname() {
		SetNickname(null);
	}

	/**
	 * Clears the RazerId\n
	 * 清空RazerId
	 */
	public void ClearRazerId() {
		SetRazerId(null);
	}

	/**
	 * Clears the weight\n
	 * 清空体重
	 */
	public void ClearWeight() {
		// Zero counts as unset, because HasWeight only accepts values above zero.
		SetWeight(0);
	}

	/**
	 * Gets the avatar image for this user\n
	 * 
	 * @see android.graphics.Bitmap
	 */
	public Bitmap GetAvatar() {
		return m_avatar;
	}

	/**
	 * Gets the birth date for this user.\n
	 */
	public Date GetBirthdate() {
		return m_birthdate;
	}

	/**
	 * Gets an Email LoginData at the specified index\n
	 */
	public LoginData GetEmailLogin(int index) {
		// The index must lie in 0 to GetEmailLoginCount() minus one; the list's own bounds check
		// applies otherwise.
		return m_emailLogins.get(index);
	}

	/**
	 * Gets the total number of Email Logins.\n
	 */
	public int GetEmailLoginCount() {
		return m_emailLogins.size();
	}

	/**
	 * Gets the first name for this user\n
	 */
	public String GetFirstName() {
		return m_firstName;
	}

	/**
	 * Gets the fitness unit\n
	 * 
	 * @see FitnessUnit
	 */
	public FitnessUnit GetFitnessUnit() {
		return m_fitnessUnit;
	}

	/**
	 * Gets the gender for this user\n
	 */
	public Gender GetGender() {
		return m_gender;
	}

	/**
	 * Gets the body height\n
	 */
	public float GetHeight() {
		return m_height;
	}

	/**
	 * Gets the current language\n
	 * 
	 * @see Language
	 */
	public Language GetLanguage() {
		return m_language;
	}

	/**
	 * Gets the last name for this user\n
	 */
	public String GetLastName() {
		return m_lastName;
	}

	/**
	 * Gets locale for this user\n
	 */
	public String GetLocale() {
		return m_locale;
	}

	/**
	 * Gets the nickname for this user\n
	 */
	public String GetNickname() {
		return m_nickname;
	}

	/**
	 * Gets a phone LoginData at the specified index\n
	 */
	public LoginData GetPhoneLogin(int index) {
		// The index must lie in 0 to GetPhoneLoginCount() minus one; the list's own bounds check
		// applies otherwise.
		return m_phoneLogins.get(index);
	}

	/**
	 * Gets the total number of Phone logins.\n
	 */
	public int GetPhoneLoginCount() {
		return m_phoneLogins.size();
	}

	/**
	 * Gets the RazerID associated with this UserData object\n
	 */
	public String GetRazerId() {
		return m_razerId;
	}

	/**
	 * Gets the body weight\n
	 */
	public float GetWeight() {
		return m_weight;
	}

	/**
	 * Flag indicating if the avatar image is defined\n
	 */
	public boolean HasAvatar() {
		return m_avatar != null;
	}

	/**
	 * Flag indicating if the birth date is defined\n
	 */
	public boolean HasBirthdate() {
		return m_birthdate != null;
	}

	/**
	 * Flag indicating if the first name is defined\n
	 */
	public boolean HasFirstName() {
		// An empty string counts as undefined here, even though SetFirstName stores it as given.
		return !TextUtils.isEmpty(m_firstName);
	}

	/**
	 * Flag indicating if the fitness unit is defined\n
	 */
	public boolean HasFitnessUnit() {
		return m_fitnessUnit != FitnessUnit.Undefined;
	}

	/**
	 * Flag indicating if the gender is defined\n
	 */
	public boolean HasGender() {
		return m_gender != Gender.Undefined;
	}

	/**
	 * Flag indicating if the body height is defined\n
	 */
	public boolean HasHeight() {
		// A stored height of exactly 0 is reported as undefined.
		return m_height > 0;
	}

	/**
	 * Flag indicating if the language is defined\n
	 */
	public boolean HasLanguage() {
		return m_language != Language.Undefined;
	}

	/**
	 * Flag indicating if the last name is defined\n
	 */
	public boolean HasLastName() {
		return !TextUtils.isEmpty(m_lastName);
	}

	/**
	 * Flag indicating if the locale is defined\n
	 */
	public boolean HasLocale() {
		return !TextUtils.isEmpty(m_locale);
	}

	/**
	 * Flag indicating if the nickname is defined\n
	 */
	public boolean HasNickname() {
		return !TextUtils.isEmpty(m_nickname);
	}

	/**
	 * Flag indicating if the RazerId is defined\n
	 */
	public boolean HasRazerId() {
		return !TextUtils.isEmpty(m_razerId);
	}

	/**
	 * Flag indicating if the weight is defined\n
	 */
	public boolean HasWeight() {
		return m_weight > 0;
	}

	/**
	 * Sets the avatar image\n
	 */
	public void SetAvatar(Bitmap value) {
		m_avatar = value;
	}

	/**
	 * Sets the birth date\n
	 */
	public void SetBirthdate(Date value) {
		// The date is cloned on the way in, so later changes to the caller's Date do not alter
		// this object.
		m_birthdate = (value == null ? null : (Date) value.clone());
	}

	/**
	 * Sets the first name\n
	 */
	public void SetFirstName(String value) throws RazerArgumentException {
		if (value == null) {
			m_firstName = null;
			return;
		}
		// A length of 255 is still accepted; 256 is rejected. On rejection the old value stays in
		// place once invalidArgument returns.
		if (value.length() > 255) {
			FieldErrors.invalidArgument(FIELD_FIRST_NAME, "First name must be less than 255 characters");
			return;
		}

		m_firstName = value;
	}

	/**
	 * Sets the fitness unit\n
	 */
	public void SetFitnessUnit(FitnessUnit value) {
		m_fitnessUnit = value;
	}

	/**
	 * Sets the gender for this user\n
	 */
	public void SetGender(Gender value) {
		m_gender = value;
	}

	/**
	 * Sets the body height\n
	 */
	public void SetHeight(float value) throws RazerArgumentException {
		// Zero passes this check, and is what ClearHeight stores.
		if (value < 0) {
			FieldErrors.invalidArgument(FIELD_HEIGHT, "Height cannot be negative");
			return;
		}

		m_height = value;
	}

	/**
	 * Sets the language\n
	 */
	public void SetLanguage(Language value) {
		m_language = value;
	}

	/**
	 * Sets the last name\n
	 */
	public void SetLastName(String value) throws RazerArgumentException {
		if (value == null) {
			m_lastName = null;
			return;
		}
		if (value.length() > 255) {
			FieldErrors.invalidArgument(FIELD_LAST_NAME, "Last name must be less than 255 characters");
			return;
		}

		m_lastName = value;
	}

	/**
	 * Sets the Locale\n
	 */
	public void SetLocale(String value) throws RazerArgumentException {
		if (value == null) {
			m_locale = null;
			return;
		}
		// Up to 25 characters pass; 26 is the first length rejected.
		if (value.length() > 25) {
			FieldErrors.invalidArgument(FIELD_LOCALE, "The locale must be less than 26 characters.");
			return;
		}

		m_locale = value;
	}

	/**
	 * Sets the nickname\n
	 */
	public void SetNickname(String value) throws RazerArgumentException {
		// Null and empty both clear the nickname, so an empty string is never stored.
		if (TextUtils.isEmpty(value)) {
			m_nickname = null;
			return;
		}
		// Lengths 3 to 100 inclusive are accepted; for example 2 or 101 characters are rejected
		// and the previous nickname is kept.
		if (value.length() < 3 || value.length() > 100) {
			FieldErrors.invalidArgument(FIELD_NICKNAME, "Nickname must be between 3 and 100 characters");
			return;
		}
		m_nickname = value;
	}

	/**
	 * Sets the RazerID for this user\n
	 */
	public void SetRazerId(String value) throws RazerArgumentException {
		if (TextUtils.isEmpty(value)) {
			m_razerId = null;
			return;
		}
		// Lengths 5 to 24 inclusive are accepted; a 4-character id is rejected and the previous id
		// is kept.
		if (value.length() < 5 || value.length() > 24) {
			FieldErrors.invalidArgument(FIELD_RAZER_ID, "RazerId must be between 5 and 24 characters");
			return;
		}

		m_razerId = value;
	}

	/**
	 * Sets the weight\n
	 */
	public void SetWeight(float value) throws RazerArgumentException {
		if (value < 0) {
			FieldErrors.invalidArgument(FIELD_WEIGHT, "Weight cannot be negative");
			return;
		}

		m_weight = value;
	}

	/**
	 * Dump UserData to String\n
	 */
	@Override
	public String toString() {
		// The avatar bitmap is left out of this text.
		return "UserData [m_razerId=" + m_razerId + ", m_lastName=" + m_lastName + ", m_firstName=" + m_firstName
				+ ", m_nickname=" + m_nickname + ", m_gender=" + m_gender.name() + ", m_birthdate=" + m_birthdate
				+ ", m_locale=" + m_locale + ", m_language=" + m_language + ", m_emailLogins=" + m_emailLogins
				+ ", m_phoneLogins=" + m_phoneLogins + ", m_fitnessUnit=" + m_fitnessUnit.name() + ", m_height=" + m_height
				+ ", m_weight=" + m_weight + "]";
	}

}
