/*
 * Subclass of HelloKitty2 whose default constructor keeps the parent's setup but sets modelId to 1
 * and editionId to 2, so the inherited advertisement check in initFromScanResult accepts only
 * manufacturer data carrying those ids.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class HelloKitty extends HelloKitty2 {

    public HelloKitty(){
        modelId = 1;
        editionId = 2;
    }

    public HelloKitty(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HelloKitty> CREATOR = new Parcelable.Creator<HelloKitty>() {
        @Override
        public HelloKitty createFromParcel(Parcel in) {
            return new HelloKitty(in);
        }

        @Override
        public HelloKitty[] newArray(int size) {
            return new HelloKitty[size];
        }
    };

    @Override
    public AudioDevice createInstance(){

        return new HelloKitty();
    }

}
