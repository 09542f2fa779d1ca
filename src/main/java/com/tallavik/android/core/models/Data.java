package com.tallavik.android.core.models;

/**
 * What a login step hands back: the signed-in user's data or what the next step (2FA) needs.
 */
public interface Data {
}
