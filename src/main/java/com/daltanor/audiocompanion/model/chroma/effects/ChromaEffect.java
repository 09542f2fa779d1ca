/*
 * Base model for a lighting effect: a colour list with matching 0–255 intensities, a target
 * profile number, a name, and whether the effect is FIRMWARE or DYNAMIC. Subclass constructors run
 * this constructor first and then overwrite effectName and generationType. equals compares those
 * two fields together with the arrays. getAdjustedColors combines each colour with its intensity.
 * Parcelling writes the whole object through Java serialization, so every field has to stay
 * serializable.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorlaren.utils.ColorUtilsKt;

import java.io.Serializable;

public class ChromaEffect implements Parcelable, Serializable {
    /**
     * Compared by equals but not written by toDatabaseString.
     */
    public int profileTarget = 0;
    /**
     * Holds one 0–255 value per colour. getAdjustedColors falls back to 255 for any colour past
     * the end of this array.
     */
    public int[] intensities = new int[]{255};
    public int[] colors;
    /**
     * Not compared by equals and not included in the database string.
     */
    public String profileName;

    public enum GenerationType {
        FIRMWARE, DYNAMIC
    }

    protected String effectName;
    protected GenerationType generationType;

    public ChromaEffect(int[] colors) {
        effectName = "";
        generationType = GenerationType.FIRMWARE;
        this.colors = colors;

        // Two colours get two full intensities, one per colour. Any other count keeps the single
        // 255 default.
        if (this.colors != null && this.colors.length == 2) {
            intensities = new int[]{255, 255};
        }
    }

    /**
     * Takes every field of the effect that writeToParcel wrote. CREATOR returns that effect
     * itself, so a parcelled subclass comes back as its own type with its own state.
     */
    public ChromaEffect(Parcel in) {
        ChromaEffect effect = (ChromaEffect) in.readSerializable();
        effectName = effect.effectName;
        generationType = effect.generationType;
        colors = effect.colors;
        intensities = effect.intensities;
        profileTarget = effect.profileTarget;
        profileName = effect.profileName;
    }

    public static final Creator<ChromaEffect> CREATOR = new Creator<ChromaEffect>() {
        @Override
        public ChromaEffect createFromParcel(Parcel in) {
            return (ChromaEffect) in.readSerializable();
        }

        @Override
        public ChromaEffect[] newArray(int size) {
            return new ChromaEffect[size];
        }
    };

    @Override
    public boolean equals(Object compareObj) {
        if (compareObj == null) {
            return false;
        }
        if (!(compareObj instanceof ChromaEffect)) {
            return false;
        }

        // Names are compared ignoring case.
        if (!effectName.equalsIgnoreCase(((ChromaEffect) compareObj).effectName)) {
            return false;
        }
        if (generationType != ((ChromaEffect) compareObj).generationType) {
            return false;
        }
        // Null colours on exactly one side make the effects unequal. Null on both sides passes on
        // to the later checks.
        if (colors == null && ((ChromaEffect) compareObj).colors != null) {
            return false;
        }
        if (colors != null && ((ChromaEffect) compareObj).colors == null) {
            return false;
        }

        if (intensities == null && ((ChromaEffect) compareObj).intensities != null) {
            return false;
        }
        if (intensities != null && ((ChromaEffect) compareObj).intensities == null) {
            return false;
        }

        // Arrays must have the same length and the same value at each index, so {255} and {255,
        // 255} differ.
        if (intensities != null && ((ChromaEffect) compareObj).intensities != null) {
            if (intensities.length != ((ChromaEffect) compareObj).intensities.length) return false;
            try {
                for (int i=0;i<intensities.length; i++) {
                    if(intensities[i]!=((ChromaEffect)compareObj).intensities[i]) return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        if (colors != null && ((ChromaEffect) compareObj).colors != null) {
            if (colors.length != ((ChromaEffect) compareObj).colors.length) return false;
            try {
                for (int i=0;i<colors.length; i++) {
                    if(colors[i]!=((ChromaEffect)compareObj).colors[i]) return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return profileTarget == ((ChromaEffect) compareObj).profileTarget;
    }

    /**
     * Pairs each colour with the intensity at the same index and passes Color.TRANSPARENT, the
     * colour and the fraction intensity/255 to interpolateColorLinear; intensity 128 gives about
     * 0.502. A missing intensity array or index leaves the intensity at 255, a fraction of 1. Null
     * colours end in the fallback of one transparent colour.
     */
    public int[] getAdjustedColors() {
        try {
            int[] finalColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                float intensity = 255f;
                try {
                    intensity = intensities[i];
                } catch (Exception e1) {
                }
                finalColors[i] = ColorUtilsKt.interpolateColorLinear(Color.TRANSPARENT, colors[i], intensity / 255f);
            }
            return finalColors;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{Color.TRANSPARENT};
    }

    public int[] getColors() {
        return colors;
    }

    public String getEffectName() {
        return effectName;
    }

    public GenerationType getGenerationType() {
        return generationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole effect, subclass and all, in its Serializable form, which CREATOR and the
     * Parcel constructor read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
