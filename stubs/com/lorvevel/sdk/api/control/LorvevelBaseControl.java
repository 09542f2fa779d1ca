/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.control.LorvevelBaseControl (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.control;

/** A control that reports results to listeners registered for every request. */
public interface LorvevelBaseControl {
    void registerGlobalListener(LorvevelDeviceListener listener);

    void unregisterGlobalListener(LorvevelDeviceListener listener);
}
