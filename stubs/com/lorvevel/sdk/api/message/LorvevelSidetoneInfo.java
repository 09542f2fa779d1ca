/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelSidetoneInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Whether sidetone is on and at which level. */
public class LorvevelSidetoneInfo {
    private final boolean on;
    private final short level;

    public LorvevelSidetoneInfo(boolean on, short level) {
        this.on = on;
        this.level = level;
    }

    public boolean isOn() {
        return on;
    }

    public short getLevel() {
        return level;
    }
}
