/*
 * Holds an immutable record of nine values (three ints, a start and end time, a title, a summary,
 * a width and a height) that can be written into an Android Parcel. writeToParcel puts every field
 * inside one object header, tagging each with an id from 1 to 9. Creating instances is left to
 * CREATOR, which the static initializer builds once.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityRecord extends ParcelableBase {
   public static final Parcelable.Creator<ActivityRecord> CREATOR;
   public final int type;
   public final int mode;
   public final int status;
   public final long startTime;
   public final long endTime;
   public final String title;
   public final String summary;
   public final int width;
   public final int height;

   public ActivityRecord(int type, int mode, int status, long startTime, long endTime, String title, String summary, int width, int height) {
      this.type = type;
      this.mode = mode;
      this.status = status;
      this.startTime = startTime;
      this.endTime = endTime;
      this.title = title;
      this.summary = summary;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The start position returned here must be passed to finishObjectHeader after the last
      // field, so the two calls have to enclose every field write.
      int headerStart = MathUtils2.beginObjectHeader(parcel, 20293);
      // Each fixed-size field gets a header with its id and byte size first: 4 for an int, 8 for a
      // long. Changing an id, a size or the order changes the written layout.
      MathUtils2.writeFieldHeader(parcel, 1, 4);
      parcel.writeInt(this.type);
      MathUtils2.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(this.mode);
      MathUtils2.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.status);
      MathUtils2.writeFieldHeader(parcel, 4, 8);
      parcel.writeLong(this.startTime);
      MathUtils2.writeFieldHeader(parcel, 5, 8);
      parcel.writeLong(this.endTime);
      // Strings carry their ids 6 and 7 through writeString instead of a separate fixed-size
      // header.
      MathUtils2.writeString(parcel, 6, this.title);
      MathUtils2.writeString(parcel, 7, this.summary);
      MathUtils2.writeFieldHeader(parcel, 8, 4);
      parcel.writeInt(this.width);
      MathUtils2.writeFieldHeader(parcel, 9, 4);
      parcel.writeInt(this.height);
      MathUtils2.finishObjectHeader(parcel, headerStart);
   }

   static {
      CREATOR = (Parcelable.Creator)(new IndexedParcelableCreator(26));
   }
}
