/*
 * A Parcelable with no state: writeToParcel puts a single int 1 into the parcel, and Creator reads
 * one int back and returns a new Separator, ignoring the value.
 */
package com.daltanor.audiocompanion.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Separator implements Parcelable {
    public static final Parcelable.Creator<Separator> CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel must read this int back so that values written after it in the same
        // parcel stay aligned.
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<com.daltanor.audiocompanion.model.Separator> {
        public com.daltanor.audiocompanion.model.Separator createFromParcel(Parcel parcel) {
            parcel.readInt();
            return new com.daltanor.audiocompanion.model.Separator();
        }

        public com.daltanor.audiocompanion.model.Separator[] newArray(int size) {
            return new com.daltanor.audiocompanion.model.Separator[size];
        }
    }
}
