/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelNvkeyInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** An NV key value read from or written to one earbud. */
public class LorvevelNvkeyInfo {
    private final boolean isLeftRole;
    private final short nvkeyId;
    private final byte[] payload;

    public LorvevelNvkeyInfo(boolean isLeftRole, short nvkeyId, byte[] payload) {
        this.isLeftRole = isLeftRole;
        this.nvkeyId = nvkeyId;
        this.payload = payload;
    }

    public boolean getIsLeftRole() {
        return isLeftRole;
    }

    public short getNvkeyId() {
        return nvkeyId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
