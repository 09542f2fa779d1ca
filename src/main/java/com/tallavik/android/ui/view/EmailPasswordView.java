package com.tallavik.android.ui.view;

/** A form with an email and a password, and the terms tokens the user accepted on it. */
public interface EmailPasswordView {
    String getEmail();

    String getPassword();

    String getTosFinalToken();

    String getToSReadToken();
}
