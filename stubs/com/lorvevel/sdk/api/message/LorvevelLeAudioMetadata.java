/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLeAudioMetadata (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import java.util.HashMap;

/** Metadata of a broadcast subgroup: its id and the metadata entries by type. */
public class LorvevelLeAudioMetadata {
    public byte subGroupId;
    public HashMap<Integer, byte[]> metadata;

    public LorvevelLeAudioMetadata(byte subGroupId, HashMap<Integer, byte[]> metadata) {
        this.subGroupId = subGroupId;
        this.metadata = metadata;
    }
}
