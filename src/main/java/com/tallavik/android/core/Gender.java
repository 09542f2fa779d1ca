package com.tallavik.android.core;

/** The gender of a user's profile as COP names it. */
public enum Gender {
    Undefined,
    male,
    female,
    human
}
