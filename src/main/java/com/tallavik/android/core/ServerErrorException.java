/*
 * Checked exception for failed server requests; the no-argument form supplies a default message.
 */
package com.tallavik.android.core;

public class ServerErrorException extends Exception
{
	private static final long	serialVersionUID	= 1251672472341L;

	public ServerErrorException (String message)
	{
		super (message);
	}

	public ServerErrorException ()
	{
		super ("Server error during request.");
	}
}
