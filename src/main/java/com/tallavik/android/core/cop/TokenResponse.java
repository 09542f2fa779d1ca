/*
 * Turns the token endpoint's reply into either a Token or error details. Parse tries JSON first.
 * An object without "error" yields a Token and success; an object with "error" copies the error
 * fields and maps the error string to an ERR_ code. A body that is not JSON is handed to
 * CopResponse and kept as m_copError. TokenRequest calls Parse, then calls SetError with the raw
 * body when IsSuccess is false.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import com.tallavik.android.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse {
    /**
     * The codes follow the order of the KEY_ strings below. An error string matching none of them
     * leaves m_ErrorCode unchanged, which on a new object is 0, the same value as ERR_REQUEST.
     */
    public static final int ERR_REQUEST = 0;
    public static final int ERR_GRANT = 1;
    public static final int ERR_UNAUTHORIZED = 2;
    public static final int ERR_ACCESS = 3;
    public static final int ERR_UNSUPP_RESPONSE = 4;
    public static final int ERR_SCOPE = 5;
    public static final int ERR_SERVER = 6;
    public static final int ERR_TEMP_UNAVAILABLE = 7;

    private static final String TAG = "TokenResponse";
    private static final String KEY_ERR = "error";
    private static final String KEY_ERR_DESC = "error_description";
    private static final String KEY_ERR_URI = "error_uri";
    private static final java.lang.String KEY_REQUEST = "invalid_request";
    private static final java.lang.String KEY_GRANT = "invalid_grant";
    private static final java.lang.String KEY_UNAUTHORIZED = "unauthorized_client";
    private static final java.lang.String KEY_ACCESS = "access_denied";
    private static final java.lang.String KEY_UNSUPP_RESPONSE = "unsupported_response_type";
    private static final java.lang.String KEY_SCOPE = "invalid_scope";
    private static final java.lang.String KEY_SERVER = "server_error";
    private static final java.lang.String KEY_TEMP_UNAVAILABLE = "temporarily_unavailable";

    private String m_Error;
    private int m_ErrorCode;
    private String m_ErrorDescription;
    private String m_ErrorUri;
    /**
     * False until Parse reads a JSON object with no error key.
     */
    private boolean isSuccess;
    private Token m_token;
    private CopResponse m_copError;

    public String GetError() {
        return m_Error;
    }
    public int GetErrorCode(){ return m_ErrorCode; }

    public String GetErrorDescription() {
        return m_ErrorDescription;
    }

    public String GetErrorUri() {
        return m_ErrorUri;
    }

    public Token GetToken() {
        return m_token;
    }


    public boolean IsSuccess() {
        return isSuccess;
    }

    /**
     * The argument is the raw response body. A null or empty body is only logged and changes no
     * field.
     */
    public void Parse(String token) throws JSONException {
        JSONObject json = null;
        if (!TextUtils.isEmpty(token)) {
            try {
                json = new JSONObject(token);
            } catch (JSONException e) {
                // For a non-JSON body, isSuccess is cleared only if CopResponse reports failure;
                // otherwise it keeps its earlier value. No Token is set in either case.
                m_copError = new CopResponse();
                m_copError.Parse(token);
                if (!m_copError.IsSucces())
                    isSuccess = false;
                return;
            }
            if (json != null) {
                if (!json.has(KEY_ERR)) {
                    m_token = new Token(json);
                    isSuccess = true;
                } else {
                    // optString yields "" for a missing key, so {"error":"invalid_grant"} gives
                    // code ERR_GRANT (1) with an empty description and URI.
                    m_Error = json.optString(KEY_ERR);
                    m_ErrorDescription = json.optString(KEY_ERR_DESC);
                    m_ErrorUri = json.optString(KEY_ERR_URI);
                    switch(m_Error){
                        case KEY_REQUEST:
                            m_ErrorCode = ERR_REQUEST;
                            break;
                        case KEY_GRANT:
                            m_ErrorCode = ERR_GRANT;
                            break;
                        case KEY_UNAUTHORIZED:
                            m_ErrorCode = ERR_UNAUTHORIZED;
                            break;
                        case KEY_ACCESS:
                            m_ErrorCode = ERR_ACCESS;
                            break;
                        case KEY_UNSUPP_RESPONSE:
                            m_ErrorCode = ERR_UNSUPP_RESPONSE;
                            break;
                        case KEY_SCOPE:
                            m_ErrorCode = ERR_SCOPE;
                            break;
                        case KEY_SERVER:
                            m_ErrorCode = ERR_SERVER;
                            break;
                        case KEY_TEMP_UNAVAILABLE:
                            m_ErrorCode = ERR_TEMP_UNAVAILABLE;
                            break;
                    }

                    isSuccess = false;
                }
            }
        } else {
            Logger.e(TAG, "Token is null or empty");
        }
    }

    /**
     * Replaces only the error string; the code, description and URI keep what Parse set.
     */
    public void SetError(String error) {
        m_Error = error;
    }

    /**
     * Null unless Parse met a body that was not JSON.
     */
    public CopResponse GetCopError(){
        return m_copError;
    }
}
