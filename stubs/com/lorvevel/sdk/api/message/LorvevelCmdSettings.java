/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelCmdSettings (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** A custom command for the device. */
public class LorvevelCmdSettings {
    private byte[] command;
    private byte respType;

    /** A raw command to send and the response type that answers it. */
    public LorvevelCmdSettings(byte[] command, byte respType) {
        this.command = command;
        this.respType = respType;
    }

    public byte[] getCommand() {
        return command;
    }

    public byte getRespType() {
        return respType;
    }
}
