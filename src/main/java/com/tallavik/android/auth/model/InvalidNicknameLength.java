package com.tallavik.android.auth.model;

/** The nickname is too short or too long. */
public class InvalidNicknameLength extends Exception {

    public InvalidNicknameLength() {
        super("The nickname is too short or too long.");
    }
}
