/*
 * An Indenter that keeps output on one line: every indentation writes a single space, whatever the
 * level.
 */
package unnamed;

public final class SpaceWriter extends Indenter {
   public static final SpaceWriter INSTANCE = new SpaceWriter();

   @Override
   public final boolean isInline() {
      return true;
   }

   @Override
   public final void writeIndentation(JsonOutput output, int level) {
      output.writeRaw(' ');
   }
}
