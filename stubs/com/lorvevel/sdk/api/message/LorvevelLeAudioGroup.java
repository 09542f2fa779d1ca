/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelLeAudioGroup (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import java.util.ArrayList;

/** A broadcast group the device synchronised to. */
public class LorvevelLeAudioGroup {
    public int syncStatus;
    public ArrayList<LorvevelLeAudioSubGroup> subGroups = new ArrayList<>();
}
