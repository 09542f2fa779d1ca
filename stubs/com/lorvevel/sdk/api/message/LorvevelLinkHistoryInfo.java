/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLinkHistoryInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import java.util.ArrayList;

/** The devices the earbuds were linked to, most recent first. */
public class LorvevelLinkHistoryInfo {
    public final ArrayList<LorvevelLinkDeviceStatus> devices;

    public LorvevelLinkHistoryInfo(ArrayList<LorvevelLinkDeviceStatus> devices) {
        this.devices = devices;
    }
}
