/*
 * Carries one public boolean flag, set when the object is built.
 */
package com.daltanor.audiocompanion.model;

public class ForcePowerModeOff {

    public boolean forceSwitch;

    public ForcePowerModeOff(boolean forceSwitch) {
        this.forceSwitch = forceSwitch;
    }
}
