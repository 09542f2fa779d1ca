/*
 * Holds one setting read from a COP reply, using Android SAX listeners. Parse(RootElement) only
 * registers listeners on the Name, Path, Data and UpdateTimestamp children of Setting. The fields
 * fill in later, when a document is parsed through that same root. The Data element carries an
 * address, not the bytes: GetData fetches the bytes from it through HttpUtility on each call, with
 * nothing cached. The static setters are what the listeners use to write the private fields.
 */
package com.tallavik.android.core.cop;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.tallavik.android.core.HttpUtility;

public class GetSettingResponse
        extends CopResponse
{
    public GetSettingResponse()
    {
        super();
    }

    private String m_name;
    private String m_path;
    /**
     * Holds the address from the Data element; the setting's bytes are fetched only by GetData.
     */
    private String m_dataUrl;
    /**
     * Stays 0 until an UpdateTimestamp with a valid number is parsed.
     */
    private long m_timestamp;

    /**
     * Gets the setting's data.
     *
     * @return a buffer containing the data
     */
    public byte[] GetData()
    {
        // Makes a new request through HttpUtility on every call, so repeated calls fetch again.
        return HttpUtility.getInstance().HttpGetBytes(m_dataUrl);
    }

    /**
     * Gets the setting's name.
     *
     * @return the name
     */
    public String GetName()
    {
        return m_name;
    }

    /**
     * Gets the setting's path.
     *
     * @return the path
     */
    public String GetPath()
    {
        return m_path;
    }

    /**
     * Gets the timestamp the setting was last updated.
     *
     * @return The timestamp
     */
    public long GetTimestamp()
    {
        return m_timestamp;
    }

    @Override
    public void Parse(RootElement params)
    {
        // Android SAX getChild matches direct children only, so Setting must sit right under the
        // root and its fields right under Setting.
        Element server = params.getChild("Setting");
        server.getChild("Name").setEndTextElementListener(new EndTextElementListener()
        {
            @Override
            public void end(String body)
            {
                setName(GetSettingResponse.this, body);
            }
        });
        server.getChild("Path").setEndTextElementListener(new EndTextElementListener()
        {
            @Override
            public void end(String body)
            {
                setPath(GetSettingResponse.this, body);
            }
        });
        server.getChild("Data").setEndTextElementListener(new EndTextElementListener()
        {
            @Override
            public void end(String body)
            {
                setDataUrl(GetSettingResponse.this, body);
            }
        });
        server.getChild("UpdateTimestamp").setEndTextElementListener(new EndTextElementListener()
        {
            @Override
            public void end(String body)
            {
                try
                {
                    // A non-numeric body such as "abc" throws NumberFormatException. It is caught
                    // here, so the timestamp keeps its earlier value.
                    setTimestamp(GetSettingResponse.this, Long.parseLong(body));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Public and static so the anonymous listeners can write the private fields through an
     * explicit instance.
     */
    public static void setName(GetSettingResponse response, String name)
    {
        response.m_name = name;
    }

    public static void setPath(GetSettingResponse response, String path)
    {
        response.m_path = path;
    }

    public static void setDataUrl(GetSettingResponse response, String dataUrl)
    {
        response.m_dataUrl = dataUrl;
    }

    public static void setTimestamp(GetSettingResponse response, long timestamp)
    {
        response.m_timestamp = timestamp;
    }
}
