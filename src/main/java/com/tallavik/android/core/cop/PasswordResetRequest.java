/*
 * Requests a password-reset link for an email address by sending a COP recovery body to
 * /7/recovery/get, with the method fixed to RESET_LINK_PRIMARY. Execute stores the raw reply,
 * parses it into a PasswordResetResponse and returns its success flag; any failure is logged and
 * yields false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class PasswordResetRequest extends CopRequest {
    private PasswordResetResponse m_response;
    /**
     * Null until Execute receives a reply, and kept even when parsing that reply then fails.
     */
    private String m_rawResponse;
    private String m_url;

    public PasswordResetRequest(String email){
        StringBuilder builder = new StringBuilder("<COP>\n  <recovery>\n    <email>").append(Sanitize(email))
                .append("</email>\n    <method>").append(Sanitize("RESET_LINK_PRIMARY"))
                .append("</method>\n  </recovery>\n  <ServiceCode>");

        // The ServiceCode element is still open here; formatRequest fills and closes it.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH,
                "%04d",
                new Object[]{ CopRequestText.serviceCode() },
                builder,
                "</ServiceCode>\n</COP>\n");

        m_response = new PasswordResetResponse();
        m_url = "/7/recovery/get";
    }

    public String GetRawResponse(){return m_rawResponse;}

    @Override
    public String GetUrl() {
        return URL.concat(m_url);
    }

    public PasswordResetResponse GetResponse() {
        return m_response;
    }

    public boolean Execute() {
        try {
            String res = ExecuteRequest();
            m_rawResponse = res;
            m_response.Parse(res);
            return m_response.IsSucces();
        } catch (Exception e) {
            Logger.e("LoginRequest", "Execute failed", e);
        }

        return false;
    }
}
