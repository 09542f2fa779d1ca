/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelGestureMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import java.util.ArrayList;

/** A message carrying gesture-to-action settings. */
public class LorvevelGestureMsg extends LorvevelBaseMsg {
    public LorvevelGestureMsg(ArrayList<LorvevelGestureSettings> settings) {
        super(LorvevelMessageID.GESTURE_STATUS, settings);
    }
}
