/*
 * Builds a COP XML request for one app's license under a user's ID and token, posts it to the
 * license get path, and parses the reply into a GetLicenseCodeResponse. Callers read the per-app
 * results through GetResponse().GetAppList(). Unlike most of the other requests, Execute catches
 * every exception, network errors included, and returns false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.util.Locale;

import unnamed.CopRequestText;

public class GetLicenseCodeRequest extends CopRequest
{
    public GetLicenseCodeRequest(IRazerUser user, String appId)
    {
        super();

        StringBuilder sb = new StringBuilder();
        // The AppList holds exactly one App. appId is inserted without Sanitize.
        sb.append( "<COP>\n" )
                .append( "  <User>\n" )
                .append( "    <ID>" ).append( user.GetId() ).append( "</ID>\n" )
                .append( "    <Token>" ).append( user.GetToken() ).append( "</Token>\n" )
                .append( "  </User>\n" )
                .append( "  <AppList>\n" )
                .append( "  \t<App>\n" )
                .append( "    \t<AppID>" ).append( appId ).append( "</AppID>\n" )
                .append( "  \t</App>\n" )
                .append( "  </AppList>\n" )
                .append( "  <ServiceCode>" );

        // Appends the four-digit zero-padded service code and the closing tags, as in the sibling
        // requests.
        m_request = CopRequestText.formatRequest( Locale.ENGLISH,
                "%04d",
                new Object[] { CopRequestText.serviceCode() },
                sb,
                "</ServiceCode>\n</COP>\n" );

        m_response = new GetLicenseCodeResponse();
    }

    /**
     * Package-private, so other classes in this package can reach the parsed list directly.
     */
    GetLicenseCodeResponse m_response;

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute()
    {
        // Because IOException is caught here too, a caller cannot tell an unreachable server from
        // a rejected request; both give false.
        try
        {
            String xmlResponse = ExecuteRequest();
            m_response.Parse( xmlResponse );
            return m_response.IsSucces();
        }
        catch( Exception ex )
        {
            Logger.e( "GetUserDataRequest", "Execute failed", ex );
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public GetLicenseCodeResponse GetResponse()
    {
        return m_response;
    }

    @Override
    public String GetUrl()
    {
        return URL.concat( "/1/license/get" );
    }
}
