/*
 * Reads the license reply with a DOM parser rather than the SAX listeners used by LoginResponse,
 * turning the first AppList element into a list of App objects. Parse rebuilds the list on every
 * call. GetAppList returns that list itself, so callers see the result of the latest parse.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.App;
import com.tallavik.android.core.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PostLicenseCodeResponse extends CopResponse{
	
	private static final String TAG = "GetLicenseCodeResponse";

	/* Apps listed in the license response */
	private List<App> appList = new ArrayList<App>();
	
	public List<App> GetAppList(){
		return appList;
	}
	
	@Override
	public void Parse(String xml) {

		// Starting from a fresh list means repeated parses never pile up entries.
		appList = new ArrayList<App>();
		// getBytes encodes with the platform default charset.
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Reject DOCTYPE declarations so no external entity is resolved
		try {
			// If the parser rejects this feature, entity expansion is turned off instead.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException unsupported) {
			factory.setExpandEntityReferences(false);
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(bais);

			if (document != null && document.hasChildNodes()) {
				// Only the first AppList is read; any further AppList elements are ignored.
				NodeList nl = document.getElementsByTagName("AppList");
				if (nl != null) {
					Node node = nl.item(0);
					if (node != null && node.hasChildNodes()) {
						NodeList appsList = node.getChildNodes();
						if (appsList != null) {
							// Each child node of AppList becomes one App, whatever its node type,
							// and each of that node's children is matched by name.
							for (int i = 0; i < appsList.getLength(); i++) {
								Node app = appsList.item(i);
								NodeList entries = app.getChildNodes();

								App a = new App();
								
								if (entries != null) {
									for (int j = 0; j < entries.getLength(); j++) {
										Node e = entries.item(j);
										if (e != null) {
											
											String value = "";
											// getTextContent joins all text beneath the node; a
											// null result becomes the empty string.
											if (e.getTextContent() != null) {
												value = e.getTextContent();							
											}
											
											// Unrecognised names are skipped; a repeated name
											// overwrites, so the last occurrence wins.
											if(e.getNodeName().equals("AppID")){
												a.setAppId(value);
											}else if(e.getNodeName().equals("LicenseCode")){
												a.setLicenseCode(value);
											}else if(e.getNodeName().equals("LicenseExpire")){
												a.setLicenseExpiry(value);
											}else if(e.getNodeName().equals("ResultCode")){
												a.setResultCode(value);
											}else if(e.getNodeName().equals("ResultMsg")){
												a.setResultMessage(value);
											}
											
										}
									}
									appList.add(a);
								}
							}
						}
					}
				}
			}
		} catch (DOMException e) {
			// Errors are logged, not thrown; Apps added before a failure stay in the list.
			Logger.e(TAG, "Exception", e);
		} catch (IOException e) {
			Logger.e(TAG, "Exception", e);
		} catch (SAXException e) {
			Logger.e(TAG, "Exception", e);
		} catch (ParserConfigurationException e) {
			Logger.e(TAG, "Exception", e);
		}

	}	
}
