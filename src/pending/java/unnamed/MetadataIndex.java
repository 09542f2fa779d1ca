/*
 * Builds a compact index over keyed entries spread across two sequences, which are read as one run
 * with primary first and then secondary. The constructor keeps one slot per distinct key, and size
 * returns that slot count. accept walks those slots, passing single values directly and repeatable
 * keys as a supplier over all their entries.
 */
package unnamed;

import java.util.Set;

public final class MetadataIndex extends ObjectMultimapBase {

   public final Alignment3 primary;
   public final Alignment3 secondary;
   // low 5 bits hold an entry index; for repeatable keys bit (i + 4) marks each further entry i
   public final int[] indices;
   public final int count;

   public MetadataIndex(Alignment3 primary, Alignment3 secondary) {
      long mask;
      int i;
      this.primary = primary;
      this.secondary = secondary;
      // A limit of 28 entries keeps bit i + 4 inside an int (27 + 4 = 31); a larger total is
      // reported, then throw null raises a NullPointerException.
      int total = primary.length() + secondary.length();
      if (total > 28) {
         ErrorLogger.reportError("metadata size too large");
         throw null;
      } else {
         indices = new int[total];
         mask = 0;
         i = 0;
         int count = 0;

         while (i < total) {
            MapKey key = entryAt(i);
            // An unseen bit proves the key is new; a seen bit may be shared by different keys, so
            // equality decides below.
            long newMask = key.bit | mask;
            if (newMask != mask) {
               indices[count] = i;
               count++;
               mask = newMask;
            } else {
               int found = -1;
               for (int j = 0; j < count; j++) {
                  MapKey existing = entryAt(31 & indices[j]);
                  if (key.equals(existing)) {
                     found = j;
                     break;
                  }
               }
               // Example: multi key A at 0 and 2 with B at 1 gives indices {64, 1} and count 2. A
               // single-valued duplicate overwrites its slot, so its last entry wins.
               if (found != -1) {
                  if (key.multi) {
                     indices[found] |= 1 << (i + 4);
                  } else {
                     indices[found] = i;
                  }
               } else {
                  indices[count] = i;
                  count++;
               }
            }
            i++;
         }
         this.count = count;
      }
   }

   @Override
   public final void accept(ValueVisitor visitor, ContextLogFormatter context) {
      int length = count;
      for (int i = 0; i < length; i++) {
         int index = indices[i];
         MapKey key = entryAt(31 & index);
         if (!key.multi) {
            Alignment3 source = primary;
            int primarySize = source.length();
            // Single-valued slots carry no flag bits; with primary length 3, index 4 reads
            // secondary item 1.
            if (index >= primarySize) {
               source = secondary;
               index -= primarySize;
            }
            Object value = source.get(index);
            Object cast = key.valueType.cast(value);
            visitor.visitSingle(key, cast, context);
         } else {
            visitor.visitMulti(key, new MultiValueSupplier(this, key, index), context);
         }
      }
   }

   @Override
   public final int size() {
      return count;
   }

   @Override
   public final Set keys() {
      return new MetadataKeySet(4, this);
   }

   public final MapKey entryAt(int index) {
      Alignment3 chunk = primary;
      int ps = chunk.length();
      if (index >= ps) {
         return secondary.keyAt(index - ps);
      }
      return chunk.keyAt(index);
   }
}
