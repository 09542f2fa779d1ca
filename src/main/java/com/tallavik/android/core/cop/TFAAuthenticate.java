/*
 * Builds XML request bodies for two-factor sign-in, backup-code generation, account recovery,
 * trusted-device removal and SMS resend. Each one comes from a static factory that fills a fresh
 * instance's request text and, where needed, replaces its endpoint path. The caller then runs
 * Execute, or executeGenerateBackupCode for backup codes, and either one sends the text through
 * the inherited ExecuteRequest. Execute parses the reply into a LoginResponse and, on success,
 * also picks out a transaction id for getTransactionId. Every string the caller supplies passes
 * through escapeXml before it goes between tags.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.Logger;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import unnamed.CopRequestText;

public class TFAAuthenticate extends CopRequest {
	
	private LoginResponse	m_response;
	/**
	 * Endpoint path appended to the inherited base URL in GetUrl. The constructor's default serves
	 * both authenticator factories, and every other factory overwrites it.
	 */
	private String m_url;
    /**
     * Stays null until a successful Execute finds auth-opts/transaction/id in the reply. A later
     * success without that element leaves the previous value in place.
     */
    private String mTransactionId;

    private TFAAuthenticate()
	{
		m_response = new LoginResponse();
		m_url = "/7/token/get";
	}

    /**
     * Builds an authenticator sign-in body. Email and authId are written only when non-empty,
     * while code is always written, under a tag chosen by useToken.
     */
    public static TFAAuthenticate createAuthenticatorReqest(boolean useToken, String code, String authId, String fingerprint, String email)
    {
        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("  <auth-opts>\n");
        sBuilder.append("    <authenticator>\n");
        if(!TextUtils.isEmpty(email))
            sBuilder.append("      <id>" + escapeXml(email) + "</id>\n");
        if(!TextUtils.isEmpty(authId))
            sBuilder.append("      <auth_id>" + escapeXml(authId) + "</auth_id>\n");
        // True sends the value as a code element, false as a token element. A null code is sent as
        // the text null, because escapeXml returns null and string concatenation prints it.
        if(useToken)
            sBuilder.append("      <code>" + escapeXml(code) + "</code>\n");
        else
            sBuilder.append("      <token>" + escapeXml(code) + "</token>\n");
        sBuilder.append("    </authenticator>\n");
        // The machine block is sent only with a non-empty fingerprint, and then carries
        // OAuthRequest's device name as its nickname.
        if(!TextUtils.isEmpty(fingerprint)){
            sBuilder.append("    <machine>\n");
            sBuilder.append("      <fingerprint>" + escapeXml(fingerprint) + "</fingerprint>\n");
            sBuilder.append("      <nickname>"+escapeXml(OAuthRequest.getDeviceName())+"</nickname>\n");
            sBuilder.append("    </machine>\n");
        }
        sBuilder.append("  </auth-opts>\n");
        sBuilder.append("  <ServiceCode>");
        // formatRequest receives the pieces that the later factories append by hand: the English
        // locale, the %04d pattern, the service code, the partial body and the closing tags. Its
        // result becomes the request text.
        authenticateRequest.m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sBuilder, "</ServiceCode>\n</COP>\n");
        return authenticateRequest;
    }

    /**
     * Builds the one-time-code variant under a transaction element. transactionId goes into
     * auth_id and email into id, and authId goes into code or totp depending on useCode.
     */
    public static TFAAuthenticate createSMSAuthenticatorReqest(boolean useCode, String authId, String email, String fingerprint, String transactionId)
    {
        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("  <auth-opts>\n");

        sBuilder.append("    <transaction>\n");

        if(!TextUtils.isEmpty(transactionId))
            sBuilder.append("<auth_id>" + escapeXml(transactionId) + "</auth_id>\n");

        if(!TextUtils.isEmpty(email))
            sBuilder.append("      <id>" + escapeXml(email) + "</id>\n");

        if(useCode)
            sBuilder.append("      <code>" + escapeXml(authId) + "</code>\n");
        else
            sBuilder.append("      <totp>" + escapeXml(authId) + "</totp>\n");

        sBuilder.append("    </transaction>\n");

        if(!TextUtils.isEmpty(fingerprint)){
            sBuilder.append("    <machine>\n");
            sBuilder.append("      <fingerprint>" + escapeXml(fingerprint) + "</fingerprint>\n");
            sBuilder.append("      <nickname>"+escapeXml(OAuthRequest.getDeviceName())+"</nickname>\n");
            sBuilder.append("    </machine>\n");
        }
        sBuilder.append("    </auth-opts>\n");
        sBuilder.append("  <ServiceCode>");
        authenticateRequest.m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sBuilder, "</ServiceCode>\n</COP>\n");
        return authenticateRequest;
    }

    /**
     * Requests new backup codes from the securitycode endpoint with the user's id, token and OTP
     * token. The reply is read by executeGenerateBackupCode.
     */
    public static TFAAuthenticate generateBackupCodes(String userId, String userToken, String opToken)
    {

        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("  <User>\n");
        sBuilder.append("    <ID>").append(escapeXml(userId)).append("</ID>\n");
        sBuilder.append("    <Token>").append(escapeXml(userToken)).append("</Token>\n");
        sBuilder.append("    <OTPToken>").append(escapeXml(opToken)).append("</OTPToken>\n");
        sBuilder.append("  </User>\n");
        sBuilder.append("  <ServiceCode>");
        // Zero-padded to four digits with English digits whatever the device locale, so a service
        // code of 42 is written as 0042.
        sBuilder.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode())).append("</ServiceCode>\n</COP>\n");

        authenticateRequest.m_url = "/7/securitycode/put";
        authenticateRequest.m_request = sBuilder.toString();

        return authenticateRequest;
    }

    /**
     * Asks the recovery endpoint for a reset link. Only the email varies; the method is fixed as
     * RESET_LINK_PRIMARY.
     */
    public static TFAAuthenticate createRecoveryEmailRequest(String email)
    {
        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("  <recovery>\n");
        sBuilder.append("    <email>" + escapeXml(email) + "</email>\n");
        sBuilder.append("    <method>RESET_LINK_PRIMARY</method>\n");
        sBuilder.append("  </recovery>\n");
        sBuilder.append("  <ServiceCode>");
        sBuilder.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode())).append("</ServiceCode>\n</COP>\n");
        authenticateRequest.m_url =  "/7/recovery/get";
        authenticateRequest.m_request = sBuilder.toString();
        return authenticateRequest;
    }

    /**
     * Deletes the trusted machine with this fingerprint for the user whose id and token are in the
     * User block.
     */
    public static TFAAuthenticate createRemoveTrustedDeviceRequest(String userId, String userToken, String fingerprint)
    {
        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("    <User>\n");
        sBuilder.append("      <ID>" + escapeXml(userId) + "</ID>\n");
        sBuilder.append("      <Token>" + escapeXml(userToken) + "</Token>\n");
        sBuilder.append("    </User>\n");
        sBuilder.append("  <auth-opts>\n");
        sBuilder.append("    <machines>\n");
        sBuilder.append("        <machine>\n");
        sBuilder.append("        <fingerprint>" + escapeXml(fingerprint) + "</fingerprint>\n");
        sBuilder.append("        </machine>\n");
        sBuilder.append("    </machines>\n");
        sBuilder.append("    </auth-opts>\n");
        sBuilder.append("  <ServiceCode>");
        sBuilder.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode())).append("</ServiceCode>\n</COP>\n");
        authenticateRequest.m_url = "/7/authmachine/delete";
        authenticateRequest.m_request = sBuilder.toString();
        return authenticateRequest;
    }

    /**
     * Asks totp/get to resend a code for an existing transaction id.
     */
    public static TFAAuthenticate createResendSMSRequest(String id, String purpose)
    {
        TFAAuthenticate authenticateRequest = new TFAAuthenticate();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("  <auth-opts>\n");
        sBuilder.append("    <transaction>\n");
        sBuilder.append("      <id>" + escapeXml(id) + "</id>\n");
        sBuilder.append("      <purpose>" + escapeXml(purpose) + "</purpose>\n");
        sBuilder.append("    </transaction>\n");
        sBuilder.append("    </auth-opts>\n");
        sBuilder.append("  <ServiceCode>");
        sBuilder.append(String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode())).append("</ServiceCode>\n</COP>\n");
        authenticateRequest.m_url = "/7/totp/get";
        authenticateRequest.m_request = sBuilder.toString();
        return authenticateRequest;
    }

	/**
	 * Returns the parsed success flag. IOException reaches the caller, while any other exception
	 * is logged and becomes false, even after a successful parse.
	 */
	public boolean Execute() throws IOException
	{
		try
		{
            String rawResponse = ExecuteRequest();
			m_response.SetRawResponse(rawResponse);
			m_response.Parse(rawResponse);

            if(m_response.IsSucces())
            {
                // The raw reply is parsed again with JDOM to reach the transaction id. Malformed
                // XML throws JDOMException here, which the outer catch turns into false.
                Element rootElem = new SAXBuilder().build(new StringReader(m_response.GetRawResponse())).getRootElement();
                Element authOpts = rootElem.getChild("auth-opts");
                // getChild returns null for absent elements, so a reply lacking transaction or id
                // throws inside this block. That exception is swallowed and mTransactionId keeps
                // its old value.
                try{
                    Element transaction = authOpts.getChild("transaction");
                    String id = transaction.getChild("id").getText();
                    mTransactionId = id;
                }catch (Exception e){
                    // the response may carry no transaction id
                }
            }
			return m_response.IsSucces();
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			Logger.e("LoginRequest", "Execute failed", e);
			return false;
		}
	}

	public LoginResponse GetResponse()
	{
		return m_response;
	}

	@Override
	public String GetUrl()
	{
		// Base URL plus the chosen path, for example base + /7/token/get for the authenticator
		// factories.
		return URL.concat(m_url);
	}

    /**
     * Returns the backup codes in reply order. Error replies are spotted by substring before
     * parsing: >4599< is checked first and raises WSException 4599, then >4114< raises 4114.
     */
    public ArrayList executeGenerateBackupCode() throws IOException, WSException {

        ArrayList securityCodes = new ArrayList();
        String xml = ExecuteRequest();

        if(xml.contains(">4599<"))
            throw new WSException(4599,"Invalid OTPToken");
        else if(xml.contains(">4114<"))
            throw new WSException(4114,"Invalid token");

        SAXBuilder builder = new SAXBuilder();
        try {
            org.jdom2.Document docIn = builder.build(new StringReader(xml));
            org.jdom2.Element rootElem = docIn.getRootElement();

            // Assumes both recovery and codes exist, since getChild returns null otherwise. Each
            // child of codes adds the text of its value element.
            for(Element codeNode : rootElem.getChild("recovery").getChild("codes").getChildren())
            {
                securityCodes.add(codeNode.getChild("value").getText());
            }

        }catch (JDOMException e)
        {
            // Only build throws JDOMException, and it runs before any code is added, so malformed
            // XML yields an empty list.
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }

        return securityCodes;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    /**
     * Replaces the five XML special characters with entities, so a<b&c becomes a&lt;b&amp;c. Null
     * input returns null.
     */
    private static String escapeXml(String value) {
        if (value == null)
            return null;
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
