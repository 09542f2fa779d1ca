/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelGroupChatInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** One group chat entry as the device lists it. */
public class LorvevelGroupChatInfo {
    public final byte index;
    public final byte active;
    public final byte role;
    public final byte state;
    public final int groupId;
    public final int memberCount;
    public final byte idaType;
    public final byte nameLength;
    public final byte[] ida;
    public final byte[] irk;
    public final byte[] name;

    public LorvevelGroupChatInfo(byte index, byte active, byte role, byte state, int groupId, int memberCount,
                                 byte idaType, byte nameLength, byte[] ida, byte[] irk, byte[] name) {
        this.index = index;
        this.active = active;
        this.role = role;
        this.state = state;
        this.groupId = groupId;
        this.memberCount = memberCount;
        this.idaType = idaType;
        this.nameLength = nameLength;
        this.ida = ida;
        this.irk = irk;
        this.name = name;
    }
}
