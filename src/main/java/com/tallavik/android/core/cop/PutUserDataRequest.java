/*
 * Builds a COP XML body that updates a user's account fields from either a UserData or a
 * UserDataV7 object, and sends it later. Each optional field becomes a tag only when its Has...
 * check passes, so unset fields are left out rather than sent empty. Both constructors store the
 * finished text in the inherited m_request and create an empty CopResponse. Execute then runs the
 * inherited ExecuteRequest, parses the reply into that response and reports success, so
 * GetResponse is meaningful only after Execute.
 */
package com.tallavik.android.core.cop;

import android.graphics.Bitmap;
import android.util.Base64;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.UserData;
import com.tallavik.android.core.UserDataV7;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PutUserDataRequest extends CopRequest
{
	/**
	 * Created empty by each constructor and filled by Execute through Parse; until Execute runs,
	 * GetResponse returns this unparsed instance.
	 */
	private CopResponse m_response;
	/**
	 * Holds the raw reply text from the last Execute. It is assigned before parsing, so it keeps
	 * the reply even when Parse throws and Execute returns false.
	 */
	public String rawResponse;

	/**
	 * The ID and Token tags are always written. Every later tag depends on its Has... check, and
	 * the tags come out in this fixed order.
	 */
	public PutUserDataRequest(String id, String token, UserData user)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        sb.append("    ").append(BuildTag("ID", id));
        sb.append("    ").append(BuildTag("Token", token));

	    if (user.HasRazerId())
        {
		    sb.append("    ").append(BuildTag("razer-id", user.GetRazerId()));
        }

        if (user.HasLastName())
        {
            sb.append("    ").append(BuildTag("LastName", user.GetLastName()));
        }

        if (user.HasFirstName())
        {
            sb.append("    ").append(BuildTag("FirstName", user.GetFirstName()));
        }

        if (user.HasNickname())
        {
            sb.append("    ").append(BuildTag("Nickname", user.GetNickname()));
        }

        if (user.HasGender())
        {
            sb.append("    ").append(BuildTag("Gender", user.GetGender().name()));
        }

        if (user.HasBirthdate())
        {
            Calendar cal = new GregorianCalendar();
            cal.setTime(user.GetBirthdate());
            sb.append("    ").append(BuildTag("BirthYear", cal.get(Calendar.YEAR)));
            // Calendar.MONTH counts from zero, so a birthdate in March gives 2 and is sent as 3;
            // year and day are used as they are. The calendar uses the device's default time zone.
            sb.append("    ").append(BuildTag("BirthMonth", cal.get(Calendar.MONTH) + 1));
            sb.append("    ").append(BuildTag("BirthDay", cal.get(Calendar.DAY_OF_MONTH)));
        }

        // The fitnessInfo wrapper is written only when at least one of its three children will be,
        // so an empty block is never sent.
        if (user.HasWeight() || user.HasHeight() || user.HasFitnessUnit())
        {
            sb.append("    <fitnessInfo>\n");

            if (user.HasWeight())
            {
                sb.append("      ").append(BuildTag("weight", user.GetWeight()));
            }

            if (user.HasHeight())
            {
                sb.append("      ").append(BuildTag("height", user.GetHeight()));
            }

            if (user.HasFitnessUnit())
            {
                // The enum constant name is lower-cased with Locale.US so the result does not
                // change with the device language.
                sb.append("      ").append(BuildTag("unit", user.GetFitnessUnit().name().toLowerCase(Locale.US)));
            }

            sb.append("    </fitnessInfo>\n");
        }

        if (user.HasLanguage())
        {
            sb.append("    ").append(BuildTag("Language", user.GetLanguage().GetCopValue()));
        }

        if (user.HasLocale())
        {
            sb.append("    ").append(BuildTag("Locale", user.GetLocale()));
        }

        if (user.HasAvatar())
        {
            sb.append(BuildAvatarString(user.GetAvatar()));
        }

        sb.append("  </User>\n");
        // The service code is zero-padded to four digits, so 7 becomes 0007; Locale.US keeps the
        // digits ASCII.
        sb.append("  <ServiceCode>").append(String.format(Locale.US, "%04d", SynapseSDK.GetInstance().GetServiceCode())).append("</ServiceCode>\n");
        sb.append("</COP>\n");

        m_request = sb.toString();
        m_response = new CopResponse();
    }

    /**
     * Takes the id and token from the user object and otherwise builds the same body as the
     * UserData constructor.
     */
    public PutUserDataRequest(IRazerUser user, UserData userData)
    {
        this(user.GetId(), user.GetToken(), userData);
    }

    /**
     * Same layout as the UserData constructor, but this variant writes no fitnessInfo block;
     * weight, height and unit are not read from UserDataV7 here.
     */
    public PutUserDataRequest(String id, String token, UserDataV7 user)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        sb.append("    ").append(BuildTag("ID", id));
        sb.append("    ").append(BuildTag("Token", token));

        if (user.HasRazerId())
        {
            sb.append("    ").append(BuildTag("razer-id", user.GetRazerId()));
        }

        if (user.HasLastName())
        {
            sb.append("    ").append(BuildTag("LastName", user.GetLastName()));
        }

        if (user.HasFirstName())
        {
            sb.append("    ").append(BuildTag("FirstName", user.GetFirstName()));
        }

        if (user.HasNickname())
        {
            sb.append("    ").append(BuildTag("Nickname", user.GetNickname()));
        }

        if (user.HasGender())
        {
            sb.append("    ").append(BuildTag("Gender", user.GetGender().name()));
        }

        if (user.HasBirthdate())
        {
            Calendar cal = new GregorianCalendar();
            cal.setTime(user.GetBirthdate());
            sb.append("    ").append(BuildTag("BirthYear", cal.get(Calendar.YEAR)));
            sb.append("    ").append(BuildTag("BirthMonth", cal.get(Calendar.MONTH) + 1));
            sb.append("    ").append(BuildTag("BirthDay", cal.get(Calendar.DAY_OF_MONTH)));
        }

        if (user.HasLanguage())
        {
            sb.append("    ").append(BuildTag("Language", user.GetLanguage().GetCopValue()));
        }

        if (user.HasLocale())
        {
            sb.append("    ").append(BuildTag("Locale", user.GetLocale()));
        }

        if (user.HasAvatar())
        {
            sb.append(BuildAvatarString(user.GetAvatar()));
        }

        sb.append("  </User>\n");
        sb.append("  <ServiceCode>").append(String.format(Locale.US, "%04d", SynapseSDK.GetInstance().GetServiceCode())).append("</ServiceCode>\n");
        sb.append("</COP>\n");

        m_request = sb.toString();
        m_response = new CopResponse();
    }

    /**
     * Returns an empty string for a null bitmap, so callers can append the result unconditionally.
     * The bitmap is written as lossless PNG, and Base64.DEFAULT wraps its output lines, so the
     * Avatar text may contain line breaks.
     */
    private String BuildAvatarString(Bitmap avatar)
	{
		if (avatar == null)
		{
			return "";
		}

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		avatar.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
		return "    <Avatar>" + Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT) + "</Avatar>\n";
	}

	/**
	 * IOExceptions from the transport are passed on to the caller. Any other exception, such as a
	 * parse failure, is logged and reported as false, as is a reply that parses but does not
	 * indicate success.
	 */
	public boolean Execute() throws IOException
	{
		final String TAG = "PutUserDataRequest";

		try
		{
			rawResponse = ExecuteRequest();
			m_response.Parse(rawResponse);
			return m_response.IsSucces();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
            Logger.e(TAG, "Execute failed", e);
			return false;
		}
	}

	public CopResponse GetResponse()
	{
		return m_response;
	}

    @Override
    public String GetUrl()
    {
        // Version 5 of the user post endpoint; PutUserDataRequestV7 posts to version 7.
        return URL + "/5/user/post";
    }
}
