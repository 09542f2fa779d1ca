package com.tallavik.android.core;

/**
 * Exception is thrown when a user tries to execute a method that requires
 * login.
 *
 */
public class NotLoggedInException extends Exception
{

    private static final long serialVersionUID = -5071859342102370324L;

    public NotLoggedInException()
    {
        super("Method requires a logged in user.");
    }
}
