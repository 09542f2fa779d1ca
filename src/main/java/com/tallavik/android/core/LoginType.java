package com.tallavik.android.core;

/**
 * The kind of login id: an email address, a phone number, or OAuth tokens.
 */
public enum LoginType {
    Email,
    Phone,
    OAUTH
}
