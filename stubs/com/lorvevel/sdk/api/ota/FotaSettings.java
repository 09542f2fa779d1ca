/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.ota.FotaSettings (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.ota;

/** What to update and how: the update type, one or both earbuds, the firmware files and the transfer mode. */
public class FotaSettings {
    public enum FotaTypeEnum { Typical, SpecialUpgrade }

    public enum FotaTargetEnum { Single, Dual }

    /** Active sends at full speed; Background and Adaptive send while the earbuds keep playing. */
    public enum FotaModeEnum { Active, Background, Adaptive }

    private final FotaTypeEnum fotaType;
    private final FotaTargetEnum fotaTarget;
    private final String leftBinFilePath;
    private final String rightBinFilePath;
    private FotaModeEnum fotaMode = FotaModeEnum.Active;
    private int batteryLevelThrd = 30;
    private int partialReadFlashLengthKB;

    public FotaSettings(FotaTypeEnum fotaType, FotaTargetEnum fotaTarget, String leftBinFilePath, String rightBinFilePath) {
        this.fotaType = fotaType;
        this.fotaTarget = fotaTarget;
        this.leftBinFilePath = leftBinFilePath;
        this.rightBinFilePath = rightBinFilePath;
    }

    public FotaTypeEnum getFotaType() {
        return fotaType;
    }

    public FotaTargetEnum getFotaTarget() {
        return fotaTarget;
    }

    public String getLeftBinFilePath() {
        return leftBinFilePath;
    }

    public String getRightBinFilePath() {
        return rightBinFilePath;
    }

    public FotaModeEnum getFotaMode() {
        return fotaMode;
    }

    public void setFotaMode(FotaModeEnum fotaMode) {
        this.fotaMode = fotaMode;
    }

    public boolean isBackgroundFOTA() {
        return fotaMode != FotaModeEnum.Active;
    }

    public int getBatteryLevelThrd() {
        return batteryLevelThrd;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        this.batteryLevelThrd = batteryLevelThrd;
    }

    public int getPartialReadFlashLengthKB() {
        return partialReadFlashLengthKB;
    }

    public void setPartialReadFlashLengthKB(int partialReadFlashLengthKB) {
        this.partialReadFlashLengthKB = partialReadFlashLengthKB;
    }
}
