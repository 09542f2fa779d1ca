/*
 * Holds one user's profile: names, birthdate, body measurements with their units, location,
 * language, settings flags, avatar, and email and phone logins. SetRawUserData fills it from an
 * XML document whose root has a User child. It keeps the raw XML and copies each element it can
 * read into the fields. The getters for the Razer ID, avatar URL and ID reparse that stored XML
 * when their field is still null. The public setters check lengths and signs and report bad input
 * through FieldErrors.reject, but the XML import writes fields directly, so those checks never
 * apply to parsed values. Undefined enums, zero measurements and null or empty strings all mean
 * "not set" to the Has methods.
 */
package com.tallavik.android.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

import unnamed.FieldErrors;

public class UserDataV7
{
    /**
     * Field keys passed to FieldErrors.reject, so a rejected value is tied to the field that
     * refused it.
     */
    public static final String FIELD_RAZER_ID = "UserData RazerId";
    public static final String FIELD_NICKNAME = "UserData Nickname";
    public static final String FIELD_FIRST_NAME = "UserData First Name";
    public static final String FIELD_LAST_NAME = "UserData Last Name";
    public static final String FIELD_HEIGHT = "UserData Height";
    public static final String FIELD_WEIGHT = "UserData Weight";
    public static final String FIELD_LOCALE = "UserData Locale";

    private String m_razerId;
    private Date m_birthdate;
    private String m_firstName;
    private String m_lastName;
    private String m_nickname;
    private String m_city;
    private String m_country;
    private float m_height;
    private float m_weight;
    private Gender m_gender;
    private FitnessUnit m_height_fitnessUnit;
    private FitnessUnit m_weight_fitnessUnit;
    /**
     * Email logins in insertion order, except that AddEmailLogin moves an entry to the front when
     * it is older than the current first one; GetPrimaryEmail and getSecondPrimaryEmail scan this
     * list in that order.
     */
    private List<LoginData> m_emailLogins;
    private List<LoginData> m_phoneLogins;
    private String m_timezone;
    private String m_aboutme;
    private boolean m_pushNotifications;
    private boolean m_autoLocation;
    private boolean m_autoTimezone;
    private Bitmap m_avatar;
    private String m_avatarurl;
    /**
     * The last document given to SetRawUserData. GetRazerId, GetAvatarUrl and getUUID parse it
     * again on demand, so it must stay the whole document with its root and User element, not a
     * fragment.
     */
    private String m_rawUserDataXml;
    private Language m_language;
    private String m_locale;
    /**
     * Either the XML RegisteredDate value multiplied by 1000 by SetRawUserData, or whatever
     * setRegisteredDated stores unscaled; null until one of them runs.
     */
    private Long mRegisteredDated;
    private String mUUID;


    /**
     * Starts every enum at Undefined and both login lists empty, so the Has methods report false
     * and the list getters never meet a null list; strings stay null, numbers 0 and flags false.
     */
    public UserDataV7()
    {
        ClearGender();

        ClearHeightFitnessUnit();
        ClearWeightFitnessUnit();

        ClearLanguage();

        m_emailLogins=new ArrayList<LoginData>();
        m_phoneLogins=new ArrayList<LoginData>();;
    }

    /// <summary>
    /// Adds an email to the record, keeping the oldest one first
    /// </summary>
    public void AddEmailLogin(String email, boolean verified, boolean primary, long create_ts,boolean current)
    {
        // An empty list takes the entry as is. Otherwise only the first entry is compared, so the
        // front holds the oldest timestamp seen while the rest keep insertion order. Example:
        // timestamps 200, then 100, then 150 end up ordered 100, 200, 150.
        if (m_emailLogins.size()==0)
            m_emailLogins.add(new LoginData(email, verified, primary,create_ts,current));
        else{
            try {
                if (create_ts < m_emailLogins.get(0).createdTS) {
                    m_emailLogins.add(0, new LoginData(email, verified, primary, create_ts, current));
                } else{
                    m_emailLogins.add(new LoginData(email, verified, primary, create_ts, current));
                }
            }catch (Exception ex){
                // Any exception while reading the first entry's timestamp falls back to appending,
                // so the email is still recorded.
                m_emailLogins.add(new LoginData(email, verified, primary, create_ts, current));
            }
        }
    }

