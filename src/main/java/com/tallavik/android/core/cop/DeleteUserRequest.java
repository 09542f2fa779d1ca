/*
 * Builds a COP XML request that carries a user's ID, password and token, posts it to the account
 * delete path, and returns the success flag of the parsed reply. The constructor sets m_request
 * and m_response once, and Execute sends, parses and reports. An IOException propagates; any other
 * exception is logged and yields false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;

public class DeleteUserRequest extends CopRequest {
    private CopResponse m_response;

    public DeleteUserRequest(IRazerUser user, String pwd) {
        super();
        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n")
                .append("  <User>\n")
                .append("    <ID>").append(user.GetId()).append("</ID>\n")
                .append("    <Password>").append(Sanitize(pwd)).append("</Password>\n")
                .append("    <Token>").append(user.GetToken()).append("</Token>\n")
                .append("  </User>\n")
                .append("  <ServiceCode>");

        // Uses the same zero-padded four-digit service code pattern and closing tail as the other
        // COP requests.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
        m_response = new CopResponse();
    }

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute() throws IOException {
        try {
            String xmlResponse = ExecuteRequest();
            m_response.Parse(xmlResponse);
            return m_response.IsSucces();
        } catch (IOException iox) {
            // Rethrown so a network failure is not reported as a plain false.
            throw iox;
        } catch (Exception ex) {
            Logger.e("DeleteUserProfileRequest", "Execute failed", ex);
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public CopResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        // Uses version 7 of the API path, unlike the profile delete request, which uses version 1.
        return URL.concat("/7/account/delete");
    }
}
