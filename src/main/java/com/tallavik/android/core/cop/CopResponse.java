/*
 * Parses a COP XML reply with android.sax. Parse(String) stores the raw text, lets the
 * Parse(RootElement) hook register subclass listeners, wires up Status and RequestStatus, runs the
 * parser once, and finally passes the raw text to the ParseXml hook. A reply counts as successful
 * when no error codes were collected. A SAX failure adds code 422, so unparsable text counts as
 * failed.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tallavik.android.core.CopException;
import com.tallavik.android.core.Logger;

import org.xml.sax.SAXException;

public class CopResponse {
    private String mRawResponse;
    private CopStatus m_status = new CopStatus();
    private CopRequestStatus m_requestStatus = new CopRequestStatus();
    /**
     * Hook for subclasses to register listeners under COP before parsing; empty here.
     */
    public void Parse(RootElement root) {

    }

    public CopRequestStatus GetRequestStatus() {
        return m_requestStatus;
    }

    public CopStatus GetStatus() {
        return m_status;
    }

    /**
     * Returns 0 when the list is empty.
     */
    public int GetFirstError() {
        if (m_requestStatus.ErrorCodes.size() > 0) {
            return m_requestStatus.ErrorCodes.get(0);
        }
        return 0;
    }

    public boolean IsSucces() {
        return m_requestStatus.ErrorCodes.isEmpty();
    }

    public boolean IsTokenValid() {
        // False only when the authentication-failure code is present; a reply with other errors
        // still counts the token as valid.
        return !m_requestStatus.ErrorCodes.contains(CopException.CopError.AUTHENTICATION_FAILED.GetErrorCode());
    }

    public void Parse(String data) {
        setRawResponse(data);
        RootElement root = new RootElement("COP");
        // Every listener must be registered before Xml.parse runs, because android.sax dispatches
        // only to handlers that exist during the parse.
        Parse(root);

        Element status = root.getChild("Status");
        m_status.Parse(status);

        Element requestStatus = root.getChild("RequestStatus");
        m_requestStatus.Parse(requestStatus);

        try {
            Xml.parse(data, root.getContentHandler());
        } catch (SAXException e) {
            Logger.e("CopResponse", "Failed to parse response", e);
            m_requestStatus.ErrorCodes.add(Integer.valueOf(422));
        }
        ParseXml(data);
    }

    public void ParseXml(String xml) {

    }

    public String getRawResponse() {
        return mRawResponse;
    }

    public void setRawResponse(String mRawResponse) {
        this.mRawResponse = mRawResponse;
    }
}
