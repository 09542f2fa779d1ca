/*
 * Builds the simplest COP request, holding only a user's ID and token, and posts it to the version
 * 5 user get path. The reply is parsed into a GetUserDataResponse that callers read through
 * GetResponse. An IOException propagates; any other exception is logged and yields false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;

public class GetUserDataRequest extends CopRequest {
    public GetUserDataRequest(IRazerUser user) {
        super();

        StringBuilder sb = new StringBuilder();
        sb.append("<COP>\n")
                .append("  <User>\n")
                .append("    <ID>").append(user.GetId()).append("</ID>\n")
                .append("    <Token>").append(user.GetToken()).append("</Token>\n")
                .append("  </User>\n")
                .append("  <ServiceCode>");

        // The service code is added as four zero-padded digits, followed by the closing tags.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
        m_response = new GetUserDataResponse();
    }

    /**
     * Package-private and created once per request, so each Execute parses into the same object.
     */
    GetUserDataResponse m_response;

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute() throws IOException {
        try {
            String xmlResponse = ExecuteRequest();
            m_response.Parse(xmlResponse);
            return m_response.IsSucces();
        } catch (IOException iox) {
            // Rethrown so callers can handle connection problems apart from bad or failed replies.
            throw iox;
        } catch (Exception ex) {
            Logger.e("GetUserDataRequest", "Execute failed", ex);
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public GetUserDataResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        return URL.concat("/5/user/get");
    }
}
