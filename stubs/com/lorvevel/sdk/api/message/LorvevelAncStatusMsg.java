/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelAncStatusMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import java.util.LinkedList;

/** A message carrying the ANC settings of one or both earbuds. */
public class LorvevelAncStatusMsg extends LorvevelBaseMsg {
    public LorvevelAncStatusMsg(LinkedList<LorvevelAncSettings> settings) {
        super(LorvevelMessageID.ANC_STATUS, settings);
    }
}