    /// <summary>
    /// Adds a phone number to the record
    /// </summary>
    /// <param name="phoneNumber">The phone number to add</param>
    /// <param name="verified">Is the phone number verified?</param>
    public void AddPhoneLogin(String phoneNumber, boolean verified)
    {
        // Phone entries are appended in call order, with no sorting and no duplicate check; the
        // number may be null when the XML entry has no number element.
        m_phoneLogins.add(new LoginData(phoneNumber, verified));
    }

    /// <summary>
    /// Clears the 'About Me' field
    /// </summary>
    public void ClearAboutMe()
    {
        // The Clear methods route through the setters, so each field's unset value is the one its
        // Has method tests for: null for strings and dates, Undefined for enums, 0 for
        // measurements.
        SetAboutMe(null);
    }

    /// <summary>
    /// Clears the avatar field
    /// </summary>
    public void ClearAvatar()
    {
        SetAvatar(null);
    }

    /// <summary>
    /// Clears the avatar url field
    /// </summary>
    public void ClearAvatarUrl()
    {
        SetAvatarUrl(null);
    }

    /// <summary>
    /// Clears the birthdate field
    /// </summary>
    public void ClearBirthdate()
    {
        SetBirthdate(null);
    }

    /// <summary>
    /// Clears the city field
    /// </summary>
    public void ClearCity()
    {
        SetCity(null);
    }

    /// <summary>
    /// Clears the country field
    /// </summary>
    public void ClearCountry()
    {
        SetCountry(null);
    }

    /// <summary>
    /// Clears the first name field
    /// </summary>
    public void ClearFirstName()
    {
        SetFirstName(null);
    }

    /// <summary>
    /// Clears the gender field
    /// </summary>
    public void ClearGender()
    {
        SetGender(Gender.Undefined);
    }

    /// <summary>
    /// Clears the height field
    /// </summary>
    public void ClearHeight()
    {
        // Zero counts as unset because HasHeight tests for a value above 0. SetHeight accepts 0
        // because it rejects only negatives.
        SetHeight((float)0);
    }

    /// <summary>
    /// Clears the height fitness unit field
    /// </summary>
    public void ClearHeightFitnessUnit()
    {
        SetHeightFitnessUnit(FitnessUnit.Undefined);
    }

    public void ClearLanguage()
    {
        SetLanguage(Language.Undefined);
    }

    /// <summary>
    /// Clears the last name field
    /// </summary>
    public void ClearLastName()
    {
        SetLastName(null);
    }

    public void ClearLocale()
    {
        SetLocale(null);
    }

    /// <summary>
    /// Clears the nickname field
    /// </summary>
    public void ClearNickname()
    {
        SetNickname(null);
    }

    /// <summary>
    /// Clears the RazerID field
    /// </summary>
    public void ClearRazerId()
    {
        SetRazerId(null);
    }

    /// <summary>
    /// Clears the timezone field
    /// </summary>
    public void ClearTimezone()
    {
        SetTimezone(null);
    }

    /// <summary>
    /// Clears the weight field
    /// </summary>
    public void ClearWeight()
    {
        SetWeight((float)0);
    }

    /// <summary>
    /// Clears the weight fitness unit field
    /// </summary>
    public void ClearWeightFitnessUnit()
    {
        SetWeightFitnessUnit(FitnessUnit.Undefined);
    }

    /// <summary>
    /// Gets the 'About Me' field
    /// </summary>
    public String GetAboutMe()
    {
        return m_aboutme;
    }

    /// <summary>
    /// Gets the avatar field
    /// </summary>
    public Bitmap GetAvatar()
    {
        return m_avatar;
    }

    /// <summary>
    /// Gets the avatar url field
    /// </summary>
    public String GetAvatarUrl()
    {
        // Lazy fallback: with no URL set or parsed yet, reparses the stored XML and reads
        // root/User/Avatar as found. A null document, a missing User or Avatar element, or
        // malformed XML throws inside the try and is swallowed, so the result stays null.
        if (m_avatarurl==null) {
            Element user = null;
            SAXBuilder builder = new SAXBuilder();
            Document avatarDocument = null;

            try {
                avatarDocument = builder.build(new StringReader(m_rawUserDataXml));

                user = avatarDocument.getRootElement().getChild("User").getChild("Avatar");
                // The found text is cached in the field, so later calls skip parsing; a failed
                // lookup caches nothing and the next call parses again.
                m_avatarurl=user.getText();
            }catch (Exception ex){}

        }

        return m_avatarurl;
    }

