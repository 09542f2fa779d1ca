/*
 * Kitty variant that differs only in its edition id: the full Kitty constructor runs first, this
 * one then sets editionId to 1, and createInstance makes new objects of this type.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class KittyError extends Kitty{

    public static final Parcelable.Creator<KittyError> CREATOR = new Parcelable.Creator<KittyError>() {
        @Override
        public KittyError createFromParcel(Parcel in) {
            return new KittyError(in);
        }

        @Override
        public KittyError[] newArray(int size) {
            return new KittyError[size];
        }
    };

    public KittyError(Parcel in) {
        super(in);
    }

    public KittyError() {
        this.editionId = 1;
    }

    @Override
    public AudioDevice createInstance() {
        return new KittyError();
    }

}
