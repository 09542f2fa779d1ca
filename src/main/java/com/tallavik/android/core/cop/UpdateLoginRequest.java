/*
 * Adds or removes an email or phone login on a user's account through a COP XML request. Both
 * constructors go through set, which builds the XML into m_request and creates the CopResponse.
 * Execute posts the XML via ExecuteRequest to the path from GetUrl and parses the reply into that
 * response, which GetResponse returns.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.LoginType;

import java.util.Locale;

import unnamed.CopRequestText;
import unnamed.ErrorLogger;

public class UpdateLoginRequest extends CopRequest
{
    public enum UpdateType
    {
        Add,
        Remove
    }

    private CopResponse m_response;

    public UpdateLoginRequest(IRazerUser user, String loginID, String password, String newPassword, LoginType loginIdType, UpdateType updateType)
    {
        set(user, loginID, password, newPassword, loginIdType, updateType);
    }

    /**
     * Passes empty passwords, so set writes no password tags.
     */
    public UpdateLoginRequest(IRazerUser user, String loginID, LoginType loginIdType, UpdateType updateType)
    {
        set(user, loginID, "", "", loginIdType, updateType);
    }

    private void set(IRazerUser user, String loginID, String password, String newPassword, LoginType loginIdType, UpdateType updateType)
    {
        String loginType;
        if (loginIdType == LoginType.Email)
            loginType = "email";
        else if (loginIdType == LoginType.Phone)
            loginType = "phone";
        else
        {
            // For an unsupported type, set reports it and returns before m_request and m_response
            // are assigned. m_response then stays null, so Execute ends in its catch and returns
            // false.
            ErrorLogger.report("Invalid login ID type: " + loginIdType.name());
            return;
        }

        String updateTypeString;
        if (updateType == UpdateType.Add)
            updateTypeString = "add";
        else if (updateType == UpdateType.Remove)
            updateTypeString = "remove";
        else
        {
            ErrorLogger.report("Invalid update type: " + updateType.name());
            return;
        }

        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("<COP>\n");
        requestBuilder.append("  <User>\n");
        requestBuilder.append("    ").append(BuildTag("ID", user.GetId()));
        requestBuilder.append("    ").append(BuildTag("Token", user.GetToken()));
        // Both password tags depend on password alone; newPassword is written even when it is
        // empty.
        if(!TextUtils.isEmpty(password)){
            requestBuilder.append("    ").append(BuildTag("password",password));
            requestBuilder.append("    ").append(BuildTag("new-password", newPassword));
        }
        requestBuilder.append("    <login>\n");
        // The tag name is the type chosen above. For example, LoginType.Phone with Remove puts
        // loginID in a phone tag, followed by method remove.
        requestBuilder.append("      ").append(BuildTag(loginType, loginID));
        requestBuilder.append("      ").append(BuildTag("method", updateTypeString));
        requestBuilder.append("    </login>\n");
        requestBuilder.append("  </User>\n");
        requestBuilder.append("  <ServiceCode>");
        // The XML stops at an open ServiceCode tag. The closing tags go to
        // CopRequestText.formatRequest together with the %04d format and the service code.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[] {CopRequestText.serviceCode()}, requestBuilder, "</ServiceCode>\n</COP>\n");
        m_response = new CopResponse();
    }

    /**
     * Any exception, including one from parsing, is logged and gives false.
     */
    public boolean Execute()
    {
        try
        {
            String rawResponse = ExecuteRequest();
            m_response.Parse(rawResponse);

            return m_response.IsSucces();
        }
        catch(Exception e)
        {
            Logger.e("UpdateLoginRequest", "Execute failed", e);
        }

        return false;
    }

    public CopResponse GetResponse()
    {
        return m_response;
    }

    @Override
    public String GetUrl()
    {
        return CopRequest.URL.concat("/5/user/post");
    }
}
