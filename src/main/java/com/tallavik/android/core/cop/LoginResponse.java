/*
 * Holds the values returned by a login: registration key, server ID, token and one-time-password
 * token, plus the raw reply text. Parse registers android.sax listeners on children of the User
 * element, and each listener stores that element's text through a static setter. The fields are
 * filled only when a SAX parse is later driven through that root. Any element absent from the
 * reply leaves its field null.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

public class LoginResponse extends CopResponse
{
    private String m_token;
    private String m_serverId;
    private String m_registrationKey;
    /**
     * Set by LoginRequest.Execute before parsing; Parse never touches it.
     */
    private String m_rawResponse;
    private String m_OTPToken;
    public String GetToken() { return m_token; }
    public String GetServerId() { return m_serverId; }
    public String GetRegistrationKey() { return m_registrationKey; }
    public void SetRawResponse(String response){m_rawResponse = response;}
    public String GetRawResponse(){return m_rawResponse;}

    public static void setOTPToken(LoginResponse loginResponse, String text) {
        loginResponse.m_OTPToken = text;
    }

    public static void setRegistrationKey(LoginResponse loginResponse, String text) {
        loginResponse.m_registrationKey = text;
    }

    public static void setServerId(LoginResponse loginResponse, String text) {
        loginResponse.m_serverId = text;
    }

    public static void setToken(LoginResponse loginResponse, String text) {
        loginResponse.m_token = text;
    }

    @Override
	public void Parse( RootElement root )
	{
        // All four elements are matched only as direct children of User, which itself must be a
        // direct child of the root; the same names anywhere else are ignored.
        Element response = root.getChild("User");
        response.getChild("registration-key").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                setRegistrationKey(LoginResponse.this, text);
            }
        });
        response.getChild("ID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                setServerId(LoginResponse.this, text);
            }
        });
        response.getChild("Token").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                setToken(LoginResponse.this, text);
            }
        });

        response.getChild("OTPToken").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                setOTPToken(LoginResponse.this, text);
            }
        });
    }

    public String getOTPToken() {
        return m_OTPToken;
    }
}
