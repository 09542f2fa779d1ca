/*
 * Carries the details of a pending two-factor challenge, taken from a Requires2FaException, so
 * they can be passed between Android components as a Parcelable. The exception constructor copies
 * its values once; writeToParcel and the Parcel constructor then move the same ten fields, and
 * CREATOR rebuilds instances on the receiving side. Both sides must read and write in one fixed
 * sequence.
 */
package com.tallavik.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.android.core.Requires2FaException;

/**
 * Data used when 2FA is required
 */
public class RequireTFA implements Data, Parcelable{
    /**
     * Values for type; the field starts at -1, which matches neither, until the exception or a
     * parcel supplies a value.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_AUTHENTICATOR = 1;

    private String authId;
    private int type = -1;
    private String transactionId;
    private String email;
    private String phoneNumber;
    private int remainingCodes;
    private boolean hasTFASMSBackup;
    private boolean hasTFAAuthBackup;
    private String phoneGeneratedId;
    private String authGenerateId;

    public RequireTFA(Requires2FaException e) {
        type = e.type;
        authId = e.getAuthId();
        email = e.getEmail();
        phoneNumber = e.getPhone();
        remainingCodes = e.getRemainingCodes();
        hasTFASMSBackup = e.hasBackupTFASMS();
        transactionId = e.getTransactionId();
        hasTFAAuthBackup = e.hasBackupTFAAUTH();
        phoneGeneratedId = e.getPhoneGeneratedId();
        authGenerateId = e.getAuthGenerateId();
        System.out.print("");
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, which differs from declaration order, so
     * adding or moving a field means changing both methods together or every later value is read
     * from the wrong slot.
     */
    public RequireTFA(Parcel in) {
        authId = in.readString();
        transactionId = in.readString();
        email = in.readString();
        remainingCodes = in.readInt();
        // Booleans travel as ints: writeToParcel sends 1 or 0, and any positive value reads back
        // as true.
        hasTFASMSBackup = in.readInt() > 0;
        phoneNumber = in.readString();
        hasTFAAuthBackup = in.readInt() > 0;
        type = in.readInt();
        phoneGeneratedId = in.readString();
        authGenerateId = in.readString();
    }

    public String getAuthId() {
        return authId;
    }

    public int getType() {
        return type;
    }

    public String getTransactionId() {
        return transactionId;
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

    public boolean hasTFASMSBackup() {
        return hasTFASMSBackup;
    }

    public String getPhoneGeneratedId() { return phoneGeneratedId; }

    public String getAuthGenerateId() {
        return authGenerateId;
    }

    public boolean hasTFAAuthBackup() {
        return hasTFAAuthBackup;
    }

    /**
     * Unparameterized Creator that Parcel uses to rebuild RequireTFA objects and arrays of them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RequireTFA[] newArray(int size) {
            return new RequireTFA[size];
        }

        @Override
        public RequireTFA createFromParcel(Parcel source) {
            return new RequireTFA(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authId);
        dest.writeString(transactionId);
        dest.writeString(email);
        dest.writeInt(remainingCodes);
        dest.writeInt(hasTFASMSBackup ? 1 : 0);
        dest.writeString(phoneNumber);
        dest.writeInt(hasTFAAuthBackup ? 1 : 0);
        dest.writeInt(type);
        dest.writeString(phoneGeneratedId);
        dest.writeString(authGenerateId);
    }
}
