/*
 * Two text display modes; entries wraps values() once at class load and getEntries returns that
 * same list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TranslationDisplayMode {
   SHOW_ORIGINAL,
   SHOW_TRANSLATED;

   private static final ExtendedList entries;

   static {
      TranslationDisplayMode[] modes = values();
      entries = EnumEntryUtils.entriesOf(modes);
   }

   @NotNull
   public static ExtendedList getEntries() {
      return entries;
   }
}
