/*
 * Builds the COP XML for a user-profile request from the user's ID and token plus a zero-padded
 * service code, then sends it through the base request and parses the reply into a
 * UserProfileResponse.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;

public class GetUserProfileRequest extends CopRequest {
    private UserProfileResponse m_response;

    public GetUserProfileRequest(IRazerUser user) {
        StringBuilder builder = new StringBuilder();
        builder.append("<COP>\n");
        builder.append("  <User>\n");
        builder.append("    <ID>").append(user.GetId()).append("</ID>\n");
        builder.append("    <Token>").append(user.GetToken()).append("</Token>\n");
        builder.append("  </User>\n");
        // The service code is padded to four digits, e.g. 7 gives 0007; Locale.ENGLISH keeps the
        // digits ASCII.
        builder.append("  <ServiceCode>");
        // appends the formatted service code and the closing tags, then returns the whole text
        m_request = CopRequestText.appendFormat(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.getServiceCode()}, builder, "</ServiceCode>\n</COP>\n");
        m_response = new UserProfileResponse();
    }

    public boolean Execute() throws IOException
    {
        try
        {
            String resp = ExecuteRequest();
            // Returns the parsed success flag; an IOException is rethrown, while any other failure
            // is logged and reported as false.
            m_response.Parse(resp);
            return m_response.IsSucces();
        }
        catch (IOException exc)
        {
            // rethrown so the caller sees network errors
            throw (exc);
        }
        catch (Exception exc)
        {
            Logger.e("GetUserProfileRequest", "Execute failed", exc);
            return false;
        }
    }

    public UserProfileResponse GetResponse()
    {
        return m_response;
    }

    @Override
    public String GetUrl()
    {
        return URL.concat("/5/user/get");
    }
}
