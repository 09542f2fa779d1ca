/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** The keys and name that define one group chat. */
public class LorvevelGroupChatContextInfo {
    private String groupName;
    private byte groupIdaType;
    private byte[] groupIda;
    private byte[] giv;
    private byte[] gskd;
    private byte[] groupIrk;
    private byte[] groupKey;
    private byte[] aaPrime;

    public LorvevelGroupChatContextInfo(String groupName, byte groupIdaType, byte[] groupIda, byte[] giv, byte[] gskd,
                                        byte[] groupIrk, byte[] groupKey, byte[] aaPrime) {
        this.groupName = groupName;
        this.groupIdaType = groupIdaType;
        this.groupIda = groupIda;
        this.giv = giv;
        this.gskd = gskd;
        this.groupIrk = groupIrk;
        this.groupKey = groupKey;
        this.aaPrime = aaPrime;
    }

    public String getGroupName() {
        return groupName;
    }

    public byte getGroupIdaType() {
        return groupIdaType;
    }

    public byte[] getGroupIda() {
        return groupIda;
    }

    public byte[] getGiv() {
        return giv;
    }

    public byte[] getGskd() {
        return gskd;
    }

    public byte[] getGroupIrk() {
        return groupIrk;
    }

    public byte[] getGroupKey() {
        return groupKey;
    }

    public byte[] getAaPrime() {
        return aaPrime;
    }
}
