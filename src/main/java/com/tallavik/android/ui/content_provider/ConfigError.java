package com.tallavik.android.ui.content_provider;

/** The account service refused the calling app's client configuration; the message says why. */
public class ConfigError extends Exception {

    public ConfigError(String message) {
        super(message);
    }
}
