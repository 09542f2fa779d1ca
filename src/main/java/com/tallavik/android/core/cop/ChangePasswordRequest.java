/*
 * Builds the COP XML for a password change: the user's ID and token, the old password, and the new
 * password twice as Password1 and Password2, followed by the zero-padded service code. Execute
 * posts the body to /1/user/post and returns true only when the parsed reply has no error codes.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class ChangePasswordRequest extends CopRequest {
    private CopResponse m_response;

    public ChangePasswordRequest(String id, String token, String oldPassword, String newPassword, String confirmPassword) {
        StringBuilder base = new StringBuilder();
        base.append("<COP>\n");
        base.append("  <User>\n");
        // ID and token are appended as given. Only the three password values go through Sanitize,
        // which escapes &, < and > and throws on null.
        base.append("    <ID>").append(id).append("</ID>\n");
        base.append("    <Token>").append(token).append("</Token>\n");
        base.append("    <Password>").append(Sanitize(oldPassword)).append("</Password>\n");
        base.append("    <Password1>").append(Sanitize(newPassword)).append("</Password1>\n");
        base.append("    <Password2>").append(Sanitize(confirmPassword)).append("</Password2>\n");
        base.append("  </User>\n");

        base.append("  <ServiceCode>");
        base.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.getServiceCode()));
        base.append("</ServiceCode>\n");
        base.append("</COP>\n");

        m_request = base.toString();
        m_response = new CopResponse();
    }

    /**
     * Any exception is logged and becomes false. A failure XML from ExecuteRequest parses normally
     * and is reported as false through its error codes.
     */
    public boolean Execute() {
        String xml = null;
        try {
            xml = ExecuteRequest();
            m_response.Parse(xml);
            return m_response.IsSucces();
        } catch (Exception e) {
            Logger.e("ChangePasswordRequest", "Execute failed", e);
            return false;
        }
    }
    public CopResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        return URL.concat("/1/user/post");
    }

}
