/*
 * Base for COP XML requests. Subclasses fill m_request with an XML body and supply GetUrl, and
 * ExecuteRequest POSTs that body through OkHttp and HttpUtility. It swaps an empty reply, a
 * timeout or any non-IO failure for failure XML from Utilities.GetFailResponse so callers can
 * still parse it, while a connection refusal also becomes failure XML and other IOExceptions are
 * rethrown after logging. ExecuteGetRequest sends a GET with a service-code AUTHORIZATION header
 * instead. Sanitize escapes text for element content, and SanitizeXml masks sensitive elements in
 * the XML for logging.
 */
package com.tallavik.android.core.cop;

import android.text.TextUtils;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.Logger;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.Utilities;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class CopRequest {
    /**
     * This shared base is read at call time by every subclass GetUrl and by CheckRazerIdRequest.
     */
    public static String URL = "https://accounts-beta.example";
    public static String USER_AGENT;

    final static MediaType MEDIA_TYPE_MARKDOWN;

    static {
        // read only so that the media type class gets initialised
        MediaType.Companion companion = MediaType.Companion;
        MediaType mediaType = null;
        try {
            mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // an unparsable media type leaves the constant null
        }
        // Assigned in one place so the final field gets exactly one value, null if parsing threw.
        MEDIA_TYPE_MARKDOWN = mediaType;
    }

    protected String m_request;

    /**
     * The overloads turn the value into text and defer to the String version: BuildTag("Age", 3)
     * gives "<Age>3</Age>\n". The data is escaped, but the tag name is not.
     */
    public String BuildTag(String tag, boolean data) {
        return BuildTag(tag, (data) ? "true" : "false");
    }

    public String BuildTag(String tag, int data) {
        return BuildTag(tag, String.valueOf(data));
    }

    public String BuildTag(String tag, float data) {
        return BuildTag(tag, String.valueOf(data));
    }

    public static String BuildTag(String tag, String data) {
        return "<" + tag + ">" + Sanitize(data) + "</" + tag + ">\n";
    }

    private void LogRequest(String data, String realUrl) {
        SanitizeXml(data);
    }

    private void LogResponse(String data, long time) {
        // Puts a newline between adjacent tags, so "<a><b>" becomes "<a>\n<b>". A null response
        // would throw here.
        data = data.replaceAll("><", ">\n<");
        SanitizeXml(data);
    }

    public abstract String GetUrl();

    /**
     * & must be replaced first. Otherwise the & produced by the later &lt; and &gt; replacements
     * would be escaped again.
     */
    public static String Sanitize(String str) {
        // A null str throws NullPointerException. Only &, < and > are escaped; quotes are left
        // unchanged.
        String buff = "";
        buff = str.replace("&", "&amp;");
        buff = buff.replace("<", "&lt;");
        buff = buff.replace(">", "&gt;");
        return buff;
    }

    private String SanitizeXml(String data) {
        // getElementsByTagName matches case exactly, which is why both "Password" and "password"
        // are listed.
        String[] sanitizeTagList = {
                "ID",
                "_Token", // Sensitive information
                "Password",
                "OldPassword",
                "Password1",
                "Password2",
                "Data",  // Too big of a data, try to escape URL
                "Avatar",
                "password",
        };

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder;
        Document doc;
        Element root;
        NodeList nList;
        Node node;

        try {
            dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(new ByteArrayInputStream(data.getBytes()));
            root = doc.getDocumentElement();

            for (String tag : sanitizeTagList) {
                nList = root.getElementsByTagName(tag);
                for (int i = 0; i < nList.getLength(); ++i) {
                    node = nList.item(i);
                    // IDs starting with "RZR" and Data values starting with "http" are kept. Every
                    // other listed element has its text replaced, so <Password>abc</Password>
                    // becomes <Password>...</Password>.
                    if (tag.equals("ID") && node.getTextContent().startsWith("RZR")) {
                        continue;
                    }
                    if (tag.equalsIgnoreCase("Data") && node.getTextContent().startsWith("http")) {
                        continue;
                    }
                    node.setTextContent("...");
                }
            }

            DOMSource source = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.transform(source, result);

            data = writer.toString();
            return data;
        } catch (Exception e) {
            // Any parse or transform error gives the literal "Sanitization Error" instead of
            // throwing.
            Logger.e("razerAPI", "Sanitization failed", e);
            return "Sanitization Error";
        }
    }

    public String ExecuteRequest() throws IOException {
        String xml = null;
        long elapsed = 0;
        try {
            final String url = GetUrl();
            LogRequest(m_request, url);

            final Request.Builder builder = OAuthRequest.createRequestBuilder();
            builder.url(url);
            RequestBody.Companion bodyCompanion = RequestBody.Companion;
            builder.method("POST", RequestBody.create(MEDIA_TYPE_MARKDOWN, m_request));

            Date before = new Date();
            Request request = builder.build();
            xml = HttpUtility.getInstance().getStringResponse(request);
            Date after = new Date();
            // The elapsed time in milliseconds is measured only on the success path and stays 0
            // after any exception.
            elapsed = after.getTime() - before.getTime();

            if (TextUtils.isEmpty(xml)) {
                // A null or empty body is replaced by failure XML with code 4444, so callers
                // always get something to parse.
                xml = Utilities.getInstance().GetFailResponse(4444, "No response from COP server");
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException and ConnectException are subclasses of IOException, so their
            // catches must come first; both return failure XML instead of throwing.
            Logger.e("razerAPI", "ExecuteRequest failed, SocketTimeoutException", e);
            xml = Utilities.getInstance().GetFailResponse(3801, "Connection timed out - please check your Internet connection.");
        } catch (ConnectException e) {
            Logger.e("razerAPI", "ExecuteRequest failed, IOException", e);
            xml = Utilities.getInstance().GetFailResponse(3801, "Could not connect to server - please try again.");
        } catch (IOException e) {
            Logger.e("razerAPI", "ExecuteRequest failed, IOException", e);
            xml = Utilities.getInstance().GetFailResponse(3801, "Connection failed - please try again.");
            // Any other IOException goes to the caller after logging, so LogResponse and the
            // return below are skipped.
            throw e;
        } catch (Exception e) {
            Logger.e("razerAPI", "ExecuteRequest failed", e);
            xml = Utilities.getInstance().GetFailResponse(3801, e.toString());
        }

        LogResponse(xml, elapsed);
        return xml;
    }

    public String ExecuteGetRequest() throws IOException {
        String xml = null;
        long elapsed = 0;
        try {
            final String url = GetUrl();

            final Request.Builder builder = OAuthRequest.createRequestBuilder();
            builder.url(url);
            // The header value is "Nix " followed by the four-digit service code from the SDK
            // instance: 12 gives "Nix 0012".
            String nix = String.format(Locale.ENGLISH, "Nix %04d", SynapseSDK.GetInstance().GetServiceCode());
            Logger.i("CopRequest", "Setting authorization header");
            builder.addHeader("AUTHORIZATION", nix);

            Date before = new Date();
            Request request = builder.build();
            xml = HttpUtility.getInstance().getStringResponse(request);
            Date after = new Date();
            elapsed = after.getTime() - before.getTime();

            if (TextUtils.isEmpty(xml)) {
                xml = Utilities.getInstance().GetFailResponse(4444, "No response from COP server");
            }

        } catch (IOException e) {
            // Unlike ExecuteRequest, every IOException here, timeouts included, propagates without
            // logging or failure XML.
            throw e;
        } catch (Exception e) {
            Logger.e("razerAPI", "ExecuteRequest failed", e);
            xml = Utilities.getInstance().GetFailResponse(3801, e.toString());
        }

        LogResponse(xml, elapsed);
        return xml;
    }
}
