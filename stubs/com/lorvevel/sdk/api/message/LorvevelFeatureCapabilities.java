/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** The device's feature bitmap as it reports it, one bit per feature, first byte first. */
public class LorvevelFeatureCapabilities {
    private final byte[] bitmap;

    public LorvevelFeatureCapabilities(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    /** Whether bit n is set; bits past the end of the bitmap are not. */
    public boolean isSupported(int bit) {
        int index = bit / 8;
        return index < bitmap.length && (bitmap[index] & (1 << (bit % 8))) != 0;
    }
}
