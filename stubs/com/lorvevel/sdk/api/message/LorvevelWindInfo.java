/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelWindInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Wind noise reported by the device: the wind speed and its level. */
public class LorvevelWindInfo {
    public final double windSpeed;
    public final byte level;

    public LorvevelWindInfo(double windSpeed, byte level) {
        this.windSpeed = windSpeed;
        this.level = level;
    }
}
