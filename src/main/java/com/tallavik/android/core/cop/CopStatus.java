package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;

/**
 * Holds the Status block of a COP response. Its fields are filled by SAX listeners during parsing.
 */
public class CopStatus {
    public String Errno;
    public String Message;

    public void Parse(Element status) {
        status.getChild("Errno").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Errno = body;
            }
        });

        status.getChild("Message").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Message = body;
            }
        });
    }
}
