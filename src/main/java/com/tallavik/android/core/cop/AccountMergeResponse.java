/*
 * Adds to the shared COP reply parsing by capturing the text of COP/User/ID as the server id.
 * CopResponse.Parse(String) calls the Parse(RootElement) override before running the parser, so
 * the listener is in place in time. GetServerId returns null until a reply containing that element
 * has been parsed.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

public class AccountMergeResponse extends CopResponse {
    private String m_serverId;

    public String GetServerId() { return m_serverId; }

    @Override
    public void Parse(RootElement root) {
        Element user = root.getChild("User");
        user.getChild("ID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                setServerId(AccountMergeResponse.this, body);
            }
        });
    }

    public static void setServerId(AccountMergeResponse parent, String body) {
        parent.m_serverId = body;
    }
}
