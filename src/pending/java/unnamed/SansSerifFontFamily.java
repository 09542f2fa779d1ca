/*
 * Font family subclass that adds only a fixed string form, FontFamily.SansSerif.
 */
package unnamed;

public final class SansSerifFontFamily extends FontFamily {

   @Override
   public String toString() {
      return "FontFamily.SansSerif";
   }
}
