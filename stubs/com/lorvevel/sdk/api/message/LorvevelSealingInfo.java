/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelSealingInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** The fit (sealing) result of each earbud. */
public class LorvevelSealingInfo {
    private int leftSealing;
    private int rightSealing;

    public int getLeftSealing() {
        return leftSealing;
    }

    public void setLeftSealing(int leftSealing) {
        this.leftSealing = leftSealing;
    }

    public int getRightSealing() {
        return rightSealing;
    }

    public void setRightSealing(int rightSealing) {
        this.rightSealing = rightSealing;
    }

    public void setLeftSealing(byte leftSealing) {
        this.leftSealing = leftSealing;
    }

    public void setRightSealing(byte rightSealing) {
        this.rightSealing = rightSealing;
    }
}
