/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Full adaptive ANC performance curves of the left and right earbud (null for a side not reported). */
public class LorvevelFullAdaptiveAncPerformanceInfo {
    public final boolean isValid;
    public final double[] leftFrequency;
    public final double[] leftMagnitude;
    public final double[] leftPhase;
    public final double[] rightFrequency;
    public final double[] rightMagnitude;
    public final double[] rightPhase;

    public LorvevelFullAdaptiveAncPerformanceInfo(boolean isValid, double[] leftFrequency, double[] leftMagnitude,
                                                  double[] leftPhase, double[] rightFrequency,
                                                  double[] rightMagnitude, double[] rightPhase) {
        this.isValid = isValid;
        this.leftFrequency = leftFrequency;
        this.leftMagnitude = leftMagnitude;
        this.leftPhase = leftPhase;
        this.rightFrequency = rightFrequency;
        this.rightMagnitude = rightMagnitude;
        this.rightPhase = rightPhase;
    }
}
