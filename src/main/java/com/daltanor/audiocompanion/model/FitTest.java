/*
 * Holds whether each bud is worn and whether it fits well, taken from two response payloads.
 */
package com.daltanor.audiocompanion.model;

public class FitTest extends Commands {

    public static final byte GET_WEAR_STATUS = (byte) 0x50;
    public static final byte GET_FIT_STATUS = (byte) 0x51;

    int leftBudOn;
    int rightBudOn;
    int leftFit;
    int rightFit;

    public boolean isLeftBudOn() {
        return leftBudOn > 0;
    }

    public boolean isRightBudOn() {
        return rightBudOn > 0;
    }

    public  boolean isLeftGoodFit() {
        return leftFit > 0;
    }

    public boolean isRightGoodFit() {
        return rightFit > 0;
    }

    /**
     * Bytes 3 and 4 hold the left and right values. A byte widens to int with its sign, so
     * 0x80..0xFF become negative and read as false, as 0 does.
     */
    public void setWearData(byte[] wearData) {
        this.leftBudOn = wearData[3];
        this.rightBudOn = wearData[4];
    }

    public void setFitData(byte[] fitData) {
        this.leftFit = fitData[3];
        this.rightFit = fitData[4];
    }
}
