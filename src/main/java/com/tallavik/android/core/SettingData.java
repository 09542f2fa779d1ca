package com.tallavik.android.core;

import android.util.Base64;

public class SettingData
{
	public enum SettingSource
	{
		LOCAL,
		SERVER,
		UNKNOWN
	}	
	
	private final byte[]		m_data;
	private final SettingSource	m_source;
	
	/**
	 * Parameterized constructor that decodes {@code data}.
	 * 
	 * @param data
	 *            - The setting data as a BASE64 encoded string.
	 * @param source
	 *            - The source of the setting data.
	 */
	public SettingData (String data, SettingSource source)
	{
		// Decoding happens once, here. Invalid Base64 throws IllegalArgumentException from the
		// constructor.
		m_data = Base64.decode (data, Base64.DEFAULT);
		m_source = source;
	}

	/**
	 * Method to get the data for the setting as a byte array.
	 * 
	 * @return The decoded data.
	 */
	public byte[] GetBytes () { return m_data; }
	
	/**
	 * Throws NumberFormatException when the decoded text is not a decimal integer.
	 */
	public int GetInt () { return Integer.valueOf (GetString ()); }

	/**
	 * Method to get the source of the setting.
	 * 
	 * @return The source of the setting.
	 */
	public SettingSource GetSource () { return m_source; }
	
	/**
	 * Bytes are decoded with the platform default charset.
	 */
	public String GetString () { return new String (m_data); }
}
