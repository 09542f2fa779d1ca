/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/** A message carrying the firmware update state. */
public class LorvevelOTAInfoMsg extends LorvevelBaseMsg {
    public LorvevelOTAInfoMsg(LorvevelOTAInfo info) {
        super(LorvevelMessageID.FOTA_STATUS, info);
    }
}
