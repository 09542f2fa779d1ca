/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

/** Ear-canal compensation: whether it is on, the filter in use and the default filter. */
public class LorvevelEarCanalCompensationInfo {
    private int earCanalCompensationOnOff;
    private int earCanalCompensationFilter;
    private int filter;
    private int defaultFilter;
    private byte earCanalCompensationStatus;

    public int getEarCanalCompensationOnOff() {
        return earCanalCompensationOnOff;
    }

    public void setEarCanalCompensationOnOff(int earCanalCompensationOnOff) {
        this.earCanalCompensationOnOff = earCanalCompensationOnOff;
    }

    public int getEarCanalCompensationFilter() {
        return earCanalCompensationFilter;
    }

    public void setEarCanalCompensationFilter(int earCanalCompensationFilter) {
        this.earCanalCompensationFilter = earCanalCompensationFilter;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(int defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    public void setEarCanalCompensationStatus(byte earCanalCompensationStatus) {
        this.earCanalCompensationStatus = earCanalCompensationStatus;
    }
}