    /// <summary>
    /// Gets the birthdate field
    /// </summary>
    public Date GetBirthdate()
    {
        return m_birthdate;
    }

    /// <summary>
    /// Gets the city field
    /// </summary>
    public String GetCity()
    {
        return m_city;
    }

    /// <summary>
    /// Gets the country field
    /// </summary>
    public String GetCountry()
    {
        return m_country;
    }

    /// <summary>
    /// Gets one of the email addresses on file
    /// </summary>
    /// <param name="emailIndex">The index of the email address to get. Can be enumerated from 0 to the length specified in the GetEmailLoginCount function.</param>
    /// <returns>The actual email address on file</returns>
    public LoginData GetEmailLogin(int emailIndex)
    {
        // Valid indexes run from 0 to GetEmailLoginCount() minus 1, and List.get throws
        // IndexOutOfBoundsException outside that range. Index 0 holds the oldest timestamp seen,
        // by AddEmailLogin's ordering.
        return m_emailLogins.get(emailIndex);
    }

    /// <summary>
    /// Gets the number of email addresses on file.
    /// </summary>
    public int GetEmailLoginCount()
    {
        return m_emailLogins.size();
    }

    /// <summary>
    /// Gets the first name
    /// </summary>
    public String GetFirstName()
    {
        return m_firstName;
    }

    /// <summary>
    /// Gets the gender
    /// </summary>
    public Gender GetGender()
    {
        return m_gender;
    }

    /// <summary>
    /// Gets the height
    /// </summary>
    public float GetHeight()
    {
        return m_height;
    }

    /// <summary>
    /// Gets the height fitness unit field
    /// </summary>
    /// <remarks>This is meant to be used in conjuction with the height field.</remarks>
    public FitnessUnit GetHeightFitnessUnit()
    {
        return m_height_fitnessUnit;
    }

    public Language GetLanguage()
    {
        return m_language;
    }

    /// <summary>
    /// Gets the last name
    /// </summary>
    public String GetLastName()
    {
        return m_lastName;
    }

    public String GetLocale()
    {
        return m_locale;
    }

    /// <summary>
    /// Gets the nickname
    /// </summary>
    public String GetNickname()
    {
        return m_nickname;
    }

    public LoginData GetPhoneLogin(int phoneIndex)
    {
        // Same index rules as GetEmailLogin, bounded by GetPhoneLoginCount.
        return m_phoneLogins.get(phoneIndex);
    }

    /// <summary>
    /// Gets the number of phone numbers
    /// </summary>
    public int GetPhoneLoginCount()
    {
        return m_phoneLogins.size();
    }

    public LoginData GetPrimaryEmail()
    {
        // Only primary entries count. A verified primary returns at once, even if an earlier
        // primary was current. A current but unverified primary is remembered and the scan goes
        // on, and the last such one wins. Example: A primary, current, unverified and then B
        // primary, verified gives B; with B unverified it gives A; with no primary entries it
        // gives null.
        LoginData ld_return = null;

        for (LoginData data : m_emailLogins)
        {
            if (data.Primary)
            {
                if(data.currentLogin)
                    ld_return=data;

                if (data.Verified){
                    return data;
                }
            }
        }

        return ld_return;
    }

    public String GetRawUserData()
    {
        return m_rawUserDataXml;
    }

    /// <summary>
    /// Gets the Razer ID
    /// </summary>
    public String GetRazerId()
    {
        // Same lazy pattern as GetAvatarUrl, reading root/User/razer-id; the parsed text skips
        // SetRazerId's 5 to 24 character check.
        if (m_razerId==null) {
            Element user = null;
            SAXBuilder builder = new SAXBuilder();
            Document avatarDocument = null;

            try {
                avatarDocument = builder.build(new StringReader(m_rawUserDataXml));

                user = avatarDocument.getRootElement().getChild("User").getChild("razer-id");
                m_razerId=user.getText();
            }catch (Exception ex){}

        }
        return m_razerId;
    }

    /// <summary>
    /// Gets the user's timezone
    /// </summary>
    public String GetTimezone()
    {
        return m_timezone;
    }

    /// <summary>
    /// Gets the weight
    /// </summary>
    public float GetWeight()
    {
        return m_weight;
    }

    /// <summary>
    /// Gets the weight fitness unit field
    /// </summary>
    /// <remarks>This is meant to be used in conjuction with the weight field.</remarks>
    public FitnessUnit GetWeightFitnessUnit()
    {
        return m_weight_fitnessUnit;
    }

