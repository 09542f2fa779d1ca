/*
 * Obtains signed certificates from a signing service by sending a JSON body with a "credential"
 * object and a "payload" object that carries the CSR, expiry and digest name. initialize must run
 * before getInstance. It sets the static URLs, builds the shared instance, which picks the staging
 * or production URL once in its constructor, and stores the service code that every request sends.
 * anonLogin and tokenLogin both go through login, which POSTs to url + "/cert" and turns some
 * unauthorized replies into specific exceptions by their message text. updateCert renews with a
 * JWT through a PUT to the same path.
 */
package com.tallavik.android.core.cert;

import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.ApiRequestHelper;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;
import com.tallavik.android.core.TFAFailed;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.WSException;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Assertions;

public class CertAuthentication {
    /**
     * Set only by initialize, so it stays null until initialize has run at least once; each later
     * call replaces it.
     */
    private static CertAuthentication instance;
    /**
     * The constructor reads these statics once, so changing them later does not affect an instance
     * that already exists.
     */
    public static String URL_PRODUCTION = "https://cert-signing.example";
    public static String URL_STAGING = "https://cert-signing.example";
    private String url; //the url it is set to
    private String mserviceCode = "";
    private boolean isStaging;

    public static CertAuthentication getInstance() {
        if (instance != null) {
            return instance;
        }
        // If initialize has not run, this reports through Assertions.error and then returns null
        // if that call returns, so callers should expect null.
        Assertions.error("Please call initialize");
        return null;
    }

    /**
     * The URL overrides are applied before the instance is built, because the constructor copies
     * a static URL into its own url field. A null serviceCode throws on the length check.
     */
    public static void initialize(boolean isStaging, String productionUrl, String stagingUrl, String serviceCode) {
        if(productionUrl != null)
            URL_PRODUCTION = productionUrl;
        if(stagingUrl != null)
            URL_STAGING = stagingUrl;
        instance = new CertAuthentication(isStaging);
        // Adds exactly one leading zero when the code is shorter than four characters: "123"
        // becomes "0123", but "12" becomes "012".
        if(serviceCode.length() < 4)
            instance.mserviceCode = "0" + serviceCode;
        else
            instance.mserviceCode = serviceCode;
    }

    public CertAuthentication(boolean isStaging) {
        this.isStaging = isStaging;
        if (isStaging)
            url = URL_STAGING;
        else
            url = URL_PRODUCTION;
    }

    // Anon login
    public String anonLogin(String csr, long exp) throws IOException, UsageException, UnauthorizedException, WSException {

        try {
            // Empty email and token make auth_type "guest", and the flags add a single
            // endorsement. Each of the three login-specific exceptions is logged and turned into a
            // null return, while network and usage exceptions propagate.
            return login("", "", "", null, csr, exp, false, true, false, null, null, null);
        } catch (Requires2FaException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        } catch (RequiresTOSException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        } catch (TFAFailed tfaFailed){
            tfaFailed.printStackTrace();
        }
        return null;
    }

