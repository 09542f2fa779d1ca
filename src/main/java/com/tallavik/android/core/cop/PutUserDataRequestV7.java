/*
 * Builds COP XML requests for the version 7 user post endpoint. The constructor builds a full
 * profile update, and Execute sends it later. Two static helpers add or remove a login email and
 * post at once. The constructor writes ID and Token, optional password-change tags, then each
 * field whose Has... check reports it set, and leaves the body open after the ServiceCode start
 * tag for CopRequestText.formatRequest to finish. Execute parses the reply into the CopResponse
 * made at construction, which GetResponse exposes. The static helpers return the raw reply without
 * parsing it.
 */
package com.tallavik.android.core.cop;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.WSException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.CopRequestText;

public class PutUserDataRequestV7 extends CopRequest
{
    /**
     * Filled by Execute; before that it is the empty instance created in the constructor.
     */
    private CopResponse m_response;

    public PutUserDataRequestV7(IRazerUser razerUser, String currentPassword, String newPassword, UserDataV7 userData)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        sb.append("    ").append(BuildTag("ID", razerUser.GetId()));
        sb.append("    ").append(BuildTag("Token", razerUser.GetToken()));

        // Password tags are sent only as a pair, and only when both passwords are non-empty and
        // differ. A current password of a and a new password of a sends neither tag, so the
        // password is left as it is.
        if (!TextUtils.isEmpty(currentPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.equals(currentPassword, newPassword))
        {
            if (!TextUtils.isEmpty(newPassword))
            {
                sb.append("    ").append(BuildTag("new-password", newPassword));
            }
            if (!TextUtils.isEmpty(currentPassword))
            {
                sb.append("    ").append(BuildTag("password", currentPassword));
            }
        }

        if (userData.HasRazerId())
        {
            sb.append("    ").append(BuildTag("razer-id", userData.GetRazerId()));
        }

        if (userData.HasLastName())
        {
            sb.append("    ").append(BuildTag("LastName", userData.GetLastName()));
        }

        if (userData.HasFirstName())
        {
            sb.append("    ").append(BuildTag("FirstName", userData.GetFirstName()));
        }

        if (userData.HasNickname())
        {
            sb.append("    ").append(BuildTag("Nickname", userData.GetNickname()));
        }

        // City and Country are written only by this version's body; the version 5 request does not
        // send them.
        if (userData.HasCity())
        {
            sb.append("    ").append(BuildTag("City", userData.GetCity()));
        }

        if (userData.HasCountry())
        {
            sb.append("    ").append(BuildTag("Country", userData.GetCountry()));
        }

        if (userData.HasGender())
        {
            sb.append("    ").append(BuildTag("Gender", userData.GetGender().name()));
        }

        if (userData.HasBirthdate())
        {
            Calendar cal = new GregorianCalendar();
            cal.setTime(userData.GetBirthdate());
            sb.append("    ").append(BuildTag("BirthYear", cal.get(Calendar.YEAR)));
            sb.append("    ").append(BuildTag("BirthMonth", cal.get(Calendar.MONTH) + 1));
            sb.append("    ").append(BuildTag("BirthDay", cal.get(Calendar.DAY_OF_MONTH)));
        }

        // Unlike the version 5 body, weight and height each carry their own unit tag, unit-weight
        // and unit-height.
        if (userData.HasWeight() || userData.HasHeight() || userData.HasWeightFitnessUnit() || userData.HasHeightFitnessUnit())
        {
            sb.append("    <fitnessInfo>\n");

            if (userData.HasWeight())
            {
                sb.append("      ").append(BuildTag("weight", userData.GetWeight()));
            }

            if (userData.HasHeight())
            {
                sb.append("      ").append(BuildTag("height", userData.GetHeight()));
            }

            if (userData.HasWeightFitnessUnit())
            {
                sb.append("      ").append(BuildTag("unit-weight", userData.GetWeightFitnessUnit().name().toLowerCase(Locale.US)));
            }

            if (userData.HasHeightFitnessUnit())
            {
                sb.append("      ").append(BuildTag("unit-height", userData.GetHeightFitnessUnit().name().toLowerCase(Locale.US)));
            }
            // The time-zone tag and the three flag tags sit inside fitnessInfo. They are sent only
            // when a weight, height or unit value opens the block. When sent, the flags are always
            // written, as 1 or 0.
            if (userData.HasTimezone())
                sb.append("      ").append(BuildTag("time-zone", userData.GetTimezone()));
            sb.append("      ").append(BuildTag("push-notifications", userData.IsPushNotificationEnabled() ? "1" : "0"));
            sb.append("      ").append(BuildTag("automatic-time-zone", userData.IsAutoTimezoneEnabled() ? "1" : "0"));
            sb.append("      ").append(BuildTag("automatic-location", userData.IsAutoLocationEnabled() ? "1" : "0"));
            
            sb.append("    </fitnessInfo>\n");
        }

        if (userData.HasLanguage())
        {
            sb.append("    ").append(BuildTag("Language", userData.GetLanguage().GetCopValue()));
        }

        if (userData.HasLocale())
        {
            sb.append("    ").append(BuildTag("Locale", userData.GetLocale()));
        }

        if (userData.HasAvatar())
        {
            sb.append(BuildAvatarString(userData.GetAvatar()));
        }

        // AboutMe comes after Avatar, so the tag order here differs from the version 5 body.
        if( userData.HasAboutMe())
        {
            sb.append("    ").append(BuildTag("AboutMe", userData.GetAboutMe()));
        }

        sb.append("  </User>\n");
        sb.append("  <ServiceCode>");
        // The service code and the closing tags are appended through CopRequestText.formatRequest;
        // the StringBuilder is left open after "<ServiceCode>" for this reason.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.getServiceCode()}, sb, "</ServiceCode>\n</COP>\n");
        m_response = new CopResponse();
    }