    /// <summary>
    /// Checks if 'About Me' has a value set
    /// </summary>
    public boolean HasAboutMe()
    {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty About Me taken from the
        // XML still counts as not set.
        return !TextUtils.isEmpty(m_aboutme);
    }

    /// <summary>
    /// Checks if an avatar exists
    /// </summary>
    public boolean HasAvatar()
    {
        return m_avatar != null;
    }

    /// <summary>
    /// Checks if an avatar url is set
    /// </summary>
    public boolean HasAvatarUrl()
    {
        return !TextUtils.isEmpty(m_avatarurl);
    }

    /// <summary>
    /// Checks if a birthdate is set
    /// </summary>
    public boolean HasBirthdate()
    {
        return m_birthdate != null;
    }

    /// <summary>
    /// Checks if the city field is set
    /// </summary>
    public boolean HasCity()
    {
        return !TextUtils.isEmpty(m_city);
    }

    /// <summary>
    /// Checks if the country is set
    /// </summary>
    public boolean HasCountry()
    {
        return !TextUtils.isEmpty(m_country);
    }

    /// <summary>
    /// Checks if the first name is set
    /// </summary>
    public boolean HasFirstName()
    {
        return !TextUtils.isEmpty(m_firstName);
    }

    /// <summary>
    /// Checks if the gender is set
    /// </summary>
    public boolean HasGender()
    {
        // Parsing sets only human, female or male, so any other Gender text in the XML leaves this
        // false.
        return m_gender != Gender.Undefined;
    }

    /// <summary>
    /// Checks if height is set
    /// </summary>
    public boolean HasHeight()
    {
        // Negative heights cannot come through SetHeight, but a negative value parsed from the XML
        // is stored and also reports false here.
        return m_height > 0;
    }

    /// <summary>
    /// Checks if height fitness unit is set
    /// </summary>
    public boolean HasHeightFitnessUnit()
    {
        return m_height_fitnessUnit != FitnessUnit.Undefined;
    }

    public boolean HasLanguage()
    {
        return m_language != Language.Undefined;
    }

    /// <summary>
    /// Checks if the last name is set
    /// </summary>
    public boolean HasLastName()
    {
        return !TextUtils.isEmpty(m_lastName);
    }

    public boolean HasLocale()
    {
        return !TextUtils.isEmpty(m_locale);
    }

    /// <summary>
    /// Checks if the nickname is set
    /// </summary>
    public boolean HasNickname()
    {
        return !TextUtils.isEmpty(m_nickname);
    }

    /// <summary>
    /// Checks if the Razer ID is set
    /// </summary>
    public boolean HasRazerId()
    {
        // Reads the field directly and does not trigger GetRazerId's reparse, so it can report
        // false while GetRazerId would return a value found on demand.
        return !TextUtils.isEmpty(m_razerId);
    }

    /// <summary>
    /// Checks if user's timezone is set
    /// </summary>
    public boolean HasTimezone()
    {
        return !TextUtils.isEmpty(m_timezone);
    }

    /// <summary>
    /// Checks if weight field is set
    /// </summary>
    public boolean HasWeight()
    {
        return m_weight > 0;
    }

    /// <summary>
    /// Checks if the weight fitness unit field is set
    /// </summary>
    public boolean HasWeightFitnessUnit()
    {
        return m_weight_fitnessUnit != FitnessUnit.Undefined;
    }

    //True if the client has automatic location set
    public boolean IsAutoLocationEnabled()
    {
        return m_autoLocation;
    }

    //True if the client has automatic time zone set
    public boolean IsAutoTimezoneEnabled()
    {
        return m_autoTimezone;
    }

    //True if the client gave us permission to send push notifications
    public boolean IsPushNotificationEnabled()
    {
        return m_pushNotifications;
    }

    //Sets the 'About Me' section of the user data
    public void SetAboutMe(String aboutme)
    {
        m_aboutme = aboutme;
    }

    //Sets automatic location for the client
    public void SetAutoLocation(boolean autoLocation)
    {
        m_autoLocation = autoLocation;
    }

    //Sets automatic time zone for the client
    public void SetAutoTimezone(boolean autoTimezone)
    {
        m_autoTimezone = autoTimezone;
    }

    //Sets the avatar for the user data
    public void SetAvatar(Bitmap avatar)
    {
        m_avatar = avatar;
    }

