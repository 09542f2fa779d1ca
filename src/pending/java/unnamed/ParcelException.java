/*
 * Unchecked exception whose message appends the given parcel's current data position and data
 * size, for example "msg Parcel: pos=12 size=40".
 */
package unnamed;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {

   public ParcelException(String message, Parcel parcel) {
      super(describe(message, parcel));
   }

   private static String describe(String message, Parcel parcel) {
      int position = parcel.dataPosition();
      int size = parcel.dataSize();
      return message + " Parcel: pos=" + position + " size=" + size;
   }
}
