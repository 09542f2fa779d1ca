/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelMyBudsMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/** A message carrying the find-my-buds state. */
public class LorvevelMyBudsMsg extends LorvevelBaseMsg {
    public LorvevelMyBudsMsg(LorvevelMyBudsInfo info) {
        super(LorvevelMessageID.FIND_ME_STATUS, info);
    }
}
