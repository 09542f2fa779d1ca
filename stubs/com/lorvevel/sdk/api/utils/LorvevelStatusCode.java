/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.LorvevelStatusCode (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/** The outcome a listener is told of. */
public enum LorvevelStatusCode {
    STATUS_SUCCESS("Success"),
    STATUS_FAIL("Fail"),
    STATUS_TIMEOUT("Timeout"),
    STATUS_CANCEL("Cancel");

    private final String description;

    LorvevelStatusCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
