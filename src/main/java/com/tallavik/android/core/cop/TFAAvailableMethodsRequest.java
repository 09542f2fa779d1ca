/*
 * Looks up and completes two-factor methods for a user. Static helpers each build an XML body on a
 * fresh instance, optionally switch the path from tfamethod/get to a totp endpoint, call Execute,
 * and then reparse the stored raw reply with JDOM. Execute parses into TFAAvailableMethodsResponse
 * and turns a >4329< reply into TfaNotSetupException. The OTP helpers map a failed reply by
 * substring: >4512< to InvalidOtpCode, >4320< to SmsOtpLimitExeededException, and anything else to
 * WSException code 0 carrying the raw reply.
 */
package com.tallavik.android.core.cop;

import android.util.Log;

import com.tallavik.android.core.InvalidOtpCode;
import com.tallavik.android.core.SmsOtpLimitExeededException;
import com.tallavik.android.core.TfaNotSetupException;
import com.tallavik.android.core.WSException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CopRequestText;

public class TFAAvailableMethodsRequest extends CopRequest {

	private TFAAvailableMethodsResponse mResponse;
	private String m_url;

	private TFAAvailableMethodsRequest()
	{
		mResponse = new TFAAvailableMethodsResponse();
		m_url = "/7/tfamethod/get";
	}
	
	/**
	 * Returns one JSON object per child of auth-opts/tfa-methods, keyed by each grandchild's name
	 * with its text content as the value. For example,
	 * <authenticator><type>sms</type><id>7</id></authenticator> gives {"type":"sms","id":"7"}, and
	 * a repeated name keeps the last value.
	 */
	public static List<JSONObject> getTFAAvailableMethods(String userId, String userToken) throws IOException, TfaNotSetupException {
        TFAAvailableMethodsRequest getTFARequest = new TFAAvailableMethodsRequest();
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<COP>\n");
		sBuilder.append("    <User>\n");
		sBuilder.append("      <ID>" + escapeXml(userId) + "</ID>\n");
		sBuilder.append("      <Token>" + escapeXml(userToken) + "</Token>\n");
		sBuilder.append("    </User>\n");
        sBuilder.append("  <ServiceCode>");
        getTFARequest.m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sBuilder, "</ServiceCode>\n</COP>\n");
        ArrayList<JSONObject> lstArr = new ArrayList<>();
		// The success flag is ignored. Only IOException, a >4329< reply or a missing auth-opts
		// element stops the parse.
		getTFARequest.Execute();
		SAXBuilder builder = new SAXBuilder();