    public String login(String email, String password, String token, String uuid, String csr, long exp, boolean includeAccountStatus, boolean includeRazerId, boolean includePhoneNo, String[] endorsements,
                        String readToken, String consentToken) throws WSException, UsageException , UnauthorizedException, IOException, Requires2FaException, RequiresTOSException, TFAFailed {
        // Only csr is checked here; email, token and the other strings may be empty or null, since
        // TextUtils.isEmpty treats null as empty.
        if (csr == null) {
            throw new UsageException("csr == null || (email == null && token == null)");
        }

        JSONObject credsObj = new JSONObject();
        JSONObject rootObj = new JSONObject();
        JSONObject payloadObj = new JSONObject();
        try {
            // auth_type is overwritten by later puts, so the order decides the result. Email alone
            // gives "email", and any token replaces that with "cop" when a uuid is set or "token"
            // otherwise. For example, email plus token plus uuid sends auth_type "cop" with both
            // the email and token fields. "guest" is set only when both email and token are empty.
            if (!TextUtils.isEmpty(email)) {
                credsObj.put("auth_type", "email");
            }
            if (!TextUtils.isEmpty(readToken)) {
                credsObj.put("read_token", readToken);
            }
            if(!TextUtils.isEmpty(consentToken))
            {
                credsObj.put("consent_token", consentToken);
            }
            if (!TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(uuid)) {
                    credsObj.put("auth_type", "cop");
                    credsObj.put("uuid", uuid);
                } else {
                    credsObj.put("auth_type", "token");
                }
            }
            if (TextUtils.isEmpty(token) && TextUtils.isEmpty(email)) {
                credsObj.put("auth_type", "guest");
            }

            if(!TextUtils.isEmpty(email))
                credsObj.put("email", email);
            if (!TextUtils.isEmpty(token)) {
                credsObj.put("token", token);
            }
            if (!TextUtils.isEmpty(password)) {
                credsObj.put("password", password);
            }
            credsObj.put("service_code", mserviceCode);
            rootObj.put("credential", credsObj);
            payloadObj.put("csr", csr);
            payloadObj.put("exp", exp);
            payloadObj.put("digest", "SHA-256");
            JSONArray endorsementsArray = new JSONArray();

            // Endorsements are listed in a fixed order: the three flag values first, then the
            // caller's array as given, with no removal of duplicates. The key is left out entirely
            // when the array ends up empty.
            if (includeAccountStatus) {
                endorsementsArray.put("account_status");
            }
            if (includeRazerId) {
                endorsementsArray.put("razerid");
            }
            if (includePhoneNo) {
                endorsementsArray.put("phoneno");
            }
            if (endorsements != null && endorsements.length > 0) {
                for (String e : endorsements) {
                    endorsementsArray.put(e);
                }
            }
            if (endorsementsArray.length() > 0) {
                payloadObj.put("endorsements", endorsementsArray);
            }
            rootObj.put("payload", payloadObj);
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        try {
        // 200 is passed as the expected status, and the string from rawPost is returned unchanged.
        return ApiRequestHelper.rawPost(url + "/cert", 200, rootObj, null);
        } catch (UnauthorizedException ue) {
            // The message is lower-cased before matching, so "TFA required" still matches. The
            // checks run in order: the SMS-limit text is tested before the broader "tfa" match. A
            // null message, or one that matches nothing, rethrows the original exception.
            String eMsg = ue.getMessage();
            if (eMsg != null) {
                eMsg = eMsg.toLowerCase();
            }
            if (eMsg != null && eMsg.contains("maximum allowed sms already sent")) {
                throw new TFAFailed();
            } else if (eMsg != null && (eMsg.contains("tfa") || eMsg.contains("auth-opts"))) {
                throw new Requires2FaException(ue.getMessage(), email);
            } else if (eMsg != null && eMsg.contains("consent required")) {
                throw new RequiresTOSException(ue.getMessage());
            } else
                throw ue;
        }
    }

    /**
     * Email and password are passed as empty strings, so they are left out. A non-empty uuid makes
     * auth_type "cop"; otherwise it is "token", or "guest" if jwt is empty too.
     */
    public String tokenLogin(String jwt, String uuid, String csr, long exp, boolean includeAccountStatus, boolean includeRazerId, boolean includePhoneNo, String[] endorsements) throws WSException, UsageException, UnauthorizedException, IOException,  Requires2FaException, RequiresTOSException,TFAFailed {
        return login("", "", jwt, uuid, csr, exp, includeAccountStatus, includeRazerId, includePhoneNo, endorsements, null, null);
    }

    /**
     * Unlike login, this sends no CSR and maps no unauthorized messages: any UnauthorizedException
     * from rawPut reaches the caller as it is.
     */
    public String updateCert(String jwt, long exp, boolean includeAccountStatus, boolean includeRazerId, boolean includePhoneNo, String[] endorsements) throws UsageException, WSException, UnauthorizedException, IOException {
        if (jwt == null) {
            throw new UsageException("jwt == null");
        }

        JSONObject credsObj = new JSONObject();
        JSONObject rootObj = new JSONObject();
        JSONObject payloadObj = new JSONObject();
        try {
            credsObj.put("auth_type", "jwt");
            credsObj.put("service_code", mserviceCode);
            credsObj.put("token", jwt);
            payloadObj.put("exp", exp);
            payloadObj.put("digest", "SHA-256");
            rootObj.put("credential", credsObj);
            // org.json keeps a reference to payloadObj, so endorsements put into it further down
            // still appear in the body that is sent.
            rootObj.put("payload", payloadObj);
            JSONArray endorsementsArray = new JSONArray();

            if (includeAccountStatus) {
                endorsementsArray.put("account_status");
            }
            if (includeRazerId) {
                endorsementsArray.put("razerid");
            }
            if (includePhoneNo) {
                endorsementsArray.put("phoneno");
            }
            if (endorsements != null && endorsements.length > 0) {
                for (String e : endorsements) {
                    endorsementsArray.put(e);
                }
            }
            if (endorsementsArray.length() > 0) {
                payloadObj.put("endorsements", endorsementsArray);
            }
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        return ApiRequestHelper.rawPut(url + "/cert", 200, rootObj);
    }
}
