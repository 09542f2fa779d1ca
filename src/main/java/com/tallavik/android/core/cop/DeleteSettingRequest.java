/*
 * Builds the COP XML that asks the server to delete a named setting for a user. It sends the
 * user's ID and token, the setting's name and path with an empty Data element, the product name
 * with an empty Version element, and the zero-padded service code. Execute posts the body to
 * /1/setting/delete and returns true only when the parsed reply has no error codes; any exception
 * is logged and gives false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;

import java.util.Locale;

import unnamed.CopRequestText;

public class DeleteSettingRequest extends CopRequest {
    private CopResponse m_response;

    public DeleteSettingRequest(IRazerUser user, String fileName, String settingName) {
        StringBuilder base = new StringBuilder();
        // The SDK instance is read in the constructor, so it must be available when the request is
        // built, not only when it is sent.
        SynapseSDK sdk = SynapseSDK.GetInstance();

        base.append("<COP>\n");
        base.append("  <User>\n");
        // ID and token are appended as given. The setting name, path and project name go through
        // Sanitize, which throws on null.
        base.append("    <ID>").append(user.GetId()).append("</ID>\n");
        base.append("    <Token>").append(user.GetToken()).append("</Token>\n");
        base.append("  </User>\n");

        base.append("  <Setting>\n");
        base.append("    <Name>").append(Sanitize(settingName)).append("</Name>\n");
        base.append("    <Path>").append(Sanitize(fileName)).append("</Path>\n");
        // Data and Version are still written, as empty elements.
        base.append("    <Data>").append("</Data>\n");
        base.append("  </Setting>\n");

        base.append("  <Product>\n");
        base.append("    <Name>").append(Sanitize(sdk.GetProjectName())).append("</Name>\n");
        base.append("    <Version>").append("</Version>\n");
        base.append("  </Product>\n");

        base.append("  <ServiceCode>");
        base.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.getServiceCode()));
        base.append("</ServiceCode>\n");
        base.append("</COP>\n");

        m_request = base.toString();
        m_response = new CopResponse();
    }

    public boolean Execute() {
        String xml = null;
        try {
            xml = ExecuteRequest();
            m_response.Parse(xml);
            return m_response.IsSucces();
        } catch (Exception e) {
            Logger.e("GetSettingRequest", "Execute failed", e);
            return false;
        }
    }

    public CopResponse GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        return URL.concat("/1/setting/delete");
    }
}
