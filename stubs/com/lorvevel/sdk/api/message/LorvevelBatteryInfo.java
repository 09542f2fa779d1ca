/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelBatteryInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Battery levels in percent of the agent, the partner and the charging case. */
public class LorvevelBatteryInfo {
    private int masterLevel;
    private int slaveLevel;
    private int boxLevel;

    public int getMasterLevel() {
        return masterLevel;
    }

    public void setMasterLevel(int masterLevel) {
        this.masterLevel = masterLevel;
    }

    public int getSlaveLevel() {
        return slaveLevel;
    }

    public void setSlaveLevel(int slaveLevel) {
        this.slaveLevel = slaveLevel;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }
}
