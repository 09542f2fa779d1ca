/*
 * Holds the phone-based two-factor challenge details (phone number, transaction id, email and
 * remaining codes) as a fixed value object: the constructor sets all four fields and the getters
 * only read them, with nothing changing them later.
 */
package com.tallavik.android.core.models;

/**
 * Data used when 2FA is required
 */
public class RequiresPhone2FAData implements Data {
    private String phoneNumber;
    private String transactionId;
    private String email;
    private int remainingCodes;

    public RequiresPhone2FAData(String phoneNumber, String transactionId, String email, int remainingCodes) {
        this.phoneNumber = phoneNumber;
        this.transactionId = transactionId;
        this.email = email;
        this.remainingCodes = remainingCodes;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRemainingCodes() {
        return remainingCodes;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
