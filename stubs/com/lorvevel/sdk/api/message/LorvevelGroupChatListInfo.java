/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelGroupChatListInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import java.util.ArrayList;

/** The group chats the device holds. */
public class LorvevelGroupChatListInfo {
    public final byte maxCount;
    public final byte count;
    public final ArrayList<LorvevelGroupChatInfo> groups;

    public LorvevelGroupChatListInfo(byte maxCount, byte count, ArrayList<LorvevelGroupChatInfo> groups) {
        this.maxCount = maxCount;
        this.count = count;
        this.groups = groups;
    }
}
