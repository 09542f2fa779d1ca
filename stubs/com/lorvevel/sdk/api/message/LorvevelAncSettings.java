/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelAncSettings (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/**
 * ANC and pass-through state of the device: the UI filter index, the raw filter code, the gains
 * (ANC and pass-through, in dB) and the mode bytes a set command carries.
 */
public class LorvevelAncSettings {
    /** The filters a user can choose, in the order the SDK maps device filter codes to. */
    public enum UI_ANC_FILTER {
        OFF, ANC1, ANC2, ANC3, ANC4, PassThrough1, PassThrough2, PassThrough3,
        HybridPassThrough1, HybridPassThrough2, HybridPassThrough3,
        VividPassThrough1, VividPassThrough2, VividPassThrough3
    }

    private int filter;
    private double gain;
    private double ancGain;
    private double passthruGain;
    private int ancPassthruFilter;
    private int ancMode;
    private int syncMode;
    private boolean saveOrNot;
    private byte[] ancData;

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getAncGain() {
        return ancGain;
    }

    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public double getPassthruGain() {
        return passthruGain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }

    /** The gain that goes with a UI filter: the ANC gain for ANC1 to ANC4, the pass-through gain otherwise. */
    public double queryGain(int uiFilter) {
        if (uiFilter >= UI_ANC_FILTER.ANC1.ordinal() && uiFilter <= UI_ANC_FILTER.ANC4.ordinal()) {
            return ancGain;
        }
        return uiFilter == UI_ANC_FILTER.OFF.ordinal() ? 0 : passthruGain;
    }

    public int getAncPassthruFilter() {
        return ancPassthruFilter;
    }

    public void setAncPassthruFilter(int ancPassthruFilter) {
        this.ancPassthruFilter = ancPassthruFilter;
    }

    public void setAncPassthruFilter(byte ancPassthruFilter) {
        this.ancPassthruFilter = ancPassthruFilter;
    }

    public int getAncMode() {
        return ancMode;
    }

    public void setAncMode(int ancMode) {
        this.ancMode = ancMode;
    }

    public void setAncMode(byte ancMode) {
        this.ancMode = ancMode;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    public boolean getSaveOrNot() {
        return saveOrNot;
    }

    public void setSaveOrNot(boolean saveOrNot) {
        this.saveOrNot = saveOrNot;
    }

    public byte[] getAncData() {
        return ancData;
    }

    public void setAncData(byte[] ancData) {
        this.ancData = ancData;
    }
}
