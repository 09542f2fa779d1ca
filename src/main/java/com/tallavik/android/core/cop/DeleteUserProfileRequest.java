/*
 * Builds a COP XML request that names a user by ID and token plus one empty element named by the
 * caller, posts it to the user delete path, and reports success from the parsed reply. The
 * constructor fills m_request and creates m_response. Execute then sends through the base class's
 * ExecuteRequest, parses the reply into m_response, and returns its success flag. An IOException
 * reaches the caller, while any other exception is logged and gives false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;

public class DeleteUserProfileRequest
        extends CopRequest
{
    public DeleteUserProfileRequest(IRazerUser user, String attr)
    {
        super();
        StringBuilder sb = new StringBuilder();
        // attr becomes the element name itself, so "Avatar" yields "<Avatar/>". The ID, token and
        // attr are appended without Sanitize.
        sb.append("<COP>\n")
                .append("  <User>\n")
                .append("    <ID>").append(user.GetId()).append("</ID>\n")
                .append("    <Token>").append(user.GetToken()).append("</Token>\n")
                .append("    <").append(attr).append("/>\n")
                .append("  </User>\n")
                .append("  <ServiceCode>");

        // The service code is passed with "%04d" under Locale.ENGLISH; in Java formatting that
        // zero-pads to four ASCII digits, so 7 gives 0007. The closing tags are passed as the
        // tail.
        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[] { CopRequestText.serviceCode() }, sb, "</ServiceCode>\n</COP>\n");
        m_response = new CopResponse();
    }

    private CopResponse m_response;

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute() throws IOException
    {
        try
        {
            String xmlResponse = ExecuteRequest();
            m_response.Parse(xmlResponse);
            return m_response.IsSucces();
        }
        catch(IOException iox){
            // Network failures are rethrown so callers can tell them apart from parse or other
            // errors, which return false.
            throw iox;
        }
        catch (Exception ex)
        {
            Logger.e("DeleteUserProfileRequest", "Execute failed", ex);
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public CopResponse GetResponse()
    {
        return m_response;
    }

    @Override
    public String GetUrl()
    {
        // URL is the base address held by CopRequest; only the path suffix differs between
        // requests.
        return URL.concat("/1/user/delete");
    }
}
