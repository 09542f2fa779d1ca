/*
 * Parcelable with no fields, so all instances are alike: it writes one int and builds a fresh
 * object when read back.
 */
package com.daltanor.audiocompanion.model;

import android.os.Parcel;
import android.os.Parcelable;


public final class ListItemFooter implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes a single 1 as its only payload; createFromParcel must read exactly this one int
        // so the parcel position stays aligned for whatever follows.
        out.writeInt(1);
    }

    public static final Parcelable.Creator<ListItemFooter> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<ListItemFooter> {
        @Override
        public final ListItemFooter createFromParcel(Parcel parcel) {
            parcel.readInt();
            return new ListItemFooter();
        }

        @Override
        public final ListItemFooter[] newArray(int size) {
            return new ListItemFooter[size];
        }
    }
}
