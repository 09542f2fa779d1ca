/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelMyBudsInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Which earbud plays the find-me tone and how. */
public class LorvevelMyBudsInfo {
    private int targetDeviceChannel;
    private int behavior;

    public int getTargetDeviceChannel() {
        return targetDeviceChannel;
    }

    public void setTargetDeviceChannel(int targetDeviceChannel) {
        this.targetDeviceChannel = targetDeviceChannel;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}
