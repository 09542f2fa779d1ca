/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.AudioChannel (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/** Which stereo channel an earbud plays. */
public enum AudioChannel {
    STEREO_LEFT, STEREO_RIGHT
}
