package com.tallavik.android.core;

/** A social network account attached to a sign-up; it writes its own element of the request. */
public interface ISocialNetwork {
    /** The network's XML for the sign-up request's sns block. */
    String BuidXml();

    /** A copy that later changes to this one do not affect. */
    ISocialNetwork Clone();
}
