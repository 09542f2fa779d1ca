/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelShareModeInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** The share-mode state the device reports. */
public class LorvevelShareModeInfo {
    /** The states; the device reports them by value. */
    public enum ShareModeState {
        STATE_NONE(0), STATE_SET_SUCCESS(1), STATE_SET_FAIL(2);

        private final byte value;

        ShareModeState(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }

    private final byte state;

    public LorvevelShareModeInfo(byte state) {
        this.state = state;
    }

    public byte getState() {
        return state;
    }
}
