/*
 * Collects a map from each external id's key attribute to that element's text, reading only
 * elements named by the provider tag given at construction.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.TextElementListener;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class SearchGetResponse extends CopResponse
{
	private Map<String, String> m_items;
	private String m_providerTag;
	
	public SearchGetResponse(String providerTag)
	{
		m_providerTag = providerTag;
	}
	
	public Map<String, String> GetItems()
	{
		return m_items;
	}
	
	@Override
	public void Parse(RootElement root)
	{
	    // Replaced on every parse, so the map is null until Parse runs and then holds only the
	    // latest reply.
	    m_items = new HashMap<String, String>();

	    Element extIds = root.getChild("externalids");
	    Element fb = extIds.getChild(m_providerTag);
	    fb.setTextElementListener(new TextElementListener()
	    {
			String m_currentProviderId;
				
			@Override
			public void start(Attributes attributes)
			{
				m_currentProviderId = attributes.getValue("key");
			}

			@Override
			public void end(String body)
			{
				// An element without a key attribute is skipped, and a repeated key keeps the last
				// body.
				if (m_currentProviderId != null)
				{
					m_items.put(m_currentProviderId, body);
				}
			}
		});
	}
}
