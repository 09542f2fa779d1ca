/*
 * Lists four parameter kinds and exposes them through one entry list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ParameterKind {
   INSTANCE,
   CONTEXT,
   EXTENSION_RECEIVER,
   VALUE;

   private static final EnumEntryList $ENTRIES = EnumEntriesSupport.entriesOf(values());

   @NotNull
   public static EnumEntryList getEntries() {
      return $ENTRIES;
   }
}
