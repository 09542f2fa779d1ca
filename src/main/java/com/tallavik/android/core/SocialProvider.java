package com.tallavik.android.core;

/** A social network whose contacts can be searched for. */
public enum SocialProvider {
    FACEBOOK,
    SKYPE
}