    //Sets the avatar url for the user data
    public void SetAvatarUrl(String avatarurl)
    {
        m_avatarurl = avatarurl;
    }

    /// <summary>
    /// Sets the birthdate to the User Data. Stores a copy of the argument.
    /// </summary>
    public void SetBirthdate(Date date)
    {
        // Stores a clone, so later changes to the caller's Date do not alter the birthdate;
        // GetBirthdate hands back the stored object itself.
        m_birthdate = (date == null) ? null : (Date)date.clone();
    }

    public void SetCity(String city)
    {
        m_city = city;
    }

    public void SetCountry(String country)
    {
        m_country = country;
    }

    public void SetFirstName(String firstName) throws RazerArgumentException
    {
        // Null passes and clears the name. Lengths up to 255 are accepted, and 256 or more go to
        // FieldErrors.reject. The return after reject leaves the previous name in place if reject
        // comes back.
        if (firstName != null && firstName.length() > 255)
        {
            FieldErrors.reject(FIELD_FIRST_NAME, "First name must be less than 255 characters");
            return;
        }

        m_firstName = firstName;
    }

    public void SetGender(Gender gender)
    {
        m_gender = gender;
    }

    public void SetHeight(float height) throws RazerArgumentException
    {
        // Only negative values are refused; 0 is accepted and means unset to HasHeight.
        if (height < 0)
        {
            FieldErrors.reject(FIELD_HEIGHT, "Height cannot be negative");
            return;
        }
        m_height = height;
    }

    public void SetHeightFitnessUnit(FitnessUnit fitnessUnit)
    {
        m_height_fitnessUnit = fitnessUnit;
    }

    public void SetLanguage(Language language)
    {
        m_language=language;
    }

    public void SetLastName(String lastName) throws RazerArgumentException
    {
        if (lastName != null && lastName.length() > 255)
        {
            FieldErrors.reject(FIELD_LAST_NAME, "Last name must be less than 255 characters");
            return;
        }

        m_lastName = lastName;
    }

    /// <summary>
    /// Sets the locale to the user data.
    /// </summary>
    /// <param name="locale">String representing a valid locale that can be used to determine atleast a language to use</param>
    public void SetLocale(String locale) throws RazerArgumentException
    {
        // Null clears the locale. An empty string is stored as given, and HasLocale still reports
        // false for it. Lengths up to 25 pass, so "pt-BR" is kept while a 26 character string goes
        // to FieldErrors.reject.
        if (locale == null)
        {
            m_locale = null;
            return;
        }

        if (locale.length() > 25)
        {
            FieldErrors.reject(FIELD_LOCALE, "The locale must be less than 26 characters.");
            return;
        }

        m_locale = locale;
    }

    public void SetNickname(String nickname) throws RazerArgumentException
    {
        // Null and "" both clear the nickname to null rather than storing an empty string.
        if (TextUtils.isEmpty(nickname))
        {
            m_nickname = null;
            return;
        }

        // Bounds are inclusive: "abc" (3 characters) and a 100 character name pass, while "ab" is
        // rejected.
        if (nickname.length() < 3 || nickname.length() > 100)
        {
            FieldErrors.reject(FIELD_NICKNAME, "Nickname must be between 3 and 100 characters");
            return;
        }

        m_nickname = nickname;
    }

    public void SetPushNotification(boolean doPushNotifications)
    {
        m_pushNotifications = doPushNotifications;
    }

