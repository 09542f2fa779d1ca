package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

public class RegisterResponse extends CopResponse
{
    private String m_registrationKey;
    
    public String GetRegistrationKey()
    {
    	return m_registrationKey;
    }

    /**
     * Extend the parse function of the base class such that we may recognize the key
     * embed within the response.
     *  
     */
    @Override
    public void Parse(RootElement root)
    {
    	// Only registers a listener; the key is filled in later while the document is parsed and
    	// stays null if the User/registration-key element never appears.
    	Element user = root.getChild("User");
    	
    	Element registrationKey = user.getChild("registration-key");
    	registrationKey.setEndTextElementListener(new EndTextElementListener() {
            public void end(String key) {
                m_registrationKey = key;  
            }
        });
    }
}
