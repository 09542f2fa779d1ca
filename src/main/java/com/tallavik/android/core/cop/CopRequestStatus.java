/*
 * Collects the RequestStatus part of a COP reply. Parse only registers android.sax listeners on
 * the given element, so the fields are filled later, when the document runs through the root's
 * content handler. Timestamp starts as the creation time and keeps that value if the reply has no
 * numeric timestamp. ErrorCodes gathers each numeric ErrorCode under ErrorList/Error, and
 * CopResponse treats an empty list as success.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;

import com.tallavik.android.core.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CopRequestStatus {
    public String Errno;
    public String Message;

    public long Timestamp = new Date().getTime();

    public String Server;

    /**
     * Entries are only ever added here or by CopResponse, so parsing twice with the same object
     * adds to the same list.
     */
    public List<Integer> ErrorCodes = new ArrayList<Integer>();

    public void Parse(Element requestStatus) {

        requestStatus.getChild("Errno").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Errno = body;
            }
        });

        requestStatus.getChild("Message").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Message = body;
            }
        });

        requestStatus.getChild("Timestamp").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // A non-numeric body such as "abc" leaves the previous value in place.
                    Timestamp = Long.parseLong(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        requestStatus.getChild("Server").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Server = body;
            }
        });

        Element errorList = requestStatus.getChild("ErrorList");
        Element error = errorList.getChild("Error");
        Element error_code = error.getChild("ErrorCode");
        error_code.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // Integer.valueOf rejects surrounding whitespace or letters, so a body like "
                    // 12" or "x" is logged and skipped, while "1001" is added.
                    ErrorCodes.add(Integer.valueOf(body));
                } catch (Exception e) {
                    Logger.e("CopRequestStatus", "Failed to convert " + body + " to an Integer.", e);
                }
            }
        });
    }
}
