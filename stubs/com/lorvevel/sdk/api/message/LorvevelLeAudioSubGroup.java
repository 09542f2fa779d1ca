/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import java.util.ArrayList;

/** A subgroup of a broadcast group: its codec and its streams. */
public class LorvevelLeAudioSubGroup {
    public int index;
    public byte[] codecId;
    public LorvevelCodecConfig codecConfig;
    public LorvevelLeAudioMetadata metadata;
    public ArrayList<LorvevelLeAudioSubGroupBisInfo> bisInfos = new ArrayList<>();
}
