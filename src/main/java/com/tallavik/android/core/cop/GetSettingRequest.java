/*
 * Builds a COP XML query for one stored setting, picked by name and path, for a user and the
 * project name held by the SynapseSDK singleton. It posts the query to the setting get path and
 * parses the reply into a GetSettingResponse, which callers read after Execute. Execute turns
 * every exception into false after logging it.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;

import java.util.Locale;

import unnamed.CopRequestText;

public class GetSettingRequest
        extends CopRequest
{
    /**
     * Creates a new get setting request.
     *
     * @param path     The base path
     * @param name     The item name
     * @param user     The user to get that setting for
     */
    public GetSettingRequest(IRazerUser user, String path, String name)
    {
        super();

        // The project name is read at construction, so the request carries whatever name the SDK
        // holds at that moment.
        SynapseSDK sdk = SynapseSDK.GetInstance();

        StringBuilder sb = new StringBuilder();
        // Name, path and project name go through Sanitize; the user ID and token do not.
        sb.append("<COP>\n")
                .append("  <User>\n")
                .append("    <ID>").append(user.GetId()).append("</ID>\n")
                .append("    <Token>").append(user.GetToken()).append("</Token>\n")
                .append("  </User>\n")
                .append("  <Setting>\n")
                .append("    <Name>").append(Sanitize(name)).append("</Name>\n")
                .append("    <Path>").append(Sanitize(path)).append("</Path>\n")
                .append("    <Data></Data>\n")
                .append("  </Setting>\n")
                .append("  <Product>\n")
                .append("    <Name>").append(Sanitize(sdk.GetProjectName())).append("</Name>\n")
                .append("    <Version></Version>\n")
                .append("  </Product>\n")
                .append("  <ServiceCode>");
        // Adds the zero-padded four-digit service code and closing tags shared by all COP
        // requests.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");

        m_response = new GetSettingResponse();
    }

    private GetSettingResponse m_response;

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute()
    {
        // Network failures are caught as well, so a false result covers both server refusal and
        // connection errors.
        try
        {
            String xmlResponse = ExecuteRequest();
            m_response.Parse(xmlResponse);
            return m_response.IsSucces();
        }
        catch (Exception ex)
        {
            Logger.e("GetSettingRequest", "Execute failed", ex);
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public GetSettingResponse GetResponse()
    {
        return m_response;
    }

    @Override
    public String GetUrl()
    {
        return URL.concat("/1/setting/get");
    }
}
