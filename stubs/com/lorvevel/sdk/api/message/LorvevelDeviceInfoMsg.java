/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import java.util.LinkedList;

/** A message carrying the agent's and the partner's device information. */
public class LorvevelDeviceInfoMsg extends LorvevelBaseMsg {
    public LorvevelDeviceInfoMsg(LinkedList<LorvevelDevice> devices) {
        super(LorvevelMessageID.DEVICE_INFO, devices);
    }
}
