/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.ota.FotaInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.ota;

/** Firmware information of the device: its version and flash size. */
public class FotaInfo {
    public enum FlashSizeEnum { FLASH_2M, FLASH_4M }

    public String firmwareVersion;
    public FlashSizeEnum flashSize;
}
