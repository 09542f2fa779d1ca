/*
 * Builds a UserDataV7 from a COP user-data XML reply by registering android.sax listeners on the
 * User element and its children, so the record is filled in only as a later SAX parse walks the
 * document. Parse must run first: it creates a fresh record, resets the birth-date parts and wires
 * every listener, including those added by the three Populate helpers for the birth date, the
 * email logins and the phone logins. Each text listener skips empty text and maps known values
 * onto the record, and most catch parse errors and log them, so one bad field leaves the others
 * intact. The birth-date parts live in fields shared by three listeners, and the email and phone
 * listeners each share one scratch LoginData across start, child and end events.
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
import com.tallavik.android.core.Language;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.LoginData;
import com.tallavik.android.core.UserDataV7;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.xml.sax.Attributes;

/**
 * Overrides the Parse hook of CopResponse; the record and the three birth fields are instance
 * state that each Parse call resets.
 */
public class GetUserDataResponseV7 extends CopResponse
{
    private static final String TAG = "GetUserDataResponse";
    /**
     * Created anew by each Parse call; every listener writes into this instance, so it is null
     * until Parse runs and complete only after the SAX parse ends.
     */
    private UserDataV7          m_userData;
    /**
     * Birth-date parts collected across the three birth listeners; the month is held zero-based,
     * and Parse seeds all three so a date can be built whichever part arrives first.
     */
    private int                 m_birthYear,
                                m_birthMonth,
                                m_birthDay;
    private Long                registeredDate;

    /// <summary>
    /// Gets a UserData object that represents all the information
    /// fetched from the server.
    /// </summary>
    public UserDataV7 GetUserDataV7()
    {
        // Returns the record filled by the listeners, which is null before Parse and partial if
        // read while the parse is still running.
        return m_userData;
    }

