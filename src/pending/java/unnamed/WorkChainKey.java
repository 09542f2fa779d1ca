/*
 * Value key made of two WorkIds and a UUID; two keys are equal only when all three fields are
 * equal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class WorkChainKey {
   public final WorkId first;
   public final WorkId second;
   public final UUID uuid;

   public WorkChainKey(WorkId first, WorkId second, UUID uuid) {
      this.first = first;
      this.second = second;
      this.uuid = uuid;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof WorkChainKey) {
         WorkChainKey key = (WorkChainKey) other;
         if (this.first.equals(key.first) && this.second.equals(key.second) && this.uuid.equals(key.uuid)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Mixes the three field hashes with multiplier 1000003 and XOR, so equal keys hash alike;
      // int overflow just wraps.
      int hash = ((this.first.hashCode() ^ 1000003) * 1000003 ^ this.second.hashCode()) * 1000003;
      return (this.uuid.hashCode() ^ hash) * 1000003;
   }

   @Override
   public final String toString() {
      // Only first is joined with " -> "; second and uuid are left out of the text.
      return TextUtils.join(" -> ", this.first);
   }
}
