/*
 * Builds the COP XML request that merges one account into another. The new account's ID and token
 * go in User as the caller's identity, the old account's go under merge/account, and a zero-padded
 * service code is added. Execute posts the body through ExecuteRequest, parses the reply into
 * AccountMergeResponse and reports success when no error codes were collected.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class AccountMergeRequest extends CopRequest {
    private String m_url;
    private AccountMergeResponse m_response;

    public AccountMergeRequest(String targetOldId, String targetOldToken, String mainNewId, String mainNewToken) {
        StringBuilder base = new StringBuilder();

        base.append("<COP>\n");
        base.append("  <User>\n");
        base.append("    <ID>").append(Sanitize(mainNewId)).append("</ID>\n");
        base.append("    <Token>").append(Sanitize(mainNewToken)).append("</Token>\n");
        base.append("  </User>\n");

        base.append("  <merge>\n");
        base.append("  <account>\n");
        base.append("    <ID>").append(Sanitize(targetOldId)).append("</ID>\n");
        base.append("    <Token>").append(Sanitize(targetOldToken)).append("</Token>\n");
        base.append("  </account>\n");
        base.append("  </merge>\n");

        base.append("  <ServiceCode>");
        // %04d pads to at least four digits, so a service code of 12 is written as 0012.
        base.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.getServiceCode()));
        base.append("</ServiceCode>\n");
        base.append("</COP>\n");

        m_request = base.toString();
        m_response = new AccountMergeResponse();
        m_url = "/5/accountmerge/put";
    }

    /**
     * Any exception, including an IOException rethrown by ExecuteRequest, is logged and becomes
     * false. The response object then keeps whatever it held before.
     */
    public boolean Execute() {
        try {
            String xml = ExecuteRequest();
            m_response.Parse(xml);
            boolean hasres = m_response.IsSucces();
            return hasres;

        } catch (Exception e) {
            Logger.e("TokenRequest", "Execute failed", e);
            return false;
        }
    }

    public AccountMergeResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        // The static base URL is read at call time, so a change to CopRequest.URL affects requests
        // that were already built.
        return URL.concat(m_url);
    }

}
