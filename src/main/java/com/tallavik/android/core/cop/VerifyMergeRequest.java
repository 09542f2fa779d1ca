/*
 * Asks about an account merge job through a COP XML request. The constructor writes the user ID,
 * token and job id into m_request, each passed through Sanitize, and fixes the path. Execute posts
 * the request via ExecuteRequest to URL plus that path and parses the reply into an
 * AccountMergeResponse, which GetResponse returns.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class VerifyMergeRequest extends CopRequest {
    private String m_url;
    private AccountMergeResponse m_response;

    public VerifyMergeRequest(String userId, String token, String jobId) {
        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("<COP>\n");
        requestBuilder.append("  <User>\n");
        requestBuilder.append("    <ID>").append(Sanitize(userId)).append("</ID>\n");
        requestBuilder.append("    <Token>").append(Sanitize(token)).append("</Token>\n");
        requestBuilder.append("  </User>\n");
        requestBuilder.append("  <merge>\n");
        requestBuilder.append("  <account>\n");
        requestBuilder.append("    <job-id>").append(Sanitize(jobId)).append("</job-id>\n");
        requestBuilder.append("  </account>\n");
        requestBuilder.append("  </merge>\n");
        requestBuilder.append("  <ServiceCode>");
        // As in UpdateLoginRequest, the closing tags, the %04d format and the service code go to
        // CopRequestText.formatRequest.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[] {CopRequestText.serviceCode()}, requestBuilder, "</ServiceCode>\n</COP>\n");
        m_response = new AccountMergeResponse();
        m_url = "/5/accountmerge/get";
    }

    /**
     * Any exception is logged and yields false.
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
            Logger.e("TokenRequest", "Execute failed", e);
        }

        return false;
    }

    public AccountMergeResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        return URL.concat(m_url);
    }
}