    /**
     * Each of the three listeners stores its part and then rebuilds the whole date from all three
     * fields, so the last part to arrive leaves the correct date whatever order the elements come
     * in. GregorianCalendar is lenient by default, so a part that never arrives keeps its Parse
     * default and is rolled over: with year 1990, BirthMonth 5 and no BirthDay, month 4 and day 0
     * give April 30, 1990, the day before May 1.
     */
    private void PopulateBirthDate(Element parent)
    {
        parent.getChild("BirthYear").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body))
                    {
                        return;
                    }
                    // Integer.valueOf throws on non-numeric text, which the catch logs, leaving
                    // the earlier year and birth date in place.
                    m_birthYear = Integer.valueOf(body);
                    Calendar cal = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
                    m_userData.SetBirthdate(cal.getTime());
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating BirthYear", exc);
                }
            }
        });

        parent.getChild("BirthMonth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body))
                    {
                        return;
                    }
                    // Calendar months are zero-based
                    m_birthMonth = Integer.valueOf(body) - 1;
                    // The text is 1-based, so 1 becomes 0 for January; an out-of-range month such
                    // as 13 becomes 12 and rolls into January of the next year under the lenient
                    // calendar.
                    Calendar cal = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
                    m_userData.SetBirthdate(cal.getTime());
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating BirthMonth", exc);
                }
            }
        });

        parent.getChild("BirthDay").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body))
                    {
                        return;
                    }
                    // Example: 15 with month 4 and year 1990 yields May 15, 1990; a day past the
                    // month's end, such as 31 with April, rolls into May 1.
                    m_birthDay = Integer.valueOf(body);
                    Calendar cal = new GregorianCalendar(m_birthYear, m_birthMonth, m_birthDay);
                    m_userData.SetBirthdate(cal.getTime());
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating BirthDay", exc);
                }
            }
        });
    }

    /**
     * Registers listeners on login/emails/email under the given element; one scratch LoginData
     * collects each email's children and the end listener hands the values to the record, so one
     * email login is added per closed email element.
     */
    private void PopulateEmailData(Element parent)
    {
        // Shared by every listener below and reused for each email element in turn; final so the
        // anonymous listeners can capture it.
        final LoginData curEmail = new LoginData();

        // getChild returns the existing child for a name it has already seen, so the repeated
        // chains below reach this same element and its children.
        Element e = parent
                .getChild("login")
                .getChild("emails")
                .getChild("email");
        e.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Starts each email with an empty address and unverified status; the child
                // listeners overwrite these when their elements carry text.
                curEmail.Login = "";
                curEmail.Verified = false;
            }
        });

        parent.getChild("login")
                .getChild("emails")
                .getChild("email")
                .getChild("address")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        if (TextUtils.isEmpty(body))
                        {
                            return;
                        }
                        curEmail.Login = body;
                    }
                });

        parent.getChild("login")
                .getChild("emails")
                .getChild("email")
                .getChild("status")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        // Matching is case-insensitive; an unknown status is logged and leaves
                        // Verified as it was, which is false after the start reset.
                        if (TextUtils.isEmpty(body))
                        {
                            return;
                        }
                        else if (body.equalsIgnoreCase("verified"))
                        {
                            curEmail.Verified = true;
                        }
                        else if (body.equalsIgnoreCase("unverified"))
                        {
                            curEmail.Verified = false;
                        }
                        else
                        {
                            Logger.e(TAG, "Unknown status: " + body);
                        }
                    }
                });
        parent
                .getChild("login")
                .getChild("emails")
                .getChild("email")
                .getChild("current-login")
                .setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (TextUtils.isEmpty(body))
                {
                    return;
                }
                try
                {
                    // Any positive number marks this email as the current login, e.g. 1 or 2 give
                    // true and 0 or -1 give false; non-numeric text is dropped by the catch.
                    int current = Integer.parseInt(body);
                    curEmail.currentLogin = (current > 0);
                }
                catch (Exception e)
                {
                    // eat
                }
            }
        });

        parent
                .getChild("login")
                .getChild("emails")
                .getChild("email")
                .getChild("create-ts")
                .setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (TextUtils.isEmpty(body))
                {
                    return;
                }
                // The timestamp is stored as parsed, with no scaling, unlike RegisteredDate.
                curEmail.createdTS = Long.parseLong(body);
            }
        });
        parent
                .getChild("login")
                .getChild("emails")
                .getChild("email")
                .getChild("primary")
                .setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Only the exact texts 1 and 0 change Primary; any other non-empty text leaves the
                // value already there.
                if (TextUtils.isEmpty(body))
                {
                    return;
                }
                else if (body.equalsIgnoreCase("1"))
                {
                    curEmail.Primary = true;
                }
                else if (body.equalsIgnoreCase("0"))
                {
                    curEmail.Primary = false;
                }
            }
        });
        e.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Fires when an email element closes, after all its children, so the record
                // receives the finished values for that one email.
                m_userData.AddEmailLogin(curEmail.Login, curEmail.Verified, curEmail.Primary, curEmail.createdTS, curEmail.currentLogin);
            }
        });
    }

    /**
     * Same pattern as the email listeners, on login/phones/phone, but only the number and verified
     * status are collected and passed on.
     */
    private void PopulatePhoneData(Element parent)
    {
        final LoginData curPhone = new LoginData();

        Element e = parent
                .getChild("login")
                .getChild("phones")
                .getChild("phone");
        e.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                curPhone.Login = "";
                curPhone.Verified = false;
            }
        });

        parent.getChild("login")
                .getChild("phones")
                .getChild("phone")
                .getChild("number")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        if (TextUtils.isEmpty(body))
                        {
                            return;
                        }
                        curPhone.Login = body;
                    }
                });

        parent.getChild("login")
                .getChild("phones")
                .getChild("phone")
                .getChild("status")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        if (TextUtils.isEmpty(body))
                        {
                            return;
                        }
                        else if (body.equalsIgnoreCase("verified"))
                        {
                            curPhone.Verified = true;
                        }
                        else if (body.equalsIgnoreCase("unverified"))
                        {
                            curPhone.Verified = false;
                        }
                        else
                        {
                            Logger.e(TAG, "Unknown status: " + body);
                        }
                    }
                });
        e.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Runs once per closed phone element, adding a phone login even when no number
                // child had text, in which case the login is the empty string from the start
                // reset.
                m_userData.AddPhoneLogin(curPhone.Login, curPhone.Verified);
            }
        });
    }

    /**
     * Only registers listeners and reads no text, so the record fills in when the caller's SAX
     * parse later drives root; calling Parse again replaces the record and resets the birth parts.
     */
    @Override
    public void Parse(RootElement root)
    {
        m_userData = new UserDataV7();
        // Defaults until the birth elements arrive: the current year, month 0 (January) and day 0,
        // which the lenient calendar reads as the last day of the previous month; e.g. only
        // BirthMonth 3 arriving gives month 2 and day 0, the last day of February of the current
        // year.
        m_birthYear = Calendar.getInstance().get(Calendar.YEAR);
        m_birthMonth = 0;
        m_birthDay = 0;
        // Every path below is relative to the User child of the root, so elements outside it are
        // ignored.
        final Element user = root.getChild("User");

        user.getChild("ID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.setUUid(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating rzr id", exc);
                }
            }
        });

        user.getChild("razer-id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetRazerId(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating razer-id", exc);
                }
            }
        });

        user.getChild("LastName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetLastName(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating LastName", exc);
                }
            }
        });
        user.getChild("RegisteredDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (TextUtils.isEmpty(body))
                {
                    return;
                }
                try {
                    // The value is scaled by 1000, e.g. 1500000000 becomes 1500000000000;
                    // unparsable text is dropped without logging.
                    m_userData.setRegisteredDated(Long.parseLong(body)*1000);
                } catch (Exception e) {

                }
            }
        });

        user.getChild("FirstName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetFirstName(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating FirstName", exc);
                }
            }
        });

        user.getChild("Nickname").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetNickname(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating Nickname", exc);
                }
            }
        });

        user.getChild("City").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetCity(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating Nickname", exc);
                }
            }
        });

        user.getChild("Country").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetCountry(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating Nickname", exc);
                }
            }
        });

        user.getChild("Gender").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    // No empty check comes first: matches are case-insensitive, empty text falls
                    // to the ignored branch, and other text is only logged at debug level, so the
                    // gender keeps its previous value.
                    if (body.equalsIgnoreCase("human"))
                    {
                        m_userData.SetGender(Gender.human);
                    }
                    else if (body.equalsIgnoreCase("female"))
                    {
                        m_userData.SetGender(Gender.female);
                    }
                    else if (body.equalsIgnoreCase("male"))
                    {
                        m_userData.SetGender(Gender.male);
                    }
                    else if (body.length() == 0)
                    {
                        // empty value is ignored
                    }
                    else
                    {
                        Logger.d(TAG, "Unrecognized gender: " + body);
                    }
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating Gender", exc);
                }
            }
        });

        user
            .getChild("fitnessInfo")
            .getChild("unit-height").setEndTextElementListener(new EndTextElementListener() {
                @Override
                public void end(String body) {
                    try {
                        // Both unit listeners accept only metric or imperial, case-insensitively;
                        // empty text is skipped and anything else is logged without changing the
                        // unit.
                        if (body.equalsIgnoreCase("metric")) {
                            m_userData.SetHeightFitnessUnit(FitnessUnit.Metric);
                        } else if (body.equalsIgnoreCase("imperial")) {
                            m_userData.SetHeightFitnessUnit(FitnessUnit.Imperial);
                        } else if (body.length() == 0) {
                            // empty value is ignored
                        } else {
                            Logger.d(TAG, "Unrecognized fitness unit: " + body);
                        }
                    } catch (Exception exc) {
                        Logger.e(TAG, "Exception populating fitness unit", exc);
                    }
                }
            });
        user
                .getChild("fitnessInfo")
                .getChild("unit-weight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (body.equalsIgnoreCase("metric"))
                    {
                        m_userData.SetWeightFitnessUnit(FitnessUnit.Metric);
                    }
                    else if (body.equalsIgnoreCase("imperial"))
                    {
                        m_userData.SetWeightFitnessUnit(FitnessUnit.Imperial);
                    }
                    else if (body.length() == 0)
                    {
                        // empty value is ignored
                    }
                    else
                    {
                        Logger.d(TAG, "Unrecognized fitness unit: " + body);
                    }
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating fitness unit", exc);
                }
            }
        });

        user
                .getChild("fitnessInfo")
                .getChild("weight").setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        try
                        {
                            if (TextUtils.isEmpty(body)) { return; }
                            // Float.valueOf accepts decimals such as 72.5; non-numeric text throws
                            // and is logged, leaving the weight unchanged.
                            m_userData.SetWeight(Float.valueOf(body));
                        }
                        catch (Exception exc)
                        {
                            Logger.e(TAG, "Exception populating weight", exc);
                        }
                    }
                });

        user
                .getChild("fitnessInfo")
                .getChild("height").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetHeight(Float.valueOf(body));
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating height", exc);
                }
            }
        });

        user
                .getChild("fitnessInfo")
                .getChild("time-zone")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        try
                        {
                            if (TextUtils.isEmpty(body)) { return; }
                            m_userData.SetTimezone(body);
                        }
                        catch (Exception exc)
                        {
                            Logger.e(TAG, "Exception populating time zone", exc);
                        }
                    }
                });
        user
                .getChild("fitnessInfo")
                .getChild("push-notifications")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        try
                        {
                            if (TextUtils.isEmpty(body)) { return; }
                            // Integer.valueOf returns an Integer that is unboxed for the
                            // comparison, so only the number 1 turns this on; 0 or 2 turn it off,
                            // and non-numeric text is logged with no change.
                            m_userData.SetPushNotification(Integer.valueOf(body) == 1);
                        }
                        catch (Exception exc)
                        {
                            Logger.e(TAG, "Exception populating push notification", exc);
                        }
                    }
                });
        user
                .getChild("fitnessInfo")
                .getChild("automatic-time-zone")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        try
                        {
                            if (TextUtils.isEmpty(body)) { return; }
                            // Same rule as push notifications: 1 means true, any other integer
                            // false.
                            m_userData.SetAutoTimezone(Integer.valueOf(body) == 1);
                        }
                        catch (Exception exc)
                        {
                            Logger.e(TAG, "Exception populating auto time zone", exc);
                        }
                    }
                });
        user
                .getChild("fitnessInfo")
                .getChild("automatic-location")
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        try
                        {
                            if (TextUtils.isEmpty(body)) { return; }
                            m_userData.SetAutoLocation(Integer.valueOf(body) == 1);
                        }
                        catch (Exception exc)
                        {
                            Logger.e(TAG, "Exception populating auto time zone", exc);
                        }
                    }
                });

        user
                .getChild("Language")
                .setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    // Codes are matched case-insensitively and whole, so fr-CA and fr never
                    // collide; an unrecognized code is logged at debug level and the language is
                    // left as is.
                    if (TextUtils.isEmpty(body))
                    {
                        return;
                    }
                    else if (body.equalsIgnoreCase("de"))
                    {
                        m_userData.SetLanguage(Language.German);
                    }
                    else if (body.equalsIgnoreCase("en"))
                    {
                        m_userData.SetLanguage(Language.English);
                    }
                    else if (body.equalsIgnoreCase("es"))
                    {
                        m_userData.SetLanguage(Language.Spanish);
                    }
                    else if (body.equalsIgnoreCase("fr"))
                    {
                        m_userData.SetLanguage(Language.French);
                    }
                    else if (body.equalsIgnoreCase("fr-CA"))
                    {
                        m_userData.SetLanguage(Language.FrenchCanadian);
                    }
                    else if (body.equalsIgnoreCase("ja"))
                    {
                        m_userData.SetLanguage(Language.Japanese);
                    }
                    else if (body.equalsIgnoreCase("kr"))
                    {
                        // The text kr selects Korean here.
                        m_userData.SetLanguage(Language.Korean);
                    }
                    else if (body.equalsIgnoreCase("pt-BR"))
                    {
                        m_userData.SetLanguage(Language.Portuguese);
                    }
                    else if (body.equalsIgnoreCase("ru"))
                    {
                        m_userData.SetLanguage(Language.Russian);
                    }
                    else if (body.equalsIgnoreCase("zh-CN"))
                    {
                        m_userData.SetLanguage(Language.ChineseSimplified);
                    }
                    else if (body.equalsIgnoreCase("zh-TW"))
                    {
                        m_userData.SetLanguage(Language.ChineseTraditional);
                    }
                    else
                    {
                        Logger.d(TAG, "Unrecognized language: " + body);
                    }
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating weight", exc);
                }
            }
        });


        user.getChild("Locale").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    // The locale text is stored as received, without validation.
                    m_userData.SetLocale(body);
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating weight", exc);
                }
            }
        });

        user.getChild("Avatar").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    // Any URL containing .gif anywhere is skipped so no avatar is set; the check
                    // is case-sensitive, so .GIF passes.
                    if (TextUtils.isEmpty(body)) { return; }
                    // gif avatar urls are ignored
                    if (body.contains(".gif"))
                    {
                        return;
                    }
                    m_userData.SetAvatarUrl(body);
                }
                catch (Exception exc)
                {
                    Logger.e(TAG, "Exception populating avatar", exc);
                }
            }
        });

        user.getChild("AboutMe").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try
                {
                    if (TextUtils.isEmpty(body)) { return; }
                    m_userData.SetAboutMe(body);
                }
                catch (Exception exc) {
                    Logger.e(TAG, "Exception populating Nickname", exc);
                }
            }
        });


        // Registration order does not matter, since listeners fire only during the later parse;
        // these add the birth-date, email and phone listeners under the same User element.
        PopulateBirthDate(user);
        PopulateEmailData(user);
        PopulatePhoneData(user);
    }
}
