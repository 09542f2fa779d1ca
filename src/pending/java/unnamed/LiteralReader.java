/*
 * Matches one of three char arrays, trueChars, falseChars or nullChars, one character per call to
 * matchLiteralChar. index counts the characters consumed and state records which array was chosen.
 * Both persist between calls and move forward together, so each reader follows a single literal.
 */
package unnamed;

public final class LiteralReader extends CharReader {
   public int index;
   public LiteralKind state;
   public char[] trueChars;
   public char[] falseChars;
   public char[] nullChars;

   @Override
   public final String describe() {
      return this.currentText();
   }

   // The first character decides which literal is read; later characters are checked against it.
   public final boolean matchLiteralChar(char c, long offset) {
      char[] trueChars = this.trueChars;
      char[] falseChars = this.falseChars;
      char[] nullChars = this.nullChars;
      int ordinal = state.ordinal();
      boolean matched = false;
      // Ordinals 1, 2 and 3 compare c against trueChars, falseChars and nullChars at index. They
      // call complete(offset) when c matches that array's last character.
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal == 3) {
                  int index = this.index;
                  if (nullChars[index] == c) {
                     matched = true;
                  }
                  if (matched && index + 1 == nullChars.length) {
                     this.complete(offset);
                  }
               }
            } else {
               int index = this.index;
               if (falseChars[index] == c) {
                  matched = true;
               }
               if (matched && index + 1 == falseChars.length) {
                  this.complete(offset);
               }
            }
         } else {
            int index = this.index;
            if (trueChars[index] == c) {
               matched = true;
            }
            if (matched && index + 1 == trueChars.length) {
               this.complete(offset);
            }
         }
      } else {
         // The arrays are tried in the order true, false, null, so when two arrays share a first
         // character the earlier one wins. complete is never called on this path.
         int index = this.index;
         if (trueChars[index] == c) {
            state = LiteralKind.TRUE;
            matched = true;
         } else if (falseChars[index] == c) {
            state = LiteralKind.FALSE;
            matched = true;
         } else if (nullChars[index] == c) {
            state = LiteralKind.NULL;
            matched = true;
         }
      }
      // index advances even on a mismatch, so a mismatch still uses up a position. An index past
      // the end of the chosen array throws ArrayIndexOutOfBoundsException.
      ++this.index;
      return matched;
   }

   public LiteralReader(char[] chars) {
      super(chars);
   }
}
