/*
 * View saved state for a carousel that writes scroll offsets, an entry list, a scale and an
 * expanded flag after the base view state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class CarouselSavedState extends View.BaseSavedState {
    /**
     * Parcelable types need a static CREATOR to be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<CarouselSavedState> CREATOR = new SavedStateCreator(9);
    public ArrayList entries;
    public float scale;
    public float scrollX;
    public float scrollY;
    public boolean expanded;

    /**
     * The write order is scrollX, scrollY, entries, scale, expanded, and any reader must consume
     * them in that same order.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.scrollX);
        out.writeFloat(this.scrollY);
        out.writeList(this.entries);
        out.writeFloat(this.scale);
        // The boolean is written as a one-element array, so reading it back needs an array of
        // length 1.
        out.writeBooleanArray(new boolean[]{this.expanded});
    }

    public CarouselSavedState(Parcel source) {
        super(source);
    }

    public CarouselSavedState(Parcelable superState) {
        super(superState);
    }
}
