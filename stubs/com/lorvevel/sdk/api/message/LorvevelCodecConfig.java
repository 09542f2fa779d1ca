/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelCodecConfig (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** LC3 codec configuration of a broadcast subgroup. */
public class LorvevelCodecConfig {
    public int samplingRate;
    public int frameDuration;
    public int frameSize;
}
