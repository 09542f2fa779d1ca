/*
 * Mutable record of one login identifier with verified, primary, creation-time and current-login
 * flags.
 */
package com.tallavik.android.core;

public class LoginData {

    public String Login = "";
    public boolean Verified = false;
    public boolean Primary;
    public long createdTS;
    public boolean currentLogin;

    /**
     * Leaves createdTS at 0 and currentLogin false, the same defaults the three-argument form
     * passes on.
     */
    public LoginData(String login, boolean verified)
    {
        this.Login = login;
        Verified = verified;
        Primary = false;
    }

    public LoginData(String login, boolean verified, boolean primary)
    {
        this(login, verified, primary, 0, false);
    }

    public LoginData(){}

    public LoginData(String login, boolean verified, boolean primary, long createdTS, boolean currentLogin)
    {
        this.Login = login;
        Verified = verified;
        Primary = primary;
        this.createdTS = createdTS;
        this.currentLogin = currentLogin;
    }

    @Override
    public boolean equals(Object object)
    {
        // Equality compares only Login, so entries that differ only in their flags are equal; the
        // other object's Login must not be null.
        if (object instanceof LoginData)
            return (((LoginData)object).Login).equals(Login);
        return false;
    }

    @Override
    public String toString() {
        return "LoginData [Login=" + Login + ", Verified=" + Verified
                + "]";
    }
}
