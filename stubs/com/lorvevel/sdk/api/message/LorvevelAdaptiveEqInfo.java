/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Adaptive EQ index of the left and right earbud. */
public class LorvevelAdaptiveEqInfo {
    public final int leftIndex;
    public final int rightIndex;

    public LorvevelAdaptiveEqInfo(int leftIndex, int rightIndex) {
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }
}
