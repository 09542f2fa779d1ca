/*
 * IllegalArgumentException that also records which request field failed, so callers can check it
 * with FailedFieldIs or read it with GetField.
 */
package com.tallavik.android.core;

public class RazerArgumentException extends IllegalArgumentException
{
	private static final long	serialVersionUID	= -3473570528732101038L;
	private final String m_field;
	
	public RazerArgumentException (String field, String message)
	{
		super (message);
		
		m_field = field;
	}
	
	public boolean FailedFieldIs (String field) { return m_field.equals(field); }
	
	public String GetField () { return m_field; }
}
