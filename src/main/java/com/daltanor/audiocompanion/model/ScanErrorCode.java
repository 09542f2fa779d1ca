/*
 * Lists scan error kinds with fixed int codes: NONE is -1 and the others run 1 to 3.
 */
package com.daltanor.audiocompanion.model;

public enum ScanErrorCode {
    NONE(-1),
    INCORRECT(1),
    MISSING(2),
    UNPAIRED(3);

    private final int code;

    ScanErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
