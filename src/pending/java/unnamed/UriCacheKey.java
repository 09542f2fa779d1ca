/*
 * Value key pairing a Uri with a flag. It is equal only to another instance of exactly this class
 * with an equal uri and the same flag, and its hash combines the same two fields, so equal keys
 * hash alike.
 */
package unnamed;

import android.net.Uri;

public final class UriCacheKey {
   public final Uri uri;
   public final boolean enabled;

   public UriCacheKey(boolean enabled, Uri uri) {
      this.uri = uri;
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         if (UriCacheKey.class.equals(otherClass)) {
            UriCacheKey key = (UriCacheKey) other;
            if (this.uri.equals(key.uri) && this.enabled == key.enabled) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled) + this.uri.hashCode() * 31;
   }
}
