/*
 * Builds a COP XML body that writes a user's profile items and avatar to version 1 of the user
 * post endpoint. Each UserProfileItem becomes an element named after the item, with an optional
 * access attribute and its value passed through Sanitize. Items with certain account-level names
 * are dropped. The body is fixed in the constructor, Execute parses the reply into the CopResponse
 * created there, and GetResponse returns it.
 */
package com.tallavik.android.core.cop;

import android.graphics.Bitmap;
import android.util.Base64;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.UserProfile;
import com.tallavik.android.core.UserProfileItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;

public class PutUserProfileRequest extends CopRequest
{
    private CopResponse m_response;

    public PutUserProfileRequest(IRazerUser user, UserProfile userSettings)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n");
        sb.append("  <User>\n");
        // ID and Token are written directly rather than through BuildTag, each followed by a line
        // break.
        sb.append("    <ID>").append(user.GetId()).append("</ID>\n");
        sb.append("    <Token>").append(user.GetToken()).append("</Token>\n");

        // The list size is read once before the loop, so the list is expected not to change while
        // the body is built.
        for (int idx = 0, size = userSettings.GetProfileItems().size(); idx < size; ++idx)
        {
            sb.append(BuildProfileString(userSettings.GetProfileItems().get(idx)));
        }

        // No null check is needed here: BuildAvatarString returns an empty string for a null
        // avatar, so a profile without one sends no Avatar tag.
        sb.append(BuildAvatarString(userSettings.GetAvatar()));

        sb.append("  </User>\n");
        sb.append("  <ServiceCode>");
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.getServiceCode()}, sb, "</ServiceCode>\n</COP>\n");
        m_response = new CopResponse();
    }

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

    private String BuildProfileString(UserProfileItem userProfileItem)
    {
        StringBuilder sb = new StringBuilder();
        // Names are matched ignoring case, so ZipCode and ZIPCODE are dropped as well; for any of
        // these names the item adds nothing to the body.
        if( userProfileItem.Name.equalsIgnoreCase("contactemail") ||
                userProfileItem.Name.equalsIgnoreCase("id") ||
                userProfileItem.Name.equalsIgnoreCase("loginid") ||
                userProfileItem.Name.equalsIgnoreCase("password") ||
                userProfileItem.Name.equalsIgnoreCase("phone") ||
                userProfileItem.Name.equalsIgnoreCase("phonetype") ||
                userProfileItem.Name.equalsIgnoreCase("securityanswer") ||
                userProfileItem.Name.equalsIgnoreCase("securityquestion") ||
                userProfileItem.Name.equalsIgnoreCase("zipcode"))
            return "";
        // The item Name is used as the element name for both the opening and the closing tag.
        sb.append("    <").append(userProfileItem.Name);

        // UNDEFINED leaves the access attribute off. An item named City with FRIENDS access opens
        // as <City access="friends">.
        if (userProfileItem.Access != UserProfileItem.AccessType.UNDEFINED)
        {
            sb.append(" ").append("access=\"").append(GetAccessTypeAsString(userProfileItem.Access)).append("\"");
        }
        sb.append(">");

        sb.append(Sanitize(userProfileItem.Value));

        sb.append("</").append(userProfileItem.Name).append(">\n");

        return sb.toString();
    }

    /**
     * PUBLIC and FRIENDS map to their lower-case names; every other value, including UNDEFINED if
     * passed in, maps to private.
     */
    private String GetAccessTypeAsString(UserProfileItem.AccessType accessType)
    {
        String result;

        switch (accessType)
        {
            case PUBLIC:
                result = "public";
                break;
            case FRIENDS:
                result = "friends";
                break;
            default:
                result = "private";
                break;
        }

        return result;
    }

    /**
     * IOExceptions propagate, while other exceptions are logged under this class's tag and
     * reported as false, as is a reply that does not indicate success.
     */
    public boolean Execute() throws IOException
    {
        final String TAG = "PutUserProfileRequest";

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
        // Version 1 of the user post endpoint, older than the 5 and 7 used by the user data
        // requests.
        return URL + "/1/user/post";
    }
}
