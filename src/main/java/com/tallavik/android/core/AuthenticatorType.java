package com.tallavik.android.core;

/** Whether accounts go through the authentication service (COMMS) or not at all. */
public enum AuthenticatorType {
    NONE,
    COMMS
}
