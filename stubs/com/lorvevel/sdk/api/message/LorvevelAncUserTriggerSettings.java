/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** User-triggered ANC calibration: the file paths, the status and the per-side results. */
public class LorvevelAncUserTriggerSettings {
    private int status;
    private String inputPath;
    private String outputPath;
    private Integer leftAncOffset;
    private Integer rightAncOffset;
    private byte[] leftAncData;
    private byte[] rightAncData;

    public LorvevelAncUserTriggerSettings() {
    }

    /** The folders the user-triggered ANC calibration reads its input from and writes its coefficients to. */
    public LorvevelAncUserTriggerSettings(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public Integer getLeftAncOffset() {
        return leftAncOffset;
    }

    public void setLeftAncOffset(Integer leftAncOffset) {
        this.leftAncOffset = leftAncOffset;
    }

    public Integer getRightAncOffset() {
        return rightAncOffset;
    }

    public void setRightAncOffset(Integer rightAncOffset) {
        this.rightAncOffset = rightAncOffset;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public void setLeftAncData(byte[] leftAncData) {
        this.leftAncData = leftAncData;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setRightAncData(byte[] rightAncData) {
        this.rightAncData = rightAncData;
    }
}
