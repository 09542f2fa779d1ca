/*
 * Reads a SettingsList reply into a list of Setting objects by registering SAX listeners. Text
 * listeners fill one shared Setting as Name, Path, Data and UpdateTimestamp end, and the end of
 * each Setting element adds a copy of it to the list.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.tallavik.android.core.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingListResponse extends CopResponse
{
	private List<Setting> m_settings;

	public List<Setting> GetSettings()
	{
		return m_settings;
	}

	@Override
	public void Parse(RootElement root)
	{
	    // Recreated on each parse, so the list is null before Parse and then holds only the latest
	    // reply.
	    m_settings = new ArrayList<Setting>();
	    
	    Element list = root.getChild("SettingsList");
	    Element child = list.getChild("Setting");

	    final Setting current = new Setting();
	    
	    // A copy is added because current is reused for every element; adding current itself would
	    // leave every list entry pointing at the same object.
	    child.setEndElementListener(new EndElementListener(){
	        public void end() {
	            m_settings.add(new Setting(current));
	        }
	    });

	    Element name = child.getChild("Name");
	    name.setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	current.Name = body;
	        }
	    });
	    
	    Element path = child.getChild("Path");
	    path.setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	current.Path = body;
	        }
	    });
	    
	    Element data = child.getChild("Data");
	    data.setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	current.DataUrl = body;
	        }
	    });
	    
	    Element timestamp = child.getChild("UpdateTimestamp");
	    timestamp.setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	// A non-numeric timestamp is caught and printed, so the remaining settings still
	        	// parse.
	        	try
	        	{
	        		current.Timestamp = Long.parseLong(body);
	        	}
	        	catch(Exception e)
	        	{
	        		e.printStackTrace();
	        	}
	        }
	    });
	}
}
