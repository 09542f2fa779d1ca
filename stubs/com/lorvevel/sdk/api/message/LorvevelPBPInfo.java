/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelPBPInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Public broadcast profile data of an LE audio broadcast source. */
public class LorvevelPBPInfo {
    public int id;
    public boolean encrypted;
    public String name;
}