    /**
     * Returns an empty string for a null bitmap; otherwise the PNG bytes are Base64-encoded, with
     * line wrapping, into an Avatar tag.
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
     * Asks the server to add newEmail as a login email and mark it primary. The request is posted
     * right away, and the raw reply text is returned for the caller to interpret.
     */
    public static String postEmailChange(IRazerUser razerUser, String newEmail)
            throws WSException, UsageException, UnauthorizedException, IOException
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        // ID and Token are written directly rather than through BuildTag, with no line break after
        // their closing tags.
        sb.append("    <ID>").append(razerUser.GetId()).append("</ID>");
        sb.append("    <Token>").append(razerUser.GetToken()).append("</Token>");
        sb.append("    <login>");
        // The email goes through escapeXmlText so that characters such as & or < cannot break the
        // surrounding XML.
        sb.append("<email>").append(escapeXmlText(newEmail)).append("</email><method>add</method><primary>1</primary>");
        sb.append("</login>");
        sb.append("  </User>\n");
        sb.append("  <ServiceCode>");
        String request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.getServiceCode()}, sb, "</ServiceCode>\n</COP>\n");

        return ApiRequestHelper.rawPostRawUrl(URL + "/7/user/post", 200, request, false, null);
    }

    /**
     * Same body as postEmailChange but with method remove and no primary tag, asking the server to
     * drop the given email from the account's logins.
     */
    public static String postRemoveEmail(IRazerUser razerUser, String emailToRemove)
            throws WSException, UsageException, UnauthorizedException, IOException
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        sb.append("    <ID>").append(razerUser.GetId()).append("</ID>");
        sb.append("    <Token>").append(razerUser.GetToken()).append("</Token>");
        sb.append("    <login>");
        sb.append("<email>").append(escapeXmlText(emailToRemove)).append("</email><method>remove</method>");
        sb.append("</login>");
        sb.append("  </User>\n");
        sb.append("  <ServiceCode>");
        String request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.getServiceCode()}, sb, "</ServiceCode>\n</COP>\n");

        return ApiRequestHelper.rawPostRawUrl(URL + "/7/user/post", 200, request, false, null);
    }

    /**
     * Replaces the five XML special characters with entities, one char at a time, so a&b<c becomes
     * a&amp;b&lt;c. A null input returns null, and all other characters, including non-ASCII ones,
     * are copied unchanged.
     */
    private static String escapeXmlText(String value)
    {
        if (value == null)
        {
            return null;
        }

        // The input length is only a starting capacity; each escaped char adds up to five more,
        // and StringBuilder grows as needed.
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c); break;
            }
        }
        return out.toString();
    }

    /**
     * IOExceptions are rethrown, and other exceptions are logged and turned into false. The raw
     * reply is kept only in a local, unlike the rawResponse field in PutUserDataRequest.
     */
    public boolean Execute() throws IOException
    {
        // The log tag is the version 5 class name, so failures from both classes appear under the
        // same tag.
        final String TAG = "PutUserDataRequest";
        try
        {
            String rawResponse = ExecuteRequest();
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
        // The same endpoint that postEmailChange and postRemoveEmail post to directly.
        return URL + "/7/user/post";
    }
}
