package com.tallavik.android.core;

/**
 * No more SMS codes may be sent for now: the server says how many seconds remain before the next
 * one and which transaction the last code belongs to.
 */
public class SmsOtpLimitExeededException extends Exception {
    public final int seconds;
    public final String lastTransactionID;

    public SmsOtpLimitExeededException(int seconds, String lastTransactionID) {
        super("SMS code limit reached, retry in " + seconds + " s");
        this.seconds = seconds;
        this.lastTransactionID = lastTransactionID;
    }
}