    public void SetRawUserData(String xmlDocument)
    {
        // The raw text is stored before parsing, so it is kept even when parsing fails and the
        // lazy getters can try it later.
        m_rawUserDataXml = xmlDocument;

        Document userDataDocument = null;
        Element user = null;

        SAXBuilder builder = new SAXBuilder();
        // A malformed or null document leaves user null, and the import then does nothing beyond
        // keeping the raw text; this exception is not logged.
        try {

            userDataDocument = builder.build(new StringReader(m_rawUserDataXml));
            user = userDataDocument.getRootElement().getChild("User");

        } catch (Exception ex){

        }

        // Each field below sits in its own try, so one bad value is logged and skipped without
        // stopping the rest. Most fields are overwritten only when their text is non-empty, so
        // values already on the object survive missing elements. None of these writes pass through
        // the validating setters.
        if (user != null)
        {
            // The ID is read here eagerly; getUUID otherwise finds it lazily from the stored XML.
            if (!TextUtils.isEmpty(user.getChildText("ID")))
                mUUID=user.getChildText("ID");

            try {
                if (!TextUtils.isEmpty(user.getChildText("razer-id")))
                    m_razerId=user.getChildText("razer-id");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("LastName")))
                    m_lastName=user.getChildText("LastName");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                // The numeric text is multiplied by 1000, so "1500" becomes 1500000. Text that is
                // not a whole number throws NumberFormatException, which is logged and leaves the
                // previous value.
                if (!TextUtils.isEmpty(user.getChildText("RegisteredDate")))
                    mRegisteredDated=Long.parseLong(user.getChildText("RegisteredDate"))*1000;
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("FirstName")))
                    m_firstName=user.getChildText("FirstName");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("Nickname")))
                    m_nickname= user.getChildText("Nickname");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("City")))
                    m_city=user.getChildText("City");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("Country")))
                    m_country=user.getChildText("Country");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("Gender"))) {
                    String genderStr = user.getChildText("Gender");

                    // Matching ignores case, so "Female" and "FEMALE" both map to female; any
                    // other value keeps the current gender.
                    if ("human".equalsIgnoreCase(genderStr))
                        m_gender = Gender.human;
                    else if ("female".equalsIgnoreCase(genderStr))
                        m_gender = Gender.female;
                    else if ("male".equalsIgnoreCase(genderStr))
                        m_gender = Gender.male;
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            // The height unit, weight unit, weight, height, time zone and the three flags all live
            // under the fitnessInfo child, which is checked for null before each read.
            try {
                //Unit Height
                if (user.getChild("fitnessInfo")!=null) {
                if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("unit-height"))) {
                    String heightUnit = user.getChild("fitnessInfo").getChildText("unit-height");

                    // Only "metric" and "imperial", in any case, are recognised; anything else
                    // leaves the unit as it was.
                    if ("metric".equalsIgnoreCase(heightUnit))
                        m_height_fitnessUnit = FitnessUnit.Metric;
                    else if ("imperial".equalsIgnoreCase(heightUnit))
                        m_height_fitnessUnit = FitnessUnit.Imperial;
                }
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //Unit Weight
                if (user.getChild("fitnessInfo")!=null) {
                if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("unit-weight"))) {
                    String weightUnit = user.getChild("fitnessInfo").getChildText("unit-weight");

                    if ("metric".equalsIgnoreCase(weightUnit))
                        m_weight_fitnessUnit = FitnessUnit.Metric;
                    else if ("imperial".equalsIgnoreCase(weightUnit))
                        m_weight_fitnessUnit = FitnessUnit.Imperial;
                }
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //Weight
                if (user.getChild("fitnessInfo")!=null) {
                // Float.valueOf accepts values such as "72.5" and also negatives, which are stored
                // as parsed since SetWeight is not called; unparsable text throws and is logged.
                if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("weight")))
                    m_weight=Float.valueOf(user.getChild("fitnessInfo").getChildText("weight"));
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //Height
                if (user.getChild("fitnessInfo")!=null) {
                if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("height")))
                    m_height=Float.valueOf(user.getChild("fitnessInfo").getChildText("height"));
                }
            } catch (Exception ex) {
                Log.e("exceptionCaught", "exception:" + ex.getMessage());
            }

            try {
                //time-zone
                if (user.getChild("fitnessInfo")!=null) {
                if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("time-zone")))
                    m_timezone=user.getChild("fitnessInfo").getChildText("time-zone");
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //push-notifications
                if (user.getChild("fitnessInfo") != null) {
                    // The flag becomes true only for a value equal to 1: "1" gives true, "0" or
                    // "2" gives false, and non-numeric text throws and leaves the flag unchanged.
                    if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("push-notifications")))
                        m_pushNotifications = (Integer.valueOf(user.getChild("fitnessInfo").getChildText("push-notifications")) == 1);
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //automatic-time-zone
                if (user.getChild("fitnessInfo") != null) {
                    if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("automatic-time-zone")))
                        m_autoTimezone = (Integer.valueOf(user.getChild("fitnessInfo").getChildText("automatic-time-zone")) == 1);
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                //automatic-location
                if (user.getChild("fitnessInfo") != null) {
                    if (!TextUtils.isEmpty(user.getChild("fitnessInfo").getChildText("automatic-location")))
                        m_autoLocation = (Integer.valueOf(user.getChild("fitnessInfo").getChildText("automatic-location")) == 1);
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                if (!TextUtils.isEmpty(user.getChildText("Language")))
                {
                    String language = user.getChildText("Language");
                    // Codes are compared ignoring case, and unlisted codes leave the language
                    // unchanged. Unlike the other fields, this one goes through SetLanguage.
                    if (language.equalsIgnoreCase("de"))
                        SetLanguage(Language.German);
                    else if (language.equalsIgnoreCase("en"))
                        SetLanguage(Language.English);
                    else if (language.equalsIgnoreCase("es"))
                        SetLanguage(Language.Spanish);
                    else if (language.equalsIgnoreCase("fr"))
                        SetLanguage(Language.French);
                    else if (language.equalsIgnoreCase("fr-CA"))
                        SetLanguage(Language.FrenchCanadian);
                    else if (language.equalsIgnoreCase("ja"))
                        SetLanguage(Language.Japanese);
                    else if (language.equalsIgnoreCase("kr"))
                        SetLanguage(Language.Korean);
                    else if (language.equalsIgnoreCase("pt-BR"))
                        SetLanguage(Language.Portuguese);
                    else if (language.equalsIgnoreCase("ru"))
                        SetLanguage(Language.Russian);
                    else if (language.equalsIgnoreCase("zh-CN"))
                        SetLanguage(Language.ChineseSimplified);
                    else if (language.equalsIgnoreCase("zh-TW"))
                        SetLanguage(Language.ChineseTraditional);
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try {
                // Locale, like AboutMe below, is taken whenever its element exists, even when
                // empty, so an empty element overwrites an earlier value with "". SetLocale's 25
                // character limit is not applied.
                if (user.getChild("Locale") != null) {
                    m_locale=user.getChildText("Locale");
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            //↓Avatar ----------------Begin------------------->
            try {
                // Any URL whose lowercased text contains ".gif" is set to null, so "photo.GIF" and
                // "anim.gifv" both become null.
                if (user.getChild("Avatar") != null) {//↓避免GIF
                    m_avatarurl = user.getChildText("Avatar");
                    if ((m_avatarurl != null) && m_avatarurl.toLowerCase().contains(".gif"))
                        m_avatarurl = null;
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }
            //↑Avatar ----------------End---------------------<

            try {
                if (user.getChild("AboutMe") != null)
                    m_aboutme=user.getChildText("AboutMe");
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            // Each email is added in its own try, so an entry with a bad create-ts is skipped
            // while the others are still added. The lists are never cleared here, so calling
            // SetRawUserData again appends the same logins a second time.
            try {
                //
                // pull emails from XML
                //
                if(user.getChild("login") != null && user.getChild("login").getChild("emails") != null)
                {
                    List<Element> email_children = user.getChild("login").getChild("emails").getChildren("email");

                    // getChildren returns only the direct email children, in document order;
                    // AddEmailLogin then reorders only the front of the list.
                    for (Element email_traverser : email_children)
                    {
                        try {
                            String address = email_traverser.getChildText("address");
                            String strStatus = email_traverser.getChildText("status");//verified
                            // The status must equal "verified", ignoring case; primary and
                            // current-login count only when their text is exactly "1".
                            boolean verified = "verified".equalsIgnoreCase(strStatus);

                            String strPrimary = email_traverser.getChildText("primary");//primary
                            boolean primary = "1".equalsIgnoreCase(strPrimary);
                            // A missing create-ts hands parseLong a null, which throws
                            // NumberFormatException and skips this email.
                            long create_ts = Long.parseLong(email_traverser.getChildText("create-ts"));
                            boolean current_login = "1".equalsIgnoreCase(email_traverser.getChildText("current-login"));

                            AddEmailLogin(address, verified, primary, create_ts,current_login);
                        }catch (Exception ex){
                            Log.e("exceptionCaught","exception:"+ex.getMessage());
                        }
                    }
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            //
            // pull phones from XML
            //
            try {
                if (user.getChild("login") != null && user.getChild("login").getChild("phones") != null)
                {
                    List<Element> phone_children = user.getChild("login").getChild("phones").getChildren("phone");

                    for (Element phone_traverser : phone_children)
                    {
                        try {
                            String number = phone_traverser.getChildText("number");

                            // Phone status uses the same "verified" test as emails; a missing
                            // number element passes null to AddPhoneLogin.
                            boolean verified = "verified".equalsIgnoreCase(phone_traverser.getChildText("status"));
                            AddPhoneLogin(number, verified);
                        } catch (Exception ex) {
                            Log.e("exceptionCaught", "exception:" + ex.getMessage());
                        }
                    }
                }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }

            try{
            //getting birthday info
            int by=0,bm=0,bd=0;
            String txtBY,txtBM,txtBD;
            // set becomes true if any of the three parts is present, and missing parts stay 0.
            // BirthMonth is reduced by 1 because GregorianCalendar counts months from 0, so "3"
            // means March.
            boolean set=false;
            if (!TextUtils.isEmpty(user.getChildText("BirthYear")))
            {
                set=true;
                txtBY = user.getChildText("BirthYear");
                by = Integer.parseInt(txtBY);
            }

            if (!TextUtils.isEmpty(user.getChildText("BirthMonth")))
            {
                set=true;
                txtBM = user.getChildText("BirthMonth");
                bm = Integer.parseInt(txtBM) - 1;
            }

            if (!TextUtils.isEmpty(user.getChildText("BirthDay")))
            {
                set=true;
                txtBD = user.getChildText("BirthDay");
                bd = Integer.parseInt(txtBD);
            }

            if (set) {
                // GregorianCalendar is lenient by default, so zero or out-of-range parts roll
                // over. With only BirthYear 1990, the call gets month 0 and day 0, which rolls
                // back to the last day of the previous year. The time is midnight in the default
                // time zone. A non-numeric part aborts the whole birthdate and leaves the previous
                // value.
                m_birthdate = new GregorianCalendar(by, bm, bd).getTime();
            }
            }catch (Exception ex){
                Log.e("exceptionCaught","exception:"+ex.getMessage());
            }
        }
    }

    public void SetRazerId(String razerId) throws RazerArgumentException
    {
        // Null or empty clears the ID. Otherwise lengths 5 to 24 inclusive pass, so "abcd" is
        // rejected and "abcde" accepted.
        if (TextUtils.isEmpty(razerId))
        {
            m_razerId = null;
            return;
        }

        if (razerId.length() < 5 || razerId.length() > 24)
        {
            FieldErrors.reject(FIELD_RAZER_ID, "RazerId must be between 5 and 24 characters");
            return;
        }

        m_razerId = razerId;
    }

    public void SetTimezone(String timezone)
    {
        m_timezone = timezone;
    }

    public void SetWeight(float weight) throws RazerArgumentException
    {
        // Same rule as SetHeight: negatives are refused, and 0 is accepted as unset.
        if (weight < 0)
        {
            FieldErrors.reject(FIELD_WEIGHT, "Weight cannot be negative");
            return;
        }

        m_weight = weight;
    }

    public void SetWeightFitnessUnit(FitnessUnit fitnessUnit)
    {
        m_weight_fitnessUnit = fitnessUnit;
    }

    public LoginData getFirstPrimaryEmail(){
        // Alias for GetPrimaryEmail, with the same verified-first choice.
        return GetPrimaryEmail();
    }

    public Long getRegisteredDated()
    {
        return mRegisteredDated;
    }

    public LoginData getSecondPrimaryEmail(){
        // Returns the first primary entry that is not the current login, in list order, or null.
        // It ignores verification, so it can return the same entry GetPrimaryEmail returns.
        for (LoginData ld : m_emailLogins)
        {
            if (ld.Primary && (!ld.currentLogin)){
                return ld;
            }
        }

        return null;
    }

    public String getUUID()
    {
        // Lazy lookup of root/User/ID, as in GetRazerId; a failed parse is swallowed and retried
        // on the next call.
        if (mUUID==null) {
            Element user = null;
            SAXBuilder builder = new SAXBuilder();
            Document avatarDocument = null;

            try {
                avatarDocument = builder.build(new StringReader(m_rawUserDataXml));

                user = avatarDocument.getRootElement().getChild("User").getChild("ID");
                mUUID = user.getText();
            } catch (Exception ex) {
            }
        }

        return mUUID;
    }

    public void setRegisteredDated(Long mocreated)
    {
        // Stored as given, without the multiplication by 1000 that SetRawUserData applies.
        mRegisteredDated=mocreated;
    }

    public void setUUid(String uuid)
    {
        // Replaces any ID parsed from the XML; passing null lets getUUID reparse the stored
        // document on its next call.
        mUUID=uuid;
    }
}
