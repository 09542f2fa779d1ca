/*
 * Maps the device's default Locale to a short language code, and builds XML text in the COP
 * layout: a failure reply carrying a caller's error code and message, and a login reply carrying a
 * user id and token. The XML builders are instance methods reached through the lazily created
 * singleton, while GetLocaleString is static.
 */
package com.tallavik.android.core;

import java.util.Locale;

public class Utilities {
    private static Utilities instance;
    private Utilities() {
    }

    /**
     * Compares the whole Locale, language and country, against the listed constants in order, and
     * past them checks only the language, for Russian, before falling back to "en". For example
     * fr_CA matches CANADA_FRENCH and gives "fr", fr_BE matches none and gives "en", and ru_RU
     * gives "ru"; Italian locales give "en" and Korean ones "kr".
     */
    public static String GetLocaleString() {
	Locale locale = Locale.getDefault();
	if (locale.equals(Locale.CANADA)) {
	    return "en";
	} else if (locale.equals(Locale.CANADA_FRENCH)) {
	    return "fr";
	} else if (locale.equals(Locale.CHINA)) {
	    return "zh-CN";
	} else if (locale.equals(Locale.CHINESE)) {
	    return "zh-CN";
	} else if (locale.equals(Locale.ENGLISH)) {
	    return "en";
	} else if (locale.equals(Locale.FRANCE)) {
	    return "fr";
	} else if (locale.equals(Locale.FRENCH)) {
	    return "fr";
	} else if (locale.equals(Locale.GERMAN)) {
	    return "de";
	} else if (locale.equals(Locale.GERMANY)) {
	    return "de";
	} else if (locale.equals(Locale.ITALIAN)) {
	    return "en";
	} else if (locale.equals(Locale.ITALY)) {
	    return "en";
	} else if (locale.equals(Locale.JAPAN)) {
	    return "ja";
	} else if (locale.equals(Locale.JAPANESE)) {
	    return "ja";
	} else if (locale.equals(Locale.KOREA)) {
	    return "kr";
	} else if (locale.equals(Locale.KOREAN)) {
	    return "kr";
	} else if (locale.equals(Locale.PRC)) {
	    return "zh-CN";
	} else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
	    return "zh-CN";
	} else if (locale.equals(Locale.TAIWAN)) {
	    return "zh-TW";
	} else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
	    return "zh-TW";
	} else if (locale.equals(Locale.UK)) {
	    return "en";
	} else if (locale.equals(Locale.US)) {
	    return "en";
	} else if (locale.getLanguage().equals("ru")) {
	    return "ru";
	} else {
	    return "en";
	}
    }

    /**
     * singleton
     * 
     * @return Utilities
     */
    public static synchronized Utilities getInstance() {
	// Synchronized so two threads cannot each create an instance.
	if (instance == null)
	    instance = new Utilities();
	return instance;

    }

    /**
     * Writes the message verbatim into both the Status and RequestStatus Message elements, and
     * stamps the current time in milliseconds.
     */
    public String GetFailResponse(int errorCode, String message) {
	StringBuilder sb = new StringBuilder();
	sb.append("<COP>\n");
	sb.append("  <Status>\n");
	sb.append("    <Errno>-1</Errno>\n");
	sb.append("    <Message>");
	sb.append(message);
	sb.append("</Message>\n");
	sb.append("  </Status>\n");
	sb.append("  <RequestStatus>\n");
	sb.append("    <Errno>-1</Errno>\n");
	sb.append("    <Message>");
	sb.append(message);
	sb.append("</Message>\n");
	sb.append("    <ErrorList>\n");
	sb.append("      <Error>\n");
	sb.append("        <ErrorCode>");
	sb.append(errorCode);
	sb.append("</ErrorCode>\n");
	sb.append("      </Error>\n");
	sb.append("    </ErrorList>\n");
	sb.append("    <Timestamp>");
	sb.append(System.currentTimeMillis());
	sb.append("</Timestamp>\n");
	sb.append("    <Server>111.111.111.111</Server>\n");
	sb.append("  </RequestStatus>\n");
	sb.append("</COP>\n");
	return sb.toString();
    }

    /**
     * Inserts the user id and token verbatim into the User element; unlike GetFailResponse it
     * begins with an XML declaration, and its status text and error code are fixed.
     */
    public String getLogin(String _userId, String _tokenId) {
	StringBuilder sb = new StringBuilder();
	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	sb.append("<COP>\n");
	sb.append("  <User>\n");
	sb.append("    <ID>");
	sb.append(_userId);
	sb.append("</ID>\n");
	sb.append("    <Token>");
	sb.append(_tokenId);
	sb.append("</Token>\n");
	sb.append("  </User>\n");
	sb.append("  <Status>\n");
	sb.append("    <Errno>-1</Errno>\n");
	sb.append("    <Message>valid username and password</Message>\n");
	sb.append("  </Status>\n");
	sb.append("  <RequestStatus>\n");
	sb.append("    <Errno>-1</Errno>\n");
	sb.append("    <Message>valid username and password</Message>\n");
	sb.append("    <ErrorList>\n");
	sb.append("      <Error>\n");
	sb.append("        <ErrorCode>1</ErrorCode>\n");
	sb.append("      </Error>\n");
	sb.append("    </ErrorList>\n");
	sb.append("    <Timestamp>");
	sb.append(System.currentTimeMillis());
	sb.append("</Timestamp>\n");
	sb.append("    <Server>111.111.111.111</Server>\n");
	sb.append("  </RequestStatus>\n");
	sb.append("</COP>\n");
	return sb.toString();
    }
}
