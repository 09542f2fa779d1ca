/*
 * Holds the display state of one badge, with boxed fields that stay null until set, and writes it
 * to a Parcel in one fixed field order; reading it back is left to the IndexedParcelCreator held
 * in CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeStateParcel implements Parcelable {

    public int resourceId;
    /**
     * Boxed fields tell unset (null) apart from a set value; writeSerializable keeps the null in
     * the parcel.
     */
    public Boolean visible;
    public Integer gravity;
    public Boolean isBold;
    public Integer horizontalPadding;
    public Integer iconColor;
    public Integer textColor;
    public int widthRes;
    public int maxNumber;
    public Integer offsetX;
    public int alpha;
    public int badgeCount;
    public Integer offsetY;
    public CharSequence contentText;
    public int number;
    public int slot;
    public Integer shadowColor;
    public CharSequence contentSubtext;
    public Integer baselineOffset;
    public Integer fontSize;
    public Integer ellipsisWidth;
    public String contentDescription;
    public Integer maxCharacterCount;
    public Integer shadowRadius;
    public Integer shadowDx;
    public Integer shadowDy;
    public Locale locale;
    public Integer standardTextColor;
    public Integer backgroundColor;
    public Integer borderColor;
    public Integer borderWidth;

    /**
     * Defaults are alpha 255 (fully opaque), visible true, and -2 for number, maxNumber and
     * badgeCount; boxed fields stay null.
     */
    public BadgeStateParcel() {
        alpha = 255; number = -2; maxNumber = -2; badgeCount = -2; visible = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order is the wire format, and a reader must take fields in exactly this order,
        // so add or move fields only together with the reading side.
        out.writeInt(resourceId);
        out.writeSerializable(iconColor);
        out.writeSerializable(textColor);
        out.writeSerializable(gravity);
        out.writeSerializable(offsetX);
        out.writeSerializable(offsetY);
        out.writeSerializable(maxCharacterCount);
        out.writeSerializable(horizontalPadding);
        out.writeInt(alpha);
        out.writeString(contentDescription);
        out.writeInt(number);
        out.writeInt(maxNumber);
        out.writeInt(badgeCount);
        // CharSequences are written as plain Strings, so any styling spans are lost; null stays
        // null.
        CharSequence content = contentText;
        out.writeString(content != null ? content.toString() : null);
        CharSequence subcontent = contentSubtext;
        out.writeString(subcontent != null ? subcontent.toString() : null);
        out.writeInt(slot);
        out.writeSerializable(standardTextColor);
        out.writeSerializable(baselineOffset);
        out.writeSerializable(backgroundColor);
        out.writeSerializable(borderColor);
        out.writeSerializable(borderWidth);
        out.writeSerializable(shadowColor);
        out.writeSerializable(shadowRadius);
        out.writeSerializable(fontSize);
        out.writeSerializable(shadowDx);
        out.writeSerializable(shadowDy);
        out.writeSerializable(visible);
        out.writeSerializable(locale);
        out.writeSerializable(isBold);
        out.writeSerializable(ellipsisWidth);
    }

    /**
     * Leaves every field at its Java default, so alpha is 0 and visible is null, unlike the no-arg
     * constructor.
     */
    public BadgeStateParcel(int ignored) {}

    public static final Parcelable.Creator<BadgeStateParcel> CREATOR = new IndexedParcelCreator(8);
}
