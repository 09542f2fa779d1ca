/*
 * Fetches a user's data from the version 7 user get path, using either an IRazerUser or a raw ID
 * and token. Both constructors share buildRequest, which sets m_request and m_response. Execute
 * sends, parses, stores the raw reply XML on the parsed user data, and returns the success flag.
 * An IOException propagates; any other exception is logged and gives false.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.IRazerUser;
import com.tallavik.android.core.Logger;

import java.io.IOException;
import java.util.Locale;

import unnamed.CopRequestText;
import unnamed.StringConcat;

public class GetUserDataRequestV7
        extends CopRequest {
    public GetUserDataRequestV7(String userId, String token) {
        super();
        buildRequest(userId, token);
    }

    public GetUserDataRequestV7(IRazerUser user) {
        super();
        // Reads the ID and token once, here; later changes to the user object do not affect this
        // request.
        buildRequest(user.GetId(), user.GetToken());
    }

    private void buildRequest(String userId, String token) {
        StringBuilder sb = StringConcat.builder("<COP>\n  <User>\n    <ID>", userId, "</ID>\n    <Token>", token,
                "</Token>\n  </User>\n  <ServiceCode>");

        m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sb, "</ServiceCode>\n</COP>\n");
        // A new response object is made each time buildRequest runs.
        m_response = new GetUserDataResponseV7();

    }

    GetUserDataResponseV7 m_response;

    /**
     * Executes the request and returns if it succeeded or failed.
     */
    public boolean Execute()
            throws IOException {
        try {
            String xmlResponse = ExecuteRequest();
            m_response.Parse(xmlResponse);
            // Runs after Parse, so it writes to the user data that Parse just filled. Any non-IO
            // exception from it is caught below and turns the result into false.
            m_response.GetUserDataV7().SetRawUserData(xmlResponse);
            return m_response.IsSucces();
        } catch (IOException iox) {
            throw iox;
        } catch (Exception ex) {
            Logger.e("GetUserDataRequest", "Execute failed", ex);
            return false;
        }
    }

    /**
     * Gets the response of that request to enable reading.
     */
    public GetUserDataResponseV7 GetResponse() {
        return m_response;
    }

    @Override
    public String GetUrl() {
        // Version 7 of the path; GetUserDataRequest uses version 5 with a different response type.
        return URL.concat("/7/user/get");
    }
}