		try {
			org.jdom2.Document docIn = builder.build(new StringReader(getTFARequest.mResponse.getRawResponse()));
			org.jdom2.Element rootElem = docIn.getRootElement();
			Element authOpt =  rootElem.getChild("auth-opts");
			if(authOpt == null)
				throw new TfaNotSetupException();
			Element tfaMethods = authOpt.getChild("tfa-methods");
			// Children come in document order, so the list follows the reply's method order.
			List tfaAuthenticators = tfaMethods.getChildren();
			for(Object tfaA : tfaAuthenticators) {
				Element authenticator = (Element) tfaA;
				JSONObject authJson = new JSONObject();
				List childAuthenticators = authenticator.getChildren();
				for(Object ca : childAuthenticators) {
					Element childElement = (Element) ca;
					try {
						authJson.put(childElement.getName(), childElement.getValue());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				lstArr.add(authJson);
			}
		} catch(JDOMException e) {
			Log.e("exceptionCaught", "exception:" + e.getMessage());
			// build is the only source of JDOMException and runs before any object is added, so a
			// malformed reply always ends in TfaNotSetupException.
			if(lstArr.size() == 0)
				throw new TfaNotSetupException();
		}
		return lstArr;
    }

    /**
     * Exchanges an authenticator code for an OTP token via totp/post. tfaType is sent as the
     * user's Token, code as the authenticator token, and auth_id is left empty. Returns the text
     * of User/OTPToken, which is null when that child is absent.
     */
    public static String getOtpTokenAuthenticator(String userId, String tfaType, String code) throws
            IOException, TfaNotSetupException, WSException, InvalidOtpCode {
        TFAAvailableMethodsRequest getTFARequest = new TFAAvailableMethodsRequest();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("    <User>\n");
        sBuilder.append("      <ID>" + escapeXml(userId) + "</ID>\n");
        sBuilder.append("      <Token>" + escapeXml(tfaType) + "</Token>\n");
        sBuilder.append("    </User>\n");
        sBuilder.append("<auth-opts><authenticator>");
        sBuilder.append("<auth_id></auth_id>");
        sBuilder.append("<token>" + escapeXml(code) + "</token>");
        sBuilder.append("</authenticator></auth-opts>");
        sBuilder.append("  <ServiceCode>");
        getTFARequest.m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sBuilder, "</ServiceCode>\n</COP>\n");
        getTFARequest.m_url = "/7/totp/post";
        String xmlResponse = "";
        if (getTFARequest.Execute()) {
            SAXBuilder builder = new SAXBuilder();
            try {
                org.jdom2.Document docIn = builder.build(new StringReader(getTFARequest.mResponse.getRawResponse()));
                org.jdom2.Element rootElem = docIn.getRootElement();
                Element userOpt = rootElem.getChild("User");
                xmlResponse = userOpt.getChildText("OTPToken");
                System.out.print("");
            } catch (Exception ex) {
                throw new WSException(0, getTFARequest.mResponse.getRawResponse());
            }
        } else {
            if (getTFARequest.mResponse.getRawResponse().contains(">4512<"))
                throw new InvalidOtpCode();
            else
                throw new WSException(0, getTFARequest.mResponse.getRawResponse());
        }

        return xmlResponse;
    }
	
	/**
	 * Same exchange as getOtpTokenAuthenticator, but in a transaction block: tfaCase goes into
	 * Token, tfaType into id and otp into totp.
	 */
	public static String getOtpTokenEmailOrSMS(String userId, String tfaCase, String tfaType, String otp) throws
            IOException, TfaNotSetupException, WSException, InvalidOtpCode {
        TFAAvailableMethodsRequest getTFARequest = new TFAAvailableMethodsRequest();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<COP>\n");
        sBuilder.append("    <User>\n");
        sBuilder.append("      <ID>" + escapeXml(userId) + "</ID>\n");
        sBuilder.append("      <Token>" + escapeXml(tfaCase) + "</Token>\n");
        sBuilder.append("    </User>\n");
        sBuilder.append("<auth-opts><transaction>");
        sBuilder.append("<id>" + escapeXml(tfaType) + "</id>");
        sBuilder.append("<totp>" + escapeXml(otp) + "</totp>");
        sBuilder.append("</transaction></auth-opts>");
        sBuilder.append("  <ServiceCode>");
        getTFARequest.m_request = CopRequestText.formatRequest(Locale.ENGLISH, "%04d", new Object[]{CopRequestText.serviceCode()}, sBuilder, "</ServiceCode>\n</COP>\n");
        getTFARequest.m_url = "/7/totp/post";
        String xmlResponse = "";
        if (getTFARequest.Execute()) {
            SAXBuilder builder = new SAXBuilder();
            try {
                org.jdom2.Document docIn = builder.build(new StringReader(getTFARequest.mResponse.getRawResponse()));
                org.jdom2.Element rootElem = docIn.getRootElement();
                Element userOpt = rootElem.getChild("User");
                xmlResponse = userOpt.getChildText("OTPToken");
                System.out.print("");
            } catch (Exception ex) {
                throw new WSException(0, getTFARequest.mResponse.getRawResponse());
            }
        } else {
            if (getTFARequest.mResponse.getRawResponse().contains(">4512<"))
                throw new InvalidOtpCode();
            else
                throw new WSException(0, getTFARequest.mResponse.getRawResponse());
        }

        return xmlResponse;
    }

