/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Environment detection result of the earbuds. */
public class LorvevelEnvironmentDetectionInfo {
    public final int isWearing;
    public final double leftGain;
    public final double rightGain;
    public final int leftPressure;
    public final int rightPressure;

    public LorvevelEnvironmentDetectionInfo(int isWearing, double leftGain, double rightGain, int leftPressure, int rightPressure) {
        this.isWearing = isWearing;
        this.leftGain = leftGain;
        this.rightGain = rightGain;
        this.leftPressure = leftPressure;
        this.rightPressure = rightPressure;
    }
}
