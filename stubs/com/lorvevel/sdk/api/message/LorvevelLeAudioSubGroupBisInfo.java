/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** One broadcast isochronous stream of a subgroup. */
public class LorvevelLeAudioSubGroupBisInfo {
    public int index;
    public byte[] channelCodecData;
}