	/**
	 * Starts a transaction with purpose tfa-adhoc-otp on totp/get and returns its id.
	 */
	static public String requestForOTPCode(String userId, String userToken) throws IOException, TfaNotSetupException, WSException, SmsOtpLimitExeededException {
   		TFAAvailableMethodsRequest otpForEnablingTFARequest = new TFAAvailableMethodsRequest();
   		String sUserID = "<ID>" + escapeXml(userId) + "</ID>";
   		String sUserPassword = "<Token>" + escapeXml(userToken) + "</Token>";
		
		String sServiceCode = String.format(Locale.ENGLISH, "%04d", CopRequestText.serviceCode());
   		
   		String request = "<COP>\n"
        		+ "<User>"+sUserID+sUserPassword+"</User>"
        		+ "  <auth-opts>\n"
        		+ "    <transaction>\n"
        		+ "      <purpose>tfa-adhoc-otp</purpose>\n"
        		+ "    </transaction>\n"
        		+ "    </auth-opts>\n"
        		+ "  <ServiceCode>"+sServiceCode+"</ServiceCode>\n"
        		+ "</COP>\n";
        otpForEnablingTFARequest.m_url = "/7/totp/get";
        otpForEnablingTFARequest.m_request = request;
		if(otpForEnablingTFARequest.Execute()) {
			SAXBuilder builder = new SAXBuilder();
			try {
				org.jdom2.Document document = builder.build(new StringReader(otpForEnablingTFARequest.mResponse.getRawResponse()));
				Element rootElement = document.getRootElement();
				Element authenticatorsElem = rootElement.getChild("auth-opts");
				String id = authenticatorsElem.getChild("transaction").getChild("id").getValue();
				return id;
			} catch (JDOMException e) {
				e.printStackTrace();
			}
			throw new WSException(0, otpForEnablingTFARequest.mResponse.getRawResponse());
		} else {
			if(otpForEnablingTFARequest.mResponse.getRawResponse().contains(">4320<")) {
				SAXBuilder builder = new SAXBuilder();
				try {
					org.jdom2.Document document = builder.build(new StringReader(otpForEnablingTFARequest.mResponse.getRawResponse()));
					Element rootElement = document.getRootElement();
					Element authenticatorsElem = rootElement.getChild("auth-opts");
					Element transcaction = authenticatorsElem.getChild("transaction");
					// Only JDOMException is caught, so this exception leaves the method. A
					// non-numeric remaining_secs raises NumberFormatException instead.
					throw new SmsOtpLimitExeededException(Integer.parseInt(transcaction.getChildText("remaining_secs")), transcaction.getChildText("last_transaction_id"));
				} catch (JDOMException e) {
					e.printStackTrace();
				}
			}
			// Reached for every other failed reply and for an unparseable limit reply.
			throw new WSException(0, otpForEnablingTFARequest.mResponse.getRawResponse());
		}
   	}
    
	public TFAAvailableMethodsResponse GetResponse()
	{
		return mResponse;
	}

	/**
	 * Parse runs before the >4329< check, so the response object has already parsed this reply
	 * when TfaNotSetupException is thrown. Both catch blocks only rethrow.
	 */
	public boolean Execute() throws IOException, TfaNotSetupException
	{
		try {
			String rawResponse = ExecuteRequest();
			mResponse.Parse(rawResponse);
			if(rawResponse.contains(">4329<"))
				throw new TfaNotSetupException();
			return mResponse.IsSucces();
		} catch (IOException e) {
			throw e;
		} catch (TfaNotSetupException e) {
			throw e;
		}
	}

    @Override
    public String GetUrl() {
        return URL.concat(m_url);
    }

    /**
     * Same entity escaping as in TFAAuthenticate. A null argument stays null and is then sent as
     * the text null.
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
